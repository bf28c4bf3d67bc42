/*
 * Binds the back button, title, MagicIndicator and ViewPager of the event screen to the activity's
 * fields and forwards back-button clicks to the no-argument onClick(); unbind clears everything
 * once. A view missing from the layout, or one of the wrong type, throws during construction.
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

public class HotEventNewActivity_ViewBinding<T extends HotEventNewActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    @UiThread
    public HotEventNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        ivBackView = view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no view, so the clicked view is not passed on; the activity's
                // own double-click check runs on top of this debounce.
                target.onClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_hot_event, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;


        // Detaching the listener releases the anonymous class that holds target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
