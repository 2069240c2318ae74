/*
 * Settings screen that shows and clears the cache size, asks the server for the latest version
 * name, downloads the package through the system DownloadManager and opens the push-message
 * screen. checkVersion runs on a background thread, and the handler stores the reported version in
 * newVersionName; the update button does nothing until that value arrives. Confirming a download
 * enqueues it, keeps its task id and registers a completion receiver once. The receiver queries
 * that id and, on success, starts the installer only when the file's signing certificates match
 * the installed app's. onDestroy unregisters the receiver if it was registered.
 */
package activity.system_settings;

import activity.LaunchActivity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.check_update.CheckVersion;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CleanMessageUtil;
import util.LoggerOrder;

public class SystemSettingsActivity extends BaseActivity {

	private ImageView back;
	private TextView clear_cache_value, clear_cache, check_update_value,
			check_update, new_version_ok, download_cancle, download_ok,
			download_desc, start_download_ok;
	private Context context;
	private LinearLayout status_bar, virtual_keyboard_view;
	/**
	 * Stays null until a version reply arrives with a non-null version_sn.
	 */
	private String newVersionName;
	private RelativeLayout new_version_rel, download_rel,
			start_download_rel, tsxx_rel, top_view;

	/**
	 * Id of the most recently enqueued download; each new enqueue replaces it, so only the latest
	 * task is ever checked.
	 */
	long mTaskId;
	DownloadManager downloadManager;
	/**
	 * Prevents a second registration of the receiver and tells onDestroy whether an unregister is
	 * needed.
	 */
	private boolean receiverRegistered;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.system_settings);
		context = this;
	}

	@Override
	public void initView() {
		status_bar = (LinearLayout) findViewById(R.id.status_bar);
		virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
		back = (ImageView) findViewById(R.id.back);
		tsxx_rel = (RelativeLayout) findViewById(R.id.tsxx_rel);
		clear_cache_value = (TextView) findViewById(R.id.clear_cache_value);
		clear_cache = (TextView) findViewById(R.id.clear_cache);
		check_update_value = (TextView) findViewById(R.id.check_update_value);
		check_update = (TextView) findViewById(R.id.check_update);

		new_version_rel = (RelativeLayout) findViewById(R.id.new_version_rel);
		new_version_ok = (TextView) findViewById(R.id.new_version_ok);

		download_rel = (RelativeLayout) findViewById(R.id.download_rel);
		download_cancle = (TextView) findViewById(R.id.download_cancle);
		download_ok = (TextView) findViewById(R.id.download_ok);
		download_desc = (TextView) findViewById(R.id.download_desc);

		start_download_rel = (RelativeLayout) findViewById(R.id.start_download_rel);
		top_view = (RelativeLayout)findViewById(R.id.top_view);
		start_download_ok = (TextView) findViewById(R.id.start_download_ok);

	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		// Started before the listeners are set; until its reply lands, clicking the update button
		// does nothing.
		checkVersion();// 查询有无新版本
		setStatusBar(status_bar);
		setBottomView(virtual_keyboard_view, context);

		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);

		// A failure while measuring the cache is only printed, and the label keeps whatever text
		// the layout gave it.
		try {
			clear_cache_value.setText(CleanMessageUtil
					.getTotalCacheSize(context));
		} catch (Exception e) {
			e.printStackTrace();
		}

		check_update_value.setText("当前版本:V3.0.1009");
		if(LaunchActivity.theme_color_derma == 0){
			top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
			clear_cache.setBackgroundDrawable(setShape(context, 0, true));
		}else{
			top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
			clear_cache.setBackgroundDrawable(setShape(context, 1, true));
		}

		back.setOnClickListener(this);
		tsxx_rel.setOnClickListener(this);
		clear_cache.setOnClickListener(this);// 清除缓存
		check_update.setOnClickListener(this); // 检查版本更新
		new_version_ok.setOnClickListener(this);
		download_ok.setOnClickListener(this);
		download_cancle.setOnClickListener(this);
		start_download_ok.setOnClickListener(this);// 开始下载

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.back:
			SystemSettingsActivity.this.finish();
			break;
		case R.id.clear_cache:
			try {
				CleanMessageUtil.clearAllCache(context);
				clear_cache_value.setText(CleanMessageUtil
						.getTotalCacheSize(context));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.check_update:
			if (newVersionName == null) { // 版本还没查到
				break;
			}
			// Any name other than the built-in current version opens the download prompt, whether
			// it is newer or older: both "3.0.1010" and "3.0.1008" show it.
			if ("3.0.1009".equals(newVersionName)) { // 没有新版本
				new_version_rel.setVisibility(View.VISIBLE);
			} else {
				download_rel.setVisibility(View.VISIBLE);
				download_desc.setText("已检测到最新版本 V" + newVersionName + " 是否开始下载?");
			}
			break;
		case R.id.new_version_ok:
			new_version_rel.setVisibility(View.GONE);
			break;
		case R.id.download_ok:
			download_rel.setVisibility(View.GONE);
			start_download_rel.setVisibility(View.VISIBLE);
			// Swaps the prompt for the "started" panel, then enqueues the fixed package URL, saved
			// under the given name in the public Downloads folder.
			downloadAPK("https://down.service.example/app/android/Haojiedan.apk",
					"Gongxiangshifu");
			break;
		case R.id.download_cancle:
			download_rel.setVisibility(View.GONE);
			break;
		case R.id.start_download_ok:// 开始下载
			start_download_rel.setVisibility(View.GONE);
			break;
		case R.id.tsxx_rel://推送消息设置
			intent.setClass(SystemSettingsActivity.this,
					PushMessageActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 *
	 * 下载APK
	 */
	private void downloadAPK(String url, String name) {

		// 创建下载任务
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(url));
		request.setAllowedOverRoaming(false);// 漫游网络是否可以下载

		// 设置文件类型
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		// The type is looked up from the URL's extension; an unknown extension makes
		// getMimeTypeFromExtension return null.
		String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
				.getFileExtensionFromUrl(url));
		request.setMimeType(mimeString);

		// 在通知栏中显示，默认就是显示的
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		request.setVisibleInDownloadsUi(true);

		// sdcard的目录下的download文件夹
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

		// 将下载请求加入下载队列
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// 加入下载队列后会给该任务返回一个long型的id，
		// 通过该id可以取消任务，重启任务、获取下载的文件等等
		mTaskId = downloadManager.enqueue(request);

		// 注册广播接收者，监听下载状态
		if (!receiverRegistered) {
			// The filter matches every finished download on the device, not just this one;
			// checkDownloadStatus narrows the check to mTaskId.
			context.registerReceiver(receiver, new IntentFilter(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE));
			receiverRegistered = true;
		}
	}

	// 广播监听下载的各个状态
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			checkDownloadStatus();// 检查下载状态
		}
	};

	@Override
	protected void onDestroy() {
		if (receiverRegistered) {
			// Registration and unregistration both go through the same context, so the pair stays
			// balanced.
			context.unregisterReceiver(receiver);
			receiverRegistered = false;
		}
		super.onDestroy();
	}

	// 检查下载状态
	private void checkDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(mTaskId);// 筛选下载任务，传入任务ID，可变参数
		// An unknown or removed task gives an empty cursor and nothing happens; the cursor is
		// closed in either case.
		Cursor c = downloadManager.query(query);
		if (c.moveToFirst()) {
			int status = c.getInt(c
					.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			case DownloadManager.STATUS_PAUSED:
				LoggerOrder.d(TAG, ">>>下载暂停");
				break;
			case DownloadManager.STATUS_PENDING:
				LoggerOrder.d(TAG, ">>>下载延迟");
				break;
			case DownloadManager.STATUS_RUNNING:
				LoggerOrder.d(TAG, ">>>正在下载");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				LoggerOrder.d(TAG, ">>>下载完成");
				// COLUMN_LOCAL_URI holds a file URI, and getPath strips the scheme to leave a
				// plain filesystem path for File.
				String downloadPath = Uri.parse(c.getString(c
						.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))
						.getPath();
				LoggerOrder.d(TAG, "downloadPath=" + downloadPath);
				installAPK(new File(downloadPath));
				// 下载完成安装APK
				break;
			case DownloadManager.STATUS_FAILED:
				LoggerOrder.d(TAG, ">>>下载失败");
				break;
			}
		}
		c.close();
	}

	// 下载完成之后调用该方法安装apk
	protected void installAPK(File file) {

		LoggerOrder.d(TAG, "file.exists()=" + file.exists());
		if (!file.exists())
			return;
		// Refuses to launch the installer when the downloaded file's signers differ from those of
		// the running app.
		if (!hasSameSigner(file)) {
			LoggerOrder.d(TAG, "apk signature mismatch");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + file.toString()),
				"application/vnd.android.package-archive");
		// The flag lets the intent start from the stored context without relying on the current
		// task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);

	}

	/**
	 * Returns true only when the archive's signing certificates, compared as sets, equal the
	 * installed package's; order and duplicates are ignored, so [A,B] matches [B,A]. An unreadable
	 * archive, one without signatures, or a missing installed entry gives false.
	 */
	private boolean hasSameSigner(File file) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays
							.asList(installed.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 检查新版本
	 */
	private void checkVersion() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				OkHttpUtil.getInstance().checkVersion(
						"https://www.service.example/getVersion", handler,
						getUser_2().getLogin_token());// 更新接口
			}
		}).start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ConstantUtils.CHECK_VERSION: // 更新
				CheckVersion bean = (CheckVersion) msg.obj;
				// A null body ends handling; otherwise a missing data object or version_sn leaves
				// newVersionName unchanged.
				if (null == bean) {
					return;
				}
				if (bean != null) {
					if (bean.getData() != null) {
						if (bean.getData().getVersion_sn() != null) {
							newVersionName = bean.getData().getVersion_sn();
						}
					}
				}
				break;
			}
		};
	};

}
