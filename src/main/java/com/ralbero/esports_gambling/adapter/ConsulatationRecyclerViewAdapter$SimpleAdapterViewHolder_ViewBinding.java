/*
 * Looks up the five views of a consultation list row by id and stores them in the holder's fields,
 * then clears them again on unbind. The constructor fills every field at once. unbind may run only
 * once after that, because a second call finds no target and throws.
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

public class ConsulatationRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends ConsulatationRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConsulatationRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is of another type. The
    // quoted field name is used in that error message.
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    target.mIv_small_pic = Utils.findRequiredViewAsType(source, R.id.iv_small_pic, "field 'mIv_small_pic'", ImageView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mRl_consulation_item = Utils.findRequiredViewAsType(source, R.id.rl_consulation_item, "field 'mRl_consulation_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field first lets the null check and the clearing work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv_pic = null;
    target.mIv_small_pic = null;
    target.mTv_title = null;
    target.mTv_time = null;
    target.mRl_consulation_item = null;

    // Clearing the target last makes any repeat call stop at the null check above.
    this.target = null;
  }
}
