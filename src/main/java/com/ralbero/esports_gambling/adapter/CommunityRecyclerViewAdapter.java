/*
 * Shows a list of community posts in a RecyclerView, one row per element of the caller's list, and
 * lets the user open a post or toggle its like. onCreateViewHolder inflates a row whose holder
 * binds its own views. onBindViewHolder copies one post's fields into those views, loads the
 * avatar, frame, tag icon and up to three attached images with Glide, and installs click
 * listeners. A like tap posts to the server; on success the adapter edits the shared post list in
 * place and calls notifyDataSetChanged, so the next bind shows the new count and icon. The Context
 * is cast to XActivity for toasts and lifecycle checks, so it must be one.
 */
package com.ralbero.esports_gambling.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroid.kit.KnifeKit;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.BetBean;
import com.ralbero.esports_gambling.bean.CommunityPostListBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.AddressSelectActivity;
import com.ralbero.esports_gambling.ui.activity.ExchangeVirtualGoodsActivity;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.PostDetailsActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class CommunityRecyclerViewAdapter extends RecyclerView.Adapter<CommunityRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference, not copied: the like callbacks modify its elements and getItemCount reads
     * its size, so the caller and the adapter work on the same data.
     */
    private List<CommunityPostListBean.ListBean> mPostList;
    /**
     * Scratch list refilled on every bind with the current holder's three image views, so that
     * image number i maps to view i; its contents are only meaningful during a single bind.
     */
    private List<ImageView> mImageViewList = new ArrayList<ImageView>();
    /**
     * Post of the most recent bind, overwritten on each onBindViewHolder call.
     */
    private CommunityPostListBean.ListBean mListBean;
    private final UserInfoRefactorBean mUserInfoRefactorBean;

    public CommunityRecyclerViewAdapter(Context context, List<CommunityPostListBean.ListBean> postList) {
        this.mContext = context;
        this.mPostList = postList;
        mLayoutInflater = LayoutInflater.from(mContext);
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_post_list, parent, false);
        // Passing true makes the holder bind its annotated fields at once, so every view field is
        // set before onBindViewHolder uses it.
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(itemView, true);
        itemView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {

        // Rows are recycled, so a null entry returns early and the row keeps whatever the previous
        // bind put in it.
        mListBean = mPostList.get(position);
        if (mListBean == null) {
            return;
        }
        final long commentId = mListBean.getCommentId();
        String createTime = mListBean.getCreateTime();
        // Keeps characters 0-9 and 11-18 joined by a space. A value shaped like
        // "yyyy-MM-ddTHH:mm:ss.SSS" becomes "yyyy-MM-dd HH:mm:ss": the separator at index 10 turns
        // into a space and anything past index 18 is dropped. Strings shorter than 19 characters
        // show as empty.
        if (createTime.length() >= 19) {
            createTime = createTime.substring(0, 10) + " " + createTime.substring(11, 19);
        } else {
            createTime = "";
        }
        final long userId = mListBean.getUserId();
        final String username = mListBean.getUsername();
        String title = mListBean.getTitle();
        String content = mListBean.getContent();
        int status = mListBean.getStatus();
        String commentUrl = mListBean.getCommentUrl();
        final int thumbUp = mListBean.getThumbUp();
        final int thumbUpFlag = mListBean.getThumbUpFlag();
        int replyCount = mListBean.getReplyCount();
        int isTop = mListBean.getIsTop();

        holder.mTvCreateTime.setText(createTime);
        holder.mTvUserName.setText(username);
        holder.mTvTitle.setText(title);
        holder.mTvContent.setText(content);
        // The count is concatenated into a String because setText(int) would treat the number as a
        // string resource id.
        holder.mTvLikeAmount.setText("" + thumbUp);
        holder.mTvReplyAmount.setText("" + replyCount);
        // Only a flag of exactly 1 shows the chosen icon; any other value shows the plain one.
        holder.mIvLike.setImageResource(1 == thumbUpFlag ? R.mipmap.icon_like_choose1 : R.mipmap.icon_like);

        loadRoundImage(mListBean.getUserUrl(), holder.mIvHeadPortrait);

        // With no frame URL the frame is hidden, so a recycled row does not keep another user's
        // frame.
        if (TextUtils.isEmpty(mListBean.getIconFrame())) {
            holder.mIvHeadPortraitFrame.setVisibility(View.GONE);
        } else {
            holder.mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
            loadImage(mListBean.getIconFrame(), holder.mIvHeadPortraitFrame);
        }

        // Reset before the tag loop because a recycled row may still show the previous post's tag.
        // Both views stay hidden or blank unless a tag below sets them.
        holder.mIvContentType.setVisibility(View.GONE);
        holder.mTvContentType.setText("");
        List<CommunityPostListBean.TagListBean> tagList = mListBean.getTagList();
        if (tagList != null && tagList.size() > 0) {
            // Type 1 tags supply an icon URL and type 2 tags supply text. If several tags share a
            // type, the last one wins, because each overwrites the same view.
            for (int i = 0; i < tagList.size(); i++) {
                CommunityPostListBean.TagListBean tagListBean = tagList.get(i);
                if (tagListBean == null) {
                    continue;
                }
                if (1 == tagListBean.getTagType() && !TextUtils.isEmpty(tagListBean.getTagUrl())) {
                    holder.mIvContentType.setVisibility(View.VISIBLE);
                    loadImage(tagListBean.getTagUrl(), holder.mIvContentType);
                }
                if (2 == tagListBean.getTagType() && !TextUtils.isEmpty(tagListBean.getTagContent())) {
                    holder.mTvContentType.setText(tagListBean.getTagContent());
                }
            }
        }

        // Refilled with this holder's views, since the list still holds the views from the
        // previous bind.
        mImageViewList.clear();
        mImageViewList.add(holder.mIvImageOne);
        mImageViewList.add(holder.mIvImageTwo);
        mImageViewList.add(holder.mIvImageThree);
        if (!TextUtils.isEmpty(commentUrl)) {
            holder.mLlImages.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so unused slots keep their space and one or two images
            // don't stretch across the row.
            for (int i = 0; i < 3; i++) {
                mImageViewList.get(i).setVisibility(View.INVISIBLE);
            }
            // "a,b,c,d" yields four parts, and only a, b and c are shown. "a" shows the first slot
            // and leaves the other two invisible. Trailing empty parts are dropped by split.
            String[] images = commentUrl.split(",");
            // only as many images as there are image views
            for (int i = 0; i < images.length && i < mImageViewList.size(); i++) {
                mImageViewList.get(i).setVisibility(View.VISIBLE);
                loadImage(mImageViewList.get(i), images[i]);
            }
        } else {
            holder.mLlImages.setVisibility(View.GONE);
        }

        // The listener captures this bind's flag, count and position. After a successful request,
        // notifyDataSetChanged rebinds the row, which installs a listener with the updated values.
        holder.mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that NoDoubleClickUtils treats as a repeat, so one tap can't send
                // two like requests.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The user info is read on every tap, so this check reflects the current
                // login state.
                if (null == SharedInfoRefactor.getInstance().getUserInfoRefactorBean()) {
                    ((XActivity) mContext).toastShort("请先登录");
                    Intent i = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(i);
                    return;
                }

                // A flag of 1 cancels and 0 likes; any other value leaves the tap with no effect.
                if (1 == thumbUpFlag) {
                    cancelLike(position, commentId, thumbUp, holder.mIvLike, holder.mTvLikeAmount);
                } else if (0 == thumbUpFlag) {
                    giveALike(position, commentId, userId, username, thumbUp, holder.mIvLike, holder.mTvLikeAmount);
                }
            }
        });
        holder.mLlPostItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The detail screen receives the row position, the author's user id and the
                // comment id.
                Intent i = new Intent(mContext, PostDetailsActivity.class);
                i.putExtra("position", position);
                i.putExtra("user_id", userId);
                i.putExtra("comment_id", commentId);
                mContext.startActivity(i);
            }
        });
    }

    /**
     * Does nothing if the context is null or the activity is destroyed, because Glide.with on a
     * destroyed activity fails. asBitmap delivers a Bitmap to setResource, which wraps it in a
     * circular drawable; the default avatar shows while loading and on error.
     */
    private void loadRoundImage(String url, final ImageView imageView) {
        if (null != mContext) {
            if (!((XActivity) mContext).isDestroyed()) {
                Glide.with(mContext).load(url).asBitmap()
                        .placeholder(R.mipmap.icon_head_portrait_defaul)
                        .error(R.mipmap.icon_head_portrait_defaul).centerCrop()
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                imageView.setImageDrawable(circularBitmapDrawable);
                            }
                        });
            }
        }
    }

    /**
     * Loads without cropping and is used for the avatar frame and tag icon. The overload taking
     * the view first adds centerCrop for post images.
     */
    private void loadImage(String url, ImageView imageView) {
        if (null != mContext) {
            if (!((XActivity) mContext).isDestroyed()) {
                Glide.with(mContext).load(url)
                        .placeholder(R.mipmap.icon_head_portrait_defaul)
                        .error(R.mipmap.icon_head_portrait_defaul)
                        .into(imageView);
            }
        }
    }

    /**
     * Sends only the comment id as JSON. A network error is just logged, leaving the icon and
     * count unchanged.
     */
    private void cancelLike(final int position, long commentId, final int thumbUp, final ImageView ivLike, final TextView tvLikeAmount) {
        MobclickAgent.onEvent(mContext, "clickCancelThumbUp");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("commentId", commentId);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/comment/cancel_thumb_up")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Code 0 means success; any other code toasts the server message, and 401
                        // also opens the login screen.
                        BetBean bet = new Gson().fromJson(response, BetBean.class);
                        if (bet.getCode() == 0) {
                            ivLike.setImageResource(R.mipmap.icon_like);
                            // Derives the new count from the value captured at bind time: 5
                            // becomes 4, and the flag drops to 0 so the next tap likes again.
                            mPostList.get(position).setThumbUp(thumbUp - 1);
                            mPostList.get(position).setThumbUpFlag(0);
                            notifyDataSetChanged();
                        } else {
                            ((XActivity) mContext).toastShort(bet.getMsg());
                            if (401 == bet.getCode()) {
                                Intent i = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(i);
                            }
                        }
                    }
                });
    }

    /**
     * Besides the comment id, sends the post author's id and name. The last parameter receives the
     * like-count view, but the count is refreshed through the list and rebind, not through that
     * view.
     */
    private void giveALike(final int position, long commentId, final long userId, final String username, final int thumbUp, final ImageView ivLike, final TextView tvItemPrice) {
        MobclickAgent.onEvent(mContext, "clickThumbUp");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("commentId", commentId);
        map.put("replyuserId", userId);
        map.put("replyusername", username);
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/comment/thumb_up")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        BetBean bet = new Gson().fromJson(response, BetBean.class);
                        if (bet.getCode() == 0) {
                            ivLike.setImageResource(R.mipmap.icon_like_choose1);
                            // 5 becomes 6 and the flag becomes 1. The icon is set at once, and the
                            // rebind triggered by notifyDataSetChanged redraws both the icon and
                            // the count from the list.
                            mPostList.get(position).setThumbUp(thumbUp + 1);
                            mPostList.get(position).setThumbUpFlag(1);
                            notifyDataSetChanged();
                        } else {
                            ((XActivity) mContext).toastShort(bet.getMsg());
                            if (401 == bet.getCode()) {
                                Intent i = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(i);
                            }
                        }
                    }
                });
    }

    /**
     * centerCrop fills each fixed-size image slot, cutting the edges off images with a different
     * aspect ratio.
     */
    private void loadImage(ImageView imageView, String url) {
        if (null != mContext) {
            if (!((XActivity) mContext).isDestroyed()) {
                Glide.with(mContext).load(url)
                        .placeholder(R.mipmap.icon_head_portrait_defaul)
                        .error(R.mipmap.icon_head_portrait_defaul)
                        .centerCrop()
                        .into(imageView);
            }
        }
    }

    /**
     * A goodType of "virtual" opens ExchangeVirtualGoodsActivity and "physical" opens
     * AddressSelectActivity; the good's id and type go along as extras.
     */
    private void useGoods(final int position, long goodId, final String goodType) {
        Intent i = null;
        if ("virtual".equals(goodType)) {
            i = new Intent(mContext, ExchangeVirtualGoodsActivity.class);
        } else if ("physical".equals(goodType)) {
            i = new Intent(mContext, AddressSelectActivity.class);
        }
        i.putExtra("goodId", goodId);
        i.putExtra("goodType", goodType);
        mContext.startActivity(i);
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so the caller's changes count once the adapter
        // is notified.
        return mPostList.size();
    }

    /**
     * Inner, non-static class, so each holder is tied to this adapter instance; the generated
     * binding fills these package-visible fields.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head_portrait)
        ImageView mIvHeadPortrait;
        @BindView(R.id.iv_head_portrait_frame)
        ImageView mIvHeadPortraitFrame;
        @BindView(R.id.iv_like)
        ImageView mIvLike;
        @BindView(R.id.iv_image_one)
        ImageView mIvImageOne;
        @BindView(R.id.iv_image_three)
        ImageView mIvImageThree;
        @BindView(R.id.iv_image_two)
        ImageView mIvImageTwo;
        @BindView(R.id.iv_reply)
        ImageView mIvReply;
        @BindView(R.id.iv_content_type)
        ImageView mIvContentType;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_like_amount)
        TextView mTvLikeAmount;
        @BindView(R.id.tv_reply_amount)
        TextView mTvReplyAmount;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_content_type)
        TextView mTvContentType;
        @BindView(R.id.ll_post_item)
        LinearLayout mLlPostItem;
        @BindView(R.id.ll_images)
        LinearLayout mLlImages;

        /**
         * With hasButterKnife false no binding happens and every view field stays null; this
         * adapter always passes true.
         */
        public SimpleAdapterViewHolder(View itemView, boolean hasButterKnife) {
            super(itemView);
            if (hasButterKnife) {
                KnifeKit.bind(this, itemView);
            }
        }
    }
}
