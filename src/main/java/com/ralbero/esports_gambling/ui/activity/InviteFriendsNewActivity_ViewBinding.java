/*
 * Binds the invite-friends screen's views to fields of the target activity and wires its click
 * handling. The constructor looks up each view by id under the source view, casts it, and stores
 * it on the target. For six of the views it also installs a debouncing listener that forwards
 * every click to the target's single onClick method, and keeps the view in a field so unbind can
 * detach it later. unbind nulls the target's fields, removes those listeners, and can succeed only
 * once per binding.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.customview.ListViewForScrollView;

/**
 * The type parameter lets a subclass of the activity be bound through the same code, with target
 * typed as that subclass.
 */
public class InviteFriendsNewActivity_ViewBinding<T extends InviteFriendsNewActivity> implements Unbinder {
    protected T target;
    /**
     * Only views that get a click listener are kept here, so unbind can still reach them after the
     * target's fields have been nulled.
     */
    private View viewInvitationCode;
    private View viewWechat;
    private View viewQQ;
    private View viewFriendvertising;
    private View viewShowDetails;
    private View viewUpDownRule;

    @UiThread
    public InviteFriendsNewActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.tv_invitation_code, "field 'mTvInvitationCode' and method 'onClick'");
        target.mTvInvitationCode = Utils.castView(view, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
        viewInvitationCode = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same target.onClick, which has to tell them apart
                // by the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onClick'");
        target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQQ' and method 'onClick'");
        target.mIvQQ = Utils.castView(view, R.id.iv_qq, "field 'mIvQQ'", ImageView.class);
        viewQQ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_friendvertising, "field 'mIvFriendvertising' and method 'onClick'");
        target.mIvFriendvertising = Utils.castView(view, R.id.iv_friendvertising, "field 'mIvFriendvertising'", ImageView.class);
        viewFriendvertising = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_show_detils, "field 'mShowDetails' and method 'onClick'");
        target.mShowDetails = Utils.castView(view, R.id.iv_show_detils, "field 'mShowDetails'", ImageView.class);
        viewShowDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler use findRequiredViewAsType, which finds and casts in one
        // call; they need no field here because unbind only nulls them on the target.
        target.mLvfsv_invite = Utils.findRequiredViewAsType(source, R.id.lvfsv_invite, "field 'mLvfsv_invite'", ListViewForScrollView.class);
        target.mTv_count_total = Utils.findRequiredViewAsType(source, R.id.tv_count_total, "field 'mTv_count_total'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvUpDownRule = Utils.findRequiredViewAsType(source, R.id.tv_up_down_rule, "field 'mTvUpDownRule'", TextView.class);
        // The up/down rule toggle is bound through its LinearLayout container, so a tap anywhere
        // in the row reaches onClick.
        view = Utils.findRequiredView(source, R.id.ll_up_down_rule, "field 'mLlUpDownRule' and method 'onClick'");
        target.mLlUpDownRule = Utils.castView(view, R.id.ll_up_down_rule, "field 'mLlUpDownRule'", LinearLayout.class);
        viewUpDownRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'mIvArrowDown'", ImageView.class);
        target.mIvArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'mIvArrowUp'", ImageView.class);
        target.mLlRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'mLlRule'", LinearLayout.class);
        target.mTv_sug2 = Utils.findRequiredViewAsType(source, R.id.tv_sug2, "field 'mTv_sug2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local and checking it makes a second unbind throw
        // IllegalStateException rather than fail later with a NullPointerException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvInvitationCode = null;
        target.mIvWechat = null;
        target.mIvQQ = null;
        target.mIvFriendvertising = null;
        target.mShowDetails = null;
        target.mLvfsv_invite = null;
        target.mTv_count_total = null;
        target.mProgressBar = null;
        target.mTvUpDownRule = null;
        target.mLlUpDownRule = null;
        target.mIvArrowDown = null;
        target.mIvArrowUp = null;
        target.mLlRule = null;
        target.mTv_sug2 = null;
        // Removing the listeners drops the anonymous listeners' references to the target, so the
        // bound views no longer hold the activity.
        viewInvitationCode.setOnClickListener(null);
        viewInvitationCode = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewQQ.setOnClickListener(null);
        viewQQ = null;
        viewFriendvertising.setOnClickListener(null);
        viewFriendvertising = null;
        viewShowDetails.setOnClickListener(null);
        viewShowDetails = null;
        viewUpDownRule.setOnClickListener(null);
        viewUpDownRule = null;
        // Clearing target last is what arms the already-cleared check for any later unbind call.
        this.target = null;
    }
}
