/*
 * Stores any Serializable object in the private share_data preferences file: it Java-serializes
 * the object to bytes and Base64-encodes them under the given key, and reading reverses both
 * steps. Both methods catch and print every exception. So a failed write leaves the previous value
 * in place, and a failed read returns null, the same result as a key that was never written.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把可序列化的对象存到SharedPreferences里（序列化后Base64编码）
 */
public class ShareParam {

    private static final String FILE_NAME = "share_data";

    /**
     * 保存对象，object必须实现Serializable
     */
    public static void putObjectToShare(Context context, Object object, String key) {
        SharedPreferences share = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.close();
            // Encoding uses the same DEFAULT flags as the decode call, so the string round-trips.
            String str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            // commit writes synchronously before returning.
            share.edit().putString(key, str).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取对象，没有保存过时返回null
     */
    public static Object getObjectFromShare(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String str = share.getString(key, null);
        // A key that was never written ends here, before any decoding.
        if (str == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
