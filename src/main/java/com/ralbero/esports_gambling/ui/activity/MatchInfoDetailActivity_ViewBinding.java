/*
 * Binds MatchInfoDetailActivity's tab layout, back arrow, title, right-hand text, share icon,
 * progress bar and content layout into its fields. The back, right-hand and share views each get a
 * debounced listener that calls the activity's onClic with the tapped view. Their View references
 * are kept for unbind. Unbind nulls all seven fields, detaches the three listeners and clears the
 * target, after which another call throws.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.MyTabLayout;

public class MatchInfoDetailActivity_ViewBinding<T extends MatchInfoDetailActivity> implements Unbinder {
  protected T target;

  private View mIvBackView;

  private View mTvRightView;

  private View mIvShareView;

  @UiThread
  public MatchInfoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The tab layout is bound first and has no click handling; it must be a MyTabLayout or the
    // cast fails.
    target.mTbSuspending = Utils.findRequiredViewAsType(source, R.id.tb_suspending, "field 'mTbSuspending'", MyTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClic'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClic(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // All three listeners pass the view to the same onClic, so the view passed in is the only
    // thing that separates them.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTv_right' and method 'onClic'");
    target.mTv_right = Utils.castView(view, R.id.tv_right, "field 'mTv_right'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClic(v);
      }
    });
    // The iv_share id is stored in the mIvPredictiveGuidance field, while its view for listener
    // removal is kept as mIvShareView.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvPredictiveGuidance' and method 'onClic'");
    target.mIvPredictiveGuidance = Utils.castView(view, R.id.iv_share, "field 'mIvPredictiveGuidance'", ImageView.class);
    mIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClic(v);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Repeat calls are rejected here, before the kept views, which are already null, would be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTbSuspending = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mTv_right = null;
    target.mIvPredictiveGuidance = null;
    target.mProgressBar = null;
    target.mContentLayout = null;

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
    mIvShareView.setOnClickListener(null);
    mIvShareView = null;

    this.target = null;
  }
}
