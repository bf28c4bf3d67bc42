/*
 * Connects the nine text views of a personal forecast record row to the fields of a
 * ForecastPersonRecyclerViewAdapter.SimpleAdapterViewHolder, and later releases them. The
 * constructor stores the target and assigns each view found by id in source. unbind nulls every
 * one of those fields and then the target, which marks the binding as spent.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class ForecastPersonRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends ForecastPersonRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ForecastPersonRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Lookups run in field order. The first id that is missing from source, or that belongs to a
    // view that is not a TextView, throws with the quoted field name and leaves the later fields
    // unset.
    target.mTv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTv_state'", TextView.class);
    target.mTv_virtual_icon_count = Utils.findRequiredViewAsType(source, R.id.tv_virtual_icon_count, "field 'mTv_virtual_icon_count'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_sn_code = Utils.findRequiredViewAsType(source, R.id.tv_sn_code, "field 'mTv_sn_code'", TextView.class);
    target.mTv_forcast_item = Utils.findRequiredViewAsType(source, R.id.tv_forcast_item, "field 'mTv_forcast_item'", TextView.class);
    target.mTv_bet_rate = Utils.findRequiredViewAsType(source, R.id.tv_bet_rate, "field 'mTv_bet_rate'", TextView.class);
    target.mTv_forcast_result = Utils.findRequiredViewAsType(source, R.id.tv_forcast_result, "field 'mTv_forcast_result'", TextView.class);
    target.mTv_team_vs_team = Utils.findRequiredViewAsType(source, R.id.tv_team_vs_team, "field 'mTv_team_vs_team'", TextView.class);
    target.mTv_forcast_playmethod = Utils.findRequiredViewAsType(source, R.id.tv_forcast_playmethod, "field 'mTv_forcast_playmethod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv_state = null;
    target.mTv_virtual_icon_count = null;
    target.mTv_time = null;
    target.mTv_sn_code = null;
    target.mTv_forcast_item = null;
    target.mTv_bet_rate = null;
    target.mTv_forcast_result = null;
    target.mTv_team_vs_team = null;
    target.mTv_forcast_playmethod = null;

    this.target = null;
  }
}
