/*
 * Shows the signed-in user's account name, phone, nickname, round avatar and optional avatar
 * frame, and lets the user replace the avatar with a picked image that is compressed and uploaded.
 * All views are filled from one cached UserInfoRefactorBean held by SharedInfoRefactor and
 * mirrored in mUserInfoRefactorBean: initData reads it once, onResume re-reads it for the
 * nickname, and requestAccount replaces it with fresh server data. The avatar path runs from the
 * picker's add click to Matisse, back through onActivityResult, through compressorImage and
 * uploadPhotoAsAvatar, and ends in requestAccount, which redraws the avatar and resets the picker.
 * Third-party binding also feeds into requestAccount: a local "threePartLogin" broadcast triggers
 * a refresh, and QQ and Weibo SDK results are routed through onActivityResult.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.GeneralBean;
import com.ralbero.esports_gambling.bean.GeneralRefactorBean;
import com.ralbero.esports_gambling.bean.ImageBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.MyApplication;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.qqapi.BaseUiListener;
import com.ralbero.esports_gambling.qqapi.LoginBaseUiListener;
import com.ralbero.esports_gambling.utils.Loader;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.ralbero.esports_gambling.utils.WXUtils;
import com.ralbero.esports_gambling.wbapi.SelfWbAuthListener;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yzs.imageshowpickerview.ImageShowPickerBean;
import com.yzs.imageshowpickerview.ImageShowPickerListener;
import com.yzs.imageshowpickerview.ImageShowPickerView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class PersonalInfoActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_change_password)
    RelativeLayout mRlPassword;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.iv_head_portrait_frame)
    ImageView mIvHeadPortraitFrame;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_nickName2)
    TextView mTv_nickName2;
    @BindView(R.id.rl_name_check)
    RelativeLayout mRlNameCheck;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_nickname)
    LinearLayout mLl_nickname;

    /**
     * A new Tencent instance is created on each QQ bind attempt in gotoBindQQ.
     */
    private Tencent mTencent;
    private Dialog mUnBindDialog;
    private Dialog mBindDialog;
    /**
     * Set only by goToBindWeiBo; onActivityResult passes the Weibo result on only while this is
     * non-null, so the handler must outlive the authorize call.
     */
    private SsoHandler mSsoHandler;

    /**
     * Local copy of the cached user. It is reloaded in initData, onResume and the broadcast
     * receiver, and replaced in requestAccount, which also takes the token from it.
     */
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Registered in initData and unregistered in onDestroy; the two calls must stay paired so the
     * local broadcast manager drops its reference when the screen goes away.
     */
    private ThreeBindBroadcastReceiver mThreeBindBroadcastReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle.setText("个人信息");
        // The receiver listens only for the "threePartLogin" action on the app-local broadcast
        // manager, so system-wide broadcasts never reach it.
        mThreeBindBroadcastReceiver = new ThreeBindBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("threePartLogin");
        LocalBroadcastManager.getInstance(this).registerReceiver(mThreeBindBroadcastReceiver, filter);
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        // A user counts as logged in only when both the cached bean and its token are non-null.
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null) {
            // Without user data or with an empty account name, nothing is filled in and only the
            // picker is prepared.
            if (mUserInfoRefactorBean.getData() == null || TextUtils.isEmpty(mUserInfoRefactorBean.getData().getAccount())) {
                initImagePicker();
                return;
            }
            // 设置用户名
            mTvUserName.setText(mUserInfoRefactorBean.getData().getAccount());
            // An empty phone also stops here, so the avatar and frame below are not loaded. For
            // example, a user with account "abc" and no phone sees the name but keeps the layout's
            // default avatar.
            if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getPhone())) {
                initImagePicker();
                return;
            }
            // 设置手机号
            mTvPhone.setText(mUserInfoRefactorBean.getData().getPhone());
            // 加载头像
            loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);
            // The frame view is hidden when the user has no frame URL and shown with the loaded
            // image otherwise.
            if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())) {
                mIvHeadPortraitFrame.setVisibility(View.GONE);
            } else {
                mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                loadImage(mUserInfoRefactorBean.getData().getIconFrame(), mIvHeadPortraitFrame);
            }
        } else {
            // Not logged in: the login screen opens and this activity finishes, but control still
            // falls through to initImagePicker below.
            toastShort("请先登录");
            context.startActivity(new Intent(context, LoginActivity.class));
            context.finish();
        }
        initImagePicker();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getToken() != null && mUserInfoRefactorBean.getData() != null) {
            mTv_nickName2.setText(mUserInfoRefactorBean.getData().getNickName());
        } else {
            mTvUserName.setText("登录/注册");
            mTvPhone.setText("");
            mIvHeadPortrait.setImageResource(R.mipmap.icon_head_portrait_defaul);
        }

    }

    @OnClick({R.id.iv_back, R.id.rl_change_password,
            R.id.rl_address, R.id.ll_nickname,
            R.id.rl_name_check
    })
    public void onClick(View view) {
        // Dispatches on the clicked view's id; each listed row opens its own screen, and back
        // finishes this one.
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.rl_change_password) {

            context.startActivity(new Intent(context, PasswordManagerActivity.class));
        } else if (vId == R.id.rl_address) {
                context.startActivity(new Intent(context, GoodsAddressNewActivity.class));
        } else if (vId == R.id.rl_name_check) {
            context.startActivity(new Intent(context, NameCheckBeforeActivity.class));
        } else if(vId == R.id.ll_nickname) {
            // Editing the nickname needs loaded user data; without it the login screen opens, and
            // this activity stays open, unlike the not-logged-in path in initData.
            if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getData() == null) {
                toastShort("请先登录");
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            Intent intent = new Intent(context, ModifyNickNameActivity.class);
            // The current nickname goes along under the "nickName" extra so the edit screen can
            // show it.
            intent.putExtra("nickName", mUserInfoRefactorBean.getData().getNickName());
            context.startActivity(intent);
        }
    }



    private void UnBindWX() {
        // Posts the JSON body {"type":"1"} to the third-party unbind endpoint. UnBindQQ and
        // UnBindWeiBo do the same with "2" and "3" and differ only in their success text.
        Map<String, String> paramsRun = new HashMap<>();
        paramsRun.put("type", "1");
        OkHttpUtils.postString().url(AppConfig.URL_HOST_REFACTOR + "/djweixinuser/unbind/thirdparty").content(new Gson().toJson(paramsRun)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures only log and toast the exception text; the cached user is left
                // as it is.
                XLog.d("error === " + e.toString());
                toastShort(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                // This endpoint answers with a numeric code, read through GeneralBean, unlike the
                // avatar and user endpoints that use a string errCode.
                GeneralBean programList = new Gson().fromJson(response, GeneralBean.class);
                if (programList == null) return;
                // Code 0 means success, and requestAccount then refreshes the cached user. Code
                // 401 clears the cache and returns to login with FLAG_ACTIVITY_CLEAR_TOP. Any
                // other code only shows the server message.
                if (programList.getCode() == 0) {
                    // 成功
                    toastShort("微信解绑成功");
                    requestAccount();
                } else {
                    toastShort(programList.getMsg());
                    if (programList.getCode() == 401) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    private void UnBindQQ() {
        // Same request and response handling as UnBindWX with type "2".
        Map<String, String> paramsRun = new HashMap<>();
        paramsRun.put("type", "2");
        OkHttpUtils.postString().url(AppConfig.URL_HOST_REFACTOR + "/djweixinuser/unbind/thirdparty").content(new Gson().toJson(paramsRun)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                toastShort(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                GeneralBean programList = new Gson().fromJson(response, GeneralBean.class);
                if (programList == null) return;
                if (programList.getCode() == 0) {
                    // 成功
                    toastShort("QQ解绑成功");
                    requestAccount();
                } else {
                    toastShort(programList.getMsg());
                    if (programList.getCode() == 401) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
    }

    private void UnBindWeiBo() {
        // Same request and response handling as UnBindWX with type "3".
        Map<String, String> paramsRun = new HashMap<>();
        paramsRun.put("type", "3");
        OkHttpUtils.postString().url(AppConfig.URL_HOST_REFACTOR + "/djweixinuser/unbind/thirdparty").content(new Gson().toJson(paramsRun)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                toastShort(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                GeneralBean programList = new Gson().fromJson(response, GeneralBean.class);
                if (programList == null) return;
                if (programList.getCode() == 0) {
                    // 成功
                    toastShort("微博解绑成功");
                    requestAccount();
                } else {
                    toastShort(programList.getMsg());
                    if (programList.getCode() == 401) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });
    }

    //新浪微博授权绑定
    private void goToBindWeiBo() {
        // The handler is stored in a field because onActivityResult must hand it the authorization
        // result.
        mSsoHandler = new SsoHandler(this);
        mSsoHandler.authorize(new SelfWbAuthListener(this));
    }

    //微信授权绑定
    private void gotoBindWX() {
        // The WeChat request is sent only when the client app is installed; otherwise the user
        // gets a long toast.
        if (!WXUtils.isWeChatAppInstalled(this)) {
            toastLong("您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The request asks for the "snsapi_userinfo" scope and carries a fixed state string
            // for the reply.
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            WXUtils.sendWXReq(req);
        }
    }

    private void gotoBindQQ() {
        // Logging out first clears any existing session, so the isSessionValid check below lets
        // login start whenever no session remains.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mTencent.logout(this); // 先退出QQ
        if (!mTencent.isSessionValid()) {
            //登录授权
            mTencent.login(this, "all", new LoginBaseUiListener(this));
        }

    }

    /**
     * Runs when a "threePartLogin" broadcast arrives: it reloads the cached user, so
     * requestAccount has the current token, and then refreshes the account from the server.
     */
    public class ThreeBindBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("hhshhs", "进");
            intent.getStringExtra("type");
            mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
            requestAccount();
        }
    }

    //  ================================ 头像相关 ================================
    private static final int REQUEST_CODE_CHOOSE = 233;
    /**
     * Replaced by a fresh empty list on each initImagePicker call, so every reset empties the
     * picker view.
     */
    private List<ImageBean> list;
    /**
     * Snapshot of the picker's entries taken just before compression in onActivityResult.
     */
    private List<ImageShowPickerBean> mDataList;
    /**
     * Holds one compressor result per picker entry; it is cleared before each upload attempt so
     * earlier results don't carry over.
     */
    private List<File> mFileList = new ArrayList<>();
    @BindView(R.id.it_picker_view)
    ImageShowPickerView pickerView;

    /**
     * Resets the picker to an empty list with the Loader image loader and animation. The add
     * callback opens Matisse. This runs from initData, after every successful account refresh and
     * after a failed compression, and each run also requests storage permissions again.
     */
    private void initImagePicker() {
        list = new ArrayList<>();
        Log.e("list", "======" + list.size());
        pickerView.setImageLoaderInterface(new Loader());
        pickerView.setNewData(list);
        pickerView.setShowAnim(true);
        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(final int currentPosition) {

                // Matisse's result comes back to onActivityResult under REQUEST_CODE_CHOOSE.
                // maxSelectable is currentPosition + 1: when the callback passes 0, only one file
                // can be chosen, which sends the result to the single-image upload branch.
                Matisse.from(PersonalInfoActivity.this.context)
                        .choose(MimeType.allOf())
                        .countable(true)
                        .maxSelectable(currentPosition + 1)
                        .gridExpectedSize(300)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);

            }

            @Override
            public void delOnClickListener(int currentPosition, int preViewPosition) {

            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> recyclerViewDataList, int clickPosition, int preViewPosition) {

            }
        });

        pickerView.show();
        permission();
    }

    /**
     * Shown when the permission request needs a rationale. Confirm resumes the request and cancel
     * abandons it; the double-click guard keeps a rapid second tap from acting twice.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {

            AlertDialog.newBuilder(context).setTitle("请求权限").setMessage("请求权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    dialog.cancel();
                    rationale.resume();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    dialog.cancel();
                    rationale.cancel();
                }
            }).show();

        }
    };

    private void permission() {
        // Asks for both external-storage read and write under request code 300; images are read
        // from storage and compressed copies are written back there.
        AndPermission.with(this).requestCode(300).permission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(PersonalInfoActivity.this).rationale(rationaleListener).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; without it the local broadcast manager would
        // keep this destroyed activity reachable.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mThreeBindBroadcastReceiver);
    }

    /**
     * Shrinks an image to at most 640x480 as a quality-75 JPEG written to the public storage
     * directory named by MyApplication.PicName. On IOException it prints the stack trace and
     * returns null, so callers can receive null.
     */
    private File compressorImage(File actualImage) {
        File compressedImage = null;
        try {
            compressedImage = new Compressor(this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(MyApplication.PicName).getAbsolutePath())
                    .compressToFile(actualImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressedImage;
    }

    /**
     * Turns a picker Uri into a file path. A missing scheme or a file scheme gives the Uri path,
     * and a content scheme gives the DATA column of the first row. Any other scheme, a null
     * cursor, an empty result or an absent column yields null.
     */
    public String getRealFilePath(Uri uri) {
        if (null == uri) return null;
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whenever one was returned, whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener(this));
        } else if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            // A single chosen image is shown in the picker and uploaded at once; a selection of
            // several is only added to the picker.
            if (mSelected.size() == 1) {
                ImageBean imageBeans = new ImageBean(getRealFilePath(mSelected.get(0)));
                // The image is added to the picker before the login check, so it stays visible
                // even when the upload is skipped.
                pickerView.addData(imageBeans);
                if (mUserInfoRefactorBean == null) {
                    toastShort("请先登录");
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                mDataList = pickerView.getDataList();
                if (mDataList != null && mDataList.size() > 0) {
                    // Any exception during compression or starting the upload resets the picker to
                    // empty and shows a generic image error.
                    try {
                        mFileList.clear();
                        // Every entry in the picker is compressed, but only the last compressed
                        // file, the one just picked, is uploaded.
                        for (ImageShowPickerBean bean : mDataList) {
                            String imageShowPickerUrl = bean.getImageShowPickerUrl();
                            File actualImage = new File(imageShowPickerUrl);
                            File compressedImage = compressorImage(actualImage);
                            XLog.d("compressorImage === " + compressedImage);
                            mFileList.add(compressedImage);
                        }

                        if (mFileList != null && mFileList.size() > 0) {
                            // The last file corresponds to the image just added by addData,
                            // because the picker list is compressed in order.
                            uploadPhotoAsAvatar(mFileList.get(mFileList.size() - 1));
                        } else {
                            toastShort("图片压缩失败");
                        }

                    } catch (Exception e) {
                        initImagePicker();
                        Toast.makeText(getApplicationContext(), "图片有误", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            } else {
                // Several Uris are converted one by one and added together; no upload happens on
                // this path.
                List<ImageBean> mst = new ArrayList<>();
                for (Uri uri : mSelected) {
                    ImageBean imageBeans = new ImageBean(getRealFilePath(uri));
                    mst.add(imageBeans);
                }
                pickerView.addData(mst);
            }
        } else if (mSsoHandler != null) {
            // The Weibo handler receives the result only for request code 32973 with RESULT_OK.
            if (32973 == requestCode && resultCode == RESULT_OK) {
                mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }

    }

    /**
     * 发送我的头像到服务器
     */
    private void uploadPhotoAsAvatar(final File mFile) {
        // Sends the compressed file as a multipart part named "file" with the filename ".jpg".
        OkHttpUtils.post().url(AppConfig.URL_HOST_REFACTOR + "/user/changeAvatar")
                .addFile("file", ".jpg", mFile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                // The compressed copy is deleted on failure so the temporary files don't pile up
                // in the public directory.
                if (mFile.exists()) mFile.delete();
                toastShort(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                GeneralRefactorBean generralBean = new Gson().fromJson(response, GeneralRefactorBean.class);
                if (generralBean == null) return;
                // Once the response parses, the temporary file is deleted whatever the outcome.
                if (mFile.exists()) mFile.delete();
                String errCode = generralBean.getErrCode();
                // An empty errCode ends handling silently. "0" refreshes the account so the new
                // avatar shows. An errCode containing "auth" clears the cache and sends the user
                // to login. Anything else reports a failed upload.
                if (TextUtils.isEmpty(errCode)) return;
                if ("0".equals(errCode)) {
                    toastShort("头像上传成功");
                    requestAccount();
                } else if (errCode.contains("auth")) {
                    toastShort(generralBean.getMessage());
                    SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    toastShort("头像上传失败");
                }

            }
        });
    }

    private void requestAccount() {
        // Fetches the current user and, on errCode "0", rebuilds the cache and the header views
        // from the response.
        OkHttpUtils.get().url(AppConfig.URL_HOST_REFACTOR + "/user/getUser")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                toastShort("网络异常，账户余额查询失败");
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                UserInfoRefactorBean mAccountBean = new Gson().fromJson(response, UserInfoRefactorBean.class);
                if (mAccountBean == null) return;
                if ("0".equals(mAccountBean.getErrCode())) {
                    SharedInfoRefactor sharedInfo = SharedInfoRefactor.getInstance();
                    // The response's token is overwritten with the one from the current bean, so
                    // it must be non-null here; the broadcast receiver reloads the bean before
                    // calling this for that reason.
                    mAccountBean.setToken(mUserInfoRefactorBean.getToken());
                    sharedInfo.setUserInfoRefactorBean(null);
                    sharedInfo.setUserInfoRefactorBean(mAccountBean);
                    mUserInfoRefactorBean = mAccountBean;
                    loadRoundImage(mUserInfoRefactorBean.getData().getAvatar(), mIvHeadPortrait);
                    if (TextUtils.isEmpty(mUserInfoRefactorBean.getData().getIconFrame())) {
                        mIvHeadPortraitFrame.setVisibility(View.GONE);
                    } else {
                        mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
                        loadImage(mUserInfoRefactorBean.getData().getIconFrame(), mIvHeadPortraitFrame);
                    }
                    // Resetting the picker clears the image just uploaded and requests storage
                    // permissions again.
                    initImagePicker();

                } else {
                    toastShort(mAccountBean.getMessage());
                    // Auth errors clear the cache and open login, but unlike the upload path this
                    // activity is not finished.
                    if (mAccountBean.getErrCode() != null && mAccountBean.getErrCode().contains("auth")) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean( null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 图片圆形显示
     */
    private void loadRoundImage(String url, final ImageView imageView) {
        // Network callbacks can arrive after the activity is gone, so loading stops when it is
        // destroyed.
        if (context == null || context.isDestroyed()) return;
        // The image is decoded as a bitmap and center-cropped. The default avatar covers both the
        // loading state and errors, including a null or empty URL.
        Glide.with(context).load(url)
                .asBitmap()
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap is wrapped in a circular drawable instead of being set
                        // directly, which gives the round avatar.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * GLide加载图片
     */
    private void loadImage(String url, ImageView imageView) {
        // Same destroyed-activity guard as loadRoundImage; the frame is shown as-is, without
        // cropping or rounding.
        if (context == null || context.isDestroyed()) return;
        Glide.with(context).load(url)
                .placeholder(R.mipmap.icon_head_portrait_defaul)
                .error(R.mipmap.icon_head_portrait_defaul)
                .into(imageView);
    }

}
