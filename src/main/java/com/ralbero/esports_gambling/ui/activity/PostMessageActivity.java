/*
 * Builds the screen for writing a community post: it loads tags from the server into a game list
 * and a content list, lets the user pick images and one tag of each kind, and on confirm
 * compresses the picked images, uploads them one by one, and publishes the post as JSON. The
 * upload chain shares mFileList, mUpLoadingCount and mImagesUrl across asynchronous callbacks, and
 * each finished upload starts the next until the count reaches zero and makeComments runs. The
 * confirm button's clickable flag is the only guard against repeat submits: it is cleared on tap
 * and set again on the failure and response paths. On success the created entity goes back to the
 * caller through setResult.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.GameTypePickerRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.CommunityPostListBean;
import com.ralbero.esports_gambling.bean.GetLabelBean;
import com.ralbero.esports_gambling.bean.ImageBean;
import com.ralbero.esports_gambling.bean.PostMessageBean;
import com.ralbero.esports_gambling.bean.UpLoadingImagesBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.MyApplication;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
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

/**
 * 发帖页面
 */
public class PostMessageActivity extends XActivity {
    /**
     * Log tag used by the tag picker item-click handlers.
     */
    public static final String TAG = "PostMessageActivity";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_post_title)
    EditText mEtTitle;
    @BindView(R.id.et_post_content)
    EditText mEtContent;
    @BindView(R.id.tv_remaining_words)
    TextView mTvRemainingWords;
    @BindView(R.id.tv_game_type)
    TextView mTvGameType;
    @BindView(R.id.rl_game_type)
    RelativeLayout mRlGameType;
    @BindView(R.id.tv_content_type)
    TextView mTvContentType;
    @BindView(R.id.rl_content_type)
    RelativeLayout mRlContentType;
    @BindView(R.id.it_picker_view)
    ImageShowPickerView pickerView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private List<ImageBean> list; //存放图片
    /**
     * Request code passed to Matisse and checked in onActivityResult, so only the image picker's
     * result is handled there.
     */
    private static final int REQUEST_CODE_CHOOSE = 233;
    //保存的圖片列表
    private List<File> mFileList = new ArrayList<>();
    private List<String> mImageList = new ArrayList<>();
    private PostMessageBean mPostMessageBean;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    /**
     * Number of compressed files still to upload, set to mFileList.size() before the first upload.
     * The next file's index is mFileList.size() - mUpLoadingCount.
     */
    private int mUpLoadingCount;
    /**
     * Comma-joined upload URLs sent as comment_url. It is reset to empty on every confirm tap, so
     * with no images the post carries an empty string.
     */
    private String mImagesUrl = "";
    /**
     * Snapshot of the picker's entries, taken when confirm is tapped.
     */
    private List<ImageShowPickerBean> mDataList;
    /**
     * Filled by getLabel with tags whose tagType is 1. The game tag dialog's adapter wraps this
     * same list, so the dialog shows whatever the list holds when it is opened.
     */
    private List<GetLabelBean.ListBean> mGameTypeList = new ArrayList<>();
    /**
     * Filled by getLabel with tags whose tagType is 2, and wrapped by the content tag dialog's
     * adapter in the same way.
     */
    private List<GetLabelBean.ListBean> mContentTypeList = new ArrayList<>();
    private String mGameType; //游戏类型
    /**
     * Sent as tag_game_oid. It stays "all" until a tag with non-empty text is picked, and falls
     * back to "all" if that tag has no id.
     */
    private String mGameTypeId = "all"; //游戏类型
    private String mContentType; //内容类型
    /**
     * Sent as tag_comment_oid, with the same "all" fallback rules as mGameTypeId.
     */
    private String mContentTypeId = "all"; //内容类型
    /**
     * Replaced by a new Dialog each time the game tag row is tapped.
     */
    private Dialog mGameTypePickerDialog;
    private Dialog mContentTypePickerDialog;
    private GameTypePickerRecyclerViewAdapter mGameTypePickerRecyclerViewAdapter;
    private GameTypePickerRecyclerViewAdapter mContentTypePickerRecyclerViewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_message;

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // User info is read once here, so the login check on confirm uses the state stored when
        // the screen was opened.
        mTvTitle.setText("发帖");
        //获取用户信息
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        //获取标签
        getLabel();
        //图片加载器
        initImagePicker();
        initListener();
    }

    private void getLabel() {
        // The GET is asynchronous, so both tag lists stay empty until the response arrives. A
        // picker opened before that shows no rows.
        OkHttpUtils.get().url(AppConfig.URL_HOST + "/djtagarticle/list").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                GetLabelBean getLabelBean = new Gson().fromJson(response, GetLabelBean.class);
                // Covers a body that Gson parses to null, such as an empty response.
                if (null == getLabelBean) {
                    return;
                }

                if (getLabelBean.getCode() == 0) {
                    List<GetLabelBean.ListBean> labelBeanList = getLabelBean.getList();
                    // The lists are cleared only when a non-empty tag list arrives, so an empty
                    // reply keeps the previous contents.
                    if (labelBeanList != null && labelBeanList.size() > 0) {
                        mGameTypeList.clear();
                        mContentTypeList.clear();
                        for (int i = 0; i < labelBeanList.size(); i++) {
                            // Only tagType 1 (game) and 2 (content) are kept. Any other type is
                            // dropped.
                            int tagType = labelBeanList.get(i).getTagType();
                            if (1 == tagType) { //游戏
                                mGameTypeList.add(labelBeanList.get(i));
                            } else if (2 == tagType) { //内容
                                mContentTypeList.add(labelBeanList.get(i));
                            }
                        }
                    }
                } else {
                    // A non-zero code shows the server's message and leaves the lists as they
                    // were.
                    toastShort(getLabelBean.getMsg());
                }
            }
        });
    }

    private void initListener() {
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts UTF-16 chars, so each Chinese character counts as one. Example:
                // pasting 35 characters cuts the text to the first 30, puts the cursor at the end
                // and shows "30/30". setText fires this watcher again with 30 chars, which only
                // refreshes the counter.
                int currentLength = s.toString().length();
                if (s.toString().length() > 30) {
                    mEtTitle.setText(s.toString().substring(0, 30));
                    mEtTitle.setSelection(30);
                    toastShort("您最多能输入30个字");
                    currentLength = 30;
                }

                mTvRemainingWords.setText(currentLength + "/30");
            }
        });
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start another compress-and-upload run
                // while the async chain is still going.
                mTvConfirm.setClickable(false);
                // With no stored user, the screen opens login and finishes. The button is not
                // re-enabled because the activity is closing.
                if (mUserInfoRefactorBean == null) {
                    toastShort("请先登录");
                    Intent intent  = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }

                mDataList = pickerView.getDataList(); //存放图片
                mImagesUrl = "";
                // With no picked images, the post is published straight away with an empty
                // comment_url.
                if (mDataList != null && mDataList.size() > 0) {
                    mFileList.clear();
                    mImagesUrl = "";
                    for (ImageShowPickerBean imageShowPickerBean : mDataList) {
                        String imageShowPickerUrl = imageShowPickerBean.getImageShowPickerUrl();
                        // Entries without a path are skipped and are not compressed or uploaded.
                        if (imageShowPickerUrl == null) {
                            continue;
                        }
                        /**
                         * 压缩图片
                         */
                        File croppedImageFile = compressorImage(new File(imageShowPickerUrl));
                        XLog.d("compressorImage === " + croppedImageFile);
                        // Compression returns null on IOException, and that image is then dropped
                        // without a message. If every image fails, the post goes out with text
                        // only.
                        if (croppedImageFile != null) {
                            mFileList.add(croppedImageFile);
                        }
                    }

                    if (mFileList != null && mFileList.size() > 0) {
                        // The count must be set before the first upload, because onResponse
                        // decrements it to choose the next file and to detect the end.
                        mUpLoadingCount = mFileList.size();
                        //上传图片
                        upLoadingImages(mFileList.get(0));
                    } else {
                        makeComments();
                    }
                } else {
                    makeComments();
                }
            }
        });
    }

    /**
     * Scales the image to fit within 640x480, re-encodes it as JPEG at quality 75 and writes the
     * copy under the public external directory named by MyApplication.PicName. It returns that new
     * file, or null if Compressor throws IOException. Writing there relies on the storage
     * permission requested in initImagePicker.
     */
    private File compressorImage(File imageFile) {

        File compressedImageFile = null;
        try {
            compressedImageFile = new Compressor(this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(MyApplication.PicName).getAbsolutePath())
                    .compressToFile(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return compressedImageFile;
    }

    /**
     * 获取图片文件的绝对路径
     *
     * @param uri URI
     * @return 文件路径，无法解析时为 null
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Data stays null when the query returns no cursor, no first row or no DATA column.
            // The cursor is closed whenever it is non-null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            // A single URI goes through the single-item addData, while several are collected into
            // one list and added together. A path that cannot be resolved is passed on as null.
            if (uris.size() == 1) {
                pickerView.addData(new ImageBean(getRealFilePath(uris.get(0))));
            } else {
                List<ImageBean> list = new ArrayList<>();
                for (Uri uri : uris) {
                    list.add(new ImageBean(getRealFilePath(uri)));
                }
                pickerView.addData(list);
            }

        }


    }


    /**
     * 上传图片
     */

    private void upLoadingImages(final File croppedImageFile) {
        // Sends one file as the multipart field "file" with filename ".jpg". Uploads run one at a
        // time: each successful response starts the next upload, so only one request is in flight.
        OkHttpUtils.post().url(AppConfig.URL + "/dj-api/file/upload_card")
                .addFile("file", ".jpg", croppedImageFile).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error every compressed file still on disk is deleted and the button
                // is re-enabled, with no toast. The exists check skips files already removed by
                // earlier responses.
                Log.e("上传图片测试", "" + e);
                for (File imageFile : mFileList) {
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                }
                mTvConfirm.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                XLog.json(response);
                UpLoadingImagesBean upLoadingImagesBean = new Gson().fromJson(response, UpLoadingImagesBean.class);

                // Each compressed copy is deleted as soon as its response arrives, whether or not
                // the upload succeeded.
                if (croppedImageFile.exists()) {
                    croppedImageFile.delete();
                }
                // A body Gson parses to null stops the chain, reports a failure and re-enables the
                // button.
                if (upLoadingImagesBean == null) {
                    mTvConfirm.setClickable(true);
                    toastShort("图片上传失败");
                    return;
                }
                if (upLoadingImagesBean.getCode() == 0) {
                    String url = upLoadingImagesBean.getUrl();
                    XLog.d( "url === " + url);
                    //图片地址
                    mImageList.add(url);
                    // Example with three files: the first success moves the count from 3 to 2,
                    // appends "u1," and uploads index 3-2=1. The second moves it to 1, appends
                    // "u2," and uploads index 2. The third moves it to 0, appends "u3" without a
                    // comma and publishes "u1,u2,u3".
                    mUpLoadingCount--;
                    if (mUpLoadingCount <= 0) {
                        mImagesUrl += url;
                        XLog.d( "mImagesUrl === " + mImagesUrl);
                        makeComments();
                    } else {
                        mImagesUrl += url + ",";
                        //上传图片
                        File imageFile = mFileList.get(mFileList.size() - mUpLoadingCount);
                        upLoadingImages(imageFile);
                    }
                } else {
                    // A non-zero code stops the chain here, so the remaining files are not
                    // uploaded and the post is not published.
                    mTvConfirm.setClickable(true);
                    toastShort("图片上传失败");
                }
            }
        });
    }


    /**
     * Checks the title and content, then publishes. Because it runs after all uploads finish, a
     * missing or short title is reported only after the images have been uploaded, and a retry
     * uploads them again.
     */
    private void makeComments() {
        String title = mEtTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            toastShort("标题不能为空");
            mTvConfirm.setClickable(true);
            return;
        }
        // Titles of one or two characters are rejected. The upper limit of 30 is enforced by the
        // title watcher.
        if (title.length() < 3) {
            toastShort("标题不能少于3个字");
            mTvConfirm.setClickable(true);
            return;
        }
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toastShort("内容不能为空");
            mTvConfirm.setClickable(true);
            return;
        }
        // JSON body keys for the publish endpoint. The tag ids default to "all", and comment_url
        // is empty when no image was uploaded.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        map.put("tag_game_oid", mGameTypeId);
        map.put("tag_comment_oid", mContentTypeId);
        map.put("comment_url", mImagesUrl);
        Gson gson = new Gson();
        OkHttpUtils.postString().url(AppConfig.URL_HOST + "/comment/publish")
                .content(gson.toJson(map)).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.d("error === " + e.toString());
                mTvConfirm.setClickable(true);
            }

            @Override
            public void onResponse(String response, int id) {
                // Re-enabled before parsing, so any reply, including a null parse, allows another
                // attempt.
                mTvConfirm.setClickable(true);
                XLog.json(response);
                mPostMessageBean = new Gson().fromJson(response, PostMessageBean.class);
                if (null == mPostMessageBean) {
                    return;
                }
                // On success the toast prefers the entity's own message over the top-level msg.
                // The entity is returned under "postMessageBean" even when it is null, and no
                // toast is shown in that case.
                if (mPostMessageBean.getCode() == 0) {
                    CommunityPostListBean.ListBean entity = mPostMessageBean.getEntity();
                    if (entity != null) {
                        String massage = entity.getMassage();
                        if (massage != null) {
                            toastShort(massage);
                        } else {
                            toastShort(mPostMessageBean.getMsg());
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("postMessageBean", entity);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    toastShort(mPostMessageBean.getMsg());
                    // A 401 clears the stored user, opens login with FLAG_ACTIVITY_CLEAR_TOP and
                    // closes this screen.
                    if (mPostMessageBean.getCode() == 401) {
                        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        context.finish();
                    }
                }
            }
        });
    }

    /**
     * AndPermission calls this when a rationale should be shown. Confirm resumes the pending
     * permission request and cancel aborts it, and NoDoubleClickUtils drops rapid repeat taps so
     * resume or cancel is not called twice.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            //提示用户是否允许权限
            AlertDialog.newBuilder(context)
                    .setTitle("请求权限")
                    .setMessage("请求权限")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            dialog.cancel();
                            rationale.resume();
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
     * Sets up the picker view with the Loader image loader and an empty list, with a listener that
     * opens Matisse when the add button is tapped. It then asks for external storage read and
     * write permission (request code 300), which the image paths and compression depend on;
     * results are delivered back to this activity.
     */
    private void initImagePicker() {
        list = new ArrayList<>();
        Log.e("list", "======" + list.size());
        pickerView.setImageLoaderInterface(new Loader());
        pickerView.setNewData(list);
        pickerView.setShowAnim(true);
        pickerView.setPickerListener(new ImageShowPickerListener() {
            @Override
            public void addOnClickListener(int maxSize) {
                // 添加图片按钮
                Matisse.from(context)
                        .choose(MimeType.ofImage())//只显示照片MimeType.ofImage()
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .maxSelectable(maxSize + 1)
                        .gridExpectedSize(300)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())//图片加载方式
                        .forResult(REQUEST_CODE_CHOOSE); //requestCode:返回码
            }

            // Tapping an existing image does nothing.
            @Override
            public void picOnClickListener(List<ImageShowPickerBean> datas, int position, int width) {
                //点击图片回调
            }

            // Deletion needs no extra work here, because the confirm handler reads the picker's
            // current data.
            @Override
            public void delOnClickListener(int position, int Isvalid) {
            }
        });
        // show() is called after the loader, data and listener are set, so the picker draws with
        // them in place.
        pickerView.show();
        AndPermission.with(this)
                .requestCode(300)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)//权限
                .rationale(rationaleListener)
                .callback(this)
                .start();
    }

    /**
     * Back closes the screen without a result. The two rows open the game and content tag dialogs.
     */
    @OnClick({R.id.iv_back, R.id.rl_content_type, R.id.rl_game_type})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_game_type:
                /**
                 * 选择游戏类型
                */
                showGameTypePickerDialog();

                break;
            case R.id.rl_content_type:
            /**
             * 选择内容类型
             */
            showContentTypePickerDialog();
                break;
        }
    }

    /**
     * Builds a new bottom-sheet dialog on every call. Its onCreate runs on the first show and
     * fills the list from mGameTypeList as it is at that moment.
     */
    private void showGameTypePickerDialog() {
        mGameTypePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;
            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_white_bg_picker, null, false);
                contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        // The cancel button closes this dialog without changing the current game
                        // tag.
                        if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                            mGameTypePickerDialog.dismiss();
                        }
                    }
                });
                mTvDialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("所属游戏");
                XRecyclerView xrecyclerView = (XRecyclerView) contentView.findViewById(R.id.xrlv_picker);
                initGameTypeDialogRecyclerViewAdapter(xrecyclerView);

                setContentView(contentView);
                // The field is already assigned when onCreate runs, because the dialog is created
                // only inside show(), after the assignment.
                Window dialogWindow = mGameTypePickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                //获得window窗口的属性
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Zero offset keeps the sheet at the bottom edge, and MATCH_PARENT stretches it
                // across the screen width.
                lp.y = 0;//设置Dialog距离底部的距离
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                //将属性设置给窗口
                dialogWindow.setAttributes(lp);
            }
        };
        // A newly created dialog is never showing, so this always calls show().
        if (mGameTypePickerDialog != null && !mGameTypePickerDialog.isShowing()) {
            mGameTypePickerDialog.show();
        }
    }

    /**
     * Same construction as the game tag dialog, but it lists mContentTypeList under the title
     * "所属内容".
     */
    private void showContentTypePickerDialog() {
        mContentTypePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            LinearLayout layout;
            public TextView mTvDialogTitle;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_white_bg_picker, null, false);
                contentView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        if (mContentTypePickerDialog != null && mContentTypePickerDialog.isShowing()) {
                            mContentTypePickerDialog.dismiss();
                        }
                    }
                });
                mTvDialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
                mTvDialogTitle.setText("所属内容");
                XRecyclerView xrecyclerView = (XRecyclerView) contentView.findViewById(R.id.xrlv_picker);
                initContentTypeDialogRecyclerViewAdapter(xrecyclerView);

                setContentView(contentView);
                // Assigned before show(), as in the game tag dialog, so the window is available
                // here.
                Window dialogWindow = mContentTypePickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                //获得window窗口的属性
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;//设置Dialog距离底部的距离
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                //将属性设置给窗口
                dialogWindow.setAttributes(lp);
            }
        };
        // A newly created dialog is never showing, so this always calls show().
        if (mContentTypePickerDialog != null && !mContentTypePickerDialog.isShowing()) {
            mContentTypePickerDialog.show();
        }
    }

    /**
     * The adapter wraps the shared mGameTypeList rather than a copy. Tapping a row closes the
     * dialog and records that tag's id and text.
     */
    private void initGameTypeDialogRecyclerViewAdapter(XRecyclerView xRecyclerView) {
        LinearLayoutManager dialogLinearLayoutManger = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(dialogLinearLayoutManger);
        dialogLinearLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        if (mGameTypeList != null) {
            mGameTypePickerRecyclerViewAdapter = new GameTypePickerRecyclerViewAdapter(context, mGameTypeList);
            xRecyclerView.setAdapter(mGameTypePickerRecyclerViewAdapter);

            mGameTypePickerRecyclerViewAdapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                        mGameTypePickerDialog.dismiss();
                    }

                    // The click position indexes mGameTypeList directly, so the adapter rows must
                    // line up with the list.
                    GetLabelBean.ListBean selectedGameType = mGameTypeList.get(position);
                    // A tag with empty text resets the selection to "all" and clears the label,
                    // even if the tag has an id.
                    if (selectedGameType != null && !TextUtils.isEmpty(selectedGameType.getTagContent())) {
                        mGameTypeId = selectedGameType.getTagOid();
                        if (mGameTypeId == null) {
                            mGameTypeId = "all";
                        }
                        mGameType = selectedGameType.getTagContent();
                        mTvGameType.setText(mGameType);
                    } else {
                        mGameTypeId = "all";
                        mGameType = "";
                        mTvGameType.setText(mGameType);
                    }
                    Log.d(TAG, "onItemClick: mGameTypeId === " + mGameTypeId + " /// mGameType === " + mGameType);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }

    /**
     * Mirrors the game tag setup, but reads from and writes to the content tag list, id and label.
     */
    private void initContentTypeDialogRecyclerViewAdapter(XRecyclerView xRecyclerView) {
        LinearLayoutManager dialogLinearLayoutManger = new LinearLayoutManager(context);
        xRecyclerView.setLayoutManager(dialogLinearLayoutManger);
        dialogLinearLayoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        if (mContentTypeList != null) {
            mContentTypePickerRecyclerViewAdapter = new GameTypePickerRecyclerViewAdapter(context, mContentTypeList);
            xRecyclerView.setAdapter(mContentTypePickerRecyclerViewAdapter);

            mContentTypePickerRecyclerViewAdapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (mContentTypePickerDialog != null && mContentTypePickerDialog.isShowing()) {
                        mContentTypePickerDialog.dismiss();
                    }

                    // The click position indexes mContentTypeList directly.
                    GetLabelBean.ListBean selectedContentType = mContentTypeList.get(position);
                    // A tag with empty text resets the id to "all" and blanks the label. A tag
                    // with text but no id keeps the text and sends "all".
                    if (selectedContentType != null && !TextUtils.isEmpty(selectedContentType.getTagContent())) {
                        mContentTypeId = selectedContentType.getTagOid();
                        if (mContentTypeId == null) {
                            mContentTypeId = "all";
                        }
                        mContentType = selectedContentType.getTagContent();
                        mTvContentType.setText(mContentType);
                    } else {
                        mContentTypeId = "all";
                        mContentType = "";
                        mTvContentType.setText(mContentType);
                    }

                    Log.d(TAG, "onItemClick: mContentTypeId === " + mContentTypeId + " /// mContentType === " + mContentType);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        }
    }
}
