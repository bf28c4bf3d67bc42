/*
 * Connects MatchLiveFrag's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, casts it into the target field, and gives the three
 * clickable views a debouncing listener that calls skipToDetail. Those three views are kept so
 * unbind can detach their listeners. unbind nulls the fields and the target, so a second call
 * throws.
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

public class MatchLiveFrag_ViewBinding<T extends MatchLiveFrag> implements Unbinder {
  protected T target;

  /**
   * The three fields hold the clickable views whose listeners unbind must clear.
   */
  private View view2131297209;

  private View view2131296590;

  private View view2131296574;

  @UiThread
  public MatchLiveFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view id fails the binding with this description naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_match_time, "field 'mTvMatchTime' and method 'skipToDetail'");
    target.mTvMatchTime = Utils.castView(view, R.id.tv_match_time, "field 'mTvMatchTime'", TextView.class);
    view2131297209 = view;
    // The debouncing listener drops rapid repeat clicks before they reach skipToDetail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToDetail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'mLvPrevious' and method 'skipToDetail'");
    target.mLvPrevious = Utils.castView(view, R.id.iv_previous, "field 'mLvPrevious'", ImageView.class);
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToDetail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'lv_next' and method 'skipToDetail'");
    target.lv_next = Utils.castView(view, R.id.iv_next, "field 'lv_next'", ImageView.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToDetail(p0);
      }
    });
    // The content layout is bound as a field only and gets no click listener.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMatchTime = null;
    target.mLvPrevious = null;
    target.lv_next = null;
    target.mContentLayout = null;

    // Clearing the listeners removes the views' references to the fragment, through the listeners,
    // once the fragment's views are released.
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;

    this.target = null;
  }
}
