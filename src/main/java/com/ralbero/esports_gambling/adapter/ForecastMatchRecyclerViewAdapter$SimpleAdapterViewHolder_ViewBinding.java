/*
 * Connects the six views of a forecast ranking row to the matching fields of a
 * ForecastMatchRecyclerViewAdapter.SimpleAdapterViewHolder, and later releases them. The
 * constructor looks each view up by id in the source view and stores it on the target. unbind
 * clears those fields and the stored target, so it can succeed only once per binding.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class ForecastMatchRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends ForecastMatchRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ForecastMatchRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class. The row layout must therefore contain all six ids.
    target.mTv_count_num = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'mTv_count_num'", TextView.class);
    target.mTv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'mTv_nickName'", TextView.class);
    target.mTv_correctRate = Utils.findRequiredViewAsType(source, R.id.tv_correctRate, "field 'mTv_correctRate'", TextView.class);
    target.mTv_total_icon = Utils.findRequiredViewAsType(source, R.id.tv_total_icon, "field 'mTv_total_icon'", TextView.class);
    target.mTv_prize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'mTv_prize'", TextView.class);
    target.mLl_forcast_item = Utils.findRequiredViewAsType(source, R.id.ll_forcast_item, "field 'mLl_forcast_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv_count_num = null;
    target.mTv_nickName = null;
    target.mTv_correctRate = null;
    target.mTv_total_icon = null;
    target.mTv_prize = null;
    target.mLl_forcast_item = null;

    this.target = null;
  }
}
