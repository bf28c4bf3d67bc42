/*
 * Binds and releases the 23 view fields of one row holder in the live match list. The constructor
 * looks up each view by resource id inside the row view and stores it in the matching holder
 * field. unbind then sets every one of those fields back to null and drops the holder reference.
 * The constructor must run before the holder's fields are read, and unbind can succeed only once
 * for each binding object.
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

/**
 * The class is generic over the holder type, so the same binding serves SimpleAdapterViewHolder
 * and any subclass of it. Implementing Unbinder lets callers release all views with a single
 * unbind call.
 */
public class MatchLiveRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends MatchLiveRecyclerViewAdapter.SimpleAdapterViewHolder>
        implements Unbinder {
    /**
     * This is the holder whose fields get filled. It becomes null after unbind, and that null is
     * how a repeated unbind is detected.
     */
    protected T target;

    /**
     * The source view is the row's root view, and every id below must be found inside it. The
     * annotation marks this constructor as meant for the UI thread.
     */
    @UiThread
    public MatchLiveRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
                                                                            View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view is not of the given
        // class. The quoted field name goes into that error, so a layout mismatch fails here at
        // bind time instead of as a null view later. The lookups do not depend on each other, so
        // their order does not matter.
        target.mRlMatchResultItem = Utils.findRequiredViewAsType(source, R.id.rl_match_result_item, "field 'mRlMatchResultItem'", RelativeLayout.class);
        target.mRlMatchResultItemHead = Utils.findRequiredViewAsType(source, R.id.rl_match_result_item_head, "field 'mRlMatchResultItemHead'", RelativeLayout.class);
        target.rl_home_team = Utils.findRequiredViewAsType(source, R.id.rl_home_team, "field 'rl_home_team'", RelativeLayout.class);
        target.mIvHomeTeam = Utils.findRequiredViewAsType(source, R.id.iv_home_team_icon, "field 'mIvHomeTeam'", ImageView.class);
        target.mIvHomeTeamSelected = Utils.findRequiredViewAsType(source, R.id.iv_home_team_selected, "field 'mIvHomeTeamSelected'", ImageView.class);
        target.mIvHomeTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_home_team_match_result, "field 'mIvHomeTeamMatchResult'", ImageView.class);
        target.mTvHomeTeamName = Utils.findRequiredViewAsType(source, R.id.tv_home_team_name, "field 'mTvHomeTeamName'", TextView.class);
        target.ll_match_info = Utils.findRequiredViewAsType(source, R.id.ll_match_info, "field 'll_match_info'", LinearLayout.class);
        target.mTvSpiritualDanceName = Utils.findRequiredViewAsType(source, R.id.tv_spiritual_dance_name, "field 'mTvSpiritualDanceName'", TextView.class);
        target.mTvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
        target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
        target.mTvHomeTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_home_team_score, "field 'mTvHomeTeamScore'", TextView.class);
        target.mTvVisitingTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_score, "field 'mTvVisitingTeamScore'", TextView.class);
        target.mTvMatchStatue = Utils.findRequiredViewAsType(source, R.id.tv_match_statue, "field 'mTvMatchStatue'", TextView.class);
        target.rl_visiting_team = Utils.findRequiredViewAsType(source, R.id.rl_visiting_team, "field 'rl_visiting_team'", RelativeLayout.class);
        target.mIvVisitingTeam = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_icon, "field 'mIvVisitingTeam'", ImageView.class);
        target.mIvVisitingTeamSelected = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_selected, "field 'mIvVisitingTeamSelected'", ImageView.class);
        target.mIvVisitingTeamMatchResult = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_match_result, "field 'mIvVisitingTeamMatchResult'", ImageView.class);
        target.mTvVisitingTeamName = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_name, "field 'mTvVisitingTeamName'", TextView.class);
        target.mIvHomeTeamOdds = Utils.findRequiredViewAsType(source, R.id.iv_home_team_odds, "field 'mIvHomeTeamOdds'", ImageView.class);
        target.mTvHomeOdds = Utils.findRequiredViewAsType(source, R.id.tv_home_team_odds, "field 'mTvHomeOdds'", TextView.class);
        target.mIvVisitingTeamOdds = Utils.findRequiredViewAsType(source, R.id.iv_visiting_team_odds, "field 'mIvVisitingTeamOdds'", ImageView.class);
        target.mTvVisitingOdds = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_odds, "field 'mTvVisitingOdds'", TextView.class);
    }

    /**
     * A subclass that overrides unbind must call this method, or the fields below stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is nulled here, so the holder no longer
        // references any view from the row.
        target.mRlMatchResultItem = null;
        target.mRlMatchResultItemHead = null;
        target.rl_home_team = null;
        target.mIvHomeTeam = null;
        target.mIvHomeTeamSelected = null;
        target.mIvHomeTeamMatchResult = null;
        target.mTvHomeTeamName = null;
        target.ll_match_info = null;
        target.mTvSpiritualDanceName = null;
        target.mTvMatchTime = null;
        target.ll_score = null;
        target.mTvHomeTeamScore = null;
        target.mTvVisitingTeamScore = null;
        target.mTvMatchStatue = null;
        target.rl_visiting_team = null;
        target.mIvVisitingTeam = null;
        target.mIvVisitingTeamSelected = null;
        target.mIvVisitingTeamMatchResult = null;
        target.mTvVisitingTeamName = null;
        target.mIvHomeTeamOdds = null;
        target.mTvHomeOdds = null;
        target.mIvVisitingTeamOdds = null;
        target.mTvVisitingOdds = null;

        // Clearing the reference marks this binding as used up and makes any later unbind throw.
        this.target = null;
    }
}
