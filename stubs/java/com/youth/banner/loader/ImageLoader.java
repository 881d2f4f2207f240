// Stand-in for Banner 1.4's ImageLoader (the library is not served by the registry): fills one
// banner page's ImageView from its image path.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
