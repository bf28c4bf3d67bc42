/*
 * Fills AccountDetailsActivity's four view fields from the inflated layout and installs a
 * debounced back listener. On unbind it clears the fields and that listener, so the activity holds
 * no views afterwards.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds AccountDetailsActivity's title bar, tabs and pager; the back icon calls onClick().
 */
public class AccountDetailsActivity_ViewBinding<T extends AccountDetailsActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    @UiThread
    public AccountDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back view is both a field and a click target. It is looked up once, cast, and
        // remembered in viewIvBack.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The indicator and pager must exist with these exact types, or construction throws.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_account_details, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once; a repeat call throws because target has already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;

        // Detaching the listener stops a late click from calling onClick on a target whose fields
        // are gone.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        this.target = null;
    }
}
