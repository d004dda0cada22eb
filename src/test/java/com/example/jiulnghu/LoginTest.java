/*
 * Types the guest phone and a password into the login form, ticks the checkbox and taps login. The
 * test passes only if the login flag in the jiulinghu preferences becomes true, the phone is saved
 * there, the server holds a token for the guest and MainActivity is started next.
 */
package com.example.jiulnghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.example.jiulnghu.newsshow.activity.LoginActivity;
import com.example.jiulnghu.newsshow.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Login through the form, NewsPresenter and the server replacement ends on MainActivity with the profile saved. */
public class LoginTest extends ServerTest {

    @Test
    public void loginThroughTheFormOpensMainWithTheProfileSaved() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_name)).setText(GUEST_PHONE);
        ((EditText) login.findViewById(R.id.login_et_password)).setText("11111111111");
        login.findViewById(R.id.login_cb).performClick();
        login.findViewById(R.id.login_bt_login).performClick();
        // Polled because the login answer arrives on another thread; the flag is set only after it
        // succeeds.
        waitUntil(() -> prefs("jiulinghu").getBoolean("login", false));

        assertEquals(GUEST_PHONE, prefs("jiulinghu").getString("phone", ""));
        assertNotNull(server.user(GUEST_PHONE).get("token"));
        next(login, MainActivity.class);
    }
}
