/*
 * Fixes the background and text colour for EmptyView's protected constructor. The text colour is
 * the same as the non-dark default.
 */
package com.ralbero.esports_gambling.customview;

import android.content.Context;
import android.graphics.Color;

/** EmptyView on a light gray background. */
public class GrayColorEmptyView extends EmptyView {

    public GrayColorEmptyView(Context context) {
        super(context, Color.parseColor("#F5F5F5"), Color.parseColor("#999999"));
    }
}
