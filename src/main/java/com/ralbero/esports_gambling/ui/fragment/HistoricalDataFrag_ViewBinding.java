/*
 * Fills every view field of a HistoricalDataFrag from an inflated view and clears those fields
 * again. The constructor looks up each id under source with Utils.findRequiredViewAsType and
 * assigns the result directly to the target's field. Because that happens from another class,
 * those fields cannot be private. unbind sets the same fields and the target reference to null,
 * and a second call throws IllegalStateException. So the binding must be built after the layout
 * holding all these ids exists, and it can be unbound only once.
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
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;

public class HistoricalDataFrag_ViewBinding<T extends HistoricalDataFrag> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is kept so unbind can reach the same instance, and it
   * is set to null at the end of unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread as annotated. source must contain every id below. If a lookup throws,
   * construction stops there: earlier fields are already set and later ones stay untouched.
   */
  @UiThread
  public HistoricalDataFrag_ViewBinding(T target, View source) {
    this.target = target;

    // Each line is independent of the others, so the order of lookups carries no meaning. A new
    // binding can go anywhere, as long as unbind clears it too.
    target.mIvHomeTeamSelected = Utils.findRequiredViewAsType(source, R.id.iv_home_team_selected, "field 'mIvHomeTeamSelected'", ImageView.class);
    target.mIvHomeTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_home_team_match_result, "field 'mIvHomeTeamMatchResult'", ImageView.class);
    target.mTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'mTvHomeTeamName'", TextView.class);
    target.mTvHomeTeamWinRate = Utils.findRequiredViewAsType(source, R.id.tv_home_team_win_rate, "field 'mTvHomeTeamWinRate'", TextView.class);
    target.mTvVisitingTeamWinRate = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_win_rate, "field 'mTvVisitingTeamWinRate'", TextView.class);
    target.mTvDash = Utils.findRequiredViewAsType(source, R.id.tv_dash, "field 'mTvDash'", TextView.class);
    // Field names and ids do not always match: mTvHomeOdds reads tv_home_team_odds and
    // mTvVisitingOdds reads tv_visiting_team_odds. Search by id, not by field name, when renaming
    // views in the layout.
    target.mTvHomeOdds = Utils.findRequiredViewAsType(source, R.id.tv_home_team_odds, "field 'mTvHomeOdds'", TextView.class);
    target.mIvHomeTeamOdds = Utils.findRequiredViewAsType(source, R.id.iv_home_team_odds, "field 'mIvHomeTeamOdds'", ImageView.class);
    target.mTvVisitingOdds = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_odds, "field 'mTvVisitingOdds'", TextView.class);
    target.mIvVisitingTeamOdds = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_odds, "field 'mIvVisitingTeamOdds'", ImageView.class);
    // mLvMatchInfoDetail is bound to lvfsv_match. The class in the last argument must be the
    // view's real type or one of its supertypes, otherwise the lookup fails when binding.
    target.mLvMatchInfoDetail = Utils.findRequiredViewAsType(source, R.id.lvfsv_match, "field 'mLvMatchInfoDetail'", ListViewForScrollView.class);
    target.mLlMatchInfo = Utils.findRequiredViewAsType(source, R.id.ll_match_info, "field 'mLlMatchInfo'", LinearLayout.class);
    target.mLlScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    target.mTvSpiritualDanceName = Utils.findRequiredViewAsType(source, R.id.tv_spiritual_dance_name, "field 'mTvSpiritualDanceName'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.mTvHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_home_team_score, "field 'mTvHomeTeamScore'", TextView.class);
    target.mTvVisitingTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_score, "field 'mTvVisitingTeamScore'", TextView.class);
    target.mTvMatchStatue = Utils.findRequiredViewAsType(source, R.id.tv_match_statue, "field 'mTvMatchStatue'", TextView.class);
    target.mRlVisitingTeam = Utils.findRequiredViewAsType(source, R.id.rl_visiting_team, "field 'mRlVisitingTeam'", RelativeLayout.class);
    target.mIvVisitingTeamSelected = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_selected, "field 'mIvVisitingTeamSelected'", ImageView.class);
    target.mIvVisitingTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_match_result, "field 'mIvVisitingTeamMatchResult'", ImageView.class);
    target.mTvVisitingTeamName = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_name, "field 'mTvVisitingTeamName'", TextView.class);
    target.mRlTeamNameIcon = Utils.findRequiredViewAsType(source, R.id.rl_team_name_icon, "field 'mRlTeamNameIcon'", RelativeLayout.class);
    target.mRlHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.rl_home_team_icon, "field 'mRlHomeTeamIcon'", RelativeLayout.class);
    target.mIvHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_team_icon, "field 'mIvHomeTeamIcon'", ImageView.class);
    // Icon, selection and name views repeat in numbered sets (no suffix, 2, 3). Each number is a
    // separate id, so a layout missing any one of them fails here at bind time.
    target.mIvHomeTeamSelected2 = Utils.findRequiredViewAsType(source, R.id.iv_home_team_selected2, "field 'mIvHomeTeamSelected2'", ImageView.class);
    target.mTvHomeTeamName2 = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name2, "field 'mTvHomeTeamName2'", TextView.class);
    target.mRlVisitingTeamIcon = Utils.findRequiredViewAsType(source, R.id.rl_visiting_team_icon, "field 'mRlVisitingTeamIcon'", RelativeLayout.class);
    target.mIvVisitingTeamIcon = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_icon, "field 'mIvVisitingTeamIcon'", ImageView.class);
    target.mIvVisitingTeamSelected2 = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_selected2, "field 'mIvVisitingTeamSelected2'", ImageView.class);
    target.mTvVisitingTeamName2 = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_name2, "field 'mTvVisitingTeamName2'", TextView.class);
    // The four ListViewForScrollView fields use the mLvfv prefix while their ids use lvfsv_.
    target.mLvfvHistoricalData = Utils.findRequiredViewAsType(source, R.id.lvfsv_historical_data, "field 'mLvfvHistoricalData'", ListViewForScrollView.class);
    target.mLvfvAgainstTheRecord = Utils.findRequiredViewAsType(source, R.id.lvfsv_against_the_record, "field 'mLvfvAgainstTheRecord'", ListViewForScrollView.class);
    target.mLvfvHomeTeamRecord = Utils.findRequiredViewAsType(source, R.id.lvfsv_home_team_record, "field 'mLvfvHomeTeamRecord'", ListViewForScrollView.class);
    target.mLvfvVisitingTeamRecord = Utils.findRequiredViewAsType(source, R.id.lvfsv_visiting_team_record, "field 'mLvfvVisitingTeamRecord'", ListViewForScrollView.class);
    target.mTvTeamRanking = Utils.findRequiredViewAsType(source, R.id.tv_team_ranking, "field 'mTvTeamRanking'", TextView.class);
    // The field mLlMacth and the id ll_macth are spelled alike here; renaming only one side breaks
    // either the compile or the lookup.
    target.mLlMacth = Utils.findRequiredViewAsType(source, R.id.ll_macth, "field 'mLlMacth'", LinearLayout.class);
    // The left and right views form mirrored pairs whose ids differ only in the _left or _right
    // suffix.
    target.mTvZhanduiLeft = Utils.findRequiredViewAsType(source, R.id.tv_zhandui_left, "field 'mTvZhanduiLeft'", TextView.class);
    target.mTvTeamLeft = Utils.findRequiredViewAsType(source, R.id.tv_team_left, "field 'mTvTeamLeft'", TextView.class);
    target.mTvScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_score_left, "field 'mTvScoreLeft'", TextView.class);
    target.mTvScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_score_right, "field 'mTvScoreRight'", TextView.class);
    target.mTvZhanduiRight = Utils.findRequiredViewAsType(source, R.id.tv_zhandui_right, "field 'mTvZhanduiRight'", TextView.class);
    target.mTvTeamRight = Utils.findRequiredViewAsType(source, R.id.tv_team_right, "field 'mTvTeamRight'", TextView.class);
    target.mTvAgainstTheRecord = Utils.findRequiredViewAsType(source, R.id.tv_against_the_record, "field 'mTvAgainstTheRecord'", TextView.class);
    target.mLlAgainstTheRecord = Utils.findRequiredViewAsType(source, R.id.ll_against_the_record, "field 'mLlAgainstTheRecord'", LinearLayout.class);
    // The second and third icon sets for each team continue the numbered pattern. The visiting
    // side has no RelativeLayout counterpart to rl_home_team_icon2.
    target.mRlHomeTeamIcon2 = Utils.findRequiredViewAsType(source, R.id.rl_home_team_icon2, "field 'mRlHomeTeamIcon2'", RelativeLayout.class);
    target.mIvHomeTeamIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_home_team_icon2, "field 'mIvHomeTeamIcon2'", ImageView.class);
    target.mIvHomeTeamIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_home_team_icon3, "field 'mIvHomeTeamIcon3'", ImageView.class);
    target.mIvHomeTeamSelected3 = Utils.findRequiredViewAsType(source, R.id.iv_home_team_selected3, "field 'mIvHomeTeamSelected3'", ImageView.class);
    target.mIvVisitingTeamIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_icon2, "field 'mIvVisitingTeamIcon2'", ImageView.class);
    target.mIvVisitingTeamIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_icon3, "field 'mIvVisitingTeamIcon3'", ImageView.class);
    target.mIvVisitingTeamSelected3 = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_selected3, "field 'mIvVisitingTeamSelected3'", ImageView.class);
    // Each record section binds both a TextView (tv_*_record) and a LinearLayout (ll_*_record),
    // for the home and visiting teams.
    target.mTvHomeTeamRecord = Utils.findRequiredViewAsType(source, R.id.tv_home_team_record, "field 'mTvHomeTeamRecord'", TextView.class);
    target.mLlHomeTeamRecord = Utils.findRequiredViewAsType(source, R.id.ll_home_team_record, "field 'mLlHomeTeamRecord'", LinearLayout.class);
    target.mTvVisitingTeamRecord = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_record, "field 'mTvVisitingTeamRecord'", TextView.class);
    target.mLlVisitingTeamRecord = Utils.findRequiredViewAsType(source, R.id.ll_visiting_team_record, "field 'mLlVisitingTeamRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so any repeated call stops here with an
    // exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order they were assigned in the constructor, one for one.
    // Each one dropped releases the fragment's hold on that view.
    target.mIvHomeTeamSelected = null;
    target.mIvHomeTeamMatchResult = null;
    target.mTvHomeTeamName = null;
    target.mTvHomeTeamWinRate = null;
    target.mTvVisitingTeamWinRate = null;
    target.mTvDash = null;
    target.mTvHomeOdds = null;
    target.mIvHomeTeamOdds = null;
    target.mTvVisitingOdds = null;
    target.mIvVisitingTeamOdds = null;
    target.mLvMatchInfoDetail = null;
    target.mLlMatchInfo = null;
    target.mLlScore = null;
    target.mTvSpiritualDanceName = null;
    target.mTvMatchTime = null;
    target.mTvHomeTeamScore = null;
    target.mTvVisitingTeamScore = null;
    target.mTvMatchStatue = null;
    target.mRlVisitingTeam = null;
    target.mIvVisitingTeamSelected = null;
    target.mIvVisitingTeamMatchResult = null;
    target.mTvVisitingTeamName = null;
    target.mRlTeamNameIcon = null;
    target.mRlHomeTeamIcon = null;
    target.mIvHomeTeamIcon = null;
    target.mIvHomeTeamSelected2 = null;
    target.mTvHomeTeamName2 = null;
    target.mRlVisitingTeamIcon = null;
    target.mIvVisitingTeamIcon = null;
    target.mIvVisitingTeamSelected2 = null;
    target.mTvVisitingTeamName2 = null;
    // Any field added to the constructor must be added here too, or the fragment keeps that view
    // after unbind.
    target.mLvfvHistoricalData = null;
    target.mLvfvAgainstTheRecord = null;
    target.mLvfvHomeTeamRecord = null;
    target.mLvfvVisitingTeamRecord = null;
    target.mTvTeamRanking = null;
    target.mLlMacth = null;
    target.mTvZhanduiLeft = null;
    target.mTvTeamLeft = null;
    target.mTvScoreLeft = null;
    target.mTvScoreRight = null;
    target.mTvZhanduiRight = null;
    target.mTvTeamRight = null;
    target.mTvAgainstTheRecord = null;
    target.mLlAgainstTheRecord = null;
    target.mRlHomeTeamIcon2 = null;
    target.mIvHomeTeamIcon2 = null;
    target.mIvHomeTeamIcon3 = null;
    target.mIvHomeTeamSelected3 = null;
    target.mIvVisitingTeamIcon2 = null;
    target.mIvVisitingTeamIcon3 = null;
    target.mIvVisitingTeamSelected3 = null;
    target.mTvHomeTeamRecord = null;
    target.mLlHomeTeamRecord = null;
    target.mTvVisitingTeamRecord = null;
    target.mLlVisitingTeamRecord = null;

    // Cleared last, so the guard above trips on any later call and this binding no longer refers
    // to the fragment.
    this.target = null;
  }
}
