/*
 * Keeps the last Builder as shared state. setConfig applies the pointer image, the ring and the
 * text size at once, while Pan's onDraw and startRotate read the slot count, colours, texts, icons
 * and timing from it on each use. The spinning flag is set just before the animation starts and
 * cleared when it ends, and it is what ignores pointer taps mid-spin.
 */
package com.cretin.www.wheelsruflibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cretin.www.wheelsruflibrary.listener.RotateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the lucky-wheel library's WheelSurfView (library not served). The wheel holds mTypeNum slots, slot k
 * centred k slices clockwise from the top, each with its colour, text and icon; the pointer sits in the middle and
 * points up. A tap on the pointer (while the view is clickable and not spinning) calls rotateBefore; startRotate(i)
 * turns the wheel clockwise by mMinTimes full turns plus (i - 1) slices, so slot (1 - i) mod mTypeNum stops under the
 * pointer, then calls rotateEnd(i, that slot's text). A spin takes mVarTime ms per slice passed.
 */
public class WheelSurfView extends FrameLayout {
    private final Pan pan;
    private final ImageView pointer;
    private Builder config = new Builder();
    private RotateListener rotateListener;
    private boolean spinning;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pan = new Pan(context);
        addView(pan, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointer = new ImageView(context);
        pointer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(pointer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        pointer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable() && !spinning && rotateListener != null) rotateListener.rotateBefore(pointer);
            }
        });
        setClickable(true);
    }

    public void setConfig(Builder builder) {
        config = builder;
        if (builder.mGoImgRes != 0) pointer.setImageResource(builder.mGoImgRes);
        pan.ring = builder.mHuanImgRes != 0 ? ContextCompat.getDrawable(getContext(), builder.mHuanImgRes) : null;
        pan.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.mTextSize, getResources().getDisplayMetrics()));
        pan.invalidate();
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void startRotate(final int index) {
        final int n = Math.max(1, config.mTypeNum);
        float slice = 360f / n;
        int steps = ((index - 1) % n + n) % n;
        float start = pan.getRotation() % 360f;
        float end = 360f * config.mMinTimes + steps * slice;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration((long) Math.max(1, config.mVarTime) * (config.mMinTimes * n + steps));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pan.setRotation((Float) animation.getAnimatedValue());
                if (rotateListener != null) rotateListener.rotating(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                int slot = ((1 - index) % n + n) % n;
                String[] deses = config.mDeses;
                String des = deses != null && slot < deses.length ? deses[slot] : null;
                if (rotateListener != null) rotateListener.rotateEnd(index, des);
            }
        });
        spinning = true;
        animator.start();
    }

    /** Turns icon k by k slices, so that drawn upright at slot k it faces outwards like its slot. */
    public static List<Bitmap> rotateBitmaps(List<Bitmap> source) {
        List<Bitmap> result = new ArrayList<>();
        int n = source.size();
        for (int k = 0; k < n; k++) {
            Bitmap src = source.get(k);
            if (src == null) {
                result.add(null);
                continue;
            }
            Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            canvas.rotate(360f * k / n, src.getWidth() / 2f, src.getHeight() / 2f);
            canvas.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
            result.add(out);
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        LayoutParams lp = (LayoutParams) pointer.getLayoutParams();
        lp.width = size * 3 / 10;
        lp.height = size * 3 / 10;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class Builder {
        int mGoImgRes;
        int mHuanImgRes;
        Integer[] mColors;
        String[] mDeses;
        List<Bitmap> mIcons;
        int mMinTimes = 3;
        int mVarTime = 50;
        int mType;
        int mTypeNum = 6;
        float mTextSize = 14f;

        public Builder setmGoImgRes(int mGoImgRes) {
            this.mGoImgRes = mGoImgRes;
            return this;
        }

        public Builder setmHuanImgRes(int mHuanImgRes) {
            this.mHuanImgRes = mHuanImgRes;
            return this;
        }

        public Builder setmColors(Integer[] mColors) {
            this.mColors = mColors;
            return this;
        }

        public Builder setmDeses(String[] mDeses) {
            this.mDeses = mDeses;
            return this;
        }

        public Builder setmIcons(List<Bitmap> mIcons) {
            this.mIcons = mIcons;
            return this;
        }

        public Builder setmMinTimes(int mMinTimes) {
            this.mMinTimes = mMinTimes;
            return this;
        }

        public Builder setmVarTime(int mVarTime) {
            this.mVarTime = mVarTime;
            return this;
        }

        /** 1 draws the icons as well as the texts. */
        public Builder setmType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder setmTypeNum(int mTypeNum) {
            this.mTypeNum = mTypeNum;
            return this;
        }

        public Builder setmTextSize(float mTextSize) {
            this.mTextSize = mTextSize;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private class Pan extends View {
        final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final RectF oval = new RectF();
        private final RectF dst = new RectF();
        Drawable ring;

        Pan(Context context) {
            super(context);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            linePaint.setColor(0x66FFFFFF);
            linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(getWidth(), getHeight()) / 2f;
            if (ring != null) {
                ring.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
                ring.draw(canvas);
            }
            int n = Math.max(1, config.mTypeNum);
            float slice = 360f / n, pr = r * 0.85f;
            oval.set(cx - pr, cy - pr, cx + pr, cy + pr);
            for (int k = 0; k < n; k++) {
                float from = -90f + k * slice - slice / 2;
                Integer color = config.mColors != null && k < config.mColors.length ? config.mColors[k] : null;
                if (color != null) {
                    fillPaint.setColor(color);
                    canvas.drawArc(oval, from, slice, true, fillPaint);
                }
                double a = Math.toRadians(from);
                canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * pr, cy + (float) Math.sin(a) * pr, linePaint);
                String des = config.mDeses != null && k < config.mDeses.length ? config.mDeses[k] : null;
                if (des != null) {
                    canvas.save();
                    canvas.rotate(k * slice, cx, cy);
                    canvas.drawText(des, cx, cy - pr * 0.75f, textPaint);
                    canvas.restore();
                }
                Bitmap icon = config.mType == 1 && config.mIcons != null && k < config.mIcons.size() ? config.mIcons.get(k) : null;
                if (icon != null) {
                    double c = Math.toRadians(k * slice - 90f);
                    float ix = cx + (float) Math.cos(c) * pr * 0.5f, iy = cy + (float) Math.sin(c) * pr * 0.5f, half = pr * 0.17f;
                    dst.set(ix - half, iy - half, ix + half, iy + half);
                    canvas.drawBitmap(icon, null, dst, bitmapPaint);
                }
            }
        }
    }
}
