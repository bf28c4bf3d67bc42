/*
 * Binds the views of an account screen's layout into fields of an AccountNewFrag and routes taps
 * on sixteen views to its onClick. The constructor resolves each id under the given root, stores
 * it in the target field when one exists, and keeps a private handle on each view that gets a
 * listener. Two of the clickable views, ll_guazi and ll_guapi, are only wired for clicks and never
 * stored in the target. unbind must follow the constructor exactly once: it nulls the target
 * fields, removes all sixteen listeners, then drops the target.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

/**
 * Follows ButterKnife's Unbinder contract; the fragment keeps this instance and calls unbind when
 * its view is destroyed.
 */
public class AccountNewFrag_ViewBinding<T extends AccountNewFrag> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means this binding has already been
   * released.
   */
  protected T target;

  /**
   * One handle per clickable view, sixteen in all, used only by unbind to detach listeners; views
   * bound without a listener have no handle.
   */
  private View viewFlYhhd;

  private View viewFlMrqd;

  private View viewFlYqhy;

  private View viewRlTzjl;

  private View viewRlZhmx;

  private View viewRlWdsq;

  private View viewRlGdsz;

  private View viewRlWdrw;

  private View viewRlWdwp;

  private View viewIvHead;

  private View viewLlNickName;

  private View viewLlRecharge;

  private View viewIvNotice;

  private View viewIvService;

  private View viewLlGuazi;

  private View viewLlGuapi;

  @UiThread
  public AccountNewFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description passed with the id only appears in the exception message when the lookup or
    // cast fails.
    view = Utils.findRequiredView(source, R.id.fl_yhhd, "field 'mFl_yhhd' and method 'onClick'");
    target.mFl_yhhd = Utils.castView(view, R.id.fl_yhhd, "field 'mFl_yhhd'", FrameLayout.class);
    viewFlYhhd = view;
    // All listeners call the same target.onClick, so the fragment has to branch on v's id; the
    // debouncing base class ignores further clicks until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_mrqd, "field 'mFl_mrqd' and method 'onClick'");
    target.mFl_mrqd = Utils.castView(view, R.id.fl_mrqd, "field 'mFl_mrqd'", FrameLayout.class);
    viewFlMrqd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_yqhy, "field 'mFl_yqhy' and method 'onClick'");
    target.mFl_yqhy = Utils.castView(view, R.id.fl_yqhy, "field 'mFl_yqhy'", FrameLayout.class);
    viewFlYqhy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tzjl, "field 'mRl_tzjl' and method 'onClick'");
    target.mRl_tzjl = Utils.castView(view, R.id.rl_tzjl, "field 'mRl_tzjl'", RelativeLayout.class);
    viewRlTzjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhmx, "field 'mRl_zhmx' and method 'onClick'");
    target.mRl_zhmx = Utils.castView(view, R.id.rl_zhmx, "field 'mRl_zhmx'", RelativeLayout.class);
    viewRlZhmx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdsq, "field 'mRl_wdsq' and method 'onClick'");
    target.mRl_wdsq = Utils.castView(view, R.id.rl_wdsq, "field 'mRl_wdsq'", RelativeLayout.class);
    viewRlWdsq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gdsz, "field 'mRl_gdsz' and method 'onClick'");
    target.mRl_gdsz = Utils.castView(view, R.id.rl_gdsz, "field 'mRl_gdsz'", RelativeLayout.class);
    viewRlGdsz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdrw, "field 'mRl_wdrw' and method 'onClick'");
    target.mRl_wdrw = Utils.castView(view, R.id.rl_wdrw, "field 'mRl_wdrw'", RelativeLayout.class);
    viewRlWdrw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdwp, "field 'mRl_wdwp' and method 'onClick'");
    target.mRl_wdwp = Utils.castView(view, R.id.rl_wdwp, "field 'mRl_wdwp'", RelativeLayout.class);
    viewRlWdwp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIv_head' and method 'onClick'");
    target.mIv_head = Utils.castView(view, R.id.iv_head, "field 'mIv_head'", ImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is attached to the head frame, so it needs no handle and unbind only clears its
    // field.
    target.mIv_head_frame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIv_head_frame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickName, "field 'mLl_nickName' and method 'onClick'");
    target.mLl_nickName = Utils.castView(view, R.id.ll_nickName, "field 'mLl_nickName'", LinearLayout.class);
    viewLlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "field 'mLlRecharge' and method 'onClick'");
    target.mLlRecharge = Utils.castView(view, R.id.ll_recharge, "field 'mLlRecharge'", LinearLayout.class);
    viewLlRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound here without a click listener; taps in this area reach onClick only through the
    // ll_nickName container wired above.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // findRequiredViewAsType looks up and casts in one call, for views the fragment reads or
    // updates but does not listen to.
    target.mIv_edit_nickname = Utils.findRequiredViewAsType(source, R.id.iv_edit_nickname, "field 'mIv_edit_nickname'", ImageView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvLimitBalance = Utils.findRequiredViewAsType(source, R.id.tv_limit_balance, "field 'mTvLimitBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'mIv_notice' and method 'onClick'");
    target.mIv_notice = Utils.castView(view, R.id.iv_notice, "field 'mIv_notice'", ImageView.class);
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'mIv_service' and method 'onClick'");
    target.mIv_service = Utils.castView(view, R.id.iv_service, "field 'mIv_service'", ImageView.class);
    viewIvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is needed for this id, so the view is fetched with findRequiredView and kept
    // solely in viewLlGuazi; unbind therefore has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.ll_guazi, "method 'onClick'");
    viewLlGuazi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same as ll_guazi: click-only, no target field, handle kept just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_guapi, "method 'onClick'");
    viewLlGuapi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nineteen target fields are cleared, while the two click-only views have none, so the count
    // differs from the sixteen listener handles below.
    target.mFl_yhhd = null;
    target.mFl_mrqd = null;
    target.mFl_yqhy = null;
    target.mRl_tzjl = null;
    target.mRl_zhmx = null;
    target.mRl_wdsq = null;
    target.mRl_gdsz = null;
    target.mRl_wdrw = null;
    target.mRl_wdwp = null;
    target.mIv_head = null;
    target.mIv_head_frame = null;
    target.mLl_nickName = null;
    target.mLlRecharge = null;
    target.mTvUserName = null;
    target.mIv_edit_nickname = null;
    target.mTvBalance = null;
    target.mTvLimitBalance = null;
    target.mIv_notice = null;
    target.mIv_service = null;

    // Each anonymous listener captures the target, so detaching it keeps these views from holding
    // the fragment after unbind.
    viewFlYhhd.setOnClickListener(null);
    viewFlYhhd = null;
    viewFlMrqd.setOnClickListener(null);
    viewFlMrqd = null;
    viewFlYqhy.setOnClickListener(null);
    viewFlYqhy = null;
    viewRlTzjl.setOnClickListener(null);
    viewRlTzjl = null;
    viewRlZhmx.setOnClickListener(null);
    viewRlZhmx = null;
    viewRlWdsq.setOnClickListener(null);
    viewRlWdsq = null;
    viewRlGdsz.setOnClickListener(null);
    viewRlGdsz = null;
    viewRlWdrw.setOnClickListener(null);
    viewRlWdrw = null;
    viewRlWdwp.setOnClickListener(null);
    viewRlWdwp = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewLlNickName.setOnClickListener(null);
    viewLlNickName = null;
    viewLlRecharge.setOnClickListener(null);
    viewLlRecharge = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewIvService.setOnClickListener(null);
    viewIvService = null;
    // These two handles are the only reference this class has to the click-only views, so their
    // listeners are removed here even though the target never held them.
    viewLlGuazi.setOnClickListener(null);
    viewLlGuazi = null;
    viewLlGuapi.setOnClickListener(null);
    viewLlGuapi = null;

    // Clearing target last marks the binding as released and makes any repeat unbind throw.
    this.target = null;
  }
}
