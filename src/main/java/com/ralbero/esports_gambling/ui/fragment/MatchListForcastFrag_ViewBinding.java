/*
 * ButterKnife view binder for the fragment. The constructor looks up each of the fragment's five
 * annotated views in the given root view and assigns them to its fields, failing if a view is
 * missing or has the wrong type. unbind sets those fields back to null so the fragment stops
 * holding the views once its layout is gone.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.esports_gambling.R;

public class MatchListForcastFrag_ViewBinding<T extends MatchListForcastFrag> implements Unbinder {
  protected T target;

  @UiThread
  public MatchListForcastFrag_ViewBinding(T target, View source) {
    this.target = target;

    target.xRecycleView = Utils.findRequiredViewAsType(source, R.id.xRecycleView, "field 'xRecycleView'", XRecyclerView.class);
    target.mTv_my_rank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'mTv_my_rank'", TextView.class);
    target.mTv_correct_rate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'mTv_correct_rate'", TextView.class);
    target.mTv_my_virtual_icon = Utils.findRequiredViewAsType(source, R.id.tv_my_virtual_icon, "field 'mTv_my_virtual_icon'", TextView.class);
    target.mTv_refresh_time = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'mTv_refresh_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears target and that is how a repeated
    // release is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecycleView = null;
    target.mTv_my_rank = null;
    target.mTv_correct_rate = null;
    target.mTv_my_virtual_icon = null;
    target.mTv_refresh_time = null;

    this.target = null;
  }
}
