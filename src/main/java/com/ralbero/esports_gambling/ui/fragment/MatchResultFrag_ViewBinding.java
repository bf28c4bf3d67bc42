/*
 * Butter Knife binding for the match-result fragment. The constructor finds four views by id,
 * assigns them to the fragment's fields and routes clicks on three of them to skipToDetail through
 * debouncing listeners. unbind clears those fields and detaches the listeners, and it throws if
 * called a second time.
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

/**
 * Auto-generated butterknife binding.
 */
public class MatchResultFrag_ViewBinding<T extends MatchResultFrag> implements Unbinder
{
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These view references are kept only so unbind can remove their click listeners.
   */
  private View viewTvMatchTime;

  private View viewIvPrevious;

  private View viewIvNext;

  @UiThread
  public MatchResultFrag_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // Throws if the id is not in the inflated layout; the description text goes into that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime' and method 'skipToDetail'");
    target.mTvMatchTime = Utils.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    viewTvMatchTime = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.skipToDetail(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mLvPrevious' and method 'skipToDetail'");
    target.mLvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mLvPrevious'", ImageView.class);
    viewIvPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.skipToDetail(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'lv_next' and method 'skipToDetail'");
    target.lv_next = Utils.castView(view, R.id.iv_next, "field 'lv_next'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.skipToDetail(clicked);
      }
    });
    // The content layout only gets a field and no click handler.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @CallSuper
  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMatchTime = null;
    target.mLvPrevious = null;
    target.lv_next = null;
    target.mContentLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    viewTvMatchTime.setOnClickListener(null);
    viewTvMatchTime = null;
    viewIvPrevious.setOnClickListener(null);
    viewIvPrevious = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;

    this.target = null;
  }
}
