/*
 * Connects MyPostActivity's back icon, title and content layout for ButterKnife. Back-icon clicks
 * go to target.onClick(), which takes no arguments. unbind clears those fields and the listener,
 * and a second call throws.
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

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.esports_gambling.R;

public class MyPostActivity_ViewBinding<T extends MyPostActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public MyPostActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup provides both the mIvBack field and the view the click listener is attached
    // to.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The target's onClick takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mContentLayout = null;

    // Detaches the listener before dropping the view so the view keeps no reference to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
