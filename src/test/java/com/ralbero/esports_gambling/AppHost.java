package com.ralbero.esports_gambling;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.cfg.AppConfig;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.LoadingActivity;
import com.ralbero.esports_gambling.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.Store;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as Android would do it, for tests and the start command: runs the stand-in server, launches
 * activities, and creates each activity that another one starts from the intent Robolectric recorded.
 */
public class AppHost {
    public final StubServer server = new StubServer();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    /** Intents for screens outside the app (system picker, camera), newest last; see answer. */
    public final List<ShadowActivity.IntentForResult> outside = new ArrayList<>();
    private final Map<ShadowActivity.IntentForResult, Activity> outsideFrom = new HashMap<>();

    public AppHost() throws IOException {
        server.start(0);
        System.setProperty("app.server", server.url());
        AppConfig.setServer(server.url());
        // The device's media player: every sound resource plays for half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    public Activity launchApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ralbero.esports_gambling", LoadingActivity.class.getName());
        return launch(LoadingActivity.class, intent);
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        if (!controller.get().isFinishing()) {   // as Android, a screen that finishes in onCreate is not started
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
        stack.add(controller);
        requestCodes.add(-1);
        intents.add(intent);
        idle();
        return controller.get();
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent());
    }

    /** Stores the user as logged in, the way LoginActivity does after /user/login and /user/getUser. */
    public Store.User loginAs(String account) {
        Store.User user = server.store.byAccountOrMobile(account);
        UserInfoRefactorBean bean = new Gson().fromJson("{\"errCode\":\"0\",\"data\":" + user.json() + "}",
                UserInfoRefactorBean.class);
        bean.setToken(server.store.login(user));
        SharedInfoRefactor.getInstance().setUserInfoRefactorBean(bean);
        return user;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper for about ms milliseconds of real and app time, following started and finished screens. */
    public Activity run(long ms) {
        waitFor(() -> false, ms);
        return current();
    }

    /** Runs until cond holds or ms pass; true if it held. */
    public boolean waitFor(BooleanSupplier cond, long ms) {
        long end = System.nanoTime() + ms * 1_000_000L;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.nanoTime() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs what is due on the main thread, then follows the screens started or finished meanwhile. */
    public void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!follow()) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean follow() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            ShadowActivity sa = shadowOf(a);
            ShadowActivity.IntentForResult next = sa.getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() == null) {
                outside.add(next);
                outsideFrom.put(next, a);
                return true;
            }
            if (next != null && next.intent.getComponent() != null) {
                try {
                    Class<? extends Activity> cls = (Class<? extends Activity>)
                            Class.forName(next.intent.getComponent().getClassName());
                    launch(cls, parcelled(next.intent));
                    requestCodes.set(requestCodes.size() - 1, next.requestCode);
                } catch (ClassNotFoundException e) {
                    System.out.println("[host] no such activity here (app not installed): " + next.intent.getComponent());
                }
                return true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                int requestCode = requestCodes.get(i);
                Intent intent = intents.remove(i);
                ShadowActivity finished = shadowOf(c.get());
                if (top) {
                    c.pause().stop();
                }
                c.destroy();
                stack.remove(i);
                requestCodes.remove(i);
                if (top && !stack.isEmpty()) {
                    ActivityController<? extends Activity> prev = stack.get(stack.size() - 1);
                    if (requestCode >= 0) {
                        shadowOf(prev.get()).receiveResult(intent, finished.getResultCode(),
                                parcelled(finished.getResultIntent()));
                    }
                    prev.restart().start().resume();
                }
                return true;
            }
        }
        return false;
    }

    /** Answers the last intent-for-result sent to another app (e.g. the system image picker) as that app would; returns it. */
    public Intent answer(int resultCode, Intent data) {
        ShadowActivity.IntentForResult request = outside.remove(outside.size() - 1);
        shadowOf(outsideFrom.remove(request)).receiveResult(request.intent, resultCode, parcelled(data));
        idle();
        return request.intent;
    }

    /** The intent as the receiving screen gets it on Android: a copy, its extras through a Parcel. */
    private static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** The user leaves a screen (it is destroyed) while the calls its last tap sent still run; their answers arrive after. */
    public void leaveBeforeAnswers(ActivityController<? extends FragmentActivity> screen) throws InterruptedException {
        screen.get().getSupportFragmentManager().executePendingTransactions();
        screen.pause().stop().destroy();
        while (runningCalls() > 0) Thread.sleep(10);
        idle();
    }

    /** The app's server calls (OkHttpUtils' client) still waiting for their answers. */
    public static int runningCalls() {
        return OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount();
    }

    /** Clicks the view with this id on the current screen, past the app's 600 ms double-click guard. */
    public void click(int id) {
        click(current().findViewById(id));
    }

    public void click(View v) {
        // as a user, taps once the screen has the answers it asked the server for
        waitFor(() -> runningCalls() == 0, 5000);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        NoDoubleClickUtils.initLastClickTime();   // the guard reads System.currentTimeMillis, which idleFor does not move
        v.performClick();
        idle();
    }

    /** Types into the field with this id on the current screen, then lets the screen react. */
    public void type(int id, String text) {
        type(current().findViewById(id), text);
    }

    public void type(View field, String text) {
        ((EditText) field).setText(text);
        idle();
    }

    /** The text of the view with this id on the current screen. */
    public String text(int id) {
        return ((TextView) current().findViewById(id)).getText().toString();
    }

    /** The text of the view with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts a user sees on the current screen, one per line. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        texts(current().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The texts a user sees under one view, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString();
    }

    /** The shown text view under v with exactly this text; null if none. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    /** A JSON call to the stand-in as the holder of token, a POST of json or else a GET; the reply as JSON. */
    public JsonObject call(String token, String path, String json) throws IOException {
        Request.Builder b = new Request.Builder().url(server.url() + path).header("token", token);
        if (json != null) b.post(RequestBody.create(MediaType.parse("application/json"), json));
        return JsonParser.parseString(new OkHttpClient().newCall(b.build()).execute().body().string()).getAsJsonObject();
    }

    /** Saves the current screen as target/screens/name.png. */
    public File snapshot(String name) {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    public void close() throws IOException {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            intents.remove(intents.size() - 1);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        server.shutdown();
    }
}
