/*
 * Counts down to an absolute end time. setTime stores the end time, and startCountDown turns the
 * time remaining into a platform CountDownTimer. Each tick redraws the text and forwards the
 * remaining time to the optional TimerListener. Only one timer runs at a time.
 */
package com.ralbero.esports_gambling.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/** Shows the time left until setTime's end (epoch millis) as HH:mm:ss, ticking each second. */
public class CountDownTimerView extends AppCompatTextView {

    public interface TimerListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    private long endTime;
    private CountDownTimer timer;
    private TimerListener listener;

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOnTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        // Cancelling first stops an earlier timer from also writing the text. An end time already
        // in the past clamps to zero and shows 00:00:00.
        stopCountDown();
        long left = Math.max(0, endTime - System.currentTimeMillis());
        show(left);
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    /**
     * Cancelling does not call onFinish. A setTime call made after starting has no effect until
     * the next startCountDown.
     */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        // Only whole seconds are shown, and hours do not wrap at 24. For example, 3725000 ms is
        // 3725 s and shows 01:02:05, while 90000 s shows 25:00:00.
        long s = millis / 1000;
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }
}
