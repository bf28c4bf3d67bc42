/*
 * Binds a QrPayActivity to its layout: the constructor looks up the back icon, title, goods and
 * amount labels, QR image and introduction label under the source view and assigns them to the
 * activity's fields, making the back icon call the activity's onClick with the clicked view.
 * unbind undoes this once. initData dereferences these fields, so it must not run before the
 * constructor or after unbind.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

public class QrPayActivity_ViewBinding<T extends QrPayActivity> implements Unbinder {
    /**
     * Null after unbind, which is what makes a repeated unbind throw.
     */
    protected T target;

    private View ivBackView;

    @UiThread
    public QrPayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws with this description if iv_back is missing, and castView throws if the view
        // found is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIv_back' and method 'onClick'");
        target.mIv_back = Utils.castView(view, R.id.iv_back, "field 'mIv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
        target.mTv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'mTv_good'", TextView.class);
        target.mTv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTv_money'", TextView.class);
        target.mIv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIv_qrcode'", ImageView.class);
        target.mTv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTv_introduce'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIv_back = null;
        target.mTv_title = null;
        target.mTv_good = null;
        target.mTv_money = null;
        target.mIv_qrcode = null;
        target.mTv_introduce = null;

        // The stored view is used here because mIv_back was just cleared on the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
