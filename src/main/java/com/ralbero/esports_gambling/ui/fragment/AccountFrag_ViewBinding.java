/*
 * Binds the views of an account screen's layout into fields of an AccountFrag and routes taps on
 * seven of them to its onClick. The constructor looks up each view id under the given root view,
 * casts it and stores it in the target, and keeps its own handle on every clickable view. unbind
 * reverses this: it nulls the target's fields, detaches the click listeners and drops the target.
 * It must come after the constructor and may run once per binding instance.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.CountDownTimerView;
import com.ralbero.esports_gambling.customview.GridViewForScrollView;

/**
 * Uses ButterKnife's Unbinder contract, so the owner keeps the returned instance and calls unbind
 * when its views are torn down.
 */
public class AccountFrag_ViewBinding<T extends AccountFrag> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the "already cleared" marker.
   */
  protected T target;

  /**
   * Handles are kept only for views given a listener, because unbind needs them to remove it;
   * views bound without a listener get no handle here.
   */
  private View viewIvHeadPortrait;

  private View viewTvUserName;

  private View viewLlRecharge;

  private View viewTvSignIn;

  private View viewLlGuazi;

  private View viewLlGuapi;

  private View viewIvSetting;

  @UiThread
  public AccountFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, naming the field and method that
    // wanted the view when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'onClick'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    viewIvHeadPortrait = view;
    // Every listener forwards to the same target.onClick, so that method must tell the views apart
    // by the id of v; the debouncing base class drops further clicks until the main thread
    // re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; it is used for views that get no
    // listener.
    target.mIvHeadPortraitFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait_frame, "field 'mIvHeadPortraitFrame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'onClick'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    viewTvUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlGodBeanTImeLeft = Utils.findRequiredViewAsType(source, R.id.ll_god_bean_time_left, "field 'mLlGodBeanTImeLeft'", LinearLayout.class);
    target.mCdtvGodBeanTimeLeft = Utils.findRequiredViewAsType(source, R.id.cdtv_god_bean_time_left, "field 'mCdtvGodBeanTimeLeft'", CountDownTimerView.class);
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'mLlRecharge' and method 'onClick'");
    target.mLlRecharge = Utils.castView(view, R.id.ll_recharge, "field 'mLlRecharge'", LinearLayout.class);
    viewLlRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvLimitBalance = Utils.findRequiredViewAsType(source, R.id.tv_limit_balance, "field 'mTvLimitBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'mTvSignIn' and method 'onClick'");
    target.mTvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    viewTvSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Like the views above, this one is both stored in a target field and wired to onClick, so
    // unbind clears it in both places.
    view = Utils.findRequiredView(source, R.id.ll_guazi, "field 'mLl_guazi' and method 'onClick'");
    target.mLl_guazi = Utils.castView(view, R.id.ll_guazi, "field 'mLl_guazi'", LinearLayout.class);
    viewLlGuazi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guapi, "field 'mLl_guapi' and method 'onClick'");
    target.mLl_guapi = Utils.castView(view, R.id.ll_guapi, "field 'mLl_guapi'", LinearLayout.class);
    viewLlGuapi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIv_setting' and method 'onClick'");
    target.mIv_setting = Utils.castView(view, R.id.iv_setting, "field 'mIv_setting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The swipe layout and grid get no listener here, so any refresh or item handling must be set
    // up by the fragment itself.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mGv_item = Utils.findRequiredViewAsType(source, R.id.gv_item, "field 'mGv_item'", GridViewForScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeadPortrait = null;
    target.mIvHeadPortraitFrame = null;
    target.mTvUserName = null;
    target.mLlGodBeanTImeLeft = null;
    target.mCdtvGodBeanTimeLeft = null;
    target.mLlRecharge = null;
    target.mTvBalance = null;
    target.mTvLimitBalance = null;
    target.mTvSignIn = null;
    target.mTvVersion = null;
    target.mLl_guazi = null;
    target.mLl_guapi = null;
    target.mIv_setting = null;
    target.mSwipeLayout = null;
    target.mGv_item = null;

    // Each listener holds the target, so removing it stops these views from keeping the fragment
    // reachable after unbind.
    viewIvHeadPortrait.setOnClickListener(null);
    viewIvHeadPortrait = null;
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
    viewLlRecharge.setOnClickListener(null);
    viewLlRecharge = null;
    viewTvSignIn.setOnClickListener(null);
    viewTvSignIn = null;
    viewLlGuazi.setOnClickListener(null);
    viewLlGuazi = null;
    viewLlGuapi.setOnClickListener(null);
    viewLlGuapi = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;

    // Setting target to null is what makes any later unbind call throw.
    this.target = null;
  }
}
