/*
 * Wires the exchange screen's layout views into ExchangeVirtualGoodsActivity's fields. Taps on the
 * back and commit views go to its onClick through debounced listeners. The constructor needs the
 * inflated layout as source, and unbind undoes every field assignment and listener, once only.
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

public class ExchangeVirtualGoodsActivity_ViewBinding<T extends ExchangeVirtualGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can detach its listener.
   */
  private View view2131296476;

  private View view2131297082;

  @UiThread
  public ExchangeVirtualGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the layout lacks this
    // id, so a renamed or removed view fails as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtGameAccount = Utils.findRequiredViewAsType(source, R.id.et_game_account, "field 'mEtGameAccount'", EditText.class);
    target.mEtGameArea = Utils.findRequiredViewAsType(source, R.id.et_game_area, "field 'mEtGameArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtGameAccount = null;
    target.mEtGameArea = null;
    target.mTvCommit = null;

    // The listeners are removed from the held views so they stop referring to the activity once it
    // is unbound.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;

    this.target = null;
  }
}
