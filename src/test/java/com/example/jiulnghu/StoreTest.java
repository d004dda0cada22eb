package com.example.jiulnghu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jiulnghu.newsshow.activity.CommoditydetailsActivity;
import com.example.jiulnghu.newsshow.activity.FillInExpressInformationActivity;
import com.example.jiulnghu.newsshow.activity.LogisticsActivity;
import com.example.jiulnghu.newsshow.activity.MainActivity;
import com.example.jiulnghu.newsshow.activity.PurchasehistoryActivity;
import com.example.jiulnghu.newsshow.activity.QRCodeActivity;
import com.example.jiulnghu.newsshow.activity.TheReturnDetailsActivity;
import com.example.jiulnghu.newsshow.activity.TheReturnDetailsTwoActivity;
import com.example.jiulnghu.wxapi.WXPayEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Store jobs 17-21: goods pages, details and QR, order popups, payment, purchase history and its actions. */
public class StoreTest extends ServerTest {
    /**
     * The check on isDestroyed skips a history screen that a test already destroyed itself, so
     * destroy is never called twice on one controller.
     */
    @After
    public void leaveTheBus() {
        // PurchasehistoryActivity leaves the app-wide bus when it is destroyed
        if (historyController != null && !historyController.get().isDestroyed()) historyController.pause().stop().destroy();
    }

    /**
     * Paging counts come from the seed data: the first page holds 6 goods, the second 2 more, and
     * the third is empty.
     */
    @Test
    public void goodsArePagedByPushingUpAndPullingDown() throws Exception {
        RecyclerView rv = openStore().findViewById(R.id.store_rv);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("九灵狐 X1 电动车", text(row(rv, 0), R.id.commodityshow_item_tv_name));
        assertEquals("￥ 2999.0", text(row(rv, 0), R.id.commodityshow_item_tv_price));
        // The first push-up loads page 2, so the adapter grows from 6 to 8 while the earlier rows
        // keep their order.
        pushUp(rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 8);
        assertEquals("九灵狐 X1 电动车", text(row(rv, 0), R.id.commodityshow_item_tv_name));
        assertEquals("防水车罩", text(row(rv, 6), R.id.commodityshow_item_tv_name));
        assertEquals("上拉刷新成功!", ShadowToast.getTextOfLatestToast());
        pushUp(rv); // page 3 is empty
        // An empty page leaves the count at 8, so the wait is on a log entry rather than on the
        // adapter.
        waitUntil(() -> logged("1111111=0") == 1);
        pullDown(rv);
        // The pull-down refresh is delayed, so the clock is advanced 2 s before waiting for the
        // list to fall back to 6 rows.
        idleFor(2000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 6); // the first page again
        assertEquals("下拉刷新成功!", ShadowToast.getTextOfLatestToast());
        pushUp(rv); // only if the first load-more was completed
        waitUntil(() -> rv.getAdapter().getItemCount() == 8);
        pullDown(rv);
        // Nothing is asserted after this; the test fails only if the delayed refresh throws once
        // the main screen is gone.
        mainController.pause().stop().destroy(); // left before the delayed refresh runs
        idleFor(2000);
    }

