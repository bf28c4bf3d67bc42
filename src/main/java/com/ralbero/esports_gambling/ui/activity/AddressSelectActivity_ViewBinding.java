/*
 * ButterKnife view binder for AddressSelectActivity, run on the UI thread. The constructor looks
 * up each required view in the source by id, stores it in the matching field of the target, and
 * sends clicks on the back, area and commit views to the target's single onClick. The three
 * clickable views are also kept in fields here, so that unbind can later detach their listeners.
 * unbind clears every field and listener it set, and it may be called only once per binding.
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

/**
 * Holds the activity whose view fields get filled, together with the clickable views whose
 * listeners have to be removed on unbind.
 */
public class AddressSelectActivity_ViewBinding<T extends AddressSelectActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvAreaView;

  private View tvCommitView;

  @UiThread
  public AddressSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the source; the message string names the
    // field and method to report in that failure.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a second click that lands before the first has been handled,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtRecipient = Utils.findRequiredViewAsType(source, R.id.et_recipient, "field 'mEtRecipient'", EditText.class);
    target.mEtRecipientPhone = Utils.findRequiredViewAsType(source, R.id.et_recipient_phone, "field 'mEtRecipientPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws rather than clearing things
    // twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mEtRecipient = null;
    target.mEtRecipientPhone = null;
    target.mTvArea = null;
    target.mEtAddress = null;
    target.mTvCommit = null;

    // Listeners are removed before the view references are dropped; otherwise the anonymous
    // listeners, which capture the target, would keep the activity reachable through the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;

    this.target = null;
  }
}
