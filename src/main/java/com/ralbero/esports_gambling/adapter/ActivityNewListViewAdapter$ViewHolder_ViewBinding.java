/*
 * Binds the activity name, sub-name and state text views of an activity row into an
 * ActivityNewListViewAdapter.ViewHolder, and clears them again. The constructor resolves each id
 * in the source view as a TextView and throws if one is missing or of another type. unbind nulls
 * the three fields and the target, and a second unbind throws because the target is already gone.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class ActivityNewListViewAdapter$ViewHolder_ViewBinding<T extends ActivityNewListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityNewListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTv_activity_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'mTv_activity_name'", TextView.class);
    target.mTv_subactivity_name = Utils.findRequiredViewAsType(source, R.id.tv_subactivity_name, "field 'mTv_subactivity_name'", TextView.class);
    target.mTv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv_activity_name = null;
    target.mTv_subactivity_name = null;
    target.mTv_state = null;

    this.target = null;
  }
}
