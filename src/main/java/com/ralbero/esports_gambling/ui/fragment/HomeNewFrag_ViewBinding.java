/*
 * Assigns seven HomeNewFrag view fields from the views with ids iv_head, tv_username, fl_empty,
 * iv_service, tv_change, swipeLayout and ll_scroll under a root view, and nulls the same seven on
 * unbind. The constructor and unbind list the fields in the same order. A field added to one must
 * also be added to the other, or it keeps a view reference after unbinding.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class HomeNewFrag_ViewBinding<T extends HomeNewFrag> implements Unbinder {
    protected T target;

    @UiThread
    public HomeNewFrag_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once when the view is absent or of another type, so the layout must
        // contain all seven ids.
        target.mIv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIv_head'", ImageView.class);
        target.mTv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTv_username'", TextView.class);

        target.mFl_empty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFl_empty'", FrameLayout.class);
        target.mIv_service = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'mIv_service'", ImageView.class);
        target.mTv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTv_change'", TextView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.ll_scroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'll_scroll'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target check makes a repeated unbind fail loudly rather than pass without effect.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIv_head = null;
        target.mTv_username = null;

        target.mFl_empty = null;
        target.mIv_service = null;
        target.mTv_change = null;
        target.mSwipeLayout = null;
        target.ll_scroll = null;

        this.target = null;
    }
}
