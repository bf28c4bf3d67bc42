/*
 * Wires AddressManagerActivity's views and clicks. The constructor looks up seven views by id and
 * stores them in the activity's fields. Back, area and commit get a debounced click listener that
 * forwards to the activity's onClick. unbind clears those fields and listeners, and it works only
 * once.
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

public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewTvArea;

  private View viewTvCommit;

  @UiThread
  public AddressManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, using the quoted description
    // in the message; castView then checks the type.
    target.mIvBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'"), R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtRecipient = Utils.findRequiredViewAsType(source, R.id.et_recipient, "field 'mEtRecipient'", EditText.class);
    target.mEtRecipientPhone = Utils.findRequiredViewAsType(source, R.id.et_recipient_phone, "field 'mEtRecipientPhone'", EditText.class);
    target.mTvArea = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'"), R.id.tv_area, "field 'mTvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mTvCommit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'"), R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewTvCommit = view;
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
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtRecipient = null;
    target.mEtRecipientPhone = null;
    target.mTvArea = null;
    target.mEtAddress = null;
    target.mTvCommit = null;

    // Listeners are removed so the views no longer hold references back to the activity after
    // unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    this.target = null;
  }
}
