/*
 * Looks up each view of an exchange-record row by its resource id and stores it in the matching
 * field of a GoodsExchangeRecordRecyclerViewAdapter.SimpleAdapterViewHolder. unbind later sets
 * every one of those fields back to null. The constructor fills the holder, and unbind may run
 * only once per binding, because it drops the target and throws on a second call.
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

public class GoodsExchangeRecordRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends GoodsExchangeRecordRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public GoodsExchangeRecordRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view has another
    // type, so the row layout must contain all nine ids with these view classes.
    target.mTvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'mTvExchangeTime'", TextView.class);
    target.mTvOrderStatuse = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatuse'", TextView.class);
    target.mIvGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'mIvGoodImage'", ImageView.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvGoodAmount = Utils.findRequiredViewAsType(source, R.id.tv_good_amount, "field 'mTvGoodAmount'", TextView.class);
    target.mTvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'mTvGoodPrice'", TextView.class);
    target.mTvExchangerName = Utils.findRequiredViewAsType(source, R.id.tv_exchanger_name, "field 'mTvExchangerName'", TextView.class);
    target.mRlUse = Utils.findRequiredViewAsType(source, R.id.rl_use, "field 'mRlUse'", RelativeLayout.class);
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExchangeTime = null;
    target.mTvOrderStatuse = null;
    target.mIvGoodImage = null;
    target.mTvGoodName = null;
    target.mTvGoodAmount = null;
    target.mTvGoodPrice = null;
    target.mTvExchangerName = null;
    target.mRlUse = null;
    target.mTvUse = null;

    // Dropping the target marks this binding as spent.
    this.target = null;
  }
}
