/*
 * Binds MatchPredictionAndDataDetailActivity's annotated fields to views under source by id.
 * Clicks on the back, right-text and question-mark views go through debouncing listeners to the
 * activity's onClic, whose switch handles those three ids. unbind reverses this once: it nulls the
 * six fields, removes the three listeners and drops the target, throwing IllegalStateException if
 * the bindings are already cleared.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class MatchPredictionAndDataDetailActivity_ViewBinding<T extends MatchPredictionAndDataDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after it has
   * nulled the target's fields.
   */
  private View viewIvBack;

  private View viewTvRight;

  private View viewIvShare;

  /**
   * Every id must exist in the layout, because each lookup is required and throws when the view is
   * absent.
   */
  @UiThread
  public MatchPredictionAndDataDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClic'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClic(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTv_right' and method 'onClic'");
    target.mTv_right = Utils.castView(view, R.id.tv_right, "field 'mTv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvPredictiveGuidance' and method 'onClic'");
    target.mIvPredictiveGuidance = Utils.castView(view, R.id.iv_share, "field 'mIvPredictiveGuidance'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClic(v);
      }
    });
    // The two tab buttons get no listener here; the activity sets its own in initListener, after
    // this binding has filled these fields.
    target.btn_prediction = Utils.findRequiredViewAsType(source, R.id.btn_prediction, "field 'btn_prediction'", Button.class);
    target.btn_data = Utils.findRequiredViewAsType(source, R.id.btn_data, "field 'btn_data'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.mTv_right = null;
    target.mIvPredictiveGuidance = null;
    target.btn_prediction = null;
    target.btn_data = null;

    // Only the three listeners set by this binding are removed; the listeners the activity put on
    // the two buttons stay in place.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;

    this.target = null;
  }
}
