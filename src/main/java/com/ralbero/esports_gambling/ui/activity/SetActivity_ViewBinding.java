/*
 * Wires the SetActivity screen to its layout: the constructor looks up each required view under
 * the given root, stores most of them in the activity's fields, and attaches debounced click
 * listeners that all forward to the single SetActivity.onClick. Nine views get click handling and
 * the title gets only a field. unbind reverses this by nulling the activity's fields, detaching
 * every listener and dropping its own view references, and may be called once per binding.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the binding
   * has already been cleared.
   */
  protected T target;

  /**
   * These private view fields exist only so unbind can detach the click listeners later,
   * independent of what the activity does with its own fields.
   */
  private View viewIvBack;

  private View viewTvExit;

  private View viewRlAboutUs;

  private View viewRlMyTiezi;

  private View viewRlRuleDescription;

  private View viewRlNewGuidelines;

  private View viewIvYinxiao;

  private View viewIvYinyue;

  /**
   * rl_my_goods has no matching field on the activity, so this is the only reference through which
   * its listener can be removed.
   */
  private View viewRlMyGoods;

  /**
   * Must run on the UI thread, and source must already contain every listed id; a missing id or a
   * view of the wrong class makes the ButterKnife lookup throw, with the quoted description in the
   * message, and binding stops partway.
   */
  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Every listener calls the same target.onClick with the clicked view, so onClick has to tell
    // the controls apart by the view's id; the debouncing base class drops a repeated click that
    // arrives too soon after one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title is only read into a field and gets no listener, so no private copy is kept for
    // unbind.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
    target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onClick'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_tiezi, "field 'mRl_my_tiezi' and method 'onClick'");
    target.mRl_my_tiezi = Utils.castView(view, R.id.rl_my_tiezi, "field 'mRl_my_tiezi'", RelativeLayout.class);
    viewRlMyTiezi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rule_description, "field 'mRlRuleDescription' and method 'onClick'");
    target.mRlRuleDescription = Utils.castView(view, R.id.rl_rule_description, "field 'mRlRuleDescription'", RelativeLayout.class);
    viewRlRuleDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_new_guidelines, "field 'mRlNewGuidelines' and method 'onClick'");
    target.mRlNewGuidelines = Utils.castView(view, R.id.rl_new_guidelines, "field 'mRlNewGuidelines'", RelativeLayout.class);
    viewRlNewGuidelines = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yinxiao, "field 'mIv_yinxiao' and method 'onClick'");
    target.mIv_yinxiao = Utils.castView(view, R.id.iv_yinxiao, "field 'mIv_yinxiao'", ImageView.class);
    viewIvYinxiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yinyue, "field 'mIv_yinyue' and method 'onClick'");
    target.mIv_yinyue = Utils.castView(view, R.id.iv_yinyue, "field 'mIv_yinyue'", ImageView.class);
    viewIvYinyue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click alone: the description names only the method, and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.rl_my_goods, "method 'onClick'");
    viewRlMyGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass override to call this, so the activity's fields and the
   * listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checking first makes a second unbind fail with a clear message instead of a
    // NullPointerException on the view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvExit = null;
    target.mRlAboutUs = null;
    target.mRl_my_tiezi = null;
    target.mRlRuleDescription = null;
    target.mRlNewGuidelines = null;
    target.mIv_yinxiao = null;
    target.mIv_yinyue = null;

    // Detaching the listeners stops the views from holding anonymous listeners that capture the
    // activity after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlMyTiezi.setOnClickListener(null);
    viewRlMyTiezi = null;
    viewRlRuleDescription.setOnClickListener(null);
    viewRlRuleDescription = null;
    viewRlNewGuidelines.setOnClickListener(null);
    viewRlNewGuidelines = null;
    viewIvYinxiao.setOnClickListener(null);
    viewIvYinxiao = null;
    viewIvYinyue.setOnClickListener(null);
    viewIvYinyue = null;
    viewRlMyGoods.setOnClickListener(null);
    viewRlMyGoods = null;

    // Cleared last, so the guard above only trips once every field and listener has been released.
    this.target = null;
  }
}
