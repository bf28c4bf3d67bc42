/*
 * Binds the fragment's view fields to views found by id under the given root, and sends clicks on
 * the date label and both arrow buttons to skipToDetail through a debouncing listener. Each lookup
 * uses findRequiredView, so a missing id fails during binding. unbind clears the fields and
 * listeners and works once; a second call throws.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.esports_gambling.R;

public class MatchScheduleFrag_ViewBinding<T extends MatchScheduleFrag> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewTvMatchTime;

  private View viewIvPrevious;

  private View viewIvNext;

  @UiThread
  public MatchScheduleFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime' and method 'skipToDetail'");
    target.mTvMatchTime = Utils.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    viewTvMatchTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToDetail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mLvPrevious' and method 'skipToDetail'");
    target.mLvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mLvPrevious'", ImageView.class);
    viewIvPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToDetail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'lv_next' and method 'skipToDetail'");
    target.lv_next = Utils.castView(view, R.id.iv_next, "field 'lv_next'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToDetail(v);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMatchTime = null;
    target.mLvPrevious = null;
    target.lv_next = null;
    target.mContentLayout = null;

    // Removing the listeners stops these views from keeping a reference to the fragment.
    viewTvMatchTime.setOnClickListener(null);
    viewTvMatchTime = null;
    viewIvPrevious.setOnClickListener(null);
    viewIvPrevious = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;

    this.target = null;
  }
}
