/*
 * Connects NameCheckActivity's back icon, title and two input fields for ButterKnife. Back-icon
 * clicks go to target.onClick(View). unbind clears every bound field and the listener, and can run
 * only once.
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

public class NameCheckActivity_ViewBinding<T extends NameCheckActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  @UiThread
  public NameCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup provides both the mIvBack field and the view the click listener is attached
    // to.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Fails with a message naming the quoted field if the input is missing or is not an EditText.
    target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", EditText.class);
    target.mEt_identity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'mEt_identity'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEt_name = null;
    target.mEt_identity = null;

    // Detaches the back-icon listener before dropping its view reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
