/*
 * Binds views found under the given source layout into fields of the target fragment, and routes
 * taps on two rows to its click method. The constructor fills every field and listener. unbind
 * reverses them and may run only once, because it nulls target and a second call throws.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.esports_gambling.R;

public class SubConsultationFrag_ViewBinding<T extends SubConsultationFrag> implements Unbinder {
  protected T target;

  private View rlGameTypeView;

  private View rlContentTypeView;

  @UiThread
  public SubConsultationFrag_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with an exception that names the field.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_game_type, "field 'mRlGameType' and method 'click'");
    target.mRlGameType = Utils.castView(view, R.id.rl_game_type, "field 'mRlGameType'", RelativeLayout.class);
    // Kept because unbind nulls the target's field before the listener is detached from this view.
    rlGameTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both rows call the same click method, so the fragment must tell them apart by v's id.
        target.click(v);
      }
    });
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_content_type, "field 'mRlContentType' and method 'click'");
    target.mRlContentType = Utils.castView(view, R.id.rl_content_type, "field 'mRlContentType'", RelativeLayout.class);
    rlContentTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'mTvContentType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentLayout = null;
    target.mRlGameType = null;
    target.mTvGameType = null;
    target.mRlContentType = null;
    target.mTvContentType = null;

    // Detaching the listener drops the view's hold on the anonymous listener, which in turn
    // references the target fragment.
    rlGameTypeView.setOnClickListener(null);
    rlGameTypeView = null;
    rlContentTypeView.setOnClickListener(null);
    rlContentTypeView = null;

    this.target = null;
  }
}
