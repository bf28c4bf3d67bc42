/*
 * Wires the four views of a historical-data row into a
 * TeamHistoricalDataListViewAdapter.ViewHolder and later clears them. The constructor looks each
 * view up by ID in the source view and stores it on the holder. unbind() nulls those fields and
 * drops the holder, so it can succeed only once per binding.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class TeamHistoricalDataListViewAdapter$ViewHolder_ViewBinding<T extends TeamHistoricalDataListViewAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamHistoricalDataListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent from the source view or the view is not of the
        // expected class, so the row layout must contain all four views.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_historical_data_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvHomeTeamParamter = Utils.findRequiredViewAsType(source, R.id.tv_home_team_paramter, "field 'mTvHomeTeamParamter'", TextView.class);
        target.mTvVisitingTeamParamter = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team_paramter, "field 'mTvVisitingTeamParamter'", TextView.class);
        target.mTvParamterName = Utils.findRequiredViewAsType(source, R.id.tv_paramter_name, "field 'mTvParamterName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mProgressBar = null;
        target.mTvHomeTeamParamter = null;
        target.mTvVisitingTeamParamter = null;
        target.mTvParamterName = null;

        this.target = null;
    }
}
