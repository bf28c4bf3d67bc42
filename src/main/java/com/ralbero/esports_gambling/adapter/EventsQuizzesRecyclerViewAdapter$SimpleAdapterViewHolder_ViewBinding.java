/*
 * Binds the sixteen views of a SimpleAdapterViewHolder row in EventsQuizzesRecyclerViewAdapter to
 * that holder's fields, and later releases them. The constructor finds each view in the source
 * view by its resource ID and stores it on the target holder. unbind nulls those same fields and
 * drops the target reference. The calls must run in that order, and each binding can be unbound
 * only once.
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

public class EventsQuizzesRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends EventsQuizzesRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public EventsQuizzesRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Every lookup is required and typed. If source has no view with that ID, or the view is not
    // of the given class, Utils.findRequiredViewAsType throws, and the quoted field description
    // names the field in the error.
    target.mIv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIv_img'", ImageView.class);
    target.mTv_types = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'mTv_types'", TextView.class);
    target.mLlTeams = Utils.findRequiredViewAsType(source, R.id.ll_teams, "field 'mLlTeams'", LinearLayout.class);
    target.mTvHomeTeams = Utils.findRequiredViewAsType(source, R.id.tv_home_team, "field 'mTvHomeTeams'", TextView.class);
    target.mTvVisitingTeams = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team, "field 'mTvVisitingTeams'", TextView.class);
    target.mTv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTv_start_time'", TextView.class);
    target.mIv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIv_state'", ImageView.class);
    target.mTv_bet_rate = Utils.findRequiredViewAsType(source, R.id.tv_bet_rate, "field 'mTv_bet_rate'", TextView.class);
    target.mTv_real_ycsj = Utils.findRequiredViewAsType(source, R.id.tv_real_ycsj, "field 'mTv_real_ycsj'", TextView.class);
    target.mTv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTv_order_no'", TextView.class);
    target.mTv_bet_time = Utils.findRequiredViewAsType(source, R.id.tv_bet_time, "field 'mTv_bet_time'", TextView.class);
    target.mTv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTv_amount'", TextView.class);
    target.mTv_amount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'mTv_amount2'", TextView.class);
    target.mTvMelonRind = Utils.findRequiredViewAsType(source, R.id.tv_melon_rind, "field 'mTvMelonRind'", TextView.class);
    target.mTvMelonSeeds = Utils.findRequiredViewAsType(source, R.id.tv_melon_seeds, "field 'mTvMelonSeeds'", TextView.class);
    target.mTv_ycwfycx = Utils.findRequiredViewAsType(source, R.id.tv_ycwfycx, "field 'mTv_ycwfycx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the holder from referencing the views of the row layout.
    target.mIv_img = null;
    target.mTv_types = null;
    target.mLlTeams = null;
    target.mTvHomeTeams = null;
    target.mTvVisitingTeams = null;
    target.mTv_start_time = null;
    target.mIv_state = null;
    target.mTv_bet_rate = null;
    target.mTv_real_ycsj = null;
    target.mTv_order_no = null;
    target.mTv_bet_time = null;
    target.mTv_amount = null;
    target.mTv_amount2 = null;
    target.mTvMelonRind = null;
    target.mTvMelonSeeds = null;
    target.mTv_ycwfycx = null;

    this.target = null;
  }
}
