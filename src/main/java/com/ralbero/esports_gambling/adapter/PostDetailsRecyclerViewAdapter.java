/*
 * Shows the replies under a post as RecyclerView rows and lets the user like, unlike, delete or
 * report each reply over HTTP. onBindViewHolder fills a row from the reply at its position and
 * wires the like icon and the delete/report label to cancelLike, giveALike or deleteInformPost.
 * Each of these posts JSON to AppConfig.URL_HOST and, on code 0, updates the row or asks the
 * activity to reload. The user id cached by getUserInfo decides whether a row offers delete or
 * report. The context is cast to XActivity for toasts and login redirects, and to
 * PostDetailsActivity after a delete, so it must be such an activity.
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
import com.ralbero.esports_gambling.bean.PostDetailsBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.PostDetailsActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Class: 帖子详情回复适配器
 */

public class PostDetailsRecyclerViewAdapter extends RecyclerView.Adapter<PostDetailsRecyclerViewAdapter.SimpleAdapterViewHolder> {

    /**
     * Cast to XActivity for toasts, finish and the destroyed check before Glide loads, and to
     * PostDetailsActivity after a successful delete.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Shared with the caller. Bind calls and the like callbacks both read it by position, so the
     * caller's changes must be followed by a notify call.
     */
    private List<PostDetailsBean.DjCommentEntityBean.ReplyListBean> mReplyList;
    /**
     * Overwritten on every bind with the row being drawn. The click listeners use final copies of
     * its values, not this field.
     */
    private PostDetailsBean.DjCommentEntityBean.ReplyListBean mReplyListBean;
    private String mExchangeTime;
    private String mExchangeData;
    private String mDeleteInform;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Stays 0 until user info with data has been read. A later null bean does not reset it, so the
     * last known id keeps deciding the delete/report label.
     */
    private long mUserId;

    /**
     * The caller's list is kept as given, not copied. User info is read here and again on each
     * like or delete tap.
     */
    public PostDetailsRecyclerViewAdapter(Context context, List<PostDetailsBean.DjCommentEntityBean.ReplyListBean> mReplyList) {
        mContext = context;
        this.mReplyList = mReplyList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        getUserInfo();
    }

