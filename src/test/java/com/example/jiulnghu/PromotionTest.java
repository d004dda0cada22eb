/*
 * Tests the promotion tab of MainActivity and the screens it opens, for each member tier: the
 * summary, the withdrawal form and records, agent lists, earnings, and the promotion and shop QR
 * codes. The tier is put on the guest's server row as typestatus before logging in. The tests'
 * labels show 0 as 准会员, 1 as 会员 and 2 as 合伙人. `openTab` taps the tab button and waits for the
 * summary. Lists are read through `column`, which takes only the laid-out children, so the tall
 * h1000dp screen keeps these short lists whole. Saved QR pictures are decoded back through the
 * scanner activity. One test calls NewsPresenter directly with a valid token and with an unknown
 * one.
 */
package com.example.jiulnghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.newsshow.activity.GeneralizeActivity;
import com.example.jiulnghu.newsshow.activity.MainActivity;
import com.example.jiulnghu.newsshow.activity.MyAgencyPartnerActivity;
import com.example.jiulnghu.newsshow.activity.MyAgencyVIPActivity;
import com.example.jiulnghu.newsshow.activity.PartnerQrCodeActivity;
import com.example.jiulnghu.newsshow.activity.PromoteQrCodeActivity;
import com.example.jiulnghu.newsshow.activity.ReturnsDetailedActivity;
import com.example.jiulnghu.newsshow.activity.ReturnsDetailedTwoActivity;
import com.example.jiulnghu.newsshow.activity.StoreListQrCodeActivity;
import com.example.jiulnghu.newsshow.activity.WithdrawDepositActivity;
import com.example.jiulnghu.newsshow.activity.WithdrawalRecordActivity;
import com.example.jiulnghu.newsshow.activity.WithdrawalSuccessActivity;
import com.example.jiulnghu.newsshow.activity.XitianJujueActivity;
import com.example.jiulnghu.newsshow.bean.BalanceBean;
import com.example.jiulnghu.newsshow.bean.RefundBean;
import com.example.jiulnghu.newsshow.bean.WithdrawDepositBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;
import com.example.xch.scanzxing.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Promotion tab (Fragment_Generalize) and its screens, per member tier, against the server replacement. */
@Config(qualifiers = "h1000dp")
public class PromotionTest extends ServerTest {

    @Test
    public void summaryShowsTheCurrentWithdrawableAndTotalAmountsAndTier() throws Exception {
        loginAsGuest();
        server.user(GUEST_PHONE).put("money", 1000.25); // credited since the login
        MainActivity main = openTab();
        // The withdrawable amount is read from the server at tab open, so the change made after
        // login shows.
        assertEquals("可提现金额: 1000.25", text(main, R.id.generalize_tv_withdrawalamountavailable));
        assertEquals("1300.25", text(main, R.id.generalize_tv_money)); // withdrawable + 300 pending
        assertEquals("状态: 合伙人", text(main, R.id.generalize_tv_serial_number));
        assertEquals("昵称: 游客", text(main, R.id.generalize_tv_name));
    }

    @Test
    public void withdrawOverTheBalanceIsRefusedAndTheWholeBalanceGoesThrough() throws Exception {
        // Partner tier, 2.
        MainActivity main = promotionTab(2);
        main.findViewById(R.id.generalize_bt_withdraw_deposit).performClick();
        WithdrawDepositActivity form = next(main, WithdrawDepositActivity.class);
        // The whole withdrawable balance, as the server's balance answer gives it.
        assertEquals("￥ 1280.5", text(form, R.id.withdrawdeposit_tv_all_yu_e));
        type(form, R.id.withdrawdeposit_et_tixian_name, "游客");
        type(form, R.id.withdrawdeposit_et_tixian_bank, "中国银行");
        type(form, R.id.withdrawdeposit_et_tixian_bankcard, "6217000000000001");

        // One cent over the 1280.50 balance is refused.
        type(form, R.id.withdrawdeposit_et_tixian_money, "1280.51");
        form.findViewById(R.id.withdrawdeposit_bt_next).performClick();
        waitUntil(() -> "提现金额异常!".equals(ShadowToast.getTextOfLatestToast()));
        // The three rows the server held before, so the refused request recorded nothing.
        assertEquals(3, server.withdrawals().size());
        assertFalse(form.isFinishing());

        // The all button fills in the whole balance, which the server records with two decimals as
        // "1280.50"; the user's money then drops to zero.
        form.findViewById(R.id.withdrawdeposit_bt_all).performClick();
        form.findViewById(R.id.withdrawdeposit_bt_next).performClick();
        waitUntil(form::isFinishing);
        // Index 3 is the fourth, newly added row.
        assertEquals("1280.50", server.withdrawals().get(3).get("money"));
        assertEquals(0.0, ((Number) server.user(GUEST_PHONE).get("money")).doubleValue(), 0);
        WithdrawalSuccessActivity success = next(form, WithdrawalSuccessActivity.class);
        success.findViewById(R.id.withdrawalsuccess_bt_fanhui).performClick();
        // The back button on the success screen finishes it.
        assertTrue(success.isFinishing());
    }

