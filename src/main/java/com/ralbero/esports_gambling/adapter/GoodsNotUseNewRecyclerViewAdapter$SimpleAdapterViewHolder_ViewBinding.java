/*
 * Binds one row of the unused-goods list to its view holder and later releases it. The constructor
 * looks up each of the nineteen views in the row by resource id and stores it in the matching
 * holder field. unbind then sets those same fields back to null and drops the target. After that,
 * the binding can't be used again.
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

public class GoodsNotUseNewRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends GoodsNotUseNewRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * Kept only so unbind can clear the holder's fields; a null value here marks a binding that has
   * already been unbound.
   */
  protected T target;

  @UiThread
  public GoodsNotUseNewRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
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
    target.mTvSteamId = Utils.findRequiredViewAsType(source, R.id.tv_steamId, "field 'mTvSteamId'", TextView.class);
    target.mTvLolArea = Utils.findRequiredViewAsType(source, R.id.tv_LOL_area, "field 'mTvLolArea'", TextView.class);
    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tv_QQ, "field 'mTvQQ'", TextView.class);
    target.mLlSteamId = Utils.findRequiredViewAsType(source, R.id.ll_steamId, "field 'mLlSteamId'", LinearLayout.class);
    target.mLlLolArea = Utils.findRequiredViewAsType(source, R.id.ll_LOL_area, "field 'mLlLolArea'", LinearLayout.class);
    target.mLlQQ = Utils.findRequiredViewAsType(source, R.id.ll_QQ, "field 'mLlQQ'", LinearLayout.class);
    target.mLl_Phone = Utils.findRequiredViewAsType(source, R.id.ll_Phone, "field 'mLl_Phone'", LinearLayout.class);
    target.mTv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this throw, because the first call nulled target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared so the holder no longer keeps views from a row that may be discarded;
    // once unbind has run, any access to them gives a NullPointerException.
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
    target.mTvSteamId = null;
    target.mTvLolArea = null;
    target.mTvQQ = null;
    target.mLlSteamId = null;
    target.mLlLolArea = null;
    target.mLlQQ = null;
    target.mLl_Phone = null;
    target.mTv_phone = null;

    this.target = null;
  }
}
