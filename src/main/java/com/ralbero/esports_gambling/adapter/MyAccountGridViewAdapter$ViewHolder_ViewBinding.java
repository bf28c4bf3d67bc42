/*
 * Binds the account grid holder's name, image and type-badge fields to their views by id, and
 * unbind nulls those fields and drops the target. A missing or wrongly typed view makes the
 * constructor fail with an error that names the field.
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

public class MyAccountGridViewAdapter$ViewHolder_ViewBinding<T extends MyAccountGridViewAdapter.ViewHolder> implements Unbinder
{
    protected T target;

    @UiThread
    public MyAccountGridViewAdapter$ViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        target.mTv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTv_name'", TextView.class);
        target.mIv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIv_img'", ImageView.class);
        target.mIv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIv_type'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        T target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTv_name = null;
        target.mIv_img = null;
        target.mIv_type = null;

        this.target = null;
    }
}