    @Test
    public void recordsListNewestFirstAndTheRejectedRowShowsItsReason() throws Exception {
        // A copy of the first seeded withdrawal with id 0, money and status changed. With id 0 it
        // lists after the seeded rows in the newest-first order, as the fourth row.
        Map<String, Object> unknown = new LinkedHashMap<>(server.withdrawals().get(0));
        unknown.put("id", 0L);
        unknown.put("money", "50.00");
        unknown.put("status", "3"); // a status the app has no text for
        server.withdrawals().add(unknown);
        MainActivity main = promotionTab(2);
        main.findViewById(R.id.generalize_rl_withdrawalrecord).performClick();
        WithdrawalRecordActivity records = next(main, WithdrawalRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.withdrawalrecord_rv);
        List<String> states = column(rv, R.id.withdrawalrecord_item_tv_state);
        // The unknown status shows empty text in the fourth row.
        assertEquals("[正在审核中, 被拒绝, 提现成功!预计两小时内到账, ]", states.toString());
        assertEquals("[100.00, 200.00, 500.00, 50.00]", column(rv, R.id.withdrawalrecord_item_tv_money).toString());

        // Tapping the state of the row under review starts nothing; only the rejected row opens
        // the reason screen.
        rv.getChildAt(0).findViewById(R.id.withdrawalrecord_item_tv_state).performClick();
        assertNull(shadowOf(records).getNextStartedActivity());
        rv.getChildAt(1).findViewById(R.id.withdrawalrecord_item_tv_state).performClick();
        XitianJujueActivity reason = next(records, XitianJujueActivity.class);
        assertEquals("银行卡户名与实名信息不符", text(reason, R.id.tixianjujue_tv_remark));
        // The remark is shown at once, but the contact arrives with a later answer, so it is
        // polled.
        waitUntil(() -> "400-880-9090".equals(text(reason, R.id.tixianjujue_tv_contact)));

        TextView state = rv.getChildAt(1).findViewById(R.id.withdrawalrecord_item_tv_state);
        // Rebinds the rejected row's holder to position 3, the unknown status, to check that a
        // recycled view drops both the old text and the old click action.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(rv.getChildAt(1)), 3); // the rejected row recycled for another
        assertEquals("", state.getText().toString());
        state.performClick();
        assertNull(shadowOf(records).getNextStartedActivity());
    }

