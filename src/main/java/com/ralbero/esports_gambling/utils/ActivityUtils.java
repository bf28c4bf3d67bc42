package com.ralbero.esports_gambling.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.custom.MyApplication;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Activity 工具(栈管理)
 */
public final class ActivityUtils {


    /**
     * 最后点击退出的时间
     */
    private static long lastExitPressedMills = 0L;

    /**
     * 双击退出的延时
     */
    private static final long MAX_DOUBLE_EXIT_MILLS = 3000L;

    /**
     * Activity Stack
     */
    private static ActivityStack ActivityStack = new ActivityStack();

    /**
     * 存放基础Activity
     */
    private static Activity sBaseActivity;

    /**
     * 获取基础Activity
     */
    public static Activity getBaseActivity() {
        return sBaseActivity;
    }

    /**
     * 设置基础Activity
     */
    public static void setBaseActivity(Activity baseActivity) {
        ActivityUtils.sBaseActivity = baseActivity;
    }


    /**
     * Holds weak references, so an activity that is collected drops out without being
     * unregistered; cleared entries are removed only when a pop or peek reaches them.
     */
    public static class ActivityStack {
        /**
         * 存放界面容器
         */
        private final Stack<WeakReference<Activity>> activityStack;

        public ActivityStack() {
            activityStack = new Stack<>();
        }

        public boolean isEmpty() {
            return activityStack.isEmpty();
        }

        /**
         * 加入新的Activity
         */
        public void pushToStack(Activity activity) {
            activityStack.push(new WeakReference<>(activity));
        }

        /**
         * 从栈中弹出一个
         */
        public Activity popFromStack() {
            // Discards cleared references until a live activity turns up; returns null only once
            // the stack is empty.
            while (!activityStack.isEmpty()) {
                WeakReference<Activity> reference = activityStack.pop();
                Activity activity = reference.get();
                if (activity != null) return activity;
            }
            return null;
        }

        /**
         * 查看最顶上的
         */
        public Activity topFromStack() {
            // Unlike popFromStack, a live top stays in place; only cleared entries above it are
            // removed.
            while (!activityStack.isEmpty()) {
                WeakReference<Activity> reference = activityStack.peek();
                Activity activity = reference.get();
                if (activity != null) return activity;
                activityStack.pop();    //把不用的弹出
            }
            return null;
        }
    }

    /**
     * 注册到 Activity 列表管理中
     */
    public static void registerActivityOnCreate(final Activity activity) {
        ActivityStack.pushToStack(activity);
    }

    /**
     * 关闭所有 Activity
     */
    public static void finishAll() {
        Activity activity;
        // Each popped live activity is finished, newest first, until the stack is empty.
        while (!ActivityStack.isEmpty()) {
            activity = ActivityStack.popFromStack();
            if (activity != null) activity.finish();
        }
    }

    /**
     * 依次关闭栈顶的 Activity, 直到遇到指定类型的 Activity 并返回它
     */
    public static <T extends Activity> T popUntil(Class<T> clazz) {
        Activity activity;

        if (clazz != null) {
            while (!ActivityStack.isEmpty()) {
                activity = ActivityStack.topFromStack();
                // The local strong reference keeps this entry alive, so the popFromStack below
                // removes this same entry.
                if (activity != null) {
                    // The first match from the top is returned and left on the stack. A null class
                    // returns null with nothing finished; with no match every activity is finished
                    // and the stack ends empty.
                    if (clazz.isAssignableFrom(activity.getClass())) return (T) activity;
                    activity.finish();
                    ActivityStack.popFromStack();
                }
            }
        }

        return null;

    }

    /**
     * 双击退出
     */
    public static void onExit() {
        long current = System.currentTimeMillis();
        // lastExitPressedMills starts at 0, so the first press always shows the toast. With a
        // first press at t, a second at t+3000 exits; one at t+3001 shows the toast again and
        // restarts the window.
        if (current <= lastExitPressedMills + MAX_DOUBLE_EXIT_MILLS) {
            finishAll();

            // 结束App 进程
            System.exit(0);
        } else {
            Toast.makeText(MyApplication.getInstance().getApplicationContext(), MyApplication.getInstance().getString(R.string.app_exit), Toast.LENGTH_SHORT).show();
            lastExitPressedMills = current;
        }
    }



    /**
     * 跳转到另一个Activity
     *
     * @param from         源Activity
     * @param to           目标Activity
     * @param intent       Intent
     * @param requestCode  请求码, 小于0时不等待返回结果
     */
    public static void push(Activity from, Class<? extends Activity> to, Intent intent, int requestCode) {
        Intent target = getIntent(from, to, intent);

        if (requestCode >= 0) from.startActivityForResult(target, requestCode);
        else from.startActivity(target);
    }

    /**
     * 跳转到另一个Activity
     *
     * @param from         源Activity
     * @param to           目标Activity
     * @param intent       Intent
     */
    public static void push(Activity from, Class<? extends Activity> to, Intent intent) {
        push(from, to, intent, -1);
    }

    /**
     * 跳转到另一个 Activity
     *
     * @param from        源 Activity
     * @param to          目标 Activity
     */
    public static void push(Activity from, Class<? extends Activity> to) {
        push(from, to, null, -1);
    }

    /**
     * 跳转到另一个 Activity
     *
     * @param from        源 Activity
     * @param to          目标 Activity
     * @param requestCode 请求码
     */
    public static void push(Activity from, Class<? extends Activity> to, int requestCode) {
        push(from, to, null, requestCode);
    }

    /**
     * 关闭 当前 Activity
     *
     * @param from 源Activity
     */
    public static void pop(Activity from) {
        pop(from, null);
    }

    /**
     * 关闭 当前 Activity
     *
     * @param from   源Activity
     * @param intent 返回数据
     */
    public static void pop(Activity from, Intent intent) {
        // With no intent no result is set here, so the caller gets whatever result was set before.
        if (intent != null) {
            from.setResult(Activity.RESULT_OK, intent);
        }

        from.finish();
    }

    /**
     * 替换 Activity
     *
     * @param from        源 Activity
     * @param to          目标 Activity
     * @param intent      Intent
     * @param requestCode 请求码
     */
    public static void replace(Activity from, Class<? extends Activity> to, Intent intent, int requestCode) {
        // The target is started before the source is finished.
        push(from, to, intent, requestCode);
        pop(from);
    }

    /**
     * 替换 Activity
     *
     * @param from   源 Activity
     * @param to     目标 Activity
     * @param intent Intent
     */
    public static void replace(Activity from, Class<? extends Activity> to, Intent intent) {
        replace(from, to, intent, -1);
    }

    /**
     * 替换 Activity
     *
     * @param from        源 Activity
     * @param to          目标 Activity
     * @param requestCode 请求码
     */
    public static void replace(Activity from, Class<? extends Activity> to, int requestCode) {
        replace(from, to, null, requestCode);
    }

    /**
     * 替换 Activity
     *
     * @param from 源 Activity
     * @param to   目标 Activity
     */
    public static void replace(Activity from, Class<? extends Activity> to) {
        replace(from, to, null /** intent */);
    }

    private static Intent getIntent(
            Activity from, Class<? extends Activity> to, Intent sourceIntent) {
        Intent intent = sourceIntent;
        // The caller's intent is reused, not copied: setClass replaces any component it already
        // had, and the caller sees that change.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(from, to);
        return intent;
    }
}
