/*
 * Binds the activity's view fields to views found in a root view and wires three of them to the
 * activity's onClick. Each required view is looked up by id and cast to the field's type; the
 * three clickable views are also kept in fields so unbind can remove their listeners. Unbind nulls
 * every bound field and listener, and a second call throws because target is already null.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.cretin.www.wheelsruflibrary.view.WheelSurfView;
import com.ralbero.esports_gambling.R;

public class TurntableActivity_ViewBinding<T extends TurntableActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View view2131296476;

  private View view2131297293;

  private View view2131297392;

  @UiThread
  public TurntableActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field and method if the layout lacks the view,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131296476 = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handlers only need a typed lookup; no reference is kept for unbind.
    target.mWheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'mWheelSurfView'", WheelSurfView.class);
    target.mRlWinnersList = Utils.findRequiredViewAsType(source, R.id.rl_winners_list, "field 'mRlWinnersList'", RelativeLayout.class);
    target.mXrlvWinnersList = Utils.findRequiredViewAsType(source, R.id.xrlv_winners_list, "field 'mXrlvWinnersList'", XRecyclerView.class);
    target.mRlRuleDescripation = Utils.findRequiredViewAsType(source, R.id.rl_rule_description, "field 'mRlRuleDescripation'", RelativeLayout.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule_description_mini, "field 'mTvRuleDescripationMini' and method 'onClick'");
    target.mTvRuleDescripationMini = Utils.castView(view, R.id.tv_rule_description_mini, "field 'mTvRuleDescripationMini'", TextView.class);
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_winners_list_mini, "field 'mTvWinnersListMini' and method 'onClick'");
    target.mTvWinnersListMini = Utils.castView(view, R.id.tv_winners_list_mini, "field 'mTvWinnersListMini'", TextView.class);
    view2131297392 = view;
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
    // Unbind may run once; after it the target field is null, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mIvBack = null;
    target.mWheelSurfView = null;
    target.mRlWinnersList = null;
    target.mXrlvWinnersList = null;
    target.mRlRuleDescripation = null;
    target.mTvRule = null;
    target.mTvRuleDescripationMini = null;
    target.mTvWinnersListMini = null;

    // Listeners are removed before dropping the references so the views no longer hold callbacks
    // into the activity.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;

    this.target = null;
  }
}
