/*
 * Binds the password-change screen's views into fields of an activity and sends taps on five of
 * them to its onClick(View). The constructor looks up every view in the given root and casts each
 * one to its expected widget type. It also keeps a private reference to each clickable view so
 * that unbind can detach those listeners later. unbind runs after the constructor and may run only
 * once: it nulls the activity's fields, removes the click listeners and drops the target, and a
 * second call throws.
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

public class PasswordManagerActivity_ViewBinding<T extends PasswordManagerActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here, separate from the activity's fields, so unbind can still reach
   * them to clear their listeners.
   */
  private View ivBackView;

  private View rlEyeStatusOldView;

  private View rlEyeStatusNewView;

  private View rlEyeStatusNewAgainView;

  private View tvCommitView;

  @UiThread
  public PasswordManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method from this text, when the id is absent
    // from the layout, so every id listed here must exist in the inflated view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so changing the widget type in the
    // layout means changing the field type too.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat taps before forwarding them. Every clickable
    // view here forwards to the same onClick, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    // The old, new and repeated-new password rows each have a clickable container and a pair of
    // open and closed eye images; only the containers receive clicks.
    view = Utils.findRequiredView(source, R.id.rl_eye_status_old, "field 'mRlEyeStatusOld' and method 'onClick'");
    target.mRlEyeStatusOld = Utils.castView(view, R.id.rl_eye_status_old, "field 'mRlEyeStatusOld'", RelativeLayout.class);
    rlEyeStatusOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvEyeCloseOld = Utils.findRequiredViewAsType(source, R.id.iv_eye_close_old, "field 'mIvEyeCloseOld'", ImageView.class);
    target.mIvEyeOpenOld = Utils.findRequiredViewAsType(source, R.id.iv_eye_open_old, "field 'mIvEyeOpenOld'", ImageView.class);
    target.mEtNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mEtNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_eye_status_new, "field 'mRlEyeStatusNew' and method 'onClick'");
    target.mRlEyeStatusNew = Utils.castView(view, R.id.rl_eye_status_new, "field 'mRlEyeStatusNew'", RelativeLayout.class);
    rlEyeStatusNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvEyeCloseNew = Utils.findRequiredViewAsType(source, R.id.iv_eye_close_new, "field 'mIvEyeCloseNew'", ImageView.class);
    target.mIvEyeOpenNew = Utils.findRequiredViewAsType(source, R.id.iv_eye_open_new, "field 'mIvEyeOpenNew'", ImageView.class);
    target.mEtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mEtNewPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_eye_status_new_again, "field 'mRlEyeStatusNewAgain' and method 'onClick'");
    target.mRlEyeStatusNewAgain = Utils.castView(view, R.id.rl_eye_status_new_again, "field 'mRlEyeStatusNewAgain'", RelativeLayout.class);
    rlEyeStatusNewAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvEyeCloseNewAgain = Utils.findRequiredViewAsType(source, R.id.iv_eye_close_new_again, "field 'mIvEyeCloseNewAgain'", ImageView.class);
    target.mIvEyeOpenNewAgain = Utils.findRequiredViewAsType(source, R.id.iv_eye_open_new_again, "field 'mIvEyeOpenNewAgain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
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
    // A second call to unbind ends here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.tvTitle = null;
    target.mEtOldPassword = null;
    target.mRlEyeStatusOld = null;
    target.mIvEyeCloseOld = null;
    target.mIvEyeOpenOld = null;
    target.mEtNewPassword = null;
    target.mRlEyeStatusNew = null;
    target.mIvEyeCloseNew = null;
    target.mIvEyeOpenNew = null;
    target.mEtNewPasswordAgain = null;
    target.mRlEyeStatusNewAgain = null;
    target.mIvEyeCloseNewAgain = null;
    target.mIvEyeOpenNewAgain = null;
    target.mTvCommit = null;

    // Each anonymous listener captures the activity, so clearing it stops a view that outlives the
    // activity from keeping it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlEyeStatusOldView.setOnClickListener(null);
    rlEyeStatusOldView = null;
    rlEyeStatusNewView.setOnClickListener(null);
    rlEyeStatusNewView = null;
    rlEyeStatusNewAgainView.setOnClickListener(null);
    rlEyeStatusNewAgainView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
