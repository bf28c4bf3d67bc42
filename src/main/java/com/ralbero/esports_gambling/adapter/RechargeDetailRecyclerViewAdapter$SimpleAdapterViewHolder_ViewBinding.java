/*
 * Binds the three text fields of a recharge-record holder to views looked up by id in a source
 * view. unbind sets them back to null. A second unbind throws because target is already cleared.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class RechargeDetailRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends RechargeDetailRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled. It is set to null by unbind, which marks the bindings as
     * cleared.
     */
    protected T target;

    @UiThread
    public RechargeDetailRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvReChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'mTvReChargeTime'", TextView.class);
        target.mTvReChargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'mTvReChargeAmount'", TextView.class);
        target.mTvReChargeOdd = Utils.findRequiredViewAsType(source, R.id.tv_recharge_odd, "field 'mTvReChargeOdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvReChargeTime = null;
        target.mTvReChargeAmount = null;
        target.mTvReChargeOdd = null;

        this.target = null;
    }
}
