/*
 * Rejection page for a withdrawal: it shows the reason passed in the Intent extra "reason" and
 * asks NewsPresenter for the customer-service phone number, which is written into the contact text
 * when onDataSuccessTwo receives it. The presenter is created and bound to this view before the
 * request goes out, so the reply has a view to return to. Only the back icon is wired, and it
 * closes the page.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.bean.ServiceTelBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

/**
 * 提现申请遭拒绝
 *
 * Only the second IBaseView slot is used; the service phone arrives as a ServiceTelBean in
 * onDataSuccessTwo.
 */

public class XitianJujueActivity extends BaseActivity implements IBaseView<Object,ServiceTelBean,Object> {
    private ImageView tixianjujue_iv_back;
    private TextView tixianjujue_tv_remark;
    private TextView tixianjujue_tv_contact;
    private NewsPresenter newsPresenter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_xitian_jujue;
    }

    @Override
    public void initview() {
        tixianjujue_iv_back = findViewById(R.id.tixianjujue_iv_back);
        tixianjujue_tv_remark = findViewById(R.id.tixianjujue_tv_remark);
        tixianjujue_tv_contact = findViewById(R.id.tixianjujue_tv_contact);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        //拿到提现被拒绝的原因
        Intent intent = getIntent();
        // A missing extra gives null, which setText shows as an empty view.
        String reason = intent.getStringExtra("reason");
        tixianjujue_tv_remark.setText(reason);

        /**
         * 得到客服电话
         */
        newsPresenter.onServiceTel("");
    }

    @Override
    public void initLisenter() {
        tixianjujue_iv_back.setOnClickListener(new View.OnClickListener() {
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
    public void onDataSuccessTwo(ServiceTelBean serviceTelBean) {
        // Codes 1000, 1001 and 1002 hand off to BaseTuichuUtils.Tuichu and finish the page, the
        // same codes WithdrawDepositActivity checks.
        if (serviceTelBean.getCode()==1000||serviceTelBean.getCode()==1001||serviceTelBean.getCode()==1002){
            BaseTuichuUtils.Tuichu(XitianJujueActivity.this);
            finish();
        }
        tixianjujue_tv_contact.setText(serviceTelBean.getData());
    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    /**
     * A failed request shows no message and leaves the contact text as the layout defines it.
     */
    @Override
    public void onFailed(String error) {

    }
}
