/*
 * Connects ForecastActivity to its layout with ButterKnife: the constructor looks up five required
 * views and stores them in the activity's fields. It also sends clicks on the back and right icons
 * to the activity's onClick through debouncing listeners. unbind() nulls those fields, removes
 * both click listeners and drops the target, and any further unbind() throws.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ForecastActivity_ViewBinding<T extends ForecastActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-icon view so unbind() can detach its click listener; the next field does the
   * same for the right icon.
   */
  private View view2131296476;

  private View view2131296600;

  @UiThread
  public ForecastActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mVp_forecast = Utils.findRequiredViewAsType(source, R.id.vp_forecast, "field 'mVp_forecast'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.iv_right = null;
    target.mMagicIndicator = null;
    target.mVp_forecast = null;

    // The listeners hold the target, so they are cleared before the references are dropped and the
    // views no longer call into a released activity.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;

    this.target = null;
  }
}
