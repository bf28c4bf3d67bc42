/*
 * Binds MatchInfoListFrag's page title text and its content layout from the given root view,
 * failing fast when either id is missing. unbind nulls both fields and clears the link to the
 * fragment.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.esports_gambling.R;

public class MatchInfoListFrag_ViewBinding<T extends MatchInfoListFrag> implements Unbinder {
  protected T target;

  @UiThread
  public MatchInfoListFrag_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvPagerName = Utils.findRequiredViewAsType(source, R.id.tv_pager_name, "field 'mTvPagerName'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call target is null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvPagerName = null;
    target.mContentLayout = null;

    this.target = null;
  }
}
