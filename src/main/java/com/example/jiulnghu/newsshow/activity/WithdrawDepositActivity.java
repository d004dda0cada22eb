/*
 * Withdrawal request screen: it prefills payee name, bank and card number from the "bank"
 * preferences, shows the withdrawable amount passed in the Intent extra "money", and reads the
 * token from the "jiulinghu" preferences. Tapping next sends token, amount, name, card and bank to
 * NewsPresenter.onTixian, then saves the three payee fields back to "bank" for the next visit. The
 * presenter's reply comes back to onDataSuccess, which picks by result code between
 * BaseTuichuUtils, the success page and a toast. The click handlers use views bound in initview
 * and the presenter made in initData, so both must have run before any click.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.bean.TixianshenqingBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;

/**
 * 提现申请
 *
 * Only the first IBaseView slot carries data here; withdrawal replies arrive as a
 * TixianshenqingBean in onDataSuccess.
 */

public class WithdrawDepositActivity extends BaseActivity implements IBaseView<TixianshenqingBean,Object,Object>{
    private ImageView withdrawdeposit_iv_back;
    private TextView withdrawdeposit_tv_all_yu_e;
    private Button withdrawdeposit_bt_all;
    private EditText withdrawdeposit_et_tixian_money;
    private Button withdrawdeposit_bt_next;
    private EditText withdrawdeposit_et_tixian_name;
    private EditText withdrawdeposit_et_tixian_bank;
    private EditText withdrawdeposit_et_tixian_bankcard;
    private NewsPresenter newsPresenter;
    private String money;    //可提现金额  从上一个页面传过来的金额
    private String token;
    private String withdrawedm;
    private String nwithdrawm;
    private String name;

    @Override
    public int initLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    public void initview() {
        withdrawdeposit_iv_back = findViewById(R.id.withdrawdeposit_iv_back);
        withdrawdeposit_tv_all_yu_e = findViewById(R.id.withdrawdeposit_tv_all_yu_e);
        withdrawdeposit_bt_all = findViewById(R.id.withdrawdeposit_bt_all);
        withdrawdeposit_et_tixian_money = findViewById(R.id.withdrawdeposit_et_tixian_money);
        withdrawdeposit_bt_next = findViewById(R.id.withdrawdeposit_bt_next);
        withdrawdeposit_et_tixian_name = findViewById(R.id.withdrawdeposit_et_tixian_name);
        withdrawdeposit_et_tixian_bank = findViewById(R.id.withdrawdeposit_et_tixian_bank);
        withdrawdeposit_et_tixian_bankcard = findViewById(R.id.withdrawdeposit_et_tixian_bankcard);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
    }

    @Override
    public void initLisenter() {
        //取出本地存储的提现信息(有的话就给他取出来显示 没有的话不用显示)
        SharedPreferences bank = getSharedPreferences("bank", MODE_PRIVATE);
        // Empty-string defaults mean a first visit leaves the three fields blank instead of
        // showing null.
        String name = bank.getString("name", "");
        String bankcard = bank.getString("bankcard", "");
        String bankName = bank.getString("bank", "");
        //显示
        withdrawdeposit_et_tixian_name.setText(name);
        withdrawdeposit_et_tixian_bank.setText(bankName);
        withdrawdeposit_et_tixian_bankcard.setText(bankcard);


        //得到提现页面传过来的金额
        Intent intent = getIntent();
        // With no "money" extra this is null, and the string concatenation below then shows the
        // text null.
        money = intent.getStringExtra("money");
        SharedPreferences sharedPreferences = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        // Falls back to an empty string when nothing is stored; it is sent unchanged with the
        // request.
        token = sharedPreferences.getString("token", "");
        withdrawedm = sharedPreferences.getString("withdrawedm", "");
        nwithdrawm = sharedPreferences.getString("nwithdrawm", "");
        Log.e("sss", "可提现金额: "+money );
        withdrawdeposit_tv_all_yu_e.setText("￥ "+money);

        withdrawdeposit_bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount goes out as the trimmed text with no local check, so an empty value
                // is still sent and the server's code decides the outcome in onDataSuccess.
                String amount = withdrawdeposit_et_tixian_money.getText().toString().trim();  //提现金额
                String name = withdrawdeposit_et_tixian_name.getText().toString().trim();
                String bank = withdrawdeposit_et_tixian_bank.getText().toString().trim();
                String bankcard = withdrawdeposit_et_tixian_bankcard.getText().toString().trim();

                //发送数据
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("money",amount);
                map.put("name",name);
                map.put("bankcard",bankcard);
                map.put("bank",bank);
                // The request is sent before the payee fields are saved, so the details are stored
                // even if the server later rejects the request.
                newsPresenter.onTixian(map);

                //把提现信息存储到本地(方便用户下次进来不用再输入了)
                SharedPreferences.Editor bankEditor = getSharedPreferences("bank", MODE_PRIVATE).edit();
                bankEditor.putString("name",name);
                bankEditor.putString("bankcard",bankcard);
                bankEditor.putString("bank",bank);
                // commit writes before returning, so the next initLisenter on this page reads
                // these values.
                bankEditor.commit();
            }
        });

        //全部提现的点击事件(因为在提现页面的时候已经把 可提现的金额传过来了  所以直接拿来用了)
        withdrawdeposit_bt_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user can still edit the filled-in amount before tapping next.
                withdrawdeposit_et_tixian_money.setText("" + money);
            }
        });
        //返回点击事件(结束当前Activity)
        withdrawdeposit_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(TixianshenqingBean tixianshenqingBean) {
        // Codes 1000, 1001 and 1002 are checked first and return early, so they never reach the
        // toast branches below.
        if (tixianshenqingBean.getCode()==1000||tixianshenqingBean.getCode()==1001||tixianshenqingBean.getCode()==1002){
            BaseTuichuUtils.Tuichu(WithdrawDepositActivity.this);
            //关闭当前页面
            finish();
            return;
        }
        // Only code 200 opens WithdrawalSuccessActivity and closes this page; any other code keeps
        // the form open for editing and resending.
        if (tixianshenqingBean.getCode()==200){
            Toast.makeText(this,"发起申请成功!",Toast.LENGTH_SHORT).show();
            //进入提交申请成功页面
            startActivity(new Intent(this,WithdrawalSuccessActivity.class));
            //关闭当前页面
            finish();
        }else if (tixianshenqingBean.getCode()==3000){
            // Code 3000 gets its own amount message; every remaining code gets the generic failure
            // toast.
            Toast.makeText(this, "提现金额异常!", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this,"发起申请失败!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These two callbacks are empty because this page only issues the one request type handled in
     * onDataSuccess.
     */
    @Override
    public void onDataSuccessTwo(Object o) {

    }

    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String error) {
        // A failed request shows a toast and leaves the form filled, so the user can tap next
        // again.
        Toast.makeText(this,"发起金额提现申请失败!",Toast.LENGTH_SHORT).show();
    }
}
