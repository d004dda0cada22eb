/*
 * First step of password recovery. The user requests an SMS code for a phone number through
 * NewsPresenter.onVerificationCode. The reply in onDataSuccessTwo stores the numeric code the
 * server returns in the code field. Next compares the typed code with that stored value on the
 * device and, on a match, opens RetrievepasswordActivity with the phone and code, then closes.
 * Requesting again replaces the stored code with the newer one.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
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
import com.example.jiulnghu.newsshow.bean.VerificationCodeBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;

public class ForgetzhepasswordActivity extends BaseActivity implements IBaseView<Object,VerificationCodeBean,Object> {

    private ImageView forgetzhepassword_iv_Back;
    private EditText forgetzhepassword_et_Phonenumber,forgetzhepassword_et_VerificationCode;
    private Button forgetzhepassword_bt_VerificationCode,forgetzhepassword_bt_Next;
    private NewsPresenter newsPresenter;
    /**
     * Zero means no code has been received yet, and Next rejects any input while it stays zero.
     */
    private int code;

    @Override
    public int initLayoutId() {
        return R.layout.activity_forgetzhepassword;
    }

    @Override
    public void initview() {
        forgetzhepassword_iv_Back = (ImageView) findViewById(R.id.forgetzhepassword_iv_Back);
        forgetzhepassword_et_Phonenumber = (EditText) findViewById(R.id.forgetzhepassword_et_Phonenumber);
        forgetzhepassword_et_VerificationCode = (EditText) findViewById(R.id.forgetzhepassword_et_VerificationCode);
        forgetzhepassword_bt_VerificationCode = (Button) findViewById(R.id.forgetzhepassword_bt_VerificationCode);
        forgetzhepassword_bt_Next = (Button) findViewById(R.id.forgetzhepassword_bt_Next);
              
    }
    
    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        
             
    }
    
    @Override
    public void initLisenter() {

        forgetzhepassword_bt_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手机号
                String phone = forgetzhepassword_et_Phonenumber.getText().toString().trim();
                //验证码
                String code = forgetzhepassword_et_VerificationCode.getText().toString().trim();
                // The comparison is on text. Example: with stored 4821, typing "4821" passes, but
                // "04821" or an empty field fails.
                if (ForgetzhepasswordActivity.this.code != 0 && code.equals(String.valueOf(ForgetzhepasswordActivity.this.code))) {
                    //成功下一页
                    Intent intent = new Intent(ForgetzhepasswordActivity.this,RetrievepasswordActivity.class);
                    intent.putExtra("phone",phone);
                    // Sent as an int extra, so the next screen must read it with getIntExtra.
                    intent.putExtra("code",ForgetzhepasswordActivity.this.code);
                    startActivity(intent);
                    ForgetzhepasswordActivity.this.finish();
                }else{
                    Toast.makeText(ForgetzhepasswordActivity.this, "验证码错误，请重新输入!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        forgetzhepassword_bt_VerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //手机号
                String phone = forgetzhepassword_et_Phonenumber.getText().toString().trim();
                //参数
                HashMap<String, String> params = new HashMap<>();
                // The phone is sent without a format or empty check; the server's reply decides
                // the outcome.
                params.put("phone",phone);
                newsPresenter.onVerificationCode(params);
            }
        });
        forgetzhepassword_iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(Object o) {
        
    }

    @Override
    public void onDataSuccessTwo(VerificationCodeBean verificationCodeBean) {
        // These codes end the screen before the message text is examined.
        if (verificationCodeBean.getCode() == 1000 || verificationCodeBean.getCode() == 1001
                || verificationCodeBean.getCode() == 1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
        } else if (verificationCodeBean.getMsg().contains("发送成功")) {
            //验证码
            code = verificationCodeBean.getData();
            Log.e("sss", "验证码发送成功");
            Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String s) {
        // A failed request leaves any earlier stored code in place, so an older code still passes
        // Next.
        Log.e("sss", "验证码："+s);
        Toast.makeText(this, "验证码发送失败!!", Toast.LENGTH_SHORT).show();
    }
}
