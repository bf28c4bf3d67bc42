/*
 * Adds no behaviour; both constructors pass straight through to TabLayout so layouts can name this
 * type.
 */
package com.ralbero.esports_gambling.customview;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/** The app's TabLayout (the support library's, as is). */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
