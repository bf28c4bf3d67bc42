/*
 * Binds the password-reset layout's four inputs, its title and three tappable views onto
 * FindPasswordActivity. Taps on the send-code, commit and back views go to its onclick method
 * through debounced listeners. The three tappable views are also kept here so unbind can detach
 * their listeners. unbind clears all eight bound fields and may run only once.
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

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the send-code view so unbind can remove its listener.
   */
  private View view2131297304;

  private View view2131297082;

  private View view2131296476;

  @UiThread
  public FindPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one call. The tappable
    // views go through findRequiredView first, so the same View can be stored here and given a
    // listener.
    target.mEtUserPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_user_password_again, "field 'mEtUserPasswordAgain'", EditText.class);
    target.mEtUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'mEtUserPassword'", EditText.class);
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verification_code, "field 'mTvSendVerificationCode' and method 'onclick'");
    target.mTvSendVerificationCode = Utils.castView(view, R.id.tv_send_verification_code, "field 'mTvSendVerificationCode'", TextView.class);
    view2131297304 = view;
    // The debounced listener ignores taps repeated in quick succession, so a double tap on
    // send-code leads to one onclick call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onclick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUserPasswordAgain = null;
    target.mEtUserPassword = null;
    target.mEtUserPhone = null;
    target.mEtVerificationCode = null;
    target.mTvSendVerificationCode = null;
    target.mTvCommit = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Detaching the listeners stops the held views from calling back into an activity whose fields
    // are already null.
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;

    this.target = null;
  }
}
