/*
 * Connects UseTrumpetActivity's seven view fields to the inflated layout and sends clicks on the
 * back icon, game row and commit button to its onClick. unbind reverses all of this. Each lookup
 * throws with a message naming the field when the layout lacks the required view.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class UseTrumpetActivity_ViewBinding<T extends UseTrumpetActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View ivBackView;

  private View llGameTypeView;

  private View tvCommitView;

  @UiThread
  public UseTrumpetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener suppresses a rapid repeat click, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_game_type, "field 'mLlGameType' and method 'onClick'");
    target.mLlGameType = Utils.castView(view, R.id.ll_game_type, "field 'mLlGameType'", LinearLayout.class);
    llGameTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", TextView.class);
    target.mTvRemainingWords = Utils.findRequiredViewAsType(source, R.id.tv_remaining_words, "field 'mTvRemainingWords'", TextView.class);
    target.mEtTrumpetContent = Utils.findRequiredViewAsType(source, R.id.et_trumpet_content, "field 'mEtTrumpetContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than running again on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLlGameType = null;
    target.mTvGameType = null;
    target.mTvRemainingWords = null;
    target.mEtTrumpetContent = null;
    target.mTvCommit = null;

    // The listeners are removed so these views stop referring to the activity through their click
    // handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llGameTypeView.setOnClickListener(null);
    llGameTypeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
