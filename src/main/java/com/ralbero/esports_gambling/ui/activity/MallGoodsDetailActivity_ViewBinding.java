/*
 * Binds the views of MallGoodsDetailActivity's layout into its fields and wires its back and
 * confirm-exchange views to the activity's onClick. The constructor looks up every id in the given
 * source view and assigns it to the target. It keeps the two clickable views so unbind can detach
 * their listeners. unbind then nulls each field and may run only once.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class MallGoodsDetailActivity_ViewBinding<T extends MallGoodsDetailActivity> implements Unbinder {
  /**
   * Activity receiving the views; it becomes null after unbind, which is how a second unbind call
   * is detected.
   */
  protected T target;

  private View mIvBackView;

  private View mTvConfirmView;

  @UiThread
  public MallGoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks up the view by id, failing with this description if the layout lacks it, and keeps the
    // raw View so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debounced listener forwards the tapped view to the activity's onClick, the same method
    // the confirm view below is wired to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'mIvGoodImage'", ImageView.class);
    target.mTvGoodDescription = Utils.findRequiredViewAsType(source, R.id.tv_good_description, "field 'mTvGoodDescription'", TextView.class);
    target.mTvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'mTvGoodPrice'", TextView.class);
    target.mTvGoodContent = Utils.findRequiredViewAsType(source, R.id.tv_good_content, "field 'mTvGoodContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_exchange, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm_exchange, "field 'mTvConfirm'", TextView.class);
    mTvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, before touching the kept views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvGoodImage = null;
    target.mTvGoodDescription = null;
    target.mTvGoodPrice = null;
    target.mTvGoodContent = null;
    target.mTvConfirm = null;

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvConfirmView.setOnClickListener(null);
    mTvConfirmView = null;

    this.target = null;
  }
}
