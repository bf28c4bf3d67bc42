/*
 * Connects MallFrag's annotated fields to views in its layout and routes clicks on the six
 * shortcut views to MallFrag.onClick. The constructor must run on the UI thread before the
 * fragment touches any bound field. unbind later nulls every field and detaches each listener,
 * which lets the views and the fragment be released. The lookups here must match MallFrag's
 * @BindView and @OnClick ids, since each one writes a named field directly.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.esports_gambling.R;

/**
 * T lets the same binding serve MallFrag and any subclass of it.
 */
public class MallFrag_ViewBinding<T extends MallFrag> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept apart from the fragment's fields so unbind can still detach its
   * listener after those fields are nulled.
   */
  private View tvRechargeView;
  private View llExchangeView;
  private View llAddressManagerView;
  private View tvDota2MoreView;
  private View tvLolMoreView;
  private View tvBlackTechnologyMoreView;

  @UiThread
  public MallFrag_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    View view;
    // The description names both the field and the onClick method, so an error message points at
    // both uses of this id.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onClick'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    tvRechargeView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its re-enable post, so a fast double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange, "field 'mLlExchange' and method 'onClick'");
    target.mLlExchange = Utils.castView(view, R.id.ll_exchange, "field 'mLlExchange'", LinearLayout.class);
    llExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_manager, "field 'mLlAddressManager' and method 'onClick'");
    target.mLlAddressManager = Utils.castView(view, R.id.ll_address_manager, "field 'mLlAddressManager'", LinearLayout.class);
    llAddressManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    // The exchange record row is bound but gets no listener, because its id is not in MallFrag's
    // @OnClick list.
    target.mRlExchangeRecord = Utils.findRequiredViewAsType(source, R.id.rl_exchange_record, "field 'mRlExchangeRecord'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dota2_more, "field 'mTvDota2More' and method 'onClick'");
    target.mTvDota2More = Utils.castView(view, R.id.tv_dota2_more, "field 'mTvDota2More'", TextView.class);
    tvDota2MoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    // The three lists are bound without listeners; only xrlv_dota2 receives an adapter in
    // MallFrag.
    target.mXrlvDota2 = Utils.findRequiredViewAsType(source, R.id.xrlv_dota2, "field 'mXrlvDota2'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_lol_more, "field 'mTvLolMore' and method 'onClick'");
    target.mTvLolMore = Utils.castView(view, R.id.tv_lol_more, "field 'mTvLolMore'", TextView.class);
    tvLolMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    target.mXrlvLol = Utils.findRequiredViewAsType(source, R.id.xrlv_lol, "field 'mXrlvLol'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_black_technology_more, "field 'mTvBlackTechnologyMore' and method 'onClick'");
    target.mTvBlackTechnologyMore = Utils.castView(view, R.id.tv_black_technology_more, "field 'mTvBlackTechnologyMore'", TextView.class);
    tvBlackTechnologyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.onClick(v);
      }
    });
    target.mXrlvBlackTechnology = Utils.findRequiredViewAsType(source, R.id.xrlv_black_technology, "field 'mXrlvBlackTechnology'", XRecyclerView.class);
  }

  /**
   * Must run once, after the fragment is done with its views; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Any MallFrag code that runs after this point finds these view fields null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvHeadPortrait = null;
    target.mTvUserName = null;
    target.mTvBalance = null;
    target.tv_recharge = null;
    target.mLlExchange = null;
    target.mLlAddressManager = null;
    target.mRlExchangeRecord = null;
    target.mTvDota2More = null;
    target.mXrlvDota2 = null;
    target.mTvLolMore = null;
    target.mXrlvLol = null;
    target.mTvBlackTechnologyMore = null;
    target.mXrlvBlackTechnology = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the fragment reachable.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    llExchangeView.setOnClickListener(null);
    llExchangeView = null;
    llAddressManagerView.setOnClickListener(null);
    llAddressManagerView = null;
    tvDota2MoreView.setOnClickListener(null);
    tvDota2MoreView = null;
    tvLolMoreView.setOnClickListener(null);
    tvLolMoreView = null;
    tvBlackTechnologyMoreView.setOnClickListener(null);
    tvBlackTechnologyMoreView = null;

    this.target = null;
  }
}
