/*
 * Lists search results as rows, each showing the name from its DataVosBean and the bean's image
 * clipped to a circle. Tapping a row opens TeamsOrPlayersDetailActivity. The intent carries the
 * bean's tournament id, tournament name and id (as teamId), plus the legueId and type given to the
 * constructor. The list is stored as given, so getItemCount and binding reflect any later changes
 * the caller makes to it.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ralbero.esports_gambling.bean.DataVosBean;
import com.ralbero.esports_gambling.ui.activity.TeamsOrPlayersDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<SearchRecyclerViewAdapter.SimpleAdapterViewHolder> {
    /**
     * The empty list here is replaced by the constructor argument.
     */
    private List<DataVosBean> mDataVosBeanList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private String legueId;
    private String type;

    public SearchRecyclerViewAdapter(Context mContext, List<DataVosBean> mDataVosBeanList, String legueId, String type) {
        this.mContext = mContext;
        this.mDataVosBeanList = mDataVosBeanList;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.legueId = legueId;
        this.type = type;
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.ralbero.esports_gambling.R.layout.item_search, parent, false);
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(view, true);
        // Stores the holder on the row view as its tag. Nothing in this class reads the tag back.
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        final DataVosBean mDataVosBean = mDataVosBeanList.get(position);

        if (mDataVosBean == null) return;

        holder.mTv_title.setText(mDataVosBean.getName());
        loadRoundImage(mDataVosBean.getImageUrl(),holder.mIv_pic);
        // The listener is attached to the container on each bind and keeps the bean captured here,
        // so a recycled row always opens the bean it was last bound to.
        holder.mRl_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TeamsOrPlayersDetailActivity.class);
                // The value is turned into text and parsed as a long. For example, 42 becomes "42"
                // and then 42L. Text that is not a whole number, such as "null", throws
                // NumberFormatException.
                intent.putExtra("tournamentId", Long.parseLong(""+mDataVosBean.getTournamentId()));
                intent.putExtra("tournamentName",mDataVosBean.getTournamentName());
                // legueId and type are passed unchanged as Strings, and they are the same for
                // every row.
                intent.putExtra("legueId",legueId);
                intent.putExtra("type",type);
                intent.putExtra("teamId",Long.parseLong(""+mDataVosBean.getId()));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * asBitmap makes Glide hand a Bitmap to the target. The image is centre-cropped first, so the
     * circle is cut from a filled square. The load is skipped when the context is null or the
     * activity is destroyed, and a context that is not an XActivity throws ClassCastException.
     */
    private void loadRoundImage(String imageUrl, final ImageView iv_pic) {
        if (mContext != null && !((XActivity)mContext).isDestroyed()){
            Glide.with(mContext).load(imageUrl).asBitmap().placeholder(com.ralbero.esports_gambling.R.mipmap.icon_team_default).error(com.ralbero.esports_gambling.R.mipmap.icon_team_default).centerCrop().into(new BitmapImageViewTarget(iv_pic) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    // setCircular sets the corner radius to half of the shorter side, which turns
                    // the square into a circle.
                    circularBitmapDrawable.setCircular(true);
                    iv_pic.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataVosBeanList.size();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.ralbero.esports_gambling.R.id.iv_pic)
        ImageView mIv_pic;
        @BindView(com.ralbero.esports_gambling.R.id.tv_title)
        TextView mTv_title;
        @BindView(com.ralbero.esports_gambling.R.id.rl_search_item)
        RelativeLayout mRl_search_item;

        /**
         * isItem false skips view binding. The three view fields then stay null, and
         * onBindViewHolder would fail on them.
         */
        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                KnifeKit.bind(this,view);
            }
        }
    }
}
