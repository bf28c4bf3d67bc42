/*
 * Connects the five widget fields of a team-record row holder to views found by id in the row
 * layout. unbind nulls them and the target, and throws on a second call.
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

/**
 * T may be the holder or a subclass of it.
 */
public class HomeTeamRecordListViewAdapter$ViewHolder_ViewBinding<T extends HomeTeamRecordListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the quoted field, if the id is missing or the view has the wrong
   * type.
   */
  @UiThread
  public HomeTeamRecordListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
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
    // A null target means unbind already ran, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlAgainstTheRecord = null;
    target.mTvMatchName = null;
    target.mTvTime = null;
    target.mTvScoreLeft = null;
    target.mTvScoreRight = null;

    // Cleared last, so the guard above still works on any later call.
    this.target = null;
  }
}
