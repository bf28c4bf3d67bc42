/*
 * Wires each view field of the adapter's ViewHolder to its widget in an inflated list row, and
 * releases those references later. The constructor looks up every id under the source view, casts
 * it to the field's widget type and stores it on the target holder. unbind sets the same fields to
 * null and drops the target. The calls must run in that order, and unbind may run only once,
 * because a second call finds the target already cleared and throws.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class IndexMatchListViewAdapter$ViewHolder_ViewBinding<T extends IndexMatchListViewAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in. It is non-null from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each lookup is a required one: ButterKnife's findRequiredViewAsType throws if the id is
   * missing under source or the view is of a different class, and the quoted field text names the
   * culprit in the message. So the row layout must contain all 25 of these ids with matching
   * widget types.
   */
  @UiThread
  public IndexMatchListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Kept before any lookup so that unbind can later reach the same holder.
    this.target = target;

    // The target field, the layout id and the widget class are paired by hand on each line.
    // Renaming a holder field or changing its declared type means changing the matching line here
    // and in unbind.
    target.mRlMatchResultItem = Utils.findRequiredViewAsType(source, R.id.rl_match_result_item, "field 'mRlMatchResultItem'", RelativeLayout.class);
    target.mRlMatchResultItemHead = Utils.findRequiredViewAsType(source, R.id.rl_match_result_item_head, "field 'mRlMatchResultItemHead'", RelativeLayout.class);
    target.rl_home_team = Utils.findRequiredViewAsType(source, R.id.rl_home_team, "field 'rl_home_team'", RelativeLayout.class);
    target.mIvHomeTeam = Utils.findRequiredViewAsType(source, R.id.iv_home_team_icon, "field 'mIvHomeTeam'", ImageView.class);
    target.mIvHomeTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_home_team_match_result, "field 'mIvHomeTeamMatchResult'", ImageView.class);
    target.mTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'mTvHomeTeamName'", TextView.class);
    target.ll_match_info = Utils.findRequiredViewAsType(source, R.id.ll_match_info, "field 'll_match_info'", LinearLayout.class);
    target.mTvSpiritualDanceName = Utils.findRequiredViewAsType(source, R.id.tv_spiritual_dance_name, "field 'mTvSpiritualDanceName'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.mTvDash = Utils.findRequiredViewAsType(source, R.id.tv_dash, "field 'mTvDash'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.mTvHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_home_team_score, "field 'mTvHomeTeamScore'", TextView.class);
    target.mTvVisitingTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_score, "field 'mTvVisitingTeamScore'", TextView.class);
    target.mTvMatchStatue = Utils.findRequiredViewAsType(source, R.id.tv_match_statue, "field 'mTvMatchStatue'", TextView.class);
    target.rl_visiting_team = Utils.findRequiredViewAsType(source, R.id.rl_visiting_team, "field 'rl_visiting_team'", RelativeLayout.class);
    target.mIvVisitingTeam = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_icon, "field 'mIvVisitingTeam'", ImageView.class);
    target.mIvVisitingTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_match_result, "field 'mIvVisitingTeamMatchResult'", ImageView.class);
    target.mTvVisitingTeamName = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_name, "field 'mTvVisitingTeamName'", TextView.class);
    target.mIvHomeTeamOdds = Utils.findRequiredViewAsType(source, R.id.iv_home_team_odds, "field 'mIvHomeTeamOdds'", ImageView.class);
    target.mTvHomeOdds = Utils.findRequiredViewAsType(source, R.id.tv_home_team_odds, "field 'mTvHomeOdds'", TextView.class);
    target.mIvVisitingTeamOdds = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_odds, "field 'mIvVisitingTeamOdds'", ImageView.class);
    target.mTvVisitingOdds = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_odds, "field 'mTvVisitingOdds'", TextView.class);
    target.mRl_home_team_icon = Utils.findRequiredViewAsType(source, R.id.rl_home_team_icon, "field 'mRl_home_team_icon'", RelativeLayout.class);
    target.mRl_visiting_team_icon = Utils.findRequiredViewAsType(source, R.id.rl_visiting_team_icon, "field 'mRl_visiting_team_icon'", RelativeLayout.class);
    target.mIv_live = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'mIv_live'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the holder keeps its view
   * references.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The target is nulled at the end of the first call, so any
    // repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the fields the constructor set, so the holder no longer keeps the row's views
    // reachable. A field added to the constructor needs a matching line here.
    target.mRlMatchResultItem = null;
    target.mRlMatchResultItemHead = null;
    target.rl_home_team = null;
    target.mIvHomeTeam = null;
    target.mIvHomeTeamMatchResult = null;
    target.mTvHomeTeamName = null;
    target.ll_match_info = null;
    target.mTvSpiritualDanceName = null;
    target.mTvMatchTime = null;
    target.mTvDash = null;
    target.ll_score = null;
    target.mTvHomeTeamScore = null;
    target.mTvVisitingTeamScore = null;
    target.mTvMatchStatue = null;
    target.rl_visiting_team = null;
    target.mIvVisitingTeam = null;
    target.mIvVisitingTeamMatchResult = null;
    target.mTvVisitingTeamName = null;
    target.mIvHomeTeamOdds = null;
    target.mTvHomeOdds = null;
    target.mIvVisitingTeamOdds = null;
    target.mTvVisitingOdds = null;
    target.mRl_home_team_icon = null;
    target.mRl_visiting_team_icon = null;
    target.mIv_live = null;

    // Done last, after every field is cleared. This is the state the guard above checks for.
    this.target = null;
  }
}
