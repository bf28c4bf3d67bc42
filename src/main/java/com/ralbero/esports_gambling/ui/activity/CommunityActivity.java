/*
 * Shows a paged list of community posts filtered by a game tag and a content tag, plus a scrolling
 * notice bar fed by a websocket. initData fetches the login info, builds the list whose adapter
 * reads mPostListShell, loads page 1 and the tag labels, and wires the notice-bar listener before
 * the connection object is created. requestData builds its URL from mPage, mUserId and the two tag
 * ids, then either replaces or extends mPostListShell. onResume connects the socket, starts a
 * repeating 30-second send, and applies deletions, likes and reply counts that the post detail
 * screen left in SharedPreferences. onPause disconnects and cancels every pending handler post.
 * Incoming socket messages queue in mStringList, and the bar plays them one at a time.
 */
package com.ralbero.esports_gambling.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroid.base.XActivity;
import cn.droidlover.xdroidbase.log.XLog;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralbero.esports_gambling.R;
import com.ralbero.esports_gambling.adapter.CommunityRecyclerViewAdapter;
import com.ralbero.esports_gambling.adapter.GameTypePickerRecyclerViewAdapter;
import com.ralbero.esports_gambling.bean.CommunityPostListBean;
import com.ralbero.esports_gambling.bean.GetLabelBean;
import com.ralbero.esports_gambling.bean.LongConnBean;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.customview.GrayColorEmptyView;
import com.ralbero.esports_gambling.customview.LoadingView;
import com.ralbero.esports_gambling.customview.MarqueeTextView;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.ralbero.esports_gambling.websocket.ServerConnection;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implementing ServerListener lets onResume pass this activity to connect(), so onNewMessage and
 * onStatusChange receive the connection's callbacks.
 */
public class CommunityActivity extends XActivity implements ServerConnection.ServerListener {

