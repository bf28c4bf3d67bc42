/*
 * Connects each view field of a match-row holder to the view with the matching ID inside the row,
 * and later clears those fields. The constructor looks up each view by ID, checks that it has the
 * expected widget type and stores it in the holder. unbind() sets all of those fields back to null
 * and drops its reference to the holder. After that, the binding is spent, and a second unbind()
 * throws.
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

/**
 * The type parameter is bounded by the holder class, so the bound fields can be written directly
 * on target.
 */
public class MatchScheduleRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends MatchScheduleRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; becoming null is the only sign that unbind() has already
   * run.
   */
  protected T target;

  /**
   * Must run on the main thread; each lookup throws if the ID is absent from source or the view is
   * not of the requested class.
   */
  @UiThread
  public MatchScheduleRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the exception message if a lookup fails. A failure
    // aborts the constructor, but fields assigned before it stay set.
    target.mRlMatchResultItem = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.rl_match_result_item, "field 'mRlMatchResultItem'", RelativeLayout.class);
    target.mRlMatchResultItemHead = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.rl_match_result_item_head, "field 'mRlMatchResultItemHead'", RelativeLayout.class);
    target.rl_home_team = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.rl_home_team, "field 'rl_home_team'", RelativeLayout.class);
    target.mIvHomeTeam = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.iv_home_team_icon, "field 'mIvHomeTeam'", ImageView.class);
    target.mIvHomeTeamMatchResult = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.iv_home_team_match_result, "field 'mIvHomeTeamMatchResult'", ImageView.class);
    target.mTvHomeTeamName = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.tv_home_team_name, "field 'mTvHomeTeamName'", TextView.class);
    target.ll_match_info = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.ll_match_info, "field 'll_match_info'", LinearLayout.class);
    target.mTvSpiritualDanceName = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.tv_spiritual_dance_name, "field 'mTvSpiritualDanceName'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.mTvDash = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.tv_dash, "field 'mTvDash'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.mTvHomeTeamScore = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.tv_home_team_score, "field 'mTvHomeTeamScore'", TextView.class);
    target.mTvVisitingTeamScore = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.tv_visiting_team_score, "field 'mTvVisitingTeamScore'", TextView.class);
    target.mTvMatchStatue = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.tv_match_statue, "field 'mTvMatchStatue'", TextView.class);
    target.rl_visiting_team = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.rl_visiting_team, "field 'rl_visiting_team'", RelativeLayout.class);
    target.mIvVisitingTeam = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.iv_visiting_team_icon, "field 'mIvVisitingTeam'", ImageView.class);
    target.mIvVisitingTeamMatchResult = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.iv_visiting_team_match_result, "field 'mIvVisitingTeamMatchResult'", ImageView.class);
    target.mTvVisitingTeamName = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.tv_visiting_team_name, "field 'mTvVisitingTeamName'", TextView.class);
    target.mIvHomeTeamOdds = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.iv_home_team_odds, "field 'mIvHomeTeamOdds'", ImageView.class);
    target.mTvHomeOdds = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.tv_home_team_odds, "field 'mTvHomeOdds'", TextView.class);
    target.mIvVisitingTeamOdds = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.iv_visiting_team_odds, "field 'mIvVisitingTeamOdds'", ImageView.class);
    target.mTvVisitingOdds = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.tv_visiting_team_odds, "field 'mTvVisitingOdds'", TextView.class);
    // These two icon containers are the ones the adapter gives a prize background for the winner
    // of a finished match.
    target.mRl_home_team_icon = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.rl_home_team_icon, "field 'mRl_home_team_icon'", RelativeLayout.class);
    target.mRl_visiting_team_icon = Utils.findRequiredViewAsType(source, com.ralbero.esports_gambling.R.id.rl_visiting_team_icon, "field 'mRl_visiting_team_icon'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call the superclass version, or the fields here are never
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, because target is cleared at the very end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each reference lets the views be garbage-collected even if the holder itself
    // outlives the row.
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

    // Cleared last, so any later call fails at the null check above instead of touching the holder
    // again.
    this.target = null;
  }
}
