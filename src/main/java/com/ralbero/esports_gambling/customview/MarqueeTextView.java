/*
 * Animates one line of text by hand. setScrollStatus(true) measures the text and posts the step
 * runnable. The runnable scrolls a little further every frame until the text has fully left, then
 * resets and notifies the listener with true.
 */
package com.ralbero.esports_gambling.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** One-line text that scrolls in from the right and out to the left once per setScrollStatus(true), then reports finish. */
public class MarqueeTextView extends AppCompatTextView {

    public interface OnTextFinishListener {
        void onTextFinish(boolean isFinish);
    }

    private static final int FRAME_MS = 16;
    private boolean scrollStatus;
    private float offset, stepPx, textWidth;
    private OnTextFinishListener listener;
    /**
     * Scroll x is offset minus the view width, so the text starts just off the right edge. For
     * example, width 1080, a 500 px text and density 3 give 6 px steps. The run ends after 264
     * steps, about 4.2 s.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!scrollStatus) {
                return;
            }
            offset += stepPx;
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            scrollTo((int) (offset - width), 0);
            if (offset - width >= textWidth) {
                scrollTo(0, 0);
                if (listener != null) {
                    listener.onTextFinish(true);
                }
            } else {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    public boolean isScrollStatus() {
        return scrollStatus;
    }

    public void setScrollStatus(boolean scrollStatus) {
        this.scrollStatus = scrollStatus;
        // Removing pending steps first stops a restart from running two loops at once. Turning
        // scrolling off stops the loop but leaves the current scroll position in place.
        removeCallbacks(step);
        if (scrollStatus) {
            offset = 0;
            stepPx = getResources().getDisplayMetrics().density * 2;
            textWidth = getPaint().measureText(getText().toString());
            post(step);
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }
}
