/*
 * Binds the seven annotated views of PersonForcastFrag to their fields by resource id, and clears
 * those fields again on unbind. The constructor needs the inflated layout as source: every lookup
 * is required and fails if an id is absent or its view has another type. unbind may run once, and
 * a second call throws.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.esports_gambling.R;

public class PersonForcastFrag_ViewBinding<T extends PersonForcastFrag> implements Unbinder {
    protected T target;

    @UiThread
    public PersonForcastFrag_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a description of the field, used in the error message when the view
        // is missing or of the wrong type.
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
        target.mTv_virtual_icon_count = Utils.findRequiredViewAsType(source, R.id.tv_virtual_icon_count, "field 'mTv_virtual_icon_count'", TextView.class);
        target.mTv_current_paiming = Utils.findRequiredViewAsType(source, R.id.tv_current_paiming, "field 'mTv_current_paiming'", TextView.class);
        target.mTv_correct_rate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'mTv_correct_rate'", TextView.class);
        target.mTv_paiming_prize = Utils.findRequiredViewAsType(source, R.id.tv_paiming_prize, "field 'mTv_paiming_prize'", TextView.class);
        target.mLl_not_take_part = Utils.findRequiredViewAsType(source, R.id.ll_not_take_part, "field 'mLl_not_take_part'", LinearLayout.class);
        target.mTv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'mTv_join'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks that unbind has already run, so a repeated call fails here instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentLayout = null;
        target.mTv_virtual_icon_count = null;
        target.mTv_current_paiming = null;
        target.mTv_correct_rate = null;
        target.mTv_paiming_prize = null;
        target.mLl_not_take_part = null;
        target.mTv_join = null;

        // Dropping the reference releases the fragment and marks the bindings as cleared for the
        // check above.
        this.target = null;
    }
}
