/*
 * Wires the registration screen's views into a RegisterActivity instance and later removes that
 * wiring. The constructor looks up each layout id under source, casts it to its widget type and
 * stores it in the matching field of target. Six of those views also get a click listener that
 * forwards to target.onclick, and their View objects are kept here. unbind may run only once after
 * construction: it nulls every target field, detaches the six listeners and drops target, so a
 * second call hits the already-cleared check.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, which uses the
   * null value to detect a repeated unbind.
   */
  protected T target;

  /**
   * Each of these six refs holds a view that received a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View sendCodeViewRef;

  private View registerViewRef;

  private View backViewRef;

  private View chooseViewRef;

  private View userAgreementViewRef;

  private View privacyViewRef;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'mEtUserPassword'", EditText.class);
    target.mEtUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEtUserPhone'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mEtInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'mEtInvitationCode'", EditText.class);
    // Clickable views are first found as plain Views and cast in a separate step, because the same
    // View object is also needed for the ref field and for setOnClickListener. The description
    // names both the field and the method, so an error about a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_send_verification_code, "field 'mTvSendVerificationCode' and method 'onclick'");
    target.mTvSendVerificationCode = Utils.castView(view, R.id.tv_send_verification_code, "field 'mTvSendVerificationCode'", TextView.class);
    sendCodeViewRef = view;
    // All six listeners pass the clicked view to the same onclick method, which must tell them
    // apart by the view it receives. The debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onclick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    registerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // tvTitle gets no listener, so it needs no ref field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_choose, "field 'iv_choose' and method 'onclick'");
    target.iv_choose = Utils.castView(view, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    chooseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wangluoxieyi, "field 'tv_wangluoxieyi' and method 'onclick'");
    target.tv_wangluoxieyi = Utils.castView(view, R.id.tv_wangluoxieyi, "field 'tv_wangluoxieyi'", TextView.class);
    userAgreementViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi_zhengce, "field 'tv_yinsi_zhengce' and method 'onclick'");
    target.tv_yinsi_zhengce = Utils.castView(view, R.id.tv_yinsi_zhengce, "field 'tv_yinsi_zhengce'", TextView.class);
    privacyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtUserName = null;
    target.mEtUserPassword = null;
    target.mEtUserPhone = null;
    target.mEtVerificationCode = null;
    target.mEtInvitationCode = null;
    target.mTvSendVerificationCode = null;
    target.mTvRegister = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.iv_choose = null;
    target.tv_wangluoxieyi = null;
    target.tv_yinsi_zhengce = null;

    // Listeners are cleared before the refs are dropped, so the views no longer hold anonymous
    // listeners that capture target.
    sendCodeViewRef.setOnClickListener(null);
    sendCodeViewRef = null;
    registerViewRef.setOnClickListener(null);
    registerViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    chooseViewRef.setOnClickListener(null);
    chooseViewRef = null;
    userAgreementViewRef.setOnClickListener(null);
    userAgreementViewRef = null;
    privacyViewRef.setOnClickListener(null);
    privacyViewRef = null;

    this.target = null;
  }
}
