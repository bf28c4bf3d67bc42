/*
 * Binds the eight view fields of a reply-row holder to views looked up by id in a source view, and
 * clears them again on unbind. The constructor fills every field at once, and
 * Utils.findRequiredViewAsType fails as soon as an id is missing from source or its view has
 * another type. The constructor and unbind share the target field, so unbind can run only once per
 * binding.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class PostDetailsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends PostDetailsRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled. Kept until unbind so the same fields can be set back to
     * null, and null afterwards to mark the bindings as cleared.
     */
    protected T target;

    @UiThread
    public PostDetailsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is only used in the error raised when the id has no view in source
        // or the view cannot be cast to the given class.
        target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        target.mTvReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'mTvReviewerName'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvReplyLikeAmount = Utils.findRequiredViewAsType(source, R.id.tv_reply_like_amount, "field 'mTvReplyLikeAmount'", TextView.class);
        target.mIvReplyLike = Utils.findRequiredViewAsType(source, R.id.iv_reply_like, "field 'mIvReplyLike'", ImageView.class);
        target.mTvDeleteInform = Utils.findRequiredViewAsType(source, R.id.tv_delete_inform, "field 'mTvDeleteInform'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvHeadPortrait = null;
        target.mTvReviewerName = null;
        target.mTvCreateTime = null;
        target.mTvReplyLikeAmount = null;
        target.mIvReplyLike = null;
        target.mTvDeleteInform = null;
        target.mTvContent = null;
        target.mIvImage = null;

        // Cleared after the fields so a later unbind call reaches the guard above.
        this.target = null;
    }
}
