/*
 * Connects InviteFriendsActivity to its layout. The constructor looks up ten views by id and
 * stores each one in the activity's fields. The six clickable views also get a debouncing listener
 * that passes the clicked view to target.onClick(View), which switches on its id. unbind nulls
 * those fields, removes the six listeners and clears the target, and a second call throws.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class InviteFriendsActivity_ViewBinding<T extends InviteFriendsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the six clickable views is kept in its own field so unbind can remove its listener.
   */
  private View ivBackView;

  private View tvInvitationCodeView;

  private View ivWechatView;

  private View ivQqView;

  private View ivFriendvertisingView;

  private View tvShowDetilsView;

  @UiThread
  public InviteFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field and method if the layout lacks the id. The
    // view is then cast to the field's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Each listener passes the clicked view itself, so one activity method can handle all six
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one call, and no reference to them is kept
    // here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'mTvAward'", TextView.class);
    // A tap on the invitation code label reaches the copy branch of onClick.
    view = Utils.findRequiredView(source, R.id.tv_invitation_code, "field 'mTvInvitationCode' and method 'onClick'");
    target.mTvInvitationCode = Utils.castView(view, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    tvInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onClick'");
    target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQQ' and method 'onClick'");
    target.mIvQQ = Utils.castView(view, R.id.iv_qq, "field 'mIvQQ'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Shares to the same onClick as the WeChat icon; the activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_friendvertising, "field 'mIvFriendvertising' and method 'onClick'");
    target.mIvFriendvertising = Utils.castView(view, R.id.iv_friendvertising, "field 'mIvFriendvertising'", ImageView.class);
    ivFriendvertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two totals labels are plain text that the invite request fills in.
    target.mTvInviteFriendsNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends_num, "field 'mTvInviteFriendsNum'", TextView.class);
    target.mTvCumulativeGain = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_gain, "field 'mTvCumulativeGain'", TextView.class);
    // The details label is bound under the field name mShowDetails while keeping the id
    // tv_show_detils.
    view = Utils.findRequiredView(source, R.id.tv_show_detils, "field 'mShowDetails' and method 'onClick'");
    target.mShowDetails = Utils.castView(view, R.id.tv_show_detils, "field 'mShowDetails'", TextView.class);
    tvShowDetilsView = view;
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
    // The check makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All ten view fields are nulled, including the four non-clickable ones.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvAward = null;
    target.mTvInvitationCode = null;
    target.mIvWechat = null;
    target.mIvQQ = null;
    target.mIvFriendvertising = null;
    target.mTvInviteFriendsNum = null;
    target.mTvCumulativeGain = null;
    target.mShowDetails = null;

    // Each listener is removed before its view reference is dropped, so none of the six views
    // keeps the activity alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvInvitationCodeView.setOnClickListener(null);
    tvInvitationCodeView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivFriendvertisingView.setOnClickListener(null);
    ivFriendvertisingView = null;
    tvShowDetilsView.setOnClickListener(null);
    tvShowDetilsView = null;

    // Clearing the target last is what makes the guard above reject a later call.
    this.target = null;
  }
}
