/*
 * Connects the eleven widget fields of an unused-goods row holder to the views in its inflated
 * item layout, and lets them be released later. The constructor looks up each view by id under the
 * source view and stores it, cast to the field's type, in the holder. unbind later nulls every
 * field and then the target, so this instance can only be unbound once.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

/**
 * The type bound on T lets this binding fill the fields of the holder or of any subclass of it.
 */
public class GoodsNotUseRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends GoodsNotUseRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * Holds the holder being filled until unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each lookup throws if its id is missing under source or the view is of another type. The
   * quoted text names the field in that error, so a layout edit that drops a view fails here
   * rather than later with a null field.
   */
  @UiThread
  public GoodsNotUseRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvOrderStatuse = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatuse'", TextView.class);
    target.mIvGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'mIvGoodImage'", ImageView.class);
    target.mIvQuestionMark = Utils.findRequiredViewAsType(source, R.id.iv_question_mark, "field 'mIvQuestionMark'", ImageView.class);
    target.mTvGoodSource = Utils.findRequiredViewAsType(source, R.id.tv_good_source, "field 'mTvGoodSource'", TextView.class);
    target.mTvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'mTvExchangeTime'", TextView.class);
    target.mTvGoodAmount = Utils.findRequiredViewAsType(source, R.id.tv_good_amount, "field 'mTvGoodAmount'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mRlUse = Utils.findRequiredViewAsType(source, R.id.rl_use, "field 'mRlUse'", RelativeLayout.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
    target.mTv_use_state = Utils.findRequiredViewAsType(source, R.id.tv_use_state, "field 'mTv_use_state'", TextView.class);
  }

  /**
   * Callers may extend this, but must call through to it so the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderStatuse = null;
    target.mIvGoodImage = null;
    target.mIvQuestionMark = null;
    target.mTvGoodSource = null;
    target.mTvExchangeTime = null;
    target.mTvGoodAmount = null;
    target.mTvOrderNumber = null;
    target.mRlUse = null;
    target.mTvGoodName = null;
    target.mTvUse = null;
    target.mTv_use_state = null;

    // Clearing target last leaves the guard above in place for any later call.
    this.target = null;
  }
}
