/*
 * Looks up the ten views of a team match-history row by ID and stores them on a
 * TeamInfoListViewAdapter.ViewHolder, then clears them again on unbind(). The constructor needs a
 * source view whose layout holds every listed ID. unbind() succeeds once, after which the holder's
 * fields are null and a further call throws.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class TeamInfoListViewAdapter$ViewHolder_ViewBinding<T extends TeamInfoListViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamInfoListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its ID is missing from the source or the view has another class,
        // so a construction that returns normally has set every field.
        target.mIv_win_lose_state = Utils.findRequiredViewAsType(source, R.id.iv_win_lose_state, "field 'mIv_win_lose_state'", ImageView.class);
        target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
        target.mLl_macth = Utils.findRequiredViewAsType(source, R.id.ll_macth, "field 'mLl_macth'", LinearLayout.class);
        target.mLl_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLl_back'", LinearLayout.class);
        target.mTv_zhandui_left = Utils.findRequiredViewAsType(source, R.id.tv_zhandui_left, "field 'mTv_zhandui_left'", TextView.class);
        target.mTv_zhandui_right = Utils.findRequiredViewAsType(source, R.id.tv_zhandui_right, "field 'mTv_zhandui_right'", TextView.class);
        target.mTv_team_left = Utils.findRequiredViewAsType(source, R.id.tv_team_left, "field 'mTv_team_left'", TextView.class);
        target.mTv_team_right = Utils.findRequiredViewAsType(source, R.id.tv_team_right, "field 'mTv_team_right'", TextView.class);
        target.mTv_score_left = Utils.findRequiredViewAsType(source, R.id.tv_score_left, "field 'mTv_score_left'", TextView.class);
        target.mTv_score_right = Utils.findRequiredViewAsType(source, R.id.tv_score_right, "field 'mTv_score_right'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is non-null from construction until the first
        // unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIv_win_lose_state = null;
        target.mTv_time = null;
        target.mLl_macth = null;
        target.mLl_back = null;
        target.mTv_zhandui_left = null;
        target.mTv_zhandui_right = null;
        target.mTv_team_left = null;
        target.mTv_team_right = null;
        target.mTv_score_left = null;
        target.mTv_score_right = null;

        // Dropping the reference lets the holder be collected and makes any later unbind() fail
        // the check above.
        this.target = null;
    }
}
