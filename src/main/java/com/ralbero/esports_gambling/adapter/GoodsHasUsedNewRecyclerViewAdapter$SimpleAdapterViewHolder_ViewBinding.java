/*
 * Binds the 18 child views of a goods-list item to the matching fields of a
 * SimpleAdapterViewHolder and later clears them. The constructor looks up each view in source by
 * its resource id and stores it in the holder field of the same role. unbind sets those same
 * fields back to null and drops the held target, so a binding can be used once. Butter Knife's
 * Utils.findRequiredViewAsType fails with an exception if the layout lacks an id or the view there
 * has another type, and the text argument names the field in that message.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class GoodsHasUsedNewRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends GoodsHasUsedNewRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; it is set to null by unbind, and that null value is what
   * marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public GoodsHasUsedNewRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is made against source, the item's root view, and the result is written straight
    // into the holder's field.
    target.mTvOrderStatuse = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatuse'", TextView.class);
    target.mIvGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'mIvGoodImage'", ImageView.class);
    target.mTvGoodSource = Utils.findRequiredViewAsType(source, R.id.tv_good_source, "field 'mTvGoodSource'", TextView.class);
    target.mTvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'mTvExchangeTime'", TextView.class);
    target.mTvGoodAmount = Utils.findRequiredViewAsType(source, R.id.tv_good_amount, "field 'mTvGoodAmount'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvSteamId = Utils.findRequiredViewAsType(source, R.id.tv_steamId, "field 'mTvSteamId'", TextView.class);
    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tv_QQ, "field 'mTvQQ'", TextView.class);
    target.mTvLolArea = Utils.findRequiredViewAsType(source, R.id.tv_LOL_area, "field 'mTvLolArea'", TextView.class);
    target.mRlUse = Utils.findRequiredViewAsType(source, R.id.rl_use, "field 'mRlUse'", RelativeLayout.class);
    target.mTvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'mTvGoodName'", TextView.class);
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
    target.mTv_use_state = Utils.findRequiredViewAsType(source, R.id.tv_use_state, "field 'mTv_use_state'", TextView.class);
    target.mLlSteamId = Utils.findRequiredViewAsType(source, R.id.ll_steamId, "field 'mLlSteamId'", LinearLayout.class);
    target.mLlLolArea = Utils.findRequiredViewAsType(source, R.id.ll_LOL_area, "field 'mLlLolArea'", LinearLayout.class);
    target.mLlQQ = Utils.findRequiredViewAsType(source, R.id.ll_QQ, "field 'mLlQQ'", LinearLayout.class);
    target.mLl_Phone = Utils.findRequiredViewAsType(source, R.id.ll_Phone, "field 'mLl_Phone'", LinearLayout.class);
    target.mTv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so the null check and the clearing below act on one
    // reference; a second call to unbind finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderStatuse = null;
    target.mIvGoodImage = null;
    target.mTvGoodSource = null;
    target.mTvExchangeTime = null;
    target.mTvGoodAmount = null;
    target.mTvOrderNumber = null;
    target.mTvSteamId = null;
    target.mTvQQ = null;
    target.mTvLolArea = null;
    target.mRlUse = null;
    target.mTvGoodName = null;
    target.mTvUse = null;
    target.mTv_use_state = null;
    target.mLlSteamId = null;
    target.mLlLolArea = null;
    target.mLlQQ = null;
    target.mLl_Phone = null;
    target.mTv_phone = null;

    // Dropping the target last keeps it usable for the field clearing above and makes any later
    // unbind call fail.
    this.target = null;
  }
}
