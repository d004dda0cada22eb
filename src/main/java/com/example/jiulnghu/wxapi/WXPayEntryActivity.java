/*
 * Pays for the order number passed in the launching intent, either through Alipay or WeChat Pay. A
 * button tap asks NewsPresenter for signed order data, and the presenter answers through
 * onDataSuccess for Alipay, onDataSuccessTwo for WeChat, or onFailed. The Alipay order string runs
 * through PayTask on a worker thread, and its result goes back to the main thread via mHandler.
 * The WeChat fields are copied into a PayReq and sent through IWXAPI, and WeChat's answer comes
 * back through handleIntent into onResp. A successful payment on either route closes the screen.
 */
package com.example.jiulnghu.wxapi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.jiulnghu.App;
import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.PayResult;
import com.example.jiulnghu.newsshow.bean.WXBean;
import com.example.jiulnghu.newsshow.bean.ZFBBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付页面：支付宝支付与微信支付
 */

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, IBaseView<ZFBBean, WXBean, Object> {

    /**
     * Created in initview. onNewIntent and onDataSuccessTwo both use it, so it must exist before
     * either runs.
     */
    private IWXAPI api;
    private ImageView wx_iv_back;
    private Button wx_bt;
    private Button zfb_bt;
    private NewsPresenter newsPresenter;
    /**
     * May be null if the intent has no "ordernum" extra. It is passed unchanged to both payment
     * requests.
     */
    private String ordernum;



    @Override
    public void initview() {

        wx_iv_back = (ImageView) findViewById(R.id.wx_iv_back);
        wx_bt = (Button) findViewById(R.id.wx_bt);
        zfb_bt = (Button) findViewById(R.id.zfb_bt);
        // Read only here. onNewIntent swaps the intent but does not re-read this, so later
        // payments keep the first order number.
        ordernum = getIntent().getStringExtra("ordernum");

        api = WXAPIFactory.createWXAPI(this, App.APP_ID);
        // If the intent carries a WeChat message, handleIntent dispatches it to onReq or onResp.
        // Otherwise nothing is called back.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        // Registers this activity so the presenter's results reach the three onDataSuccess
        // variants and onFailed. The click listeners rely on this having run before a tap.
        newsPresenter.setView(this);
    }

    @Override
    public void initLisenter() {
        // Nothing blocks repeated taps, so each tap sends a new request to the presenter.
        zfb_bt.setOnClickListener(v -> {
//            通过支付宝支付
            newsPresenter.onZFB(ordernum);
        });
        wx_bt.setOnClickListener(v -> {
//            通过微信支付
            newsPresenter.onWX(ordernum);
            Log.e("sss","网络请求微信支付");
        });
        wx_iv_back.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return the newest intent. The handleIntent call
        // lets a WeChat result reach this existing instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    // 发送到微信请求的响应结果将回调到onResp方法
    @Override
    public void onResp(BaseResp baseResp) {
        baseResp.checkArgs();//检查数据，防止出错
        int type = baseResp.getType();
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {  //判断响应类型为微信支付响应
            // Only ERR_OK closes the page; ERR_COMM and ERR_USER_CANCEL keep it open so the user
            // can pay again, and other codes show nothing.
            Log.e("SSS", "WXCODE=" + baseResp.errCode);
            //根据返回码来处理支付结果
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
                finish();
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
                Toast.makeText(this, "支付错误!", Toast.LENGTH_SHORT).show();
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "您取消了该操作，请重新支付!", Toast.LENGTH_SHORT).show();
            }

        }
    }

    //    支付宝支付回调
    @Override
    public void onDataSuccess(ZFBBean zfbBean) {
        Log.e("SSS", "订单状态=" + zfbBean.getCode());
//         跳转支付宝并支付
        if (zfbBean.getCode() == 200) {
            // The server's signed order string, passed to Alipay as-is.
            final String orderInfo=zfbBean.getData();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(WXPayEntryActivity.this);
                    // payV2 blocks until the Alipay flow ends and returns its result fields as a
                    // map.
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // Moves the result to the main thread, where the toast and finish() are
                    // allowed. handleMessage does not check what.
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
        }
    }
//   支付宝支付结果回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mHandler receives messages only from the pay thread above, so obj is always that
            // result map.
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请求商户后台，不要完全相信客户端支付结果
             */
            String resultInfo = payResult.getResult();
            // The status is compared with TextUtils.equals, so a null status counts as failure
            // instead of throwing.
            String resultStatus = payResult.getResultStatus();
            Log.e("SSS", "resultInfo=" + resultInfo);
            Log.e("SSS", "resultStatus=" + resultStatus);
            // 判断resultStatus 为“9000”为支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(WXPayEntryActivity.this, "支付成功!", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                Toast.makeText(WXPayEntryActivity.this, "支付失败!", Toast.LENGTH_SHORT).show();
            }
        }
    };
    // 微信支付回调
    @Override
    public void onDataSuccessTwo(WXBean wxBean) {
        Log.e("sss", "WX CODE" + wxBean.getCode());
        // as for Alipay, only code 200 carries the pay fields
        if (wxBean.getCode() != 200) {
            Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
            return;
        }
        //获取签名
        String appid = wxBean.getData().getAppid();
        String partnerid = wxBean.getData().getPartnerid();
        String prepayid = wxBean.getData().getPrepayid();
        String packageX = wxBean.getData().getPackageX();
        String noncestr = wxBean.getData().getNoncestr();
        int timestamp = wxBean.getData().getTimestamp();
        String sign = wxBean.getData().getSign();
        PayReq payRequest = new PayReq();
        payRequest.appId = appid;
        payRequest.partnerId = partnerid;
        payRequest.prepayId = prepayid;
        payRequest.packageValue = packageX;
        payRequest.nonceStr = noncestr;
        // PayReq holds the timestamp as text, so the int is turned into its decimal string, e.g.
        // 1234 becomes "1234".
        payRequest.timeStamp = timestamp + "";
        payRequest.sign = sign;
        Log.e("sss", "appId=" + payRequest.appId);
        Log.e("sss", "partnerId=" + payRequest.partnerId);
        Log.e("sss", "prepayId=" + payRequest.prepayId);
        Log.e("sss", "packageValue=" + payRequest.packageValue);
        Log.e("sss", "nonceStr=" + payRequest.nonceStr);
        Log.e("sss", "timeStamp=" + payRequest.timeStamp);
        Log.e("sss", "sign=" + payRequest.sign);
        // This only hands the request to WeChat. The outcome arrives later through handleIntent
        // and onResp, not as a return value.
        api.sendReq(payRequest);
    }

    @Override
    public void onFailed(String msg) {
        // The presenter's message goes only to the log; the user sees the same generic failure
        // toast.
        Log.e("sss", "微信支付: " + msg);
        Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataSuccessThree(Object msg) {
    }

    /**
     * Shows the message with no dismiss callback.
     */
    private static void showAlert(Context ctx, String msg) {
        showAlert(ctx, msg, null);
    }

    @SuppressLint("NewApi")
    private static void showAlert(Context ctx, String msg, DialogInterface.OnDismissListener onDismiss) {
        // The positive button has no listener, so tapping it just closes the dialog. onDismiss, if
        // given, runs on any dismissal.
        new AlertDialog.Builder(ctx).setMessage(msg).setPositiveButton(R.string.confirm, null).setOnDismissListener(onDismiss).show();
    }
}
