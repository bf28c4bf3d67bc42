/*
 * Passes a fixed background and text colour straight to EmptyView's protected constructor,
 * bypassing the dark flag.
 */
package com.ralbero.esports_gambling.customview;

import android.content.Context;
import android.graphics.Color;

/** EmptyView on the app's dark blue background. */
public class BlueColorEmptyView extends EmptyView {

    public BlueColorEmptyView(Context context) {
        super(context, Color.parseColor("#171F39"), Color.parseColor("#8A94B8"));
    }
}
