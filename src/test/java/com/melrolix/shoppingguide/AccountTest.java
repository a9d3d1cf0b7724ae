/*
 * Drives the login and registration pages through their views against the content server.
 * openLogin reaches login from the personal tab, signIn logs in as the data's account that has
 * favourites, and pressForMessage checks the toast a button gives. CollectTest and PersonalTest
 * reuse signIn. The registration test reads the issued code from printed output, and both tests
 * check the stored state through LoginStateUtil.
 */
package com.melrolix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app760487.R;
import com.melrolix.shoppingguide.page.index.aindex.IndexActivity;
import com.melrolix.shoppingguide.page.personal.login.UserLoginActivity;
import com.melrolix.shoppingguide.page.personal.register.UserRegisterActivity;
import com.melrolix.shoppingguide.util.common.LoginStateUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /** Opens the login page as the personal tab does for a signed-out user. */
    static UserLoginActivity openLogin(IndexActivity activity) {
        activity.findViewById(R.id.tv_tab_personal).performClick();
        // Runs the queued main-loop work so that the tab's click has started the login page before
        // next reads it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return next(activity, UserLoginActivity.class);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs in on the login page as the data's account that has favourites. */
    static void signIn(UserLoginActivity login) throws Exception {
        type(login, R.id.edt_login_phone, "13800000000");
        type(login, R.id.edt_login_pass, "123456");
        login.findViewById(R.id.tv_login_commit).performClick();
        // The login page finishes itself after a successful sign-in, so its finishing marks the
        // login as done.
        waitUntil(login::isFinishing);
    }

    /** Presses the button and waits for the short message it gives. */
    static void pressForMessage(Activity activity, int id, String message) throws Exception {
        // Clearing old toasts first stops an earlier identical message from meeting the wait.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registeringWithTheIssuedCodeSignsIn() throws Exception {
        UserLoginActivity login = openLogin(startApp());
        type(login, R.id.edt_login_phone, "13900001234");
        // The phone number typed on the login page is expected to carry over to the registration
        // page.
        login.findViewById(R.id.tv_login_to_register).performClick();
        UserRegisterActivity register = next(login, UserRegisterActivity.class);
        assertEquals("13900001234", ((EditText) register.findViewById(R.id.edt_register_phone_num)).getText().toString());

        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        // Standard output is captured so the issued code can be read from what is printed. The
        // finally block restores the console even if the wait fails.
        System.setOut(new PrintStream(sms, true));
        Matcher code = Pattern.compile("code for 13900001234: (\\d+)").matcher("");
        try {
            register.findViewById(R.id.linear_register_get_code).performClick();
            // reset re-matches the whole captured text on each poll, so once find succeeds
            // code.group(1) holds the digits.
            waitUntil(() -> code.reset(sms.toString()).find());
        } finally {
            System.setOut(console);
        }
        // After a code is sent, the button counts down from 60 seconds and stays disabled.
        waitUntil(() -> ((TextView) register.findViewById(R.id.tv_register_get_code)).getText().toString().equals("60秒后重新获取"));
        assertFalse(register.findViewById(R.id.linear_register_get_code).isEnabled());

        type(register, R.id.edt_register_verification_code, code.group(1));
        // With no password yet, the commit is refused for missing fields even though the code is
        // right.
        pressForMessage(register, R.id.tv_register_commit, "请填写手机号、验证码和密码");
        type(register, R.id.edt_register_pass, "secret");
        // Picks a code that is sure to differ from the issued one: an issued 111111 makes the test
        // send 222222, and any other code makes it send 111111.
        type(register, R.id.edt_register_verification_code, code.group(1).equals("111111") ? "222222" : "111111");
        pressForMessage(register, R.id.tv_register_commit, "验证码不对");
        assertFalse(LoginStateUtil.isLoggedIn(register));

        type(register, R.id.edt_register_verification_code, code.group(1));
        register.findViewById(R.id.tv_register_commit).performClick();
        waitUntil(register::isFinishing);
        // The new user's name is built from the last four digits of the phone number, 1234 here.
        assertEquals("用户1234", LoginStateUtil.getUserName(register));
    }

    @Test
    public void loginRefusesAWrongPasswordAndSignsInWithTheRightOne() throws Exception {
        UserLoginActivity login = openLogin(startApp());
        // Pressing commit with both fields empty gives the prompt for phone and password.
        pressForMessage(login, R.id.tv_login_commit, "请输入手机号和密码");
        type(login, R.id.edt_login_phone, "13800000000");
        type(login, R.id.edt_login_pass, "wrong");
        pressForMessage(login, R.id.tv_login_commit, "手机号或密码不对");
        assertFalse(LoginStateUtil.isLoggedIn(login));

        signIn(login);
        assertTrue(LoginStateUtil.isLoggedIn(login));
        // The signed-in account's name comes from the server's data.
        assertEquals("小美", LoginStateUtil.getUserName(login));
    }
}
