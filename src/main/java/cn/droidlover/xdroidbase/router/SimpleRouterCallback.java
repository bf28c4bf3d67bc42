/*
 * Implements every RouterCallback hook with an empty body, so a subclass can override only the
 * hooks it needs while the rest do nothing.
 */
package cn.droidlover.xdroidbase.router;

import android.app.Activity;

public class SimpleRouterCallback implements RouterCallback {

    public SimpleRouterCallback() {

    }

    @Override
    public void onBefore(Activity activity, Class<?> targetClass) {

    }

    @Override
    public void onNext(Activity activity, Class<?> targetClass) {

    }

    @Override
    public void onError(Activity activity, Class<?> targetClass, Throwable error) {

    }

}
