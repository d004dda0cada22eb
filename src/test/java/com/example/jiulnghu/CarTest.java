/*
 * Runs the car functions of the home tab end to end against the test server and lock server from
 * ServerTest. Most tests log the guest in and bind cars by starting BindingCarActivity with a car
 * number. They then open MainActivity through `openHome` and click its buttons. Results are read
 * back by polling the server's vehicle, user and share rows, the lock's received commands, the
 * latest toast and the next started activity. The `home` and `main` fields are set only by
 * `openHome`, so `text`, `fenceIntent`, `backHome` and `scan` must come after it.
 */
package com.example.jiulnghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.example.jiulnghu.newsshow.activity.BindingCarActivity;
import com.example.jiulnghu.newsshow.activity.CarChangNameActivity;
import com.example.jiulnghu.newsshow.activity.CutCarActivity;
import com.example.jiulnghu.newsshow.activity.DianziweilanActivity;
import com.example.jiulnghu.newsshow.activity.InvitedToRideActivity;
import com.example.jiulnghu.newsshow.activity.InvitedToRideManageActivity;
import com.example.jiulnghu.newsshow.activity.MainActivity;
import com.example.jiulnghu.newsshow.activity.MakeOverActivity;
import com.example.jiulnghu.newsshow.bean.EventBean;
import com.example.xch.scanzxing.zxing.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


