/*
 * The banner calls displayImage once per page with that page's entry, and Glide loads it into the
 * page's view.
 */
package com.example.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Fills each banner page from its image address.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast means every banner entry must be a String; any other type throws
        // ClassCastException.
        Glide.with(context).load((String) path).into(imageView);
    }
}
