/*
 * Connects the five views of a recharge-channel row to the matching fields of a
 * SimpleAdapterViewHolder and later clears them. The constructor finds each view in source by id
 * and stores it in the holder with the right type. unbind sets every field and the target back to
 * null, so a second unbind throws.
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

public class RechargeListRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends RechargeListRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeListRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is of another type. The quoted field
    // name is used in that error message.
    target.mRlChannel = Utils.findRequiredViewAsType(source, R.id.rl_channel, "field 'mRlChannel'", RelativeLayout.class);
    target.mIvChannel = Utils.findRequiredViewAsType(source, R.id.iv_channel, "field 'mIvChannel'", ImageView.class);
    target.mTvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mTvChannel'", TextView.class);
    target.mTvChannelDescription = Utils.findRequiredViewAsType(source, R.id.tv_channel_description, "field 'mTvChannelDescription'", TextView.class);
    target.mIvRadioButton = Utils.findRequiredViewAsType(source, R.id.iv_radio_button, "field 'mIvRadioButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is null the bindings are gone, so a repeated unbind fails here instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlChannel = null;
    target.mIvChannel = null;
    target.mTvChannel = null;
    target.mTvChannelDescription = null;
    target.mIvRadioButton = null;

    this.target = null;
  }
}
