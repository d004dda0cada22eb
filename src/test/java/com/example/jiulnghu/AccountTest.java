/*
 * Robolectric tests drive the account screens end to end: login and guest login, registration from
 * a scanned QR payload, password reset, the agreement pages, the My tab's profile edits, the video
 * links, logout, and how screens react to a token the server no longer knows. Each test builds
 * activities, clicks their views and follows started intents with next. The app's HTTP calls are
 * answered by the CarServer held in server. Assertions then read toasts, the jiulinghu
 * SharedPreferences and the users the server stored. Tests that replace the static RxJava or
 * RxAndroid hooks reset them before asserting, so the hooks do not leak into later tests.
 */
package com.example.jiulnghu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.example.jiulnghu.model.utils.Md5Utils;
import com.example.jiulnghu.newsshow.activity.AboutUsActivity;
import com.example.jiulnghu.newsshow.activity.ChangeNameActivity;
import com.example.jiulnghu.newsshow.activity.ChangePasswordActivity;
import com.example.jiulnghu.newsshow.activity.ChangePhoneActivity;
import com.example.jiulnghu.newsshow.activity.CommodityAgreementActivity;
import com.example.jiulnghu.newsshow.activity.CommoditydetailsActivity;
import com.example.jiulnghu.newsshow.activity.CutCarActivity;
import com.example.jiulnghu.newsshow.activity.ForgetzhepasswordActivity;
import com.example.jiulnghu.newsshow.activity.LoginActivity;
import com.example.jiulnghu.newsshow.activity.LoginAgreementActivity;
import com.example.jiulnghu.newsshow.activity.LogisticsActivity;
import com.example.jiulnghu.newsshow.activity.MainActivity;
import com.example.jiulnghu.newsshow.activity.MakeOverActivity;
import com.example.jiulnghu.newsshow.activity.MyAgencyVIPActivity;
import com.example.jiulnghu.newsshow.activity.PurchasehistoryActivity;
import com.example.jiulnghu.newsshow.activity.RegisterActivity;
import com.example.jiulnghu.newsshow.activity.RegisterAgreementActivity;
import com.example.jiulnghu.newsshow.activity.RetrievepasswordActivity;
import com.example.jiulnghu.newsshow.activity.ReturnsDetailedTwoActivity;
import com.example.jiulnghu.newsshow.activity.ShiPingActivity;
import com.example.jiulnghu.newsshow.activity.TheReturnDetailsActivity;
import com.example.jiulnghu.newsshow.activity.TheReturnDetailsTwoActivity;
import com.example.jiulnghu.newsshow.activity.XiugaitouxiangActivity;
import com.example.jiulnghu.newsshow.fragment.Fragment_My;
import com.example.xch.scanzxing.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;


import carserver.CarServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Account jobs 1-7 (SCOPE.md), from the login screen and the My tab, against the server replacement. */
public class AccountTest extends ServerTest {

