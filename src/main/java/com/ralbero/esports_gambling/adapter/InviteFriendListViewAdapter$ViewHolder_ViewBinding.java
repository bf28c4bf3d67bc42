/*
 * Binds the views of one invite-prize list row to its ViewHolder and clears them later, following
 * ButterKnife's Unbinder contract. The constructor looks up five required views by id in the row
 * and assigns them to the holder's fields. unbind nulls those fields and drops the holder
 * reference, so a second call throws.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class InviteFriendListViewAdapter$ViewHolder_ViewBinding<T extends InviteFriendListViewAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup throws, naming the field, if the id is absent from the row or the view has a
     * different type.
     */
    @UiThread
    public InviteFriendListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTv_prize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'mTv_prize'", TextView.class);
        target.mTv_get_prize = Utils.findRequiredViewAsType(source, R.id.tv_get_prize, "field 'mTv_get_prize'", TextView.class);
        target.mTv_people_count = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'mTv_people_count'", TextView.class);
        target.mFl_head = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'mFl_head'", FrameLayout.class);
        target.mIv_head2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'mIv_head2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTv_prize = null;
        target.mTv_get_prize = null;
        target.mTv_people_count = null;
        target.mFl_head = null;
        target.mIv_head2 = null;

        this.target = null;
    }
}
