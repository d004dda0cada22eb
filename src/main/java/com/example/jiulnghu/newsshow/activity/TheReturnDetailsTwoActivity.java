/*
 * Shows the remark of one order and a contact text, using the same two requests as the refund
 * screen but without the amount. initData reads the token from the "jiulinghu" preferences and the
 * "ordernum" extra. It starts onTheReturnDetails, which answers in onDataSuccess, and
 * onServiceTel, which answers in onDataSuccessTwo. Each callback writes its own TextView, so their
 * order does not matter.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.bean.ServiceTelBean;
import com.example.jiulnghu.newsshow.bean.TheReturnDetailsBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

public class TheReturnDetailsTwoActivity extends BaseActivity implements IBaseView<TheReturnDetailsBean,ServiceTelBean,Object> {

    private ImageView thereturndetails_iv_back;
    private TextView thereturndetails_tv_remark;
    private NewsPresenter newsPresenter;
    private TextView thereturndetails_tv_contact;
    /**
     * Kept as a field, so it stays null until a response with at least one entry sets it.
     */
    private String remark;

    @Override
    public void initview() {
        thereturndetails_iv_back = findViewById(R.id.thereturndetails_iv_back);
        thereturndetails_tv_remark = findViewById(R.id.thereturndetails_tv_remark);
        thereturndetails_tv_contact = findViewById(R.id.thereturndetails_tv_contact);
    }

    @Override
    public void initData() {

        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);

        Intent intent = getIntent();
        String ordernum = intent.getStringExtra("ordernum");
        SharedPreferences returnsDetailed = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        String token = returnsDetailed.getString("token", "");
        // ordernum is null when the extra is missing, and the token defaults to an empty string.
        // Both are passed as they are.
        newsPresenter.onTheReturnDetails(token,ordernum);

        //客服信息
        newsPresenter.onServiceTel("");
    }

    @Override
    public void initLisenter() {
        thereturndetails_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(TheReturnDetailsBean theReturnDetailsBean) {

        // For codes 1000, 1001 and 1002 the screen is closed via BaseTuichuUtils.Tuichu and the
        // remark is not touched.
        if (theReturnDetailsBean.getCode()==1000||theReturnDetailsBean.getCode()==1001||theReturnDetailsBean.getCode()==1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
            return;
        }

        // The loop reads only entry 0; an empty list leaves remark unset.
        for (int i = 0; i < 1 && i < theReturnDetailsBean.getData().getData().size(); i++) {
            remark = theReturnDetailsBean.getData().getData().get(i).getReturnnote();
        }

        // setText with a null remark leaves the view empty.
        thereturndetails_tv_remark.setText(remark);
    }

    @Override
    public void onDataSuccessTwo(ServiceTelBean serviceTelBean) {

        // These codes trigger Tuichu and finish, but the method goes on to set the contact text
        // anyway.
        if (serviceTelBean.getCode()==1000||serviceTelBean.getCode()==1001||serviceTelBean.getCode()==1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
        }

        thereturndetails_tv_contact.setText(serviceTelBean.getData());
    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String string) {
        // Errors are only logged and nothing on screen changes.
        Log.e("sss","退货详情: "+string);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_the_return_details_two;
    }
}
