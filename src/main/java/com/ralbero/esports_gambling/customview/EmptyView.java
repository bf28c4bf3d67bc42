/*
 * Builds a centred vertical column with a platform info icon above a fixed text. The colours come
 * from the constructor chain.
 */
package com.ralbero.esports_gambling.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The "no data" state of a list: an image and a text; dark = light text for the dark match screens. */
public class EmptyView extends LinearLayout {

    public EmptyView(Context context) {
        this(context, false);
    }

    public EmptyView(Context context, boolean dark) {
        this(context, Color.TRANSPARENT, dark ? Color.parseColor("#B0B8D0") : Color.parseColor("#999999"));
    }

    /**
     * All public constructors end here, and subclasses pass their own background and text colours.
     * The public constructors use a transparent background. The text sits 20 px below the icon.
     */
    protected EmptyView(Context context, int backgroundColor, int textColor) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(backgroundColor);
        ImageView image = new ImageView(context);
        image.setImageResource(android.R.drawable.ic_menu_info_details);
        addView(image);
        TextView text = new TextView(context);
        text.setText("暂无数据");
        text.setTextColor(textColor);
        text.setPadding(0, 20, 0, 0);
        addView(text);
    }
}
