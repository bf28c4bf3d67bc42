/*
 * Fills community post rows in a RecyclerView from a list of CommunityPostListBean.ListBean items.
 * onCreateViewHolder inflates a row whose views ButterKnife binds into SimpleAdapterViewHolder,
 * and onBindViewHolder fills that row from one list entry. The row shows the author avatar and
 * frame, the text fields, like and reply counts, the first type-1 tag, and up to three
 * comma-separated images, all loaded through Glide. A click opens the post details screen or the
 * login screen, based on user info read once in the constructor. The like and cancel-like requests
 * post JSON, adjust the stored list entry and redraw through notifyDataSetChanged. The context is
 * cast to XActivity throughout, so it must be one.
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

/**
 * 社区-帖子列表适配
 */
public class MyPostRecyclerViewAdapter extends RecyclerView.Adapter<MyPostRecyclerViewAdapter.SimpleAdapterViewHolder> {

    private Context mContext;                   //上下文
    private LayoutInflater mLayoutInflater;     //布局加载器
    /**
     * Kept as the caller's own list, not copied, so getItemCount and the like methods see the
     * caller's later changes.
     */
    private List<CommunityPostListBean.ListBean> mPostList;
    /**
     * Read once at construction and never refreshed. Every later click judges the login state by
     * this snapshot.
     */
    private final UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Overwritten on every bind with the item being bound, so it only describes the most recent
     * bind.
     */
    private CommunityPostListBean.ListBean mListBean;
    /**
     * Scratch list reused across binds. It is rebuilt for each holder so that index 0 to 2 maps to
     * that holder's three image slots.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();

    public MyPostRecyclerViewAdapter(Context context, List<CommunityPostListBean.ListBean> postList) {
        mContext = context;
        mPostList = postList;

        // 创建布局加载器
        mLayoutInflater = LayoutInflater.from(mContext);
        // Null here means no stored user. The row click then sends the user to login instead of
        // the details screen.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_post_list, parent, false);
        // isItem is true, so the holder's constructor runs the ButterKnife binding and its view
        // fields are filled.
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(v, true);
        v.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position) {
        // A null entry returns early, so a recycled row keeps whatever the previous item left in
        // it.
        mListBean = mPostList.get(position);
        if (mListBean == null) {
            return;
        }
        final long commentId = mListBean.getCommentId();
        String createTime = mListBean.getCreateTime();
        // Keeps characters 0 to 9 and 11 to 18 with a space between them. For example
        // "AAAA-BB-CCTdd:ee:ffZ" becomes "AAAA-BB-CC dd:ee:ff". A string shorter than 19
        // characters shows as blank.
        if (createTime.length() >= 19) {
            createTime = createTime.substring(0, 10) + " " + createTime.substring(11, 19);
        } else {
            createTime = "";
        }
        final long userId = mListBean.getUserId();
        String username = mListBean.getUsername();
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
        // The counts are turned into strings first, because TextView.setText(int) would treat the
        // number as a string resource id.
        holder.mTvLikeAmount.setText(thumbUp + "");
        holder.mTvReplyAmount.setText(replyCount + "");
        // Only a flag of exactly 1 shows the chosen like icon. Any other value shows the plain
        // one.
        holder.mIvLike.setImageResource(1 == thumbUpFlag ? R.mipmap.icon_like_choose1 : R.mipmap.icon_like);
        loadRoundImage(mListBean.getUserUrl(), holder.mIvHeadPortrait);
        // An empty or null frame URL hides the frame view, so a recycled row does not keep a
        // previous item's frame.
        if (TextUtils.isEmpty(mListBean.getIconFrame())) {
            holder.mIvHeadPortraitFrame.setVisibility(View.GONE);
        } else {
            holder.mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
            loadImage(mListBean.getIconFrame(), holder.mIvHeadPortraitFrame);
        }

        // The tag icon and text are reset before the loop, so an item with no matching tag shows
        // nothing. The recycled row does not keep the last item's tag.
        holder.mIvContentType.setVisibility(View.GONE);
        holder.mTvContentType.setText("");
        List<CommunityPostListBean.TagListBean> tagList = mListBean.getTagList();
        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                CommunityPostListBean.TagListBean tagListBean = tagList.get(i);
                if (tagListBean == null) {
                    continue;
                }
                int tagType = tagListBean.getTagType();
                // Only tags of type 1 are shown. If several match, each later non-empty URL or
                // text overwrites the earlier one, so the last match wins field by field.
                if (1 != tagType) {
                    continue;
                }

                String tagUrl = tagListBean.getTagUrl();
                if (!TextUtils.isEmpty(tagUrl)) {
                    holder.mIvContentType.setVisibility(View.VISIBLE);
                    loadImage(tagListBean.getTagUrl(), holder.mIvContentType);
                }
                String tagContent = tagListBean.getTagContent();
                if (!TextUtils.isEmpty(tagContent)) {
                    holder.mTvContentType.setText(tagContent);
                }
            }
        }

        // Refilled on every bind because the holder changes. Index order fixes which URL goes into
        // which slot.
        mImageViewList.clear();
        mImageViewList.add(holder.mIvImageOne);
        mImageViewList.add(holder.mIvImageTwo);
        mImageViewList.add(holder.mIvImageThree);

        if (!TextUtils.isEmpty(commentUrl)) {
            holder.mLlImages.setVisibility(View.VISIBLE);

            // All three slots are set INVISIBLE first, so unused ones keep their layout space. For
            // example "a,b" shows two images and leaves the third slot blank but sized.
            for (int i = 0; i < 3; i++) {
                mImageViewList.get(i).setVisibility(View.INVISIBLE);
            }

            String[] urlString = commentUrl.split(",");
            // Both bounds apply. A list of five URLs fills only the three slots, and a single URL
            // fills only the first.
            for (int i = 0 ; i< urlString.length && i < mImageViewList.size() ; i++) {
                mImageViewList.get(i).setVisibility(View.VISIBLE);
                // Uses the (ImageView, String) overload, which center-crops, unlike the frame and
                // tag loads.
                loadImage(mImageViewList.get(i),urlString[i]);
            }
        }else{
            holder.mLlImages.setVisibility(View.GONE);
        }

        // position is the value captured at this bind and is sent as an extra as it stands. Double
        // clicks within NoDoubleClickUtils' window are ignored.
        holder.mLlPostItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The logged-in check uses the constructor's snapshot. Non-null opens the post
                // details with the position, author id and comment id. Otherwise the user sees a
                // toast saying "please log in first" and the login screen opens.
                if (mUserInfoRefactorBean != null) {
                    Intent intent = new Intent(mContext, PostDetailsActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("comment_id", commentId);
                    mContext.startActivity(intent);
                } else {
                    ((XActivity) mContext).toastShort("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    //加载圆形头像
    private void loadRoundImage(String url, final ImageView imageView) {
        // Skips the load when there is no context or the activity is already destroyed, so Glide
        // never starts a request for a dead activity.
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            // asBitmap makes Glide hand a Bitmap to setResource, where it is wrapped in a circular
            // RoundedBitmapDrawable. The same default icon covers both the loading and the failed
            // states.
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.mipmap.icon_team_default)
                    .error(R.mipmap.icon_team_default)
                    .centerCrop()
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

    //加载图片
    private void loadImage(String url, ImageView imageView) {
        // Plain load with no cropping option set, used for the avatar frame and the tag icon.
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.icon_team_default)
                    .error(R.mipmap.icon_team_default)
                    .into(imageView);
        }
    }

    /**
     * 取消点赞
     *
     * @param position
     * @param commentId
     * @param thumbUp
     * @param ivLike
     * @param tvThumbUp
     */
    private void cancelLike(final int position, final long commentId, final int thumbUp, final ImageView ivLike, final TextView tvThumbUp) {
        // Records an analytics event, then posts {"commentId": id} as a JSON string. On code 0 the
        // stored entry's count drops by one from the passed thumbUp (5 becomes 4) and its flag
        // becomes 0. notifyDataSetChanged then re-binds rows from the list.
        MobclickAgent.onEvent(mContext, "clickCancelThumbUp");
        Map map = new HashMap();
        //因为这里是json格式提交，除了文件外的所有内容都要装到json内，然后把json转成一个string
        map.put("commentId", commentId);
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/comment/cancel_thumb_up")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, so the icon, count and list entry stay
                        // as they were.
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // code 0 means success. Any other code shows the server's msg, and 401
                        // also opens the login screen.
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);
                        if (betBean.getCode() == 0) {//成功
                            ivLike.setImageResource(R.mipmap.icon_like);
                            mPostList.get(position).setThumbUp(thumbUp - 1);
                            mPostList.get(position).setThumbUpFlag(0);
                            notifyDataSetChanged();

                        } else {
                            ((XActivity) mContext).toastShort(betBean.getMsg());
                            if (401 == betBean.getCode()) {//需要登陆
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * 点赞
     *
     * @param position
     * @param commentId
     * @param replyuserId
     * @param replyusername
     * @param thumbUp
     * @param ivLike
     * @param tvThumbUp
     */
    private void giveALike(final int position, final long commentId, final long replyuserId, final String replyusername, final int thumbUp, final ImageView ivLike, final TextView tvThumbUp) {
        // Works like cancelLike, but the body also carries the replied-to user's id and name. On
        // success the count rises by one from the passed thumbUp (5 becomes 6) and the flag
        // becomes 1.
        MobclickAgent.onEvent(mContext, "clickThumbUp");
        Map map = new HashMap();
        //因为这里是json格式提交，除了文件外的所有内容都要装到json内，然后把json转成一个string
        map.put("commentId", commentId);
        map.put("replyuserId", replyuserId);
        map.put("replyusername", replyusername);
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/comment/thumb_up")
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
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);
                        if (betBean.getCode() == 0) {//成功
                            ivLike.setImageResource(R.mipmap.icon_like_choose1);
                            mPostList.get(position).setThumbUp(thumbUp + 1);
                            mPostList.get(position).setThumbUpFlag(1);
                            // Re-binding redraws each row from the updated entry, including the
                            // like count text and the icon chosen by the flag.
                            notifyDataSetChanged();
                        } else {
                            ((XActivity) mContext).toastShort(betBean.getMsg());
                            if (401 == betBean.getCode()) {//需要登陆
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
    }


    /**
     * Holds one row's views. They are filled by the ButterKnife binding when the holder is built
     * with isItem true, and are null otherwise.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_post_item)
        LinearLayout mLlPostItem;
        @BindView(R.id.iv_head_portrait)
        ImageView mIvHeadPortrait;
        @BindView(R.id.iv_head_portrait_frame)
        ImageView mIvHeadPortraitFrame;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_images)
        LinearLayout mLlImages;
        @BindView(R.id.iv_image_one)
        ImageView mIvImageOne;
        @BindView(R.id.iv_image_two)
        ImageView mIvImageTwo;
        @BindView(R.id.iv_image_three)
        ImageView mIvImageThree;
        @BindView(R.id.tv_reply_amount)
        TextView mTvReplyAmount;
        @BindView(R.id.iv_reply)
        ImageView mIvReply;
        @BindView(R.id.tv_like_amount)
        TextView mTvLikeAmount;
        @BindView(R.id.iv_like)
        ImageView mIvLike;
        @BindView(R.id.iv_content_type)
        ImageView mIvContentType;
        @BindView(R.id.tv_content_type)
        TextView mTvContentType;

        /**
         * isItem false skips the binding and leaves every view field null. onCreateViewHolder
         * always passes true.
         */
        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                // 使用Butter Knife依赖注入
                KnifeKit.bind(this, itemView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The caller's list size, so the list must not be null.
        return mPostList.size();
    }

    /**
     * 使用物品数据
     *
     * @param goodsListBean
     * @param goodsType
     */
    private void useGoods(int position, long goodsListBean, String goodsType) {
        // "virtual" opens the virtual goods exchange screen, and "physical" opens address
        // selection. The id travels as "goodId" and the type as "goodType".
        Intent intent = null;
        if ("virtual".equals(goodsType)) {
            intent = new Intent(mContext, ExchangeVirtualGoodsActivity.class);
        } else if ("physical".equals(goodsType)) {
            intent = new Intent(mContext, AddressSelectActivity.class);
        }
        intent.putExtra("goodId", goodsListBean);
        intent.putExtra("goodType", goodsType);
        mContext.startActivity(intent);
    }

    // 加载图片
    private void loadImage(final ImageView imageView, String url) {
        // Unlike loadImage(String, ImageView), this overload center-crops, and it takes the view
        // first. onBindViewHolder uses it for the post's image slots.
        if (mContext != null && !((XActivity) mContext).isDestroyed()) {
            Glide.with(mContext)
                    .load(url)
                    .placeholder(R.mipmap.icon_team_default)
                    .error(R.mipmap.icon_team_default)
                    .centerCrop()
                    .into(imageView);
        }
    }
}
