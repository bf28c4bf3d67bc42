/*
 * Lets a logged-in user change their password. Each of the three password inputs has an eye toggle
 * that masks or reveals its text, and the commit button validates the inputs before posting them
 * as JSON. initData sends the user to login when there is no stored user or token. checkCondition
 * stops with a toast at the first rule that fails, and only when every rule passes does
 * changePassword send the request. A successful response, or an error code containing "auth",
 * clears the stored user and reopens login, so the user signs in again.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MsgRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.AppTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 设置-密码管理-原密码
 */
public class PasswordManagerActivity extends cn.droidlover.xdroid.base.XActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.iv_eye_open_old)
    ImageView mIvEyeOpenOld;
    @BindView(R.id.iv_eye_close_old)
    ImageView mIvEyeCloseOld;
    @BindView(R.id.rl_eye_status_old)
    RelativeLayout mRlEyeStatusOld;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.iv_eye_open_new)
    ImageView mIvEyeOpenNew;
    @BindView(R.id.iv_eye_close_new)
    ImageView mIvEyeCloseNew;
    @BindView(R.id.rl_eye_status_new)
    RelativeLayout mRlEyeStatusNew;
    @BindView(R.id.et_new_password_again)
    EditText mEtNewPasswordAgain;
    @BindView(R.id.iv_eye_open_new_again)
    ImageView mIvEyeOpenNewAgain;
    @BindView(R.id.iv_eye_close_new_again)
    ImageView mIvEyeCloseNewAgain;
    @BindView(R.id.rl_eye_status_new_again)
    RelativeLayout mRlEyeStatusNewAgain;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Read in initData and used only there, to check whether the user is logged in.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("修改密码");

        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_eye_status_old, R.id.rl_eye_status_new, R.id.rl_eye_status_new_again, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_eye_status_old:
                // Each toggle passes its own close icon, open icon and input, so the three fields
                // switch between masked and visible independently.
                showHidePassword(mIvEyeCloseOld, mIvEyeOpenOld, mEtOldPassword);
                break;

            case R.id.rl_eye_status_new:
                showHidePassword(mIvEyeCloseNew, mIvEyeOpenNew, mEtNewPassword);
                break;

            case R.id.rl_eye_status_new_again:
                showHidePassword(mIvEyeCloseNewAgain, mIvEyeOpenNewAgain, mEtNewPasswordAgain);
                break;

            case R.id.tv_commit:
                checkCondition();
                break;
        }
    }

    private void checkCondition() {

        // Inputs are trimmed before the checks, so lengths exclude leading and trailing spaces: "
        // abc12 " becomes "abc12", which has length 5 and fails the 6-character minimum.
        String oldPassword = mEtOldPassword.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();
        String newPasswordAgain = mEtNewPasswordAgain.getText().toString().trim();

        if (TextUtils.isEmpty(oldPassword)) {
            toastShort("请输入旧密码");
            return;
        }

        if (oldPassword.length() < 6) {
            toastShort("请输入至少6位字符旧密码");
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            toastShort("请输入新密码");
            return;
        }

        if (newPassword.length() < 6) {
            toastShort("请输入至少6位字符新密码");
            return;
        }

        // Compares the trimmed values, and does so before the repeated entry is examined, so this
        // message appears first when both rules would fail.
        if (newPassword.equals(oldPassword)) {
            toastShort("新密码不能跟旧密码相同");
            return;
        }

        if (TextUtils.isEmpty(newPasswordAgain)) {
            toastShort("请再次输入新密码");
            return;
        }

        if (newPasswordAgain.length() < 6) {
            toastShort("请输入至少6位字符新密码");
            return;
        }

        // Only once this equality holds does changePassword receive the new password, which it
        // then sends twice, as pwd and confirmpwd.
        if (!newPasswordAgain.equals(newPassword)) {
            toastShort("两次密码输入不一致，请重新输入");
            return;
        }

        changePassword(oldPassword, newPassword);

    }

    private void changePassword(String oldPassword, String newPassword) {

        Map<String, Object> map = new HashMap<>();

        // Each password goes through AppTools.getSHA256StrJava, and the request body carries that
        // method's output rather than the typed text.
        map.put("oldpwd", AppTools.getSHA256StrJava(oldPassword));
        map.put("pwd", AppTools.getSHA256StrJava(newPassword));
        map.put("confirmpwd", AppTools.getSHA256StrJava(newPassword));

        // Posts the map, serialized by Gson, as a JSON body to the changePwd path under
        // AppConfig.URL_HOST_REFACTOR.
        OkHttpUtils.postString()
            .url(AppConfig.URL_HOST_REFACTOR + "/user/changePwd")
            .content(new Gson().toJson(map))
            .mediaType(okhttp3.MediaType.parse("application/json; charset=utf-8"))
            .build()
            .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    XLog.d("error === " + e.toString());
                    // A network failure only shows the exception text; the screen stays open so
                    // the user can try again.
                    toastShort(e.toString());
                }

                @Override
                public void onResponse(String response, int id) {
                    XLog.json(response);

                    MsgRefactorBean msgRefactorBean = new Gson().fromJson(response, MsgRefactorBean.class);

                    // An empty body makes Gson return null, and the response is then ignored
                    // without any message.
                    if (msgRefactorBean == null) {
                        return;
                    }

                    // An error code of "0" means success. The stored user is cleared to drop the
                    // old session, and login opens so the user signs in with the new password.
                    if ("0".equals(msgRefactorBean.getErrCode())) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        finish();

                    } else {
                        toastShort(msgRefactorBean.getMessage());
                        // Any other error code containing "auth" is handled like a lost session:
                        // the stored user is cleared and login opens, after the server's message
                        // is shown.
                        if (msgRefactorBean.getErrCode().contains("auth")) {
                            SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            finish();
                        }
                    }
                }
            });

    }

    private void showHidePassword(ImageView ivEyeClose, ImageView ivEyeOpen, EditText editText) {

        // The icons record the current state: a visible close icon means the text is masked, so
        // this branch reveals it, and the other branch masks it.
        if (ivEyeClose.getVisibility() == View.VISIBLE) {

            ivEyeClose.setVisibility(View.GONE);
            ivEyeOpen.setVisibility(View.VISIBLE);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        } else {

            ivEyeClose.setVisibility(View.VISIBLE);
            ivEyeOpen.setVisibility(View.GONE);
            // Masking needs TYPE_CLASS_TEXT combined with the password variation. The unmasked
            // branch combines it with the visible password variation.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }
        // setInputType can move the cursor, so it is placed back at the end of the text
        // afterwards; when the text is empty, this step is skipped.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            return;
        }
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_manager;
    }
}
