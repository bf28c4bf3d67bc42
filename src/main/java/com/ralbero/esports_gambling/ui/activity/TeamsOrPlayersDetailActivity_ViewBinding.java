/*
 * Connects TeamsOrPlayersDetailActivity to its layout: the constructor finds each required view
 * under the given root and assigns it to the activity's field with the expected class. Only the
 * back icon, the see-all text and the tournament-name row get debounced click listeners, and all
 * three call the activity's one onClick method. The other views, including six name/value text
 * pairs, are stored without handlers. unbind nulls every activity field, detaches the three
 * listeners and clears the target, and a second call throws.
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

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;

public class TeamsOrPlayersDetailActivity_ViewBinding<T extends TeamsOrPlayersDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; that null is what makes a repeated
   * unbind throw.
   */
  protected T target;

  /**
   * Only the three clickable views are kept here, because unbind needs them to remove listeners;
   * views that are only displayed need nothing beyond the activity field being nulled.
   */
  private View viewIvBack;

  private View viewTvSeeAll;

  private View viewRlTournamentName;

  /**
   * Runs on the UI thread; if any of the listed ids is absent from source, or its view is not the
   * requested class, ButterKnife throws naming the quoted field, and fields assigned before that
   * point stay set.
   */
  @UiThread
  public TeamsOrPlayersDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Clicks on back, see-all and the tournament row all reach target.onClick(v), which must
    // switch on v's id; the debouncing base drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_all, "field 'mTv_see_all' and method 'onClick'");
    target.mTv_see_all = Utils.castView(view, R.id.tv_see_all, "field 'mTv_see_all'", TextView.class);
    viewTvSeeAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here to the end of the constructor, views are fetched and cast in one step with no
    // listener, each becoming a field the activity fills in itself.
    target.mListViewForScrollView = Utils.findRequiredViewAsType(source, R.id.lvfsv_match, "field 'mListViewForScrollView'", ListViewForScrollView.class);
    target.mIv_nodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'mIv_nodata'", ImageView.class);
    target.mTv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTv_nodata'", TextView.class);
    target.mIvTeanPlayerPic = Utils.findRequiredViewAsType(source, R.id.iv_team_palyer_pic, "field 'mIvTeanPlayerPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tournament_name, "field 'mRlTournamentName' and method 'onClick'");
    target.mRlTournamentName = Utils.castView(view, R.id.rl_tournament_name, "field 'mRlTournamentName'", RelativeLayout.class);
    viewRlTournamentName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTournamentName = Utils.findRequiredViewAsType(source, R.id.tv_tournament_name, "field 'mTvTournamentName'", TextView.class);
    target.mIvTournamentName = Utils.findRequiredViewAsType(source, R.id.iv_tournament_name, "field 'mIvTournamentName'", ImageView.class);
    // The parameter labels and values come in six numbered pairs, name view then value view,
    // matching the _1 to _6 ids in the layout.
    target.mTvParameterName1 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_1, "field 'mTvParameterName1'", TextView.class);
    target.mTvParameter1 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_1, "field 'mTvParameter1'", TextView.class);
    target.mTvParameterName2 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_2, "field 'mTvParameterName2'", TextView.class);
    target.mTvParameter2 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_2, "field 'mTvParameter2'", TextView.class);
    target.mTvParameterName3 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_3, "field 'mTvParameterName3'", TextView.class);
    target.mTvParameter3 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_3, "field 'mTvParameter3'", TextView.class);
    target.mTvParameterName4 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_4, "field 'mTvParameterName4'", TextView.class);
    target.mTvParameter4 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_4, "field 'mTvParameter4'", TextView.class);
    target.mTvParameterName5 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_5, "field 'mTvParameterName5'", TextView.class);
    target.mTvParameter5 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_5, "field 'mTvParameter5'", TextView.class);
    target.mTvParameterName6 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_name_6, "field 'mTvParameterName6'", TextView.class);
    target.mTvParameter6 = Utils.findRequiredViewAsType(source, R.id.tv_parameter_6, "field 'mTvParameter6'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super, per CallSuper, so the fields and listeners below
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Failing here on a repeated call avoids dereferencing listener views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these keeps the activity from reaching views of a layout that is no longer bound.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTv_see_all = null;
    target.mListViewForScrollView = null;
    target.mIv_nodata = null;
    target.mTv_nodata = null;
    target.mIvTeanPlayerPic = null;
    target.mTvName = null;
    target.mRlTournamentName = null;
    target.mTvTournamentName = null;
    target.mIvTournamentName = null;
    target.mTvParameterName1 = null;
    target.mTvParameter1 = null;
    target.mTvParameterName2 = null;
    target.mTvParameter2 = null;
    target.mTvParameterName3 = null;
    target.mTvParameter3 = null;
    target.mTvParameterName4 = null;
    target.mTvParameter4 = null;
    target.mTvParameterName5 = null;
    target.mTvParameter5 = null;
    target.mTvParameterName6 = null;
    target.mTvParameter6 = null;

    // Listeners are detached before the references are dropped, since after the null assignment
    // the view could no longer be reached to clear it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSeeAll.setOnClickListener(null);
    viewTvSeeAll = null;
    viewRlTournamentName.setOnClickListener(null);
    viewRlTournamentName = null;

    // Marking the binding cleared last means the guard only trips after every field and listener
    // has been released.
    this.target = null;
  }
}
