/*
 * Connects the views of the NameCheckBeforeActivity layout to the activity's fields and routes
 * clicks to the activity's single onClick method. The constructor looks up each view by id in the
 * given source and casts it to the field's type. For the five clickable views, it installs a
 * DebouncingOnClickListener that forwards to target.onClick. It keeps its own references to those
 * five views so unbind can detach their listeners later. unbind may run only once after
 * construction: it nulls the target's fields, clears the listeners and drops the target, and a
 * second call throws.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class NameCheckBeforeActivity_ViewBinding<T extends NameCheckBeforeActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that it is being called a second time.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other four View fields
   * play the same role for their views.
   */
  private View ivBackView;

  private View tvCommitView;

  private View flImgFrontView;

  private View flImgBackView;

  private View tvYinsiXieyiView;

  @UiThread
  public NameCheckBeforeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not found under source. The
    // description string names the field and method so that error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further taps until the main thread has run again after the
    // first one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTv_commit' and method 'onClick'");
    target.mTv_commit = Utils.castView(view, R.id.tv_commit, "field 'mTv_commit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", EditText.class);
    target.mEt_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEt_idcard'", EditText.class);
    target.pickerViewfront = Utils.findRequiredViewAsType(source, R.id.it_picker_view_front, "field 'pickerViewfront'", ImageShowPickerView.class);
    target.pickerViewback = Utils.findRequiredViewAsType(source, R.id.it_picker_view_back, "field 'pickerViewback'", ImageShowPickerView.class);
    target.mIv_front_img = Utils.findRequiredViewAsType(source, R.id.iv_front_img, "field 'mIv_front_img'", ImageView.class);
    target.mIv_back_img = Utils.findRequiredViewAsType(source, R.id.iv_back_img, "field 'mIv_back_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_img_front, "field 'mFl_img_front' and method 'onClick'");
    target.mFl_img_front = Utils.castView(view, R.id.fl_img_front, "field 'mFl_img_front'", FrameLayout.class);
    flImgFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img_back, "field 'mFl_img_back' and method 'onClick'");
    target.mFl_img_back = Utils.castView(view, R.id.fl_img_back, "field 'mFl_img_back'", FrameLayout.class);
    flImgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLl_front = Utils.findRequiredViewAsType(source, R.id.ll_front, "field 'mLl_front'", LinearLayout.class);
    target.mLl_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLl_back'", LinearLayout.class);
    // Bound for its click only, so no field on the activity is set for this id and unbind has only
    // the listener to clear.
    view = Utils.findRequiredView(source, R.id.tv_yinsixieyi, "method 'onClick'");
    tvYinsiXieyiView = view;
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
    T target = this.target;
    // The target is nulled at the end of unbind, so reaching here with null means the bindings
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTv_commit = null;
    target.mEt_name = null;
    target.mEt_idcard = null;
    target.pickerViewfront = null;
    target.pickerViewback = null;
    target.mIv_front_img = null;
    target.mIv_back_img = null;
    target.mFl_img_front = null;
    target.mFl_img_back = null;
    target.mLl_front = null;
    target.mLl_back = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    flImgFrontView.setOnClickListener(null);
    flImgFrontView = null;
    flImgBackView.setOnClickListener(null);
    flImgBackView = null;
    tvYinsiXieyiView.setOnClickListener(null);
    tvYinsiXieyiView = null;

    this.target = null;
  }
}
