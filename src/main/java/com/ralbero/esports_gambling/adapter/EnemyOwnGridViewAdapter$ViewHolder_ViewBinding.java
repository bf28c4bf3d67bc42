/*
 * Connects the three text views and the background layout of one comparison cell to an
 * EnemyOwnGridViewAdapter.ViewHolder, and clears them on unbind. Each lookup throws, naming the
 * quoted field, if its id is missing or the view has the wrong type.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class EnemyOwnGridViewAdapter$ViewHolder_ViewBinding<T extends EnemyOwnGridViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EnemyOwnGridViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTv_left'", TextView.class);
    target.mTv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTv_right'", TextView.class);
    target.mTv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTv_center'", TextView.class);
    target.rl_own_enemy_item = Utils.findRequiredViewAsType(source, R.id.rl_own_enemy_item, "field 'rl_own_enemy_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end of unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv_left = null;
    target.mTv_right = null;
    target.mTv_center = null;
    target.rl_own_enemy_item = null;

    this.target = null;
  }
}
