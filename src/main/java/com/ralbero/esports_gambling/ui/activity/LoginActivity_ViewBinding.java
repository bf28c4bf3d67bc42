/*
 * Connects LoginActivity to its layout. The constructor looks up each view by id under the source
 * view and assigns it to the matching field of the target. For the seven clickable views it also
 * keeps the view and installs a listener that calls target.login(v). unbind reverses this: it
 * nulls the target's fields, detaches the listeners and drops the target. Because the dropped
 * target fails the check in unbind, the method works only once per binding.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

/**
 * Keeps its own references to the clickable views so unbind can remove their listeners after the
 * target's fields are cleared.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  private View rlEyeStatusView;

  private View tvRegisterView;

  private View tvForgetPasswordView;

  private View tvLoginView;

  private View wechatLoginView;

  private View qqLoginView;

  private View weiboLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, cast and listener setup.
    View view;
    // Looks up and casts in one call; the description string names the field in the error raised
    // when the id is missing or the view has another type.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'mEtUserPassword'", EditText.class);
    // For clickable views the lookup and the cast are separate, so the raw view can be kept and
    // given a listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_eye_status, "field 'mRlEyeStatus' and method 'login'");
    target.mRlEyeStatus = Utils.castView(view, R.id.rl_eye_status, "field 'mRlEyeStatus'", RelativeLayout.class);
    rlEyeStatusView = view;
    // A debouncing listener drops a second click that comes before the first one's posted
    // re-enable runs, so a fast double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    // The eye icons are only assigned to fields; taps on the eye reach login through
    // rl_eye_status.
    target.mIvEyeClose = Utils.findRequiredViewAsType(source, R.id.iv_eye_close, "field 'mIvEyeClose'", ImageView.class);
    target.mIvEyeOpen = Utils.findRequiredViewAsType(source, R.id.iv_eye_open, "field 'mIvEyeOpen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'login'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'login'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'login'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "field 'iv_wechat_login' and method 'login'");
    target.iv_wechat_login = Utils.castView(view, R.id.iv_wechat_login, "field 'iv_wechat_login'", ImageView.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login' and method 'login'");
    target.iv_qq_login = Utils.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'", ImageView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo_login, "field 'iv_weibo_login' and method 'login'");
    target.iv_weibo_login = Utils.castView(view, R.id.iv_weibo_login, "field 'iv_weibo_login'", ImageView.class);
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from keeping the views after unbind.
    target.mEtUserName = null;
    target.mEtUserPassword = null;
    target.mRlEyeStatus = null;
    target.mIvEyeClose = null;
    target.mIvEyeOpen = null;
    target.mTvRegister = null;
    target.mTvForgetPassword = null;
    target.mTvLogin = null;
    target.iv_wechat_login = null;
    target.iv_qq_login = null;
    target.iv_weibo_login = null;

    // Each listener holds the target, so removing it stops the views from keeping the activity.
    rlEyeStatusView.setOnClickListener(null);
    rlEyeStatusView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;

    // Set last, so a later unbind fails the check above.
    this.target = null;
  }
}
