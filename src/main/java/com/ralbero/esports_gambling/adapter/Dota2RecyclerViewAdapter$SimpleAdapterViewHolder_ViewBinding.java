/*
 * Connects the eleven views of a bet-record row to a
 * Dota2RecyclerViewAdapter.SimpleAdapterViewHolder and clears them again. The constructor resolves
 * each id against the inflated row and assigns the holder field of the same name. unbind nulls
 * every one of those fields and then drops the target.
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

public class Dota2RecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends Dota2RecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Dota2RecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, and the
    // quoted field name appears in the message. A row layout that lacks any of these ids therefore
    // cannot be bound.
    target.mTvSpecificItem = Utils.findRequiredViewAsType(source, R.id.tv_specific_item, "field 'mTvSpecificItem'", TextView.class);
    target.mTvBetTeamName = Utils.findRequiredViewAsType(source, R.id.tv_bet_team_name, "field 'mTvBetTeamName'", TextView.class);
    target.mTvFightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_fight_team_name, "field 'mTvFightTeamName'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.mTvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'mTvOdds'", TextView.class);
    target.mTvBetAmount = Utils.findRequiredViewAsType(source, R.id.tv_bet_amount, "field 'mTvBetAmount'", TextView.class);
    // This is the only ImageView in the row; the adapter sets its icon according to the bet
    // status.
    target.mIvMatchStatue = Utils.findRequiredViewAsType(source, R.id.iv_match_statue, "field 'mIvMatchStatue'", ImageView.class);
    target.mTvProfitDescription = Utils.findRequiredViewAsType(source, R.id.tv_profit_description, "field 'mTvProfitDescription'", TextView.class);
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    target.mTvMatchItem = Utils.findRequiredViewAsType(source, R.id.tv_match_item, "field 'mTvMatchItem'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end of unbind, so calling unbind twice fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSpecificItem = null;
    target.mTvBetTeamName = null;
    target.mTvFightTeamName = null;
    target.mTvMatchTime = null;
    target.mTvOdds = null;
    target.mTvBetAmount = null;
    target.mIvMatchStatue = null;
    target.mTvProfitDescription = null;
    target.mTvProfit = null;
    target.mTvMatchItem = null;
    target.mTvCancel = null;

    this.target = null;
  }
}
