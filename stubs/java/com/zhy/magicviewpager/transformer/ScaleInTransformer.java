package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Stand-in for magic-viewpager's ScaleInTransformer (library not served): side pages shrink towards MIN_SCALE. */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    /**
     * Fixed here, where the library also lets a constructor set the minimum scale.
     */
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        page.setPivotY(page.getHeight() / 2f);
        float p = Math.max(-1f, Math.min(1f, position));
        page.setPivotX(p < 0 ? page.getWidth() : p > 0 ? 0 : page.getWidth() / 2f);
        float scale = 1f - (1f - MIN_SCALE) * Math.abs(p);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
