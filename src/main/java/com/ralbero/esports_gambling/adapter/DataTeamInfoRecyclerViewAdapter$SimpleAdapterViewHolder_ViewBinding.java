/*
 * Connects the four views of a team-statistics row to a
 * DataTeamInfoRecyclerViewAdapter.SimpleAdapterViewHolder and later releases them. The constructor
 * resolves each id inside the inflated row and stores the view in the holder field of the same
 * name; unbind nulls those fields and then drops the target.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class DataTeamInfoRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends DataTeamInfoRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DataTeamInfoRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted field name appears in that error.
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mIvTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_team_logo, "field 'mIvTeamLogo'", ImageView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mTvAveragingStruck = Utils.findRequiredViewAsType(source, R.id.tv_averaging_struck, "field 'mTvAveragingStruck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end of unbind, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvOrderNumber = null;
    target.mIvTeamLogo = null;
    target.mTvTeamName = null;
    target.mTvAveragingStruck = null;

    this.target = null;
  }
}
