/*
 * Has no controls of its own. As soon as it starts, it sends a request built from the "text"
 * intent extra and the stored token to NewsPresenter.onBindingcar. It shows the reply message and
 * closes once onDataSuccess runs. Failures are only logged.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.bean.BindingcarBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;

public class BindingCarActivity extends BaseActivity implements IBaseView<BindingcarBean, Object, Object> {

    private String token;
    private NewsPresenter newsPresenter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_binding_car;
    }

    @Override
    public void initview() {

    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);

        Intent intent = getIntent();
        // The extra is null if the caller did not set it, and it goes into the map unchanged as
        // "num".
        String text = intent.getStringExtra("text");        //拿到传递给activity值，并用text接收
        Log.e("sss","Text: " + text);



        SharedPreferences preferences= getSharedPreferences("jiulinghu",MODE_PRIVATE);
        // Falls back to "" when no token has been stored, and the request is still sent.
        token = preferences.getString("token","");


        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("token", token);
        stringStringHashMap.put("num", text);
        newsPresenter.onBindingcar(stringStringHashMap);

    }

    @Override
    public void initLisenter() {




    }

    @Override
    public void onDataSuccess(BindingcarBean data) {
        // For codes 1000, 1001 and 1002, all stored preferences are cleared and LoginActivity is
        // opened. Execution then continues to the toast below, because finish() does not return
        // from this method.
        if (data.getCode() == 1000 || data.getCode() == 1001 || data.getCode() == 1002){
            BaseTuichuUtils.Tuichu(this);
            finish();

        }
        // Appending "" turns a null message into the text "null".
        Toast.makeText(this,data.getMsg()+"",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDataSuccessTwo(Object data) {

    }

    @Override
    public void onDataSuccessThree(Object data) {

    }

    /**
     * After a failure the screen stays open and shows nothing to the user.
     */
    @Override
    public void onFailed(String error) {
        Log.e("sss","绑定车辆："+error);
    }
}
