/*
 * Connects ModifyNickNameActivity's four views for ButterKnife. The constructor finds each view in
 * the source and assigns it to the target's field. Clicks on the save button and the back icon
 * both go to target.onClick(View). unbind undoes all of this and can run only once.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class ModifyNickNameActivity_ViewBinding<T extends ModifyNickNameActivity> implements Unbinder {
  protected T target;

  private View btnNicknameView;

  private View ivBackView;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the quoted field if the id is absent or the view has another
    // type.
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    // A single lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_nickname, "field 'btn_nickname' and method 'onClick'");
    target.btn_nickname = Utils.castView(view, R.id.btn_nickname, "field 'btn_nickname'", Button.class);
    // Kept so unbind can detach the listener later.
    btnNicknameView = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both listeners call the same onClick, which tells the views apart by their id.
        target.onClick(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_nickName = null;
    target.btn_nickname = null;
    target.mTvTitle = null;
    target.iv_back = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    btnNicknameView.setOnClickListener(null);
    btnNicknameView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
