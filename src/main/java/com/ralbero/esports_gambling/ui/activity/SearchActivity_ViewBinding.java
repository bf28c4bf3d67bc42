/*
 * Binds SearchActivity's back icon, delete icon, search label, text field and recycler view to its
 * fields, and routes clicks on the first three to SearchActivity.onClick. The constructor needs
 * every id to be present under source. unbind reverses this once, clearing the five fields and the
 * three listeners, and throws if it is called again.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.esports_gambling.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View backViewRef;

  private View deleteViewRef;

  private View searchViewRef;

  /**
   * Each clickable view is looked up, cast, stored in its ref field and given a debouncing
   * listener, all through the one local view variable.
   */
  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIv_back' and method 'onClick'");
    target.mIv_back = Utils.castView(view, R.id.iv_back, "field 'mIv_back'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIv_delete' and method 'onClick'");
    target.mIv_delete = Utils.castView(view, R.id.iv_delete, "field 'mIv_delete'", ImageView.class);
    deleteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTv_search' and method 'onClick'");
    target.mTv_search = Utils.castView(view, R.id.tv_search, "field 'mTv_search'", TextView.class);
    searchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two are only assigned to fields. They take no clicks, so no ref is kept for them.
    target.mEt_searchText = Utils.findRequiredViewAsType(source, R.id.et_searchText, "field 'mEt_searchText'", EditText.class);
    target.mXrlv_search = Utils.findRequiredViewAsType(source, R.id.xrlv_search, "field 'mXrlv_search'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv_back = null;
    target.mIv_delete = null;
    target.mTv_search = null;
    target.mEt_searchText = null;
    target.mXrlv_search = null;

    // The refs exist only so these listeners can be removed here. After this, the views no longer
    // reach target through them.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    deleteViewRef.setOnClickListener(null);
    deleteViewRef = null;
    searchViewRef.setOnClickListener(null);
    searchViewRef = null;

    this.target = null;
  }
}
