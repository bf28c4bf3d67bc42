/*
 * Connects the image, title and container views of a search result row to the matching fields of a
 * SearchRecyclerViewAdapter.SimpleAdapterViewHolder. It looks each one up by id and casts it.
 * unbind sets all three fields and the target back to null, so a second unbind throws.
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

public class SearchRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends SearchRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or has another view type.
    target.mIv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIv_pic'", ImageView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mRl_search_item = Utils.findRequiredViewAsType(source, R.id.rl_search_item, "field 'mRl_search_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv_pic = null;
    target.mTv_title = null;
    target.mRl_search_item = null;

    this.target = null;
  }
}
