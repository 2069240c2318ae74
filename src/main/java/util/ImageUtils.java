/*
 * Writes a Bitmap to path/photoName.png as PNG, creating the directory first when it does not
 * exist. It returns the file's absolute path when compress reports success, and null for a null
 * bitmap, a failed compress or any exception. The stream is closed in every case.
 */
package util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 把图片保存为 path/photoName.png，成功返回文件路径，失败返回null
     */
    public static String savePhoto(Bitmap photoBitmap, String path, String photoName) {
        if (photoBitmap == null) {
            return null;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photoFile = new File(path, photoName + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(photoFile);
            if (photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                return photoFile.getAbsolutePath();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // fos is still null when the stream could not be opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
