/*
 * Binds the fragment's filter bar, list and content views into fields of the target, and routes
 * taps on five filter rows to the target's single click method. The constructor resolves each id
 * under source in order. It also keeps the five row views privately, so unbind can detach their
 * listeners after the target's own fields are nulled. unbind reverses everything and throws if
 * called again, because it checks target first and clears it last.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.esports_gambling.R;

public class TeamDataFrag_ViewBinding<T extends TeamDataFrag> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads it into a local first and treats null as
   * already unbound.
   */
  protected T target;

  /**
   * This field and the next four hold the same objects as the matching target.mRl fields. They are
   * duplicated here because unbind nulls the target's copies before removing listeners.
   */
  private View rlDota2View;

  private View rlLolView;

  private View rlMatchNameView;

  private View rlTeamTypeView;

  private View rlAveragingStruckView;

  @UiThread
  public TeamDataFrag_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLlFilter'", LinearLayout.class);
    View view;
    // The description names both the field and click, so the error from a missing id says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.rl_dota2, "field 'mRlData2' and method 'click'");
    target.mRlData2 = Utils.castView(view, R.id.rl_dota2, "field 'mRlData2'", RelativeLayout.class);
    rlDota2View = view;
    // The debouncing listener suppresses rapid repeated taps instead of passing each one on to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five rows share this handler, so target.click must branch on v, for example on
        // whether its id is R.id.rl_lol.
        target.click(v);
      }
    });
    // Plain lookups like this attach no listener, so unbind only has to null the field.
    target.mIvData2 = Utils.findRequiredViewAsType(source, R.id.iv_dota2, "field 'mIvData2'", ImageView.class);
    target.mTvData2 = Utils.findRequiredViewAsType(source, R.id.tv_dota2, "field 'mTvData2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lol, "field 'mRlLol' and method 'click'");
    target.mRlLol = Utils.castView(view, R.id.rl_lol, "field 'mRlLol'", RelativeLayout.class);
    rlLolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIvLol = Utils.findRequiredViewAsType(source, R.id.iv_lol, "field 'mIvLol'", ImageView.class);
    target.mTvLol = Utils.findRequiredViewAsType(source, R.id.tv_lol, "field 'mTvLol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_match_name, "field 'mRlMatchName' and method 'click'");
    target.mRlMatchName = Utils.castView(view, R.id.rl_match_name, "field 'mRlMatchName'", RelativeLayout.class);
    rlMatchNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'mTvMatchName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_team_type, "field 'mRlTeamType' and method 'click'");
    target.mRlTeamType = Utils.castView(view, R.id.rl_team_type, "field 'mRlTeamType'", RelativeLayout.class);
    rlTeamTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvTeamType = Utils.findRequiredViewAsType(source, R.id.tv_team_type, "field 'mTvTeamType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_averaging_struck, "field 'mRlAveragingStruck' and method 'click'");
    target.mRlAveragingStruck = Utils.castView(view, R.id.rl_averaging_struck, "field 'mRlAveragingStruck'", RelativeLayout.class);
    rlAveragingStruckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTvAveragingStruck = Utils.findRequiredViewAsType(source, R.id.tv_averaging_struck, "field 'mTvAveragingStruck'", TextView.class);
    target.mIvAveragingStruck = Utils.findRequiredViewAsType(source, R.id.iv_averaging_struck, "field 'mIvAveragingStruck'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mXrlvTeamData = Utils.findRequiredViewAsType(source, R.id.xrlv_team_data, "field 'mXrlvTeamData'", XRecyclerView.class);
    // Bound last. Order matters only in that an earlier missing id stops the constructor before
    // later fields are set.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the first call nulls this.target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlFilter = null;
    target.mRlData2 = null;
    target.mIvData2 = null;
    target.mTvData2 = null;
    target.mRlLol = null;
    target.mIvLol = null;
    target.mTvLol = null;
    target.mRlMatchName = null;
    target.mTvMatchName = null;
    target.mRlTeamType = null;
    target.mTvTeamType = null;
    target.mRlAveragingStruck = null;
    target.mTvAveragingStruck = null;
    target.mIvAveragingStruck = null;
    target.mTvName = null;
    target.mXrlvTeamData = null;
    target.mContentLayout = null;

    // Listeners are cleared only after the fields are nulled above, which works because these
    // private copies still hold the views.
    rlDota2View.setOnClickListener(null);
    rlDota2View = null;
    rlLolView.setOnClickListener(null);
    rlLolView = null;
    rlMatchNameView.setOnClickListener(null);
    rlMatchNameView = null;
    rlTeamTypeView.setOnClickListener(null);
    rlTeamTypeView = null;
    rlAveragingStruckView.setOnClickListener(null);
    rlAveragingStruckView = null;

    // Cleared last, so a failure partway through leaves target set and a retry is not refused.
    this.target = null;
  }
}
