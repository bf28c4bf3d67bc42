/*
 * Edits the shipping and contact details of the logged-in user. initData checks for a stored
 * login, then requestLoLData loads the game-area list into a spinner whose first entry is a
 * placeholder. Only after that load succeeds does getAddressInfo fetch the saved address and fill
 * in the fields and the spinner. The spinner listener keeps the chosen area id in mId, where 0
 * means none. saveData validates the form, builds a JSON body from the fields, mId and any loaded
 * address id, and posts it, closing the screen on success.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.GetAddressRefactorBean;
import com.ralbero.esports_gambling.bean.LoLAreaBean;
import com.ralbero.esports_gambling.bean.MsgRefactorBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.utils.AppTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 收货地址
 */

public class GoodsAddressNewActivity extends XActivity {

    public static final String TAG = "GoodsAddressNewActivity";

    @BindView(R.id.iv_back)
    ImageView mIvBack;             //返回
    @BindView(R.id.tv_title)
    TextView mTvTitle;             //标题
    @BindView(R.id.sp_area)
    Spinner sp_area;
    @BindView(R.id.et_name)
    EditText mEt_name;
    @BindView(R.id.et_phone_number)
    EditText mEt_phone_number;
    @BindView(R.id.et_qq)
    EditText mEt_qq;
    @BindView(R.id.et_wechat)
    EditText mEt_wechat;
    @BindView(R.id.et_steam)
    EditText mEt_steam;

    /**
     * Holds the area list from the server; spinner position p (p above 0) maps to entry p-1,
     * because the placeholder takes position 0.
     */
    private LoLAreaBean loLAreaBean;
    /**
     * The selected area id, which is 0 while nothing or the placeholder is selected; saveData
     * refuses to submit while it is 0.
     */
    private int mId;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Stays null until getAddressInfo parses a response, so saveData checks it before reading an
     * address id.
     */
    private GetAddressRefactorBean mGetAddressRefactorBean;

