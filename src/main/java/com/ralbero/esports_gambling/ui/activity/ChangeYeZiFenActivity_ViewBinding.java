/*
 * Binds the views of ChangeYeZiFenActivity and routes their clicks. The constructor looks up each
 * required view in source and assigns it to the activity field. For the nine clickable ids it also
 * attaches a debouncing listener that forwards to target.onClick. unbind nulls every activity
 * field, detaches those nine listeners and drops target, so a second call throws
 * IllegalStateException.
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

import com.ralbero.esports_gambling.R;

public class ChangeYeZiFenActivity_ViewBinding<T extends ChangeYeZiFenActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these nine fields keeps one clickable view so that unbind can still remove its
   * listener after the activity's own fields are nulled.
   */
  private View view2131296476;

  private View view2131297073;

  private View view2131297019;

  private View view2131297024;

  private View view2131297031;

  private View view2131297020;

  private View view2131297034;

  private View view2131297388;

  private View view2131297272;

  /**
   * For each clickable view, findRequiredView fails if the id is missing from source. castView
   * then checks the type, the view is saved for unbind, and only then is the listener attached.
   */
  @UiThread
  public ChangeYeZiFenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296476 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable runs on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are found and cast in one step with findRequiredViewAsType and
    // are not saved, because they have no listener to remove.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTv_change' and method 'onClick'");
    target.mTv_change = Utils.castView(view, R.id.tv_change, "field 'mTv_change'", TextView.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_108, "field 'mTv_108' and method 'onClick'");
    target.mTv_108 = Utils.castView(view, R.id.tv_108, "field 'mTv_108'", TextView.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_288, "field 'mTv_288' and method 'onClick'");
    target.mTv_288 = Utils.castView(view, R.id.tv_288, "field 'mTv_288'", TextView.class);
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_588, "field 'mTv_588' and method 'onClick'");
    target.mTv_588 = Utils.castView(view, R.id.tv_588, "field 'mTv_588'", TextView.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1088, "field 'mTv_1088' and method 'onClick'");
    target.mTv_1088 = Utils.castView(view, R.id.tv_1088, "field 'mTv_1088'", TextView.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6088, "field 'mTv_6088' and method 'onClick'");
    target.mTv_6088 = Utils.castView(view, R.id.tv_6088, "field 'mTv_6088'", TextView.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTv_wechat' and method 'onClick'");
    target.mTv_wechat = Utils.castView(view, R.id.tv_wechat, "field 'mTv_wechat'", TextView.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'mTv_qq' and method 'onClick'");
    target.mTv_qq = Utils.castView(view, R.id.tv_qq, "field 'mTv_qq'", TextView.class);
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views only display or accept text, so they are bound without click listeners.
    target.mTv_guapi = Utils.findRequiredViewAsType(source, R.id.tv_guapi, "field 'mTv_guapi'", TextView.class);
    target.mEt_change = Utils.findRequiredViewAsType(source, R.id.et_change, "field 'mEt_change'", EditText.class);
    target.mTv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTv_limit'", TextView.class);
    target.mTv_can_change = Utils.findRequiredViewAsType(source, R.id.tv_can_change, "field 'mTv_can_change'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is the sign that bindings were already cleared, which makes a repeated
    // unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTv_change = null;
    target.mTv_108 = null;
    target.mTv_288 = null;
    target.mTv_588 = null;
    target.mTv_1088 = null;
    target.mTv_6088 = null;
    target.mTv_wechat = null;
    target.mTv_qq = null;
    target.mTv_guapi = null;
    target.mEt_change = null;
    target.mTv_limit = null;
    target.mTv_can_change = null;

    // Listeners are cleared through the saved views because the matching activity fields were
    // nulled just above.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;

    this.target = null;
  }
}
