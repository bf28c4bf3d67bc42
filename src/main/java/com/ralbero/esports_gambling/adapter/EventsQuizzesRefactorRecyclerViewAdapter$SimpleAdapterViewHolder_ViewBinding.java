/*
 * Binds the fifteen views of a row in EventsQuizzesRefactorRecyclerViewAdapter to the fields of
 * its SimpleAdapterViewHolder, and releases them again. The constructor looks up each view by
 * resource ID in the row view and assigns it to the holder. unbind clears those fields and the
 * stored holder. A binding is unbound once, after construction, and a second unbind throws.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class EventsQuizzesRefactorRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends EventsQuizzesRefactorRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  protected T target;

  @UiThread
  public EventsQuizzesRefactorRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Every lookup is required and typed. A row layout that lacks one of these IDs, or holds a
    // different widget class under one, makes construction throw with the quoted field name in the
    // message.
    target.mTvOddTitle = Utils.findRequiredViewAsType(source, R.id.tv_odd_title, "field 'mTvOddTitle'", TextView.class);
    target.mTvOddValue = Utils.findRequiredViewAsType(source, R.id.tv_odd_value, "field 'mTvOddValue'", TextView.class);
    target.mTvMarketName = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'mTvMarketName'", TextView.class);
    target.mTv_tournament_name_and_state = Utils.findRequiredViewAsType(source, R.id.tv_tournament_name_and_state, "field 'mTv_tournament_name_and_state'", TextView.class);
    target.mTvHomeTeams = Utils.findRequiredViewAsType(source, R.id.tv_home_team, "field 'mTvHomeTeams'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvVisitingTeams = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team, "field 'mTvVisitingTeams'", TextView.class);
    target.mTvLeaguesName = Utils.findRequiredViewAsType(source, R.id.tv_leagues_name, "field 'mTvLeaguesName'", TextView.class);
    target.mTvBetTime = Utils.findRequiredViewAsType(source, R.id.tv_bet_time, "field 'mTvBetTime'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvBetAmount = Utils.findRequiredViewAsType(source, R.id.tv_bet_amount, "field 'mTvBetAmount'", TextView.class);
    target.mTvOddStatus = Utils.findRequiredViewAsType(source, R.id.tv_odd_status, "field 'mTvOddStatus'", TextView.class);
    // Two separate ImageViews, iv_odd_status and iv_odd_status1, are bound here. The adapter shows
    // one or the other depending on the bet status.
    target.mIvOddStatus = Utils.findRequiredViewAsType(source, R.id.iv_odd_status, "field 'mIvOddStatus'", ImageView.class);
    target.mIvOddStatus1 = Utils.findRequiredViewAsType(source, R.id.iv_odd_status1, "field 'mIvOddStatus1'", ImageView.class);
    target.mTvEarnProfit = Utils.findRequiredViewAsType(source, R.id.tv_earn_profit, "field 'mTvEarnProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the holder's references to the row's views.
    target.mTvOddTitle = null;
    target.mTvOddValue = null;
    target.mTvMarketName = null;
    target.mTv_tournament_name_and_state = null;
    target.mTvHomeTeams = null;
    target.mTvScore = null;
    target.mTvVisitingTeams = null;
    target.mTvLeaguesName = null;
    target.mTvBetTime = null;
    target.mTvOrderNo = null;
    target.mTvBetAmount = null;
    target.mTvOddStatus = null;
    target.mIvOddStatus = null;
    target.mIvOddStatus1 = null;
    target.mTvEarnProfit = null;

    this.target = null;
  }
}
