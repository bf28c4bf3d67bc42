/*
 * Fills MatchInfoDetailFrag's tab layout and match list fields from the given root view, throwing
 * if either id is missing. unbind nulls them again; there are no click listeners to detach.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.MyTabLayout;

public class MatchInfoDetailFrag_ViewBinding<T extends MatchInfoDetailFrag> implements Unbinder {
  protected T target;

  @UiThread
  public MatchInfoDetailFrag_ViewBinding(T target, View source) {
    this.target = target;

    target.mTbSuspending = Utils.findRequiredViewAsType(source, R.id.tb_suspending, "field 'mTbSuspending'", MyTabLayout.class);
    target.mLvMatchInfoDetail = Utils.findRequiredViewAsType(source, R.id.lv_match_info_detail, "field 'mLvMatchInfoDetail'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTbSuspending = null;
    target.mLvMatchInfoDetail = null;

    this.target = null;
  }
}
