/*
 * Connects a PlayMethodActivity to its inflated layout: the constructor looks up the back icon,
 * title text and guide ViewPager under the given source view and stores them in the activity's
 * fields, and unbind reverses that. The constructor must run before the activity touches those
 * fields, and unbind may run only once per binding.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class PlayMethodActivity_ViewBinding<T extends PlayMethodActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener that the constructor installs on the back
     * icon.
     */
    private View ivBackView;

    @UiThread
    public PlayMethodActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // Clicks on the back icon are forwarded to the activity's onClick with the clicked view,
        // and the debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mVp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVp_guide'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mVp_guide = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
