/*
 * Replaces the indicator's drawing with a single rounded rectangle whose corner radius never falls
 * below half the line height.
 */
package com.ralbero.esports_gambling.customview;

import android.content.Context;
import android.graphics.Canvas;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/** Line indicator with fully rounded ends: the corner radius is at least half the line height. */
public class HXLinePagerIndicator extends LinePagerIndicator {

    public HXLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for a zero height or width. For example, lineHeight 6 with roundRadius
        // 2 gives radius 3, which makes fully round ends.
        if (lineHeight <= 0 || lineRect.width() <= 0) return;
        float radius = Math.max(roundRadius, lineHeight / 2);
        canvas.drawRoundRect(lineRect, radius, radius, paint);
    }
}
