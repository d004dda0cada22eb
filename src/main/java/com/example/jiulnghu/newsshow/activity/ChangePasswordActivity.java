/*
 * Changes the password. Each of the three fields is hashed with Md5Utils and sent with the stored
 * token to NewsPresenter.onRetrievepassword. The reply code decides what happens next: codes 1000
 * to 1002 clear stored data and open LoginActivity, 200 closes the screen, and any other code
 * leaves it open. The server message is shown in every case.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.SharedPreferences;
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
import com.example.jiulnghu.newsshow.bean.RetrievepasswordBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity implements IBaseView<RetrievepasswordBean, Object, Object> {
    private ImageView changepassword_iv_back;
    private EditText changepassword_et_yuanpassword, changepassword_et_xinpassword, changepassword_et_querenpassword;
    private Button changepassword_bt;
    private NewsPresenter newsPresenter;
    private String token;

    @Override
    public int initLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initview() {
        changepassword_iv_back = findViewById(R.id.changepassword_iv_back);
        changepassword_et_yuanpassword = findViewById(R.id.changepassword_et_yuanpassword);
        changepassword_et_xinpassword = findViewById(R.id.changepassword_et_xinpassword);
        changepassword_et_querenpassword = findViewById(R.id.changepassword_et_querenpassword);
        changepassword_bt=findViewById(R.id.changepassword_bt);
        // The token is read in initview, so later taps reuse the value that was stored when the
        // screen was built.
        SharedPreferences preferences=getSharedPreferences("jiulinghu",MODE_PRIVATE);
        token = preferences.getString("token", "");

    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
    }

    @Override
    public void initLisenter() {




        changepassword_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here checks that the fields are filled in or that the new and
                // confirmation values match; the request is sent regardless.
                String yuanpassword = changepassword_et_yuanpassword.getText().toString().trim();
                String xinpassword = changepassword_et_xinpassword.getText().toString().trim();
                String querenpassword = changepassword_et_querenpassword.getText().toString().trim();
                Md5Utils md5Utils = new Md5Utils();
                // An empty field still hashes to a fixed 32-character value, so none of the three
                // password parameters is ever empty unless MD5 is unavailable.
                String yp = md5Utils.MD5(yuanpassword);
                String xp = md5Utils.MD5(xinpassword);
                String qp = md5Utils.MD5(querenpassword);
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("token",token);
                stringStringHashMap.put("password",yp);
                stringStringHashMap.put("newpassword",xp);
                stringStringHashMap.put("repassword",qp);
                newsPresenter.onRetrievepassword(stringStringHashMap);

            }
        });

        changepassword_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onDataSuccess(RetrievepasswordBean data) {
        if (data.getCode() == 1000 || data.getCode() == 1001|| data.getCode() == 1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
        }
        // The message is shown before the 200 check, so it appears for every code, including after
        // Tuichu has already run.
        Toast.makeText(this, data.getMsg(), Toast.LENGTH_SHORT).show();
        if(data.getCode()==200) {
            finish();
        }
    }

    @Override
    public void onDataSuccessTwo(Object data) {

    }

    @Override
    public void onDataSuccessThree(Object data) {

    }

    @Override
    public void onFailed(String error) {
        // Failures are logged only, and nothing is shown to the user.
        Log.e("sss","修改密码: " + error);
    }
}
