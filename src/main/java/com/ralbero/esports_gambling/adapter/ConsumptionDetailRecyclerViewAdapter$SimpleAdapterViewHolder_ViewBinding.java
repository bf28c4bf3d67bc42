/*
 * Looks up the four text views of a balance record row by id and stores them in the holder's
 * fields, then clears them on unbind. The constructor fills every field. unbind may run only once,
 * because a second call finds no target and throws.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class ConsumptionDetailRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends ConsumptionDetailRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ConsumptionDetailRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is not a TextView. The
    // quoted field name is used in that message.
    target.mTvConsumptionTime = Utils.findRequiredViewAsType(source, R.id.tv_consumption_time, "field 'mTvConsumptionTime'", TextView.class);
    target.mTvConsumptionAmount = Utils.findRequiredViewAsType(source, R.id.tv_consumption_amount, "field 'mTvConsumptionAmount'", TextView.class);
    target.mTvConsumptionBehavior = Utils.findRequiredViewAsType(source, R.id.tv_consumption_behavior, "field 'mTvConsumptionBehavior'", TextView.class);
    target.mTvConsumptionOdd = Utils.findRequiredViewAsType(source, R.id.tv_consumption_odd, "field 'mTvConsumptionOdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the null check and the clearing work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvConsumptionTime = null;
    target.mTvConsumptionAmount = null;
    target.mTvConsumptionBehavior = null;
    target.mTvConsumptionOdd = null;

    // Nulling the target last makes a repeat unbind stop at the null check.
    this.target = null;
  }
}