    @Test
    public void aQrCodeThatCannotBeSavedIsNotReportedSaved() throws Exception {
        // The pictures' folder that the QR screens save into and that savedImage reads.
        File dir = new File(Environment.getExternalStorageDirectory(), "dearxy");
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile()); // a file where the pictures' folder should be
        // Both QR screens use the button id promoteqrcode_bt, and each must report the failure.
        for (Class<? extends Activity> screen : Arrays.asList(PromoteQrCodeActivity.class, StoreListQrCodeActivity.class)) {
            Robolectric.buildActivity(screen).setup().get().findViewById(R.id.promoteqrcode_bt).performClick();
            assertEquals("保存失败!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void partnerSeesFirstLevelAndOtherAgentsAndEarnings() throws Exception {
        // Agent 甲 has bindid 1, so it hangs directly under the guest, user 1; 乙 has bindid 2, so
        // it hangs under 甲 one level down.
        agent(2, "甲", "1");
        agent(3, "乙", "2");
        MainActivity main = promotionTab(2);
        main.findViewById(R.id.generalize_rl_myagency).performClick();
        MyAgencyPartnerActivity agents = next(main, MyAgencyPartnerActivity.class);
        assertEquals("[甲]", column(agents.findViewById(R.id.myagency_rv), R.id.myagency_tv_name).toString());
        // The partner sees the direct agent in the first list and the deeper one in the second.
        assertEquals("[乙]", column(agents.findViewById(R.id.myagency_rv_two), R.id.myagency_tv_name).toString());

        main.findViewById(R.id.generalize_rl_earnings).performClick();
        ReturnsDetailedActivity earnings = next(main, ReturnsDetailedActivity.class);
        RecyclerView rv = earnings.findViewById(R.id.returnsdetailed_rv);
        // The server's seeded earnings in the order the screen lists them, with amounts as the
        // rows show them.
        assertEquals("[王五, 李四, 张三]", column(rv, R.id.returnsdetailes_item_tv_type).toString());
        assertEquals("[45.5, 180.0, 150.0]", column(rv, R.id.returnsdetailes_item_tv_money).toString());
    }

    @Test
    public void memberSeesAllAgentsSecondEarningsScreenAndAReadablePromotionCode() throws Exception {
        agent(2, "甲", "1");
        agent(3, "乙", "2");
        // The member tier, 1, sees both agents in a single list and gets the second earnings
        // screen.
        MainActivity main = promotionTab(1);
        assertEquals("状态: 会员", text(main, R.id.generalize_tv_serial_number));
        main.findViewById(R.id.generalize_rl_myagency).performClick();
        MyAgencyVIPActivity agents = next(main, MyAgencyVIPActivity.class);
        assertEquals("[甲, 乙]", column(agents.findViewById(R.id.myagency_rv), R.id.myagency_tv_name).toString());

        main.findViewById(R.id.generalize_rl_earnings).performClick();
        ReturnsDetailedTwoActivity earnings = next(main, ReturnsDetailedTwoActivity.class);
        assertEquals("[王五, 李四, 张三]", column(earnings.findViewById(R.id.returnsdetailed_rv), R.id.returnsdetailes_item_tv_type).toString());

        main.findViewById(R.id.generalize_rl_promotionofqrcode).performClick();
        PromoteQrCodeActivity qr = next(main, PromoteQrCodeActivity.class);
        qr.findViewById(R.id.promoteqrcode_bt).performClick();
        // Decoding the saved picture back proves it holds a readable QR code with this text.
        assertEquals("jiulinghu-1-1-11", scan(savedImage()));
    }

    @Test
    public void associateMemberHasNoAgentsNorCode() throws Exception {
        MainActivity main = promotionTab(0);
        assertEquals("状态: 准会员", text(main, R.id.generalize_tv_serial_number));
        main.findViewById(R.id.generalize_rl_myagency).performClick();
        // The associate tier, 0, gets a toast instead of the agents screen.
        assertEquals("准会员没有代理!", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.generalize_rl_promotionofqrcode).performClick();
        assertEquals("绑定车辆十天后您将拥有推广码!", ShadowToast.getTextOfLatestToast());
        // Neither of the two taps started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.generalize_rl_earnings).performClick();
        // The earnings still open, on the second earnings screen.
        next(main, ReturnsDetailedTwoActivity.class);
    }

    @Test
    public void partnerRenamesAShopByLongPressAndSavesItsReadableCode() throws Exception {
        MainActivity main = promotionTab(2);
        main.findViewById(R.id.generalize_rl_promotionofqrcode).performClick();
        PartnerQrCodeActivity shops = next(main, PartnerQrCodeActivity.class);
        RecyclerView rv = shops.findViewById(R.id.parmoteqrcode_rv);
        assertEquals("[西湖店, 滨江店, 萧山店]", column(rv, R.id.storelist_item_tv).toString());

        // A long press is built from a down touch, an idle past the long-press timeout so the
        // view's callback fires, then an up touch; the final idle lets the dialog show.
        View row = rv.getChildAt(1).findViewById(R.id.storelist_item_tv);
        touch(row, MotionEvent.ACTION_DOWN);
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        touch(row, MotionEvent.ACTION_UP);
        idleFor(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(shadowOf(shops).getNextStartedActivity()); // the long press is no tap
        ((EditText) dialog.findViewById(R.id.storelist_adapter_et_name)).setText("滨江二店");
        // Saving sends the new name to the server; the row's text then changes in place.
        dialog.findViewById(R.id.storelist_adapter_bt_next).performClick();
        waitUntil(() -> "滨江二店".equals(server.shops().get(1).get("name")));
        assertEquals("滨江二店", ((TextView) row).getText().toString());

        // A plain tap on the renamed row opens that shop's QR screen under the new name.
        row.performClick();
        StoreListQrCodeActivity qr = next(shops, StoreListQrCodeActivity.class);
        assertEquals("滨江二店", text(qr, R.id.promoteqrcode_tv));
        qr.findViewById(R.id.promoteqrcode_bt).performClick();
        assertEquals("jiulinghu-1-1-12", scan(savedImage()));
    }

    @Test
    public void generalizeScreenClosesOnBack() {
        // Built on its own with no intent; its back icon finishes it.
        GeneralizeActivity screen = Robolectric.buildActivity(GeneralizeActivity.class).setup().get();
        screen.findViewById(R.id.generalize_iv_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** onBalance, onRefund and onWithdrawDeposit, which no screen calls, come back from the server as their beans. */
    @Test
    public void balanceRefundAndWithdrawDepositCallsReachTheServerAndBack() throws Exception {
        loginAsGuest();
        // Whatever the view callbacks receive, success beans and failure strings alike, in arrival
        // order; each wait expects exactly one new answer, so answers line up with the calls.
        final List<Object> answers = new ArrayList<>();
        // A presenter with no screen; the anonymous view is its only receiver.
        NewsPresenter presenter = new NewsPresenter();
        presenter.setView(new IBaseView<Object, Object, Object>() {
            public void onDataSuccess(Object data) { answers.add(data); }
            public void onDataSuccessTwo(Object data) { answers.add(data); }
            public void onDataSuccessThree(Object data) { answers.add(data); }
            public void onFailed(String error) { answers.add(error); }
        });
        HashMap<String, String> map = new HashMap<>();
        // The token saved by the login, so the server recognises the guest.
        map.put("token", prefs("jiulinghu").getString("token", ""));
        presenter.onBalance(map);
        waitUntil(() -> answers.size() == 1);
        presenter.onRefund(map);
        waitUntil(() -> answers.size() == 2);
        presenter.onWithdrawDeposit(map);
        waitUntil(() -> answers.size() == 3);
        assertEquals(1280.5f, ((BalanceBean) answers.get(0)).getData().getMoney(), 0.001);
        assertEquals(5, ((RefundBean) answers.get(1)).getData().getData().size()); // the seed's orders of status 4 to 8
        assertEquals("200.00", ((WithdrawDepositBean) answers.get(2)).getData().getData().get(1).getMoney());
        // An unknown token: each call still answers with its bean type, carrying code 1001.
        map.put("token", "gone");
        presenter.onBalance(map);
        waitUntil(() -> answers.size() == 4);
        presenter.onRefund(map);
        waitUntil(() -> answers.size() == 5);
        presenter.onWithdrawDeposit(map);
        waitUntil(() -> answers.size() == 6);
        assertEquals(1001, ((BalanceBean) answers.get(3)).getCode());
        assertEquals(1001, ((RefundBean) answers.get(4)).getCode());
        assertEquals(1001, ((WithdrawDepositBean) answers.get(5)).getCode());
    }

    /** Logs the guest in with the given tier on the server, opens the promotion tab and waits for its summary. */
    private MainActivity promotionTab(int tier) throws Exception {
        // Set as a long before login and tab open so the app reads the chosen tier.
        server.user(GUEST_PHONE).put("typestatus", (long) tier);
        loginAsGuest();
        return openTab();
    }

    private static MainActivity openTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the starts made during setup so later checks see only starts caused by clicks.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.rb3).performClick();
        // The tab's views exist only once its fragment is shown, so findViewById can return null
        // at first; the wait ends when the money label has been filled.
        waitUntil(() -> main.findViewById(R.id.generalize_tv_money) != null && !text(main, R.id.generalize_tv_money).isEmpty());
        return main;
    }

    private void agent(long id, String name, String bindid) {
        // Copies the guest's row so every field the server reads exists, then overrides the rest.
        // The phone is "1390000000" plus the id, so id 2 gives 13900000002, and the tier is 0.
        // bindid is the id of the user the agent hangs under, and topbindid is "1".
        Map<String, Object> u = new LinkedHashMap<>(server.user(GUEST_PHONE));
        u.put("id", id);
        u.put("name", name);
        u.put("phone", "1390000000" + id);
        u.put("typestatus", 0L);
        u.put("bindid", bindid);
        u.put("topbindid", "1");
        server.users().add(u);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the list's answer and returns the given text of each row shown. */
    private static List<String> column(final RecyclerView rv, int id) throws Exception {
        // After the adapter exists, 100 ms of idling lets the data arrive and the rows lay out;
        // only attached children are read, so rows outside the screen are left out.
        waitUntil(() -> rv.getAdapter() != null);
        idleFor(100);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down and event times are both now; the point 5,5 lies inside the view, and meta state is
        // 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    /** The newest picture that a QR screen saved. */
    private static File savedImage() {
        File newest = null;
        // The file whose name compares greatest is taken as the newest.
        File[] files = new File(Environment.getExternalStorageDirectory(), "dearxy").listFiles();
        for (File f : files) {
            if (newest == null || f.getName().compareTo(newest.getName()) > 0) {
                newest = f;
            }
        }
        return newest;
    }

    /** What the scanner stand-in reads from the picture. */
    private static String scan(File image) {
        // The scanner activity reads the picture path from this property; clearing it in finally
        // keeps a failed check from leaving it set for later scans.
        System.setProperty("scanzxing.image", image.getAbsolutePath());
        try {
            CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
            // A successful scan returns RESULT_OK with the decoded text under "codedContent".
            assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
            Intent result = shadowOf(scanner).getResultIntent();
            return result.getStringExtra("codedContent");
        } finally {
            System.clearProperty("scanzxing.image");
        }
    }
}
