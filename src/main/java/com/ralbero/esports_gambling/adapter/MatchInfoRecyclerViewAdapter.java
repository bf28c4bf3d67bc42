/*
 * Builds the rows of a match detail list, one row per map entry, each showing the entry's name and
 * then each of its betting markets as a grid of two or three cells per line, chosen by the
 * market's row value. onBindViewHolder first reorders the odds of two-column markets so home-team
 * odds sit in the left column, then clears the row's container and inflates fresh market, group
 * and cell views. Each cell's look follows the odd's outcome status, and only bettable odds with
 * status 0 or 1 get a tag map describing the bet. Tapping a tagged cell while logged in toggles
 * its selection in the hosting MatchInfoDetailRefactorActivity's bet list, capped at 10 entries,
 * and rebinds every row; tapping while logged out opens LoginActivity.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroid.base.XActivity;

import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MatchInfoDetailRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MatchInfoDetailRefactorActivity;
import com.ralbero.esports_gambling.utils.DensityUtil;
import com.ralbero.esports_gambling.utils.GetSystemInfomationUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchInfoRecyclerViewAdapter extends RecyclerView.Adapter<MatchInfoRecyclerViewAdapter.SimpleAdapterViewHolder> {
    /**
     * The click handlers cast this context to MatchInfoDetailRefactorActivity and to XActivity, so
     * the adapter must be built with that activity or a tap on a bettable cell throws
     * ClassCastException.
     */
    Context mContext;
    /**
     * Held by reference, not copied: the count and every bind read the caller's list, and the bind
     * pass also reorders or pads odd lists reached through it.
     */
    private List<MatchInfoDetailRefactorBean.DataBean.MapBean> mMapList;
    private LayoutInflater mLayoutInflater;
    /**
     * This field and the ones down to mMatchScore are scratch state that each bind overwrites;
     * they are valid only for the row being bound at that moment.
     */
    private MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean mMarketListBean;
    private List<MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean> mMarketList;
    private List<MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean.OddMapBean> mOddMapList;
    private MatchInfoDetailRefactorBean.DataBean.MapBean mMapBean;
    private long mLegueID;
    private long mTournamentID;
    private String mTournamentName;
    private long mMatchID;
    /**
     * Cell sizes in pixels, computed once in the constructor; they are not recomputed if the
     * screen width changes later.
     */
    private int mItemWidth2;
    private int mItemWidth3;
    private int mItemHeight;
    /**
     * Team ids of the row being bound, compared against each odd's team id to decide column order.
     */
    private long mHomeTeamId;
    private long mAwayTeamId;
    private String mHomeTeamName;
    private String mVistingTeamName;
    private String mMatchScore;
    private double mBet;
    private Dialog mBetDialog;
    /**
     * Re-read from SharedInfoRefactor on every tap, so a login or logout is seen at click time
     * rather than at bind time.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    /**
     * Sizes the grid cells right away, so the context must be able to supply screen parameters at
     * construction.
     */
    public MatchInfoRecyclerViewAdapter(Context context, List<MatchInfoDetailRefactorBean.DataBean.MapBean> mapList) {
        this.mContext = context;
        this.mMapList = mapList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        getScreenWidth();
    }

    /**
     * Splits the screen width into equal columns after removing a fixed dp margin, 40 dp for two
     * columns and 52 dp for three. For example, on a 1080 px wide screen where dip2px turns 40 dp
     * into 120 px and 52 dp into 156 px, a two-column cell is (1080 - 120) / 2 = 480 px and a
     * three-column cell is (1080 - 156) / 3 = 308 px.
     */
    private void getScreenWidth() {
        Map<String, Object> screenParameters = GetSystemInfomationUtil.getScreenParameters(mContext);
        // The cast unboxes the map value, so the map must hold an Integer under screenWidth; a
        // missing key throws NullPointerException here.
        int screenWidth = (int) screenParameters.get("screenWidth");
        mItemWidth2 = (screenWidth - DensityUtil.dip2px(mContext, 40)) / 2;
        mItemWidth3 = (screenWidth - DensityUtil.dip2px(mContext, 52)) / 3;
        // Every cell shares this height whatever the column count.
        mItemHeight = DensityUtil.dip2px(mContext, 48);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the parent's layout params on the
        // row without adding it, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_info_list, parent, false);
        // Passing true makes the holder look up the name text view and the market container; with
        // false both stay null and binding would fail.
        return new SimpleAdapterViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        // The holder is never handed back for reuse, and the body below still rebuilds all child
        // views from scratch on each bind.
        holder.setIsRecyclable(false);

        /*
         * 两列盘口中主队排在前，客队排在后 *
         */
        mMapBean = mMapList.get(position);
        // The reorder pass runs on every bind of this row, so each step below is written to leave
        // an already-ordered list unchanged.
        mHomeTeamId = mMapBean.getHomeTeamId();
        mAwayTeamId = mMapBean.getAwayTeamId();
        mMarketList = mMapBean.getMarketList();
        if (mMarketList != null && mMarketList.size() > 0) {
            // Only markets laid out in two columns are reordered; three-column markets keep their
            // odds in list order.
            for (int i = 0; i < mMarketList.size(); i++) {
                MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean marketListBean = mMarketList.get(i);
                if (marketListBean != null && 2 == marketListBean.getRow()) {
                    List<MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean.OddMapBean> oddMapList = marketListBean.getOddMap();
                    // A list of two or more odds is put into home-left, away-right pairs by
                    // swapping any home-team odd that sits at an odd index with the odd before it.
                    if (oddMapList != null && oddMapList.size() > 1) {
                        for (int j = 0; j < oddMapList.size(); j++) {
                            MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean.OddMapBean oddMapBean = oddMapList.get(j);
                            if (oddMapBean != null) {
                                // The j % 2 != 0 check limits swaps to right-hand slots, so once a
                                // home odd has moved to an even index it is left alone on later
                                // binds.
                                if (oddMapBean.getTeamId() == mHomeTeamId && j % 2 != 0 && j > 0) {
                                    // Inserting a copy at j - 1 shifts the original to j + 1, and
                                    // removing that index completes a swap. For example, [away,
                                    // home] at j = 1 becomes [home, away, home] and then [home,
                                    // away].
                                    oddMapList.add(j - 1, oddMapList.get(j));
                                    oddMapList.remove(j + 1);
                                }
                            }
                        }
                    } else if (oddMapList != null && oddMapList.size() == 1) {
                        // A single away-team odd gets a null placed in front of it so it lands in
                        // the right column. The list then has two entries, and because the away
                        // odd sits at index 1 and is not a home odd, later binds leave it as is.
                        MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean.OddMapBean oddMapBean = oddMapList.get(0);
                        if (oddMapBean != null) {
                            if (oddMapBean.getTeamId() == mAwayTeamId) {
                                // The null entry still produces a cell below, but with no text, no
                                // status styling and no tag, so tapping it does nothing beyond the
                                // analytics event.
                                oddMapList.add(0, null);
                            }
                        }
                    }
                }
            }
        }

        // The name is set before the null check below, so a null entry at this position would
        // already have thrown in the reorder pass above.
        holder.mTvMapName.setText(mMapBean.getLegueNameZh());
        // Only the iteration where i equals position does any work, so this loop binds exactly the
        // current row.
        for (int i = 0; i < mMapList.size(); i++) {
            if (i == position) {
                // Clearing the container first keeps a rebind, such as the one
                // notifyDataSetChanged triggers after a tap, from stacking a second copy of the
                // markets under the old ones.
                holder.mLlContainer.removeAllViews();
                mMapBean = mMapList.get(position);
                // Returning here or at the checks below leaves the row showing only what was added
                // so far, or just the name if the container is still empty.
                if (mMapBean == null) {
                    return;
                }
                // These values are copied out once per row and then written into every bet tag
                // built for this row's odds.
                mLegueID = mMapBean.getLegueID();
                mTournamentID = mMapBean.getTournamentID();
                mTournamentName = mMapBean.getTournamentName();
                mMatchID = mMapBean.getMatchID();
                mHomeTeamName = mMapBean.getHomeTeamName();
                mVistingTeamName = mMapBean.getAwayTeamName();
                mMatchScore = mMapBean.getMatchScore();
                mMarketList = mMapBean.getMarketList();
                // A row with no markets shows only its name.
                if (mMarketList == null || mMarketList.size() <= 0) {
                    return;
                }
                // One market view per market, each holding a title and a vertical stack of group
                // lines.
                for (int j = 0; j < mMarketList.size(); j++) {
                    // Inflating with a null parent drops any layout params on the XML root; the
                    // container's addView below supplies default ones.
                    View marketView = mLayoutInflater.inflate(R.layout.item_add_detail_container, null);
                    mMarketListBean = mMarketList.get(j);
                    // A null market ends the whole bind, so markets after it in the list are not
                    // shown.
                    if (mMarketListBean == null) {
                        return;
                    }
                    TextView tvProgramaName = marketView.findViewById(R.id.tv_programa_name);
                    tvProgramaName.setText(mMarketListBean.getMarketNameZh());

                    LinearLayout llGroup = marketView.findViewById(R.id.ll_group);
                    mOddMapList = mMarketListBean.getOddMap();
                    // A market with no odds is still added, so its title appears with an empty
                    // grid.
                    if (mOddMapList == null || mOddMapList.size() <= 0) {
                        holder.mLlContainer.addView(marketView);
                        continue;
                    }

                    // The row value picks the column count: 2 and 3 are drawn, and any other value
                    // adds empty group lines only.
                    int row = mMarketListBean.getRow();
                    // The line count is always ceil(size / 2). For 5 odds that gives 3 lines of
                    // two cells. A three-column market of 3 odds also gets 2 lines; the second one
                    // breaks at index 3 and stays empty.
                    for (int k = 0; k < (Math.ceil(mOddMapList.size() / 2.0)); k++) {
                        View groupView = mLayoutInflater.inflate(R.layout.item_add_detail_group, null);
                        LinearLayout llPair = groupView.findViewById(R.id.ll_pair);
                        // Two-column layout: each line tries two cells and stops early once the
                        // odds run out.
                        if (2 == row) {
                            for (int column = 0; column < 2; column++) {
                                View pairView = mLayoutInflater.inflate(R.layout.item_add_detail_pair, null);
                                RelativeLayout rlLeft = pairView.findViewById(R.id.rl_left);
                                TextView tvNameLeft = pairView.findViewById(R.id.tv_name_left);
                                LinearLayout llOddsLeft = pairView.findViewById(R.id.ll_odds_left);
                                final ImageView ivOddsLeft = pairView.findViewById(R.id.iv_odds_left);
                                final TextView tvOddsLeft = pairView.findViewById(R.id.tv_odds_left);
                                TextView tvCancelLeft = pairView.findViewById(R.id.tv_cancel_left);
                                ImageView ivIconLockLeft = pairView.findViewById(R.id.iv_icon_lock_left);
                                ImageView ivIconWinLeft = pairView.findViewById(R.id.iv_icon_win_left);
                                ImageView ivIconLoseLeft = pairView.findViewById(R.id.iv_icon_lose_left);

                                // The cast requires rl_left's parent in the pair layout to be a
                                // RelativeLayout; the cell is then forced to the precomputed width
                                // and height.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlLeft.getLayoutParams();
                                layoutParams.width = mItemWidth2;
                                layoutParams.height = mItemHeight;
                                rlLeft.setLayoutParams(layoutParams);
                                rlLeft.setVisibility(View.VISIBLE);

                                int index = k * 2 + column;
                                // Breaking before addView drops the cell just inflated, so a last
                                // line with one odd shows a single left cell.
                                if (index >= mOddMapList.size()) {
                                    break;
                                }
                                final MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean.OddMapBean oddMapBean = mOddMapList.get(index);
                                // A null entry, such as the padding inserted above, skips all
                                // status styling and keeps the layout's default look.
                                if (oddMapBean != null) {
                                    int outcomeStatus = oddMapBean.getOutcomeStatus();
                                    // Status values not listed below fall through with no styling,
                                    // and the cell keeps its layout defaults.
                                    switch (outcomeStatus) {
                                        case 0:
                                        case 1:
                                            //未结算、盘口投注中
                                            if (!oddMapBean.isOddBet()) {
                                                // A non-bettable open odd hides its value and shows
                                                // the lock icon; it gets no tag, so the click
                                                // handler exits early.
                                                llOddsLeft.setVisibility(View.GONE);
                                                ivIconLockLeft.setVisibility(View.VISIBLE);
                                                rlLeft.setClickable(false);
                                            } else {
                                                llOddsLeft.setVisibility(View.VISIBLE);
                                                tvOddsLeft.setText(oddMapBean.getOddValue());
                                                ivOddsLeft.setVisibility(View.INVISIBLE);
                                                tvOddsLeft.setTextColor(mContext.getResources().getColor(R.color.blue_green_39e8ff));
                                                ivIconLockLeft.setVisibility(View.GONE);
                                                rlLeft.setClickable(true);
                                                // The tag carries everything the bet list needs for
                                                // this odd, with ids turned into strings. The click
                                                // handler reads outcomeId from it to match entries.
                                                Map<String, Object> map = new HashMap<>();
                                                // mMarketList.get(j) is the same market as
                                                // mMarketListBean, taken from the list read for this
                                                // row.
                                                map.put("marketID", "" + mMarketList.get(j).getMarketID());
                                                map.put("oddId", "" + oddMapBean.getOddID());
                                                map.put("tournamentID", "" + mTournamentID);
                                                map.put("matchID", "" + mMatchID);
                                                map.put("outcomeId", "" + oddMapBean.getOutcomeId());
                                                map.put("oddTitle", oddMapBean.getOddTitle());
                                                map.put("oddValue", oddMapBean.getOddValue());
                                                map.put("matchScore", mMatchScore);
                                                map.put("marketName", mMarketList.get(j).getMarketName());
                                                map.put("marketNameZh", mMarketList.get(j).getMarketNameZh());
                                                map.put("homeTeamName", mHomeTeamName);
                                                map.put("vistingTeamName", mVistingTeamName);
                                                map.put("isLive", mMarketList.get(j).getIsLive());
                                                map.put("tournamentName", mTournamentName);
                                                // Only this branch sets a tag. Other cells keep a
                                                // null tag, and that is what makes their clicks
                                                // return early.
                                                rlLeft.setTag(map);
                                            }
                                            tvCancelLeft.setVisibility(View.GONE);
                                            tvNameLeft.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(oddMapBean.getOddTitle())) {
                                                tvNameLeft.setText(oddMapBean.getOddTitle());
                                            }
                                            ivIconLoseLeft.setVisibility(View.GONE);
                                            ivIconWinLeft.setVisibility(View.GONE);
                                            // Selection lives on the odd bean rather than on the
                                            // view, so it survives the full rebuild that follows
                                            // each tap.
                                            if (oddMapBean.isSelected()) {
                                                rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_2dp_bg);
                                            } else {
                                                rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                            }

                                            break;
                                        case 2:
                                        case 6:
                                            //盘口赢
                                            tvCancelLeft.setVisibility(View.GONE);
                                            tvNameLeft.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(oddMapBean.getOddTitle())) {
                                                tvNameLeft.setText(oddMapBean.getOddTitle());
                                            }
                                            llOddsLeft.setVisibility(View.GONE);
                                            ivIconLockLeft.setVisibility(View.GONE);
                                            ivIconLoseLeft.setVisibility(View.GONE);
                                            ivIconWinLeft.setVisibility(View.VISIBLE);
                                            // Won odds reuse the selected-style frame and show
                                            // only their title and win icon.
                                            rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_2dp_bg);
                                            rlLeft.setClickable(false);

                                            break;
                                        case 3:
                                        case 7:
                                            //盘口输
                                            tvCancelLeft.setVisibility(View.GONE);
                                            tvNameLeft.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(oddMapBean.getOddTitle())) {
                                                tvNameLeft.setText(oddMapBean.getOddTitle());
                                            }
                                            llOddsLeft.setVisibility(View.GONE);
                                            ivIconLockLeft.setVisibility(View.GONE);
                                            ivIconLoseLeft.setVisibility(View.GONE);
                                            ivIconWinLeft.setVisibility(View.GONE);
                                            // Lost odds dim only the title; no lose icon is shown
                                            // because it is set GONE just above.
                                            tvNameLeft.setTextColor(Color.parseColor("#55739D"));
                                            rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                            rlLeft.setClickable(false);

                                            break;
                                        case 4:
                                        case 5:
                                            //盘口暂停或者取消
                                            tvCancelLeft.setVisibility(View.GONE);
                                            tvNameLeft.setVisibility(View.VISIBLE);
                                            // The title is set unconditionally here, so a null or
                                            // empty title also replaces the layout's default text.
                                            tvNameLeft.setText(oddMapBean.getOddTitle());
                                            if (!TextUtils.isEmpty(oddMapBean.getOddTitle())) {
                                                tvNameLeft.setText(oddMapBean.getOddTitle());
                                            }
                                            // Suspended or cancelled odds keep title and value
                                            // visible but greyed out, and they have no tag.
                                            tvNameLeft.setTextColor(mContext.getResources().getColor(R.color.gray_8c8c8c));
                                            ivIconLockLeft.setVisibility(View.GONE);
                                            ivIconLoseLeft.setVisibility(View.GONE);
                                            ivIconWinLeft.setVisibility(View.GONE);
                                            llOddsLeft.setVisibility(View.VISIBLE);
                                            tvOddsLeft.setText(oddMapBean.getOddValue());
                                            ivOddsLeft.setVisibility(View.INVISIBLE);
                                            tvOddsLeft.setTextColor(mContext.getResources().getColor(R.color.gray_8c8c8c));
                                            rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                            rlLeft.setClickable(false);

                                            break;
                                        case 8:
                                        case 9:
                                            //比赛取消或者退赔本金
                                            tvCancelLeft.setVisibility(View.VISIBLE);
                                            // Cancelled or refunded odds replace title and value
                                            // with the cancel label.
                                            tvNameLeft.setVisibility(View.GONE);
                                            llOddsLeft.setVisibility(View.GONE);
                                            ivIconLockLeft.setVisibility(View.GONE);
                                            ivIconLoseLeft.setVisibility(View.GONE);
                                            ivIconWinLeft.setVisibility(View.GONE);
                                            rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                            rlLeft.setClickable(false);

                                            break;
                                    }
                                }
                                // View.setOnClickListener marks the view clickable again, which
                                // undoes the setClickable(false) calls above; the null-tag check
                                // inside is what keeps untagged cells inert.
                                rlLeft.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The analytics event is sent on every tap, including taps
                                        // on untagged cells that then return.
                                        MobclickAgent.onEvent(mContext, "clickBet");

                                        // The tag was stored as Map<String, Object>; this
                                        // unchecked cast only affects the static type, so nothing
                                        // is converted at run time.
                                        Map<String, String> map = (Map<String, String>) rlLeft.getTag();
                                        if (map == null) {
                                            return;
                                        }

                                        // A non-null token counts as logged in; anything else
                                        // sends the user to LoginActivity without changing any
                                        // selection.
                                        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
                                        /*
                                         * 判断是否登录，没有登录跳转到登录界面 *
                                         */
                                        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {

                                            // mBetDataList, mRlShoppingList and mTvListNum are
                                            // read directly from the hosting activity, which owns
                                            // the shared bet list.
                                            MatchInfoDetailRefactorActivity activity = (MatchInfoDetailRefactorActivity) mContext;
                                            // Deselecting removes every list entry whose outcomeId
                                            // string matches this odd's, then clears the bean
                                            // flag.
                                            if (oddMapBean.isSelected()) {
                                                String outcomeId = (String) map.get("outcomeId");
                                                // outcomeId cannot be null because the tag built it
                                                // by string concatenation, so equals is safe to call
                                                // on it.
                                                for (int j = 0; j < activity.mBetDataList.size(); j++) {
                                                    String entryOutcomeId = (String) activity.mBetDataList.get(j).get("outcomeId");
                                                    if (outcomeId.equals(entryOutcomeId)) {
                                                        activity.mBetDataList.remove(j);
                                                    }
                                                }
                                                oddMapBean.setSelected(false);
                                            } else {
                                                // A new selection is added only while fewer than 10
                                                // entries exist, so the list never grows past 10
                                                // through this path, and a rejected tap leaves the
                                                // bean unselected.
                                                if (activity.mBetDataList.size() < 10) {
                                                    activity.mBetDataList.add(map);
                                                    oddMapBean.setSelected(true);
                                                } else {
                                                    ((XActivity) mContext).toastShort("最多只能选择10个盘口");
                                                }
                                            }
                                            // The summary bar is shown with the entry count
                                            // whenever the list is non-empty and hidden once the
                                            // last entry is removed.
                                            if (activity.mBetDataList != null && activity.mBetDataList.size() > 0) {
                                                activity.mRlShoppingList.setVisibility(View.VISIBLE);
                                                activity.mTvListNum.setText("" + activity.mBetDataList.size());
                                            } else {
                                                activity.mRlShoppingList.setVisibility(View.GONE);
                                            }
                                            Log.d("MatchinforecyclerViewAdapter", "selected: size === " + activity.mBetDataList.size());
                                            // Rebinding every row refreshes the selected frames;
                                            // each bind rebuilds its views and reads the bean
                                            // flags again.
                                            notifyDataSetChanged();
                                        } else {
                                            // The intent is started from the adapter's context,
                                            // which is an activity here, so no new-task flag is
                                            // needed.
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });

                                // Cells are added left to right into the line, so list order
                                // decides which column an odd occupies.
                                llPair.addView(pairView);
                            }
                        } else if (3 == row) {
                            // Three-column layout: the same cell building as above, with three
                            // slots per line and the narrower width.
                            for (int column = 0; column < 3; column++) {
                                View pairView = mLayoutInflater.inflate(R.layout.item_add_detail_pair, null);
                                RelativeLayout rlLeft = pairView.findViewById(R.id.rl_left);
                                TextView tvNameLeft = pairView.findViewById(R.id.tv_name_left);
                                LinearLayout llOddsLeft = pairView.findViewById(R.id.ll_odds_left);
                                final ImageView ivOddsLeft = pairView.findViewById(R.id.iv_odds_left);
                                final TextView tvOddsLeft = pairView.findViewById(R.id.tv_odds_left);
                                TextView tvCancelLeft = pairView.findViewById(R.id.tv_cancel_left);
                                ImageView ivIconLockLeft = pairView.findViewById(R.id.iv_icon_lock_left);
                                ImageView ivIconWinLeft = pairView.findViewById(R.id.iv_icon_win_left);
                                ImageView ivIconLoseLeft = pairView.findViewById(R.id.iv_icon_lose_left);

                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlLeft.getLayoutParams();
                                // Uses the three-column width so three cells and their margins fit
                                // on one line.
                                layoutParams.width = mItemWidth3;
                                layoutParams.height = mItemHeight;
                                rlLeft.setLayoutParams(layoutParams);
                                rlLeft.setVisibility(View.VISIBLE);

                                int index = k * 3 + column;
                                if (index >= mOddMapList.size()) {
                                    break;
                                }
                                final MatchInfoDetailRefactorBean.DataBean.MapBean.MarketListBean.OddMapBean oddMapBean = mOddMapList.get(index);
                                // The reorder pass never pads three-column lists, so a null here
                                // can only come from the data itself.
                                if (oddMapBean != null) {
                                    int outcomeStatus = oddMapBean.getOutcomeStatus();
                                    switch (outcomeStatus) {
                                        case 0:
                                        case 1:
                                            //未结算、盘口投注中
                                            if (!oddMapBean.isOddBet()) {
                                                llOddsLeft.setVisibility(View.GONE);
                                                ivIconLockLeft.setVisibility(View.VISIBLE);
                                                rlLeft.setClickable(false);
                                            } else {
                                                llOddsLeft.setVisibility(View.VISIBLE);
                                                tvOddsLeft.setText(oddMapBean.getOddValue());
                                                ivOddsLeft.setVisibility(View.INVISIBLE);
                                                tvOddsLeft.setTextColor(mContext.getResources().getColor(R.color.blue_green_39e8ff));
                                                ivIconLockLeft.setVisibility(View.GONE);
                                                rlLeft.setClickable(true);
                                                // Same tag contents as the two-column branch; the
                                                // click handler relies on outcomeId being present.
                                                Map<String, Object> map = new HashMap<>();


                                                map.put("marketID", "" + mMarketList.get(j).getMarketID());
                                                map.put("oddId", "" + oddMapBean.getOddID());
                                                map.put("tournamentID", "" + mTournamentID);
                                                map.put("matchID", "" + mMatchID);
                                                map.put("outcomeId", "" + oddMapBean.getOutcomeId());
                                                map.put("oddTitle", oddMapBean.getOddTitle());
                                                map.put("oddValue", oddMapBean.getOddValue());
                                                map.put("matchScore", mMatchScore);
                                                map.put("marketName", mMarketList.get(j).getMarketName());
                                                map.put("marketNameZh", mMarketList.get(j).getMarketNameZh());
                                                map.put("homeTeamName", mHomeTeamName);
                                                map.put("vistingTeamName", mVistingTeamName);
                                                map.put("isLive", mMarketList.get(j).getIsLive());
                                                map.put("tournamentName", mTournamentName);
                                                rlLeft.setTag(map);
                                            }
                                            tvCancelLeft.setVisibility(View.GONE);
                                            tvNameLeft.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(oddMapBean.getOddTitle())) {
                                                tvNameLeft.setText(oddMapBean.getOddTitle());
                                            }
                                            ivIconLoseLeft.setVisibility(View.GONE);
                                            ivIconWinLeft.setVisibility(View.GONE);
                                            if (oddMapBean.isSelected()) {
                                                rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_2dp_bg);
                                            } else {
                                                rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                            }

                                            break;
                                        case 2:
                                        case 6:
                                            //盘口赢
                                            tvCancelLeft.setVisibility(View.GONE);
                                            tvNameLeft.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(oddMapBean.getOddTitle())) {
                                                tvNameLeft.setText(oddMapBean.getOddTitle());
                                            }
                                            llOddsLeft.setVisibility(View.GONE);
                                            ivIconLockLeft.setVisibility(View.GONE);
                                            ivIconLoseLeft.setVisibility(View.GONE);
                                            ivIconWinLeft.setVisibility(View.VISIBLE);
                                            rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_2dp_bg);
                                            rlLeft.setClickable(false);

                                            break;
                                        case 3:
                                        case 7:
                                            //盘口输
                                            tvCancelLeft.setVisibility(View.GONE);
                                            tvNameLeft.setVisibility(View.VISIBLE);
                                            if (!TextUtils.isEmpty(oddMapBean.getOddTitle())) {
                                                tvNameLeft.setText(oddMapBean.getOddTitle());
                                            }
                                            llOddsLeft.setVisibility(View.GONE);
                                            ivIconLockLeft.setVisibility(View.GONE);
                                            ivIconLoseLeft.setVisibility(View.GONE);
                                            ivIconWinLeft.setVisibility(View.GONE);
                                            tvNameLeft.setTextColor(Color.parseColor("#55739D"));
                                            rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                            rlLeft.setClickable(false);

                                            break;
                                        case 4:
                                        case 5:
                                            //盘口暂停或者取消
                                            tvCancelLeft.setVisibility(View.GONE);
                                            tvNameLeft.setVisibility(View.VISIBLE);
                                            tvNameLeft.setText(oddMapBean.getOddTitle());
                                            if (!TextUtils.isEmpty(oddMapBean.getOddTitle())) {
                                                tvNameLeft.setText(oddMapBean.getOddTitle());
                                            }
                                            tvNameLeft.setTextColor(mContext.getResources().getColor(R.color.gray_8c8c8c));
                                            ivIconLockLeft.setVisibility(View.GONE);
                                            ivIconLoseLeft.setVisibility(View.GONE);
                                            ivIconWinLeft.setVisibility(View.GONE);
                                            llOddsLeft.setVisibility(View.VISIBLE);
                                            tvOddsLeft.setText(oddMapBean.getOddValue());
                                            ivOddsLeft.setVisibility(View.INVISIBLE);
                                            tvOddsLeft.setTextColor(mContext.getResources().getColor(R.color.gray_8c8c8c));
                                            rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                            rlLeft.setClickable(false);

                                            break;
                                        case 8:
                                        case 9:
                                            //比赛取消或者退赔本金
                                            tvCancelLeft.setVisibility(View.VISIBLE);
                                            tvNameLeft.setVisibility(View.GONE);
                                            llOddsLeft.setVisibility(View.GONE);
                                            ivIconLockLeft.setVisibility(View.GONE);
                                            ivIconLoseLeft.setVisibility(View.GONE);
                                            ivIconWinLeft.setVisibility(View.GONE);
                                            rlLeft.setBackgroundResource(R.drawable.shape_blue_0f1932_4dp_frame_5bbfd4_1dp_bg);
                                            rlLeft.setClickable(false);

                                            break;
                                    }
                                }

                                // Same toggle logic as the two-column cells: an untagged cell
                                // returns early, a logged-out user goes to login, otherwise the
                                // bean is toggled against the shared bet list.
                                rlLeft.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(mContext, "clickBet");
                                        Map<String, String> map = (Map<String, String>) rlLeft.getTag();
                                        if (map == null) {
                                            return;
                                        }

                                        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
                                        /*
                                         * 判断是否登录，没有登录跳转到登录界面 *
                                         */
                                        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {

                                            MatchInfoDetailRefactorActivity activity = (MatchInfoDetailRefactorActivity) mContext;

                                            // Deselection matches on the outcomeId string, so
                                            // every entry for the same outcome is removed
                                            // together.
                                            if (oddMapBean.isSelected()) {
                                                String outcomeId = (String) map.get("outcomeId");
                                                for (int j = 0; j < activity.mBetDataList.size(); j++) {
                                                    String entryOutcomeId = (String) activity.mBetDataList.get(j).get("outcomeId");
                                                    if (outcomeId.equals(entryOutcomeId)) {
                                                        activity.mBetDataList.remove(j);
                                                    }
                                                }
                                                oddMapBean.setSelected(false);
                                            } else {
                                                // The same limit of 10 applies to selections made
                                                // from either layout, since both add to the one
                                                // activity list.
                                                if (activity.mBetDataList.size() < 10) {
                                                    activity.mBetDataList.add(map);
                                                    oddMapBean.setSelected(true);
                                                } else {
                                                    ((XActivity) mContext).toastShort("最多只能选择10个盘口");
                                                }
                                            }
                                            if (activity.mBetDataList != null && activity.mBetDataList.size() > 0) {
                                                activity.mRlShoppingList.setVisibility(View.VISIBLE);
                                                activity.mTvListNum.setText("" + activity.mBetDataList.size());
                                            } else {
                                                activity.mRlShoppingList.setVisibility(View.GONE);
                                            }
                                            Log.d("MatchinforecyclerViewAdapter", "selected: size === " + activity.mBetDataList.size());

                                            // Rebinding all rows keeps two- and three-column cells
                                            // consistent with the shared selection state.
                                            notifyDataSetChanged();
                                        } else {

                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });

                                llPair.addView(pairView);
                            }
                        }
                        // Each line is added even if no cell fit, which is how the empty trailing
                        // lines described above appear.
                        llGroup.addView(groupView);
                    }
                    // The market is attached only after all its lines are built, so markets appear
                    // in list order under the row name.
                    holder.mLlContainer.addView(marketView);

                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Matches the map list size; changes to the caller's list show only after the caller
        // notifies the adapter.
        return mMapList.size();
    }

    /**
     * Holds just the row's name view and the container that onBindViewHolder refills on every
     * bind.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvMapName;
        public LinearLayout mLlContainer;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            // When isItem is false both fields stay null, so every holder created by this adapter
            // passes true.
            if (isItem) {
                mTvMapName = view.findViewById(R.id.tv_map_name);
                mLlContainer = view.findViewById(R.id.ll_container);
            }
        }
    }


}
