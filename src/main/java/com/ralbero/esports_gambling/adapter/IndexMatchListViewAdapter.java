/*
 * Feeds a ListView of match rows from a list of HomeListBean.MatchInfoItem. getView reuses rows
 * through a ViewHolder stored as the view tag. It fills team logos, names and odds depending on
 * whether an item has two team entries, one (placed by role id 1 for home or 2 for visiting) or
 * none, styles the status for status 1 or 2, and attaches a click handler. The handler opens one
 * of two detail screens, chosen by a switch value read from the "MatchTypeSwitch" preferences.
 * That value is read in the constructor and again only when refreshMatchTypeSwitch is called, so
 * callers refresh it after the preference changes. loadImage draws the logos as circles with
 * Glide.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.HomeListBean;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;
import com.ralbero.esports_gambling.ui.activity.MatchPredictionAndDataDetailActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

public class IndexMatchListViewAdapter extends BaseAdapter {
    /**
     * Must be an XActivity at runtime, because loadImage casts it, even though the constructor
     * only asks for an Activity.
     */
    private Context mContext;
    /**
     * Held by reference, so getCount, getItem and getView always read the caller's current list
     * contents.
     */
    private List<HomeListBean.MatchInfoItem> mDataList;
    /**
     * "0" sends clicks to MatchPredictionAndDataDetailActivity. Any other value, including the
     * empty default when the key was never written, sends them to MatchInfoDetailRefactorActivity.
     */
    private String mSwitchStatus;

    public IndexMatchListViewAdapter(Activity context, List<HomeListBean.MatchInfoItem> list) {
        this.mDataList = list;
        this.mContext = context;
        // Reads the switch once up front so that a click works before any refresh call.
        refreshMatchTypeSwitch();
    }

    public void refreshMatchTypeSwitch() {
        // Read again on each refresh, so a value written elsewhere is picked up only after this
        // method runs.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("MatchTypeSwitch", Context.MODE_PRIVATE); //私有数据
        mSwitchStatus = sharedPreferences.getString("switchStatus", "");
    }

    /**
     * Both branches return the list size, so an empty list gives 0 rows.
     */
    @Override
    public int getCount() {
        /* 返回item数量 */
        if (mDataList.size() == 0) return 0;
        else return mDataList.size();
    }

    /**
     * No bounds check; an out-of-range position throws from List.get.
     */
    @Override
    public Object getItem(int position) {
        /* 返回对应下标的item */
        return mDataList.get(position);
    }

    /**
     * Ids are the positions themselves, with negative positions mapped to 0. An id therefore
     * follows the row's place in the list, not the match.
     */
    @Override
    public long getItemId(int position) {
        if (position < 0) return 0;
        /* 返回下标 */
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /* 每次滑动加载时会调用此方法 */
        ViewHolder vh;
        // A fresh row is inflated and its holder is kept in the tag. Passing parent with false
        // gives the row layout params without adding it to the parent, which the ListView does
        // itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_match_schedule_list_2,
                    parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // Rows are recycled, so any view a branch below leaves untouched keeps the value from
            // the item this row showed before.
            vh = (ViewHolder) convertView.getTag();
        }

        //显示数据
        HomeListBean.MatchInfoItem data = mDataList.get(position);
        //显示两个图标
        if (data.getTeamInformation().size() == 2) {
            //team logo
            loadImage(data.getTeamInformation().get(0).getTeamLogo(), vh.mIvHomeTeam);
            // With two entries, index 0 always fills the home side and index 1 the visiting side.
            loadImage(data.getTeamInformation().get(1).getTeamLogo(), vh.mIvVisitingTeam);
            //team name
            vh.mTvHomeTeamName.setText(data.getTeamInformation().get(0).getTeamName());
            vh.mTvVisitingTeamName.setText(data.getTeamInformation().get(1).getTeamName());
        } else if (data.getTeamInformation().size() == 1) {
            //显示一个图标
            if (data.getTeamInformation().get(0).getRoleId() == 1) {
                /**
                 * 如果是主队
                 */
                //图标
                loadImage(data.getTeamInformation().get(0).getTeamLogo(), vh.mIvHomeTeam);
                // Role 1 puts the single team on the home side and blanks the visiting name. A
                // role other than 1 or 2 changes neither side.
                vh.mTvHomeTeamName.setText(data.getTeamInformation().get(0).getTeamName());
                //blank
                loadImage("", vh.mIvVisitingTeam);
                vh.mTvVisitingTeamName.setText("");
            } else if (data.getTeamInformation().get(0).getRoleId() == 2) {
                /**
                 * 如果是客队
                 */
                //图标
                loadImage(data.getTeamInformation().get(0).getTeamLogo(), vh.mIvVisitingTeam);
                // Role 2 mirrors the home case: the team goes on the visiting side and the home
                // name is blanked.
                vh.mTvVisitingTeamName.setText(data.getTeamInformation().get(0).getTeamName());
                //blank
                loadImage("", vh.mIvHomeTeam);
                vh.mTvHomeTeamName.setText("");
            }
        } else {
            //都没有的话
            loadImage("", vh.mIvVisitingTeam);
            // With no team entries, both names are cleared and both logos are reloaded from an
            // empty url.
            vh.mTvVisitingTeamName.setText("");
            loadImage("", vh.mIvHomeTeam);
            vh.mTvHomeTeamName.setText("");
        }

        //match name
        String matchName = data.getMatchName();
        // Long names are cut to 35 characters. For example, a 40-character name becomes its first
        // 32 characters plus "...", while a 35-character name is left as is.
        if (matchName != null && matchName.length() > 35) {
            matchName = matchName.substring(0, 32) + "...";
        }
        // Shown as "name/bo", for example a name of "Spring Cup" with bo 3 gives "Spring Cup/3". A
        // null name is printed as the text "null".
        vh.mTvSpiritualDanceName.setText(matchName + "/" + data.getBo());

        //status 1未开始 2进行中
        final int matchStatus = data.getStatus();
        // Not started: the day goes in the match-time view and the start time reuses the
        // home-score view. The visiting score, dash and live icon are hidden. Status values other
        // than 1 and 2 leave all these views as the recycled row had them.
        if (1 == matchStatus) {
            vh.mRl_home_team_icon.setBackgroundColor(0);
            vh.mRl_visiting_team_icon.setBackgroundColor(0);
            vh.mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_232c58_10dp_bg);
            vh.mTvMatchStatue.setText("未开始");
            vh.mTvDash.setVisibility(View.GONE);
            vh.mTvMatchTime.setText(data.getMatchDays());
            vh.mTvHomeTeamScore.setText(data.getMatchTime());
            vh.mTvVisitingTeamScore.setVisibility(View.GONE);
            vh.mIv_live.setVisibility(View.GONE);
            // The status text colour is set only in the status-2 branch, so a recycled row keeps
            // whatever colour it last had.
            vh.mTvHomeTeamScore.setVisibility(View.VISIBLE);
        } else if (2 == matchStatus) {
            vh.mRl_home_team_icon.setBackgroundColor(0);
            vh.mRl_visiting_team_icon.setBackgroundColor(0);
            // The dash is made visible here and hidden again further down, so in this branch it
            // ends up hidden.
            vh.mTvDash.setVisibility(View.VISIBLE);
            vh.mTvMatchStatue.setBackgroundResource(R.drawable.shape_blue_gradient_ramp_10dp_radius_live_bg);
            vh.mTvMatchStatue.setText("进行中");
            vh.mTvMatchStatue.setTextColor(Color.WHITE);
            vh.mTvMatchTime.setText(data.getMatchDays());
            vh.mTvVisitingTeamScore.setVisibility(View.GONE);
            vh.mTvDash.setVisibility(View.GONE);
            vh.mTvHomeTeamScore.setVisibility(View.GONE);
            // For a live match both score views are hidden and only the live icon marks it.
            vh.mIv_live.setVisibility(View.VISIBLE);
        }

        //赔率
        String homeTeamOddValue = "";
        String vistingTeamOddValue = "";
        // The odds follow the same 2/1/0 team cases as the names. Each payout rate is turned into
        // text by string concatenation, for example 1.85 becomes "1.85".
        if (data.getTeamInformation().size() == 2) {
            //都有
            homeTeamOddValue = data.getTeamInformation().get(0).getPayoutRate() + "";
            vistingTeamOddValue = data.getTeamInformation().get(1).getPayoutRate() + "";
        } else if (data.getTeamInformation().size() == 1) {
            if (data.getTeamInformation().get(0).getRoleId() == 1) {
                /**
                 * 只有主队
                 */
                homeTeamOddValue = data.getTeamInformation().get(0).getPayoutRate() + "";
                vistingTeamOddValue = "";
            } else if (data.getTeamInformation().get(0).getRoleId() == 2) {
                /**
                 * 只有客队
                 */
                homeTeamOddValue = "";
                vistingTeamOddValue = data.getTeamInformation().get(0).getPayoutRate() + "";
            } else {
                //都没有
                homeTeamOddValue = "";
                vistingTeamOddValue = "";
            }
        } else {
            //都没有
            homeTeamOddValue = "";
            vistingTeamOddValue = "";
        }
        // Both branches end with the text equal to the odds value or empty.
        if (!TextUtils.isEmpty(homeTeamOddValue)) {
            vh.mTvHomeOdds.setText(homeTeamOddValue);
        } else {
            vh.mTvHomeOdds.setText("");
        }
        // The odds-change icons are hidden in every case, on both sides.
        vh.mIvHomeTeamOdds.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(vistingTeamOddValue)) {
            vh.mTvVisitingOdds.setText(vistingTeamOddValue);
        } else {
            vh.mTvVisitingOdds.setText("");
        }
        vh.mIvVisitingTeamOdds.setVisibility(View.GONE);

        // Final copies let the anonymous listener below capture the odds values.
        final String finalHomeTeamOddValue = homeTeamOddValue;
        final String finalVistingTeamOddValue = vistingTeamOddValue;
        // A new listener is set on every bind, so a recycled row always opens the item it
        // currently shows.
        vh.mRlMatchResultItemHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long matchId;
                // When the helper reports a repeat click, nothing happens.
                if (NoDoubleClickUtils.isDoubleClick()) {
                } else {
                    /** 防止快速点击 - 单击事件 **/
                    matchId = data.getMatchesId();
                    /**
                     * 跳转比赛详情
                     */
                    Intent intent;
                    // mSwitchStatus is read at click time, so a refresh after binding still takes
                    // effect.
                    if ("0".equals(mSwitchStatus)) {
                        //数据
                        intent = new Intent(mContext, MatchPredictionAndDataDetailActivity.class);
                    } else {
                        intent = new Intent(mContext, MatchInfoDetailRefactorActivity.class);
                    }
                    // The id is passed as text, for example 1024 becomes "1024".
                    intent.putExtra("matchID", matchId + "");
                    if (data.getTeamInformation().size() == 2) {
                        //都有
                        intent.putExtra("homeTeamName", data.getTeamInformation().get(0).getTeamName());
                        intent.putExtra("awayTeamName", data.getTeamInformation().get(1).getTeamName());
                    } else if (data.getTeamInformation().size() == 1) {
                        // The extras mirror the name rules above. A single entry with a role other
                        // than 1 or 2 puts no team-name extras at all.
                        if (data.getTeamInformation().get(0).getRoleId() == 1) {
                            /**
                             * 只有主队
                             */
                            intent.putExtra("homeTeamName", data.getTeamInformation().get(0).getTeamName());
                            intent.putExtra("awayTeamName", "");
                        } else if (data.getTeamInformation().get(0).getRoleId() == 2) {
                            /**
                             * 只有客队
                             */
                            intent.putExtra("homeTeamName", "");
                            intent.putExtra("awayTeamName", data.getTeamInformation().get(0).getTeamName());
                        }
                    } else {
                        //都没有
                        intent.putExtra("homeTeamName", "");
                        intent.putExtra("awayTeamName", "");
                    }
                    intent.putExtra("homeTeamOddValue", finalHomeTeamOddValue);
                    intent.putExtra("vistingTeamOddValue", finalVistingTeamOddValue);
                    // The odds-change flags are always sent as 0.
                    intent.putExtra("homeTeamIsOddUp", 0);
                    intent.putExtra("vistingTeamIsOddUp", 0);
                    intent.putExtra("matchStatus", matchStatus);
                    // Starting from an Activity context needs no new-task flag.
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    /**
     * Package-private fields so the binding class in the same package can set them.
     */
    class ViewHolder {

        @BindView(R.id.rl_match_result_item)
        RelativeLayout mRlMatchResultItem;
        @BindView(R.id.rl_match_result_item_head)
        RelativeLayout mRlMatchResultItemHead;
        @BindView(R.id.rl_home_team)
        RelativeLayout rl_home_team;
        @BindView(R.id.iv_home_team_icon)
        ImageView mIvHomeTeam;
        @BindView(R.id.iv_home_team_match_result)
        ImageView mIvHomeTeamMatchResult;
        @BindView(R.id.tv_home_team_name)
        TextView mTvHomeTeamName;
        @BindView(R.id.ll_match_info)
        LinearLayout ll_match_info;
        @BindView(R.id.tv_spiritual_dance_name)
        TextView mTvSpiritualDanceName;
        @BindView(R.id.tv_match_time)
        TextView mTvMatchTime;
        @BindView(R.id.tv_dash)
        TextView mTvDash;
        @BindView(R.id.ll_score)
        LinearLayout ll_score;
        @BindView(R.id.tv_home_team_score)
        TextView mTvHomeTeamScore;
        @BindView(R.id.tv_visiting_team_score)
        TextView mTvVisitingTeamScore;
        @BindView(R.id.tv_match_statue)
        TextView mTvMatchStatue;
        @BindView(R.id.rl_visiting_team)
        RelativeLayout rl_visiting_team;
        @BindView(R.id.iv_visiting_team_icon)
        ImageView mIvVisitingTeam;
        @BindView(R.id.iv_visiting_team_match_result)
        ImageView mIvVisitingTeamMatchResult;
        @BindView(R.id.tv_visiting_team_name)
        TextView mTvVisitingTeamName;
        @BindView(R.id.iv_home_team_odds)
        ImageView mIvHomeTeamOdds;
        @BindView(R.id.tv_home_team_odds)
        TextView mTvHomeOdds;
        @BindView(R.id.iv_visiting_team_odds)
        ImageView mIvVisitingTeamOdds;
        @BindView(R.id.tv_visiting_team_odds)
        TextView mTvVisitingOdds;
        @BindView(R.id.rl_home_team_icon)
        RelativeLayout mRl_home_team_icon;
        @BindView(R.id.rl_visiting_team_icon)
        RelativeLayout mRl_visiting_team_icon;
        @BindView(R.id.iv_live)
        ImageView mIv_live;

        /**
         * Binds the fields against the inflated row. The constructor is only reachable from the
         * adapter.
         */
        private ViewHolder(View itemView) {
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Returns early when the context is null or the activity is destroyed, since Glide does not
     * accept requests for a destroyed activity. A context that is not an XActivity fails the cast
     * here.
     */
    private void loadImage(String url, final ImageView imageView) {
        if (mContext == null || ((XActivity) mContext).isDestroyed()) {
            return;
        }
        // asBitmap delivers a Bitmap to the target so it can be rounded. The same default team
        // icon serves as both placeholder and error image, and centerCrop runs before the
        // rounding.
        Glide.with(mContext).load(url).asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource wraps each loaded bitmap in a circular drawable
                        // instead of setting it directly.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