    @Test
    public void goodsItemOpensItsDetailsAndRecommendQrCode() throws Exception {
        CommoditydetailsActivity details = openDetails();
        assertEquals("九灵狐 X1 电动车", text(details, R.id.commoditydetails_name));
        assertEquals("￥ 2999.0", text(details, R.id.commoditydetails_money));
        assertEquals("商品积分: 300", text(details, R.id.commoditydetails_integral));
        details.findViewById(R.id.commoditydetails_recommend).performClick();
        QRCodeActivity qr = next(details, QRCodeActivity.class);
        // The getPixels call below reads a 200 by 200 area, so it assumes the QR bitmap is at
        // least that size.
        Bitmap bmp = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcoded_iv)).getDrawable()).getBitmap();
        int[] px = new int[200 * 200];
        bmp.getPixels(px, 0, 200, 0, 0, 200, 200);
        // ZXing turns the ARGB pixels back into luminance and decodes them, so the assertion
        // checks the encoded text rather than the picture.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, px)));
        // topbindid, user id, topbindnum of the guest, then the goods id
        assertEquals("jiulinghu-1-1-11-1", new QRCodeReader().decode(image).getText());
        qr.findViewById(R.id.qrcoded_bt).performClick();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderWithColourQuantityAndAddressOpensPaymentForTheNewOrder() throws Exception {
        CommoditydetailsActivity details = openDetails();
        details.findViewById(R.id.commoditydetails_purchase).performClick();
        // The first purchase popup is the newest window on the details screen, so it is what popup
        // returns here.
        View popup = popup(details);
        assertEquals("150", text(popup, R.id.comm_popupwindow_tv_integral));
        assertEquals("红色", text(popup, R.id.comm_popupwindow_bt_three));
        assertEquals(View.GONE, popup.findViewById(R.id.comm_popupwindow_bt_four).getVisibility());
        // Adding one and then closing the popup leaves the quantity at 2 for the next opening.
        popup.findViewById(R.id.comm_popupwindow_iv_jia).performClick();
        popup.findViewById(R.id.comm_popupwindow_iv_cha).performClick();
        details.findViewById(R.id.commoditydetails_purchase).performClick();
        popup = popup(details);
        assertEquals("2", text(popup, R.id.comm_popupwindow_tv_num)); // the quantity kept is the one shown
        // The second colour button picks the colour that the saved order is later checked to
        // carry.
        popup.findViewById(R.id.comm_popupwindow_bt_two).performClick();
        // One plus and one minus cancel out, so the quantity stays at 2.
        popup.findViewById(R.id.comm_popupwindow_iv_jia).performClick();
        popup.findViewById(R.id.comm_popupwindow_iv_jian).performClick();
        assertEquals("2", text(popup, R.id.comm_popupwindow_tv_num));
        // Next shows the address form as a new window, so the following popup call returns the
        // form, not the colour popup.
        popup.findViewById(R.id.comm_popupwindow_bt_next).performClick();
        View form = popup(details);
        fill(form, "张三", "13800000000", "杭州市文一路 2 号");
        form.findViewById(R.id.commodity_popup_two_cb).performClick();
        form.findViewById(R.id.comm_popupwindow_two_bt).performClick();
        // The payment screen is started only after the server answers, so the test waits for any
        // started activity.
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);

        // The newest order is the last one in the server's list.
        Map<String, Object> order = server.orders().get(server.orders().size() - 1);
        assertEquals("黑色", order.get("color"));
        assertEquals(2L, ((Number) order.get("num")).longValue());
        // Two items at 2999.0 each give 5998.0; the delta of 0 demands that exact value.
        assertEquals(5998.0, ((Number) order.get("money")).doubleValue(), 0);
        assertEquals("杭州市文一路 2 号", order.get("address"));
        assertEquals("张三", order.get("comment"));
        assertEquals(0L, ((Number) order.get("status")).longValue());
        // Peeking leaves the intent in the queue, so next can still take it and start the payment
        // screen.
        Intent pay = shadowOf(details).peekNextStartedActivity();
        assertEquals(order.get("ordernum"), pay.getStringExtra("ordernum"));
        next(details, WXPayEntryActivity.class);
    }

    @Test
    public void orderNeedsTheAgreementAColourAndAnAddress() throws Exception {
        CommoditydetailsActivity details = openDetails();
        // The count taken before all three attempts lets the end of the test prove that none of
        // them added an order.
        int orders = server.orders().size();
        details.findViewById(R.id.commoditydetails_purchase).performClick();
        popup(details).findViewById(R.id.comm_popupwindow_bt_next).performClick();
        View form = popup(details);
        fill(form, "张三", "13800000000", "杭州市文一路 2 号");
        form.findViewById(R.id.comm_popupwindow_two_bt).performClick();
        // Without the agreement box ticked, the click ends in a toast and no request.
        assertEquals("请勾选《云雀购买协议》", ShadowToast.getTextOfLatestToast());

        // agreed but no colour: the request is refused before it is sent, only logged
        form.findViewById(R.id.commodity_popup_two_cb).performClick();
        form.findViewById(R.id.comm_popupwindow_two_bt).performClick();
        waitUntil(() -> logged("商品购买：") == 1);
        // Closing the form removes its window so the reopened purchase popup becomes the newest
        // view again.
        form.findViewById(R.id.comm_popupwindow_two_cha).performClick();

        // colour chosen, the form comes back filled and agreed; without an address the server refuses
        details.findViewById(R.id.commoditydetails_purchase).performClick();
        // Each popup call reads the newest window, so the colour click and the next click both
        // reach the current popup.
        popup(details).findViewById(R.id.comm_popupwindow_bt_one).performClick();
        popup(details).findViewById(R.id.comm_popupwindow_bt_next).performClick();
        form = popup(details);
        assertEquals("张三", text(form, R.id.comm_popupwindow_et_name));
        assertTrue(((CheckBox) form.findViewById(R.id.commodity_popup_two_cb)).isChecked());
        ((EditText) form.findViewById(R.id.comm_popupwindow_et_site)).setText("");
        // The site field was just emptied, so this request goes out without an address.
        form.findViewById(R.id.comm_popupwindow_two_bt).performClick();
        waitUntil(() -> logged("商品购买：code -1") == 1);

        assertEquals(orders, server.orders().size());
        // getNextStartedActivity returns null, so no screen was started by any of the three
        // attempts.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void alipaySaysPaymentFailedAndWeChatGoesToItsSdkWhileTheOrderStaysUnpaid() throws Exception {
        // Row 0 of the history list is the unpaid order, status 0, whose action opens payment.
        RecyclerView rv = history().findViewById(R.id.purchasehistory_rv);
        assertEquals("去付款", text(row(rv, 0), R.id.purchasehistory_adapter_bt_sales_return));
        row(rv, 0).findViewById(R.id.purchasehistory_adapter_bt_sales_return).performClick();
        // The history controller's activity is the one that started payment, so next is asked
        // about it.
        WXPayEntryActivity pay = next(historyController.get(), WXPayEntryActivity.class);
        pay.findViewById(R.id.zfb_bt).performClick();
        // showedToast matches any toast shown so far, not only the latest one.
        waitUntil(() -> ShadowToast.showedToast("支付失败!"));
        pay.findViewById(R.id.wx_bt).performClick();
        waitUntil(() -> logged("sendReq failed") == 1);
        assertTrue(logged("prepayId=wx") == 1);
        assertFalse(pay.isFinishing());
        // After both pay attempts the server still holds this order at status 0.
        assertEquals(0L, ((Number) order("202503111000010010").get("status")).longValue());
    }

    @Test
    public void purchaseHistoryShowsEachStatusWithItsActionAndLogistics() throws Exception {
        RecyclerView rv = history().findViewById(R.id.purchasehistory_rv);
        assertEquals(10, rv.getAdapter().getItemCount());
        // The labels are listed in row order, and the action button and the status text both show
        // the same label.
        String[] labels = {"去付款", "已完成", "查看详情", "等待退款", "查看详情", "退货", "审核中", "申请退款", "确认收货", "待发货"};
        for (int i = 0; i < labels.length; i++) {
            View row = row(rv, i);
            assertEquals(labels[i], text(row, R.id.purchasehistory_adapter_bt_sales_return));
            assertEquals(labels[i], text(row, R.id.purchasehistory_adapter_tv));
            // Row 0 is status 0 and every other row i is status 10 - i; for example row 1 is
            // status 9 and row 9 is status 1.
            int status = i == 0 ? 0 : 10 - i;
            // Only statuses 0, 2, 3, 5, 6 and 8 give the action button a click listener; the rest
            // are display only.
            boolean acts = status == 0 || status == 2 || status == 3 || status == 5 || status == 6 || status == 8;
            assertEquals(labels[i], acts, row.findViewById(R.id.purchasehistory_adapter_bt_sales_return).hasOnClickListeners());
            // The logistics link shows for status 3 and above, for example on row 7, which is
            // status 3.
            assertEquals(labels[i], status >= 3, row.findViewById(R.id.purchasehistory_adapter_tv_logistics).isShown());
        }
        // Destroying the list here lets the test check that it left the default EventBus, and
        // makes the @After hook skip it.
        historyController.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(historyController.get()));
    }

    @Test
    public void confirmReceiptThenRefundReachTheServerAndTheListShowsEachNewStatus() throws Exception {
        RecyclerView rv = history().findViewById(R.id.purchasehistory_rv);
        // Row 8 is status 2, whose action confirms receipt; the server then moves the order to
        // status 3.
        row(rv, 8).findViewById(R.id.purchasehistory_adapter_bt_sales_return).performClick();
        waitUntil(() -> "申请退款".equals(text(row(rv, 8), R.id.purchasehistory_adapter_tv)));
        assertEquals(3L, ((Number) order("202503031000010002").get("status")).longValue());
        assertTrue(ShadowToast.showedToast("确认收货成功"));

        row(rv, 8).findViewById(R.id.purchasehistory_adapter_bt_sales_return).performClick();
        // The negative button cancels. The short idle lets the cancel toast post before it is
        // read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertEquals("您取消了该操作!", ShadowToast.getTextOfLatestToast());
        row(rv, 8).findViewById(R.id.purchasehistory_adapter_bt_sales_return).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button sends the refund request; the server moves the order to status 4.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "审核中".equals(text(row(rv, 8), R.id.purchasehistory_adapter_tv)));
        assertEquals(4L, ((Number) order("202503031000010002").get("status")).longValue());
        assertTrue(ShadowToast.showedToast("退款申请已提交，请等待审核"));
    }

    @Test
    public void returnExpressIsSentAndTheListShowsWaitingForRefund() throws Exception {
        RecyclerView rv = history().findViewById(R.id.purchasehistory_rv);
        // Row 5 is status 5, whose action opens the express form.
        row(rv, 5).findViewById(R.id.purchasehistory_adapter_bt_sales_return).performClick();
        // The list is paused and stopped as the system would do while the form covers it, and
        // restarted after the form closes.
        historyController.pause().stop();
        FillInExpressInformationActivity fill = next(historyController.get(), FillInExpressInformationActivity.class);
        ((EditText) fill.findViewById(R.id.fillinexpressinformation_et_company)).setText("中通快递");
        ((EditText) fill.findViewById(R.id.fillinexpressinformation_et_odd)).setText("ZT3300000005");
        fill.findViewById(R.id.fillinexpressinformation_bt_next).performClick();
        // The method reference serves as the Callable<Boolean> condition; the form finishes only
        // after a successful submit.
        waitUntil(fill::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = order("202503061000010005");
        assertEquals("ZT3300000005", order.get("returnnum"));
        // Status 7 is the same status that row 3 shows in the seed list, which is why row 5 is
        // expected to read the same way afterwards.
        assertEquals(7L, ((Number) order.get("status")).longValue());
        historyController.restart().resume().visible();
        // The same RecyclerView instance is read again, since the list screen was restarted rather
        // than rebuilt.
        waitUntil(() -> "等待退款".equals(text(row(rv, 5), R.id.purchasehistory_adapter_tv)));
    }

    @Test
    public void returnDetailsAndLogisticsShowTheServerRecords() throws Exception {
        RecyclerView rv = history().findViewById(R.id.purchasehistory_rv);
        // The list activity is kept because next reads the activity that started each screen.
        Activity list = historyController.get();
        // Row 2 is status 8, whose action opens the first return-details screen.
        row(rv, 2).findViewById(R.id.purchasehistory_adapter_bt_sales_return).performClick();
        TheReturnDetailsActivity refunded = next(list, TheReturnDetailsActivity.class);
        // Both fields are filled from the server's answer, so the test waits until both have
        // arrived.
        waitUntil(() -> text(refunded, R.id.thereturndetails_tv_money).equals("2999.00")
                && text(refunded, R.id.thereturndetails_tv_contact).equals("400-880-9090"));
        assertEquals("退款已原路退回", text(refunded, R.id.thereturndetails_tv_remark));

        // Row 4 is status 6, whose action opens the second return-details screen.
        row(rv, 4).findViewById(R.id.purchasehistory_adapter_bt_sales_return).performClick();
        TheReturnDetailsTwoActivity refused = next(list, TheReturnDetailsTwoActivity.class);
        waitUntil(() -> text(refused, R.id.thereturndetails_tv_remark).equals("商品已使用，不符合退货条件")
                && text(refused, R.id.thereturndetails_tv_contact).equals("400-880-9090"));

        // Row 7 is status 3, where the logistics link is the view that is clicked.
        row(rv, 7).findViewById(R.id.purchasehistory_adapter_tv_logistics).performClick();
        LogisticsActivity logistics = next(list, LogisticsActivity.class);
        ListView lv = logistics.findViewById(R.id.logistics_lv);
        waitUntil(() -> lv.getAdapter() != null);
        // The idle lets the ListView lay out its children, which getChildAt below needs.
        idleFor(100);
        assertEquals("SF1300000003", text(logistics, R.id.logistics_tv_num));
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("快件已签收，签收人：本人", text(lv.getChildAt(0), R.id.messlist_item_tv_context));
        assertEquals("2025-03-04 18:30:00", text(lv.getChildAt(2), R.id.messlist_item_tv_time));
    }

    @Test
    public void anOrderWithoutReturnRecordsOrPayDataCrashesNoScreen() throws Exception {
        // The screens below are built by hand from an intent, so only the login step of the usual
        // path is run.
        loginAsGuest();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // where an exception in an answer's handler goes
        // the completed order has no return record, and WeChat pay refuses it (no data) as not unpaid
        Intent done = new Intent().putExtra("ordernum", "202503101000010009");
        // Both return-details screens and the payment screen get an order number of a completed
        // order.
        Activity two = Robolectric.buildActivity(TheReturnDetailsTwoActivity.class, done).setup().get();
        Activity one = Robolectric.buildActivity(TheReturnDetailsActivity.class, done).setup().get();
        Robolectric.buildActivity(WXPayEntryActivity.class, done).setup().get().findViewById(R.id.wx_bt).performClick();
        // Since && binds tighter than ||, the wait ends either on three captured errors or on the
        // failed-pay toast together with both contact fields filled.
        waitUntil(() -> crashes.size() == 3 || ShadowToast.showedToast("支付失败!")
                && !text(one, R.id.thereturndetails_tv_contact).isEmpty() && !text(two, R.id.thereturndetails_tv_contact).isEmpty());
        // The error handler is global to RxJava, so it is reset before asserting so that it cannot
        // leak into later tests.
        RxJavaPlugins.reset();
        // Comparing with an empty list makes a failure print every captured throwable.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    // ---- helpers ----
    private ActivityController<MainActivity> mainController;
    private ActivityController<PurchasehistoryActivity> historyController;

    /**
     * Login leaves the intent for MainActivity queued on the application, and that intent is used
     * to build the main screen.
     */
    private MainActivity openStore() throws Exception {
        loginAsGuest();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = mainController.get();
        // The rb2 tab shows the store.
        main.findViewById(R.id.rb2).performClick();
        // The store list and its adapter appear only after the tab content and the first page have
        // loaded.
        waitUntil(() -> main.findViewById(R.id.store_rv) != null
                && ((RecyclerView) main.findViewById(R.id.store_rv)).getAdapter() != null);
        idleFor(100);
        return main;
    }

    /**
     * Opens the first goods row, which the seed data makes the 2999.0 item.
     */
    private CommoditydetailsActivity openDetails() throws Exception {
        MainActivity main = openStore();
        row((RecyclerView) main.findViewById(R.id.store_rv), 0).performClick();
        return next(main, CommoditydetailsActivity.class);
    }

    /**
     * The intent is checked by hand rather than through next so that the controller can be kept
     * for lifecycle calls.
     */
    private PurchasehistoryActivity history() throws Exception {
        MainActivity main = openStore();
        main.findViewById(R.id.store_tv_purchasehistory).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchasehistoryActivity.class.getName(), intent.getComponent().getClassName());
        historyController = Robolectric.buildActivity(PurchasehistoryActivity.class, intent).setup();
        PurchasehistoryActivity history = historyController.get();
        RecyclerView rv = history.findViewById(R.id.purchasehistory_rv);
        waitUntil(() -> rv.getAdapter() != null);
        idleFor(100);
        return history;
    }

    /**
     * An unknown number fails the test with that number as the message.
     */
    private Map<String, Object> order(String ordernum) {
        for (Map<String, Object> o : server.orders()) if (ordernum.equals(o.get("ordernum"))) return o;
        throw new AssertionError(ordernum);
    }

    /**
     * Counts log entries whose message contains part, so a count of 1 means exactly one matching
     * entry.
     */
    private static int logged(String part) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg.contains(part)) n++;
        return n;
    }

    /** The row at pos, laid out (a new adapter may have come in while the looper ran). */
    private static View row(RecyclerView rv, int pos) {
        // Retries up to ten times, each time scrolling and advancing 100 ms; if no holder appears,
        // the test fails at the return.
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; holder == null && i < 10; i++) {
            rv.scrollToPosition(pos);
            idleFor(100);
            holder = rv.findViewHolderForAdapterPosition(pos);
        }
        return holder.itemView;
    }

    /**
     * Scrolling to the last row first puts the list at its end, where an upward drag counts as a
     * push-up.
     */
    private static void pushUp(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idleFor(100);
        // The finger moves from y 300 to y 100, that is upward.
        drag(rv, 300, 100);
        idleFor(2000); // the store asks for the page 2 s after the gesture
    }

    /**
     * Scrolling to the top first makes the downward drag from y 100 to y 300 count as a pull-down.
     */
    private static void pullDown(RecyclerView rv) {
        rv.scrollToPosition(0);
        idleFor(100);
        drag(rv, 100, 300);
    }

    /**
     * Sends down, move and up events 50 ms apart at x 100, with no meta state, then lets the
     * looper handle them.
     */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
        idleFor(100);
    }

    /** The content of the popup window shown last. */
    private static View popup(Activity a) {
        // Popups are added to the activity's window manager, and the shadow lists its views in the
        // order they were added.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /**
     * The form's name, phone and site fields are filled in that order.
     */
    private static void fill(View form, String name, String phone, String site) {
        ((EditText) form.findViewById(R.id.comm_popupwindow_et_name)).setText(name);
        ((EditText) form.findViewById(R.id.comm_popupwindow_et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.comm_popupwindow_et_site)).setText(site);
    }

    /**
     * Searching the decor view covers the whole window of the activity.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Buttons and EditTexts are TextViews too, so this reads their text as well.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
