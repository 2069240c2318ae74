/*
 * Shows three mutually exclusive push-notification switches (all day, daytime, off), sets them
 * from the stored user's notify type, and sends a newly opened choice to the server. The three
 * booleans mirror which switch image is open. Each click branch rewrites all three flags and any
 * images it needs, so at most one switch stays open. setPushMsgType records the chosen code in a
 * field before a background thread sends it. On the success message, the handler copies that field
 * into the user and saves the user under "user".
 */
package activity.system_settings;

import activity.LaunchActivity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.gaoxin.goodorderreceiving.BaseActivity;
import com.example.gaoxin.goodorderreceiving.R;

import bean.User;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.LoggerOrder;
import util.ShareParam;

public class PushMessageActivity extends BaseActivity{

	private ImageView back,all_day_img,white_day_img,close_img;
	private LinearLayout status_bar,virtual_keyboard_view;
	private Context context;
	private RelativeLayout top_view;
	/**
	 * Each flag is true exactly while its switch shows switch_open; the codes are "1" for all day,
	 * "2" for daytime and "0" for off.
	 */
	private boolean all_day_img_flg = false, white_day_img_flg = false,
			close_img_flg = false;
	/**
	 * Holds the code of the latest submission, which the handler reads only once the server
	 * confirms; a second click before the reply changes which code gets saved.
	 */
	private String notify_type;// 提交的推送类型

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_push_msg);
		context = this;
	}

	@Override
	public void initView() {
		status_bar = (LinearLayout) findViewById(R.id.status_bar);
		virtual_keyboard_view = (LinearLayout) findViewById(R.id.virtual_keyboard_view);
		back = (ImageView) findViewById(R.id.back);
		all_day_img = (ImageView) findViewById(R.id.all_day_img);
		white_day_img = (ImageView) findViewById(R.id.white_day_img);
		close_img = (ImageView) findViewById(R.id.close_img);
		top_view = (RelativeLayout)findViewById(R.id.top_view);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		setStatusBar(status_bar);
		setBottomView(virtual_keyboard_view, context);
		
		LoggerOrder.d(TAG, "notify_type=" + getUser_2().getNotify_type());
		// A null or unrecognised type leaves every flag false and no image changed.
		if (getUser_2().getNotify_type() != null) {
			if (getUser_2().getNotify_type().equals("1")) {// 全天
				all_day_img.setImageResource(R.drawable.switch_open);
				all_day_img_flg = true;
			} else if (getUser_2().getNotify_type().equals("2")) {
				white_day_img.setImageResource(R.drawable.switch_open);
				white_day_img_flg = true;
			} else if (getUser_2().getNotify_type().equals("0")) {// 关闭
				close_img.setImageResource(R.drawable.switch_open);
				close_img_flg = true;
			}
		}
		// A theme value of 0 gives the header the status-bar colour; any other value uses the
		// golden colour.
		if(LaunchActivity.theme_color_derma == 0){
			top_view.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
		}else{
			top_view.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
		}
		
		back.setOnClickListener(this);
		all_day_img.setOnClickListener(this);
		white_day_img.setOnClickListener(this);
		close_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			PushMessageActivity.this.finish();
			break;
		case R.id.all_day_img:// 全天

			LoggerOrder.d(TAG, "all_day_img_flg=" + all_day_img_flg);
			// Opening this switch closes the other two, both in the flags and in the images,
			// before the code is submitted.
			if (all_day_img_flg == false) {// 未打开全天的情况
				all_day_img_flg = true;
				white_day_img_flg = false;
				close_img_flg = false;
				all_day_img.setImageResource(R.drawable.switch_open);
				white_day_img.setImageResource(R.drawable.switch_close);
				close_img.setImageResource(R.drawable.switch_close);
				setPushMsgType("1");// 提交服务器接口
			} else {// 已经打开全天，再次点击，设为全部未打开的状态
				all_day_img_flg = false;
				white_day_img_flg = false;
				close_img_flg = false;
				all_day_img.setImageResource(R.drawable.switch_close);
			}

			break;
		case R.id.white_day_img:
			LoggerOrder.d(TAG, "white_day_img_flg=" + white_day_img_flg);
			if (white_day_img_flg == false) {
				white_day_img_flg = true;
				all_day_img_flg = false;
				close_img_flg = false;
				all_day_img.setImageResource(R.drawable.switch_close);
				white_day_img.setImageResource(R.drawable.switch_open);
				close_img.setImageResource(R.drawable.switch_close);
				setPushMsgType("2");// 提交服务器接口
			} else {
				all_day_img_flg = false;
				white_day_img_flg = false;
				close_img_flg = false;
				white_day_img.setImageResource(R.drawable.switch_close);
			}
			break;
		case R.id.close_img:
			if (close_img_flg == false) {
				close_img_flg = true;
				all_day_img_flg = false;
				white_day_img_flg = false;
				all_day_img.setImageResource(R.drawable.switch_close);
				white_day_img.setImageResource(R.drawable.switch_close);
				close_img.setImageResource(R.drawable.switch_open);
				setPushMsgType("0");// 提交服务器接口
			} else {
				all_day_img_flg = false;
				white_day_img_flg = false;
				close_img_flg = false;
				close_img.setImageResource(R.drawable.switch_close);
			}
			break;
		}
	}

	/**
	 * 提交推送类型
	 */
	private void setPushMsgType(final String notify_type) {

		// Written before the thread starts, so the handler's later read sees this click's code.
		this.notify_type = notify_type;
		new Thread(new Runnable() {

			@Override
			public void run() {
				OkHttpUtil.getInstance().setPushMsgType(
						"https://www.service.example/api/artisan/set_notify_type/version/1.0",
						handler, getUser_2().getLogin_token(), notify_type);// 推送开关接口
			}
		}).start();
	}

	/**
	 * Built during activity construction, so it is bound to the main thread's looper and the save
	 * runs there; message codes other than the push-type success are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == ConstantUtils.SET_PUSH_MSG_TYPE) {// 提交成功：存下推送类型
				User user = getUser_2();
				user.setNotify_type(notify_type);
				ShareParam.putObjectToShare(context, user, "user");
			}
		};
	};
}
