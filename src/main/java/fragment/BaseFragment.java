package fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import bean.User;

import util.ShareParam;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    public final String TAG = this.getClass().getName();//log tag

    /**
     * 获取保存在"user"下的用户信息，没有保存过时为null
     */
    public User getUser() {
        User user = (User) ShareParam.getObjectFromShare(getActivity(), "user");
        return user;
    }

    /**
     * 将Uri 转换成文件路径  Object -> intent.getData()
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
}
