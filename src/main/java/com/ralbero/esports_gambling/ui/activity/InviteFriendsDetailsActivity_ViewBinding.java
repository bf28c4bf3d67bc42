/*
 * Binds the invite-details activity to its layout. It looks up the back icon, title and content
 * layout by id and stores them in the activity's fields. Back-icon clicks go to the activity's
 * onClick through a debouncing listener. unbind sets those fields to null, removes the click
 * listener and drops the activity, so a second call throws.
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

public class InviteFriendsDetailsActivity_ViewBinding<T extends InviteFriendsDetailsActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public InviteFriendsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method that need this view, for the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mContentLayout = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