    public static final String TAG = CommunityActivity.class.getSimpleName(); // 获取类的名字
    /**
     * Holds only the latest page returned by the server. It is reassigned on each successful
     * response and copied into mPostListShell, so it never accumulates pages.
     */
    private List<CommunityPostListBean.ListBean> mPostList = new ArrayList<>();
    /**
     * The accumulated list the adapter was built over. It must be changed in place (clear, addAll,
     * remove) and never reassigned, or the adapter would keep showing the old list. Positions
     * written by the detail screen index into it.
     */
    private List<CommunityPostListBean.ListBean> mPostListShell = new ArrayList<>();
    private CommunityRecyclerViewAdapter mCommunityRecyclerViewAdapter;
    /**
     * One-based page index sent as page_index. Refresh, a new post and a filter change reset it to
     * 1; load-more increments it; a failed request steps it back while it is above 1.
     */
    private int mPage = 1;
    private CommunityPostListBean mCommunityPostListBean;
    /**
     * mUserId holds a ready query fragment such as "&userId=42", or "" when not logged in, and is
     * appended to the URL as is. mToken goes into the token header. mUserName is set only when
     * login info is present.
     */
    private String mUserId, mToken, mUserName;
    /**
     * Replaced every time a picker dialog builds its list.
     */
    private LinearLayoutManager mLinearLayoutManager;

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout mContentLayout;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_add_post)
    ImageView mIvAddPost;
    @BindView(R.id.ll_trumpet)
    LinearLayout mLlTrumpet;
    @BindView(R.id.mqtv_trumpet)
    MarqueeTextView mMqtvTrumpet;

    /**
     * A new Dialog is created each time a picker opens, so these fields always refer to the most
     * recently opened picker.
     */
    private Dialog mGameTypePickerDialog, mContentTypePickerDialog;
    @BindView(R.id.tv_game_type)
    TextView mTvGameType;
    @BindView(R.id.tv_content_type)
    TextView mTvContentType;
    @BindView(R.id.rl_game_type)
    RelativeLayout mRlGameType;
    @BindView(R.id.rl_content_type)
    RelativeLayout mRlContentType;

    /**
     * Matched in onActivityResult so that only a successful return from PostMessageActivity
     * reloads the list.
     */
    private static final int REQUEST_CODE_POST_MESSAGE = 1000;

    private UserInfoRefactorBean mUserInfoRefactorBean;

    private GameTypePickerRecyclerViewAdapter mGameTypePickerRecyclerViewAdapter;
    private GameTypePickerRecyclerViewAdapter mContentTypePickerRecyclerViewAdapter;

    private List<GetLabelBean.ListBean> mGameTypeList = new ArrayList<>();
    private List<GetLabelBean.ListBean> mContentTypeList = new ArrayList<>();

    /**
     * Both ids start as "all" and are sent as tag_game_oid and tag_comment_oid. A picker sets an
     * id to the chosen tag's oid, or to "" when the tag has no content. mGameTypeId is also sent
     * over the socket by changeConnectionParameter.
     */
    private String mGameTypeId = "all", mContentTypeId = "all", mGameType, mContentType;
    /**
     * Set when a picker changes a filter. The next successful non-empty response consumes it and
     * scrolls to position 0.
     */
    private boolean mBackToTop; // 回到顶部标记

    /**
     * A first-in, first-out queue. onNewMessage appends, the bar's finish listener takes index 0,
     * and it is cleared when the game filter changes.
     */
    private List<String> mStringList = new ArrayList<>(); // 通知字符串列表
    /**
     * Kept in a field so onNewMessage can call it directly to start playback when the bar is idle.
     */
    private MarqueeTextView.OnTextFinishListener mOnTrumpetFinish; // 播放下一条通知
    private ServerConnection mServerConnection; // websocket 长连接

    /**
     * Built when the activity is constructed, so posted runnables run on that thread's looper,
     * which is the main thread for an activity.
     */
    private Handler mHandler = new Handler();
    /**
     * Sends the fixed all-tag payload over the socket. It first runs one second after onResume and
     * then repeats every 30 seconds.
     */
    Runnable runnable = new Runnable()   //定义一个回调接口
    {
        @Override
        public void run()
        {
            mServerConnection.sendMessage("{\"tagOid\":\"all\"}");

            Log.d("TAG", "run === we are running!"); // 我们正在运行!

            // Reschedules itself. The loop ends only when onPause calls
            // removeCallbacksAndMessages(null).
            mHandler.postDelayed(this, 30 * 1000);//延时30秒
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.frag_community;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("社区");
        // Runs before requestData so the first URL carries the user id and the header carries the
        // token.
        getUserInfo();
        // Runs before requestData so the adapter exists before the response calls
        // notifyDataSetChanged on it.
        initRecyclerView(mContentLayout.getRecyclerView());
        requestData();
        getLabel();

        // Must run before any socket message arrives, because onNewMessage invokes
        // mOnTrumpetFinish directly.
        initMarqueeTextViewListener();

        // Only created here. onResume and onPause use it without a null check, so it must exist
        // before the first onResume.
        mServerConnection = new ServerConnection(AppConfig.LONG_CONNECTION_URL);
    }

    private void initMarqueeTextViewListener() {
        // Invoked by the bar when its text finishes scrolling, and by onNewMessage to start
        // playback. Each call shows the head of the queue or hides the bar when the queue is
        // empty.
        mMqtvTrumpet.setOnTextFinishListener(mOnTrumpetFinish = isFinish -> {
            if (isFinish) { // 如果当前文字滚动完毕

                // Stops scrolling before the text and width are swapped.
                mMqtvTrumpet.setScrollStatus(false);

                if (mStringList.size() >= 1) { // 如果剩余通知栏文字 >= 1

                    // The view is widened to fit the whole message. Example: screen 1080 px and
                    // text 1500 px gives lp.width 1500; text 600 px gives 1080, so short messages
                    // still span the screen.
                    int textWidth = (int) mMqtvTrumpet.getPaint().measureText(mStringList.get(0)); // 文字宽度

                    ViewGroup.LayoutParams lp = mMqtvTrumpet.getLayoutParams(); // lp 宽高值

                    int screenWidth = getResources().getDisplayMetrics().widthPixels; // 屏幕宽度

                    /* 设置宽度值（如果屏幕宽度 > 文字宽度，等于屏幕宽度；如果屏幕宽度 <= 文字宽度，等于文字宽度） */
                    lp.width = (screenWidth > textWidth) ? screenWidth : textWidth; // 文字宽度大于搭屏幕宽度则宽度设为文字宽度
                    mMqtvTrumpet.setLayoutParams(lp);
                    mMqtvTrumpet.setText(mStringList.get(0));
                    // Removed only after it is shown, so each message plays exactly once.
                    mStringList.remove(0);
                    mMqtvTrumpet.setScrollStatus(true);
                } else {
                    // With the queue empty the bar hides and its scroll status stays false, so the
                    // next onNewMessage restarts playback.
                    mLlTrumpet.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A published post reloads from page 1 so it appears in the list.
        if (requestCode == REQUEST_CODE_POST_MESSAGE && resultCode == RESULT_OK) {
            mPage = 1;
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Connects on each resume, paired with the disconnect in onPause.
        mServerConnection.connect(this);
        // The first resend of the tag happens one second after resume.
        mHandler.postDelayed(runnable, 1000);

        // Re-read because the user may have logged in or out on another screen since initData.
        getUserInfo();

        /* 以下回调为从帖子详情页删除当前帖子 */
        SharedPreferences txtFileSP = context.getSharedPreferences("DeletePost", MODE_PRIVATE);
        int position;
        // -1 means no deletion is pending. The detail screen writes the index of the post it
        // deleted.
        position = txtFileSP.getInt("position", -1);

        // The bounds check skips stale indexes. Example: with 5 posts, position 5 is ignored and
        // position 4 removes the last post.
        if (position != -1 && mPostListShell != null && mPostListShell.size() > position) { // 如果 position 不等于 -1，执行删除操作

            // An int argument selects List.remove(int index), so this removes by position, not by
            // object.
            mPostListShell.remove(position);

            if (mPostListShell.size() == 0) {
                mContentLayout.showEmpty();
            }

            SharedPreferences.Editor editor1 = txtFileSP.edit();

            // Reset to -1 so the same deletion is not applied again on the next resume.
            editor1.putInt("position", -1);

            editor1.apply(); // 尽量使用 apply()，速度快，没有返回值

            mCommunityRecyclerViewAdapter.notifyDataSetChanged();
        }

        /* 以下回调为从帖子详情页点赞当前帖子 */
        SharedPreferences likeFileSP = context.getSharedPreferences("LikePost", MODE_PRIVATE);

        int likePosition;
        int thumbUp;
        int thumbUpFlag;

        likePosition = likeFileSP.getInt("position", -1); // 要点赞的帖子位置
        thumbUp = likeFileSP.getInt("thumbUp", -1); // 点赞个数
        thumbUpFlag = likeFileSP.getInt("thumbUpFlag", -1); // 是否点过赞

        // Applies the like state the detail screen stored for the post at likePosition. It uses
        // the same -1 sentinel and the same bounds check as the deletion block.
        if (likePosition != -1 && mPostListShell != null && mPostListShell.size() > likePosition) {

            CommunityPostListBean.ListBean listBean = mPostListShell.get(likePosition);

            if (listBean == null) {
                // A null entry returns from onResume at once. The like keys keep their values, and
                // the reply block below does not run on this resume.
                return;
            }

            listBean.setThumbUp(thumbUp);
            listBean.setThumbUpFlag(thumbUpFlag);

            SharedPreferences.Editor editor2 = likeFileSP.edit();

            // All three keys go back to -1 so the like is applied only once.
            editor2.putInt("position", -1);
            editor2.putInt("thumbUp", -1);
            editor2.putInt("thumbUpFlag", -1);

            editor2.apply(); // 尽量使用 apply()，速度快，没有返回值

            mCommunityRecyclerViewAdapter.notifyDataSetChanged();
        }

        /* 以下回调为从帖子详情页对当前帖子评论 */
        SharedPreferences replyFileSP = context.getSharedPreferences("ReplyPost", MODE_PRIVATE);

        int replyPosition;
        int replyCount;

        replyPosition = replyFileSP.getInt("position", -1); // 要回复的帖子位置
        replyCount = replyFileSP.getInt("replyCount", -1); // 回复个数

        // Copies the reply count stored by the detail screen into the matching post.
        if (replyPosition != -1 && mPostListShell != null && mPostListShell.size() > replyPosition) {

            CommunityPostListBean.ListBean listBean = mPostListShell.get(replyPosition);

            if (listBean == null) {
                // Same early return as the like block: the reply keys stay set and nothing after
                // this point runs.
                return;
            }

            listBean.setReplyCount(replyCount);

            SharedPreferences.Editor editor2 = replyFileSP.edit();

            // Both keys go back to -1 so the count is not reapplied on the next resume.
            editor2.putInt("position", -1);
            editor2.putInt("replyCount", -1);

            editor2.apply(); // 尽量使用 apply()，速度快，没有返回值

            mCommunityRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mServerConnection.disconnect(); // 断开长连接
        // Passing null removes every pending callback and message, which stops the 30-second
        // resend loop until the next onResume posts it again.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads the stored login. If the bean, its data or its token is missing, the id fragment and
     * the token become "" and mUserName keeps its previous value.
     */
    private void getUserInfo() {
        mUserInfoRefactorBean = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();

        if (mUserInfoRefactorBean == null || mUserInfoRefactorBean.getData() == null ||
                mUserInfoRefactorBean.getToken() == null) {
            mUserId = "";
            mToken = "";
        } else {
            // Builds the whole query fragment. Example: user id 42 gives "&userId=42", which is
            // appended straight after page_size.
            mUserId = "&userId=" + mUserInfoRefactorBean.getData().getUserId();
            mToken = mUserInfoRefactorBean.getToken();
            mUserName = mUserInfoRefactorBean.getData().getAccount();
        }
    }

    private void requestData() {
        // Example URL for page 2 with user 42 and no filters:
        // /comment/record?page_index=2&page_size=10&userId=42&tag_game_oid=all&tag_comment_oid=all.
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/comment/record?page_index="
                        + mPage + "&page_size=10" + mUserId + "&tag_game_oid=" + mGameTypeId +
                        "&tag_comment_oid=" + mContentTypeId)
                .addHeader("token", mToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                        if (mPage > 1) {
                            // Stepping back means the next load-more retries the same page rather
                            // than skipping it.
                            mPage--; // 加载更多失败时回退页码
                        }
                        // The refresh spinner is stopped on error, since no response will arrive
                        // to end it.
                        SwipeRefreshLayout swipeRefreshLayout = mContentLayout.getSwipeRefreshLayout();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false); // 停止刷新动画（用于没网络时）
                        }
                    }

                    @Override
                    public void onResponse(String bean, int id) {
                        XLog.json(bean);
                        mCommunityPostListBean = new Gson().fromJson(bean, CommunityPostListBean.class);

                        // A null result from Gson ends the callback with no change to the list or
                        // the empty view.
                        if (mCommunityPostListBean == null) {
                            return;
                        }

                        if (mCommunityPostListBean.getCode() == 0) { //  0 代表请求成功
                            mPostList = mCommunityPostListBean.getList();
                            if (mPostList != null && mPostList.size() > 0) {

                                // Page 1 replaces the list; later pages append to it.
                                if (1 == mPage) {
                                    mPostListShell.clear();
                                }
                                mPostListShell.addAll(mPostList);
                                mContentLayout.getRecyclerView().setPage(mPage, mCommunityPostListBean.getPages()); // 设置当前页和总页数

                                /* 判断是否回到顶部 */
                                if (mBackToTop) {
                                    mBackToTop = false;
                                    mContentLayout.getRecyclerView().scrollToPosition(0);
                                }

                                mCommunityRecyclerViewAdapter.notifyDataSetChanged();

                            } else {
                                // An empty or missing list shows the empty view without changing
                                // mPostListShell.
                                mContentLayout.showEmpty();
                            }
                        } else if (-7004 == mCommunityPostListBean.getCode() || -7003 == mCommunityPostListBean.getCode()) {
                            // For codes -7004 and -7003 the list is cleared, the adapter is
                            // notified so no stale rows remain, and the empty view is shown.
                            mPostListShell.clear();
                            mCommunityRecyclerViewAdapter.notifyDataSetChanged();
                            mContentLayout.showEmpty();
                        } else {
                            toastShort(mCommunityPostListBean.getMsg());

                            // Code 401 clears the stored login and opens LoginActivity with
                            // FLAG_ACTIVITY_CLEAR_TOP. The server message has already been
                            // toasted.
                            if (mCommunityPostListBean.getCode() == 401) {
                                SharedInfoRefactor.getInstance().setUserInfoRefactorBean(null);

                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Loads every label once, without a token, and splits it by tagType into the game list (1) and
     * the content list (2). Other types are dropped. The picker adapters are later built over
     * these same lists.
     */
    private void getLabel() {
        OkHttpUtils
                .get()
                .url(AppConfig.URL_HOST + "/djtagarticle/list")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        XLog.d("error === " + e.toString());
                    }

                    @Override
                    public void onResponse(String bean, int id) {
                        XLog.json(bean);
                        GetLabelBean getLabelBean = new Gson().fromJson(bean, GetLabelBean.class);

                        if (getLabelBean == null) {
                            return;
                        }

                        if (getLabelBean.getCode() == 0) {
                            List<GetLabelBean.ListBean> list = getLabelBean.getList();
                            if (list != null && list.size() > 0) {

                                // The lists are cleared only on a non-empty success, so a failed
                                // or empty reply keeps the labels already loaded.
                                mGameTypeList.clear(); // 塞数据之前先 clear
                                mContentTypeList.clear(); // 塞数据之前先 clear

                                for (int i = 0; i < list.size(); i++) {
                                    int tagType = list.get(i).getTagType();

                                    if (1 == tagType) { // 标签类型（1=游戏，2=内容）
                                        mGameTypeList.add(list.get(i));
                                    } else if (2 == tagType) {
                                        mContentTypeList.add(list.get(i));
                                    }
                                }
                            }
                        } else {
                            toastShort(getLabelBean.getMsg());
                        }
                    }
                });
    }


    private void initRecyclerView(XRecyclerView xRecyclerView) {
        // Enables pull-to-refresh on the content layout's list, which initData passes in as
        // xRecyclerView.
        mContentLayout.getRecyclerView().setRefreshEnabled(true);
        // The adapter is made once, over mPostListShell, and reused on later calls.
        if (mCommunityRecyclerViewAdapter == null) {
            mCommunityRecyclerViewAdapter = new CommunityRecyclerViewAdapter(this, mPostListShell);
        }
        xRecyclerView
                .verticalLayoutManager(context)
                .setAdapter(mCommunityRecyclerViewAdapter);
        xRecyclerView.horizontalDivider(R.color.gray_d2deeb, R.dimen.divider_height);

        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1, which tells requestData to clear the
                // list on success.
                mPage = 1;
                requestData();
            }

            @Override
            public void onLoadMore(int page) {
                // The library's page argument is ignored; mPage is the only page counter, and
                // onError steps it back if this load fails.
                mPage++;
                requestData();
            }
        });
        xRecyclerView.useDefLoadMoreView();
        mContentLayout.loadingView(new LoadingView(context)); // 设置默认的加载视图
        mContentLayout.emptyView(new GrayColorEmptyView(context));         // 设置空视图
    }

    @OnClick({R.id.iv_back, R.id.iv_add_post, R.id.rl_game_type, R.id.rl_content_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回
                finish();
                break;
            case R.id.iv_add_post: // 添加新帖
                if (NoDoubleClickUtils.isDoubleClick()) { // 快速点击事件处理
                    return;
                }
                MobclickAgent.onEvent(context, "clickPost"); // 点击发帖次数
                // Only a null user bean counts as logged out here. A logged-out user is sent to
                // LoginActivity without expecting a result.
                if (mUserInfoRefactorBean == null) {
                    toastShort("请先登录");
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    // Started for a result so that onActivityResult can reload page 1 after a
                    // successful post.
                    startActivityForResult(new Intent(context, PostMessageActivity.class), REQUEST_CODE_POST_MESSAGE);
                }
                break;
            case R.id.rl_game_type: // 游戏类型
                showGameTypePickerDialog();
                break;
            case R.id.rl_content_type: // 内容类型
                showContentTypePickerDialog();
                break;
        }

    }

    /**
     * 游戏类型选择
     */
    private void showGameTypePickerDialog() {
        // The onCreate override runs when show() is first called, which is after this assignment,
        // so mGameTypePickerDialog inside it already refers to this dialog.
        mGameTypePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            public TextView mTvDialogTitle;
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                LayoutInflater inflater = LayoutInflater.from(context);

                View view = inflater.inflate(R.layout.dialog_white_bg_picker, null,
                        false);

                view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NoDoubleClickUtils.isDoubleClick()) { // 快速点击事件处理
                            return;
                        }

                        if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                            mGameTypePickerDialog.dismiss();
                        }
                    }
                });

                mTvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);

                mTvDialogTitle.setText("所属游戏");
                XRecyclerView xRecyclerViewPicker =
                        (XRecyclerView) view.findViewById(R.id.xrlv_picker);
                // The list is bound here, at open time, so labels that getLabel loaded since the
                // last open are shown.
                initGameTypeDialogRecyclerViewAdapter(xRecyclerViewPicker);

                setContentView(view);

                // The window is placed at the bottom and made full width, so the dialog appears as
                // a bottom sheet.
                Window dialogWindow = mGameTypePickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;// 新位置Y坐标
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                dialogWindow.setAttributes(lp);
            }
        };
        // The dialog was created on the line above, so this check always passes and the new dialog
        // is shown.
        if (mGameTypePickerDialog != null && !mGameTypePickerDialog.isShowing()) {
            mGameTypePickerDialog.show();
        }
    }

    /**
     * 内容类型选择
     */
    private void showContentTypePickerDialog() {
        // Same construction as the game picker, titled for content tags and bound to the content
        // list.
        mContentTypePickerDialog = new Dialog(context, R.style.ActionSheetDialogStyle) {
            public TextView mTvDialogTitle;
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                LayoutInflater inflater = LayoutInflater.from(context);

                View view = inflater.inflate(R.layout.dialog_white_bg_picker, null,
                        false);

                view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (NoDoubleClickUtils.isDoubleClick()) { // 快速点击事件处理
                            return;
                        }

                        if (mContentTypePickerDialog != null && mContentTypePickerDialog.isShowing()) {
                            mContentTypePickerDialog.dismiss();
                        }
                    }
                });

                mTvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);

                mTvDialogTitle.setText("所属内容");
                XRecyclerView xRecyclerViewPicker =
                        (XRecyclerView) view.findViewById(R.id.xrlv_picker);
                // Builds the list from mContentTypeList at the moment the dialog is created.
                initContentTypeDialogRecyclerViewAdapter(xRecyclerViewPicker);

                setContentView(view);

                Window dialogWindow = mContentTypePickerDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.y = 0;// 新位置Y坐标
                lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                dialogWindow.setAttributes(lp);
            }
        };
        if (mContentTypePickerDialog != null && !mContentTypePickerDialog.isShowing()) {
            mContentTypePickerDialog.show();
        }
    }

    /**
     * 游戏类型 RecyclerView 适配器
     */
    private void initGameTypeDialogRecyclerViewAdapter(XRecyclerView xRecyclerViewPicker) {

        // The adapter wraps mGameTypeList itself. If getLabel has not finished yet, the picker
        // opens empty.
        mLinearLayoutManager = new LinearLayoutManager(context);

        xRecyclerViewPicker.setLayoutManager(mLinearLayoutManager);

        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mGameTypeList != null) {

            mGameTypePickerRecyclerViewAdapter =
                    new GameTypePickerRecyclerViewAdapter(context, mGameTypeList);

            xRecyclerViewPicker.setAdapter(mGameTypePickerRecyclerViewAdapter);

            mGameTypePickerRecyclerViewAdapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int pos) {
                    if (mGameTypePickerDialog != null && mGameTypePickerDialog.isShowing()) {
                        mGameTypePickerDialog.dismiss();
                    }

                    // pos indexes the same list the adapter shows, so it selects the tapped tag.
                    GetLabelBean.ListBean listBean = mGameTypeList.get(pos); // 当前标签 bean

                    // A null bean or empty tag content sets both id and name to "". The request
                    // then sends an empty tag_game_oid, and the label on screen stays as it was.
                    if (listBean == null || TextUtils.isEmpty(listBean.getTagContent())) {
                        mGameTypeId = "";
                        mGameType = "";
                    } else {

                        mGameTypeId = listBean.getTagOid(); // 游戏 id 过滤
                        if (mGameTypeId == null) {
                            mGameTypeId = "";
                        }
                        mGameType = listBean.getTagContent(); // 游戏类型名
                        if (!TextUtils.isEmpty(mGameType)) { // 不为空则更新游戏类型显示
                            mTvGameType.setText(mGameType);
                        }
                    }
                    Log.d(TAG, "onItemClick: mGameTypeId === " + mGameTypeId + " /// mGameType === " + mGameType);
                    // A new game filter drops queued notices and sends the new tag id to the
                    // socket. The content picker does neither.
                    mStringList.clear();
                    changeConnectionParameter();

                    // The list reloads from page 1 and, once a non-empty response arrives, scrolls
                    // to the top.
                    mBackToTop = true; // 标记回到顶部
                    mPage = 1;
                    requestData();
                }

                @Override
                public void onItemLongClick(View view, int pos) {

                }
            });
        }
    }

    /**
     * 内容类型 RecyclerView 适配器
     */
    private void initContentTypeDialogRecyclerViewAdapter(XRecyclerView xRecyclerViewPicker) {

        // Mirrors the game picker handler over mContentTypeList, but the choice changes only the
        // HTTP filter and not the socket.
        mLinearLayoutManager = new LinearLayoutManager(context);

        xRecyclerViewPicker.setLayoutManager(mLinearLayoutManager);

        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        if (mContentTypeList != null) {

            mContentTypePickerRecyclerViewAdapter =
                    new GameTypePickerRecyclerViewAdapter(context, mContentTypeList);

            xRecyclerViewPicker.setAdapter(mContentTypePickerRecyclerViewAdapter);

            mContentTypePickerRecyclerViewAdapter.setOnItemClickLitener(new GameTypePickerRecyclerViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int pos) {
                    if (mContentTypePickerDialog != null && mContentTypePickerDialog.isShowing()) {
                        mContentTypePickerDialog.dismiss();
                    }

                    GetLabelBean.ListBean listBean = mContentTypeList.get(pos); // 当前标签 bean

                    // A null bean or empty content sets both fields to "". The request then sends
                    // an empty tag_comment_oid, and the label on screen is left unchanged.
                    if (listBean == null || TextUtils.isEmpty(listBean.getTagContent())) {
                        mContentTypeId = "";
                        mContentType = "";
                    } else {
                        mContentTypeId = listBean.getTagOid(); // 内容 id 过滤
                        if (mContentTypeId == null) {
                            mContentTypeId = "";
                        }
                        mContentType = listBean.getTagContent(); // 内容类型名
                        if (!TextUtils.isEmpty(mContentType)) { // 不为空则更新内容类型显示
                            mTvContentType.setText(mContentType);
                        }
                    }
                    Log.d(TAG, "onItemClick: mContentTypeId === " + mContentTypeId + " /// mContentType === " + mContentType);

                    // Marks a scroll back to the top and reloads from page 1 with the new content
                    // filter.
                    mBackToTop = true; // 标记回到顶部
                    mPage = 1;
                    requestData();
                }

                @Override
                public void onItemLongClick(View view, int pos) {

                }
            });

        }
    }

    private void changeConnectionParameter() {
        // The id is concatenated into the JSON text as is. Example: "all" gives {"tagOid":"all"},
        // the same payload the periodic runnable sends.
        mServerConnection.sendMessage("{\"tagOid\":\"" + mGameTypeId + "\"}");
    }

    @Override
    public void onNewMessage(String message) {
        // Parses the message and queues its text. A parse exception, a null bean or empty text
        // drops the message without changing the queue.
        XLog.json(message);
        try {
            LongConnBean longConnBean = new Gson().fromJson(message, LongConnBean.class);
            if (longConnBean == null || TextUtils.isEmpty(longConnBean.getMesg())) {
                return;
            }
            mStringList.add(longConnBean.getMesg());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // An idle bar shows and plays the queue; a scrolling one takes the message when its text ends.
        if (!mMqtvTrumpet.isScrollStatus()) {
            mLlTrumpet.setVisibility(View.VISIBLE);
            mOnTrumpetFinish.onTextFinish(true);
        }
    }

    @Override
    public void onStatusChange(ServerConnection.ConnectionStatus status) {
        // Status changes are only logged; no reconnect or UI change follows from them.
        Log.d(TAG, "onStatusChange === " + status);
    }
}
