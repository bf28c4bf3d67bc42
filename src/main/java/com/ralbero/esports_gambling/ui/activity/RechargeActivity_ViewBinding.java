/*
 * Connects RechargeActivity's annotated fields and its onClick method to the inflated layout. The
 * constructor looks up each view by id in source and stores it in the target's field. For the ten
 * clickable views, it also keeps its own reference and installs a debouncing listener that
 * forwards to target.onClick. unbind reverses this by nulling all seventeen target fields,
 * detaching the ten listeners and dropping the target, so a second call throws.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * The activity being bound. Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These view references are held separately from the target's fields, so unbind can still detach
   * each listener after nulling those fields.
   */
  private View viewIvBack;

  private View viewLlOneHundred;

  private View viewLlTwoHundred;

  private View viewLlThreeHundred;

  private View viewLlOneThousand;

  private View viewLlTwoThousand;

  private View viewLlFiveThousand;

  private View viewRlAlipay;

  private View viewRlUnionpay;

  private View viewTvConfirmPayment;

  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used in place of findRequiredViewAsType because the same
    // view is also needed as a plain View to hold the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm does not
    // place two orders at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    // Bound as a TextView to match the field's declared type.
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_one_hundred, "field 'mLlOneHundred' and method 'onClick'");
    target.mLlOneHundred = Utils.castView(view, R.id.ll_one_hundred, "field 'mLlOneHundred'", LinearLayout.class);
    viewLlOneHundred = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two_hundred, "field 'mLlTwoHundred' and method 'onClick'");
    target.mLlTwoHundred = Utils.castView(view, R.id.ll_two_hundred, "field 'mLlTwoHundred'", LinearLayout.class);
    viewLlTwoHundred = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three_hundred, "field 'mLlThreeHundred' and method 'onClick'");
    target.mLlThreeHundred = Utils.castView(view, R.id.ll_three_hundred, "field 'mLlThreeHundred'", LinearLayout.class);
    viewLlThreeHundred = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_one_thousand, "field 'mLlOneThousand' and method 'onClick'");
    target.mLlOneThousand = Utils.castView(view, R.id.ll_one_thousand, "field 'mLlOneThousand'", LinearLayout.class);
    viewLlOneThousand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two_thousand, "field 'mLlTwoThousand' and method 'onClick'");
    target.mLlTwoThousand = Utils.castView(view, R.id.ll_two_thousand, "field 'mLlTwoThousand'", LinearLayout.class);
    viewLlTwoThousand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_five_thousand, "field 'mLlFiveThousand' and method 'onClick'");
    target.mLlFiveThousand = Utils.castView(view, R.id.ll_five_thousand, "field 'mLlFiveThousand'", LinearLayout.class);
    viewLlFiveThousand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onClick'");
    target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    viewRlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two radio icons have no listeners; only onClick on the surrounding rows changes them.
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay_radio_button, "field 'mIvAlipay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_unionpay, "field 'mRlUnionpay' and method 'onClick'");
    target.mRlUnionpay = Utils.castView(view, R.id.rl_unionpay, "field 'mRlUnionpay'", RelativeLayout.class);
    viewRlUnionpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvUnionPay = Utils.findRequiredViewAsType(source, R.id.iv_unionpay_radio_button, "field 'mIvUnionPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_payment, "field 'mTvConfirmPayment' and method 'onClick'");
    target.mTvConfirmPayment = Utils.castView(view, R.id.tv_confirm_payment, "field 'mTvConfirmPayment'", TextView.class);
    viewTvConfirmPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once so the null check and all the clearing below use the same reference.
    T target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references. Any code in the activity that
    // touches these fields after unbind will hit null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvHeadPortrait = null;
    target.mTvUserName = null;
    target.mTvBalance = null;
    target.mEtAmount = null;
    target.mLlOneHundred = null;
    target.mLlTwoHundred = null;
    target.mLlThreeHundred = null;
    target.mLlOneThousand = null;
    target.mLlTwoThousand = null;
    target.mLlFiveThousand = null;
    target.mRlAlipay = null;
    target.mIvAlipay = null;
    target.mRlUnionpay = null;
    target.mIvUnionPay = null;
    target.mTvConfirmPayment = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the unbound activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlOneHundred.setOnClickListener(null);
    viewLlOneHundred = null;
    viewLlTwoHundred.setOnClickListener(null);
    viewLlTwoHundred = null;
    viewLlThreeHundred.setOnClickListener(null);
    viewLlThreeHundred = null;
    viewLlOneThousand.setOnClickListener(null);
    viewLlOneThousand = null;
    viewLlTwoThousand.setOnClickListener(null);
    viewLlTwoThousand = null;
    viewLlFiveThousand.setOnClickListener(null);
    viewLlFiveThousand = null;
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewRlUnionpay.setOnClickListener(null);
    viewRlUnionpay = null;
    viewTvConfirmPayment.setOnClickListener(null);
    viewTvConfirmPayment = null;

    // Cleared last, which marks this binding as spent for the check at the top.
    this.target = null;
  }
}
