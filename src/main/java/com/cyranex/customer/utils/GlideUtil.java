/*
 * Loads remote images into ImageViews through Glide with disk caching and animation turned off,
 * showing one resource both while loading and on failure, and can wipe Glide's disk cache.
 */
package com.cyranex.customer.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyranex.customer.MyApplication;
import com.cyranex.customer.R;

public class GlideUtil {

    public static void loadImage(ImageView imageView, String url){
        Glide.with(imageView).load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default)
                .into(imageView);
    }
    /**
     * Same request as loadImage, but the placeholder and error image is a flat color resource
     * instead of the default avatar.
     */
    public static void loadImageWithColorPlaceholder(ImageView imageView, String url){
        Glide.with(imageView).load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.color.color_9999ae)
                .error(R.color.color_9999ae)
                .into(imageView);
    }

    /**
     * Glide refuses to clear its disk cache on the main thread, so call this from a background
     * thread.
     */
    public static void clearCache(){
        Glide.get(MyApplication.getInstance()).clearDiskCache();
    }
}
