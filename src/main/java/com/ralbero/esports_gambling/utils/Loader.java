/*
 * Adapts the image picker library's loader to this app: path strings are loaded asynchronously
 * through Glide, while drawable resource ids are set directly on the view.
 */
package com.ralbero.esports_gambling.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yzs.imageshowpickerview.ImageLoader;

public class Loader extends ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {

        //Glide 加载图片简单用法
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void displayImage(Context context, @DrawableRes Integer path, ImageView imageView) {

        imageView.setImageResource(path);
    }
}
