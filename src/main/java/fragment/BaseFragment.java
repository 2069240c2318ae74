/*
 * Base for the app's fragments. Each one gets a log tag, the user stored under "user" via
 * ShareParam, and the Uri-to-path helper that it shares with BaseActivity.
 */
package fragment;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import bean.User;

import com.example.gaoxin.goodorderreceiving.BaseActivity;

import util.ShareParam;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    /**
     * Built from the runtime class, so each subclass logs under its own full class name.
     */
    public final String TAG = this.getClass().getName();//log tag

    /**
     * 获取保存在"user"下的用户信息，没有保存过时为null
     */
    public User getUser() {
        return (User) ShareParam.getObjectFromShare(getActivity(), "user");
    }

    /**
     * 将Uri 转换成文件路径  Object -> intent.getData()，同 BaseActivity
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        return BaseActivity.getRealFilePath(context, uri);
    }
}
