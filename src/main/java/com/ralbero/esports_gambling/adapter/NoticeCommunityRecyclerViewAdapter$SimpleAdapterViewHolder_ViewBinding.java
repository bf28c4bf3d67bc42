/*
 * Binds the notice row holder's four view fields (row container, unread dot, title text and time
 * text) from a row view; unbind later nulls them and the held target.
 */
package com.ralbero.esports_gambling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class NoticeCommunityRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends NoticeCommunityRecyclerViewAdapter.SimpleAdapterViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public NoticeCommunityRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target,
                                                                                  View source) {
        this.target = target;

        // Each lookup fails if its id is missing from the row or the view is not of the requested
        // class, and the quoted field name labels that error; a failed lookup leaves the later
        // fields unset.
        target.mRlNoticeItem = Utils.findRequiredViewAsType(source, R.id.rl_notice_item, "field 'mRlNoticeItem'",
                RelativeLayout.class);
        target.mTvpoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvpoint'",
                TextView.class);
        target.mTvContnet = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContnet'",
                TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'",
                TextView.class);

    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind, or any unbind after the target was cleared, throws because target is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlNoticeItem = null;
        target.mTvpoint = null;
        target.mTvContnet = null;
        target.mTvTime = null;

        this.target = null;
    }
}
