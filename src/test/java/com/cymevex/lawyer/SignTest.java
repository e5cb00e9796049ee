/*
 * Robolectric tests for sign-in and password handling. They cover login, auto-forwarding with a
 * stored session, rejected login, sign-up, the forgot-password reset, setting and changing the pay
 * password, changing the login password, push registration and logout. Each test types into views
 * and taps buttons, then uses await for answers from the server exposed by AppTestCase. It checks
 * the next started activity, the latest toast, SessionManager's login state and the account fields
 * the server holds. The private helpers cover the repeated steps: following a started screen,
 * waiting for a started intent, reading a toast of either kind and reading the session flag.
 */
package com.cymevex.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.ui.activity.MainActivity;
import com.cymevex.lawyer.ui.activity.sign.ChangePasswdActivity;
import com.cymevex.lawyer.ui.activity.sign.ForgetPasswdActivity;
import com.cymevex.lawyer.ui.activity.sign.LoginActivity;
import com.cymevex.lawyer.ui.activity.sign.SignUpActivity;
import com.cymevex.lawyer.ui.activity.uc.ChangePayWordActivity;
import com.cymevex.lawyer.ui.activity.uc.ManagerPasswdActivity;
import com.cymevex.lawyer.ui.activity.uc.SetPayWordActivity;
import com.cymevex.lawyer.ui.activity.uc.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SignTest extends AppTestCase {

    /** Clicks the view and follows the screen it starts. */
    private static <T extends Activity> T open(Activity a, int id, Class<T> expected) throws Exception {
        // getNextStartedActivity consumes the intent, so later checks on the same activity only
        // see screens started after this one.
        click(a, id);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Fails right away when the click opened a different screen than expected, before follow
        // builds it.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return follow(next);
    }

    private static Intent awaitStarted(Activity a) {
        // The wait uses peek, because get would remove the intent. The intent is taken only once
        // it exists. This is for clicks whose screen starts only after a network answer comes
        // back.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The text of the latest toast, also when it is an icon toast with its own view. */
    private static String anyToast() {
        String s = toast();
        // The view's text is used only when toast() gives null. The latest toast's view is then
        // read as a TextView.
        return s != null ? s : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static boolean session() {
        // Reads the same SessionManager singleton the screens use, so it reflects logins and
        // logouts made by them.
        return SessionManager.getInstance(RuntimeEnvironment.getApplication()).isLogin();
    }

    @Test
    public void loginFromLauncherOpensMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edt_phone, LAWYER);
        type(login, R.id.edt_passwd, PASSWD);
        click(login, R.id.btn_login);
        // MainActivity starts only after the server accepts the credentials, so the test waits for
        // the intent instead of reading it right after the click.
        MainActivity main = follow(awaitStarted(login));
        assertTrue(login.isFinishing());
        assertTrue(session());
        // The main screen fills in the account line after loading, hence the await rather than a
        // direct check.
        await(() -> text(main).contains("账号：" + LAWYER));
    }

    @Test
    public void storedSessionGoesStraightToMain() {
        login(LAWYER);
        LoginActivity login = launch(LoginActivity.class);
        // With a stored session, LoginActivity starts MainActivity and finishes during launch
        // itself, without any input.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerFailure() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edt_phone, LAWYER);
        type(login, R.id.edt_passwd, "654321");
        click(login, R.id.btn_login);
        // The toast carries the server's failure text for a wrong password.
        await(() -> "手机号或密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The login button is enabled again after the failure, so the user can retry.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpOpensMainAndServerHoldsAccount() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        SignUpActivity signUp = open(login, R.id.tv_sign_up, SignUpActivity.class);
        type(signUp, R.id.edt_phone, "13700000000");
        type(signUp, R.id.edt_code, "1234");
        type(signUp, R.id.edt_passwd, "abcdef");
        click(signUp, R.id.btn_submit);
        Intent next = awaitStarted(signUp);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(signUp.isFinishing());
        // The account map the server holds for the new phone number stores the password as typed.
        assertEquals("abcdef", server.account("13700000000").get("password"));
        assertTrue(session());
    }

    @Test
    public void signUpAnswerAfterLeavingReachesNoScreen() {
        List<Throwable> errors = new ArrayList<>();
        // In RxJava 1 an error handler can only be registered once, so the plugins are reset
        // first. Errors that would otherwise only reach the global handler are gathered here. An
        // answer that throws against the destroyed screen then makes the list non-empty.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                errors.add(e);
            }
        });
        try {
            ActivityController<SignUpActivity> c = Robolectric.buildActivity(SignUpActivity.class).setup();
            SignUpActivity signUp = c.get();
            type(signUp, R.id.edt_phone, "13700000000");
            type(signUp, R.id.edt_code, "1234");
            type(signUp, R.id.edt_passwd, "abcdef");
            signUp.findViewById(R.id.btn_submit).performClick();
            // Destroyed right after submitting, before the server's answer comes back.
            c.destroy();
            // The session appears once the app has stored the sign-up answer, which shows the
            // request completed.
            await(SignTest::session);
            // The answer reaches the main looper just after the session is stored.
            long end = System.currentTimeMillis() + 500;
            // A 500 ms window, polled through await, gives the late delivery time to run before
            // the checks.
            await(() -> System.currentTimeMillis() > end);
            assertEquals(Collections.emptyList(), errors);
            // The destroyed screen must not have started MainActivity.
            assertNull(shadowOf(signUp).getNextStartedActivity());
        } finally {
            // Resetting again keeps the collecting handler from leaking into later tests.
            RxJavaPlugins.getInstance().reset();
        }
    }

    @Test
    public void forgotPasswordResetsAndNewPasswordLogsIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        ForgetPasswdActivity forget = open(login, R.id.tv_forget_passwd, ForgetPasswdActivity.class);
        type(forget, R.id.edt_phone, LAWYER);
        type(forget, R.id.edt_code, "1234");
        click(forget, R.id.btn_next);
        // The reset section only becomes visible after the server accepts the phone and code.
        await(() -> forget.findViewById(R.id.ll_reset).isShown());
        type(forget, R.id.edt_passwd, "abcdef");
        type(forget, R.id.edt_again_passwd, "abcdef");
        click(forget, R.id.btn_reset);
        // The screen finishes on success, and then its confirmation toast is checked.
        await(forget::isFinishing);
        assertEquals(forget.getString(R.string.sign_passwd_reset), toast());
        // The original login screen is still open beneath, and logging in there with the new
        // password shows the reset reached the server.
        type(login, R.id.edt_phone, LAWYER);
        type(login, R.id.edt_passwd, "abcdef");
        click(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void setPayWordFromManagerPasswd() throws Exception {
        login(LAWYER);
        // The controller is kept so the manager screen can be paused and resumed after the pay
        // password is set.
        ActivityController<ManagerPasswdActivity> c = Robolectric.buildActivity(ManagerPasswdActivity.class).setup();
        ManagerPasswdActivity manager = c.get();
        // With no pay password on the account, the link opens SetPayWordActivity.
        SetPayWordActivity set = open(manager, R.id.tv_pay_passwd, SetPayWordActivity.class);
        type(set, R.id.edt_passwd, "246810");
        type(set, R.id.edt_again_passwd, "246810");
        click(set, R.id.btn_submit);
        await(set::isFinishing);
        // anyToast also covers a success toast that carries its own view.
        assertEquals(set.getString(R.string.passwd_set_success), anyToast());
        assertEquals("246810", server.account(LAWYER).get("cash_password"));
        // The pause and resume cycle is what makes the manager screen show the change-pay-word
        // label now that a pay password exists.
        c.pause().resume();
        assertEquals(manager.getString(R.string.change_pay_word), ((TextView) manager.findViewById(R.id.tv_pay_passwd)).getText().toString());
    }

    @Test
    public void setPayWordChecksInput() {
        login(LAWYER);
        SetPayWordActivity set = launch(SetPayWordActivity.class);
        // The checks run in order: empty, then length, then mismatch. Each failure shows its own
        // toast and keeps the screen open.
        click(set, R.id.btn_submit);
        assertEquals(set.getString(R.string.login_passwd_hint), toast());
        type(set, R.id.edt_passwd, "1234");
        click(set, R.id.btn_submit);
        // Four digits fail the length check, while the six digits "123456" pass it and reach the
        // match check.
        assertEquals(set.getString(R.string.pay_word_length_error), toast());
        type(set, R.id.edt_passwd, "123456");
        type(set, R.id.edt_again_passwd, "123457");
        click(set, R.id.btn_submit);
        assertEquals(set.getString(R.string.passwd_not_same), toast());
        assertFalse(set.isFinishing());
        // The server still has no cash_password, so none of the rejected attempts was sent.
        assertNull(server.account(LAWYER).get("cash_password"));
    }

    @Test
    public void changePayWordFromManagerPasswd() throws Exception {
        login(FREE_LAWYER);
        ManagerPasswdActivity manager = launch(ManagerPasswdActivity.class);
        // FREE_LAWYER already has a pay password equal to PASSWD, so the same link opens
        // ChangePayWordActivity instead.
        ChangePayWordActivity change = open(manager, R.id.tv_pay_passwd, ChangePayWordActivity.class);
        type(change, R.id.edt_old_passwd, PASSWD);
        type(change, R.id.edt_passwd, "654321");
        type(change, R.id.edt_again_passwd, "654321");
        click(change, R.id.btn_submit);
        await(change::isFinishing);
        assertEquals(change.getString(R.string.pay_word_changed), anyToast());
        assertEquals("654321", server.account(FREE_LAWYER).get("cash_password"));
    }

    @Test
    public void changeLoginPasswordShowsServerFailureThenChanges() throws Exception {
        login(LAWYER);
        ManagerPasswdActivity manager = launch(ManagerPasswdActivity.class);
        ChangePasswdActivity change = open(manager, R.id.tv_change_passwd, ChangePasswdActivity.class);
        type(change, R.id.edt_old_passwd, "000000");
        type(change, R.id.edt_passwd, "abcdef");
        type(change, R.id.edt_again_passwd, "abcdef");
        click(change, R.id.btn_submit);
        // A wrong old password produces the server's failure toast. The screen stays open and the
        // stored password is unchanged.
        await(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        assertEquals(PASSWD, server.account(LAWYER).get("password"));
        // The retry on the same screen only corrects the old password field.
        type(change, R.id.edt_old_passwd, PASSWD);
        click(change, R.id.btn_submit);
        await(change::isFinishing);
        assertEquals(change.getString(R.string.sign_passwd_changed), toast());
        assertEquals("abcdef", server.account(LAWYER).get("password"));
    }

    @Test
    public void loginRegistersPushIdAndCity() {
        // The city is set before login so the registration sends it, and the finally block clears
        // it for other tests.
        App.setLocationCity("广州");
        try {
            login(LAWYER);
            String regId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
            // Registration reaches the server after login, so the test waits until the stored
            // reg_id equals JPush's ID for this application.
            await(() -> regId.equals(server.account(LAWYER).get("reg_id")));
            assertEquals("广州", server.account(LAWYER).get("reg_city"));
        } finally {
            App.setLocationCity(null);
        }
    }

    @Test
    public void logoutReturnsToLoginWithoutSession() throws Exception {
        login(LAWYER);
        SettingsActivity settings = launch(SettingsActivity.class);
        // Logout works without waiting: it starts LoginActivity and clears the session at once.
        click(settings, R.id.btn_logout);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(session());
        LoginActivity login = follow(next);
        assertFalse(login.isFinishing());
        // The login screen comes prefilled with the phone of the account that just logged out. It
        // does not forward to main, because no session remains.
        assertEquals(LAWYER, ((TextView) login.findViewById(R.id.edt_phone)).getText().toString());
    }
}
