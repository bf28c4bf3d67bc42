/*
 * Looks up ConsultationFrag's indicator and pager in the fragment's view at bind time. unbind sets
 * both to null, so the fragment does not hold the views once they are released.
 */
package com.ralbero.esports_gambling.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds ConsultationFrag's tabs and pager by id; a missing id or another type throws, naming the field.
 */
public class ConsultationFrag_ViewBinding<T extends ConsultationFrag> implements Unbinder {
    protected T target;

    @UiThread
    public ConsultationFrag_ViewBinding(T target, View source) {
        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_consultation, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMagicIndicator = null;
        target.mViewPager = null;

        // Dropping target marks this binding as used up; later unbind calls are rejected.
        this.target = null;
    }
}
