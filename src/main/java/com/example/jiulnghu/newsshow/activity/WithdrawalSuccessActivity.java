/*
 * Confirmation page that WithdrawDepositActivity opens once the server reports code 200; it binds
 * two views and wires both of them to close the page.
 */
package com.example.jiulnghu.newsshow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;

/**
 * 提交申请成功页面
 *
 * Static page with no request; the back icon and the return button both just finish it.
 */

public class WithdrawalSuccessActivity extends BaseActivity {
    private ImageView withdrawalsuccess_iv_back;
    private Button withdrawalsuccess_bt_fanhui;

    @Override
    public int initLayoutId() {
        return R.layout.activity_withdrawal_success;
    }

    @Override
    public void initview() {
        withdrawalsuccess_iv_back = findViewById(R.id.withdrawalsuccess_iv_back);
        withdrawalsuccess_bt_fanhui = findViewById(R.id.withdrawalsuccess_bt_fanhui);
    }

    /**
     * Nothing to load: the page shows only what its layout holds.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initLisenter() {
        // Finishing returns to whatever lies below on the back stack, since
        // WithdrawDepositActivity has already closed itself.
        withdrawalsuccess_bt_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭当前页面
                finish();
            }
        });
        //点击关闭
        withdrawalsuccess_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
