/*
 * Binds the back button, title and reward list of a DailyBonusActivity to their fields, and routes
 * back clicks through a debouncing listener to target.onClick. unbind reverses this: it nulls the
 * fields, detaches the back button's listener and marks the binding as released, throwing if it is
 * called again.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.esports_gambling.R;

public class DailyBonusActivity_ViewBinding<T extends DailyBonusActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the back button's listener.
     */
    private View view2131296476;

    @UiThread
    public DailyBonusActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the layout lacks this id, so a layout change
        // without a matching view fails as soon as the activity binds.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                TextView.class);
        target.mXrlvDailyBonusList = Utils.findRequiredViewAsType(source, R.id.xrlv_daily_rewards,
                "field 'mXrlvDailyBonusList'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mXrlvDailyBonusList = null;

        view2131296476.setOnClickListener(null);
        view2131296476 = null;

        this.target = null;
    }
}
