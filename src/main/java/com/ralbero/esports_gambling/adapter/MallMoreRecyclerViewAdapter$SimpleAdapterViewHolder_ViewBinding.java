/*
 * Looks up the five views of one product card in a source view and stores them in the holder's
 * fields. unbind sets those fields and the kept target back to null. The constructor runs on the
 * UI thread, and calling unbind twice throws IllegalStateException since the target is already
 * cleared.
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

public class MallMoreRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends MallMoreRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MallMoreRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing or its view has another class. The quoted name
    // labels only that error.
    target.rlMallContainer = Utils.findRequiredViewAsType(source, R.id.rl_mall_container, "field 'rlMallContainer'", RelativeLayout.class);
    target.ivGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'ivGoodImage'", ImageView.class);
    target.tvGoodTag = Utils.findRequiredViewAsType(source, R.id.tv_good_tag, "field 'tvGoodTag'", TextView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMallContainer = null;
    target.ivGoodImage = null;
    target.tvGoodTag = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;

    this.target = null;
  }
}
