/*
 * Wires a PostDetailsActivity to its layout: the constructor finds the back icon, title, reply
 * bar, reply input, confirm and remaining-words labels, image picker, swipe-refresh container and
 * comment list under the source view and assigns each to an activity field. unbind clears those
 * same fields and the back icon's listener, so after it the activity must not use them.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.ralbero.esports_gambling.R;
import com.yzs.imageshowpickerview.ImageShowPickerView;

public class PostDetailsActivity_ViewBinding<T extends PostDetailsActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    @UiThread
    public PostDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw an exception naming the field when an
        // id is absent from the layout, so every id bound here must exist in it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's onClick takes no argument, so the clicked view is not passed on.
                target.onClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlReply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'mRlReply'", RelativeLayout.class);
        target.mEtReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'mEtReply'", EditText.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        target.mTvRemainingWords = Utils.findRequiredViewAsType(source, R.id.tv_remaining_words, "field 'mTvRemainingWords'", TextView.class);
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.it_picker_view, "field 'pickerView'", ImageShowPickerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mXrlvPostComment = Utils.findRequiredViewAsType(source, R.id.xrlv_post_comment, "field 'mXrlvPostComment'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRlReply = null;
        target.mEtReply = null;
        target.mTvConfirm = null;
        target.mTvRemainingWords = null;
        target.pickerView = null;
        target.mSwipeLayout = null;
        target.mXrlvPostComment = null;

        // The listener is removed through the saved view because the activity's mIvBack field has
        // just been set to null.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
