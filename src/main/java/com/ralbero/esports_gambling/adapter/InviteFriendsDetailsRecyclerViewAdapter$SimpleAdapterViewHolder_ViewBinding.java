/*
 * Binds the views of one invited-friend row to its RecyclerView holder and clears them later,
 * following ButterKnife's Unbinder contract. The constructor looks up five required views by id
 * and assigns them to the holder's fields. unbind nulls those fields and drops the holder
 * reference, so a second call throws.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class InviteFriendsDetailsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends InviteFriendsDetailsRecyclerViewAdapter.SimpleAdapterViewHolder>
        implements Unbinder {
    protected T target;

    /**
     * Each lookup throws, naming the field, if the id is missing from the row or the view has a
     * different type.
     */
    @UiThread
    public InviteFriendsDetailsRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTv_id'", TextView.class);
        target.mLl_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLl_bg'", LinearLayout.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvTouZhuAmount = Utils.findRequiredViewAsType(source, R.id.tv_touzhu_amount, "field 'mTvTouZhuAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCreateTime = null;
        target.mTv_id = null;
        target.mLl_bg = null;
        target.mTvUserName = null;
        target.mTvTouZhuAmount = null;

        this.target = null;
    }
}
