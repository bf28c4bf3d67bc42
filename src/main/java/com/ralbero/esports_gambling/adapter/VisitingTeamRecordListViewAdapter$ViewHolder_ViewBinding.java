/*
 * Binds the five views of a VisitingTeamRecordListViewAdapter.ViewHolder by looking each one up in
 * the source view by id and writing it into the matching holder field, and unbind releases them
 * again. findRequiredViewAsType fails the constructor if a view is missing or has the wrong type,
 * and its message uses the quoted field name.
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

public class VisitingTeamRecordListViewAdapter$ViewHolder_ViewBinding<T extends VisitingTeamRecordListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VisitingTeamRecordListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlAgainstTheRecord = Utils.findRequiredViewAsType(source, R.id.ll_against_the_record, "field 'mLlAgainstTheRecord'", LinearLayout.class);
    target.mTvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'mTvMatchName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvScoreLeft = Utils.findRequiredViewAsType(source, R.id.tv_score_left, "field 'mTvScoreLeft'", TextView.class);
    target.mTvScoreRight = Utils.findRequiredViewAsType(source, R.id.tv_score_right, "field 'mTvScoreRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. A second unbind finds it null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlAgainstTheRecord = null;
    target.mTvMatchName = null;
    target.mTvTime = null;
    target.mTvScoreLeft = null;
    target.mTvScoreRight = null;

    this.target = null;
  }
}
