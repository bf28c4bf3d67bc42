/*
 * Attaches a MatchLiveRefactorFrag to its layout. The constructor puts the contentLayout view into
 * the fragment's mContentLayout, and unbind clears it and forgets the fragment. Calls run once
 * each and in that order, and both belong on the UI thread.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.ralbero.esports_gambling.R;

/**
 * Binds MatchLiveRefactorFrag's views by id; a missing id or another type throws, naming the field.
 */
public class MatchLiveRefactorFrag_ViewBinding<T extends MatchLiveRefactorFrag> implements Unbinder {
    protected T target;

    @UiThread
    public MatchLiveRefactorFrag_ViewBinding(T target, View source) {
        this.target = target;

        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", XRecyclerContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A binding that is already unbound keeps target null, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentLayout = null;

        this.target = null;
    }
}
