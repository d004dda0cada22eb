/*
 * Sets a new password as the last step of password recovery. The phone number and verification
 * code come in as intent extras, and the user types the new password twice. When the two entries
 * match, the MD5 hash is sent with the phone and code through NewsPresenter's onForgetzhepassword.
 * The reply arrives in onDataSuccess, which closes the screen on success.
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
import com.example.jiulnghu.model.utils.Md5Utils;
import com.example.jiulnghu.newsshow.bean.ForgetzhepasswordBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.LinkedHashMap;

public class RetrievepasswordActivity extends BaseActivity implements IBaseView<ForgetzhepasswordBean, Object, Object> {
    private ImageView retrievepassword_iv_Back;
    private EditText retrievepassword_et_Password;
    private EditText retrievepassword_et_Password_affirm;
    private Button retrievepassword_bt_Accomplish;
    private String md5_password;
    private NewsPresenter newsPresenter;
    private int code;
    private String phone;

    @Override
    public int initLayoutId() {
        return R.layout.activity_retrievepassword;
    }

    @Override
    public void initview() {
        retrievepassword_iv_Back = (ImageView) findViewById(R.id.retrievepassword_iv_Back);
        retrievepassword_et_Password = (EditText) findViewById(R.id.retrievepassword_et_Password);
        retrievepassword_et_Password_affirm = (EditText) findViewById(R.id.retrievepassword_et_Password_affirm);
        retrievepassword_bt_Accomplish = (Button) findViewById(R.id.retrievepassword_bt_Accomplish);

        Intent intent = getIntent();
        // A missing "code" extra gives 0, which is then sent as "0".
        code = intent.getIntExtra("code", 0);
        phone = intent.getStringExtra("phone");

    }

    @Override
    public void initData() {

        newsPresenter = new NewsPresenter();

        newsPresenter.setView(this);

    }

    @Override
    public void initLisenter() {
        retrievepassword_bt_Accomplish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String password = retrievepassword_et_Password.getText().toString().trim();
                String password_affirm = retrievepassword_et_Password_affirm.getText().toString().trim();
                // Only the first field is checked for empty; an empty confirmation simply fails
                // the match below.
                if (password.equals("")) {
                    Toast.makeText(RetrievepasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (password.equals(password_affirm)) {

                    Md5Utils md5Utils = new Md5Utils();
                    md5_password = md5Utils.MD5(password);
                    // LinkedHashMap keeps the keys in insertion order: password, phone, yzm.
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    map.put("password", md5_password);
                    map.put("phone", phone);
                    // The int code is turned into text, so 4821 becomes "4821".
                    map.put("yzm", code + "");
                    newsPresenter.onForgetzhepassword(map);

                } else {

                    Toast.makeText(RetrievepasswordActivity.this, "两次密码不一致!", Toast.LENGTH_SHORT).show();

                }
            }
        });
        retrievepassword_iv_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onDataSuccess(ForgetzhepasswordBean forgetzhepasswordBean) {
        // Codes 1000, 1001 and 1002 go to BaseTuichuUtils.Tuichu and close the screen; only 200
        // counts as success, and any other code leaves the form open with a failure toast so the
        // user can try again.
        if (forgetzhepasswordBean.getCode() ==1000 ||forgetzhepasswordBean.getCode() == 1001||forgetzhepasswordBean.getCode()==1002 ){
            BaseTuichuUtils.Tuichu(this);
            finish();
        } else if (forgetzhepasswordBean.getCode() == 200) {

            Toast.makeText(this, "修改成功!", Toast.LENGTH_SHORT).show();
            finish();

        } else {

            Toast.makeText(this, "修改密码失败", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onDataSuccessTwo(Object o) {

    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String message) {

        // Request failures are only logged; the user sees no message and the form keeps what was
        // typed.
        Log.e("sss", "修改密码失败!!!" + message);

    }
}
