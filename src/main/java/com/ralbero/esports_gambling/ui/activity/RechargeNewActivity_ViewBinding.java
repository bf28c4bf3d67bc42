/*
 * Wires five views from the activity's layout into RechargeNewActivity's fields and releases them
 * again. The constructor looks each view up in the given source view and stores it in the matching
 * target field. unbind later nulls those same fields and drops the target. The constructor must
 * run first, and unbind may run only once: the second call finds target null and throws.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.esports_gambling.R;

public class RechargeNewActivity_ViewBinding<T extends RechargeNewActivity> implements Unbinder {

    protected T target;

    @UiThread
    public RechargeNewActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws through Butterknife's Utils if the id is missing from source or the
        // view is not of the requested class.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mXrlvRecharge = Utils.findRequiredViewAsType(source, R.id.xrlv_recharge, "field 'mXrlvRecharge'", XRecyclerView.class);
        target.mTvConfirmPayment = Utils.findRequiredViewAsType(source, R.id.tv_confirm_payment, "field 'mTvConfirmPayment'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the "still bound" flag, so a repeated unbind fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mProgressBar = null;
        target.mXrlvRecharge = null;
        target.mTvConfirmPayment = null;

        this.target = null;
    }
}
