/*
 * Binds the match-type row holder's logo and name fields to their views by id when it is
 * constructed, and clears them again on unbind. findRequiredViewAsType fails if a view with that
 * id is missing or has another type, and the description string names the field in that error.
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

public class MatchTypeListRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding<T extends MatchTypeListRecyclerViewAdapter.SimpleAdapterViewHolder> implements Unbinder
{
    protected T target;

    @UiThread
    public MatchTypeListRecyclerViewAdapter$SimpleAdapterViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mIvMatchLogo = Utils.findRequiredViewAsType(source, R.id.iv_match_logo, "field 'mIvMatchLogo'", ImageView.class);
        target.mTvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'mTvMatchName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvMatchLogo = null;
        target.mTvMatchName = null;

        this.target = null;
    }
}
