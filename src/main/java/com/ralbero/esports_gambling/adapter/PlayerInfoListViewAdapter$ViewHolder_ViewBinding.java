/*
 * Looks up each view of a player-history row by resource id in the given root view and stores it
 * in the matching field of the holder, then sets those fields to null again in unbind. The
 * constructor fills all fourteen fields before any can be used. unbind works once: it sets the
 * target to null, so a second call throws IllegalStateException. The type parameter lets any
 * subclass of the holder be bound with the same fields.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class PlayerInfoListViewAdapter$ViewHolder_ViewBinding<T extends PlayerInfoListViewAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public PlayerInfoListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if source lacks the id or the view
    // has another type. A layout missing any of these views therefore fails when the holder is
    // built, not later when rows are filled. The quoted string names the field in that error.
    target.mIv_win_lose_state = Utils.findRequiredViewAsType(source, R.id.iv_win_lose_state, "field 'mIv_win_lose_state'", ImageView.class);
    target.mTv_home_team = Utils.findRequiredViewAsType(source, R.id.tv_home_team, "field 'mTv_home_team'", TextView.class);
    target.mTv_away_team = Utils.findRequiredViewAsType(source, R.id.tv_away_team, "field 'mTv_away_team'", TextView.class);
    target.mIv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIv_head'", ImageView.class);
    target.mTv_hero_name = Utils.findRequiredViewAsType(source, R.id.tv_hero_name, "field 'mTv_hero_name'", TextView.class);
    target.mTv_kda = Utils.findRequiredViewAsType(source, R.id.tv_kda, "field 'mTv_kda'", TextView.class);
    target.mIv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv_1'", ImageView.class);
    target.mIv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv_2'", ImageView.class);
    target.mIv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'mIv_3'", ImageView.class);
    target.mIv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'mIv_4'", ImageView.class);
    target.mIv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'mIv_5'", ImageView.class);
    target.mIv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'mIv_6'", ImageView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mLl_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLl_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and the field clearing below all use the same holder.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the holder's references to the row's views, so nothing reaches
    // them through the holder afterwards.
    target.mIv_win_lose_state = null;
    target.mTv_home_team = null;
    target.mTv_away_team = null;
    target.mIv_head = null;
    target.mTv_hero_name = null;
    target.mTv_kda = null;
    target.mIv_1 = null;
    target.mIv_2 = null;
    target.mIv_3 = null;
    target.mIv_4 = null;
    target.mIv_5 = null;
    target.mIv_6 = null;
    target.mTv_time = null;
    target.mLl_back = null;

    // Cleared last, after the fields, so that any later unbind hits the null check and throws.
    this.target = null;
  }
}
