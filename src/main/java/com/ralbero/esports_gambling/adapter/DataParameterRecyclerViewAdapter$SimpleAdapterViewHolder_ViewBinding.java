/*
 * Looks up the container and text view of a parameter row by id and stores them in the holder,
 * then clears both on unbind. A second unbind throws because the target is already gone.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class DataParameterRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends DataParameterRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataParameterRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type.
    target.mRlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'mRlText'", RelativeLayout.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlText = null;
    target.mTvText = null;

    // Nulling the target last makes any repeat call stop at the null check.
    this.target = null;
  }
}
