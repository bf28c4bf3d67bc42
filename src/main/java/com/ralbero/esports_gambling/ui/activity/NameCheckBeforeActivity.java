/*
 * Runs a real-name check screen that collects a name, an ID card number, and a front and a back ID
 * card photo, then submits them for identity verification. Each photo comes from the camera,
 * written to a file shared through a FileProvider, or from the gallery. onActivityResult
 * compresses the chosen image to a JPEG and uploads it, and the returned URL is stored in
 * frontImgUrl or backImgURL. The static fields REQUEST_CAMERA and IMAGE_REQUEST_CODE serve both as
 * request codes and as markers of which side the result belongs to, so they are set before each
 * launch. Submitting needs both URLs; on success the user profile is fetched again and stored in
 * SharedInfo before the screen closes.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.bean.IdentityBean;
import com.ralbero.esports_gambling.bean.ImageBean;
import com.ralbero.esports_gambling.bean.UpLoadingImagesBean;
import com.ralbero.esports_gambling.bean.UserInfoBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.MyApplication;
import com.ralbero.esports_gambling.custom.SharedInfo;
import com.ralbero.esports_gambling.customview.ButtomDialogView;
import com.ralbero.esports_gambling.utils.Loader;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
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

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

//实名前调用
public class NameCheckBeforeActivity extends XActivity{

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEt_name;
    @BindView(R.id.et_idcard)
    EditText mEt_idcard;
    /**
     * Preview targets; the upload callbacks and state restore load the returned front or back
     * image URL into these with Glide.
     */
    @BindView(R.id.iv_front_img)
    ImageView mIv_front_img;
    @BindView(R.id.iv_back_img)
    ImageView mIv_back_img;

    /**
     * Request codes that the front and back picker views pass to Matisse.forResult, respectively.
     */
    private static final int REQUEST_CODE_CHOOSE = 222;
    private static final int REQUEST_CODE_CHOOSE2 = 333;

    private List<ImageShowPickerBean> mDataList;
    private List<ImageShowPickerBean> mDataList2;

    @BindView(R.id.it_picker_view_front)
    ImageShowPickerView pickerViewfront;
    @BindView(R.id.it_picker_view_back)
    ImageShowPickerView pickerViewback;
    @BindView(R.id.ll_front)
    LinearLayout mLl_front;
    @BindView(R.id.fl_img_front)
    FrameLayout mFl_img_front;
    @BindView(R.id.fl_img_back)
    FrameLayout mFl_img_back;
    @BindView(R.id.tv_commit)
    TextView mTv_commit;
    @BindView(R.id.ll_back)
    LinearLayout mLl_back;

    /**
     * Backing lists handed to the front and back picker views as their initial, empty data.
     */
    private List<ImageBean> list1;
    private List<ImageBean> list2;
    /**
     * Set to 1 for the front side or 3 for the back side just before the camera launches. It is
     * the request code given to startActivityForResult, and onActivityResult compares it again to
     * choose the front or back upload. Being static, it keeps its last value across instances of
     * this activity.
     */
    private static int REQUEST_CAMERA; // 相机拍照
    /**
     * Set to 2 for the front side or 4 for the back side before the gallery opens; it has the same
     * dual role as REQUEST_CAMERA.
     */
    private static int IMAGE_REQUEST_CODE; // 相册选择
    /**
     * Destination of the current camera capture. useCamera creates it and onActivityResult reads
     * it; its path is saved in onSaveInstanceState so a recreated activity can still compress the
     * captured image.
     */
    private File file;
    private String paths;
    private List<File> mFileList = new ArrayList<>();
    private List<File> mFileList2 = new ArrayList<>();
    /**
     * Server URLs returned by the two uploads; postCheckIdentity refuses to submit while either is
     * empty, and both are saved across recreation.
     */
    private String frontImgUrl;//正面图片地址
    private String backImgURL;//反面图片地址
    /**
     * Snapshot of the stored user taken in initData. Its token authenticates the requests, and
     * requestAccount copies its token and expiry into the refreshed profile.
     */
    private UserInfoBean mUserInfoBean;


    /**
     * Sets the title and reads the stored user. When the activity is being recreated, it restores
     * both uploaded URLs and the camera file path. Each restored URL is reloaded into its preview
     * only when it is non-empty and the view is bound.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("实名认证");
        mUserInfoBean = SharedInfo.getInstance().getUserInfoBean();
        if (savedInstanceState != null){
            frontImgUrl = savedInstanceState.getString("front");
            backImgURL = savedInstanceState.getString("back");
            String cameraPath = savedInstanceState.getString("cameraFile");
            if (cameraPath != null) {
                file = new File(cameraPath);
            }
            if (!TextUtils.isEmpty(frontImgUrl) && mIv_front_img != null){
                loadImage(frontImgUrl,mIv_front_img);
            }
            if (!TextUtils.isEmpty(backImgURL) && mIv_back_img != null){
                loadImage(backImgURL,mIv_back_img);
            }
        }
    }

    /**
     * Gives the front picker view an empty list and the shared Loader. Its add button opens
     * Matisse for any MIME type and returns under REQUEST_CODE_CHOOSE. The delete and picture
     * callbacks do nothing. It then asks AndPermission for read and write storage, using request
     * code 300 and this activity as the callback target.
     */
    private void initImagePicker1() {
        list1 =new ArrayList();
        Log.e("list", "======"+list1.size());
        pickerViewfront.setImageLoaderInterface(new Loader());
        pickerViewfront.setNewData(list1);//重置所有状态
        pickerViewfront.setShowAnim(true);//开启动画效果
        pickerViewfront.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int surplusNum) {//添加按钮点击时间
                //可根据剩余可选数量surplusNum自己实现图片选择框架
                Matisse.from(NameCheckBeforeActivity.this.context)
                        .choose(MimeType.allOf())
                        .countable(true)
                        .maxSelectable(surplusNum+1)
                        .gridExpectedSize(300)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);

            }

            @Override
            public void delOnClickListener(int surplusNum, int position) {//删除按钮点击事件
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> displayList, int position,//图片按钮点击事件
                                           int currentIndex) {
            }
        });
        pickerViewfront.show();

        // The rationale dialog defined below is shown when the system indicates a rationale is
        // needed before asking again.
        AndPermission.with(this)
                .requestCode(300)
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(rationaleListener)
                .callback(this)
                .start();
    }

    /**
     * Mirrors initImagePicker1 for the back picker view, returning under REQUEST_CODE_CHOOSE2. It
     * asks for the same permissions with the same code 300, so the two permission results cannot
     * be told apart by code.
     */
    private void initImagePicker2() {
        list2 =new ArrayList();
        Log.e("list", "======"+list2.size());
        pickerViewback.setImageLoaderInterface(new Loader());
        pickerViewback.setNewData(list2);//重置所有状态
        pickerViewback.setShowAnim(true);//开启动画效果
        pickerViewback.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int surplusNum) {//添加按钮点击时间
                //可根据剩余可选数量surplusNum自己实现图片选择框架
                Matisse.from(NameCheckBeforeActivity.this.context)
                        .choose(MimeType.allOf())
                        .countable(true)
                        .maxSelectable(surplusNum+1)
                        .gridExpectedSize(300)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE2);
            }

            @Override
            public void delOnClickListener(int surplusNum, int position) {//删除按钮点击事件
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> displayList, int position,//图片按钮点击事件
                                           int currentIndex) {
            }
        });
        pickerViewback.show();
        AndPermission.with(this)
                .requestCode(300)
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale(rationaleListener)
                .callback(this)
                .start();
    }

    /**
     * Rationale支持，这里自定义对话框。
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        // Shows a confirm/cancel dialog: confirm resumes the pending permission request and cancel
        // abandons it. In both buttons, a tap for which NoDoubleClickUtils.isDoubleClick() returns
        // true is ignored and leaves the dialog open, so a rapid second tap cannot resume or
        // cancel twice.
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialog.newBuilder(NameCheckBeforeActivity.this.context)
                    .setTitle("请求权限")
                    .setMessage("请求权限")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            dialog.cancel();
                            rationale.resume(); // 如果觉得吼着用户不爽；可以取消执行，关闭界面。
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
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


    /**
     * Turns a Uri into a filesystem path. A null Uri gives null. A Uri with no scheme or the file
     * scheme returns its path. A content Uri is queried for the image DATA column and the first
     * row's value is returned. Any other scheme, an empty result, or a missing column gives null.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the column is absent, in which case data
                    // stays null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed only inside the null check, because a query can return no cursor.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Scales the image down to fit within 640 by 480, re-encodes it as JPEG at quality 75, and
     * writes it into the public external directory named by MyApplication.PicName. It returns null
     * on IOException, and both callers treat null as a failed upload and toast that message.
     */
    private File compressorImage(File file){

        try {
            return new Compressor(this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            MyApplication.PicName).getAbsolutePath())
                    .compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * Handles the camera and gallery results. The two blocks are separate ifs rather than else-if,
     * and each compares requestCode to the static marker field that launched it, so the marker's
     * current value decides both whether a branch runs and which side is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                Uri uriForFile = FileProvider.getUriForFile(this, "com.ralbero.esports_gambling", file);
                Log.e("TAG", "---------" + uriForFile);
                //压缩图片
                File compressorImage = compressorImage(file);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);
                // Chooses the upload by side: for example, "take photo" in the back dialog sets
                // REQUEST_CAMERA to 3, so the result returns with code 3 and goes to
                // upLoadingImages2.
                if (compressorImage == null) {
                    toastShort("图片上传失败");
                } else if (REQUEST_CAMERA == 1) {
                    upLoadingImages(compressorImage);

                } else if (REQUEST_CAMERA == 3) {
                    upLoadingImages2(compressorImage);

                }
            }

        }
        // Reads the picked image's path from the DATA column of the returned content Uri, then
        // compresses and uploads it. Any exception along the way, such as a null intent or cursor,
        // is caught and printed, and no toast is shown.
        if (requestCode == IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    String[] pro = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, pro, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(pro[0]);
                    paths = cursor.getString(columnIndex);
                    cursor.close();
                    // This local variable shadows the field, so the saved camera file is left
                    // untouched by a gallery pick.
                    File file = new File(paths);
                    File compressorImage = compressorImage(file);
                    if (compressorImage == null) {
                        toastShort("图片上传失败");
                    } else if (IMAGE_REQUEST_CODE == 2) {
                        upLoadingImages(compressorImage);
                    } else if (IMAGE_REQUEST_CODE == 4) {
                        upLoadingImages2(compressorImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传图片地址
     * @param file 文件
     */
    private void upLoadingImages(File file) {

        OkHttpUtils
                .post()
                .url(AppConfig.URL_HOST + "/file/upload_Identcard_front")
                .addFile("file", ".jpg",file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("上传图片测试",e + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UpLoadingImagesBean upLoadingImagesBean = new Gson().fromJson(response, UpLoadingImagesBean.class);
                        if(upLoadingImagesBean ==null)
                            return;
                        if (upLoadingImagesBean.getCode() == 0) {
                            //获取图片地址
                            frontImgUrl = upLoadingImagesBean.getUrl();
                            loadImage(frontImgUrl,mIv_front_img);
                            mLl_front.setVisibility(View.GONE);
                            //上传正面
                            XLog.d("url === " + frontImgUrl);
                            toastShort("正面身份证上传成功");
                        } else  {
                            toastShort("图片上传失败");
                        }
                    }
                });
    }

    /**
     * 上传图片地址
     * @param file 文件
     */
    private void upLoadingImages2(File file) {

        OkHttpUtils
                .post()
                .url(AppConfig.URL_HOST + "/file/upload_Identcard_back")
                .addFile("file", ".jpg",file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("上传图片测试",e + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UpLoadingImagesBean upLoadingImagesBean = new Gson().fromJson(response, UpLoadingImagesBean.class);
                        if(upLoadingImagesBean ==null)
                            return;
                        if (upLoadingImagesBean.getCode() == 0) {
                            //获取图片地址
                            backImgURL = upLoadingImagesBean.getUrl();
                            loadImage(backImgURL,mIv_back_img);
                            mLl_back.setVisibility(View.GONE);
                            //上传反面
                            XLog.d("url === " + backImgURL);
                            toastShort("反面身份证上传成功");
                        } else  {
                            toastShort("图片上传失败");
                        }
                    }
                });
    }
    //页面返回
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dispatches the bound clicks: back arrow, the front and back photo frames, submit, and the
     * privacy link.
     */
    @OnClick({R.id.iv_back, R.id.fl_img_front,R.id.tv_commit,R.id.fl_img_back,R.id.tv_yinsixieyi})
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.iv_back:
                finish();
                break;
            // Each tap inflates a new bottom dialog with cancel, take photo and choose photo.
            // Every option dismisses the dialog first. The photo options set the static side
            // marker before launching, because that value becomes the request code that
            // onActivityResult matches.
            case R.id.fl_img_front://前面
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null, false);
                Dialog dialogFront = new ButtomDialogView(this, dialogView, true, true);
                dialogFront.show();
                TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFront.dismiss();
                    }
                });
                TextView tvTakePhoto = (TextView) dialogView.findViewById(R.id.tv_take_photo);
                tvTakePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFront.dismiss();
                        // Set before applyWritePermission, because useCamera may run only later,
                        // after the permission answer, and it reads this value as its request
                        // code.
                        REQUEST_CAMERA = 1;
                        applyWritePermission();

                    }
                });
                TextView tvChoosePhoto = (TextView) dialogView.findViewById(R.id.tv_choose_photo );

                tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFront.dismiss();
                        IMAGE_REQUEST_CODE = 2;
                        getPhoto();
                    }
                });

                break;
            case R.id.fl_img_back://背面
                View dialogView2 = LayoutInflater.from(this).inflate(R.layout.dialog_bottom, null, false);
                Dialog dialogBack = new ButtomDialogView(this, dialogView2, true, true);
                dialogBack.show();
                TextView tvCancel2 = (TextView) dialogView2.findViewById(R.id.tv_cancel);
                tvCancel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBack.dismiss();
                    }
                });
                TextView tvTakePhot2 = (TextView) dialogView2.findViewById(R.id.tv_take_photo);
                tvTakePhot2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBack.dismiss();
                        REQUEST_CAMERA = 3;
                        applyWritePermission();

                    }
                });
                TextView tvChoosePhoto2 = (TextView) dialogView2.findViewById(R.id.tv_choose_photo );

                tvChoosePhoto2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBack.dismiss();
                        IMAGE_REQUEST_CODE = 4;
                        getPhoto();
                    }
                });
                break;
            case R.id.tv_commit:
                postCheckIdentity();
                break;
            // Opens the privacy policy in a web view activity with sharing turned off and empty
            // share extras.
            case R.id.tv_yinsixieyi:
                Intent intent = new Intent(context, WebViewJSCallBackNoCacheActivity.class);
                intent.putExtra("url", "http://download.app.example/privacy");
                intent.putExtra("title","隐私政策");
                intent.putExtra("share", false);
                intent.putExtra("shareUrl","");
                intent.putExtra("shareTitle","");
                intent.putExtra("shareContent","");
                intent.putExtra("shareLogoUrl","");
                context.startActivity(intent);
                break;
        }
    }

    /**
     * 请求网络身份验证
     */
    private void postCheckIdentity() {
        //姓名
        String name = mEt_name.getText().toString();
        if (TextUtils.isEmpty(name)){
            toastShort("姓名不能为空");
            return;
        }
        //身份证
        String idcard = mEt_idcard.getText().toString();
        if (TextUtils.isEmpty(idcard)){
            toastShort("身份证号码不能为空");
            return;
        }

        if (TextUtils.isEmpty(frontImgUrl)){
            toastShort("正面身份证必须上传");
            return;
        }

        if (TextUtils.isEmpty(backImgURL)){
            toastShort("反面身份证必须上传");
            return;
        }

        // 提交网络
        // 构建提交数据
        Map<String,String> map  = new HashMap<>();
        map.put("token",mUserInfoBean.getToken() == null ? "" : mUserInfoBean.getToken());
        map.put("name",name);
        map.put("idCard",idcard);
        map.put("front",frontImgUrl);
        map.put("back",backImgURL);

        OkHttpUtils.postString()
                .addHeader("token", mUserInfoBean.getToken() == null ? "" : mUserInfoBean.getToken())
                .url(AppConfig.URL_HOST + "/identification/verify_identity")
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === "+ e.toString());
                        toastShort("请求异常，请稍后重试");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        IdentityBean identifyBean = new Gson().fromJson(response, IdentityBean.class);
                        if(identifyBean ==null)
                            return;
                        // Code 0 triggers a profile refresh, which closes the screen. Any other
                        // code shows the server message, and 401 also clears the stored user,
                        // opens login and finishes this activity.
                        if (identifyBean.getCode() == 0) {
                                toastShort("实名认证成功");
                            requestAccount();
                        } else {
                            toastShort(identifyBean.getMsg());
                            if (401 == identifyBean.getCode()){
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(NameCheckBeforeActivity.this.context, LoginActivity.class);
                                NameCheckBeforeActivity.this.startActivity(intent);
                                NameCheckBeforeActivity.this.finish();
                            }

                        }
                    }
                });

    }

    /**
     * 加载图片
     */
    private void loadImage(String url,ImageView view) {
        if (context == null || context.isDestroyed()) {
            return;
        }
        Glide.with(context).load(url)
                        .placeholder(R.mipmap.icon_head_portrait_defaul)
                        .error(R.mipmap.icon_head_portrait_defaul)
                        .into(view);
    }


    /**
     * Saves both uploaded URLs and the camera file path, or null when no capture has started,
     * under the keys that initData reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("front", frontImgUrl);
        outState.putString("back", backImgURL);
        outState.putString("cameraFile", file == null ? null : file.getAbsolutePath());
        super.onSaveInstanceState(outState);
    }

    /**
     * 获取用户信息
     */
    private void requestAccount() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/user/getUser")
                .addHeader("token", mUserInfoBean == null ? "" : mUserInfoBean.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === "+ e.toString());
                        toastShort("网络异常，查询失败");
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        if(userInfoBean ==null)
                            return;
                        if (userInfoBean.getCode() == 0) {
                            SharedInfo sharedInfo = SharedInfo.getInstance();
                            userInfoBean.setToken(mUserInfoBean.getToken());
                            userInfoBean.setExpire(mUserInfoBean.getExpire());
                            sharedInfo.setUserInfoBean(userInfoBean);
                            finish();
                        } else  {
                            toastShort(userInfoBean.getMsg());
                            finish();
                            if (401 == userInfoBean.getCode()){
                                SharedInfo.getInstance().setUserInfoBean(null);
                                Intent intent = new Intent(NameCheckBeforeActivity.this.context, LoginActivity.class);
                                NameCheckBeforeActivity.this.startActivity(intent);
                            }

                        }
                    }
                });
    }

    /**
     * 申请权限
     */
    public void applyWritePermission() {
        String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permission = ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[0]);
            if (permission == PERMISSION_GRANTED) {
                useCamera();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            useCamera();
        }
    }

    /**
     * Creates a file named with the current time in milliseconds under the xiguasmrz folder of
     * external storage, creating the folder if needed. It passes the file to the camera as a
     * FileProvider content Uri with read access granted. The authority must match a declared
     * FileProvider, or getUriForFile throws.
     */
    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        file = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/xiguasmrz/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri uri = FileProvider.getUriForFile(this, "com.ralbero.esports_gambling", file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Opens the system image picker over external images, using the current IMAGE_REQUEST_CODE (2
     * or 4) so the result maps back to a side.
     */
    private void getPhoto() {
        Intent picture = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, IMAGE_REQUEST_CODE);
    }
    /**
     * Only code 1 with a granted first result opens the camera. A denial, an empty result array
     * from an interrupted request, or any other request code shows the storage permission toast
     * instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时结果数组为空
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED) {
            useCamera();
        } else {
            Toast.makeText(this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Supplies the layout that XActivity inflates for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_name_check_before;
    }
}
