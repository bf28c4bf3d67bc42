/*
 * Binds the container layout and three text views of a head-to-head record row into an
 * AgainstTheRecordListViewAdapter.ViewHolder, and clears them on unbind. Each id is resolved in
 * the source view and checked against its widget class, and a missing or mismatched view throws at
 * bind time. unbind nulls the four fields and the target; calling it twice throws, because the
 * first call removed the target.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class AgainstTheRecordListViewAdapter$ViewHolder_ViewBinding<T extends AgainstTheRecordListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AgainstTheRecordListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlAgainstTheRecord = Utils.findRequiredViewAsType(source, R.id.ll_against_the_record, "field 'mLlAgainstTheRecord'", LinearLayout.class);
    target.mTvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'mTvMatchName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlAgainstTheRecord = null;
    target.mTvMatchName = null;
    target.mTvTime = null;
    target.mTvScore = null;

    this.target = null;
  }
}
