/*
 * Binds the back button, title, pager, background layout and tab strip of an EventsQuizzesActivity
 * to its fields, and routes debounced back-button clicks to target.onClick. Each lookup fails at
 * bind time with the quoted description if the layout lacks the id or the view has another type.
 * unbind nulls those fields, removes the back button's listener and releases the target, throwing
 * IllegalStateException on a second call.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EventsQuizzesActivity_ViewBinding<T extends EventsQuizzesActivity> implements Unbinder {
    protected T target;

    /**
     * Only the clickable back button is stored here, because it is the one view whose listener
     * unbind has to remove.
     */
    private View view2131296476;

    @UiThread
    public EventsQuizzesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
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
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_events_quizzes, "field " +
                        "'mViewPager'",
                ViewPager.class);
        target.mRl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRl_bg'",
                RelativeLayout.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_tenders,
                "field 'mMagicIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise reach the back button field after
        // it was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mViewPager = null;
        target.mRl_bg = null;
        target.mMagicIndicator = null;

        view2131296476.setOnClickListener(null);
        view2131296476 = null;

        this.target = null;
    }
}
