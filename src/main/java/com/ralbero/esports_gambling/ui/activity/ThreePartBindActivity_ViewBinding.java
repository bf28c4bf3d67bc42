/*
 * Connects ThreePartBindActivity to its layout. The constructor finds each required view in
 * source, casts it into the matching activity field, and gives the four clickable views a
 * debouncing listener that forwards to the activity's onClick. Those four views are also kept here
 * so unbind can detach their listeners. unbind nulls every field and the target, and calling it a
 * second time throws IllegalStateException.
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

public class ThreePartBindActivity_ViewBinding<T extends ThreePartBindActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View ivBackView;

  private View checkCodeView;

  private View yinsixieyiView;

  private View commitView;

  @UiThread
  public ThreePartBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from source; castView
    // then checks that the view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap on any of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in a single
    // findRequiredViewAsType call.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'mTv_check_code' and method 'onClick'");
    target.mTv_check_code = Utils.castView(view, R.id.tv_check_code, "field 'mTv_check_code'", TextView.class);
    checkCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsixieyi, "field 'tv_yinsixieyi' and method 'onClick'");
    target.tv_yinsixieyi = Utils.castView(view, R.id.tv_yinsixieyi, "field 'tv_yinsixieyi'", TextView.class);
    yinsixieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTv_commit' and method 'onClick'");
    target.mTv_commit = Utils.castView(view, R.id.tv_commit, "field 'mTv_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEt_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'mEt_user_phone'", EditText.class);
    target.mEt_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEt_password'", EditText.class);
    target.mEt_check_code = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mEt_check_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast if bindings were already cleared, since the fields below would otherwise be
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTv_check_code = null;
    target.tv_yinsixieyi = null;
    target.mTv_commit = null;
    target.mEt_user_phone = null;
    target.mEt_password = null;
    target.mEt_check_code = null;

    // Listeners are detached before the view references are dropped, so the released views no
    // longer hold a path back to the activity's onClick.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    checkCodeView.setOnClickListener(null);
    checkCodeView = null;
    yinsixieyiView.setOnClickListener(null);
    yinsixieyiView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
