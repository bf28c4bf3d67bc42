/*
 * Runs the settings screen: links to about, guide, rules, posts and exchange-record screens, a
 * background-music toggle, and logout. The music flag is kept in the "music" preferences under
 * "yinyue". initData loads it into the yinyue field and the icon, and each tap flips the field,
 * the preference and the icon together, then broadcasts the new state. The stored user gates the
 * posts and exchange-record screens and is reloaded on resume. Logout posts an empty body; on
 * success it clears the stored user, logs out of the chat client and finishes.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.MsgRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class SetActivity extends XActivity {
    public static final String TAG = "SetActivity";

    @BindView(R.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R.id.rl_new_guidelines)
    RelativeLayout mRlNewGuidelines;
    @BindView(R.id.rl_rule_description)
    RelativeLayout mRlRuleDescription;
    @BindView(R.id.rl_my_tiezi)
    RelativeLayout mRl_my_tiezi;
    @BindView(R.id.tv_exit)
    TextView mTvExit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    private UserInfoRefactorBean mUserInfoRefactorBean;
    @BindView(R.id.iv_yinyue)
    ImageView mIv_yinyue;
    @BindView(R.id.iv_yinxiao)
    ImageView mIv_yinxiao;

    /**
     * In-memory copy of the "yinyue" preference. The toggle reads this field, not the preference,
     * to decide the new state.
     */
    private boolean yinyue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("设置");
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        SharedPreferences sharedPreferences = getSharedPreferences("music", MODE_PRIVATE);
        // The default is false, so on first use the icon shows closed and the first tap turns
        // music on.
        yinyue = sharedPreferences.getBoolean("yinyue", false);
        if (yinyue) {
            mIv_yinyue.setImageResource(R.mipmap.icon_music_open);
        } else {
            mIv_yinyue.setImageResource(R.mipmap.icon_music_close);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a user stored while another screen was on top is seen by
        // the posts and exchange-record checks.
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
    }

    /**
     * rl_my_goods is bound here by id alone; this class has no field for it.
     */
    @OnClick({R.id.rl_about_us, R.id.rl_new_guidelines, R.id.rl_rule_description, R.id.iv_back, R.id.tv_exit, R.id.rl_my_tiezi,R.id.rl_my_goods, R.id.iv_yinyue,R.id.iv_yinxiao})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_about_us:
                startActivity(new Intent(SetActivity.this, AboutUsActivity.class));
                break;
            case R.id.rl_new_guidelines:
                context.startActivity(new Intent(context, PlayMethodActivity.class));
                break;
            case R.id.rl_rule_description:
                context.startActivity(new Intent(context, PlayMethod2Activity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_my_tiezi:
                // A missing user, or a user with no token, counts as logged out and is sent to
                // login instead.
                if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
                    startActivity(new Intent(context,LoginActivity.class));
                }else {
                    context.startActivity(new Intent(context, MyPostActivity.class));
                }
                break;
            case R.id.tv_exit:
                logOut();
                break;
            case R.id.rl_my_goods:
                if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
                    startActivity(new Intent(context,LoginActivity.class));
                }else {
                    context.startActivity(new Intent(context, GoodsExchangeRecordActivity.class));
                }
                break;
            case R.id.iv_yinyue:
                // Toggle example: yinyue true becomes false, the preference "yinyue" is set to
                // false, the close icon is shown and the broadcast carries state "close". The
                // reverse path sends "open".
                SharedPreferences sharedPreferences = getSharedPreferences("music", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Intent intent = new Intent();
                intent.setAction("yinyueAction");
                if (yinyue) {
                    yinyue = false;
                    editor.putBoolean("yinyue", false);
                    mIv_yinyue.setImageResource(R.mipmap.icon_music_close);
                    intent.putExtra("state","close");
                } else {
                    yinyue = true;
                    editor.putBoolean("yinyue", true);
                    mIv_yinyue.setImageResource(R.mipmap.icon_music_open);
                    intent.putExtra("state","open");
                }
                // commit writes synchronously, so the preference is stored before the broadcast
                // goes out.
                editor.commit();
                // A local broadcast with action "yinyueAction" and extra "state" reaches only
                // receivers registered in this app process.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                break;
            case R.id.iv_yinxiao:
                break;
        }
    }

    private void logOut() {
        Map<String, String> map = new HashMap<>();
        // The map is empty, so the request body is "{}".
        String inputParams = new Gson().toJson(map);

        OkHttpUtils.postString().url(AppConfig.URL_HOST_REFACTOR + "/user/logout")
                .content(inputParams)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                XLog.d("error === " + e.toString());
                toastShort(e.toString());
            }

            @Override
            public void onResponse(String json, int i) {
                XLog.json(json);
                MsgRefactorBean msgRefactorBean = new Gson().fromJson(json, MsgRefactorBean.class);
                // Gson returns null for empty input, so an empty reply is ignored.
                if (msgRefactorBean == null) return;
                // Success is errCode "0" as a string. The stored user is cleared before the chat
                // logout, so later screens see no token.
                if ("0".equals(msgRefactorBean.getErrCode())) {
                    toastShort("退出成功");
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    // The chat logout is asynchronous and its outcome is only logged; the screen
                    // finishes without waiting for it.
                    ChatClient.getInstance().logout(true, new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "HXLogout: onSuccess");
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.d(TAG, "HXLogout: onError === " + errorMsg);
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                            Log.d(TAG, "HXLogout: onProgress === " + progress);
                        }
                    });
                    context.finish();
                } else {
                    toastShort(msgRefactorBean.getMessage());
                    // Any errCode containing "auth" also clears the stored user and swaps this
                    // screen for login. Other errors only show the message.
                    if (msgRefactorBean.getErrCode().contains("auth")) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

    }
}
