// Stand-in for the banner library's ImageLoader (not served by any registry): the app's subclass
// loads each page's image into the ImageView the Banner hands it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
