/*
 * Shows a long toast centred horizontally whose custom view is an icon followed by the message,
 * laid out in a horizontal LinearLayout. A new Toast and new views are built on every call.
 */
package com.ralbero.esports_gambling.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbero.esports_gambling.R;

public class ToastUtil {

    /**
     * Toast通知工具类
     */

    public static void toast(Context context, String msg) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        ImageView image=new ImageView(context);
        image.setImageResource(R.mipmap.icon_toast_left);

        LinearLayout layout=new LinearLayout(context);
        layout.addView(image);

        TextView text=new TextView(context);
        text.setText(msg);
        text.setTextSize(14.0F);
        // The colour string is in #AARRGGBB form, with alpha FF meaning fully opaque.
        text.setTextColor(Color.parseColor("#FFFEFFFF"));
        layout.addView(text);
        layout.setGravity(Gravity.CENTER_VERTICAL);

        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
