/*
 * Drives the app's account screens and its mine tab under Robolectric against a mock web server,
 * whose Store holds users, tokens and sent SMS codes. Each test builds a fresh AppHost in setUp
 * and closes it in tearDown. The helpers type into views of the current activity, tap, and then
 * poll with waitFor until a toast, screen or store change shows up, because network answers arrive
 * asynchronously. Assertions check what the UI shows, what the Store holds, and what the
 * SharedInfoRefactor singleton keeps as the logged-in user's bean and token. Requests to screens
 * outside the app, such as a picker or camera, are read from host.outside and answered through
 * host.answer.
 */
package com.ralbero.esports_gambling;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.*;
import com.ralbero.esports_gambling.ui.fragment.AccountNewFrag;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts and the mine tab, through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Rebuilt for every test, so screens, server and store state never carry over between tests.
     */
    AppHost host;
    /**
     * The server's Store, used directly. Tests write to it to seed state (balance, signed days,
     * cleared tokens) and read from it to check what the app's calls changed.
     */
    Store store;

    @Before
    public void setUp() throws Exception {
        // The host must exist before its server's store can be read on the next line.
        host = new AppHost();
        store = host.server.store;
        // Robolectric's spinner otherwise reports a selection at once with no item view; Android lays the item out first.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Storage access is granted before any screen starts, because the avatar and ID-image
        // tests write JPEG files and hand their paths or URIs to the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        // Cleared here so the spinner setting does not leak into other test classes that run in
        // the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        host.close();
    }

    // ---- helpers ----

    <T extends View> T find(int id) {
        // Looks only in the current activity. Views inside a fragment or a dialog need mine() or
        // the dialog's own findViewById. An id that the screen lacks gives null, and the cast to T
        // is unchecked.
        return host.current().findViewById(id);
    }

    /**
     * setText fires the field's text watchers as typing would; the register test relies on this
     * for the live user-name check.
     */
    void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    /** The latest toast's text, plain or in ToastUtil's own view. */
    static String toast() {
        // Returning an empty string when there is no toast lets callers compare with equals
        // without a null check. An unmatched wait then simply times out.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        // A toast without a custom view carries its text in the shadow.
        if (t.getView() == null) return String.valueOf(ShadowToast.getTextOfLatestToast());
        // With a custom view, the text is taken from the last child of its ViewGroup, which is
        // cast to TextView.
        ViewGroup g = (ViewGroup) t.getView();
        return String.valueOf(((TextView) g.getChildAt(g.getChildCount() - 1)).getText());
    }

    /** Taps, then waits for this toast. */
    void tapExpect(int id, String toast) {
        // Without this reset, an identical toast left over from an earlier tap would satisfy the
        // wait before this tap's answer came back.
        ShadowToast.reset();
        host.click(id);
        // On failure, the message names both the expected toast and the latest one actually seen.
        assertTrue("toast " + toast + " but " + toast(), host.waitFor(() -> toast.equals(toast()), 5000));
    }

    boolean on(Class<? extends Activity> c) {
        // Polls for up to five seconds because screens are started after asynchronous answers; it
        // returns false rather than throwing, so callers assert on it.
        return host.waitFor(() -> c.isInstance(host.current()), 5000);
    }

    /** A view of the mine tab (the main screen's other tabs reuse some ids). */
    View mine(int id) {
        // Casts the current activity to MainActivity, so this only works while the main screen is
        // in front. It returns the view from the first AccountNewFrag found.
        for (Fragment f : ((MainActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountNewFrag) return f.getView().findViewById(id);
        }
        throw new AssertionError("no mine tab");
    }

    void openMine() {
        host.click(R.id.ll_account);
        // Lets the tab switch and the fragment's first layout settle before callers look up its
        // views.
        host.run(300);
    }

    void logIn(String name, String password) {
        type(R.id.et_user_name, name);
        type(R.id.et_user_password, password);
        // Does not wait. Each caller waits for the screen or toast that it expects next.
        host.click(R.id.tv_login);
    }

    /** Logs the demo user in through the log-in screen and opens the mine tab. */
    void logInToMine() {
        // Starts from the log-in screen with the seeded demo credentials, so every test using this
        // begins with demo's token stored in SharedInfoRefactor.
        host.launch(LoginActivity.class);
        logIn("demo", "123456");
        assertTrue(on(MainActivity.class));
        openMine();
    }

    /** Taps a view and returns the screen it starts, without opening it. */
    Intent opened(View v) {
        // Idling past the app's double-click window and resetting NoDoubleClickUtils keeps the
        // guard from swallowing this tap after an earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        NoDoubleClickUtils.initLastClickTime();
        // Clicks the view directly instead of going through host.click, so the started intent
        // stays queued in the shadow and can be taken from there.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next recorded start from the shadow, which consumes it. It returns null when
        // the tap started nothing.
        ShadowActivity.IntentForResult i = shadowOf(host.current()).getNextStartedActivityForResult();
        return i == null ? null : i.intent;
    }

    String opens(View v) {
        Intent i = opened(v);
        // Keeps only the text after the last dot of the component's short class name, so
        // ".ui.activity.LoginActivity" becomes "LoginActivity". Implicit intents, which have no
        // component, give null.
        return i == null || i.getComponent() == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    Store.User demo() {
        // The seeded demo user, found by account name; byAccountOrMobile matches either the
        // account or the mobile number.
        return store.byAccountOrMobile("demo");
    }

    String sendCode(int button, String mobile) {
        host.click(button);
        // The code is read from the store's SMS record, not from any screen, so the wait is for
        // the server to have recorded a message for this number.
        assertTrue(host.waitFor(() -> store.lastSms(mobile) != null, 5000));
        // Gives the app time to handle the send answer (toast, countdown) before the caller types
        // and taps again.
        host.run(500);
        return store.lastSms(mobile).code;
    }

    static File jpeg(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream o = new FileOutputStream(f)) {
            // A blank 320×200 bitmap compressed as JPEG at quality 90 gives a real image file that
            // the upload code can read and send.
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /** Waits for the app to ask a screen outside it (picker, camera) for this action; the request, not yet answered. */
    Intent asked(String action) {
        // Takes the most recent outside request, which is not yet answered. The caller replies
        // with host.answer after preparing any file that the reply points to.
        assertTrue(host.waitFor(() -> !host.outside.isEmpty(), 3000));
        Intent request = host.outside.get(host.outside.size() - 1).intent;
        assertEquals(action, request.getAction());
        return request;
    }

    /** Keeps the bodies the app sends to this path. */
    List<String> watch(String path) {
        List<String> bodies = new ArrayList<>();
        // Keeps the current dispatcher so every request is still answered as before. Watching only
        // adds recording.
        Dispatcher real = host.server.server.getDispatcher();
        host.server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                // The body is cloned before it is read, so the real dispatcher still gets an
                // unread body. Requests are matched by path prefix, so query strings do not
                // matter.
                if (r.getPath().startsWith(path)) bodies.add(r.getBody().clone().readUtf8());
                return real.dispatch(r);
            }
        });
        // The list fills on the server's thread while the test runs, so callers poll it with
        // waitFor rather than reading it once.
        return bodies;
    }

    /** The system gallery: one picked image, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself. It must be set before the app
         * queries the provider.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Builds the cursor from the caller's projection and adds one row holding only the
            // path. With a single-column projection, that column gets the path.
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{path});
            return c;
        }

        public String getType(Uri u) {
            return "image/jpeg";
        }

        /**
         * The write operations do nothing; only query and getType are needed to resolve a picked
         * image.
         */
        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        public int delete(Uri u, String s, String[] a) {
            return 0;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    // ---- jobs ----

    @Test
    public void logInWithNameOrPhoneAndPassword() {
        // Starts logged out: the mine tab's avatar sends to the log-in screen instead of the
        // profile.
        host.launch(MainActivity.class);
        openMine();
        host.click(mine(R.id.iv_head));
        assertTrue(on(LoginActivity.class));
        EditText pwd = find(R.id.et_user_password);
        // The eye control toggles the password field between visible and masked input types. Two
        // taps return it to TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD.
        host.click(R.id.rl_eye_status);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        assertEquals(View.VISIBLE, find(R.id.iv_eye_open).getVisibility());
        host.click(R.id.rl_eye_status);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        logIn("demo", "654321");
        assertTrue(host.waitFor(() -> "用户名或密码错误".equals(toast()), 5000));
        // After a rejected log-in the button is enabled again, so a second attempt can follow
        // without reopening the screen.
        assertTrue(find(R.id.tv_login).isEnabled());
        // The same demo user logs in with its mobile number instead of the account name.
        logIn("13800000000", "123456");
        assertTrue(on(MainActivity.class));
        UserInfoRefactorBean u = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        assertEquals("demo", u.getData().getAccount());
        // The token kept by the app must map back to demo in the store, which shows that the
        // server's answer, not just the screen change, was stored.
        assertEquals(demo(), store.byToken(u.getToken()));
    }

    @Test
    public void registerWithCodeAndInvitation() {
        host.launch(LoginActivity.class);
        host.click(R.id.tv_register);
        assertTrue(on(RegisterActivity.class));
        EditText name = find(R.id.et_user_name);
        // Colours are resolved from the app's resources, so the name field's colour can be matched
        // against the taken and free states.
        int taken = host.current().getResources().getColor(R.color.colorAccent);
        int free = host.current().getResources().getColor(R.color.blue_green_39e8ff);
        type(R.id.et_user_name, "demo");
        // The name check runs while typing and is answered by the server; "demo" exists, so the
        // field turns to the taken colour.
        assertTrue(host.waitFor(() -> name.getCurrentTextColor() == taken, 5000));
        tapExpect(R.id.tv_register, "用户名已存在");
        type(R.id.et_user_name, "newbie1");
        assertTrue(host.waitFor(() -> name.getCurrentTextColor() == free, 5000));
        type(R.id.et_user_password, "abc123");
        type(R.id.et_user_phone, "13900000001");
        String code = sendCode(R.id.tv_send_verification_code, "13900000001");
        assertTrue(host.waitFor(() -> "验证码发送成功".equals(toast()), 5000));
        // After a successful send, the button shows a countdown whose text ends with the fixed
        // suffix.
        assertTrue(host.text(R.id.tv_send_verification_code).endsWith("s)后获取"));
        // The agreement links are inspected, not opened. Both go to the same web-view screen and
        // differ only by the title extra.
        Intent terms = opened(find(R.id.tv_wangluoxieyi));
        assertEquals(WebViewJSCallBackNoCacheActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("网络服务协议", terms.getStringExtra("title"));
        assertEquals("隐私政策", opened(find(R.id.tv_yinsi_zhengce)).getStringExtra("title"));
        type(R.id.et_verification_code, code);
        // "DEMO01" is taken as demo's invitation code, and the store links the new user to demo
        // through invitedBy.
        type(R.id.et_invitation_code, "DEMO01");
        host.click(R.id.tv_register);
        assertTrue(on(MainActivity.class));
        Store.User u = store.byAccountOrMobile("newbie1");
        assertEquals("13900000001", u.mobile);
        assertEquals(Long.valueOf(demo().id), u.invitedBy);
        assertEquals(u, store.byToken(SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken()));

        // Switches the session to demo to check that the invitation paid its reward: the spending
        // record shows a line of 50.00, and melonSeed in the store is 50.
        host.loginAs("demo");
        PayTest.spendingRecord(host);
        assertTrue(host.waitFor(() -> host.texts().contains("邀请注册\n") && host.texts().contains("50.00瓜子"), 5000));
        assertEquals(50, demo().melonSeed);
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() {
        host.launch(LoginActivity.class);
        host.click(R.id.tv_forget_password);
        assertTrue(on(FindPasswordActivity.class));
        type(R.id.et_user_phone, "13800000000");
        String code = sendCode(R.id.tv_send_verification_code, "13800000000");
        type(R.id.et_verification_code, code);
        type(R.id.et_user_password, "654321");
        type(R.id.et_user_password_again, "654321");
        tapExpect(R.id.tv_commit, "密码修改成功");
        assertTrue(on(LoginActivity.class));
        logIn("demo", "654321");
        assertTrue(on(MainActivity.class));
    }

    @Test
    public void changePasswordFromTheProfile() {
        logInToMine();
        host.click(mine(R.id.iv_head));
        assertTrue(on(PersonalInfoActivity.class));
        host.click(R.id.rl_change_password);
        assertTrue(on(PasswordManagerActivity.class));
        type(R.id.et_old_password, "123456");
        type(R.id.et_new_password, "112233");
        type(R.id.et_new_password_again, "112233");
        host.click(R.id.tv_commit);
        // A successful change logs the user out: the app goes to the log-in screen and the stored
        // bean is cleared, so the old password then fails and the new one works.
        assertTrue(on(LoginActivity.class));
        assertNull(SharedInfoRefactor.getInstance().getUserInfoRefactorBean());
        logIn("demo", "123456");
        assertTrue(host.waitFor(() -> "用户名或密码错误".equals(toast()), 5000));
        logIn("demo", "112233");
        assertTrue(on(MainActivity.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // as the start command runs
    public void profileShowsTheAccountAndChangesAvatarAndNickname() throws Exception {
        logInToMine();
        host.click(mine(R.id.iv_head));
        assertTrue(on(PersonalInfoActivity.class));
        // host.texts() joins the screen's texts with newlines, so this checks label and value
        // pairs in their order on screen.
        assertTrue(host.texts().contains("账号\ndemo\n手机号\n13800000000\n昵称\n演示玩家\n"));
        String before = demo().avatar;
        ViewGroup picker = find(R.id.it_picker_view);
        // The first child of the picker's first child is tapped to start choosing an avatar image.
        host.click(((ViewGroup) picker.getChildAt(0)).getChildAt(0));
        asked(Intent.ACTION_GET_CONTENT);
        // Answers the GET_CONTENT request with a file URI to a real JPEG, as a file picker would.
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("me.jpg"))));
        assertTrue(host.waitFor(() -> "头像上传成功".equals(toast()), 5000));
        assertFalse(before.equals(demo().avatar));
        // The store records the uploaded size; a positive count shows that image bytes reached the
        // server, not just a request.
        assertTrue((Integer) demo().extra.get("avatarBytes") > 0);
        // Polled because the app refreshes its stored user after the upload, so the cached avatar
        // catches up with the store's value.
        assertTrue(host.waitFor(() -> demo().avatar.equals(SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getData().getAvatar()), 5000));

        host.click(R.id.ll_nickname);
        assertTrue(on(ModifyNickNameActivity.class));
        assertEquals("演示玩家", host.text(R.id.et_nickName));
        type(R.id.et_nickName, "abc");
        // "abc" is three characters, below the lower bound named in the toast, so nothing is sent.
        tapExpect(R.id.btn_nickname, "昵称长度为4-16位");
        type(R.id.et_nickName, "新昵称_ab!");
        // The field drops the "!" as it is typed, so the text kept is the nickname without it.
        assertEquals("新昵称_ab", host.text(R.id.et_nickName));
        host.click(R.id.btn_nickname);
        assertTrue(on(PersonalInfoActivity.class));
        assertEquals("新昵称_ab", host.text(R.id.tv_nickName2));
        assertEquals("新昵称_ab", demo().nickname);
    }

    @Test
    public void gameAccountAndDeliveryInfoSavedAndLoaded() {
        logInToMine();
        host.click(mine(R.id.iv_head));
        host.click(R.id.rl_address);
        assertTrue(on(GoodsAddressNewActivity.class));
        Spinner area = find(R.id.sp_area);
        // The area spinner is filled from a server answer; five entries mean the list has arrived.
        assertTrue(host.waitFor(() -> area.getCount() == 5, 5000));
        type(R.id.et_name, "张三");
        type(R.id.et_phone_number, "13800000000");
        type(R.id.et_qq, "12345678");
        type(R.id.et_wechat, "wx_zs");
        type(R.id.et_steam, "steam_zs");
        // All other fields are valid at this point, so the only rejection left is the missing area
        // choice.
        tapExpect(R.id.tv_save, "请选择LOL区");
        area.setSelection(2);
        // Lets the real spinner selection report itself before saving; setUp's property makes this
        // happen after layout.
        host.run(300);
        tapExpect(R.id.tv_save, "地址保存成功");
        assertTrue(on(PersonalInfoActivity.class));
        // The store keeps the saved address as a JsonObject in the user's extra map, with the
        // spinner position under "lol".
        JsonObject saved = (JsonObject) demo().extra.get("address");
        assertEquals(2, saved.get("lol").getAsInt());
        assertEquals("wx_zs", saved.get("weChat").getAsString());

        host.click(R.id.rl_address);
        assertTrue(on(GoodsAddressNewActivity.class));
        // Reopening reloads from the server. The spinner returns to position 2 only after the
        // saved data has been applied.
        assertTrue(host.waitFor(() -> ((Spinner) find(R.id.sp_area)).getSelectedItemPosition() == 2, 5000));
        assertEquals("12345678", host.text(R.id.et_qq));
        assertEquals("steam_zs", host.text(R.id.et_steam));
        assertEquals("张三", host.text(R.id.et_name));
    }

    @Test
    public void deliveryAddressWithPickerThenRedeemToIt() throws Exception {
        logInToMine();
        host.launch(AddressManagerActivity.class);
        host.click(R.id.tv_area);
        assertTrue(host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds a group of lists. Position 0 is clicked in the first list
        // before the positive button confirms.
        ViewGroup lists = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
        ((android.widget.ListView) lists.getChildAt(0)).performItemClick(null, 0, 0);
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        host.idle();
        assertEquals("北京市北京市东城区", host.text(R.id.tv_area));
        type(R.id.et_recipient, "李四");
        type(R.id.et_recipient_phone, "13900000009");
        type(R.id.et_address, "长安街1号");
        tapExpect(R.id.tv_commit, "地址保存成功");
        // saved is the store's object. It is read again after the second save, so those assertions
        // hold only if the store updates this same JsonObject in place.
        JsonObject saved = (JsonObject) demo().extra.get("address");
        assertEquals("东城区", saved.get("district").getAsString());
        assertEquals("长安街1号", saved.get("address").getAsString());
        host.launch(AddressManagerActivity.class);
        // A fresh screen loads the saved area from the server.
        assertTrue(host.waitFor(() -> "北京市北京市东城区".equals(host.text(R.id.tv_area)), 5000));
        type(R.id.et_address, "长安街2号");
        tapExpect(R.id.tv_commit, "地址保存成功");
        assertEquals("东城区", saved.get("district").getAsString());
        assertEquals("长安街2号", saved.get("address").getAsString());

        // Starts the redeem screen with the extras it needs for an order. amount is a double here
        // and comes back as 2.0 in the sent body.
        host.launch(AddressSelectActivity.class, new Intent().putExtra("position", 3).putExtra("goodId", 7L)
                .putExtra("goodType", "2").putExtra("orderNumber", "SN1").putExtra("amount", 2.0));
        assertTrue(host.waitFor(() -> "李四".equals(host.text(R.id.et_recipient)), 5000));
        assertEquals("北京市北京市东城区", host.text(R.id.tv_area));
        // Watching starts before the tap, so the useProduct body is captured when it is sent.
        List<String> sent = watch("/api/djProduct/useProduct");
        host.click(R.id.tv_commit);
        assertTrue(host.waitFor(() -> !sent.isEmpty(), 5000));
        JsonObject use = JsonParser.parseString(sent.get(0)).getAsJsonObject();
        assertEquals(2.0, use.get("amount").getAsDouble(), 0);
        // In the redeem request the area is sent comma-joined, while the screen shows the same
        // parts run together.
        assertEquals("北京市,北京市,东城区", use.get("area").getAsString());
        assertEquals("SN1", use.get("useOrderSn").getAsString());
        assertEquals("李四", use.get("consignee").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // as the start command runs
    public void realNameCheckWithShotAndPickedIdImages() throws Exception {
        logInToMine();
        host.click(mine(R.id.iv_head));
        host.click(R.id.rl_name_check);
        assertTrue(on(NameCheckBeforeActivity.class));
        host.click(R.id.fl_img_front);
        // The image dialog is found through the shadow because it is not part of the activity's
        // view tree.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        Uri out = asked(MediaStore.ACTION_IMAGE_CAPTURE).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Before answering, the shot is written to the file that the request's output URI points
        // to, as a camera would.
        try (OutputStream o = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), out.getPath().substring(10)))) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // No result data is sent: after a capture the app reads the file it asked the camera to
        // write.
        host.answer(Activity.RESULT_OK, null);
        assertTrue(host.waitFor(() -> "正面身份证上传成功".equals(toast()), 5000));
        // After a successful front upload, its placeholder layout is hidden.
        assertEquals(View.GONE, find(R.id.ll_front).getVisibility());

        Gallery.path = jpeg("back.jpg").getAbsolutePath();
        // Registers Gallery under the authority used in the answer's content URI, so the app's
        // query on that URI reaches the provider and gets back the JPEG path.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        host.click(R.id.fl_img_back);
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_photo));
        asked(Intent.ACTION_PICK);
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));
        assertTrue(host.waitFor(() -> "反面身份证上传成功".equals(toast()), 5000));

        type(R.id.et_name, "王五");
        type(R.id.et_idcard, "110101199001011234");
        tapExpect(R.id.tv_commit, "实名认证成功");
        assertTrue(on(PersonalInfoActivity.class));
        // The store keeps the identity as name and ID number joined by a slash.
        assertEquals("王五/110101199001011234", demo().extra.get("identity"));
    }

    @Test
    public void thirdPartySignInAndBindingAPhone() {
        host.launch(LoginActivity.class);
        // On the test device no third-party client completes a sign-in: WeChat reports it is not
        // installed, and QQ and Weibo report a cancel.
        tapExpect(R.id.iv_wechat_login, "您还未安装微信客户端");
        tapExpect(R.id.iv_qq_login, "登录取消");
        tapExpect(R.id.iv_weibo_login, "登录取消");

        // The bind screen is launched directly with the extras that a QQ sign-in would supply;
        // type "2" goes with figureurl_qq.
        host.launch(ThreePartBindActivity.class, new Intent().putExtra("accessToken", "at").putExtra("openid", "qq-1")
                .putExtra("type", "2").putExtra("nickname", "QQ玩家").putExtra("figureurl_qq", "http://x/q.png"));
        assertEquals("手机绑定", host.text(R.id.tv_title));
        type(R.id.et_user_phone, "13700000002");
        String code = sendCode(R.id.tv_check_code, "13700000002");
        type(R.id.et_password, "qq1234");
        type(R.id.et_check_code, code);
        host.click(R.id.tv_commit);
        assertTrue(on(MainActivity.class));
        // Binding a new mobile creates a user whose account can be looked up by that number and
        // whose nickname comes from the third-party extra.
        Store.User u = store.byAccountOrMobile("13700000002");
        assertEquals("QQ玩家", u.nickname);
        assertEquals(u, store.byToken(SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken()));

        host.launch(LoginActivity.class);
        // The password set while binding works for a normal log-in by phone.
        logIn("13700000002", "qq1234");
        assertTrue(on(MainActivity.class));
    }

    @Test
    public void mineTabHeaderAndEntries() {
        host.launch(MainActivity.class);
        openMine();
        // Logged out, the header shows the log-in prompt and both balances are zero with two
        // decimals.
        assertEquals("登录/注册", ((TextView) mine(R.id.tv_user_name)).getText().toString());
        assertEquals("0.00", ((TextView) mine(R.id.tv_balance)).getText().toString());
        assertEquals("0.00", ((TextView) mine(R.id.tv_limit_balance)).getText().toString());
        // Every one of these entries sends a logged-out user to the log-in screen instead of its
        // own screen.
        for (int id : new int[]{R.id.iv_head, R.id.ll_nickName, R.id.ll_recharge, R.id.rl_wdwp, R.id.fl_mrqd, R.id.iv_service}) {
            assertEquals("LoginActivity", opens(mine(id)));
        }
    }

    @Test
    public void mineTabLoggedIn() {
        // The balance is set before logging in so that the log-in answer carries 900. Logged in,
        // the balances are shown as plain doubles, as in "900.0".
        demo().usableBalance = 900;
        logInToMine();
        assertEquals("演示玩家", ((TextView) mine(R.id.tv_user_name)).getText().toString());
        assertEquals("900.0", ((TextView) mine(R.id.tv_balance)).getText().toString());
        assertEquals("1000.0", ((TextView) mine(R.id.tv_limit_balance)).getText().toString());
        assertEquals(View.VISIBLE, mine(R.id.iv_edit_nickname).getVisibility());
        String[][] entries = {{"iv_head", "PersonalInfoActivity"}, {"ll_nickName", "ModifyNickNameActivity"},
                {"rl_zhmx", "AccountDetailsActivity"}, {"rl_tzjl", "EventsQuizzesActivity"}, {"rl_wdrw", "HotEventNewActivity"},
                {"rl_gdsz", "SetActivity"}, {"rl_wdwp", "GoodsExchangeRecordActivity"}, {"rl_wdsq", "CommunityActivity"},
                {"fl_yhhd", "HotEventNewActivity"}, {"fl_yqhy", "InviteFriendsNewActivity"}, {"iv_notice", "NoticeActivity"},
                {"ll_guapi", "GuaPiAccountActivity"}, {"ll_guazi", "GuaPiAccountActivity"}, {"iv_service", "ChatActivity"}};
        for (String[] e : entries) {
            // Ids are looked up by name so the table can stay as strings; the id name is also the
            // assertion message, naming the entry that failed.
            int id = host.current().getResources().getIdentifier(e[0], "id", host.current().getPackageName());
            assertEquals(e[0], e[1], opens(mine(id)));
        }
        Intent topUp = opened(mine(R.id.ll_recharge));
        // Top-up opens a web page whose URL is built from AppConfig.URL_API_H5 and is passed as
        // the "url" extra.
        assertEquals(AppConfig.URL_API_H5 + "/RechargeAppPage", topUp.getStringExtra("url"));
    }

    @Test
    public void leavingTheMineTabBeforeItsAccountArrives() throws Exception {
        // Logs in without the log-in screen and builds the main screen through a controller, so
        // leaveBeforeAnswers can take it down.
        host.loginAs("demo");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for start-up calls to finish, so that the only calls in flight are the ones the
        // mine tab starts.
        host.waitFor(() -> AppHost.runningCalls() == 0, 5000);
        // Resets the double-click guard, because the tap is made with performClick directly.
        NoDoubleClickUtils.initLastClickTime();
        main.get().findViewById(R.id.ll_account).performClick();
        host.leaveBeforeAnswers(main);
    }

    @Test
    public void dailySignInOnceADayPaysItsReward() {
        // The store's set of signed days is mutable, so adding yesterday seeds a signed day before
        // the dialog loads.
        Set<String> days = stubserver.RewardsApi.signedDays(demo());
        days.add(LocalDate.now().minusDays(1).toString());
        logInToMine();
        host.click(mine(R.id.fl_mrqd));
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_in) != null, 5000));
        Dialog d = ShadowDialog.getLatestDialog();
        TextView signIn = d.findViewById(R.id.tv_sign_in);
        assertEquals("立即签到", signIn.getText().toString());
        // Before signing in, the dialog shows one reward text and hides the second.
        assertEquals("5瓜皮", ((TextView) d.findViewById(R.id.tv_jifen1)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.tv_jifen2).getVisibility());
        host.click(signIn);
        assertTrue(host.waitFor(() -> "已签到".equals(signIn.getText().toString()), 5000));
        // After signing in, the second reward text shows 10, and the store's balance goes to 1010.
        assertEquals("10瓜皮", ((TextView) d.findViewById(R.id.tv_jifen2)).getText().toString());
        assertEquals(1010, demo().balance, 0);
        assertTrue(days.contains(LocalDate.now().toString()));
        // The cached user's balance is polled because the app refreshes it after the sign-in
        // answer.
        assertTrue(host.waitFor(() -> SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getData().getBalance() == 1010, 5000));
        host.click(d.findViewById(R.id.tv_dialog_close));
        assertFalse(d.isShowing());

        host.click(mine(R.id.fl_mrqd));
        // Reopening builds a new dialog, which loads the signed state from the server.
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != d, 5000));
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("已签到", ((TextView) again.findViewById(R.id.tv_sign_in)).getText().toString());
        ShadowToast.reset();
        // A second sign-in on the same day is refused by toast and leaves the balance at 1010.
        host.click(again.findViewById(R.id.tv_sign_in));
        assertTrue(host.waitFor(() -> "今日已签到".equals(toast()), 5000));
        assertEquals(1010, demo().balance, 0);
    }

    @Test
    public void signInFailureShowsTheSignInsOwnMessage() {
        logInToMine();
        host.click(mine(R.id.fl_mrqd));
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_in) != null, 5000));
        // Clearing the store's tokens after the dialog opens makes only the sign-in call fail, so
        // its session-expired message is the one shown.
        store.tokens.clear();
        ShadowToast.reset();
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_in));
        assertTrue(host.waitFor(() -> "登录已失效，请重新登录".equals(toast()), 5000));
    }

    @Test
    public void expiredSessionLogsInAgain() {
        logInToMine();
        host.click(mine(R.id.iv_head));
        assertTrue(on(PersonalInfoActivity.class));
        // With tokens cleared, finishing the profile returns to the main screen, whose next
        // authorised call fails and sends the user to log-in with the stored bean removed.
        store.tokens.clear();
        host.current().finish();
        assertTrue(on(LoginActivity.class));
        assertTrue(host.waitFor(() -> "登录已失效，请重新登录".equals(toast()), 5000));
        assertNull(SharedInfoRefactor.getInstance().getUserInfoRefactorBean());
        logIn("demo", "123456");
        assertTrue(on(MainActivity.class));
        // The new log-in issues a token that the store maps to demo again.
        assertEquals(demo(), store.byToken(SharedInfoRefactor.getInstance().getUserInfoRefactorBean().getToken()));
    }

    // ---- the input checks, in the code's order ----

    @Test
    public void logInChecks() {
        host.launch(LoginActivity.class);
        // Each tap fixes the previous complaint and expects the next check's toast, so the order
        // of the checks is part of what is tested.
        tapExpect(R.id.tv_login, "请输入用户名或手机号");
        type(R.id.et_user_name, "demo");
        tapExpect(R.id.tv_login, "请输入密码");
        // Surrounding spaces are not counted: "  abc12 " is eight characters raw but five after
        // trimming, which is below six.
        type(R.id.et_user_password, "  abc12 ");
        tapExpect(R.id.tv_login, "请输入至少输入6位字符");
        assertTrue(find(R.id.tv_login).isEnabled());
        type(R.id.et_user_name, "nobody");
        type(R.id.et_user_password, "123456");
        tapExpect(R.id.tv_login, "用户名或密码错误");
    }

    @Test
    public void registerChecks() {
        host.launch(RegisterActivity.class);
        // The agreement starts accepted, so the first tap turns it off, and the agreement check
        // comes before every field check.
        host.click(R.id.iv_choose);
        tapExpect(R.id.tv_register, "请先同意协议");
        host.click(R.id.iv_choose);
        tapExpect(R.id.tv_register, "请输入用户名");
        type(R.id.et_user_name, "abc");
        tapExpect(R.id.tv_register, "请输入4-12位用户名");
        type(R.id.et_user_name, "newbie2");
        tapExpect(R.id.tv_register, "请输入密码");
        type(R.id.et_user_password, "12345");
        tapExpect(R.id.tv_register, "请输入6-16位密码");
        type(R.id.et_user_password, "123456");
        tapExpect(R.id.tv_register, "请输入手机号");
        // The send-code button checks the phone number on its own, with the same toast.
        tapExpect(R.id.tv_send_verification_code, "请输入手机号");
        type(R.id.et_user_phone, "12345");
        tapExpect(R.id.tv_register, "手机号输入有误！");
        type(R.id.et_user_phone, "13900000003");
        tapExpect(R.id.tv_register, "请输入验证码");
        type(R.id.et_verification_code, "000000");
        // A typed code is rejected until a code has been requested for the session.
        tapExpect(R.id.tv_register, "请先获取验证码");
        String code = sendCode(R.id.tv_send_verification_code, "13900000003");
        type(R.id.et_invitation_code, "ABC");
        tapExpect(R.id.tv_register, "请输入6位邀请码");
        type(R.id.et_invitation_code, "ZZZZZZ");
        tapExpect(R.id.tv_register, "邀请码不存在");
        type(R.id.et_invitation_code, "");
        // Picks a six-digit code that is sure to differ from the one sent, so the wrong-code
        // answer comes from the server.
        type(R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        tapExpect(R.id.tv_register, "验证码错误");
        type(R.id.et_user_phone, "13800000000");
        // The last check needs the server: demo's number is already registered. No user named
        // newbie2 is created by any of these attempts.
        tapExpect(R.id.tv_register, "该手机号已注册");
        assertNull(store.byAccountOrMobile("newbie2"));
    }

    @Test
    public void passwordChecks() {
        host.launch(FindPasswordActivity.class);
        tapExpect(R.id.tv_commit, "请输入手机号");
        type(R.id.et_user_phone, "1380000");
        tapExpect(R.id.tv_commit, "手机号输入有误！");
        type(R.id.et_user_phone, "13900000005");
        tapExpect(R.id.tv_commit, "请输入验证码");
        type(R.id.et_verification_code, "123456");
        tapExpect(R.id.tv_commit, "请先获取验证码");
        String code = sendCode(R.id.tv_send_verification_code, "13900000005");
        tapExpect(R.id.tv_commit, "请输入密码");
        type(R.id.et_user_password, "12345");
        tapExpect(R.id.tv_commit, "请输入6-16位密码");
        type(R.id.et_user_password, "123456");
        tapExpect(R.id.tv_commit, "请再次输入密码");
        type(R.id.et_user_password_again, "123457");
        tapExpect(R.id.tv_commit, "两次密码输入不一致");
        type(R.id.et_user_password_again, "123456");
        type(R.id.et_verification_code, code);
        // 13900000005 has no account, so after all local checks pass the server refuses the reset.
        tapExpect(R.id.tv_commit, "该手机号未注册");

        logInToMine();
        host.launch(PasswordManagerActivity.class);
        tapExpect(R.id.tv_commit, "请输入旧密码");
        type(R.id.et_old_password, "12345");
        tapExpect(R.id.tv_commit, "请输入至少6位字符旧密码");
        type(R.id.et_old_password, "654321");
        tapExpect(R.id.tv_commit, "请输入新密码");
        type(R.id.et_new_password, "654321");
        // The new password is compared with the typed old one, not with the real password.
        tapExpect(R.id.tv_commit, "新密码不能跟旧密码相同");
        type(R.id.et_new_password, "111111");
        tapExpect(R.id.tv_commit, "请再次输入新密码");
        type(R.id.et_new_password_again, "111112");
        tapExpect(R.id.tv_commit, "两次密码输入不一致，请重新输入");
        type(R.id.et_new_password_again, "111111");
        // All local checks pass, but the server rejects 654321 as the old password, so demo's
        // stored hash still belongs to 123456.
        tapExpect(R.id.tv_commit, "旧密码错误");
        assertEquals(Store.sha256("123456"), demo().pwdHash);
    }

    @Test
    public void addressAndIdentityChecks() {
        logInToMine();
        host.launch(GoodsAddressNewActivity.class);
        assertTrue(host.waitFor(() -> ((Spinner) find(R.id.sp_area)).getCount() == 5, 5000));
        // The phone number is checked first, even while every field is empty.
        tapExpect(R.id.tv_save, "手机号有误");
        type(R.id.et_phone_number, "13800000000");
        // A QQ number starting with 0 is rejected, while "12345" passes.
        type(R.id.et_qq, "0123");
        tapExpect(R.id.tv_save, "QQ号有误");
        type(R.id.et_qq, "12345");
        tapExpect(R.id.tv_save, "姓名不能为空");
        type(R.id.et_name, "张三");
        tapExpect(R.id.tv_save, "微信号不能为空");
        type(R.id.et_wechat, "wx");
        tapExpect(R.id.tv_save, "Steam号不能为空");

        host.launch(AddressManagerActivity.class);
        tapExpect(R.id.tv_commit, "请输入收件人姓名");
        type(R.id.et_recipient, "李四");
        tapExpect(R.id.tv_commit, "请输入收货人手机号");
        type(R.id.et_recipient_phone, "1234");
        tapExpect(R.id.tv_commit, "请输入正确手机号");
        type(R.id.et_recipient_phone, "13900000009");
        tapExpect(R.id.tv_commit, "请输入详细地址");

        host.launch(NameCheckBeforeActivity.class);
        tapExpect(R.id.tv_commit, "姓名不能为空");
        type(R.id.et_name, "王五");
        tapExpect(R.id.tv_commit, "身份证号码不能为空");
        type(R.id.et_idcard, "1101");
        // The ID number is not checked for length locally: the short "1101" passes, and the
        // missing front image is what stops the submit.
        tapExpect(R.id.tv_commit, "正面身份证必须上传");
        // None of the rejected forms saved an address for demo.
        assertNull(demo().extra.get("address"));
    }

    @Test
    public void bindChecksAndAWrongPassword() {
        // Launched with Weibo extras (type "3") and no accessToken, to check the bind form's own
        // checks.
        host.launch(ThreePartBindActivity.class, new Intent().putExtra("openid", "wb-1").putExtra("type", "3")
                .putExtra("nickname", "微博玩家").putExtra("figureurl_weibo", "http://x/w.png"));
        tapExpect(R.id.tv_check_code, "请输入手机号");
        tapExpect(R.id.tv_commit, "用户名不能为空");
        type(R.id.et_user_phone, "13800000000");
        tapExpect(R.id.tv_commit, "用户密码不能为空");
        type(R.id.et_password, "wrong1");
        tapExpect(R.id.tv_commit, "验证码不能为空");
        type(R.id.et_check_code, sendCode(R.id.tv_check_code, "13800000000"));
        // Binding demo's existing number needs demo's password; with "wrong1" the server refuses,
        // and no bind is recorded for demo.
        tapExpect(R.id.tv_commit, "密码错误");
        assertTrue(stubserver.ProfileApi.binds(demo()).isEmpty());
    }
}
