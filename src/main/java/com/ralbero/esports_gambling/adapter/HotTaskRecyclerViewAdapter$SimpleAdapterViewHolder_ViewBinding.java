/*
 * Links the button, title and content text fields of a hot-task row holder to views in a row
 * layout by id, and nulls them on unbind. Lookups throw on a missing or mistyped view; after the
 * first unbind target is null, so unbind cannot be called twice.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class HotTaskRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends HotTaskRecyclerViewAdapter.SimpleAdapterViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HotTaskRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // tv_btn must be a TextView in the row layout, or construction fails.
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
    target.mTvEventTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'mTvEventTitle'", TextView.class);
    target.mTvEventContent =
        Utils.findRequiredViewAsType(source, R.id.tv_event_content, "field 'mTvEventContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBtn = null;
    target.mTvEventTitle = null;
    target.mTvEventContent = null;

    this.target = null;
  }
}
