/*
 * ButterKnife view binder for BalanceExchangeActivity, run on the UI thread. The constructor finds
 * each required view by id and assigns it to the activity's matching field. It routes clicks on
 * the back and commit views to the activity's onClick through debounced listeners. unbind nulls
 * those fields, removes both listeners and may run only once.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

/**
 * Keeps the two clickable views as well as the target, because unbind needs them to detach the
 * listeners it installed.
 */
public class BalanceExchangeActivity_ViewBinding<T extends BalanceExchangeActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvCommitView;

  @UiThread
  public BalanceExchangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail, and the description string names the field and
    // method involved.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTv_guazi_count = Utils.findRequiredViewAsType(source, R.id.tv_guazi_count, "field 'mTv_guazi_count'", TextView.class);
    target.mEt_duihuan_guazi = Utils.findRequiredViewAsType(source, R.id.et_duihuan_guazi, "field 'mEt_duihuan_guazi'", EditText.class);
    target.mEt_dedao_guapi = Utils.findRequiredViewAsType(source, R.id.et_dedao_guapi, "field 'mEt_dedao_guapi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTv_commit' and method 'onClick'");
    target.mTv_commit = Utils.castView(view, R.id.tv_commit, "field 'mTv_commit'", TextView.class);
    tvCommitView = view;
    // The debounced listener ignores a repeat click that arrives before the previous one has been
    // handled, on top of the activity disabling its commit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means the bindings were already released, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTv_guazi_count = null;
    target.mEt_duihuan_guazi = null;
    target.mEt_dedao_guapi = null;
    target.mTv_commit = null;

    // Detaching the listeners first stops the views from keeping the activity alive through the
    // listeners, which capture the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
