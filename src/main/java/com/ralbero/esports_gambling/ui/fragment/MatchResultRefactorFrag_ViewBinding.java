/*
 * Connects the fragment's four view fields to views in its inflated layout and sends clicks on the
 * date label and on both arrow images to skipToDetail. unbind undoes this by clearing the fields
 * and detaching the click listeners; the stored view references exist so that can happen.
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

public class MatchResultRefactorFrag_ViewBinding<T extends MatchResultRefactorFrag> implements Unbinder {
  protected T target;

  private View matchTimeView;
  private View previousView;
  private View nextView;

  @UiThread
  public MatchResultRefactorFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime' and method 'skipToDetail'");
    target.mTvMatchTime = Utils.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    matchTimeView = view;
    // The debouncing listener drops a click that follows another too quickly, so it never reaches
    // skipToDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToDetail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mLvPrevious' and method 'skipToDetail'");
    target.mLvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mLvPrevious'", ImageView.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToDetail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'lv_next' and method 'skipToDetail'");
    target.lv_next = Utils.castView(view, R.id.iv_next, "field 'lv_next'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skipToDetail(v);
      }
    });
    // The content layout is bound without a click handler.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMatchTime = null;
    target.mLvPrevious = null;
    target.lv_next = null;
    target.mContentLayout = null;

    matchTimeView.setOnClickListener(null);
    matchTimeView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
