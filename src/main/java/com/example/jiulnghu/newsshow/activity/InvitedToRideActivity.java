/*
 * Lets the user invite someone, by phone number, to share a vehicle. initData wires a
 * NewsPresenter to this activity and loads the session token and user id from the "jiulinghu"
 * preferences. initLisenter shows the name passed in the intent; on tapping next it sends token,
 * id, phone and the intent's car_id to the presenter. The presenter answers through onDataSuccess
 * or onFailed, which either close the screen or toast the server message, depending on the result
 * code.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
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
import com.example.jiulnghu.newsshow.bean.InvitedToRideBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;

/*
    邀请共骑
 */
public class InvitedToRideActivity extends BaseActivity implements IBaseView<InvitedToRideBean, Object, Object> {

    private ImageView invitedtoride_iv_back;
    private EditText invitedtoride_et_phone;
    private Button invitedtoride_bt_next;
    private TextView invitedtoride_tv_name;
    private String token;
    private int id;
    private NewsPresenter newsPresenter;
    private String phone;
    private int carId;

    @Override
    public int initLayoutId() {
        return R.layout.activity_invited_to_ride;
    }

    @Override
    public void initview() {
        invitedtoride_iv_back = (ImageView) findViewById(R.id.invitedtoride_iv_back);
        invitedtoride_et_phone = (EditText) findViewById(R.id.invitedtoride_et_phone);
        invitedtoride_bt_next = (Button) findViewById(R.id.invitedtoride_bt_next);
        invitedtoride_tv_name = (TextView) findViewById(R.id.invitedtoride_tv_name);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        // setView registers this activity as the presenter's callback target, so the reply to
        // onInvitedToRide arrives in onDataSuccess or onFailed.
        newsPresenter.setView(this);
        SharedPreferences sp = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        // The token defaults to an empty string and the id to 0 when no login has been stored;
        // both are sent as they are.
        token = sp.getString("token", "");
        id = sp.getInt("id", 0);
        Log.e("sss", "共骑好友: ID: "+id );
        SharedPreferences firstcar = getSharedPreferences("firstcar", MODE_PRIVATE);
        carId = firstcar.getInt("id", 0);
        Log.e("sss", "共骑好友: id: "+carId );
    }

    @Override
    public void initLisenter() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // The vehicle id sent is this intent extra, defaulting to 0 when absent. It is final so
        // the click listener can capture it.
        final int car_id = intent.getIntExtra("car_id", 0);
        invitedtoride_tv_name.setText(name);
        invitedtoride_bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = invitedtoride_et_phone.getText().toString().trim();
                Log.e("sss", "共骑好友: " + phone);
                // Because of trim, a phone of only spaces counts as empty and gets the toast
                // instead of a request; the number is not otherwise checked.
                if (!TextUtils.isEmpty(phone)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", token);
                    // The request map holds only strings, so integers are concatenated with "".
                    // For example, id 42 becomes "42".
                    map.put("id", id +"");
                    map.put("phone", phone);
                    map.put("vehicle_id", car_id+"");

                    newsPresenter.onInvitedToRide(map);

                } else {

                    Toast.makeText(InvitedToRideActivity.this, "请输入被分享者手机号!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        invitedtoride_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }


    @Override
    public void onDataSuccess(InvitedToRideBean beanData) {
        // Codes 1000, 1001 and 1002 hand the activity to BaseTuichuUtils.Tuichu and finish it.
        // None of these branches returns, so they also reach the final toast below.
        if (beanData.getCode() == 1000) {
            BaseTuichuUtils.Tuichu(InvitedToRideActivity.this);
            finish();
        } else if (beanData.getCode() == 1001) {
            BaseTuichuUtils.Tuichu(InvitedToRideActivity.this);
            finish();
        } else if (beanData.getCode() == 1002) {
            BaseTuichuUtils.Tuichu(InvitedToRideActivity.this);
            finish();
        }
        // Code 200 shows the server message and closes. Any other code shows the message and
        // leaves the screen open, so the number can be edited and sent again.
        if (beanData.getCode() == 200) {
            Toast.makeText(InvitedToRideActivity.this, beanData.getMsg(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Toast.makeText(InvitedToRideActivity.this, beanData.getMsg(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDataSuccessTwo(Object beanData2) {

    }

    @Override
    public void onDataSuccessThree(Object beanData3) {

    }

    @Override
    public void onFailed(String failedMsg) {
        // Failures are only logged; the user sees no message.
        Log.e("sss", "邀请共骑: "+failedMsg);
    }
}
