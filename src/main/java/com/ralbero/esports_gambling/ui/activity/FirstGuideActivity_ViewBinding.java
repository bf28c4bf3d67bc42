/*
 * Binds the guide screen's ViewPager and LinearLayout from the inflated layout into the activity's
 * fields through ButterKnife, and unbind() later sets both fields back to null.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class FirstGuideActivity_ViewBinding<T extends FirstGuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FirstGuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mVp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVp_guide'", ViewPager.class);
    target.mLl_indictor = Utils.findRequiredViewAsType(source, R.id.ll_indictor, "field 'mLl_indictor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVp_guide = null;
    target.mLl_indictor = null;

    this.target = null;
  }
}
