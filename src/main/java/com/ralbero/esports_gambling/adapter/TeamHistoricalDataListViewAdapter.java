/*
 * Feeds a six-row ListView that compares two teams on historical statistics, one statistic per
 * row, from a single detail bean passed in at construction. getView() inflates or reuses a row
 * layout and looks up the statistic for the row's position. It turns the statistic's two string
 * values into the first value's percentage share and shows that as progress beside the name and
 * both raw values. Missing statistics fall back to a progress of 50 and zero texts. The mScales
 * field is overwritten on each getView() call and read right away, so it carries no state between
 * rows.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.kit.KnifeKit;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MatchInfoDetailHistoricalDataBean;

public class TeamHistoricalDataListViewAdapter extends BaseAdapter {
    /**
     * Source of every row's figures; it may be null, in which case getView() leaves rows unfilled.
     */
    private MatchInfoDetailHistoricalDataBean.ResultDataBean
            .HisLolDataBaseDetailDataVoBean mHisLolDataBaseDetailDataBean;
    private Context mContext;
    private int mType;
    /**
     * Progress for the row being drawn, within 0 to 100 for non-negative numeric inputs; it is
     * written and used within one getView() branch.
     */
    private int mScales;

    /**
     * The Activity is kept only as a Context for inflating rows; the bean is stored as given.
     */
    public TeamHistoricalDataListViewAdapter(Activity context, MatchInfoDetailHistoricalDataBean.ResultDataBean
                                                     .HisLolDataBaseDetailDataVoBean hisLolDataBaseDetailDataBean) {
        mHisLolDataBaseDetailDataBean = hisLolDataBaseDetailDataBean;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The row count is fixed at six because getView() maps positions 0 to 5 to one statistic
        // each, whatever the bean holds.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; each row's data is read from the bean inside getView().
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Negative positions map to ID 0; others use the position itself, so IDs run 0 to 5.
        if (position < 0) {
            return 0;
        } else {
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; the holder is stored as the
        // view's tag so a reused view skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout
                            .item_historical_data_win_rate_and_so_on,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With a null bean the row is returned as inflated or as last filled, with no text or
        // progress set.
        if (mHisLolDataBaseDetailDataBean != null) {
            // Position 0 shows the win-ratio statistic; the other branches repeat the same steps
            // for their own statistic.
            if (position == 0) {
                // 胜率
                MatchInfoDetailHistoricalDataBean.ResultDataBean
                        .HisLolDataBaseDetailDataVoBean.WinRatioSerieBean winRatioSerieBean =
                        mHisLolDataBaseDetailDataBean.getWin_ratio_serie();
                if (winRatioSerieBean != null) {
                    String parameterName = winRatioSerieBean.getParameterName();
                    String value_1 = winRatioSerieBean.getValue_1();
                    String value_2 = winRatioSerieBean.getValue_2();
                    // Scale rule: an empty value on either side gives an even 50; a second value
                    // of exactly "0" gives 50 if the first is also "0", else 100, which keeps 0
                    // and 0 away from the formula, where 0 / 0 would give NaN; otherwise the first
                    // value's share is truncated to an int. Example: "3" and "1" give 3 / (3 + 1)
                    // * 100 = 75; "2" and "1" give 66.67, cut to 66. Text that is not a number
                    // makes parseDouble throw NumberFormatException.
                    if (TextUtils.isEmpty(value_1) || TextUtils.isEmpty(value_2)) {
                        mScales = 50;
                    } else if ("0".equals(value_2)) {
                        if ("0".equals(value_1)) {
                            mScales = 50;
                        } else {
                            mScales = 100;
                        }
                    } else {
                        mScales = (int) (Double.parseDouble(value_1) / (Double.parseDouble(value_1) +
                                Double.parseDouble(value_2)) * 100);
                    }
                    // The progress is set to the home side's share, while the two texts keep the
                    // raw strings rather than the percentage.
                    viewHolder.mProgressBar.setProgress(mScales);
                    viewHolder.mTvParamterName.setText(parameterName);
                    viewHolder.mTvHomeTeamParamter.setText(value_1);
                    viewHolder.mTvVisitingTeamParamter.setText(value_2);
                } else {
                    // Without a statistic the row still shows a neutral progress of 50, a fixed
                    // label and "0" on both sides.
                    viewHolder.mProgressBar.setProgress(50);
                    viewHolder.mTvParamterName.setText("胜率");
                    viewHolder.mTvHomeTeamParamter.setText("0");
                    viewHolder.mTvVisitingTeamParamter.setText("0");
                }
            } else if (1 == position) {
                // 一血率
                MatchInfoDetailHistoricalDataBean.ResultDataBean
                        .HisLolDataBaseDetailDataVoBean.FirstBloodBean firstBloodBean =
                        mHisLolDataBaseDetailDataBean.getFirst_blood();
                // Same rule as position 0, applied to the first-blood statistic; for example "0"
                // and "4" give 0 / 4 * 100 = 0, so the progress is 0.
                if (firstBloodBean != null) {
                    String parameterName = firstBloodBean.getParameterName();
                    String value_1 = firstBloodBean.getValue_1();
                    String value_2 = firstBloodBean.getValue_2();
                    if (TextUtils.isEmpty(value_1) || TextUtils.isEmpty(value_2)) {
                        mScales = 50;
                    } else if ("0".equals(value_2)) {
                        if ("0".equals(value_1)) {
                            mScales = 50;
                        } else {
                            mScales = 100;
                        }
                    } else {
                        mScales = (int) (Double.parseDouble(value_1) / (Double.parseDouble(value_1) +
                                Double.parseDouble(value_2)) * 100);
                    }
                    viewHolder.mProgressBar.setProgress(mScales);
                    viewHolder.mTvParamterName.setText(parameterName);
                    viewHolder.mTvHomeTeamParamter.setText(value_1);
                    viewHolder.mTvVisitingTeamParamter.setText(value_2);
                } else {
                    viewHolder.mProgressBar.setProgress(50);
                    viewHolder.mTvParamterName.setText("一血率");
                    viewHolder.mTvHomeTeamParamter.setText("0");
                    viewHolder.mTvVisitingTeamParamter.setText("0");
                }

            } else if (2 == position) {
                // 一塔率
                MatchInfoDetailHistoricalDataBean.ResultDataBean
                        .HisLolDataBaseDetailDataVoBean.FirstTowerBean firstTowerBean =
                        mHisLolDataBaseDetailDataBean.getFirst_tower();
                // Same steps for the first-tower statistic; "1" and "0" take the zero-second-value
                // branch and give 100.
                if (firstTowerBean != null) {
                    String parameterName = firstTowerBean.getParameterName();
                    String value_1 = firstTowerBean.getValue_1();
                    String value_2 = firstTowerBean.getValue_2();
                    if (TextUtils.isEmpty(value_1) || TextUtils.isEmpty(value_2)) {
                        mScales = 50;
                    } else if ("0".equals(value_2)) {
                        if ("0".equals(value_1)) {
                            mScales = 50;
                        } else {
                            mScales = 100;
                        }
                    } else {
                        mScales = (int) (Double.parseDouble(value_1) / (Double.parseDouble(value_1) +
                                Double.parseDouble(value_2)) * 100);
                    }
                    viewHolder.mProgressBar.setProgress(mScales);
                    viewHolder.mTvParamterName.setText(parameterName);
                    viewHolder.mTvHomeTeamParamter.setText(value_1);
                    viewHolder.mTvVisitingTeamParamter.setText(value_2);
                } else {
                    viewHolder.mProgressBar.setProgress(50);
                    viewHolder.mTvParamterName.setText("一塔率");
                    viewHolder.mTvHomeTeamParamter.setText("0");
                    viewHolder.mTvVisitingTeamParamter.setText("0");
                }

            } else if (3 == position) {
                // 场均击杀
                MatchInfoDetailHistoricalDataBean.ResultDataBean
                        .HisLolDataBaseDetailDataVoBean.KillsBean totalsBean =
                        mHisLolDataBaseDetailDataBean.getKills();
                // Same steps for the kills statistic; decimal strings parse as well, so "12.5" and
                // "12.5" give 12.5 / 25 * 100 = 50.
                if (totalsBean != null) {
                    String parameterName = totalsBean.getParameterName();
                    String value_1 = totalsBean.getValue_1();
                    String value_2 = totalsBean.getValue_2();
                    if (TextUtils.isEmpty(value_1) || TextUtils.isEmpty(value_2)) {
                        mScales = 50;
                    } else if ("0".equals(value_2)) {
                        if ("0".equals(value_1)) {
                            mScales = 50;
                        } else {
                            mScales = 100;
                        }
                    } else {
                        mScales = (int) (Double.parseDouble(value_1) / (Double.parseDouble(value_1) +
                                Double.parseDouble(value_2)) * 100);
                    }
                    viewHolder.mProgressBar.setProgress(mScales);
                    viewHolder.mTvParamterName.setText(parameterName);
                    viewHolder.mTvHomeTeamParamter.setText(value_1);
                    viewHolder.mTvVisitingTeamParamter.setText(value_2);
                } else {
                    viewHolder.mProgressBar.setProgress(50);
                    viewHolder.mTvParamterName.setText("场均击杀");
                    viewHolder.mTvHomeTeamParamter.setText("0");
                    viewHolder.mTvVisitingTeamParamter.setText("0");
                }

            } else if (4 == position) {
                // +1.5获胜率
                MatchInfoDetailHistoricalDataBean.ResultDataBean
                        .HisLolDataBaseDetailDataVoBean.HandicapPBean handicapPBean =
                        mHisLolDataBaseDetailDataBean.getHandicapP();
                // Same steps for the handicap statistic read through getHandicapP(); only the
                // getter and the fallback label differ from the other rows.
                if (handicapPBean != null) {
                    String parameterName = handicapPBean.getParameterName();
                    String value_1 = handicapPBean.getValue_1();
                    String value_2 = handicapPBean.getValue_2();
                    if (TextUtils.isEmpty(value_1) || TextUtils.isEmpty(value_2)) {
                        mScales = 50;
                    } else if ("0".equals(value_2)) {
                        if ("0".equals(value_1)) {
                            mScales = 50;
                        } else {
                            mScales = 100;
                        }
                    } else {
                        mScales = (int) (Double.parseDouble(value_1) / (Double.parseDouble(value_1) +
                                Double.parseDouble(value_2)) * 100);
                    }
                    viewHolder.mProgressBar.setProgress(mScales);
                    viewHolder.mTvParamterName.setText(parameterName);
                    viewHolder.mTvHomeTeamParamter.setText(value_1);
                    viewHolder.mTvVisitingTeamParamter.setText(value_2);
                } else {
                    viewHolder.mProgressBar.setProgress(50);
                    viewHolder.mTvParamterName.setText("+1.5获胜率");
                    viewHolder.mTvHomeTeamParamter.setText("0");
                    viewHolder.mTvVisitingTeamParamter.setText("0");
                }

            } else if (5 == position) {
                // -1.5获胜率
                MatchInfoDetailHistoricalDataBean.ResultDataBean
                        .HisLolDataBaseDetailDataVoBean.HandicapNBean handicapNBean =
                        mHisLolDataBaseDetailDataBean.getHandicapN();
                // Position 5 uses getHandicapN() with the same rule; a position outside 0 to 5
                // matches no branch and the row is left as is.
                if (handicapNBean != null) {
                    String parameterName = handicapNBean.getParameterName();
                    String value_1 = handicapNBean.getValue_1();
                    String value_2 = handicapNBean.getValue_2();
                    if (TextUtils.isEmpty(value_1) || TextUtils.isEmpty(value_2)) {
                        mScales = 50;
                    } else if ("0".equals(value_2)) {
                        if ("0".equals(value_1)) {
                            mScales = 50;
                        } else {
                            mScales = 100;
                        }
                    } else {
                        mScales = (int) (Double.parseDouble(value_1) / (Double.parseDouble(value_1) +
                                Double.parseDouble(value_2)) * 100);
                    }
                    viewHolder.mProgressBar.setProgress(mScales);
                    viewHolder.mTvParamterName.setText(parameterName);
                    viewHolder.mTvHomeTeamParamter.setText(value_1);
                    viewHolder.mTvVisitingTeamParamter.setText(value_2);
                } else {
                    viewHolder.mProgressBar.setProgress(50);
                    viewHolder.mTvParamterName.setText("-1.5获胜率");
                    viewHolder.mTvHomeTeamParamter.setText("0");
                    viewHolder.mTvVisitingTeamParamter.setText("0");
                }
            }
        }
        // The same view is returned whether freshly inflated or reused, so the list can recycle it
        // again.
        return convertView;
    }

    /**
     * Holds the four row views found once per inflated layout, so getView() does not search the
     * view tree on every call.
     */
    class ViewHolder {
        @BindView(R.id.pb_historical_data_progress_bar)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_home_team_paramter)
        TextView mTvHomeTeamParamter;
        @BindView(R.id.tv_visiting_team_paramter)
        TextView mTvVisitingTeamParamter;
        @BindView(R.id.tv_paramter_name)
        TextView mTvParamterName;

        private ViewHolder(View view) {
            // KnifeKit.bind fills the annotated fields from the view; the matching binding class
            // throws if any ID is missing from the layout.
            KnifeKit.bind(this, view);
        }
    }
}
