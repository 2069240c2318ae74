/*
 * Routes the app at startup: it reads the object saved under "user", opens the home page when that
 * user has a non-empty login token and the login page otherwise, then finishes so Back does not
 * return here.
 */
package activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import bean.User;
import util.ShareParam;

/**
 * 启动页：已登录（存有带 login token 的用户）进入首页，否则进入登录页
 */
public class LaunchActivity extends Activity {

    /**
     * 主题色 0：状态栏颜色 1：金色
     */
    public static int theme_color_derma = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = (User) ShareParam.getObjectFromShare(this, "user");
        Intent intent = new Intent();
        if (user != null && user.getLogin_token() != null && user.getLogin_token().length() > 0) {
            intent.setClass(this, HomePageActivity.class);
        } else {
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
