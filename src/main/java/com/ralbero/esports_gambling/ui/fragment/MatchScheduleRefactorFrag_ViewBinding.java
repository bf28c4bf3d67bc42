/*
 * Connects the fragment's views and click handlers. The constructor looks up the date label, both
 * arrows and the content layout in source and stores them in the target's fields. It routes clicks
 * on the first three views to skipToDetail through debouncing listeners. unbind clears those
 * fields, the listeners and the target reference; a second unbind call throws
 * IllegalStateException.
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

public class MatchScheduleRefactorFrag_ViewBinding<T extends MatchScheduleRefactorFrag> implements Unbinder {
  protected T target;

  /**
   * These references are kept only so that unbind can detach the click listeners.
   */
  private View matchTimeClickView;

  private View previousClickView;

  private View nextClickView;

  @UiThread
  public MatchScheduleRefactorFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime' and method 'skipToDetail'");
    target.mTvMatchTime = Utils.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    matchTimeClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap cannot start the same navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.skipToDetail(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mLvPrevious' and method 'skipToDetail'");
    target.mLvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mLvPrevious'", ImageView.class);
    previousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.skipToDetail(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'lv_next' and method 'skipToDetail'");
    target.lv_next = Utils.castView(view, R.id.iv_next, "field 'lv_next'", ImageView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.skipToDetail(clicked);
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target being null marks bindings already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMatchTime = null;
    target.mLvPrevious = null;
    target.lv_next = null;
    target.mContentLayout = null;

    matchTimeClickView.setOnClickListener(null);
    matchTimeClickView = null;
    previousClickView.setOnClickListener(null);
    previousClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;

    this.target = null;
  }
}
