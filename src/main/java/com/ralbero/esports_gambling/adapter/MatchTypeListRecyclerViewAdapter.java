/*
 * Adapts a RecyclerView of match types. Each row shows a type's icon and its name with a match
 * count, colours the name by the item's selected flag, and passes clicks to an optional listener.
 * Icons load through Glide into the holder's logo view, but only while the hosting activity is
 * alive. The constructor's context must be an XActivity, because image loading casts it. Each bind
 * stores its item in a shared field, so that field holds whichever row was bound last.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MatchTypeListRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import java.util.List;

public class MatchTypeListRecyclerViewAdapter extends RecyclerView.Adapter<MatchTypeListRecyclerViewAdapter.SimpleAdapterViewHolder>
{
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<MatchTypeListRefactorBean.DataBean> mMatchTypeList;
    /**
     * This field is overwritten on every bind with the current row's item, so it is not per-row
     * state.
     */
    private MatchTypeListRefactorBean.DataBean mMatchTypeListBean;
    private String mExchangeTime, mExchangeData;
    /**
     * This field is filled only by getUserInfo.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * The id stays 0 until getUserInfo finds user data.
     */
    private long mUserId;

    public MatchTypeListRecyclerViewAdapter(Context context, List<MatchTypeListRefactorBean.DataBean> matchTypeList)
    {
        this.mContext = context;
        this.mMatchTypeList = matchTypeList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Reads the user bean from the SharedInfoRefactor singleton and copies its id only when both
     * the bean and its data are present; otherwise the earlier id is kept.
     */
    private void getUserInfo()
    {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean!=null && mUserInfoRefactorBean.getData() != null)
        {
            mUserId = mUserInfoRefactorBean.getData().getUserId();
        }
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_match_logo)
        ImageView mIvMatchLogo;

        @BindView(R.id.tv_match_name)
        TextView mTvMatchName;

        /**
         * The annotated fields are bound only when isItem is true, and with false both views stay
         * null; onCreateViewHolder always passes true.
         */
        public SimpleAdapterViewHolder(View view, boolean isItem)
        {
            super(view);
            if (isItem)
            {
                KnifeKit.bind(this, view);
            }
        }
    }

    @Override
    public MatchTypeListRecyclerViewAdapter.SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View matchInfoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_type_list,
                parent, false);
        MatchTypeListRecyclerViewAdapter.SimpleAdapterViewHolder viewHolder = new MatchTypeListRecyclerViewAdapter.SimpleAdapterViewHolder(matchInfoView, true);
        // The holder is also stored as the view's tag, so code that has only the view can get the
        // holder back.
        matchInfoView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, int position)
    {
        mMatchTypeListBean = mMatchTypeList.get(position);
        if (mMatchTypeListBean == null)
        {
            return;
        }
        int matchesCount = mMatchTypeListBean.getMatchesCount();
        String typeName = mMatchTypeListBean.getName();
        mMatchTypeListBean.getId();
        String icon_url = mMatchTypeListBean.getIconUrl();
        boolean selected = mMatchTypeListBean.isSelected();

        if (!TextUtils.isEmpty(typeName))
        {
            // Counts above 99 are capped in the label: a type named X with 150 matches shows
            // X(99+), and with 42 it shows X(42). An empty or null name leaves the text untouched.
            if (matchesCount > 99)
            {
                holder.mTvMatchName.setText(typeName + "(" + "99+" + ")");
            } else
            {
                holder.mTvMatchName.setText(typeName + "(" + matchesCount + ")");
            }
        }
        // Selected rows get a fixed ARGB colour and others get the colour resource. Both branches
        // set a colour, so a recycled row never keeps the colour of the other state.
        if (selected)
        {
            holder.mTvMatchName.setTextColor(0xffffffff);
        } else
        {
            holder.mTvMatchName.setTextColor(mContext.getResources().getColor(R.color.black_blue_a3bee2));
        }

        loadImage(icon_url, holder.mIvMatchLogo);

        if (mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (NoDoubleClickUtils.isDoubleClick())
                    {
                        return;
                    }
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    return false;
                }
            });
        }
    }

    private void loadImage(String urlString, ImageView iv_match_logo)
    {
        // Glide refuses to start a load for a destroyed activity, so this check skips the request
        // instead. The cast throws if the context is not an XActivity.
        if (mContext != null && !((XActivity) mContext).isDestroyed())
        {
            Glide.with(mContext)
                    .load(urlString)  //指定图片的URL
                    .placeholder(R.mipmap.icon_team_default)  //预览图
                    .error(R.mipmap.icon_head_portrait_defaul)  //指定图片加载失败显示的图片(设置Error图片)
                    .centerCrop()
                    .into(iv_match_logo);
        }
    }

    @Override
    public int getItemCount()
    {
        return mMatchTypeList.size();
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
