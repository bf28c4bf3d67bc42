/*
 * Connects a CommunityActivity to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. It also sets
 * click listeners on the back, add-post, game-type and content-type views, and all of them forward
 * to target.click. The clickable views are kept in this object's own fields so that unbind can
 * later detach their listeners. unbind may be called once; after it the target's view fields are
 * null again.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.MarqueeTextView;

public class CommunityActivity_ViewBinding<T extends CommunityActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks this binding as already
     * released.
     */
    protected T target;

    /**
     * The four view fields hold only the clickable views, because those are the ones whose
     * listeners unbind must remove.
     */
    private View view2131296476;
    private View view2131296470;
    private View view2131296874;
    private View view2131296863;

    @UiThread
    public CommunityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method when the id
        // is missing from the layout, so a missing view fails at bind time rather than later as a
        // null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'click'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131296476 = view;
        // DebouncingOnClickListener drops a second click that arrives in quick succession, so one
        // tap calls click only once. All four listeners call the same click method, which must
        // tell the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_post, "field 'mIvAddPost' and method 'click'");
        target.mIvAddPost = Utils.castView(view, R.id.iv_add_post, "field 'mIvAddPost'", ImageView.class);
        view2131296470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mLlTrumpet = Utils.findRequiredViewAsType(source, R.id.ll_trumpet, "field 'mLlTrumpet'",
                LinearLayout.class);
        target.mMqtvTrumpet = Utils.findRequiredViewAsType(source, R.id.mqtv_trumpet, "field 'mMqtvTrumpet'",
                MarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_game_type, "field 'mRlGameType' and method 'click'");
        target.mRlGameType = Utils.castView(view, R.id.rl_game_type, "field 'mRlGameType'",
                RelativeLayout.class);
        view2131296874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_content_type, "field 'mRlContentType' and method " +
                "'click'");
        target.mRlContentType = Utils.castView(view, R.id.rl_content_type, "field 'mRlContentType'",
                RelativeLayout.class);
        view2131296863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTvContentType = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field " +
                        "'mTvContentType'",
                TextView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field " +
                        "'mContentLayout'",
                XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of going on to touch fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvAddPost = null;
        target.mLlTrumpet = null;
        target.mMqtvTrumpet = null;
        target.mRlGameType = null;
        target.mTvGameType = null;
        target.mRlContentType = null;
        target.mTvContentType = null;
        target.mContentLayout = null;

        // Removing the listeners stops the anonymous listeners, which capture target, from keeping
        // the activity reachable through views that outlive it.
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296874.setOnClickListener(null);
        view2131296874 = null;
        view2131296863.setOnClickListener(null);
        view2131296863 = null;

        this.target = null;
    }
}
