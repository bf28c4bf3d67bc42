/*
 * Three hooks that each receive the current activity and the target class; onError also receives
 * the throwable.
 */
package cn.droidlover.xdroidbase.router;

import android.app.Activity;

public interface RouterCallback {

    void onBefore(Activity activity, Class<?> targetClass);

    void onNext(Activity activity, Class<?> targetClass);

    void onError(Activity activity, Class<?> targetClass, Throwable error);
}
