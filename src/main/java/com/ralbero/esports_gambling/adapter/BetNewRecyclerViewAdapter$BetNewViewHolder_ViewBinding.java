/*
 * Fills the bet row holder's view fields by looking each one up by id in the row's root view, and
 * sets them back to null on unbind. The constructor has to run first, because unbind() works only
 * through the stored target. A second unbind() throws, since the first one clears target. Each
 * lookup is required: findRequiredViewAsType fails if the id is missing or the view has another
 * type, and the quoted field name appears in that failure.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class BetNewRecyclerViewAdapter$BetNewViewHolder_ViewBinding<T extends BetNewRecyclerViewAdapter.BetNewViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BetNewRecyclerViewAdapter$BetNewViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the holder field, so a failed lookup points at the field that caused
    // it. The ids are looked up in the item_betting_new row that the adapter inflates.
    target.mTv_team = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'mTv_team'", TextView.class);
    target.mTv_bet_rate = Utils.findRequiredViewAsType(source, R.id.tv_bet_rate, "field 'mTv_bet_rate'", TextView.class);
    target.mTv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTv_score'", TextView.class);
    target.mTitle_1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'mTitle_1'", TextView.class);
    target.mTitle_2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitle_2'", TextView.class);
    target.mTitle_3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'mTitle_3'", TextView.class);
    target.mType_1 = Utils.findRequiredViewAsType(source, R.id.type_1, "field 'mType_1'", TextView.class);
    target.mEt_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEt_amount'", EditText.class);
    target.mTv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTv_amount'", TextView.class);
    target.mIv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTv_team = null;
    target.mTv_bet_rate = null;
    target.mTv_score = null;
    target.mTitle_1 = null;
    target.mTitle_2 = null;
    target.mTitle_3 = null;
    target.mType_1 = null;
    target.mEt_amount = null;
    target.mTv_amount = null;
    target.mIv_delete = null;

    // Clearing target as the last step is what makes a repeated unbind() reach the
    // IllegalStateException above.
    this.target = null;
  }
}
