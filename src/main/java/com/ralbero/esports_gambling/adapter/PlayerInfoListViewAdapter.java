/*
 * Supplies the rows of a list of a player's past matches. Each row shows a result icon, both team
 * names, the start time, the hero name and avatar, a kills/deaths/assists line and up to six
 * equipment icons. getView inflates a row only when no recycled view is given. It stores a
 * ViewHolder, bound once through KnifeKit, as the view's tag, then fills that holder from the
 * entry at the row's position. loadImage and loadRoundImage fetch images with Glide, and both skip
 * the request when the hosting activity is already destroyed. The adapter keeps the caller's list
 * itself, not a copy.
 */
package com.ralbero.esports_gambling.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.TeamsOrPlayersDetailBean;

import java.util.List;

public class PlayerInfoListViewAdapter extends BaseAdapter {

    /**
     * Must not be null: getCount, getItem and getView call it directly.
     */
    private List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.PlayerHistoryDataVos> mPlayerBeanList;
    /**
     * Stored as a Context, but the image loaders cast it to XActivity, so the activity passed in
     * must be one.
     */
    private Context mContext;

    /**
     * Chooses the row background: 1 gives black, and any other value gives the dark blue colour.
     */
    private int mType;

    public PlayerInfoListViewAdapter(Activity context, List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.PlayerHistoryDataVos> mPlayerBeanList, int type) {
        this.mPlayerBeanList = mPlayerBeanList;
        this.mContext = context;
        mType = type;
    }


    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list yields 0 rows.
        return mPlayerBeanList.size() == 0 ? 0 : mPlayerBeanList.size();
    }

    /**
     * 根据数据源的position返回需要显示的的item
     *
     * @param position 索引
     * @return
     */
    @Override
    public Object getItem(int position) {
        return mPlayerBeanList.get(position);
    }

    /**
     * 系统会调用该函数获取确认每一Item的ID
     *
     * @param position 索引
     * @return
     */
    @Override
    public long getItemId(int position) {
        // The id is the position itself, and a negative position maps to 0. For example, position
        // 3 gives id 3.
        return position < 0 ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The tag is set together with inflation, so a recycled convertView always carries the
        // ViewHolder cast back below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_player_event_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.PlayerHistoryDataVos bean = mPlayerBeanList.get(position);
        if (bean != null) {
            if (mType == 1) {//不同类型的列表背景不一样
                // The background is set on every call because a recycled row may come from an
                // adapter state with a different look.
                holder.mLl_back.setBackgroundResource(R.color.black);
            } else {
                holder.mLl_back.setBackgroundResource(R.color.black_blue_111829);
            }

            // The comparison is case-sensitive, and "win".equals tolerates a null result. Any
            // value other than exactly "win" or "lose", including null, shows icon_ping.
            if ("win".equals(bean.getResult())) {
                holder.mIv_win_lose_state.setImageResource(R.mipmap.icon_sheng);

            } else if ("lose".equals(bean.getResult())) {
                holder.mIv_win_lose_state.setImageResource(R.mipmap.icon_shu);

            } else {
                holder.mIv_win_lose_state.setImageResource(R.mipmap.icon_ping);
            }

            holder.mTv_home_team.setText(bean.getHomeTeamName());
            holder.mTv_away_team.setText(bean.getAwayTeamName());
            holder.mTv_time.setText(bean.getStartTime());

            holder.mTv_hero_name.setText(bean.getHeroName());
            //k/d/a
            holder.mTv_kda.setText(bean.getKills() + "/" + bean.getDeaths() + "/" + bean.getAssists());
            //英雄头像
            loadImage(bean.getHeroURL(), holder.mIv_head);
            //装备
            List<TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.Equip> equipList = bean.getEquipList();
            // Equipment fills at most six slots in list order, and entries past the sixth are
            // ignored. A URL of exactly "-" hides that slot but keeps its space (INVISIBLE, not
            // GONE). Slots beyond the list length are hidden the same way.
            holder.mIv_1.setVisibility(View.INVISIBLE);
            // This reset must come before the per-slot checks. A recycled row may still show icons
            // from an earlier entry that had more equipment.
            holder.mIv_2.setVisibility(View.INVISIBLE);
            holder.mIv_3.setVisibility(View.INVISIBLE);
            holder.mIv_4.setVisibility(View.INVISIBLE);
            holder.mIv_5.setVisibility(View.INVISIBLE);
            holder.mIv_6.setVisibility(View.INVISIBLE);
            if (equipList != null && equipList.size() > 0) {//装备1
                TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.Equip equip = equipList.get(0);
                // Only the exact string "-" hides a slot. Any other value, including null, makes
                // the slot visible and is handed to loadRoundImage.
                if ("-".equals(equip.getEquipURL())) {
                    holder.mIv_1.setVisibility(View.INVISIBLE);
                }else {
                    holder.mIv_1.setVisibility(View.VISIBLE);
                    loadRoundImage(equip.getEquipURL(), holder.mIv_1);
                }
                // Each later slot is guarded by the list size. For example, three items fill slots
                // 1 to 3, while slots 4 to 6 keep the INVISIBLE state from the reset.
                if (equipList.size() > 1) {
                    TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.Equip equip1 = equipList.get(1);
                    if ("-".equals(equip1.getEquipURL())) {
                        holder.mIv_2.setVisibility(View.INVISIBLE);
                    } else {
                        holder.mIv_2.setVisibility(View.VISIBLE);
                        loadRoundImage(equip1.getEquipURL(), holder.mIv_2);
                    }

                }

                if (equipList.size() > 2) {
                    TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.Equip equip1 = equipList.get(2);
                    if ("-".equals(equip1.getEquipURL())) {
                        holder.mIv_3.setVisibility(View.INVISIBLE);
                    } else {
                        holder.mIv_3.setVisibility(View.VISIBLE);
                        loadRoundImage(equip1.getEquipURL(), holder.mIv_3);
                    }
                }

                if (equipList.size() > 3) {
                    TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.Equip equip1 = equipList.get(3);
                    if ("-".equals(equip1.getEquipURL())) {
                        holder.mIv_4.setVisibility(View.INVISIBLE);
                    } else {
                        holder.mIv_4.setVisibility(View.VISIBLE);
                        loadRoundImage(equip1.getEquipURL(), holder.mIv_4);
                    }
                }

                if (equipList.size() > 4) {
                    TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.Equip equip1 = equipList.get(4);
                    if ("-".equals(equip1.getEquipURL())) {
                        holder.mIv_5.setVisibility(View.INVISIBLE);
                    } else {
                        holder.mIv_5.setVisibility(View.VISIBLE);
                        loadRoundImage(equip1.getEquipURL(), holder.mIv_5);
                    }
                }

                if (equipList.size() > 5) {
                    TeamsOrPlayersDetailBean.TeamOrPlayersDataVoBean.Equip equip1 = equipList.get(5);
                    if ("-".equals(equip1.getEquipURL())) {
                        holder.mIv_6.setVisibility(View.INVISIBLE);
                    } else {
                        holder.mIv_6.setVisibility(View.VISIBLE);
                        loadRoundImage(equip1.getEquipURL(), holder.mIv_6);
                    }
                }

            }
        }
        return convertView;
    }


    private void loadImage(String url, ImageView imageView) {
        // Returning early leaves the view as it was. The check is needed because Glide refuses to
        // start loads for a destroyed activity.
        if (mContext == null || ((XActivity) mContext).isDestroyed()) return;
        // The same default icon serves as both the placeholder and the error image, so the avatar
        // slot is never left blank.
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.icon_team_default).error(R.mipmap.icon_team_default)
                .into(imageView);
    }


    private void loadRoundImage(String url, ImageView imageView) {
        if (mContext == null || ((XActivity) mContext).isDestroyed()) return;
        // asBitmap makes Glide deliver a Bitmap, which setResource below needs in order to build a
        // RoundedBitmapDrawable.
        Glide.with(mContext).load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_team_default)
                .error(R.mipmap.icon_team_default)
                .fitCenter()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Overriding setResource replaces the target's plain bitmap display with a
                        // rounded drawable built from the loaded bitmap and the context's
                        // resources.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        // setCircular clips the image to a circle whose radius is half of the
                        // drawable's smaller side.
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Holds one row's views so that getView does not look them up again on each reuse. The fields
     * are filled when the holder is constructed.
     */
    class ViewHolder {

        @BindView(R.id.iv_win_lose_state)
        ImageView mIv_win_lose_state; //输赢

        @BindView(R.id.tv_home_team)
        TextView mTv_home_team;

        @BindView(R.id.tv_away_team)
        TextView mTv_away_team;
        @BindView(R.id.iv_head)
        ImageView mIv_head;
        @BindView(R.id.tv_hero_name)
        TextView mTv_hero_name;

        @BindView(R.id.tv_kda)
        TextView mTv_kda;

        @BindView(R.id.iv_1)
        ImageView mIv_1;
        @BindView(R.id.iv_2)
        ImageView mIv_2;
        @BindView(R.id.iv_3)
        ImageView mIv_3;
        @BindView(R.id.iv_4)
        ImageView mIv_4;
        @BindView(R.id.iv_5)
        ImageView mIv_5;
        @BindView(R.id.iv_6)
        ImageView mIv_6;

        @BindView(R.id.tv_time)
        TextView mTv_time;


        @BindView(R.id.ll_back)
        LinearLayout mLl_back;

        private ViewHolder(View view) {
            // Binding happens only once per inflated row. After that, getView finds this holder
            // through the view's tag.
            KnifeKit.bind(this, view);
        }
    }

}
