/*
 * Connects a hot-activity row holder's icon, title and content fields to the views with matching
 * ids in a row layout, and clears them again. The constructor must run before unbind, and unbind
 * nulls the three fields and then target, so a second unbind throws.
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

public class HotActivityRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends HotActivityRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotActivityRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name appears in that error.
    target.mIvEvemtIcon = Utils.findRequiredViewAsType(source, R.id.iv_event_icon, "field 'mIvEvemtIcon'", ImageView.class);
    target.mTvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'mTvEventTitle'", TextView.class);
    target.mTvEventContent = Utils.findRequiredViewAsType(source, R.id.tv_event_content, "field 'mTvEventContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvEvemtIcon = null;
    target.mTvEventTitle = null;
    target.mTvEventContent = null;

    this.target = null;
  }
}
