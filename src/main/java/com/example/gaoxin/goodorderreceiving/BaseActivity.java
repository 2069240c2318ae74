/*
 * Base for portrait-only activities that fixes the order of the creation steps and offers shared
 * UI, network and push helpers. onCreate records the activity in the application's list of
 * undestroyed activities, which onDestroy removes it from again. It then initialises JPush and,
 * when a registration ID exists, binds it to the stored user's login token on a background thread.
 * pushHandler is handed to that request and, for BIND_PUSH messages carrying a BindPush, sets the
 * JPush alias. Subclasses then run setContentLayout, dealLogicBeforeInitView, initView and
 * dealLogicAfterInitView in that order. Other helpers size bar views, build themed shapes, toggle
 * a loading indicator, and check phone numbers and connectivity.
 */
package com.example.gaoxin.goodorderreceiving;

import activity.LaunchActivity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import application.BaseApplication;

import bean.User;
import bean.push.BindPush;

import cn.jpush.android.api.JPushInterface;

import com.wang.avi.AVLoadingIndicatorView;

import net.ConstantUtils;
import net.OkHttpUtil;

import util.CustomToast;
import util.DensityUtil;
import util.LoggerOrder;
import util.ShareParam;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener{
	
	//基类
	public final String TAG=this.getClass().getName();//log tag
	/**
	 * Assigned in onCreate; getUser_2, onResume and the push handler all read it, so they rely on
	 * onCreate having run first.
	 */
	protected BaseApplication baseApplication;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//锁定竖屏
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//获取全局Application上下文
		baseApplication=(BaseApplication)this.getApplicationContext();
		//记录尚未销毁的activity
		BaseApplication.unDestroyActivityList.add(this);
		//极光推送
		JPushInterface.setDebugMode(true);
		JPushInterface.init(baseApplication);
		String pushId= JPushInterface.getRegistrationID(baseApplication);
		LoggerOrder.d(TAG,"push_registrationID="+pushId);
		// The ID is fetched a second time here; an empty ID skips binding, and bindPush also
		// rejects an empty one.
		if(!JPushInterface.getRegistrationID(baseApplication).equals("")){
			bindPush("1",pushId);
		}
		// The layout is set first so that initView can look up views in it.
		setContentLayout();
		dealLogicBeforeInitView();
		initView();
		dealLogicAfterInitView();
	}
	
	/**
	 *1. 提取setContentView()
	 */
	public abstract void setContentLayout();

	/**
	 *2. 在初始化控件前面处理的逻辑
	 */
	public abstract void  dealLogicBeforeInitView();
	
	/**
	 *3. 实例化控件
	 */
	public abstract void  initView();
	
	/**
	 *4. 在初始化控件后面处理的逻辑
	 */
	public abstract void dealLogicAfterInitView();
	
	// 5. 简化点击事件申明
	@Override
	public abstract void onClick(View v);
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so the toast reappears each time the activity returns while no
		// network is connected.
		boolean network=isNetworkAvalible(baseApplication);
		if(!network){
			CustomToast.showToast(baseApplication,"访问出错，请检查网络是否正常！");
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the entry keeps the application-wide list from holding destroyed activities.
		BaseApplication.unDestroyActivityList.remove(this);
	}
	
	
	/**
	 *  设置statusBar
	 * @param status_bar
	 */
	public void setStatusBar(LinearLayout status_bar){
		//引入状态栏
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) status_bar.getLayoutParams();
		// The cast above needs status_bar to sit in a RelativeLayout. The height is the system
		// status bar height, which is 0 below API 19. Theme 0 uses status_bar_color, theme 1
		// golden; any other value leaves the background unchanged.
		int statusBarHeight = getStatusBarHeight();
		linearParams.height = statusBarHeight;
		status_bar.setLayoutParams(linearParams);
		if (LaunchActivity.theme_color_derma == 0) {
			status_bar.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
		} else if (LaunchActivity.theme_color_derma == 1) {
			status_bar.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
		}
	}
	
	/**
	 *  设置statusBar
	 * @param status_bar
	 */
	public void setStatusBar(LinearLayout status_bar,int flag){
		//引入状态栏
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) status_bar.getLayoutParams();
		// flag is used directly as the height in pixels, with no density conversion.
		int statusBarHeight = flag;
		linearParams.height = statusBarHeight;
		status_bar.setLayoutParams(linearParams);
		if (LaunchActivity.theme_color_derma == 0) {
			status_bar.setBackgroundColor(getResources().getColor(R.color.status_bar_color));
		} else if (LaunchActivity.theme_color_derma == 1) {
			status_bar.setBackgroundColor(getResources().getColor(R.color.font_color_golden));
		}
	}
	
	public void setBottomView(LinearLayout bottom_view,Context context){
		// Below API 19 the bottom view keeps its existing layout height.
		if(isVersion()){
			//底部导航栏高度
			RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) bottom_view.getLayoutParams();
			int statusBarHeight = DensityUtil.getNavigationBarHeight(context);
			linearParams.height = statusBarHeight;
			bottom_view.setLayoutParams(linearParams);
		}
	}
	
	/*
	 *  动画效果
	 */
	public void startload(final RelativeLayout loading_view,final AVLoadingIndicatorView loading){
		loading_view.setVisibility(View.VISIBLE);
		loading.smoothToShow();
	}

	public void closeload(final RelativeLayout loading_view,final AVLoadingIndicatorView loading){
		// The Handler binds to the calling thread's Looper. Each call creates a new one, and the
		// indicator hides 1000 ms after the call rather than immediately.
		@SuppressLint("HandlerLeak") Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				loading_view.setVisibility(View.GONE);
				loading.smoothToHide();
			};
		};
		handler.sendEmptyMessageDelayed(0, 1000);
	}
	
	/**
	 * 判断当前系统版本是否为4.4或者以上的版本
	 */
	public boolean isVersion() {
		LoggerOrder.d(TAG, "system version="+Build.VERSION.SDK_INT);
	    return Build.VERSION.SDK_INT>=19;
	}
	
	/**
	 * 获取系统状态栏的高度
	 * @return
	 */
	public int getStatusBarHeight() {
		if(isVersion()){
			int result = 0;
			// The platform dimension is looked up by name; an identifier of 0 means it was not
			// found, so 0 is returned.
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
			}
			return result;
		}else{
			return 0;
		}
	}
	
	
	/**
	 * 获取一行文字的宽度
	 */
	public float getTextWidth(Context context,String content,int fontSize){
		TextPaint textPaint=new TextPaint();
		// Converts the size from sp to pixels: fontSize 14 with scaledDensity 2.0 gives a 28 px
		// text size.
		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		textPaint.setTextSize(scaledDensity*fontSize);
		return textPaint.measureText(content);
	}
	
	/**
	 * 拨打电话
	 * @param phone_number
	 */
	public void call(String phone_number) {
		// ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
		// NEW_TASK lets the same intent start from a non-activity context.
		Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone_number));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	
	/**
	 * 将Uri 转换成文件路径  Object -> intent.getData()
	 */
	public static String getRealFilePath( final Context context, final Uri uri ) {
	    // A null or file-scheme URI returns its path. A content URI is resolved through the
	    // MediaStore DATA column, giving null when no row or column is found. Any other scheme
	    // returns null.
	    if ( null == uri ) return null;
	    final String scheme = uri.getScheme();
	    String data = null;
	    if ( scheme == null )
	        data = uri.getPath();
	    else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
	        data = uri.getPath();
	    } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
	        Cursor cursor = context.getContentResolver().query( uri, new String[]{ MediaStore.Images.ImageColumns.DATA }, null, null, null );
	        if ( null != cursor ) {
	            if ( cursor.moveToFirst() ) {
	                int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
	                if ( index > -1 ) {
	                    data = cursor.getString( index );
	                }
	            }
	            cursor.close();
	        }
	    }
	    return data;
	}
	
	/**
	 * 极光推送
	 */
	Handler pushHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only BIND_PUSH is handled; a null payload returns early, and the alias is set with
			// sequence number 1 only when both data and alias are present.
			switch (msg.what) {
			case ConstantUtils.BIND_PUSH:
				BindPush push=(BindPush)msg.obj;
				if(push==null){
					return ;
				}
				if(push!=null){
					if(push.getStatus()!=null){
						LoggerOrder.d(TAG,"push status="+push.getStatus());
					}
					if(push.getData()!=null){
						if(push.getData().getAlias()!=null){
							JPushInterface.setAlias(baseApplication, 1, push.getData().getAlias());
						}
					}
				}
				break;
			}
		}
	};
	
	/**
	 * 绑定推送
	 * @param push_type 设备类型，Android为1
	 */
	private void bindPush(final String push_type,final String register_id) {
		// Binding requires a stored user, a login token and a non-empty registration ID; the user
		// is read from shared storage again at each getUser_2 call.
		if(getUser_2()!=null&&register_id!=null&&register_id.length()>0){
			if(getUser_2().getLogin_token()!=null){
				// The request runs on its own thread because Android forbids network access on the
				// main thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						OkHttpUtil.getInstance().bindPush("https://www.app.example/api/artisan/bind_push/version/1.0",pushHandler,getUser_2().getLogin_token(),push_type,register_id);
					}
				}).start();
			}
		}
	}
	
	/**
	 * 判断电话号码是否合法
	 * @param mobile
	 * @return
	 */
	public static boolean isMobile(String mobile) {
		if ((TextUtils.isEmpty(mobile))) {
			return false;
		} else {
			// The whole string must match: "13800138000" (11 digits starting with 1) passes, while
			// a 10-digit "1380013800" fails.
			String telRegex = "[1][0-9]\\d{9}";// 以1开头的11位数字
			return mobile.matches(telRegex);
		}
	}
	
	/**
	 * 检测网络是否可用
	 * @param context
	 * @return true：有网
	 */
	 public static boolean isNetworkAvalible(Context context){
		 //获取网络管理器
	    ConnectivityManager conn = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(conn ==null){
	    	return false;
	    }else{
	    	// Returns true as soon as any network reports CONNECTED; a null array or none
	    	// connected gives false.
	    	NetworkInfo[] networkInfo = conn.getAllNetworkInfo(); 
	    	if(networkInfo!=null){
		    	for (int i = 0; i < networkInfo.length; i++) { 
		    		if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
		    			return true; 
	       	        } 
		    	} 
		    } 
	    }
	    return false; 
	 }
	
	 /**
	  * 设置shape
	  * @param context
	  * @param theme 颜色主题 0 或 1
	  * @param isColor 是否为实心
	  * @return
	  */
	 public StateListDrawable setShape(Context context,int theme,boolean isColor){
		GradientDrawable shape_gradient = new GradientDrawable();
		StateListDrawable shape_stateList = new StateListDrawable();
		shape_gradient.setShape(GradientDrawable.RECTANGLE);
		// Theme 0 or 1 picks the colour; isColor fills the rectangle, otherwise a 1 dp stroke is
		// drawn. Any other theme leaves it uncoloured with only the 5 dp corners.
		if(theme==0){
			if(isColor){
				shape_gradient.setColor(context.getResources().getColor(R.color.status_bar_color));
			}else{
				shape_gradient.setStroke(DensityUtil.dip2px(context, 1.0F),context.getResources().getColor(R.color.status_bar_color));
			}
		}else if(theme==1){
			if(isColor){
				shape_gradient.setColor(context.getResources().getColor(R.color.font_color_golden));
			}else{
				shape_gradient.setStroke(DensityUtil.dip2px(context, 1.0F),context.getResources().getColor(R.color.font_color_golden));
			}
		}
		shape_gradient.setCornerRadius(DensityUtil.dip2px(context, 5.0F));
		// An empty state set matches every state, so this drawable is used in all states.
		shape_stateList.addState(new int[] {}, shape_gradient);
		return shape_stateList;
	}
	 
	 /*
	  *  获取用户信息
	  */
	 public User getUser_2(){
	 	// Reads whatever object is stored under "user" and casts it to User.
	 	return (User)ShareParam.getObjectFromShare(baseApplication,"user");
	 }
}
