/*
 * Sends a name change. Tapping the button passes the stored token and the trimmed text of
 * changename_et_yuanpassword as "newname" to NewsPresenter.onUpdate. onDataSuccess clears stored
 * data for codes 1000 to 1002, closes on 200, and always shows the server message.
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
import com.example.jiulnghu.newsshow.bean.UpdateBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;

public class ChangeNameActivity extends BaseActivity implements IBaseView<UpdateBean,Object,Object>{

    private ImageView changename_iv_back;
    private EditText changename_et_yuanpassword;
    private Button changename_bt;
    private NewsPresenter newsPresenter;
    private String token;

    @Override
    public int initLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    public void initview() {
        changename_iv_back=findViewById(R.id.changename_iv_back);
        changename_et_yuanpassword=findViewById(R.id.changename_et_yuanpassword);
        changename_bt=findViewById(R.id.changename_bt);

    }

    @Override
    public void initData() {
        newsPresenter=new NewsPresenter();
        newsPresenter.setView(this);
    }

    @Override
    public void initLisenter() {
        SharedPreferences preferences = getSharedPreferences("jiulinghu",MODE_PRIVATE);
        // The token is read once while the listeners are set, so its value at that moment is sent
        // with every tap.
        token = preferences.getString("token","");

        changename_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newname = changename_et_yuanpassword.getText().toString().trim();
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("token",token);
                stringStringHashMap.put("newname",newname);
                // The name is sent even when empty, because trimming is the only processing done.
                newsPresenter.onUpdate(stringStringHashMap);
            }
        });

        changename_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(UpdateBean data) {
        // After Tuichu and finish(), the method continues, so the 200 check and the toast still
        // run.
        if (data.getCode() == 1000 || data.getCode() == 1001|| data.getCode() == 1002){
            BaseTuichuUtils.Tuichu(this);
            finish();

        }
        if(data.getCode() == 200){
            finish();
        }
        // This runs for every code, so the server message is shown whether or not the screen is
        // closing.
        Toast.makeText(this,data.getMsg(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataSuccessTwo(Object data) {

    }

    @Override
    public void onDataSuccessThree(Object data) {

    }

    @Override
    public void onFailed(String error) {
        // Failures are logged only, and the screen stays open.
        Log.e("sss","修改昵称: " + error);
    }
}