    private ArrayList<String> spinnerStrList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_address_new;
    }

    @Override
    public void initData(Bundle bundle) {
        mTvTitle.setText("收货信息");
        // 获取本地用户信息
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // A missing user record or a missing token counts as logged out: the screen opens login
        // and finishes instead of loading any data.
        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getToken() == null) {
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }else {
            // The placeholder must be added before the area names so that spinner positions line
            // up with loLAreaBean indices shifted by one.
            spinnerStrList.add("请选择");
            requestLoLData();
        }
    }

    /**
     * 请求LOL区数据
     */
    private void requestLoLData() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/selLolAreaList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        // If parsing yields null, nothing is loaded and the spinner keeps no
                        // adapter.
                        loLAreaBean = new Gson().fromJson(response, LoLAreaBean.class);
                        if (loLAreaBean == null) {
                            return;
                        }
                        // Any code other than "0" shows the server's message, and the address is
                        // then never requested.
                        if ("0".equals(loLAreaBean.getErrCode())) {  // 请求成功
                            for (int i = 0; i < loLAreaBean.getData().size(); i++) {
                                spinnerStrList.add(loLAreaBean.getData().get(i).getName());
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(GoodsAddressNewActivity.this,R.layout.item_spinner_item, spinnerStrList);
                            sp_area.setAdapter(adapter);
                            sp_area.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                                // 选项改变时触发，按所选项设置文字颜色并记录区ID
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View itemView, int position, long rowId) {
                                    TextView tv = (TextView) itemView.findViewById(android.R.id.text1);
                                    // Detects the placeholder by its text. For example, with areas
                                    // of id 3 and id 7, the rows are placeholder, 3, 7, and
                                    // picking position 2 reads data index 1 and sets mId to 7.
                                    if ("请选择".equals(tv.getText().toString())){
                                        tv.setTextColor(Color.parseColor("#9E9E9E"));
                                        mId = 0;
                                    }else{
                                        tv.setTextColor(Color.BLACK);

                                        LoLAreaBean.Lol lol = loLAreaBean.getData().get(position-1);
                                        mId = lol.getId();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            // Called only here, once the area list is in place, because matching
                            // the saved area searches loLAreaBean.
                            getAddressInfo();

                        } else {
                            toastShort(loLAreaBean.getMessage());
                        }
                    }
                });

    }

    /**
     * 获取地址信息
     */
    private void getAddressInfo() {

        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/getAddressInfo")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mGetAddressRefactorBean = new Gson().fromJson(response, GetAddressRefactorBean.class);
                        if (mGetAddressRefactorBean == null) {
                            return;
                        }
                        if ("0".equals(mGetAddressRefactorBean.getErrCode())) {  // 获取成功
                            GetAddressRefactorBean.Data data = mGetAddressRefactorBean.getData();

                            // A success code with no data object leaves the form empty; fields
                            // whose saved value is empty are left as they are.
                            if (data==null)return;
                            if (!TextUtils.isEmpty(data.getRealName())) mEt_name.setText(data.getRealName());
                            if (!TextUtils.isEmpty(data.getPhone())) mEt_phone_number.setText(data.getPhone());
                            if (!TextUtils.isEmpty(data.getQq())) mEt_qq.setText(data.getQq());
                            if (!TextUtils.isEmpty(data.getWeChat())) mEt_wechat.setText(data.getWeChat());
                            if (!TextUtils.isEmpty(data.getSteam())) mEt_steam.setText(data.getSteam());

                            // An address id of 0 is treated as no saved address, so the spinner
                            // stays on the placeholder. Otherwise the saved lol value is compared
                            // with each area id, and a match at list index i selects spinner row
                            // i+1; for example, index 0 selects row 1.
                            if (data.getId()!=0){
                                for (int i = 0; i < loLAreaBean.getData().size(); i++) {
                                    if (loLAreaBean.getData().get(i).getId()==data.getLol()){
                                        sp_area.setSelection(i+1);
                                        mId = data.getLol();
                                    }
                                }
                            }
                        } else {
                            toastShort(mGetAddressRefactorBean.getMessage());
                            // An errCode containing "auth" clears the stored user and reopens
                            // login with FLAG_ACTIVITY_CLEAR_TOP, which closes any activities
                            // above an existing login screen in the task.
                            if (mGetAddressRefactorBean.getErrCode().contains("auth")) {    // auth error
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent i = new Intent(context, LoginActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                context.finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_save: {
                saveData();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Field text is read as-is, without trimming, so text made only of spaces passes the
        // emptiness checks below.
        String realName = mEt_name.getText().toString();
        String phone = mEt_phone_number.getText().toString();
        String qq = mEt_qq.getText().toString();
        String wechat = mEt_wechat.getText().toString();
        String steam = mEt_steam.getText().toString();

        // The checks run in a fixed order, and the first failure shows a long toast and returns
        // without sending anything: phone format, QQ format, each field non-empty, then an area
        // chosen.
        if (!AppTools.isMobile(phone)) {
            Toast t1 = Toast.makeText(getApplicationContext(), "手机号有误", Toast.LENGTH_LONG);
            t1.show();
            return;
        }
        if (!AppTools.isQQCorrect(qq)) {
            Toast t1 = Toast.makeText(getApplicationContext(), "QQ号有误", Toast.LENGTH_LONG);
            t1.show();
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            Toast t1 = Toast.makeText(getApplicationContext(), "姓名不能为空", Toast.LENGTH_LONG);
            t1.show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast t1 = Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_LONG);
            t1.show();
            return;
        }
        if (TextUtils.isEmpty(qq)) {
            Toast t1 = Toast.makeText(getApplicationContext(), "QQ号不能为空", Toast.LENGTH_LONG);
            t1.show();
            return;
        }
        if (TextUtils.isEmpty(wechat)) {
            Toast t1 = Toast.makeText(getApplicationContext(), "微信号不能为空", Toast.LENGTH_LONG);
            t1.show();
            return;
        }
        if (TextUtils.isEmpty(steam)) {
            Toast t1 = Toast.makeText(getApplicationContext(), "Steam号不能为空", Toast.LENGTH_LONG);
            t1.show();
            return;
        }
        // mId stays 0 until a real area is picked or matched from the saved address.
        if (mId==0) {
            Toast t1 = Toast.makeText(getApplicationContext(), "请选择LOL区", Toast.LENGTH_LONG);
            t1.show();
            return;
        }
        // 地址信息可能尚未加载成功
        boolean hasAddress = mGetAddressRefactorBean != null && mGetAddressRefactorBean.getData() != null;
        // When no address was loaded, including when getAddressInfo failed or never ran, id stays
        // 0 and is left out of the request.
        int id = 0;
        if (hasAddress){
            id = mGetAddressRefactorBean.getData().getId();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // Reads the user id from the stored user record that initData checked.
        map.put("userId", mUserInfoRefactorBean.getData().getUserId());
        map.put("real_name", realName);
        map.put("phone", phone);
        map.put("qq", qq);
        map.put("weChat", wechat);
        map.put("steam", steam);
        // lol carries the area id, not a spinner position.
        map.put("lol", mId);
        if(hasAddress)map.put("id", id);

        // The map is sent as a JSON string body with an explicit UTF-8 content type.
        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST_REFACTOR + "/user/saveUserAddress")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the two loads above, a failed save is reported to the user with a
                        // toast.
                        XLog.d("error === " + e.toString());
                        Toast t1 = Toast.makeText(getApplicationContext(), "请求服务器失败", Toast.LENGTH_LONG);
                        t1.show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        MsgRefactorBean msgRefactorBean = new Gson().fromJson(response, MsgRefactorBean.class);
                        if (msgRefactorBean == null) {
                            return;
                        }
                        // The screen closes only on errCode "0"; other codes show the server
                        // message and keep the form open for another try.
                        if ("0".equals(msgRefactorBean.getErrCode())) {  // 保存成功
                            Toast t1 = Toast.makeText(getApplicationContext(), "地址保存成功", Toast.LENGTH_LONG);
                            t1.show();
                            finish();
                        } else {
                            toastShort(msgRefactorBean.getMessage());
                        }
                    }
                });
    }

}
