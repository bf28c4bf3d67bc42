/*
 * Attaches the personal-info screen's views to an activity's fields. Taps on the back button and
 * on the password, address, name-check and nickname rows go to its onClick(View). Besides the
 * built-in widgets, it binds an image picker view from a library and casts it the same way. The
 * constructor stores each clickable view privately. unbind may run once: it nulls the twelve
 * activity fields, detaches the five listeners and clears the target.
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
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that were already
   * released.
   */
  protected T target;

  private View ivBackView;

  private View rlPasswordView;

  private View rlAddressView;

  private View rlNameCheckView;

  private View llNicknameView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this field-and-method description, so the
    // layout must define every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mIvHeadPortraitFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait_frame, "field 'mIvHeadPortraitFrame'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The field is named for the password row while the layout id is rl_change_password; binding
    // goes by id, so renaming either side must keep the pair in step.
    view = Utils.findRequiredView(source, R.id.rl_change_password, "field 'mRlPassword' and method 'onClick'");
    target.mRlPassword = Utils.castView(view, R.id.rl_change_password, "field 'mRlPassword'", RelativeLayout.class);
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
    target.mRlAddress = Utils.castView(view, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name_check, "field 'mRlNameCheck' and method 'onClick'");
    target.mRlNameCheck = Utils.castView(view, R.id.rl_name_check, "field 'mRlNameCheck'", RelativeLayout.class);
    rlNameCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If the found view is not an ImageShowPickerView, the cast fails at bind time rather than at
    // first use.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'pickerView'", ImageShowPickerView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'mLl_nickname' and method 'onClick'");
    target.mLl_nickname = Utils.castView(view, R.id.ll_nickname, "field 'mLl_nickname'", LinearLayout.class);
    llNicknameView = view;
    // This row uses the same shared handler as the other rows, so the activity's onClick has to
    // branch on the tapped view's id, here ll_nickname.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTv_nickName2 = Utils.findRequiredViewAsType(source, R.id.tv_nickName2, "field 'mTv_nickName2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the final step below sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.mIvHeadPortrait = null;
    target.mIvHeadPortraitFrame = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mRlPassword = null;
    target.mRlAddress = null;
    target.mRlNameCheck = null;
    target.pickerView = null;
    target.mLl_nickname = null;
    target.mTv_nickName2 = null;

    // Each listener holds the activity through its captured target, so it is removed before the
    // view reference is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlNameCheckView.setOnClickListener(null);
    rlNameCheckView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;

    this.target = null;
  }
}
