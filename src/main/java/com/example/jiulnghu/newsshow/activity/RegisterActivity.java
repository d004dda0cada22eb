/*
 * Registers a new account from a form, using a scanned string that arrives as the "string" intent
 * extra and is split into up to four hyphen-separated parts. Those parts supply the referral
 * values sent with the form. The verification-code button requests a code through NewsPresenter
 * and locks itself for a 60-second countdown. The register button checks the agreement box, empty
 * fields and matching passwords, hashes the password with Md5Utils and calls onRegister. Replies
 * come back through onDataSuccess for registration and onDataSuccessTwo for the code request.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.model.utils.Md5Utils;
import com.example.jiulnghu.newsshow.bean.RegisterBean;
import com.example.jiulnghu.newsshow.bean.VerificationCodeBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements IBaseView<RegisterBean, VerificationCodeBean, Object> {
    private ImageView register_iv_back;
    private EditText register_et_name;
    private EditText register_et_password;
    private EditText register_et_password_affirm;
    private EditText register_et_password_PhoneNumber;
    private EditText register_et_VerificationCode;
    private Button register_bt_VerificationCode;
    private Button register_bt_Register;
    private CheckBox register_cb_select;
    private TextView register_tv_UserAgreement;
    /**
     * Filled from the code-request reply in onDataSuccessTwo.
     */
    private int code;
    private CountDownTimer countDownTimer;
    private NewsPresenter newsPresenter;
    /**
     * Parts of the scanned string; any part the string did not supply stays null and is put into
     * the register map as a null value.
     */
    private String jiulinghu;
    private String partner_id;
    private String user_id;
    private String shop_id;


    @Override
    public int initLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initview() {
        register_iv_back = (ImageView) findViewById(R.id.register_iv_back);
        register_et_name = (EditText) findViewById(R.id.register_et_name);
        register_et_password = (EditText) findViewById(R.id.register_et_password);
        register_et_password_affirm = (EditText) findViewById(R.id.register_et_password_affirm);
        register_et_password_PhoneNumber = (EditText) findViewById(R.id.register_et_password_PhoneNumber);
        register_et_VerificationCode = (EditText) findViewById(R.id.register_et_VerificationCode);
        register_bt_VerificationCode = (Button) findViewById(R.id.register_bt_VerificationCode);
        register_bt_Register = (Button) findViewById(R.id.register_bt_Register);
        register_cb_select = (CheckBox) findViewById(R.id.register_cb_select);
        register_tv_UserAgreement = (TextView) findViewById(R.id.register_tv_UserAgreement);
        //获取二维码扫描信息
        Intent intent = getIntent();
        String string = intent.getStringExtra("string");
        // split drops trailing empty parts, so "jiulinghu-5-7-" yields three parts, not four, and
        // "-" alone yields none.
        String[] temp = string.split("-");
        int c = 0;
        // The loop leaves c equal to temp.length.
        for (int i = 0; i < temp.length; i++) {
            c++;
        }
        Log.e("sss", "temp.size(): " + c);
        // Only one to four parts are accepted; "jiulinghu-5-7-11" sets partner_id 5, user_id 7 and
        // shop_id 11, while zero parts or more than four show an error toast and close the
        // activity.
        switch (c) {
            case 1:
                jiulinghu = temp[0];
                break;
            case 2:
                jiulinghu = temp[0];
                partner_id = temp[1];
                break;
            case 3:
                jiulinghu = temp[0];
                partner_id = temp[1];
                user_id = temp[2];
                break;
            case 4:
                jiulinghu = temp[0];
                partner_id = temp[1];
                user_id = temp[2];
                shop_id = temp[3];
                break;
            default:
                Toast.makeText(this, "二维码错误!", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }


    }

    @Override
    public void initData() {

        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);

    }

    @Override
    public void initLisenter() {
        register_tv_UserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, RegisterAgreementActivity.class);
                startActivity(intent);
            }
        });
        //获取验证码
        register_bt_VerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty phone field stops the request here.
                if (register_et_password_PhoneNumber.getText().toString().trim().equals("")) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabling at once, before the timer's first tick, stops a second tap from
                // starting another timer and request.
                register_bt_VerificationCode.setEnabled(false);
                // Counts 60000 ms in 1000 ms steps; at 59000 ms left the label reads "已发送(59)",
                // and onFinish re-enables the button for another request.
                countDownTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        register_bt_VerificationCode.setEnabled(false);
                        register_bt_VerificationCode.setText("已发送(" + (millisUntilFinished / 1000) + ")");
                    }

                    @Override
                    public void onFinish() {
                        register_bt_VerificationCode.setEnabled(true);
                        register_bt_VerificationCode.setText("重新获取验证码");
                    }
                }.start();
                String phone = register_et_password_PhoneNumber.getText().toString().trim();
                HashMap<String, String> map = new HashMap<>();
                map.put("token", "");
                map.put("phone", phone);
                newsPresenter.onVerificationCode(map);
                Toast.makeText(RegisterActivity.this, "请求验证码", Toast.LENGTH_SHORT).show();
            }
        });
        //注册
        register_bt_Register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                boolean select = register_cb_select.isChecked();
                // The agreement box is checked first, so no field errors appear until it is
                // ticked.
                if (select == true) {

                    String name = register_et_name.getText().toString().trim();
                    String password = register_et_password.getText().toString().trim();
                    String password_affirm = register_et_password_affirm.getText().toString().trim();
                    String phoneNumber = register_et_password_PhoneNumber.getText().toString().trim();
                    String et_VerificationCode = register_et_VerificationCode.getText().toString().trim();

                    // All five fields were trimmed, so input made only of spaces counts as empty.
                    if (name.equals("") || password.equals("") || password_affirm.equals("") || phoneNumber.equals("") || et_VerificationCode.equals("")) {
                        Toast.makeText(RegisterActivity.this, "请补全数据", Toast.LENGTH_SHORT).show();
                    } else {
                        if (password.equals(password_affirm)) {

                            Md5Utils md5Utils = new Md5Utils();
                            // Only the hash is sent; at this point the two password entries are
                            // equal, so hashing either gives the same value.
                            String md5 = md5Utils.MD5(password_affirm);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("name", name);
                            map.put("phone", phoneNumber);
                            map.put("yzm", et_VerificationCode);
                            // Map keys differ from the field names: partner_id goes out as
                            // topbindid, user_id as bindid and shop_id as topbindnum.
                            map.put("topbindid", partner_id);
                            map.put("bindid", user_id);
                            map.put("topbindnum", shop_id);
                            map.put("password", md5);
                            newsPresenter.onRegister(map);

                        } else {

                            Toast.makeText(RegisterActivity.this, "密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {

                    Toast.makeText(RegisterActivity.this, "请阅读并勾选《九灵狐用户协议》", Toast.LENGTH_SHORT).show();

                }


            }
        });
        register_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(RegisterBean registerBean) {
   // Codes 1000, 1001 and 1002 go to BaseTuichuUtils.Tuichu and close the screen; 200 closes it
   // and shows the server message; -1 keeps it open with the server message; any other code gets a
   // generic failure toast.
   if (registerBean.getCode() ==1000 ||registerBean.getCode() == 1001||registerBean.getCode()==1002 ){
       BaseTuichuUtils.Tuichu(this);
       finish();
   } else if (registerBean.getCode() == 200) {

            // The toast after finish still appears, because finish only schedules the close.
            finish();

            Toast.makeText(this, registerBean.getMsg(), Toast.LENGTH_SHORT).show();
        } else if (registerBean.getCode() == -1) {
            Toast.makeText(this, registerBean.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onDataSuccessTwo(VerificationCodeBean verificationCodeBean) {
        if (verificationCodeBean.getCode() ==1000 ||verificationCodeBean.getCode() == 1001||verificationCodeBean.getCode()==1002 ){
            BaseTuichuUtils.Tuichu(this);
            finish();
        }
        // The code from the reply is stored and logged, while the register request sends whatever
        // the user typed in the code field.
        code = verificationCodeBean.getData();
        Log.e("sss", "获取验证码成功: " + code);


    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String message) {
        Log.e("sss", "注册： " + message);
        Toast.makeText(this, "注册失败!!!", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from updating the button after the activity is destroyed; the
        // null check covers a screen closed before any code was requested.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
