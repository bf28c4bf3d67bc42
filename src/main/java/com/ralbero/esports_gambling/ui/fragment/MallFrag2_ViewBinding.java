/*
 * Looks up MallFrag2's back icon, title, two container layouts and share icon in the given root
 * view, stores them in the fragment's fields, and sends share icon clicks to showInfo. unbind
 * clears those fields and the click listener, and may be called only once.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class MallFrag2_ViewBinding<T extends MallFrag2> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener from this exact view.
   */
  private View ivShareView;

  @UiThread
  public MallFrag2_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLl_container1 = Utils.findRequiredViewAsType(source, R.id.ll_container1, "field 'mLl_container1'", LinearLayout.class);
    target.mLl_container2 = Utils.findRequiredViewAsType(source, R.id.ll_container2, "field 'mLl_container2'", LinearLayout.class);
    View view;
    // The view with id iv_share is stored in the field iv_xiandou_question; renaming either side
    // means changing this lookup too.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_xiandou_question' and method 'showInfo'");
    target.iv_xiandou_question = Utils.castView(view, R.id.iv_share, "field 'iv_xiandou_question'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.showInfo(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLl_container1 = null;
    target.mLl_container2 = null;
    target.iv_xiandou_question = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;

    this.target = null;
  }
}
