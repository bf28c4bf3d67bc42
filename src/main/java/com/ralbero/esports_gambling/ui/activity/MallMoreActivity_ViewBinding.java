/*
 * Binds MallMoreActivity's back arrow, title, balance, recharge button and content layout into its
 * fields, and sends back and recharge taps to its onClick. That method switches on the view id to
 * decide between finishing and opening the recharge page. Unbind reverses the constructor: it
 * nulls the fields, detaches the two listeners and clears the target so a repeat call throws.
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

public class MallMoreActivity_ViewBinding<T extends MallMoreActivity> implements Unbinder {
  protected T target;

  private View mIvBackView;

  private View mTvRechargeView;

  @UiThread
  public MallMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is also kept in mIvBackView because unbind nulls the target's field before it
    // removes the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    mTvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // MallMoreActivity's initData reads mContentLayout without a null check, so this lookup must
    // succeed.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvBalance = null;
    target.mTvRecharge = null;
    target.mContentLayout = null;

    // Listeners are detached through the kept views, since the target's fields were already nulled
    // above.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvRechargeView.setOnClickListener(null);
    mTvRechargeView = null;

    this.target = null;
  }
}
