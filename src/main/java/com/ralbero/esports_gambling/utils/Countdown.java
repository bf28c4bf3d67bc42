/*
 * Shows a countdown of whole seconds in a TextView and refreshes it once a second. A
 * java.util.Timer background thread decrements levaeTime and sends an empty message to the
 * Handler. The Handler calls setLavetime on the thread whose Looper it bound to when the object
 * was built, so construction has to happen on a thread allowed to touch views. setLavetime either
 * shows days, hours, minutes and seconds with a colour swap, or shows a seconds count that becomes
 * a clickable retry text at zero.
 */
package com.ralbero.esports_gambling.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ralbero.esports_gambling.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description：倒计时，每秒刷新一次显示的剩余时间
 */

public class Countdown {
    Timer timer = null;
    private boolean isTimerRun = false;
    /**
     * Created with no Looper argument, so it delivers to the constructing thread. The message
     * content is ignored, and only the current levaeTime is drawn.
     */
    Handler iniTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setLavetime(levaeTime);
        }
    };
    private Context context;
    /**
     * 计时的文字
     */
    private String label;
    private TextView timeTv;
    private long levaeTime = 0;
    private boolean isDay;
    private View view;

    /**
     * Draws the starting value at once and then starts the ticker. A null day throws
     * NullPointerException when it is unboxed into isDay.
     */
    public Countdown(Context context, TextView timeTv, long levaeTime, String label, Boolean day) {
        this.context = context;
        this.label = label;
        this.timeTv = timeTv;
        this.levaeTime = levaeTime;
        this.isDay = day;
        this.view = null;
        setLavetime(levaeTime);
        if (!isTimerRun) {
            runTime();
        }
    }

    /**
     * Takes the Context from timeTv itself.
     */
    public Countdown(TextView timeTv, long levaeTime, String label, Boolean day) {
        this.context = timeTv.getContext();
        this.label = label;
        this.timeTv = timeTv;
        this.levaeTime = levaeTime;
        this.isDay = day;
        this.view = null;
        setLavetime(levaeTime);
        if (!isTimerRun) {
            runTime();
        }
    }

    /**
     * In the non-day mode, view is made clickable at zero, but nothing in this class makes it
     * unclickable.
     */
    public Countdown(View view, TextView timeTv, long levaeTime, String label, Boolean day) {
        this.context = timeTv.getContext();
        this.label = label;
        this.timeTv = timeTv;
        this.levaeTime = levaeTime;
        this.isDay = day;
        this.view = view;
        setLavetime(levaeTime);
        if (!isTimerRun) {
            runTime();
        }
    }

    private void runTime() {
        timer = new Timer();
        isTimerRun = true;
        // The first tick comes one second after start. Once levaeTime is zero, the next tick
        // cancels the timer, so a start value of 0 simply stops after one second without
        // redrawing.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (levaeTime > 0) {
                    levaeTime--;
                    iniTime.sendEmptyMessage(0);
                } else {
                    timer.cancel();
                    isTimerRun = false;
                }
            }
        }, 1000, 1000);
    }

    private void setLavetime(long levaeTime) {
        // Worked example: 90061 seconds gives 1 day (90061/86400), 1 hour (3661/3600), 1 minute
        // (61/60) and 1 second.
        long mleavetime0 = (long) levaeTime / 86400;// 剩余天数
        long mleavetime1 = (long) levaeTime % 86400 / 3600;// 剩余小时数
        long mleavetime2 = (long) levaeTime % 3600 / 60;// 剩余分钟数
        long mleavetime3 = (long) levaeTime % 60;// 剩余秒数
        if (isDay) {
            // At zero no text is set, so the TextView keeps the last reading it had.
            if (levaeTime == 0) {
                timeTv.setBackgroundColor(context.getResources().getColor(R.color.tab_tv_press));
                timeTv.setClickable(true);
            } else {
                timeTv.setClickable(false);
                timeTv.setBackgroundColor(context.getResources().getColor(R.color.tab_tv_normal)
                        );
                // 如果有天数
                timeTv.setText(label + mleavetime0 + "天"
                        + mleavetime1 + "小时" + mleavetime2 + "分" + mleavetime3 + "秒");
            }

        } else {
            if (levaeTime == 0) {
                timeTv.setText("重新获取");
                timeTv.setTextColor(context.getResources().getColor(R.color.blue_green_39e8ff));
                timeTv.setClickable(true);
                if (view != null) {
                    view.setClickable(true);
                }
            } else {
                timeTv.setTextColor(context.getResources().getColor(R.color.white));
                timeTv.setClickable(false);
                // The non-day mode shows the raw seconds; for example, 59 with label L gives
                // (59s)L.
                timeTv.setText("(" + levaeTime + "s)" + label);
            }
        }
    }
}
