package com.ralbero.esports_gambling;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbero.esports_gambling.bean.UserInfoRefactorBean;
import com.ralbero.esports_gambling.custom.SharedInfoRefactor;
import com.ralbero.esports_gambling.ui.activity.LoginActivity;
import com.ralbero.esports_gambling.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Accounts and the mine tab, through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    void type(int id, String text) {
        ((EditText) host.current().findViewById(id)).setText(text);
    }

    /** The latest toast's text, plain or in ToastUtil's own view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return "";
        if (t.getView() == null) return String.valueOf(ShadowToast.getTextOfLatestToast());
        ViewGroup g = (ViewGroup) t.getView();
        return String.valueOf(((TextView) g.getChildAt(g.getChildCount() - 1)).getText());
    }

    @Test
    public void logInWithNameAndPassword() {
        host.launch(LoginActivity.class);
        type(R.id.et_user_name, "demo");
        type(R.id.et_user_password, "654321");
        EditText pwd = host.current().findViewById(R.id.et_user_password);
        host.click(R.id.rl_eye_status);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.iv_eye_open).getVisibility());
        host.click(R.id.rl_eye_status);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        host.click(R.id.tv_login);
        assertTrue(host.waitFor(() -> "用户名或密码错误".equals(toast()), 5000));
        type(R.id.et_user_password, "123456");
        host.click(R.id.tv_login);
        assertTrue(host.waitFor(() -> host.current() instanceof MainActivity, 5000));
        UserInfoRefactorBean u = SharedInfoRefactor.getInstance().getUserInfoRefactorBean();
        assertEquals(10001, u.getData().getUserId());
        assertEquals(u.getData().getUserId(), host.server.store.byToken(u.getToken()).id);
    }
}
