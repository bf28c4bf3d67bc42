/*
 * Looks up the three views of one goods cell in a source view and stores them in the target
 * holder's fields, and unbind later sets those fields back to null. The constructor must run on
 * the UI thread, and unbind may be called only once per binding.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class MallFourGridViewAdapter$ViewHolder_ViewBinding<T extends MallFourGridViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MallFourGridViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or its view has another class. The
    // quoted field name only labels that error.
    target.ivGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_good_image, "field 'ivGoodImage'", ImageView.class);
    target.tvGoodName = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tvGoodName'", TextView.class);
    target.tvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tvGoodPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGoodImage = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;

    // Clearing the target is what makes a second unbind throw.
    this.target = null;
  }
}