/** Car jobs of the home tab (Fragment_Homepage) against the server replacement and the lock stand-in. */
public class CarTest extends ServerTest {
    /**
     * Phone of the second user that addFriend adds; the transfer and invite tests type it to pick
     * that user.
     */
    private static final String FRIEND = "13800000002";
    /**
     * Lifecycle controller kept so backHome can stop and restart the same MainActivity instead of
     * building a new one.
     */
    private ActivityController<MainActivity> home;
    private MainActivity main;

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Looks only at the latest toast, so an older toast with the same text still matches until
     * ShadowToast.reset clears it; tests reset before checking a text that an earlier step may
     * already have shown.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Binds a car through BindingCarActivity as the scanner would hand it the number. */
    private void bind(String num) throws Exception {
        // The vehicle count is taken before starting, so the wait ends only once this bind added a
        // row; a number the server rejects adds none and never meets the wait.
        int n = server.vehicles().size();
        // The "text" extra carries the car number as a scan result would; setup runs the screen
        // through resume so its bind request goes out.
        Robolectric.buildActivity(BindingCarActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindingCarActivity.class).putExtra("text", num)).setup();
        waitUntil(() -> server.vehicles().size() > n);
    }

    private void openHome() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    /** Logged in as the guest with car JLH20250001 on the home tab, its position loaded. */
    private void homeWithCar() throws Exception {
        loginAsGuest();
        bind("JLH20250001");
        openHome();
        // The name label changes to this text once the tab has loaded the bound car from the
        // server.
        waitUntil(() -> text(R.id.homepage_tv_name).equals("当前车辆: 九灵狐电动车"));
        waitUntil(() -> !"0".equals(fenceIntent().getStringExtra("fencelat"))); // "0" until the position arrives
    }

    /** What the fence button hands DianziweilanActivity now. */
    private Intent fenceIntent() {
        // Each call clicks the button and takes the one intent it queued, so polling with this
        // leaves no intents behind; if the click starts nothing, the result is null.
        main.findViewById(R.id.homepage_dianziweilan).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Back on the home tab from another screen: the tab's onStart reloads the car. */
    private void backHome() {
        // Pause and stop come first because restart is only valid on a stopped activity; resuming
        // then brings the tab back as after returning from another screen.
        home.pause().stop().restart().resume();
    }

    private void addFriend() {
        // User row with id 2, which the transfer and share tests expect as the new owner or
        // co-rider; the avatar path only fills the field the server rows carry.
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", 2L);
        u.put("name", "好友");
        u.put("phone", FRIEND);
        u.put("imageUrl", "/uploads/avatar/default.png");
        server.users().add(u);
    }

    /** Scans a QR code with this text from the home tab's bind button. */
    private void scan(String content) throws Exception {
        // Points the scanner activity at a QR picture of the given content; the property is
        // cleared right after the capture screen is set up so the picture cannot be reused by a
        // later scan.
        System.setProperty("scanzxing.image", qrImage(content).getPath());
        main.findViewById(R.id.homepage_bangding).performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The bind button must open the QR capture screen; the same intent is then used to build
        // it.
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        System.clearProperty("scanzxing.image");
        // Feeds the capture screen's result code and intent back to MainActivity as
        // onActivityResult, so the home tab handles the scanned text as after a real scan.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * Waits until the adapter has more items than position (position 1 needs at least 2), then
     * measures and lays the list out at 1000 by 2000 px; without a layout pass,
     * findViewHolderForAdapterPosition returns null for items that arrived later.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) throws Exception {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** What the home tab posts on the event bus. */
    public static class Events {
        /**
         * Every EventBean posted while this object is registered, in posting order.
         */
        final List<EventBean> got = new ArrayList<>();

        @Subscribe
        public void on(EventBean e) {
            got.add(e);
        }
    }

    /**
     * Drawables have no useful equals, so the shown bitmap is compared pixel by pixel with sameAs
     * against the decoded resource; the cast fails if the view shows anything other than a
     * BitmapDrawable.
     */
    private static boolean showsIcon(ImageView view, int res) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(view.getResources(), res, null));
    }

    @Test
    public void homeTabShowsTheCurrentCarAndReloadsItsFenceByTimerAndRefresh() throws Exception {
        homeWithCar();
        // The expected label is built from a fixed millisecond value with the same yyyy年MM月dd日
        // pattern the label uses.
        assertEquals("GPS剩余时间: " + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(1798675200000L)),
                text(R.id.homepage_tv_time));
        // Binding also made this car current by storing its number under "num" in the firstcar
        // preferences.
        assertEquals("JLH20250001", prefs("firstcar").getString("num", ""));
        // Only the server row changes here, so the fence intent can carry "300" only after the tab
        // reloads the car by itself.
        server.vehicles().get(0).put("fenceradius", "300");
        long end = System.currentTimeMillis() + 40000; // the tab's timer reloads the position once, after 30 s
        // Its own 40 s deadline instead of waitUntil: each round idles the main looper so the
        // tab's timer can run, and sleeps 200 ms so real time passes toward the 30 s delay.
        while (!"300".equals(fenceIntent().getStringExtra("fenceradius"))) {
            assertTrue("timer", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(200);
        }
        // A new radius and position on the server; the refresh button alone must bring them in and
        // post an EventBean.
        server.vehicles().get(0).put("fenceradius", "500");
        server.vehicles().get(0).put("lat", "30.28");
        server.vehicles().get(0).put("lng", "120.16");
        Events events = new Events();
        // Registered before the click so the refresh's post is caught, and unregistered afterwards
        // so the subscriber does not outlive the test on the default bus.
        EventBus.getDefault().register(events);
        main.findViewById(R.id.homepage_tv_shuaxin).performClick();
        waitUntil(() -> "500".equals(fenceIntent().getStringExtra("fenceradius")));
        EventBus.getDefault().unregister(events);
        // The last event is the one this refresh posted.
        EventBean posted = events.got.get(events.got.size() - 1);
        // The fence fields keep their earlier values while the now fields take the new server
        // position.
        assertEquals("30.274085 120.155070 30.28 120.16", posted.car_fencelat + " " + posted.car_fencelng + " "
                + posted.car_nowlat + " " + posted.car_nowlng);
        // The expected marker point is built from GPS coordinates with the map library's
        // converter, parsed through Float so it has float precision, letting LatLng.equals match
        // the marker exactly.
        LatLng car = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS) // as the map shows GPS positions
                .coord(new LatLng(Float.valueOf("30.28"), Float.valueOf("120.16"))).convert();
        // aMap is a private field of the home tab fragment in container R.id.fl, read by
        // reflection.
        AMap map = ReflectionHelpers.getField(main.getSupportFragmentManager().findFragmentById(R.id.fl), "aMap");
        // Exactly one marker must be on screen, at the converted car point; the camera target is
        // then checked to 1e-4 degrees.
        waitUntil(() -> map.getMapScreenMarkers().size() == 1 && car.equals(map.getMapScreenMarkers().get(0).getPosition()));
        assertEquals(car.latitude, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(car.longitude, map.getCameraPosition().target.longitude, 1e-4);
    }

    @Test
    public void unlockAndLockSendTheCommandsAndTheFence() throws Exception {
        homeWithCar();
        ImageView unlock = (ImageView) main.findViewById(R.id.homepage_kaisuo);
        ImageView lockIcon = (ImageView) main.findViewById(R.id.homepage_guansuo);
        unlock.performClick();
        // Waits for both the lock receiving the unlock command and the fence success toast.
        waitUntil(() -> lock.commands().size() == 1 && toast("电子围栏设置成功"));
        // The exact command text the lock received for this car, compared as a whole.
        assertEquals("0A1B2C3D4E5102", lock.commands().get(0));
        // After unlocking, the icons switch to kaisuo3 and guansuo2.
        assertTrue(showsIcon(unlock, R.mipmap.kaisuo3) && showsIcon(lockIcon, R.mipmap.guansuo2));

        // Cleared so the next wait cannot match the success toast left over from unlocking.
        ShadowToast.reset();
        lockIcon.performClick();
        // The first dialog confirms locking, and its positive button leads to a second dialog
        // about the fence.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued main-thread work run so the fence dialog is showing before it is fetched.
        idleFor(1);
        AlertDialog fence = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您是否开启电子围栏？", shadowOf(fence).getMessage().toString());
        fence.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> lock.commands().size() == 2 && toast("电子围栏设置成功"));
        // The lock command differs from the unlock one; after it the icons swap to kaisuo2 and
        // guansuo3.
        assertEquals("0A1B2C3D4E5101", lock.commands().get(1));
        assertTrue(showsIcon(unlock, R.mipmap.kaisuo2) && showsIcon(lockIcon, R.mipmap.guansuo3));
    }

    @Test
    public void unlockWithTheLockServerDownSaysSoAndKeepsTheIcons() throws Exception {
        homeWithCar();
        // With the lock server stopped, the unlock connection fails.
        lock.stop();
        ImageView unlock = (ImageView) main.findViewById(R.id.homepage_kaisuo);
        unlock.performClick();
        waitUntil(() -> ShadowToast.showedToast("连接锁服务器失败!"));
        // Both icons keep the pair shown before the click, kaisuo2 and guansuo2.
        assertTrue(showsIcon(unlock, R.mipmap.kaisuo2) && showsIcon((ImageView) main.findViewById(R.id.homepage_guansuo), R.mipmap.guansuo2));
    }

    @Test
    public void aCarWithAnEmptyLatitudeShowsAndUnlocksWithoutACrash() throws Exception {
        loginAsGuest();
        bind("JLH20250001");
        // An empty latitude string on the server; loading, unlocking and opening the fence must
        // all cope with it.
        server.vehicles().get(0).put("lat", "");
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions thrown inside Rx answer handlers reach this handler instead of the default
        // one, so the test can assert none occurred; reset restores the default handler at the
        // end.
        RxJavaPlugins.setErrorHandler(crashes::add); // where an exception in an answer's handler goes
        openHome();
        Object tab = main.getSupportFragmentManager().findFragmentById(R.id.fl);
        // The tab's fencelat field is set once the car answer has been handled, read by
        // reflection.
        waitUntil(() -> text(R.id.homepage_tv_name).equals("当前车辆: 九灵狐电动车") && ReflectionHelpers.getField(tab, "fencelat") != null);
        main.findViewById(R.id.homepage_kaisuo).performClick();
        waitUntil(() -> lock.commands().size() == 1);
        main.findViewById(R.id.homepage_dianziweilan).performClick();
        // The toast is shown during the click itself, so no wait is needed, and no fence screen is
        // expected.
        assertTrue(toast("车辆经纬度信息错误!"));
        RxJavaPlugins.reset();
        // Compared against an empty list so a failure prints any caught throwables.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void fenceTakesTheTappedCentreAndTheSliderRadius() throws Exception {
        homeWithCar();
        main.findViewById(R.id.homepage_dianziweilan).performClick();
        DianziweilanActivity fence = next(main, DianziweilanActivity.class);
        // Calls the map click handler directly to set the centre as a tap on the map would.
        fence.onMapClick(new LatLng(30.28, 120.16));
        ((SeekBar) fence.findViewById(R.id.dianziweilan_sb)).setProgress(30);
        fence.findViewById(R.id.dianziweilan_tv_next).performClick();
        waitUntil(fence::isFinishing);
        Map<String, Object> car = server.vehicles().get(0);
        // The saved fence has the tapped centre and the slider's radius.
        assertEquals("30.28 120.16 300", car.get("fencelat") + " " + car.get("fencelng") + " " + car.get("fenceradius"));
        assertTrue(toast("电子围栏设置成功"));

        backHome(); // opened again with that fence, 下一步 alone keeps centre and radius
        waitUntil(() -> "300".equals(fenceIntent().getStringExtra("fenceradius")));
        main.findViewById(R.id.homepage_dianziweilan).performClick();
        DianziweilanActivity again = next(main, DianziweilanActivity.class);
        // No tap and no slider move, so the centre and radius passed in when the screen opened are
        // saved again.
        again.findViewById(R.id.dianziweilan_tv_next).performClick();
        waitUntil(again::isFinishing);
        assertEquals("30.28 120.16 300", car.get("fencelat") + " " + car.get("fencelng") + " " + car.get("fenceradius"));
    }

    @Test
    public void fenceScreenOpenedWithoutPositionsStillSavesTheFence() throws Exception {
        homeWithCar();
        // Built without an intent, so the screen gets no fence or position extras from the home
        // tab.
        ActivityController<DianziweilanActivity> screen = Robolectric.buildActivity(DianziweilanActivity.class).setup();
        DianziweilanActivity fence = screen.get();
        ((SeekBar) fence.findViewById(R.id.dianziweilan_sb)).setProgress(20); // before any location fix
        // The tap comes after the slider, and both must reach the saved fence.
        fence.onMapClick(new LatLng(30.3, 120.2));
        fence.findViewById(R.id.dianziweilan_tv_next).performClick();
        waitUntil(fence::isFinishing);
        Map<String, Object> car = server.vehicles().get(0);
        assertEquals("30.3 120.2 200", car.get("fencelat") + " " + car.get("fencelng") + " " + car.get("fenceradius"));
        // Drives the screen through destroy so its teardown also runs in the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void bindACarByScanningItsCode() throws Exception {
        loginAsGuest();
        openHome();
        // A code of "jlh-" followed by the car number is accepted, and the number is handed on to
        // BindingCarActivity.
        scan("jlh-JLH20250001");
        next(main, BindingCarActivity.class);
        waitUntil(() -> toast("绑定成功"));
        // The scanned number now sits on the first server vehicle.
        assertEquals("JLH20250001", server.vehicles().get(0).get("num"));
        backHome();
        // The tab shows the car only after it restarts and reloads.
        waitUntil(() -> text(R.id.homepage_tv_name).equals("当前车辆: 九灵狐电动车"));
    }

    @Test
    public void scanningAForeignOrUnknownCodeBindsNothing() throws Exception {
        loginAsGuest();
        openHome();
        // A code without the accepted prefix shows 扫码错误 and starts no screen.
        scan("https://example.org/x");
        assertTrue(toast("扫码错误"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The prefix is right but the number is unknown to the server: the bind screen still
        // opens, the server refuses, and no vehicle is added.
        scan("jlh-JLH29999999");
        next(main, BindingCarActivity.class);
        waitUntil(() -> toast("车辆编号不存在"));
        assertTrue(server.vehicles().isEmpty());
    }

    @Test
    public void withoutACarTheCarButtonsOnlySaySo() throws Exception {
        loginAsGuest();
        openHome();
        // Gives the tab time to finish its load, which finds no car, before any button is clicked.
        idleFor(500);
        for (int id : new int[]{R.id.homepage_tv_shuaxin, R.id.homepage_kaisuo, R.id.homepage_guansuo, R.id.homepage_dianziweilan,
                R.id.homepage_qiehuancheliang, R.id.homepage_zhuanrang, R.id.homepage_fuyugongqi, R.id.homepage_haoyouguanli}) {
            // Cleared for each button so the check sees only this click's toast; a click that
            // shows no toast leaves null, and startsWith then fails the test with
            // NullPointerException.
            ShadowToast.reset();
            main.findViewById(id).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("当前没有绑定车辆"));
        }
        // None of the eight buttons started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Waits again so a late lock command would have arrived before the check.
        idleFor(500);
        assertTrue(lock.commands().isEmpty());
    }

    @Test
    public void switchCarMakesThePickedCarCurrent() throws Exception {
        homeWithCar();
        bind("JLH20250003");
        // The second car gets its own name so the tab's label shows which car is current.
        server.vehicles().get(1).put("name", "二号车");
        main.findViewById(R.id.homepage_qiehuancheliang).performClick();
        CutCarActivity cut = next(main, CutCarActivity.class);
        // Row 1 is the second car; the click picks it and finishes the list screen at once.
        row((RecyclerView) cut.findViewById(R.id.cutcar_rv), 1).itemView.performClick();
        assertTrue(cut.isFinishing());
        // The pick replaces the current car number in the firstcar preferences.
        assertEquals("JLH20250003", prefs("firstcar").getString("num", ""));
        backHome();
        waitUntil(() -> text(R.id.homepage_tv_name).equals("当前车辆: 二号车"));
        ShadowToast.reset();
        main.findViewById(R.id.homepage_kaisuo).performClick();
        // Waits for any toast, and its text is checked afterwards.
        waitUntil(() -> lock.commands().size() == 1 && ShadowToast.getTextOfLatestToast() != null);
        // The command differs from the first car's, so the unlock went to the picked car.
        assertEquals("0A1B2C3D4E5302", lock.commands().get(0));
        assertTrue(toast("电子围栏设置成功"));
    }

    @Test
    public void renameACarFromTheCarList() throws Exception {
        homeWithCar();
        main.findViewById(R.id.homepage_qiehuancheliang).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A controller is kept so the list can be restarted and destroyed later.
        ActivityController<CutCarActivity> cutCar = Robolectric.buildActivity(CutCarActivity.class, intent).setup();
        CutCarActivity cut = cutCar.get();
        row((RecyclerView) cut.findViewById(R.id.cutcar_rv), 0).itemView.findViewById(R.id.curcar_item_tv_rename).performClick();
        CarChangNameActivity rename = next(cut, CarChangNameActivity.class);
        ((EditText) rename.findViewById(R.id.carchangename_et_name)).setText("小白");
        rename.findViewById(R.id.carchangename_bt_next).performClick();
        waitUntil(rename::isFinishing);
        assertEquals("小白", server.vehicles().get(0).get("name"));
        assertTrue(toast("修改成功"));
        // Restarting the list screen makes it reload the cars from the server.
        cutCar.pause().stop().restart().resume();
        // The row is fetched again on each poll because the reload rebinds the list; startsWith
        // allows more text after the name.
        waitUntil(() -> ((TextView) row((RecyclerView) cut.findViewById(R.id.cutcar_rv), 0).itemView
                .findViewById(R.id.curcar_item_tv_name)).getText().toString().startsWith("小白"));
        cutCar.pause().stop().destroy();
        // Once destroyed, the list screen must no longer be registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(cut));
    }

    @Test
    public void transferACarToAnotherUser() throws Exception {
        homeWithCar();
        addFriend();
        main.findViewById(R.id.homepage_zhuanrang).performClick();
        ActivityController<MakeOverActivity> screen = Robolectric.buildActivity(MakeOverActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        MakeOverActivity makeOver = screen.get();
        // Picks the first car in the transfer list before typing the new owner's phone.
        row((RecyclerView) makeOver.findViewById(R.id.makeover_rv), 0).itemView.performClick();
        EditText phone = (EditText) makeOver.findViewById(R.id.cutcar_tv_name);
        // A phone number that matches no server user.
        phone.setText("13900000009");
        makeOver.findViewById(R.id.cutcar_bt_next).performClick();
        waitUntil(() -> toast("该用户不存在"));
        // The refused transfer leaves user 1 as owner.
        assertEquals(1L, server.vehicles().get(0).get("user_id"));

        phone.setText(FRIEND);
        makeOver.findViewById(R.id.cutcar_bt_next).performClick();
        waitUntil(makeOver::isFinishing);
        assertEquals(2L, server.vehicles().get(0).get("user_id"));
        // After the transfer, the firstcar preferences are emptied, so the home tab has no current
        // car.
        assertTrue(toast("转让成功") && prefs("firstcar").getAll().isEmpty());
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(makeOver));
        backHome();
        // With no current car, the label shows 当前车辆 with no name.
        waitUntil(() -> text(R.id.homepage_tv_name).equals("当前车辆"));
        main.findViewById(R.id.homepage_kaisuo).performClick();
        assertTrue(toast("当前没有绑定车辆!"));
        // Waits so that any lock command the refused unlock might send would have arrived.
        idleFor(500);
        assertTrue(lock.commands().isEmpty());
    }

    @Test
    public void inviteACoRider() throws Exception {
        homeWithCar();
        addFriend();
        main.findViewById(R.id.homepage_fuyugongqi).performClick();
        InvitedToRideActivity invite = next(main, InvitedToRideActivity.class);
        EditText phone = (EditText) invite.findViewById(R.id.invitedtoride_et_phone);
        // An empty phone field is refused at once without a request.
        invite.findViewById(R.id.invitedtoride_bt_next).performClick();
        assertTrue(toast("请输入被分享者手机号!"));
        phone.setText("13900000009");
        invite.findViewById(R.id.invitedtoride_bt_next).performClick();
        waitUntil(() -> toast("该用户不存在"));
        // The unknown phone adds no share row.
        assertTrue(server.shares().isEmpty());

        phone.setText(FRIEND);
        invite.findViewById(R.id.invitedtoride_bt_next).performClick();
        waitUntil(invite::isFinishing);
        // The new share row belongs to the friend, user 2.
        assertEquals(2L, server.shares().get(0).get("user_id"));
    }

    @Test
    public void manageCoRidersListsAndDeletes() throws Exception {
        homeWithCar();
        addFriend();
        // One share of vehicle 1 with user 2, seeded so the manage list has a row when it opens.
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("vehicle_id", 1L);
        share.put("user_id", 2L);
        server.shares().add(share);
        main.findViewById(R.id.homepage_haoyouguanli).performClick();
        InvitedToRideManageActivity manage = next(main, InvitedToRideManageActivity.class);
        RecyclerView.ViewHolder row = row((RecyclerView) manage.findViewById(R.id.invitedtoridemanage_rv), 0);
        // The row shows the co-rider's phone, looked up through user 2.
        assertEquals(FRIEND, ((TextView) row.itemView.findViewById(R.id.invitedtoridemanage_item_tv_phone)).getText().toString());
        row.itemView.findViewById(R.id.invitedtoridemanage_item_iv_shanchu).performClick();
        waitUntil(() -> server.shares().isEmpty() && toast("删除成功"));
        // The delete removes the row both on the server and in the list.
        assertEquals(0, ((RecyclerView) manage.findViewById(R.id.invitedtoridemanage_rv)).getAdapter().getItemCount());
    }
}
