/*
 * Collects the courier company and tracking number for returning goods on the order whose number
 * arrives in the "ordernum" intent extra. The next button sends token, ordernum, returncompany and
 * returnnum through NewsPresenter.onFillInExpressInformation. The reply in onDataSuccess shows the
 * server message and closes the screen. The token is read from the "jiulinghu" preferences in
 * initData, so initData must run before the button can be pressed.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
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
import com.example.jiulnghu.newsshow.bean.FillInExpressInformationBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;

public class FillInExpressInformationActivity extends BaseActivity implements IBaseView<FillInExpressInformationBean,Object,Object>{

    private ImageView fillinexpressinformation_iv_back;
    private EditText fillinexpressinformation_et_company,fillinexpressinformation_et_odd;
    private Button fillinexpressinformation_bt_next;
    NewsPresenter newsPresenter;
    private String ordernum;
    private String token;

    @Override
    public int initLayoutId() {
        return R.layout.activity_fill_in_express_information;
    }

    @Override
    public void initview() {
        fillinexpressinformation_iv_back = (ImageView) findViewById(R.id.fillinexpressinformation_iv_back);
        fillinexpressinformation_et_company = (EditText) findViewById(R.id.fillinexpressinformation_et_company);
        fillinexpressinformation_et_odd = (EditText) findViewById(R.id.fillinexpressinformation_et_odd);
        fillinexpressinformation_bt_next = (Button) findViewById(R.id.fillinexpressinformation_bt_next);
              
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        //获取固有参数
        Intent intent = getIntent();
        // Null if the caller did not pass the extra; it is sent as is.
        ordernum = intent.getStringExtra("ordernum");
        //token
        SharedPreferences jiulinghu = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        token = jiulinghu.getString("token","");

             
    }
    @Override
    public void initLisenter() {
        //下一步
        fillinexpressinformation_bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退货快递公司
                String company = fillinexpressinformation_et_company.getText().toString().trim();
                //退货快递单号
                String num = fillinexpressinformation_et_odd.getText().toString();
                //参数
                HashMap<String, String> params = new HashMap<>();
                params.put("token",token);
                params.put("ordernum",ordernum);
                params.put("returncompany",company);
                params.put("returnnum",num);
                // The reply arrives in onDataSuccess; a failure only reaches onFailed and leaves
                // the screen open.
                newsPresenter.onFillInExpressInformation(params);
            }
        });
        fillinexpressinformation_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(FillInExpressInformationBean fillInExpressInformationBean) {
        // For these codes finish is reached here and again below, and the server message toast
        // still shows.
        if (fillInExpressInformationBean.getCode() == 1000 || fillInExpressInformationBean.getCode() == 1001
                || fillInExpressInformationBean.getCode() == 1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
        }
        Toast.makeText(this, fillInExpressInformationBean.getMsg(), Toast.LENGTH_SHORT).show();
        // The screen closes on every reply, whatever its code.
        finish();
    }

    @Override
    public void onDataSuccessTwo(Object o) {

    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String s) {
        Log.e("sss", "提交退货物流单号"+s);
    }
}
