/*
 * Lets the user bind a new phone number: one button requests an SMS code and another submits the
 * change, both through NewsPresenter, with results coming back through the IBaseView callbacks.
 * The token read from the "jiulinghu" preferences in initData goes into both requests. A
 * successful code request stores the returned code in the code field. The submit click only sends
 * when the typed code matches that field. A successful change clears four preference files and
 * opens LoginActivity.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.bean.ChangePhoneBean;
import com.example.jiulnghu.newsshow.bean.VerificationCodeBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;

/**
 *   更换手机号
 * */
public class ChangePhoneActivity extends BaseActivity implements IBaseView<ChangePhoneBean,VerificationCodeBean,Object> {


    private ImageView changephone_iv_back;
    private EditText changepassword_et_yuanpassword;
    private EditText changephone_et_VerificationCode;
    private Button changephone_bt_VerificationCode;
    private Button changephone_bt;
    private NewsPresenter newsPresenter;
    /**
     * Empty string when no token was ever saved; it is still sent as is in both request maps.
     */
    private String token;
    /**
     * Stays 0 until a code request succeeds. The submit click checks for 0, so tapping it before
     * any code arrives does nothing.
     */
    private int code;
    /**
     * Holds the timer of the latest code request. It is null until the first tap, which is why
     * onFailed and onDestroy check it before use.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initview() {
        changephone_iv_back = (ImageView) findViewById(R.id.changephone_iv_back);
        changepassword_et_yuanpassword = (EditText) findViewById(R.id.changepassword_et_yuanpassword);
        changephone_et_VerificationCode = (EditText) findViewById(R.id.changephone_et_VerificationCode);
        changephone_bt_VerificationCode = (Button) findViewById(R.id.changephone_bt_VerificationCode);
        changephone_bt = (Button) findViewById(R.id.changephone_bt);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        // Registers this activity as the receiver of the presenter's results, so onDataSuccess,
        // onDataSuccessTwo and onFailed are called back here.
        newsPresenter.setView(this);

        SharedPreferences jiulinghu = getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        token = jiulinghu.getString("token", "");
    }

    @Override
    public void initLisenter() {
        changephone_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = changepassword_et_yuanpassword.getText().toString().trim();
                String vecode = changephone_et_VerificationCode.getText().toString().trim();
                // The check compares text, so a stored code of 4821 becomes "4821" and only
                // matches that exact trimmed input; any mismatch silently skips the request.
                if(code != 0 && vecode.equals(code+"")){
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", token);
                    map.put("phone", phone);
                    map.put("yzm", vecode);
                    newsPresenter.onChangePhone(map);
                }
            }
        });
        changephone_bt_VerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start another timer and request before
                // the first tick.
                changephone_bt_VerificationCode.setEnabled(false);
                // Counts 60 seconds in 1-second ticks. Integer division shows whole seconds left,
                // e.g. 59999 ms displays as 59.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        changephone_bt_VerificationCode.setEnabled(false);
                        changephone_bt_VerificationCode.setText("已发送(" + millisUntilFinished / 1000 + ")");
                    }

                    @Override
                    public void onFinish() {
                        changephone_bt_VerificationCode.setEnabled(true);
                        changephone_bt_VerificationCode.setText("重新获取验证码");

                    }
                };
                // The countdown starts before the request is sent, so the button is locked even
                // while the request is still in flight.
                countDownTimer.start();
                String phone = changepassword_et_yuanpassword.getText().toString().trim();
                HashMap<String, String> map = new HashMap<>();
                map.put("token",token);
                map.put("phone",phone);
                newsPresenter.onVerificationCode(map);
            }
        });
        changephone_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onDataSuccess(ChangePhoneBean changePhoneBean) {
        // Codes 1000, 1001 and 1002 share one path: BaseTuichuUtils.Tuichu is called and this
        // screen closes.
        if (changePhoneBean.getCode()==1000||changePhoneBean.getCode()==1001||changePhoneBean.getCode()==1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
        } else if(changePhoneBean.getCode()==200){
            Toast.makeText(this, changePhoneBean.getMsg(), Toast.LENGTH_SHORT).show();
            //清除所有数据
            SharedPreferences.Editor jiulinghu = getSharedPreferences("jiulinghu", Context.MODE_PRIVATE).edit();
            // commit writes synchronously, so the stored data, token included, is already gone
            // before LoginActivity starts.
            jiulinghu.clear().commit();
            SharedPreferences shangpinxinxi = getSharedPreferences("shangpinxinxi", Context.MODE_PRIVATE);
            shangpinxinxi.edit().clear().commit();
            SharedPreferences firstcar = getSharedPreferences("firstcar", Context.MODE_PRIVATE);
            firstcar.edit().clear().commit();
            SharedPreferences bank = getSharedPreferences("bank", Context.MODE_PRIVATE);
            bank.edit().clear().commit();
            Intent intent = new Intent(ChangePhoneActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }else {
            Toast.makeText(this, changePhoneBean.getMsg(), Toast.LENGTH_SHORT).show();
            Log.e("sss","Msg: "+changePhoneBean.getMsg());
        }
    }


    @Override
    public void onDataSuccessTwo(VerificationCodeBean verificationCodeBean) {
        if (verificationCodeBean.getCode()==1000||verificationCodeBean.getCode()==1001||verificationCodeBean.getCode()==1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
        } else if(verificationCodeBean.getCode()==200){
            // Only a 200 response sets the code that the submit button compares against.
            code = verificationCodeBean.getData();
            Log.e("sss","验证码获取成功");
        }else {
            Toast.makeText(this, "获取短信验证码失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String string) {
        Log.e("sss", "修改绑定手机号码: " + string);
        Toast.makeText(this, "修改绑定手机号码失败", Toast.LENGTH_SHORT).show();
        // Cancels the countdown and calls onFinish directly, which re-enables the button and
        // restores its text. This path runs for a failure of either request.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from updating the button after the activity is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_change_phone;
    }

}
