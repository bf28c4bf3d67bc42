/*
 * Assigns LoadingActivity's version text view from the inflated layout and clears it again in
 * unbind; no click listeners are involved.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

/**
 * Binds LoadingActivity's version text; a missing id or another type throws, naming the field.
 */
public class LoadingActivity_ViewBinding<T extends LoadingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoadingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind, target is null, so a repeated call throws instead of writing to
        // a cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvVersion = null;

        this.target = null;
    }
}
