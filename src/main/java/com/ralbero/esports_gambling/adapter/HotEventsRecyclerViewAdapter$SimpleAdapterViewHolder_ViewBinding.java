/*
 * Binds the three row-view fields of a hot-events holder to the views with matching ids in a row
 * layout and releases them on unbind. Every lookup throws when its id is absent from source or the
 * view has another class.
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

public class HotEventsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends HotEventsRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotEventsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvEvemtIcon = Utils.findRequiredViewAsType(source, R.id.iv_event_icon, "field 'mIvEvemtIcon'", ImageView.class);
    target.mTvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'mTvEventTitle'", TextView.class);
    target.mTvEventContent = Utils.findRequiredViewAsType(source, R.id.tv_event_content, "field 'mTvEventContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target on its way out, so a second call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvEvemtIcon = null;
    target.mTvEventTitle = null;
    target.mTvEventContent = null;

    this.target = null;
  }
}
