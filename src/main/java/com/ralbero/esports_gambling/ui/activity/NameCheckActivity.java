/*
 * Shows a name-check screen with name and identity input fields. It sets the title and loads the
 * cached UserInfoRefactorBean. The only handled action is the back icon, which closes the screen.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;

import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;

public class NameCheckActivity extends XActivity {

    @BindView(R.id.et_name)
    EditText mEt_name;

    @BindView(R.id.et_identity)
    EditText mEt_identity;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("实名认证");
        // May be null when no login is cached.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        // The switch is on the clicked view's id; any id other than the back icon is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_check;
    }
}
