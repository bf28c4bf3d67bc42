/*
 * Shows one forum post with its paged list of replies and lets the signed-in user reply with
 * optional pictures, like or unlike the post, and delete it (their own) or report it (anyone
 * else's). initData reads the post and poster ids from the launching intent, builds the list with
 * its header view, and sets up the picture picker and input listeners. onResume reloads the stored
 * user and then fetches page 1. A reply with pictures first compresses them, uploads them one at a
 * time while joining the returned URLs with commas, and only then posts the text. Outcomes are
 * written to the "ReplyPost", "LikePost" and "DeletePost" preference files, keyed by the list
 * position the post was opened from.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.PostDetailsRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.BetBean;
import com.ralbero.esports_gambling.bean.ImageBean;
import com.ralbero.esports_gambling.bean.MakeCommentsBean;
import com.ralbero.esports_gambling.bean.PostDetailsBean;
import com.ralbero.esports_gambling.bean.UpLoadingImagesBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.MyApplication;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.dialog.GetDialog;
import com.ralbero.esports_gambling.utils.DensityUtil;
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

public class PostDetailsActivity extends XActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.it_picker_view)
    ImageShowPickerView pickerView;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.et_reply)
    EditText mEtReply;
    @BindView(R.id.rl_reply)
    RelativeLayout mRlReply;
    @BindView(R.id.tv_remaining_words)
    TextView mTvRemainingWords;
    @BindView(R.id.xrlv_post_comment)
    XRecyclerView mXrlvPostComment;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private PostDetailsRecyclerViewAdapter mPostDetailsRecyclerViewAdapter;
    private View mHeaderView;
    private TextView mTvPosterName;
    private TextView mTvCreateTime;
    private TextView mTvDeleteInform;
    private TextView mTvReplyTitle;
    private TextView mTvContent;
    private ImageView mIvImageOne;
    private ImageView mIvImageTwo;
    private ImageView mIvImageThree;
    /**
     * Holds the three header picture views; showHeadView fills it, and each index matches the same
     * index in the comma-separated picture URL string.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();
    private ImageView mIvLike;
    private TextView mTvLikeAmount;
    private TextView mTvReplyAmount;
    /**
     * One-based page number sent as page_index. It is reset to 1 on resume, on refresh and after a
     * reply, and is incremented on load-more.
     */
    private int mPage = 1;
    /**
     * Holds only the page most recently received; mReplyListShell below is the accumulated list.
     */
    private List<PostDetailsBean.DjCommentEntityBean.ReplyListBean> mReplyList = new ArrayList<>();
    /**
     * The adapter keeps this exact list instance, so it is cleared and appended in place and never
     * reassigned.
     */
    private List<PostDetailsBean.DjCommentEntityBean.ReplyListBean> mReplyListShell = new ArrayList<>();
    /**
     * The post's row position from the intent, or -1 if absent; it is stored with every saved
     * count so the saved value can be matched to a row.
     */
    private int mPosition;
    /**
     * Stays 0 until a signed-in user is loaded in onResume.
     */
    private long mUserId;
    /**
     * Both ids default to -1 when the intent lacks them, and both are sent with every request for
     * this post.
     */
    private long mPosterId;
    private long mCommentId;
    private PostDetailsBean.DjCommentEntityBean mCommentEntityBean;
    private List<ImageShowPickerBean> mDataList;
    private List<String> mImageList = new ArrayList<>();
    /**
     * Number of compressed files still waiting to upload; it is also used to compute the index of
     * the next file to send.
     */
    private int mUpLoadingCount;
    private List<File> mFileList = new ArrayList<>();
    /**
     * Comma-joined URLs of the uploaded pictures, sent as child_comment_url; it stays empty for a
     * text-only reply.
     */
    private String mImagesUrl = "";
    private RelativeLayout.LayoutParams mLayoutParams;
    private ImageView mIvHeadPortrait;
    private ImageView mIvHeadPortraitFrame;
    private PostDetailsBean mPostDetailsBean;
    /**
     * Label shown in the header and the status sent to the remove endpoint. onResume picks "3"
     * (delete) when the viewer is the poster and "4" (report) otherwise.
     */
    private String mDeleteInform;
    private String mDeleteInformStatus;
    private UserInfoRefactorBean mUserInfoRefactorBean;
    private Dialog mDeleteDialog;
    /**
     * Like count and like flag as currently displayed. The click handler changes the count before
     * its request, and the flag changes only when the request succeeds.
     */
    private int mThumbUp;
    private int mThumbUpFlag;
    private String mPosterName;
    private MakeCommentsBean mMakeCommentsBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_post_details;
    }


    /**
     * Order matters. The intent ids must be read before anything sends them, and initRecyclerView
     * must create the adapter and header views before the onResume request's response reaches
     * showHeadView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTitle.setText("帖子详情");

        getIntentData();

        initRecyclerView();

        initImagePicker();

        initListener();

    }


    /**
     * Wires three pieces of behaviour: the keyboard-dependent reply-box height, the 256-character
     * limit with its counter, and the send button.
     */
    private void initListener() {
        mRlReply.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //根布局高度与可见区域底部的差值大于200时认为软键盘已弹出
                        Rect r = new Rect();
                        mRlReply.getWindowVisibleDisplayFrame(r);
                        // For example, with a root height of 1920 px and a visible bottom of 1100
                        // px, dev is 820, so the box grows to 90 dp. With the keyboard hidden, dev
                        // is near 0 and the box returns to 30 dp.
                        int dev = mRlReply.getRootView().getHeight() - r
                                .bottom;
                        if (dev > 200) {
                            //软键盘弹起时增大输入框高度
                            changeEditTextHeight(90);
                        } else {
                            //软键盘收起时恢复输入框高度
                            changeEditTextHeight(30);
                        }
                    }
                });

        mEtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //实时获取当前输入的字数
                int currNum = s.toString().length();

                //超过256字时截断
                if (s.toString().length() > 256) {
                    // Calling setText here runs this watcher again with exactly 256 characters,
                    // which only updates the counter. Pasting 300 characters therefore keeps the
                    // first 256, puts the cursor at the end and shows 256/256.
                    mEtReply.setText(s.toString().substring(0, 256));
                    mEtReply.setSelection(256);
                    toastShort("您最多能输入256个字");
                    currNum = 256;
                }

                mTvRemainingWords.setText(currNum + "/256");
            }
        });

        // Order of checks: the double-tap guard, then a signed-in user, then either the upload
        // chain for picked pictures or a direct text reply.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //屏蔽点击事件
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (mUserInfoRefactorBean == null) {
                    toastShort("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // The URL string is cleared so that URLs from an earlier attempt cannot leak into
                // this reply.
                mDataList = pickerView.getDataList();
                mImagesUrl = "";

                if (mDataList != null && mDataList.size() > 0) {
                    //如果有图片话 单张发送
                    mFileList.clear();
                    mImagesUrl = "";
                    // 压缩多张
                    for (ImageShowPickerBean bean : mDataList) {
                        //压缩图片
                        File compressorImage = compressorImage(new File(bean.getImageShowPickerUrl()));
                        XLog.d("compressorImage === " + compressorImage);
                        if (compressorImage != null) {
                            mFileList.add(compressorImage);
                        }
                    }
                    // If every compression failed, the reply is posted as text only.
                    if (mFileList != null && mFileList.size() > 0) {
                        // The count is set to the total before the first upload; each successful
                        // response decrements it and picks the next file from it.
                        mUpLoadingCount = mFileList.size();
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
     * Takes a height in dp and converts it to pixels for the layout params of the reply box; an
     * unchanged height is left alone, so the layout pass it starts does not repeat forever.
     */
    private void changeEditTextHeight(float height) {
        mLayoutParams = (RelativeLayout.LayoutParams) mEtReply.getLayoutParams();
        int px = DensityUtil.dip2px(context, height);
        if (mLayoutParams.height == px) return;
        mLayoutParams.height = px;
        mEtReply.setLayoutParams(mLayoutParams);
    }

    /**
     * Request code passed to the picture chooser and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 233;

    /**
     * Writes a JPEG copy, limited to 640 by 480 at quality 75, into the public external directory
     * named by MyApplication.PicName. It returns null on IOException. The original file is left
     * untouched, and the copy is deleted after its upload.
     */
    private File compressorImage(File file) {
        try {
            File fileCompressor = new Compressor(PostDetailsActivity.this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            MyApplication.PicName).getAbsolutePath())
                    .compressToFile(file);
            return fileCompressor;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 初始化添加图片的控件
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
                //图片多选
                Matisse.from(PostDetailsActivity.this.context)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(maxSize + 1)
                        .gridExpectedSize(300)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
            }

            @Override
            public void delOnClickListener(int delData, int position) {
            }

            @Override
            public void picOnClickListener(List<ImageShowPickerBean> list, int position, int pos) {

            }
        });
        pickerView.show();

        // Read access is needed for the picked file paths, and write access for the compressed
        // copies in public storage. The results go to this activity's callback.
        AndPermission.with(this)
                .requestCode(300)
                .permission(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .rationale(rationaleListener)
                .callback(this)
                .start();
    }

    /**
     * Shown when the system asks for a rationale. The positive button resumes the pending
     * permission request and the negative one cancels it.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialog.newBuilder(PostDetailsActivity.this.context)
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
     * Turns a picker URI into a file path. A URI with no scheme or with the file scheme yields its
     * path part. A content URI is looked up through its MediaStore DATA column. Any other scheme,
     * a missing row or a missing column yields null.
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
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Backing list given to the picker; initImagePicker replaces it with a new one on each call.
     */
    private List<ImageBean> list;

    /**
     * Only a successful result for the chooser request is handled, so a cancelled pick changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.obtainResult(data);
            // A single URI goes in through the one-item addData, and any other count through the
            // list form. URIs that resolve to no path are dropped in both cases.
            if (uris.size() == 1) {
                String path = getRealFilePath(uris.get(0));
                if (path != null) {
                    pickerView.addData(new ImageBean(path));
                }
            } else {
                List<ImageBean> strings = new ArrayList<>();
                for (Uri u : uris) {
                    String path = getRealFilePath(u);
                    if (path != null) {
                        strings.add(new ImageBean(path));
                    }
                }
                pickerView.addData(strings);
            }
        }
    }

    /**
     * Posts one file as multipart field "file" with the name ".jpg". On success it calls itself
     * for the next file, so uploads run strictly one after another and makeComments runs only
     * after the last one.
     */
    private void upLoadingImages(final File file) {
        OkHttpUtils
                .post()
                .url(AppConfig.URL + "/dj-api/file/upload_card")
                .addFile("file", ".jpg", file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error deletes every compressed copy and ends the chain, so
                        // no reply is posted.
                        for (File fil : mFileList) {
                            if (fil.exists()) {
                                fil.delete();
                            }
                        }
                        Log.e("上传图片测试", e + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        UpLoadingImagesBean upLoadingImagesBean = new Gson().fromJson(response, UpLoadingImagesBean.class);

                        //删除上传的文件
                        if (file.exists()) {
                            file.delete();
                        }

                        if (upLoadingImagesBean == null) {
                            return;
                        }


                        if (upLoadingImagesBean.getCode() == 0) {
                            String url = upLoadingImagesBean.getUrl();
                            XLog.d("url === " + url);
                            mImageList.add(url);
                            mUpLoadingCount--;

                            // Worked example with three files. After the first upload the count is
                            // 2, so the file at index 3 - 2 = 1 goes next. After the second the
                            // count is 1, giving index 2. After the third the count is 0, so the
                            // URL is appended without a trailing comma, giving "u1,u2,u3", and the
                            // reply is posted.
                            if (mUpLoadingCount <= 0) {
                                //走评论逻辑, 把图片地址拼在一起
                                mImagesUrl = mImagesUrl + url;
                                XLog.d("mImagesUrl === " + mImagesUrl);
                                makeComments();
                            } else {
                                //继续上传图片
                                mImagesUrl = mImagesUrl + url + ",";
                                File file1 = mFileList.get(mFileList.size() - mUpLoadingCount);
                                upLoadingImages(file1);
                            }
                        } else {
                            // A non-zero code stops the chain, and the reply is not posted.
                            toastShort("图片上传失败");
                        }
                    }
                });
    }


    /**
     * Sends the reply to the post's author as JSON. An empty text is refused with a toast before
     * the reply request, though any picture uploads have already finished by then.
     */
    private void makeComments() {
        MobclickAgent.onEvent(context, "clickComment");

        String replyContent = mEtReply.getText().toString();

        if (TextUtils.isEmpty(replyContent)) {
            toastShort("评论不能为空");
            return;
        }


        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("comment_id", mCommentId);
        paramsMap.put("replyuser_id", mPosterId);
        paramsMap.put("content", replyContent);
        // Empty for a text-only reply; otherwise it holds the comma-joined upload URLs.
        paramsMap.put("child_comment_url", mImagesUrl);

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/comment/reply")
                .content(new Gson().toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        mMakeCommentsBean
                                = new Gson().fromJson(response, MakeCommentsBean.class);

                        if (mMakeCommentsBean == null) {
                            return;
                        }

                        // On success the input and the picker are cleared, and page 1 is reloaded
                        // so the new reply appears.
                        if (mMakeCommentsBean.getCode() == 0) {
                            toastShort(mMakeCommentsBean.getMsg());

                            mEtReply.setText("");

                            //清空图片选择控件数据
                            initImagePicker();

                            //刷新数据
                            mPage = 1;
                            requestData();


                        } else {
                            toastShort(mMakeCommentsBean.getMsg());
                            //登录失效
                            if (mMakeCommentsBean.getCode() == 401) {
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
     * Each missing extra falls back to -1.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPosition = intent.getIntExtra("position", -1);
            mPosterId = intent.getLongExtra("user_id", -1);
            mCommentId = intent.getLongExtra("comment_id", -1);
        }
    }

    /**
     * The user is read again on every resume, so returning from LoginActivity picks up the new
     * sign-in before the list is reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();

        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
            mUserId = mUserInfoRefactorBean.getData().getUserId();
        }

        // The viewer counts as the poster only when the ids match; a viewer who is not signed in
        // keeps mUserId at 0.
        if (mPosterId == mUserId) {
            mDeleteInform = "删除帖子";
            mDeleteInformStatus = "3";
        } else {
            mDeleteInform = "举报";
            mDeleteInformStatus = "4";
        }
        //初始化评论列表
        mPage = 1;
        requestData();
    }

    /**
     * Fetches the post and one page of 20 replies. userId is sent only for a signed-in viewer,
     * which is how the server can report this viewer's like flag.
     */
    public void requestData() {
        Map<String, Object> paramsMap = new HashMap<>();
        if (mUserInfoRefactorBean != null && mUserInfoRefactorBean.getData() != null) {
            paramsMap.put("userId", mUserInfoRefactorBean.getData().getUserId());
        }

        paramsMap.put("user_id", mPosterId);
        paramsMap.put("comment_id", mCommentId);
        paramsMap.put("page_index", mPage);
        paramsMap.put("page_size", "20");
        paramsMap.put("child_page_index", "0");
        paramsMap.put("child_page_size", "10");

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/comment/list")
                .content(new Gson().toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);

                        // The refresh indicator is stopped before parsing, so it ends even when
                        // the body cannot be used.
                        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                            mSwipeLayout.setRefreshing(false);
                        }

                        // Gson returns null for an empty body, which the following check turns
                        // into a silent return.
                        mPostDetailsBean
                                = new Gson().fromJson(response, PostDetailsBean.class);

                        if (mPostDetailsBean == null) {
                            return;
                        }

                        if (mPostDetailsBean.getCode() == 0) {
                            //主贴评论实体
                            mCommentEntityBean = mPostDetailsBean.getDjCommentEntity();

                            if (mCommentEntityBean == null) {
                                return;
                            }

                            //主贴头部刷新数据
                            showHeadView();

                            //评论条数
                            SharedPreferences sharedPreferences = getSharedPreferences("ReplyPost", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("position", mPosition);
                            edit.putInt("replyCount", mCommentEntityBean.getReplyCount());
                            edit.apply();

                            //评论列表
                            mReplyList = mCommentEntityBean.getReplyList();
                            if (mReplyList == null || mReplyList.size() < 0) {
                                return;
                            }

                            // Page 1 replaces the accumulated list and later pages are appended to
                            // it. The adapter sees the change through the shared list instance.
                            if (1 == mPage) {
                                mReplyListShell.clear();
                            }

                            mReplyListShell.addAll(mReplyList);
                            // Gives the list widget the current page and the total page count for
                            // its load-more state.
                            mXrlvPostComment.setPage(mPage, mCommentEntityBean.getPages());

                            if (mSwipeLayout.isRefreshing()) {
                                mSwipeLayout.setRefreshing(false);
                            }


                            //刷新数据
                            mPostDetailsRecyclerViewAdapter.notifyDataSetChanged();

                        } else {
                            toastShort(mPostDetailsBean.getMsg());
                            //登录失效
                            if (mPostDetailsBean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            } else if (mPostDetailsBean.getCode() == -7005) {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Fills the header from mCommentEntityBean after each successful load. The like and delete
     * listeners are set again each time, replacing the earlier ones, so they always read the
     * current fields.
     */
    private void showHeadView() {
        //用户名
        mPosterName = mCommentEntityBean.getUsername();
        mTvPosterName.setText(mPosterName);

        //头像
        loadRoundImage(mCommentEntityBean.getUserUrl(), mIvHeadPortrait);

        //头像框
        if (TextUtils.isEmpty(mCommentEntityBean.getIconFrame())) {
            mIvHeadPortraitFrame.setVisibility(View.GONE);
        } else {
            mIvHeadPortraitFrame.setVisibility(View.VISIBLE);
            loadImage(mCommentEntityBean.getIconFrame(), mIvHeadPortraitFrame);
        }

        //创建时间
        String createTime = mCommentEntityBean.getCreateTime();
        // Keeps characters 0 to 9 and 11 to 18 and puts a space at index 10. For example,
        // "YYYY-MM-DDThh:mm:ss.sss" becomes "YYYY-MM-DD hh:mm:ss". A value shorter than 19
        // characters leaves the earlier text in place.
        if (createTime.length() >= 19) {
            createTime = createTime.substring(0, 10) + " " + createTime.substring(11, 19);
            mTvCreateTime.setText("最近更新时间 " + createTime);
        }

        //删除或举报
        mTvDeleteInform.setText(mDeleteInform);

        //标题
        mTvReplyTitle.setText(mCommentEntityBean.getTitle());

        //内容
        mTvContent.setText(mCommentEntityBean.getContent());

        mThumbUp = mCommentEntityBean.getThumbUp();
        //点赞数量
        mTvLikeAmount.setText(mThumbUp + "");

        mThumbUpFlag = mCommentEntityBean.getThumbUpFlag();
        //是否点赞 1是点赞   0 没点赞
        mIvLike.setImageResource(1 == mThumbUpFlag ? R.mipmap.icon_like_choose1 : R.mipmap.icon_like);

        //回复数量
        mTvReplyAmount.setText("全部评论(" + mCommentEntityBean.getReplyCount() + ")");

        // The count is adjusted before the request but displayed only when the request succeeds.
        // For example, liked with 5 likes: a tap sets 4 and calls cancelLike, and success then
        // shows 4 with flag 0. A flag other than 0 or 1 does nothing.
        mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //屏蔽点击事件
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (mUserInfoRefactorBean == null) {
                    toastShort("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (1 == mThumbUpFlag) {
                    mThumbUp = mThumbUp - 1;
                    //取消点赞
                    cancelLike();
                } else if (mThumbUpFlag == 0) {
                    mThumbUp = mThumbUp + 1;
                    //点赞
                    giveALike();
                }
            }
        });

        // Requires a signed-in user. The confirm button dismisses the dialog before its own
        // double-tap check, then calls deleteInformPost with the status chosen in onResume.
        mTvDeleteInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //屏蔽点击事件
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (mUserInfoRefactorBean == null) {
                    toastShort("请先登录");
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                String deleteMessage;
                //"3"删除    "4"举报
                if ("3".equals(mDeleteInformStatus)) {
                    deleteMessage = "确定删除帖子吗?";
                } else {
                    deleteMessage = "确定举报帖子吗?";
                }

                mDeleteDialog = new GetDialog().getDeleteTieZiDialog(context, deleteMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                            mDeleteDialog.dismiss();
                        }
                        //屏蔽点击事件
                        if (NoDoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        //删除或举报
                        deleteInformPost();
                    }
                }, "");

                if (mDeleteDialog != null && !mDeleteDialog.isShowing()) {
                    mDeleteDialog.show();
                }
            }
        });

        // Each comma-separated URL is shown in the header picture view at the same index; an empty
        // string leaves every view untouched.
        String imageUrl = mCommentEntityBean.getCommentUrl();

        mImageViewList.add(mIvImageOne);
        mImageViewList.add(mIvImageTwo);
        mImageViewList.add(mIvImageThree);

        if (!TextUtils.isEmpty(imageUrl)) {
            String[] split = imageUrl.split(",");

            for (int ik = 0; ik < split.length; ik++) {
                mImageViewList.get(ik).setVisibility(View.VISIBLE);
                String s = split[ik];
                loadImage(mImageViewList.get(ik), s);
            }
        }

    }

    /**
     * Takes the view first and loads with no placeholder. Its overload below takes the URL first
     * and adds the default portrait as placeholder and error image.
     */
    private void loadImage(ImageView iv, String url) {
        // Loading is skipped once the activity is destroyed, because Glide refuses a destroyed
        // activity.
        if (context != null && !context.isDestroyed()) {
            //Glide加载图片
            Glide.with(context)
                    .load(url)
                    .into(iv);
        }
    }

    /**
     * Loads the picture as a bitmap, centre-cropped, and shows it through a circular
     * RoundedBitmapDrawable. The default portrait is shown while loading and on failure.
     */
    private void loadRoundImage(String url, final ImageView imageView) {
        if (context != null && !context.isDestroyed()) {
            //Glide加载圆形图片
            Glide.with(context).load(url).asBitmap().
                    placeholder(R.mipmap.icon_head_portrait_defaul).
                            error(R.mipmap.icon_head_portrait_defaul).
                            centerCrop().into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    imageView.setImageDrawable(circularBitmapDrawable);
                }
            });
        }
    }

    private void loadImage(String url, ImageView imageView) {
        if (context != null && !context.isDestroyed()) {
            Glide.with(context).load(url).
                    placeholder(R.mipmap.icon_head_portrait_defaul).
                            error(R.mipmap.icon_head_portrait_defaul).
                            into(imageView);
        }
    }


    /**
     * The same remove endpoint handles both actions; status "3" deletes the post and "4" reports
     * it.
     */
    private void deleteInformPost() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("user_id", mPosterId);
        paramsMap.put("comment_id", mCommentId);
        paramsMap.put("status", mDeleteInformStatus);

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/comment/remove")
                .content(new Gson().toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);
                        if (betBean.getCode() == 0) {
                            if ("4".equals(mDeleteInformStatus)) {
                                toastShort("举报成功");
                            } else {
                                //记录被删除帖子的位置
                                toastShort("删除成功");
                                SharedPreferences sharedPreferences = getSharedPreferences("DeletePost", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putInt("position", mPosition);
                                edit.apply();
                                // The deleted post's reply and like counts must not land on the post that takes its place.
                                getSharedPreferences("ReplyPost", Context.MODE_PRIVATE).edit().putInt("position", -1).apply();
                                getSharedPreferences("LikePost", Context.MODE_PRIVATE).edit().putInt("position", -1).apply();

                                finish();
                            }
                        } else {
                            toastShort(betBean.getMsg());
                            //登录失效
                            if (betBean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });


    }

    /**
     * mThumbUp was already decremented by the click handler. Success shows that value, clears the
     * flag, and saves position, count and flag in "LikePost".
     */
    private void cancelLike() {
        MobclickAgent.onEvent(this, "clickCancelThumbUp");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("commentId", mCommentId);

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/comment/cancel_thumb_up")
                .content(new Gson().toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);
                        if (betBean.getCode() == 0) {
                            //改变UI显示内容
                            mIvLike.setImageResource(R.mipmap.icon_like);
                            mTvLikeAmount.setText(mThumbUp + "");
                            mThumbUpFlag = 0;

                            //保存点赞状态
                            SharedPreferences sharedPreferences = getSharedPreferences("LikePost", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("position", mPosition);
                            edit.putInt("thumbUp", mThumbUp);
                            edit.putInt("thumbUpFlag", mThumbUpFlag);
                            edit.apply();
                        } else {
                            toastShort(betBean.getMsg());
                            if (betBean.getCode() == 401) {
                                //未登录
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }


    /**
     * Mirror of cancelLike. It also sends the poster's id and name, and success sets the flag to 1
     * and saves the new state in "LikePost".
     */
    private void giveALike() {
        MobclickAgent.onEvent(context, "clickThumbUp");
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("commentId", mCommentId);
        paramsMap.put("replyuserId", mPosterId);
        paramsMap.put("replyusername", mPosterName);

        OkHttpUtils
                .postString()
                .url(AppConfig.URL_HOST + "/comment/thumb_up")
                .content(new Gson().toJson(paramsMap))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        XLog.json(response);
                        BetBean betBean = new Gson().fromJson(response, BetBean.class);
                        if (betBean.getCode() == 0) {
                            //改变UI显示内容
                            mIvLike.setImageResource(R.mipmap.icon_like_choose1);
                            mTvLikeAmount.setText(mThumbUp + "");
                            mThumbUpFlag = 1;

                            //保存点赞状态
                            SharedPreferences sharedPreferences = getSharedPreferences("LikePost", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("position", mPosition);
                            edit.putInt("thumbUp", mThumbUp);
                            edit.putInt("thumbUpFlag", mThumbUpFlag);
                            edit.apply();
                        } else {
                            toastShort(betBean.getMsg());
                            // A 401 here opens login and closes the screen without clearing the
                            // stored user.
                            if (401 == betBean.getCode()) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }


    /**
     * Creates the adapter only once over mReplyListShell, connects pull-to-refresh and load-more
     * to requestData, and inflates the header whose views showHeadView fills.
     */
    private void initRecyclerView() {

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture is handed to the list's own refresh, which ends in the
                // listener below resetting to page 1.
                mXrlvPostComment.onRefresh();
            }
        });

        if (mPostDetailsRecyclerViewAdapter == null) {
            mPostDetailsRecyclerViewAdapter = new PostDetailsRecyclerViewAdapter(context, mReplyListShell);
        }

        //展示默认是列表样式ListView
        mXrlvPostComment.verticalLayoutManager(context).setAdapter(mPostDetailsRecyclerViewAdapter);

        //监听下拉刷新/加载更多操作
        mXrlvPostComment.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // The next page number comes from mPage rather than from the page argument.
                mPage++;
                requestData();
            }
        });

        //使用帮助类默认的加载更多的样式
        mXrlvPostComment.useDefLoadMoreView();
        // Inflated with a null parent because the list widget attaches it as its header in the
        // last step.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.listview_header_post_detail, null);
        mIvHeadPortrait = mHeaderView.findViewById(R.id.iv_head_portrait);
        mIvHeadPortraitFrame = mHeaderView.findViewById(R.id.iv_head_portrait_frame);
        mTvPosterName = mHeaderView.findViewById(R.id.tv_poster_name);
        mTvCreateTime = mHeaderView.findViewById(R.id.tv_create_time);
        mTvDeleteInform = mHeaderView.findViewById(R.id.tv_delete_inform);
        mTvReplyTitle = mHeaderView.findViewById(R.id.tv_title);
        mTvContent = mHeaderView.findViewById(R.id.tv_content);
        mIvImageOne = mHeaderView.findViewById(R.id.iv_image_one);
        mIvImageTwo = mHeaderView.findViewById(R.id.iv_image_two);
        mIvImageThree = mHeaderView.findViewById(R.id.iv_image_three);
        mIvLike = mHeaderView.findViewById(R.id.iv_like);
        mTvLikeAmount = mHeaderView.findViewById(R.id.tv_like_amount);
        mTvReplyAmount = mHeaderView.findViewById(R.id.tv_reply_amount);
        mXrlvPostComment.addHeaderView(mHeaderView);
    }


    /**
     * Closes the screen; the double-tap guard stops a rapid second tap from also reaching finish.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        //屏蔽点击事件
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        finish();
    }

}
