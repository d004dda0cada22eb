/*
 * Shows the refund amount and remark of one order, plus a contact text from a second request.
 * initData takes the token from the "jiulinghu" preferences and the "ordernum" extra and fires two
 * requests. NewsPresenter.onTheReturnDetails answers in onDataSuccess, and onServiceTel answers in
 * onDataSuccessTwo. The two callbacks fill separate TextViews, so either may arrive first. money
 * and remark are fields, so they keep their last values between responses.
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

public class TheReturnDetailsActivity extends BaseActivity implements IBaseView<TheReturnDetailsBean,ServiceTelBean,Object> {

    private ImageView thereturndetails_iv_back;
    private TextView thereturndetails_tv_money;
    private TextView thereturndetails_tv_remark;
    private NewsPresenter newsPresenter;
    private TextView thereturndetails_tv_contact;
    /**
     * Stays null until a response with at least one entry arrives.
     */
    private String money;
    private String remark;

    @Override
    public void initview() {
        thereturndetails_iv_back = findViewById(R.id.thereturndetails_iv_back);
        thereturndetails_tv_money = findViewById(R.id.thereturndetails_tv_money);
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
        // A missing extra passes ordernum as null, and a missing token passes an empty string;
        // both go to the presenter unchanged.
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

        // Codes 1000, 1001 and 1002 call BaseTuichuUtils.Tuichu, finish the activity and skip the
        // view updates.
        if (theReturnDetailsBean.getCode()==1000||theReturnDetailsBean.getCode()==1001||theReturnDetailsBean.getCode()==1002){
            BaseTuichuUtils.Tuichu(this);
            finish();
            return;
        }

        // The loop reads only entry 0 of the nested list; later entries are ignored, and an empty
        // list leaves money and remark unset.
        for (int i = 0; i < 1 && i < theReturnDetailsBean.getData().getData().size(); i++) {
            money = theReturnDetailsBean.getData().getData().get(i).getRefundmoney();
            remark = theReturnDetailsBean.getData().getData().get(i).getReturnnote();
        }

        // Concatenation with "" makes a null money show the text "null". A refund of "12.50" shows
        // as "12.50".
        thereturndetails_tv_money.setText(""+money);

        // A null remark passed to setText clears the view.
        thereturndetails_tv_remark.setText(remark);
    }

    @Override
    public void onDataSuccessTwo(ServiceTelBean serviceTelBean) {

        // After Tuichu and finish for codes 1000, 1001 or 1002, execution still goes on to set the
        // contact text.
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
        // Failures are only logged, and the views keep what they last showed.
        Log.e("sss","退货详情: "+string);
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_the_return_details;
    }
}
