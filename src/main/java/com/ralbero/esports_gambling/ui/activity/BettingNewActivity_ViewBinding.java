/*
 * Connects a BettingNewActivity to the views of an already inflated layout and later disconnects
 * them. The constructor looks up each view by resource id under the source view, casts it to the
 * declared widget type and stores it in a field of the target. Each clickable view also gets a
 * debouncing listener that forwards the clicked view to the target's onClick, and that view is
 * remembered in a private field here. unbind reverses all of this: it nulls the target's view
 * fields, removes every listener and clears target, so a binding can be undone only once.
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

/**
 * The type parameter lets a subclass of BettingNewActivity be bound by the same code; target stays
 * non-null until unbind clears it, and unbind's null check relies on that.
 */
public class BettingNewActivity_ViewBinding<T extends BettingNewActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field keeps a clickable view whose listener was installed here, apart from
   * the target's own field, so unbind can still reach it after the target's fields are nulled. The
   * anonymous listener captures target, so a listener left attached would keep the activity
   * reachable from the view.
   */
  private View viewTvBetCommit;

  private View viewIvDeleteKeyborad;

  private View viewIvCloseDown;

  private View viewTv1Total;

  private View viewTv2Total;

  private View viewTv3Total;

  private View viewTv4Total;

  private View viewTv5Total;

  private View viewTv6Total;

  private View viewTv7Total;

  private View viewTv8Total;

  private View viewTv9Total;

  private View viewTv0Total;

  private View viewTv10Total;

  private View viewTv100Total;

  private View viewTv1000Total;

  private View viewTv10000Total;

  private View viewTvAllInTotal;

  private View viewIvDeleteKeyTotal;

  /**
   * Must run on the UI thread with source already holding the whole layout. Each lookup throws as
   * soon as an id is absent or its view has another type, so a layout missing any of these ids
   * fails here rather than at first use, and fields assigned before the failing lookup stay set.
   */
  @UiThread
  public BettingNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception message when the lookup fails; it has
    // no effect when the view is found.
    target.mLl_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLl_data'", LinearLayout.class);
    target.mTv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTv_size'", TextView.class);
    target.mIv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIv_head'", ImageView.class);
    target.mIv_accept_betrate = Utils.findRequiredViewAsType(source, R.id.iv_accept_betrate, "field 'mIv_accept_betrate'", ImageView.class);
    target.mTv_guapi = Utils.findRequiredViewAsType(source, R.id.tv_guapi, "field 'mTv_guapi'", TextView.class);
    // Clickable views take two steps: an untyped lookup whose message names both the field and the
    // onClick method, then castView to the field's type. The same View reference is then kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_bet_commit, "field 'mTv_bet_commit' and method 'onClick'");
    target.mTv_bet_commit = Utils.castView(view, R.id.tv_bet_commit, "field 'mTv_bet_commit'", TextView.class);
    viewTvBetCommit = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a rapid double tap reaches target.onClick once. doClick passes the clicked view on, so
    // one handler in the target serves every clickable view bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler, such as this one, get no listener and no private copy; unbind
    // only nulls their field.
    target.mTv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTv_count'", TextView.class);
    target.mTv_size2 = Utils.findRequiredViewAsType(source, R.id.tv_size2, "field 'mTv_size2'", TextView.class);
    target.mLl_keyborad = Utils.findRequiredViewAsType(source, R.id.ll_keyborad, "field 'mLl_keyborad'", LinearLayout.class);
    target.mLl_keyborad_total = Utils.findRequiredViewAsType(source, R.id.ll_keyborad_total, "field 'mLl_keyborad_total'", LinearLayout.class);
    target.mLl_one_not_show = Utils.findRequiredViewAsType(source, R.id.ll_one_not_show, "field 'mLl_one_not_show'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_keyborad, "field 'mIv_delete_keyborad' and method 'onClick'");
    target.mIv_delete_keyborad = Utils.castView(view, R.id.iv_delete_keyborad, "field 'mIv_delete_keyborad'", ImageView.class);
    viewIvDeleteKeyborad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The EditText is bound without a click handler, so nothing here reacts to taps or input on
    // it.
    target.mEt_total_amount = Utils.findRequiredViewAsType(source, R.id.et_total_amount, "field 'mEt_total_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close_down, "field 'mIv_close_down' and method 'onClick'");
    target.mIv_close_down = Utils.castView(view, R.id.iv_close_down, "field 'mIv_close_down'", ImageView.class);
    viewIvCloseDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tv_N_total views that follow, through tv_all_in_total, repeat the same pattern. Each has
    // its own private field and its own listener instance, and all of them call the same
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_1_total, "field 'mTv_1_total' and method 'onClick'");
    target.mTv_1_total = Utils.castView(view, R.id.tv_1_total, "field 'mTv_1_total'", TextView.class);
    viewTv1Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2_total, "field 'mTv_2_total' and method 'onClick'");
    target.mTv_2_total = Utils.castView(view, R.id.tv_2_total, "field 'mTv_2_total'", TextView.class);
    viewTv2Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3_total, "field 'mTv_3_total' and method 'onClick'");
    target.mTv_3_total = Utils.castView(view, R.id.tv_3_total, "field 'mTv_3_total'", TextView.class);
    viewTv3Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4_total, "field 'mTv_4_total' and method 'onClick'");
    target.mTv_4_total = Utils.castView(view, R.id.tv_4_total, "field 'mTv_4_total'", TextView.class);
    viewTv4Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_5_total, "field 'mTv_5_total' and method 'onClick'");
    target.mTv_5_total = Utils.castView(view, R.id.tv_5_total, "field 'mTv_5_total'", TextView.class);
    viewTv5Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_6_total, "field 'mTv_6_total' and method 'onClick'");
    target.mTv_6_total = Utils.castView(view, R.id.tv_6_total, "field 'mTv_6_total'", TextView.class);
    viewTv6Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7_total, "field 'mTv_7_total' and method 'onClick'");
    target.mTv_7_total = Utils.castView(view, R.id.tv_7_total, "field 'mTv_7_total'", TextView.class);
    viewTv7Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_8_total, "field 'mTv_8_total' and method 'onClick'");
    target.mTv_8_total = Utils.castView(view, R.id.tv_8_total, "field 'mTv_8_total'", TextView.class);
    viewTv8Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_9_total, "field 'mTv_9_total' and method 'onClick'");
    target.mTv_9_total = Utils.castView(view, R.id.tv_9_total, "field 'mTv_9_total'", TextView.class);
    viewTv9Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_0_total, "field 'mTv_0_total' and method 'onClick'");
    target.mTv_0_total = Utils.castView(view, R.id.tv_0_total, "field 'mTv_0_total'", TextView.class);
    viewTv0Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10_total, "field 'mTv_10_total' and method 'onClick'");
    target.mTv_10_total = Utils.castView(view, R.id.tv_10_total, "field 'mTv_10_total'", TextView.class);
    viewTv10Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_100_total, "field 'mTv_100_total' and method 'onClick'");
    target.mTv_100_total = Utils.castView(view, R.id.tv_100_total, "field 'mTv_100_total'", TextView.class);
    viewTv100Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1000_total, "field 'mTv_1000_total' and method 'onClick'");
    target.mTv_1000_total = Utils.castView(view, R.id.tv_1000_total, "field 'mTv_1000_total'", TextView.class);
    viewTv1000Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10000_total, "field 'mTv_10000_total' and method 'onClick'");
    target.mTv_10000_total = Utils.castView(view, R.id.tv_10000_total, "field 'mTv_10000_total'", TextView.class);
    viewTv10000Total = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_in_total, "field 'mTv_all_in_total' and method 'onClick'");
    target.mTv_all_in_total = Utils.castView(view, R.id.tv_all_in_total, "field 'mTv_all_in_total'", TextView.class);
    viewTvAllInTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is cast to ImageView, unlike the tv_*_total views, which are TextView; a layout
    // that uses another widget type for this id fails the castView check.
    view = Utils.findRequiredView(source, R.id.iv_delete_key_total, "field 'mIv_delete_key_total' and method 'onClick'");
    target.mIv_delete_key_total = Utils.castView(view, R.id.iv_delete_key_total, "field 'mIv_delete_key_total'", ImageView.class);
    viewIvDeleteKeyTotal = view;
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
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's fields stops the activity from holding its view tree after unbind;
    // activity code that reads these fields afterwards gets null.
    target.mLl_data = null;
    target.mTv_size = null;
    target.mIv_head = null;
    target.mIv_accept_betrate = null;
    target.mTv_guapi = null;
    target.mTv_bet_commit = null;
    target.mTv_count = null;
    target.mTv_size2 = null;
    target.mLl_keyborad = null;
    target.mLl_keyborad_total = null;
    target.mLl_one_not_show = null;
    target.mIv_delete_keyborad = null;
    target.mEt_total_amount = null;
    target.mIv_close_down = null;
    target.mTv_1_total = null;
    target.mTv_2_total = null;
    target.mTv_3_total = null;
    target.mTv_4_total = null;
    target.mTv_5_total = null;
    target.mTv_6_total = null;
    target.mTv_7_total = null;
    target.mTv_8_total = null;
    target.mTv_9_total = null;
    target.mTv_0_total = null;
    target.mTv_10_total = null;
    target.mTv_100_total = null;
    target.mTv_1000_total = null;
    target.mTv_10000_total = null;
    target.mTv_all_in_total = null;
    target.mIv_delete_key_total = null;

    // Listeners are removed through the saved references because the target's fields were nulled
    // just above. Removing them also drops each listener's captured reference to target.
    viewTvBetCommit.setOnClickListener(null);
    viewTvBetCommit = null;
    viewIvDeleteKeyborad.setOnClickListener(null);
    viewIvDeleteKeyborad = null;
    viewIvCloseDown.setOnClickListener(null);
    viewIvCloseDown = null;
    viewTv1Total.setOnClickListener(null);
    viewTv1Total = null;
    viewTv2Total.setOnClickListener(null);
    viewTv2Total = null;
    viewTv3Total.setOnClickListener(null);
    viewTv3Total = null;
    viewTv4Total.setOnClickListener(null);
    viewTv4Total = null;
    viewTv5Total.setOnClickListener(null);
    viewTv5Total = null;
    viewTv6Total.setOnClickListener(null);
    viewTv6Total = null;
    viewTv7Total.setOnClickListener(null);
    viewTv7Total = null;
    viewTv8Total.setOnClickListener(null);
    viewTv8Total = null;
    viewTv9Total.setOnClickListener(null);
    viewTv9Total = null;
    viewTv0Total.setOnClickListener(null);
    viewTv0Total = null;
    viewTv10Total.setOnClickListener(null);
    viewTv10Total = null;
    viewTv100Total.setOnClickListener(null);
    viewTv100Total = null;
    viewTv1000Total.setOnClickListener(null);
    viewTv1000Total = null;
    viewTv10000Total.setOnClickListener(null);
    viewTv10000Total = null;
    viewTvAllInTotal.setOnClickListener(null);
    viewTvAllInTotal = null;
    viewIvDeleteKeyTotal.setOnClickListener(null);
    viewIvDeleteKeyTotal = null;

    // Clearing target last is what makes a later unbind call fail the null check.
    this.target = null;
  }
}
