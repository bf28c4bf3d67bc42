/*
 * Binds the eleven row views of a bet-record item into a SimpleAdapterViewHolder, and later clears
 * them. The constructor looks up each view in the source view by its resource id, checks it
 * against the expected widget class and stores it in the matching holder field. unbind nulls those
 * same fields and then drops the target. The constructor must run before unbind, and unbind may
 * run only once, because the first call leaves no target for the next.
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

public class AccountDetailsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends AccountDetailsRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled and cleared here; it becomes null after unbind, and that is how
   * a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public AccountDetailsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view is
    // not of the given class, so a layout change that drops or retypes any of these ids fails at
    // bind time; the quoted text names the field in that error.
    target.mTvSpecificItem = Utils.findRequiredViewAsType(source, R.id.tv_specific_item, "field 'mTvSpecificItem'", TextView.class);
    target.mTvBetTeamName = Utils.findRequiredViewAsType(source, R.id.tv_bet_team_name, "field 'mTvBetTeamName'", TextView.class);
    target.mTvFightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_fight_team_name, "field 'mTvFightTeamName'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.mTvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'mTvOdds'", TextView.class);
    target.mTvBetAmount = Utils.findRequiredViewAsType(source, R.id.tv_bet_amount, "field 'mTvBetAmount'", TextView.class);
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
    // A second unbind reaches this, because the first one set target to null at its end.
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

    // Cleared last, so the guard above trips only once every field has already been nulled.
    this.target = null;
  }
}
