/*
 * Stacks the platform's default spinner above a fixed loading text, both centred. The dark flag
 * changes only the text colour, and the background is left as it is.
 */
package com.ralbero.esports_gambling.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The loading state of a list: a spinner and a text; dark = light text for the dark match screens. */
public class LoadingView extends LinearLayout {

    public LoadingView(Context context) {
        this(context, false);
    }

    public LoadingView(Context context, boolean dark) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        // These are the same two text colours that EmptyView uses, so the loading and empty states
        // match.
        text.setTextColor(dark ? Color.parseColor("#B0B8D0") : Color.parseColor("#999999"));
        addView(text);
    }
}
