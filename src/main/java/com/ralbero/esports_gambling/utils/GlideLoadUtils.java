/*
 * Loads an image URL into an ImageView, showing defaultRes both while loading and when the load
 * fails. All callers share one stateless instance.
 */
package com.ralbero.esports_gambling.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Glide 3 loads that skip a destroyed activity. */
public class GlideLoadUtils {

    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int defaultRes) {
        // Glide refuses to start a load for a destroyed activity, so such a context, or a null
        // one, makes the call return and leaves the view as it is.
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
