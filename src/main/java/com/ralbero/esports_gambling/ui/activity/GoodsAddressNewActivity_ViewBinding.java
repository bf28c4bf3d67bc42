/*
 * Binds eight fields of GoodsAddressNewActivity: the title bar, the area spinner and five text
 * inputs. Clicks on both the back icon and the save text go to the single onClick(View), with the
 * clicked view passed through. Each clickable view is kept in its own field so unbind can detach
 * its listener. The save view has no field on the target.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.esports_gambling.R;

/**
 * Binds GoodsAddressNewActivity's fields and routes back and save to onClick(View).
 */
public class GoodsAddressNewActivity_ViewBinding<T extends GoodsAddressNewActivity> implements Unbinder {
    protected T target;

    private View viewIvBack;

    private View viewTvSave;

    @UiThread
    public GoodsAddressNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Back is both a field and a click target, so it is looked up once, with a message that
        // names both.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is forwarded, so the one handler receives both back and save
                // clicks and gets only the view to tell them apart.
                target.onClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // These seven lookups are required. A missing id or a view of another type throws during
        // construction, so the layout must declare every one.
        target.sp_area = Utils.findRequiredViewAsType(source, R.id.sp_area, "field 'sp_area'", Spinner.class);
        target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", EditText.class);
        target.mEt_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEt_phone_number'", EditText.class);
        target.mEt_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEt_qq'", EditText.class);
        target.mEt_wechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mEt_wechat'", EditText.class);
        target.mEt_steam = Utils.findRequiredViewAsType(source, R.id.et_steam, "field 'mEt_steam'", EditText.class);
        // The save text is found only as a click target. The error message names just the method
        // because no field receives the view.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws here instead of reaching the listener views, which are already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.sp_area = null;
        target.mEt_name = null;
        target.mEt_phone_number = null;
        target.mEt_qq = null;
        target.mEt_wechat = null;
        target.mEt_steam = null;

        // Both listeners are detached, so late clicks cannot reach a target whose fields have been
        // cleared.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;

        this.target = null;
    }
}
