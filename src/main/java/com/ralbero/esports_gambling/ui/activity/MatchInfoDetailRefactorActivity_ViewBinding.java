/*
 * Connects a MatchInfoDetailRefactorActivity to the views of its layout. The constructor looks up
 * each required view under the source view by id, casts it to the field's type and stores it in a
 * field of the target. For four views (back, share, shopping list and to-top) it also installs a
 * debouncing click listener that forwards the click to the target's onClic. unbind runs once after
 * the constructor: it nulls every field it set, detaches the four listeners and drops the target,
 * so a second call throws IllegalStateException.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over the activity type so the binding accepts subclasses of the activity too; the fields
 * it writes are assigned directly, so they must be visible from this package.
 */
public class MatchInfoDetailRefactorActivity_ViewBinding<T extends MatchInfoDetailRefactorActivity> implements Unbinder {
  /**
   * Held so unbind can clear the target's fields; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * The four clickable views are kept here apart from the target's fields, because unbind nulls
   * those fields before it removes the listeners and needs these references to reach the views.
   */
  private View viewIvBack;

  private View viewIvShare;

  private View viewRlShoppingList;

  private View viewIvToTop;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is missing under source, Utils
   * throws an IllegalStateException whose message uses the description string, so the layout must
   * contain every id bound here.
   */
  @UiThread
  public MatchInfoDetailRefactorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once, cast into the target field, kept in its
    // own field, then given a listener.
    View view;
    // The description names both the field and the handler, so a missing-view error says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClic'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap reaches onClic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same target method and pass the clicked view.
        target.onClic(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvPredictiveGuidance' and method 'onClic'");
    target.mIvPredictiveGuidance = Utils.castView(view, R.id.iv_share, "field 'mIvPredictiveGuidance'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClic(v);
      }
    });
    // Plain fields are found and cast in one call, with no listener and no kept reference, so
    // unbind only has to null them.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_tenders, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_match_info_details, "field 'mViewPager'", ViewPager.class);
    target.mRlHomeTeam = Utils.findRequiredViewAsType(source, R.id.rl_home_team, "field 'mRlHomeTeam'", RelativeLayout.class);
    target.mRlHomeTeamIcon = Utils.findRequiredViewAsType(source, R.id.rl_home_team_icon, "field 'mRlHomeTeamIcon'", RelativeLayout.class);
    target.mIvHomeTeam = Utils.findRequiredViewAsType(source, R.id.iv_home_team_icon, "field 'mIvHomeTeam'", ImageView.class);
    target.mIvHomeTeamSelected = Utils.findRequiredViewAsType(source, R.id.iv_home_team_selected, "field 'mIvHomeTeamSelected'", ImageView.class);
    target.mIvHomeTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_home_team_match_result, "field 'mIvHomeTeamMatchResult'", ImageView.class);
    target.mTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'mTvHomeTeamName'", TextView.class);
    target.mIvLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'mIvLive'", ImageView.class);
    target.mTvDash = Utils.findRequiredViewAsType(source, R.id.tv_dash, "field 'mTvDash'", TextView.class);
    target.mTvHomeOdds = Utils.findRequiredViewAsType(source, R.id.tv_home_team_odds, "field 'mTvHomeOdds'", TextView.class);
    target.mIvHomeTeamOdds = Utils.findRequiredViewAsType(source, R.id.iv_home_team_odds, "field 'mIvHomeTeamOdds'", ImageView.class);
    target.mTvVisitingOdds = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_odds, "field 'mTvVisitingOdds'", TextView.class);
    target.mIvVisitingTeamOdds = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_odds, "field 'mIvVisitingTeamOdds'", ImageView.class);
    // ListViewForScrollView is the project's own list type; if the layout declares another view
    // class under lvfsv_match, the cast fails with an exception that names the field.
    target.mLvfsv_match = Utils.findRequiredViewAsType(source, R.id.lvfsv_match, "field 'mLvfsv_match'", ListViewForScrollView.class);
    target.mLlMatchInfo = Utils.findRequiredViewAsType(source, R.id.ll_match_info, "field 'mLlMatchInfo'", LinearLayout.class);
    target.mLlScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'mLlScore'", LinearLayout.class);
    target.mTvSpiritualDanceName = Utils.findRequiredViewAsType(source, R.id.tv_spiritual_dance_name, "field 'mTvSpiritualDanceName'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.mTvHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_home_team_score, "field 'mTvHomeTeamScore'", TextView.class);
    target.mTvVisitingTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_score, "field 'mTvVisitingTeamScore'", TextView.class);
    target.mTvMatchStatue = Utils.findRequiredViewAsType(source, R.id.tv_match_statue, "field 'mTvMatchStatue'", TextView.class);
    target.mRlVisitingTeam = Utils.findRequiredViewAsType(source, R.id.rl_visiting_team, "field 'mRlVisitingTeam'", RelativeLayout.class);
    target.mRlVisitingTeamIcon = Utils.findRequiredViewAsType(source, R.id.rl_visiting_team_icon, "field 'mRlVisitingTeamIcon'", RelativeLayout.class);
    target.mIvVisitingTeam = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_icon, "field 'mIvVisitingTeam'", ImageView.class);
    target.mIvVisitingTeamSelected = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_selected, "field 'mIvVisitingTeamSelected'", ImageView.class);
    target.mIvVisitingTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_match_result, "field 'mIvVisitingTeamMatchResult'", ImageView.class);
    target.mTvVisitingTeamName = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_name, "field 'mTvVisitingTeamName'", TextView.class);
    // The shopping list row follows the same find, cast, keep and listen sequence as the back and
    // share icons.
    view = Utils.findRequiredView(source, R.id.rl_shopping_list, "field 'mRlShoppingList' and method 'onClic'");
    target.mRlShoppingList = Utils.castView(view, R.id.rl_shopping_list, "field 'mRlShoppingList'", RelativeLayout.class);
    viewRlShoppingList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClic(v);
      }
    });
    target.mRlPointYellow = Utils.findRequiredViewAsType(source, R.id.rl_point_yellow, "field 'mRlPointYellow'", RelativeLayout.class);
    target.mIvPointYellow = Utils.findRequiredViewAsType(source, R.id.iv_point_yellow, "field 'mIvPointYellow'", ImageView.class);
    // The to-top icon is the last of the four clickable views, bound the same way.
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'mIvToTop' and method 'onClic'");
    target.mIvToTop = Utils.castView(view, R.id.iv_to_top, "field 'mIvToTop'", ImageView.class);
    viewIvToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClic(v);
      }
    });
    target.mTvListNum = Utils.findRequiredViewAsType(source, R.id.tv_list_num, "field 'mTvListNum'", TextView.class);
    // The progress bar is the last binding; any earlier failed lookup stops the constructor before
    // this point, leaving the remaining fields unset.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  /**
   * The order matters: target fields are cleared first, then listeners are removed through the
   * kept views, then the target is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's references to its views; the activity must not use these fields
    // after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.mIvPredictiveGuidance = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mRlHomeTeam = null;
    target.mRlHomeTeamIcon = null;
    target.mIvHomeTeam = null;
    target.mIvHomeTeamSelected = null;
    target.mIvHomeTeamMatchResult = null;
    target.mTvHomeTeamName = null;
    target.mIvLive = null;
    target.mTvDash = null;
    target.mTvHomeOdds = null;
    target.mIvHomeTeamOdds = null;
    target.mTvVisitingOdds = null;
    target.mIvVisitingTeamOdds = null;
    target.mLvfsv_match = null;
    target.mLlMatchInfo = null;
    target.mLlScore = null;
    target.mTvSpiritualDanceName = null;
    target.mTvMatchTime = null;
    target.mTvHomeTeamScore = null;
    target.mTvVisitingTeamScore = null;
    target.mTvMatchStatue = null;
    target.mRlVisitingTeam = null;
    target.mRlVisitingTeamIcon = null;
    target.mIvVisitingTeam = null;
    target.mIvVisitingTeamSelected = null;
    target.mIvVisitingTeamMatchResult = null;
    target.mTvVisitingTeamName = null;
    target.mRlShoppingList = null;
    target.mRlPointYellow = null;
    target.mIvPointYellow = null;
    target.mIvToTop = null;
    target.mTvListNum = null;
    target.mProgressBar = null;

    // Listeners are detached through the kept references because the target's fields were nulled
    // above. Otherwise the anonymous listeners, which capture target, would stay attached to the
    // views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewRlShoppingList.setOnClickListener(null);
    viewRlShoppingList = null;
    viewIvToTop.setOnClickListener(null);
    viewIvToTop = null;

    // The last step marks the binding as cleared for the guard at the top.
    this.target = null;
  }
}