    /**
     * Casts to EditText, so an id for any other view type throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Works for inputs as well as labels, since EditText extends TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The Robolectric shadow records the URL last passed to the WebView, so this is null if the
     * screen never loaded one.
     */
    private static String url(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    /** The page a WebView loaded, fetched as it would be, through the proxy setting. */
    private static String page(Activity a, int id) throws Exception {
        // A plain HttpURLConnection honours the JVM's proxy properties, so the request reaches the
        // test server rather than the real host.
        HttpURLConnection c = (HttpURLConnection) new URL(url(a, id)).openConnection();
        // Fails fast on a non-200 status; getInputStream would otherwise throw a less clear
        // IOException.
        assertEquals(200, c.getResponseCode());
        // Decodes as UTF-8 so that the Chinese headings the tests look for compare correctly.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Hashes with the app's own utility, so expected stored passwords follow whatever digest the
     * app sends rather than a fixed string.
     */
    private static String md5(String s) {
        return new Md5Utils().MD5(s);
    }

    /** Register link with camera permission, the scanner stand-in reading a QR image of the payload, result back to login. */
    private static void scan(LoginActivity login, String payload) throws Exception {
        // Set before the capture activity is built, so the scanner sees this image when it starts.
        System.setProperty("scanzxing.image", qrImage(payload).getPath());
        // With camera permission already granted, the register link starts the scanner at once
        // instead of asking for permission, as the test at 613 shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        login.findViewById(R.id.login_tv_register).performClick();
        // Pops the intent the register click started; it is reused below as the request key for
        // the result.
        Intent scan = shadowOf(login).getNextStartedActivity();
        // setup() runs create, start and resume, and the capture screen decodes the image and sets
        // its result during these steps.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Hands the capture's result code and intent to LoginActivity as the system would after
        // the scanner finishes, which drives the login screen's result handling.
        shadowOf(login).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Guest login, then the My tab of MainActivity with the profile loaded. */
    private static ActivityController<MainActivity> myTab() throws Exception {
        loginAsGuest();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // rb4 switches MainActivity's content to the My tab.
        c.get().findViewById(R.id.rb4).performClick();
        // Runs main-looper work that is already due, so the tab switch takes effect before the
        // wait starts.
        idleFor(0);
        // Waits for the profile reply: the guest's stored name, also checked on the server at 866,
        // appears only once the reply is shown.
        waitUntil(() -> "游客".equals(text(c.get(), R.id.my_tv_name)));
        return c;
    }

    @Test
    public void guestLoginOpensMainAndASavedLoginSkipsTheForm() throws Exception {
        // setup() runs the whole create-start-resume sequence, so the form is live before any
        // click.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_youkedenglu).performClick();
        // The login flag is written only after the server answers, so the test waits for it
        // instead of asserting at once.
        waitUntil(() -> prefs("jiulinghu").getBoolean("login", false));
        // The token the app saved must be exactly the one the server issued to the guest.
        assertEquals(server.user(GUEST_PHONE).get("token"), prefs("jiulinghu").getString("token", ""));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        next(login, MainActivity.class);

        // A second login screen, built while the saved flag is still true, finishes during setup
        // and goes straight to MainActivity without showing the form.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        next(again, MainActivity.class);
    }

    @Test
    public void loginRefusesUntickedBoxEmptyFieldsAndAWrongPassword() throws Exception {
        // Checks refusals in the order the screen makes them: agreement box, then empty fields,
        // then the server's verdict.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_name, GUEST_PHONE);
        // This is the guest's real password; it is refused only because the box is not ticked yet.
        type(login, R.id.login_et_password, "11111111111");
        login.findViewById(R.id.login_bt_login).performClick();
        assertEquals("请勾选《九灵狐隐私协议》", ShadowToast.getTextOfLatestToast());

        // From here on the box is ticked, so later refusals come from the field checks or the
        // server.
        login.findViewById(R.id.login_cb).performClick();
        type(login, R.id.login_et_password, "");
        login.findViewById(R.id.login_bt_login).performClick();
        assertFalse(prefs("login").contains("name")); // nothing sent
        // A non-empty wrong password reaches the server and is refused there.
        type(login, R.id.login_et_password, "wrong");
        login.findViewById(R.id.login_bt_login).performClick();
        waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs("jiulinghu").getBoolean("login", false));
        // The server's token for the guest stays empty, so no session was opened.
        assertEquals("", server.user(GUEST_PHONE).get("token"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerThroughAScannedPromotionQrCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Once split, the three parts after the prefix become topbindid "1", bindid "1" and
        // topbindnum 11, as the asserts at 602 to 604 check.
        scan(login, "jiulinghu-1-1-11"); // PromoteQrCodeActivity's payload for the guest: topbindid-id-topbindnum
        RegisterActivity reg = next(login, RegisterActivity.class);
        type(reg, R.id.register_et_name, "新用户");
        type(reg, R.id.register_et_password, "pw123456");
        type(reg, R.id.register_et_password_affirm, "pw123456");
        type(reg, R.id.register_et_password_PhoneNumber, "13800000001");
        // Asks the server to text a code to the number typed above.
        reg.findViewById(R.id.register_bt_VerificationCode).performClick();
        // server.code returns null until the server has issued a code for that number.
        waitUntil(() -> server.code("13800000001") != null);
        // The button shows a 60-second countdown and is disabled right after sending, so a second
        // request can't be made during the countdown.
        assertEquals("已发送(60)", text(reg, R.id.register_bt_VerificationCode));
        assertFalse(reg.findViewById(R.id.register_bt_VerificationCode).isEnabled());
        // Types the exact code the server issued for this number.
        type(reg, R.id.register_et_VerificationCode, server.code("13800000001").toString());
        reg.findViewById(R.id.register_cb_select).performClick();
        reg.findViewById(R.id.register_bt_Register).performClick();
        // The register screen finishes itself only after a successful reply.
        waitUntil(() -> reg.isFinishing());

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> u = server.user("13800000001");
        assertEquals("新用户", u.get("name"));
        // The server stores the MD5 of the password, not the plain text.
        assertEquals(md5("pw123456"), u.get("password"));
        assertEquals("1", u.get("topbindid"));
        assertEquals("1", u.get("bindid"));
        // topbindnum is stored as a number, while the two ids are kept as strings.
        assertEquals(11L, u.get("topbindnum"));
        // Advances the clock by the full 60 seconds, so the countdown ends.
        idleFor(60000);
        assertEquals("重新获取验证码", text(reg, R.id.register_bt_VerificationCode));
        assertTrue(reg.findViewById(R.id.register_bt_VerificationCode).isEnabled());
    }

    @Test
    public void registerRefusesDeniedCameraForeignQrUntickedBoxEmptyFieldsMismatchAndWrongCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without a prior grant, the click asks for the camera permission instead of opening the
        // scanner.
        login.findViewById(R.id.login_tv_register).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        // Replays a denial for request code 1, which is the code the screen's permission handler
        // reacts to.
        login.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("你拒绝了权限申请，可能无法打开相机扫码哟！", ShadowToast.getTextOfLatestToast());
        // Clears queued intents so that the null check at 620 sees only what the foreign scan
        // started.
        shadowOf(login).clearNextStartedActivities();
        // A payload with any prefix other than the app's own is refused, and no register screen
        // opens.
        scan(login, "other-1-1-11");
        assertEquals("扫描二维码错误!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        scan(login, "jiulinghu-1-1-11");
        RegisterActivity reg = next(login, RegisterActivity.class);
        // Refusals follow a fixed order: agreement box, then missing fields, then password
        // mismatch, then the server's code check.
        reg.findViewById(R.id.register_bt_Register).performClick();
        assertEquals("请阅读并勾选《九灵狐用户协议》", ShadowToast.getTextOfLatestToast());
        reg.findViewById(R.id.register_cb_select).performClick();
        reg.findViewById(R.id.register_bt_Register).performClick();
        assertEquals("请补全数据", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_et_name, "新用户");
        type(reg, R.id.register_et_password, "pw123456");
        type(reg, R.id.register_et_password_affirm, "pw654321");
        type(reg, R.id.register_et_password_PhoneNumber, "13800000001");
        // This code was never issued by the server, so all the local checks pass and only the
        // server refuses it.
        type(reg, R.id.register_et_VerificationCode, "123456");
        reg.findViewById(R.id.register_bt_Register).performClick();
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.register_et_password_affirm, "pw123456");
        reg.findViewById(R.id.register_bt_Register).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No user exists for the number, so a refused registration leaves nothing behind on the
        // server.
        assertNull(server.user("13800000001"));
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewOneAfterTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_forgetzhepassword).performClick();
        ForgetzhepasswordActivity forget = next(login, ForgetzhepasswordActivity.class);
        type(forget, R.id.forgetzhepassword_et_Phonenumber, GUEST_PHONE);
        type(forget, R.id.forgetzhepassword_et_VerificationCode, "0"); // no code asked for yet
        // With no code requested yet, Next starts no screen.
        forget.findViewById(R.id.forgetzhepassword_bt_Next).performClick();
        assertNull(shadowOf(forget).getNextStartedActivity());
        forget.findViewById(R.id.forgetzhepassword_bt_VerificationCode).performClick();
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The last case puts a 9 in front of the real code. It is refused even though it contains
        // the code, which shows the check needs an exact match.
        for (String wrong : new String[]{"", "000000", "9" + server.code(GUEST_PHONE)}) { // missing, wrong, longer code
            type(forget, R.id.forgetzhepassword_et_VerificationCode, wrong);
            forget.findViewById(R.id.forgetzhepassword_bt_Next).performClick();
            assertEquals("验证码错误，请重新输入!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(forget).getNextStartedActivity());
        }
        type(forget, R.id.forgetzhepassword_et_VerificationCode, server.code(GUEST_PHONE).toString());
        forget.findViewById(R.id.forgetzhepassword_bt_Next).performClick();
        RetrievepasswordActivity retrieve = next(forget, RetrievepasswordActivity.class);
        // The two entries differ, so the screen refuses them locally before any request is sent.
        type(retrieve, R.id.retrievepassword_et_Password, "newpass1");
        type(retrieve, R.id.retrievepassword_et_Password_affirm, "newpass2");
        retrieve.findViewById(R.id.retrievepassword_bt_Accomplish).performClick();
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        type(retrieve, R.id.retrievepassword_et_Password_affirm, "newpass1");
        retrieve.findViewById(R.id.retrievepassword_bt_Accomplish).performClick();
        waitUntil(() -> retrieve.isFinishing());
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The new password is stored as its MD5, the same form registration uses.
        assertEquals(md5("newpass1"), server.user(GUEST_PHONE).get("password"));
    }

    @Test
    public void agreementsOpenTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each agreement link opens a screen whose WebView loads a fixed page. Both the URL and
        // the page's heading are checked.
        login.findViewById(R.id.login_tv_agreement).performClick();
        LoginAgreementActivity la = next(login, LoginAgreementActivity.class);
        assertEquals("http://privacy.example/secret.html", url(la, R.id.login_web));
        assertTrue(page(la, R.id.login_web).contains("<h1>隐私协议</h1>"));

        // RegisterActivity is built directly with the valid QR payload in its "string" extra, so
        // it starts as it would after a scan.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("string", "jiulinghu-1-1-11")).setup().get();
        reg.findViewById(R.id.register_tv_UserAgreement).performClick();
        RegisterAgreementActivity ra = next(reg, RegisterAgreementActivity.class);
        assertEquals("http://app.example/regist.html", url(ra, R.id.web));
        assertTrue(page(ra, R.id.web).contains("<h1>用户协议</h1>"));

        CommoditydetailsActivity goods = Robolectric.buildActivity(CommoditydetailsActivity.class,
                new Intent().putExtra("name", "GPS 防盗定位器").putExtra("color", "黑色")).setup().get();
        // The purchase flow shows two popup windows in turn; the agreement link sits on the second
        // one.
        goods.findViewById(R.id.commoditydetails_purchase).performClick();
        // The shadow application returns the popup shown most recently, so it is read again after
        // each click.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        first.getContentView().findViewById(R.id.comm_popupwindow_bt_next).performClick();
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        second.getContentView().findViewById(R.id.commodity_popup_two_tv_agreement).performClick();
        CommodityAgreementActivity ca = next(goods, CommodityAgreementActivity.class);
        assertEquals("http://shop.example/buy.html", url(ca, R.id.commodityagreement_web));
        assertTrue(page(ca, R.id.commodityagreement_web).contains("<h1>购买协议</h1>"));
    }

    @Test
    public void myTabShowsTheProfileAndANewAvatarChosenOnItsScreen() throws Exception {
        ActivityController<MainActivity> c = myTab();
        MainActivity main = c.get();
        // The My tab shows the account's phone number in its id field.
        assertEquals(GUEST_PHONE, text(main, R.id.my_tv_id));
        main.findViewById(R.id.my_iv_touxiang).performClick();
        XiugaitouxiangActivity avatar = next(main, XiugaitouxiangActivity.class);
        // The avatar button opens a content picker with ACTION_GET_CONTENT rather than the camera.
        avatar.findViewById(R.id.xiugaitouxiang_bt).performClick();
        Intent pick = shadowOf(avatar).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Any valid image works here, so a QR image is reused as the new avatar.
        byte[] image = Files.readAllBytes(qrImage("avatar").toPath());
        Uri picked = Uri.parse("content://gallery.example/images/7"); // as a picker app answers
        // Makes the content resolver return these bytes for the picked URI, so the screen reads
        // and uploads them as it would from a gallery.
        shadowOf(avatar.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
        shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil(() -> avatar.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String path = (String) server.user(GUEST_PHONE).get("imageUrl");
        // The server stored exactly the uploaded bytes at the path it recorded for the user.
        assertArrayEquals(image, server.image(path));

        c.pause().stop().restart().resume(); // back on the My tab, which reloads the profile on start
        waitUntil(() -> server.served().contains(path)); // and loads the new picture
        // The new image path is also saved in the jiulinghu preferences.
        assertEquals(path, prefs("jiulinghu").getString("imageUrl", ""));
    }

    @Test
    public void myTabChangesNameAndPassword() throws Exception {
        ActivityController<MainActivity> c = myTab();
        MainActivity main = c.get();
        main.findViewById(R.id.my_rl_name).performClick();
        ChangeNameActivity name = next(main, ChangeNameActivity.class);
        // On this screen the changename_et_yuanpassword field takes the new name.
        type(name, R.id.changename_et_yuanpassword, "小狐");
        name.findViewById(R.id.changename_bt).performClick();
        waitUntil(() -> name.isFinishing());
        assertEquals("小狐", server.user(GUEST_PHONE).get("name"));
        // Cycling the activity makes the My tab fetch the profile again, which is what shows the
        // new name.
        c.pause().stop().restart().resume();
        waitUntil(() -> "小狐".equals(text(main, R.id.my_tv_name)));

        main.findViewById(R.id.my_rl_password).performClick();
        ChangePasswordActivity pw = next(main, ChangePasswordActivity.class);
        // A wrong old password is refused by the server, and the screen stays open for another
        // try.
        type(pw, R.id.changepassword_et_yuanpassword, "wrong");
        type(pw, R.id.changepassword_et_xinpassword, "newpass1");
        type(pw, R.id.changepassword_et_querenpassword, "newpass1");
        pw.findViewById(R.id.changepassword_bt).performClick();
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pw.isFinishing());
        // This is the guest's password used at login; with it, the change goes through.
        type(pw, R.id.changepassword_et_yuanpassword, "11111111111");
        pw.findViewById(R.id.changepassword_bt).performClick();
        waitUntil(() -> pw.isFinishing());
        assertEquals(md5("newpass1"), server.user(GUEST_PHONE).get("password"));
    }

    @Test
    public void myTabChangesThePhoneAndSendsBackToLogin() throws Exception {
        MainActivity main = myTab().get();
        main.findViewById(R.id.my_rl_phone).performClick();
        ChangePhoneActivity phone = next(main, ChangePhoneActivity.class);
        // On the phone screen, changepassword_et_yuanpassword takes the new phone number.
        type(phone, R.id.changepassword_et_yuanpassword, "13900000002");
        type(phone, R.id.changephone_et_VerificationCode, "0"); // no code asked for yet: nothing is sent
        phone.findViewById(R.id.changephone_bt).performClick();
        phone.findViewById(R.id.changephone_bt_VerificationCode).performClick();
        // Waits until the screen has its private code field set to the server's code, so the next
        // click checks against a code that has arrived.
        waitUntil(() -> server.code("13900000002") != null
                && server.code("13900000002").equals(ReflectionHelpers.getField(phone, "code")));
        type(phone, R.id.changephone_et_VerificationCode, server.code("13900000002").toString());
        phone.findViewById(R.id.changephone_bt).performClick();
        waitUntil(() -> phone.isFinishing());
        assertEquals("13900000002", server.user("13900000002").get("phone"));
        // No wrong-code toast was shown at any point, including after the early click with "0".
        assertFalse(ShadowToast.showedToast("验证码错误"));
        // A phone change removes the saved token and sends the user back to login.
        assertFalse(prefs("jiulinghu").contains("token"));
        next(phone, LoginActivity.class);
    }

    @Test
    public void myTabLeftBeforeItsProfileArrivesTakesTheAnswerWithoutACrash() throws Exception {
        loginAsGuest();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // CopyOnWriteArrayList because the scheduler may add tasks from another thread while the
        // test reads the list.
        List<Runnable> held = new CopyOnWriteArrayList<>(); // the My tab's answer, held until the screen is gone
        // Every task sent to the main-thread scheduler is only queued, so the My tab's reply
        // handler can't run yet.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.from(held::add));
        c.get().findViewById(R.id.rb4).performClick();
        idleFor(0);
        // Reset right after the click: the handler already scheduled stays held, and later work
        // runs normally.
        RxAndroidPlugins.reset();
        Fragment_My my = (Fragment_My) c.get().getSupportFragmentManager().findFragmentById(R.id.fl);
        // Waits until the reply has actually been queued.
        waitUntil(() -> !held.isEmpty());
        // Destroys the screen before the held reply is delivered.
        c.pause().stop().destroy();
        // Runs the held reply after destruction; the test passes only if this throws nothing.
        held.forEach(Runnable::run);
        // The handler still records the reply's code, 200, on the fragment.
        assertEquals(200, (int) ReflectionHelpers.getField(my, "code"));
    }

    @Test
    public void myTabShowsAboutUsAndOpensTheTwoVideoLinks() throws Exception {
        MainActivity main = myTab().get();
        main.findViewById(R.id.my_rl_guanyu).performClick();
        AboutUsActivity about = next(main, AboutUsActivity.class);
        // The About screen fills its label from the server's customer-service reply, so the test
        // waits for the text to arrive.
        waitUntil(() -> text(about, R.id.about_us_tv).equals("客服电话：400-880-9090"));

        int[] rows = {R.id.my_rl_zhedie, R.id.my_rl_caozuo};
        String[] videos = {"zhedie", "caozuo"};
        // Each row starts an ACTION_VIEW intent with a video MIME type and its own FLV URL, so the
        // system's player opens it.
        for (int i = 0; i < 2; i++) {
            main.findViewById(rows[i]).performClick();
            Intent play = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals("http://video.example/" + videos[i] + ".flv", play.getDataString());
            assertEquals("video/*", play.getType());
        }
    }

    /**
     * Type extra "1" gives the first title and R.raw.zhedie; "2" gives the second title and
     * R.raw.caozuo.
     */
    @Test
    public void videoScreenPlaysTheBundledVideoOfItsType() {
        String[] titles = {"折叠视频", "操作视频"};
        int[] raws = {0x7f0d0002, 0x7f0d0001};
        for (int i = 0; i < 2; i++) {
            ShiPingActivity video = Robolectric.buildActivity(ShiPingActivity.class,
                    new Intent().putExtra("type", "" + (i + 1))).setup().get();
            assertEquals(titles[i], text(video, R.id.tv_title));
            // The video URI holds the numeric resource id, so the asserts at 817 and 818 pin those
            // ids.
            assertEquals("android.resource://com.example.jiulnghu/" + raws[i],
                    shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
        }
        assertEquals(0x7f0d0002, R.raw.zhedie); // the two videos keep these ids
        assertEquals(0x7f0d0001, R.raw.caozuo);
    }

    @Test
    public void logoutClearsTheProfileAndShowsTheFilledLoginForm() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_name, GUEST_PHONE);
        type(login, R.id.login_et_password, "11111111111");
        // Logs in through the form rather than the guest button, so the form values can be checked
        // after logout.
        login.findViewById(R.id.login_cb).performClick();
        login.findViewById(R.id.login_bt_login).performClick();
        waitUntil(() -> prefs("jiulinghu").getBoolean("login", false));
        MainActivity main = next(login, MainActivity.class);
        main.findViewById(R.id.rb4).performClick();
        idleFor(0);
        waitUntil(() -> "游客".equals(text(main, R.id.my_tv_name)));

        main.findViewById(R.id.my_bt_exit).performClick();
        assertTrue(main.isFinishing());
        // Logout empties the whole jiulinghu preferences file, token included.
        assertTrue(prefs("jiulinghu").getAll().isEmpty());
        LoginActivity again = next(main, LoginActivity.class);
        // With the login flag gone, this login screen stays open instead of forwarding to
        // MainActivity.
        assertFalse(again.isFinishing());
        // The form comes back filled with the last phone, password and ticked box, so these values
        // are kept outside the jiulinghu file.
        assertEquals(GUEST_PHONE, text(again, R.id.login_et_name));
        assertEquals("11111111111", text(again, R.id.login_et_password));
        assertTrue(((CheckBox) again.findViewById(R.id.login_cb)).isChecked());
    }

    @Test
    public void anUnknownTokenLeavesTheMyTabUntouchedAndForcesLogoutElsewhereWithoutACrash() throws Exception {
        loginAsGuest();
        server.stop(); // the server forgets every token
        // Starts a fresh server on the same proxy port, so the app's requests still reach it but
        // its old token is unknown.
        server = CarServer.start(Integer.getInteger("http.proxyPort"));
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // where an exception in an answer's handler goes
        // The login flag and token stay in preferences, so MainActivity opens as if logged in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb4).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl) instanceof Fragment_My);
        Fragment_My my = (Fragment_My) main.getSupportFragmentManager().findFragmentById(R.id.fl);
        // The fragment records code 1001 from its profile reply when the token is unknown.
        waitUntil(() -> Integer.valueOf(1001).equals(ReflectionHelpers.getField(my, "code")));
        RxJavaPlugins.reset();
        // Nothing was thrown in any reply handler while the My tab took the refusal.
        assertEquals(new ArrayList<Throwable>(), crashes);
        // The name label keeps its default text, because the refused reply does not overwrite it.
        assertEquals("昵称", text(main, R.id.my_tv_name));

        main.findViewById(R.id.my_rl_name).performClick();
        ChangeNameActivity name = next(main, ChangeNameActivity.class);
        type(name, R.id.changename_et_yuanpassword, "小狐");
        // Here, unlike the My tab, an unknown token clears the preferences and opens login.
        name.findViewById(R.id.changename_bt).performClick();
        waitUntil(() -> name.isFinishing());
        assertTrue(prefs("jiulinghu").getAll().isEmpty());
        // The name on the server is unchanged, so the refused change did nothing there.
        assertEquals("游客", server.user(GUEST_PHONE).get("name"));
        next(name, LoginActivity.class);

        RxJavaPlugins.setErrorHandler(crashes::add);
        // One set of extras serves every screen below, and its token "gone" is unknown to the
        // server.
        Intent extras = new Intent().putExtra("ordernum", "1").putExtra("token", "gone").putExtra("expressnum", "1");
        for (Class<? extends Activity> screen : Arrays.asList(PurchasehistoryActivity.class, TheReturnDetailsActivity.class,
                TheReturnDetailsTwoActivity.class, LogisticsActivity.class, MyAgencyVIPActivity.class,
                ReturnsDetailedTwoActivity.class, CutCarActivity.class, MakeOverActivity.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, extras).setup();
            Activity a = c.get();
            // Each screen finishes on its own once the server refuses the token.
            waitUntil(a::isFinishing);
            next(a, LoginActivity.class);
            c.pause().stop().destroy(); // screens on the app-wide bus leave it here
        }
        RxJavaPlugins.reset();
        // None of the eight screens threw from a reply handler while logging out.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