    /**
     * Refreshes the cached bean from the shared store on each call, so a login made after binding
     * is seen by the click listeners. mUserId only changes when the bean and its data are both
     * present.
     */
    private void getUserInfo() {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
            mUserId = mUserInfoRefactorBean.getData().getUserId();
        }
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_details_reply_list, parent, false);
        // Passing true makes the holder fill its annotated view fields through KnifeKit.
        SimpleAdapterViewHolder viewHolder = new SimpleAdapterViewHolder(itemView, true);
        // The tag lets code that holds only the row view get its holder back.
        itemView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position) {
        /*--------------------------获取item------------------------*/
        mReplyListBean = mReplyList.get(position);
        // A null entry returns before any view is touched, so a recycled holder keeps whatever row
        // it last showed.
        if (mReplyListBean == null) {
            return;
        }
        /*--------------------------通过标志位，判断是否为自己发布的帖子------------------------*/
        final long commentId = mReplyListBean.getCommentId();
        final String replyId = mReplyListBean.getChildCommentId();
        final long reviewerId = mReplyListBean.getUserId();
        final String reviewerName = mReplyListBean.getUsername();
        String childCommentUrl = mReplyListBean.getChildCommentUrl();
        String content = mReplyListBean.getContent();
        final int thrmbUp = mReplyListBean.getThrmbUp();
        final int thumbUpFlag = mReplyListBean.getThumbUpFlag();
        mReplyListBean.getReplyCountFlag();
        String updateTime = mReplyListBean.getUpdateTime();
        /*--------------------------展示响应数据------------------------*/
        if (!TextUtils.isEmpty(reviewerName)) {
            holder.mTvReviewerName.setText(reviewerName);
        }
        // Keeps the first 16 characters. A value shaped like "yyyy-MM-dd HH:mm:ss" is cut to
        // "yyyy-MM-dd HH:mm". Shorter strings leave the old text in place.
        if (updateTime.length() >= 16) {
            String createTime = updateTime.substring(0, 16);
            holder.mTvCreateTime.setText(createTime + "");
        }
        // A reply written by the current user offers delete, and anyone else's offers report. With
        // no login mUserId is 0, so every row shows report.
        if (reviewerId == mUserId) {
            mDeleteInform = "删除   |";
        } else {
            mDeleteInform = "举报   |";
        }
        holder.mTvDeleteInform.setText(mDeleteInform);
        if (!TextUtils.isEmpty(content)) {
            holder.mTvContent.setText(content);
        } else {
            holder.mTvContent.setText("");
        }
        /*--------------------------展示头像------------------------*/
        loadImage(mReplyListBean.getUserUrl(), holder.mIvHeadPortrait);
        holder.mTvReplyLikeAmount.setText(thrmbUp + "");
        // Only a flag of 1 shows the chosen icon. Any other value shows the plain one.
        holder.mIvReplyLike.setImageResource(1 == thumbUpFlag ? R.mipmap.icon_like_choose1 : R.mipmap.icon_like);
        holder.mIvReplyLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the user info again at tap time. If no user is stored, the tap opens the
                // login screen and sends no request.
                getUserInfo();
                if (mUserInfoRefactorBean == null) {
                    ((XActivity) mContext).toastShort("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The icon stays unclickable until the request's callback turns it back on, which
                // blocks repeated taps while a request is in flight. A flag other than 0 or 1
                // sends nothing, so it stays off.
                holder.mIvReplyLike.setClickable(false);
                if (1 == thumbUpFlag) {
                    // The flag is the one captured at bind. After a successful toggle the callback
                    // calls notifyDataSetChanged, so the row is bound again and a fresh listener
                    // picks up the new flag.
                    cancelLike(position, holder, commentId, replyId);
                } else if (thumbUpFlag == 0) {
                    giveALike(position, holder, commentId, replyId, reviewerId, reviewerName);
                }
            }
        });
        holder.mTvDeleteInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUserInfo();
                if (mUserInfoRefactorBean == null) {
                    ((XActivity) mContext).toastShort("请先登录");
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                holder.mTvDeleteInform.setClickable(false);
                // Status "3" asks to delete the user's own reply and "4" asks to report someone
                // else's. deleteInformPost's callback checks for "4" to choose between the report
                // and delete outcomes.
                deleteInformPost(position, holder, replyId, commentId, reviewerId, reviewerId == mUserId ? "3" : "4");
            }
        });
        //如果有图片就显示图片
        if (!TextUtils.isEmpty(childCommentUrl)) {
            holder.mIvImage.setVisibility(View.VISIBLE);
            // Glide refuses to start loads for a destroyed activity, so the attached image is
            // skipped once the screen is gone.
            if (mContext != null && !(((XActivity) mContext).isDestroyed())) {
                Glide.with(mContext)
                        .load(childCommentUrl)
                        .into(holder.mIvImage);
            }
        } else {
            holder.mIvImage.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the avatar as a bitmap, center-cropped, with the default portrait as placeholder and
     * on error. The overridden setResource shows it as a circle instead of the plain bitmap.
     * Nothing loads while the activity is destroyed.
     */
    private void loadImage(final String url, final ImageView imageView) {
        if (mContext != null && !(((XActivity) mContext).isDestroyed())) {
            Glide.with(mContext)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.mipmap.icon_head_portrait_defaul)
                    .error(R.mipmap.icon_head_portrait_defaul)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            // Turns the square, center-cropped bitmap into a circle before it is
                            // set on the view.
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Sends postId as childCommentId, userId as commentId and userId1 as userId. The caller passes
     * the reply id, the parent comment id and the reviewer's id in that order. The label is
     * clickable again in both callbacks.
     */
    private void deleteInformPost(final int position, final SimpleAdapterViewHolder holder, String postId, long userId, long userId1, final String deleteInformStatus) {
        Map<String, Object> params = new HashMap<>();
        params.put("childCommentId", postId);
        params.put("commentId", userId);
        params.put("userId", userId1);
        params.put("status", deleteInformStatus);
        String url = AppConfig.URL_HOST + "/reply/remove";
        OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        // A network failure only logs and re-enables the label. The user sees no
                        // message.
                        holder.mTvDeleteInform.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // Re-enabled before parsing, so a server-side failure code still leaves
                        // the label usable.
                        holder.mTvDeleteInform.setClickable(true);
                        // The body is parsed as a BetBean, and code 0 means the request succeeded.
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);
                        if (betBean.getCode() == 0) {
                            // A report only shows a toast. A delete also makes the activity call
                            // requestData and refreshes this adapter.
                            if ("4".equals(deleteInformStatus)) {
                                ((XActivity) mContext).toastShort("举报成功");
                            } else {
                                ((XActivity) mContext).toastShort("删除成功");
                                ((PostDetailsActivity) mContext).requestData();
                                notifyDataSetChanged();
                            }
                        } else {
                            ((XActivity) mContext).toastShort(betBean.getMsg());
                            // Code 401 clears the stored user, opens the login screen and closes
                            // the current activity.
                            if (401 == betBean.getCode()) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((XActivity) mContext).finish();
                            }
                        }
                    }
                });
    }

    //取消点赞
    private void cancelLike(final int position, final PostDetailsRecyclerViewAdapter.SimpleAdapterViewHolder holder,
                            long commentId, String childCommentId) {
        // Records an analytics event before the request is sent, whatever its outcome.
        MobclickAgent.onEvent(mContext, "clickCancelThumbUp");
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("childCommentId", childCommentId);
        String url = AppConfig.URL_HOST + "/comment/cancel_thumb_up";
        OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        holder.mIvReplyLike.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        holder.mIvReplyLike.setClickable(true);
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);
                        if (betBean.getCode() == 0) {
                            // Uses the position captured at bind to look up the entry when the
                            // response arrives, and changes that entry in place.
                            PostDetailsBean.DjCommentEntityBean.ReplyListBean replyListBean = mReplyList.get(position);
                            if (replyListBean == null) {
                                return;
                            }
                            int thrmbUp = replyListBean.getThrmbUp();
                            holder.mIvReplyLike.setImageResource(R.mipmap.icon_like);
                            // Pre-decrement: a count of 5 becomes 4, and the same 4 is shown and
                            // stored in the entry.
                            holder.mTvReplyLikeAmount.setText(--thrmbUp + "");
                            replyListBean.setThrmbUp(thrmbUp);
                            replyListBean.setThumbUpFlag(0);
                            // Rebinds from the updated list so this row's listener captures flag
                            // 0, and the next tap sends a like.
                            notifyDataSetChanged();
                        } else {
                            ((XActivity) mContext).toastShort(betBean.getMsg());
                            if (401 == betBean.getCode()) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((XActivity) mContext).finish();
                            }
                        }
                    }
                });
    }


    //点赞
    private void giveALike(final int position, final PostDetailsRecyclerViewAdapter.SimpleAdapterViewHolder holder,
                           long commentId, String childCommentId, long replyUserId, String replyUserName) {
        // Records an analytics event before the request is sent, whatever its outcome.
        MobclickAgent.onEvent(mContext, "clickThumbUp");
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);   //评论Id
        params.put("replyuserId", replyUserId);   //评论者userId
        params.put("replyusername", replyUserName);   //评论者username
        params.put("childCommentId", childCommentId);   //评论id
        String url = AppConfig.URL_HOST + "/comment/thumb_up";
        OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(params))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        holder.mIvReplyLike.setClickable(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        holder.mIvReplyLike.setClickable(true);
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);
                        if (betBean.getCode() == 0) {
                            PostDetailsBean.DjCommentEntityBean.ReplyListBean replyListBean = mReplyList.get(position);
                            if (replyListBean == null) {
                                return;
                            }
                            int thrmbUp = replyListBean.getThrmbUp();
                            holder.mIvReplyLike.setImageResource(R.mipmap.icon_like_choose1);
                            // Pre-increment: a count of 5 becomes 6, and the same 6 is shown and
                            // stored along with flag 1.
                            holder.mTvReplyLikeAmount.setText(++thrmbUp + "");
                            replyListBean.setThrmbUp(thrmbUp);
                            replyListBean.setThumbUpFlag(1);
                            notifyDataSetChanged();
                        } else {
                            ((XActivity) mContext).toastShort(betBean.getMsg());
                            if (401 == betBean.getCode()) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                                ((XActivity) mContext).finish();
                            }
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the row count follows any change the caller makes
        // to it.
        return mReplyList.size();
    }

    /**
     * Holds one reply row's views. Its fields are filled by KnifeKit when bind is true, and they
     * stay null when bind is false.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_portrait)
        ImageView mIvHeadPortrait;
        @BindView(R.id.tv_reviewer_name)
        TextView mTvReviewerName;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_reply_like_amount)
        TextView mTvReplyLikeAmount;
        @BindView(R.id.iv_reply_like)
        ImageView mIvReplyLike;
        @BindView(R.id.tv_delete_inform)
        TextView mTvDeleteInform;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_image)
        ImageView mIvImage;

        public SimpleAdapterViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind) KnifeKit.bind(this, itemView);
        }
    }
}
