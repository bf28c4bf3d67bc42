/*
 * Wires every view field of the match-result row holder to its view in an inflated row, and later
 * releases those references. The constructor searches the given row for each id and assigns the
 * match, cast to the declared widget type, to the holder field of the same name. unbind sets those
 * same fields and the stored holder to null. unbind must follow construction and can succeed only
 * once, because the cleared holder reference is what marks the bindings as gone.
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

public class MatchResultRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends MatchResultRecyclerViewAdapter.SimpleAdapterViewHolder>
  implements Unbinder
{
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null is what makes a
   * second unbind throw.
   */
  protected T target;
  
  @UiThread
  public MatchResultRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup is required: a missing id or a view of another class fails construction, and the
    // quoted text names the holder field in the error message.
    target.mRlMatchResultItem = Utils.findRequiredViewAsType(view, R.id.rl_match_result_item, "field 'mRlMatchResultItem'", RelativeLayout.class);
    target.mRlMatchResultItemHead = Utils.findRequiredViewAsType(view, R.id.rl_match_result_item_head, "field 'mRlMatchResultItemHead'", RelativeLayout.class);
    target.rl_home_team = Utils.findRequiredViewAsType(view, R.id.rl_home_team, "field 'rl_home_team'", RelativeLayout.class);
    target.mIvHomeTeam = Utils.findRequiredViewAsType(view, R.id.iv_home_team_icon, "field 'mIvHomeTeam'", ImageView.class);
    target.mIvHomeTeamMatchResult = Utils.findRequiredViewAsType(view, R.id.iv_home_team_match_result, "field 'mIvHomeTeamMatchResult'", ImageView.class);
    target.mTvHomeTeamName = Utils.findRequiredViewAsType(view, R.id.tv_home_team_name, "field 'mTvHomeTeamName'", TextView.class);
    target.ll_match_info = Utils.findRequiredViewAsType(view, R.id.ll_match_info, "field 'll_match_info'", LinearLayout.class);
    target.mTvSpiritualDanceName = Utils.findRequiredViewAsType(view, R.id.tv_spiritual_dance_name, "field 'mTvSpiritualDanceName'", TextView.class);
    target.mTvMatchTime = Utils.findRequiredViewAsType(view, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(view, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.mTvHomeTeamScore = Utils.findRequiredViewAsType(view, R.id.tv_home_team_score, "field 'mTvHomeTeamScore'", TextView.class);
    target.mTvVisitingTeamScore = Utils.findRequiredViewAsType(view, R.id.tv_visiting_team_score, "field 'mTvVisitingTeamScore'", TextView.class);
    target.tv_match_statue = Utils.findRequiredViewAsType(view, R.id.tv_match_statue, "field 'tv_match_statue'", TextView.class);
    target.rl_visiting_team = Utils.findRequiredViewAsType(view, R.id.rl_visiting_team, "field 'rl_visiting_team'", RelativeLayout.class);
    target.mIvVisitingTeam = Utils.findRequiredViewAsType(view, R.id.iv_visiting_team_icon, "field 'mIvVisitingTeam'", ImageView.class);
    target.mIvVisitingTeamMatchResult = Utils.findRequiredViewAsType(view, R.id.iv_visiting_team_match_result, "field 'mIvVisitingTeamMatchResult'", ImageView.class);
    target.mTvVisitingTeamName = Utils.findRequiredViewAsType(view, R.id.tv_visiting_team_name, "field 'mTvVisitingTeamName'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Reads the holder into a local so the check and all the clearing below act on the same
    // reference.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulls exactly the seventeen fields bound in the constructor, so the holder stops referencing
    // the row's views.
    target.mRlMatchResultItem = null;
    target.mRlMatchResultItemHead = null;
    target.rl_home_team = null;
    target.mIvHomeTeam = null;
    target.mIvHomeTeamMatchResult = null;
    target.mTvHomeTeamName = null;
    target.ll_match_info = null;
    target.mTvSpiritualDanceName = null;
    target.mTvMatchTime = null;
    target.ll_score = null;
    target.mTvHomeTeamScore = null;
    target.mTvVisitingTeamScore = null;
    target.tv_match_statue = null;
    target.rl_visiting_team = null;
    target.mIvVisitingTeam = null;
    target.mIvVisitingTeamMatchResult = null;
    target.mTvVisitingTeamName = null;
    // Dropping the holder last lets a repeated unbind reach the exception above.
    this.target = null;
  }
}
