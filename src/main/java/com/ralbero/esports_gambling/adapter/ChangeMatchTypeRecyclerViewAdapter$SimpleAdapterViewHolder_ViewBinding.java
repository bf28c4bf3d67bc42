/*
 * Fills the league row holder's four view fields by id from the row view, and sets them back to
 * null on unbind. Construct it first. A second unbind() throws IllegalStateException, because the
 * first call clears target. A missing id, or a view of another type, makes findRequiredViewAsType
 * fail and name the field in the message.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class ChangeMatchTypeRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends ChangeMatchTypeRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeMatchTypeRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // The ids are looked up in the item_change_type_list row that the adapter inflates.
    target.rlGameType = Utils.findRequiredViewAsType(source, R.id.rl_game_type, "field 'rlGameType'", RelativeLayout.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
    target.ivGameSelected = Utils.findRequiredViewAsType(source, R.id.iv_game_selected, "field 'ivGameSelected'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlGameType = null;
    target.ivGameIcon = null;
    target.ivGameSelected = null;
    target.tvGameName = null;

    this.target = null;
  }
}
