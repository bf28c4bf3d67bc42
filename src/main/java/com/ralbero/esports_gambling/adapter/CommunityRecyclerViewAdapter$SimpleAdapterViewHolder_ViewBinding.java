/*
 * Attaches the seventeen views of a community post row to the matching fields of a
 * SimpleAdapterViewHolder, and later detaches them. The constructor finds each view by its
 * resource id under the given root view and stores it on the holder. unbind nulls those same
 * fields and then drops the holder reference, so it can succeed only once per binding object.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class CommunityRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends CommunityRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, and that null is also how a
   * second unbind knows the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public CommunityRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup needs a view of the stated type under source, and ButterKnife's Utils throws if
    // the id is missing or the view has another type. The quoted field name goes into that error,
    // so a layout lacking any of these ids fails here at construction instead of leaving a null
    // field for later code.
    target.mLlPostItem = Utils.findRequiredViewAsType(source, R.id.ll_post_item, "field 'mLlPostItem'", LinearLayout.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mIvHeadPortraitFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait_frame, "field 'mIvHeadPortraitFrame'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlImages = Utils.findRequiredViewAsType(source, R.id.ll_images, "field 'mLlImages'", LinearLayout.class);
    target.mIvImageOne = Utils.findRequiredViewAsType(source, R.id.iv_image_one, "field 'mIvImageOne'", ImageView.class);
    target.mIvImageTwo = Utils.findRequiredViewAsType(source, R.id.iv_image_two, "field 'mIvImageTwo'", ImageView.class);
    target.mIvImageThree = Utils.findRequiredViewAsType(source, R.id.iv_image_three, "field 'mIvImageThree'", ImageView.class);
    target.mTvReplyAmount = Utils.findRequiredViewAsType(source, R.id.tv_reply_amount, "field 'mTvReplyAmount'", TextView.class);
    target.mIvReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'mIvReply'", ImageView.class);
    target.mTvLikeAmount = Utils.findRequiredViewAsType(source, R.id.tv_like_amount, "field 'mTvLikeAmount'", TextView.class);
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mIvContentType = Utils.findRequiredViewAsType(source, R.id.iv_content_type, "field 'mIvContentType'", ImageView.class);
    target.mTvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'mTvContentType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind reaches this check with target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears exactly the fields the constructor assigned, so the holder no longer refers to the
    // row's views.
    target.mLlPostItem = null;
    target.mIvHeadPortrait = null;
    target.mIvHeadPortraitFrame = null;
    target.mTvUserName = null;
    target.mTvCreateTime = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mLlImages = null;
    target.mIvImageOne = null;
    target.mIvImageTwo = null;
    target.mIvImageThree = null;
    target.mTvReplyAmount = null;
    target.mIvReply = null;
    target.mTvLikeAmount = null;
    target.mIvLike = null;
    target.mIvContentType = null;
    target.mTvContentType = null;

    // Done last so the null check above catches any later call.
    this.target = null;
  }
}
