/*
 * Sends a name change for the record named by the "id" intent extra. Tapping the button sends the
 * token, the id and the trimmed text to NewsPresenter.onCarChangeName. onDataSuccess then either
 * clears stored data and opens LoginActivity (codes 1001 to 1004), or shows the message and closes
 * (code 200). Other codes and failures change nothing on screen.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.bean.CarChangeNameBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;

public class CarChangNameActivity extends BaseActivity implements IBaseView<CarChangeNameBean,Object,Object> {
    private ImageView carchangename_iv_back;
    private EditText carchangename_et_name;
    private Button carchangename_bt_next;
    private NewsPresenter newsPresenter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_car_chang_name;
    }

    @Override
    public void initview() {
        carchangename_iv_back=findViewById(R.id.carchangename_iv_back);
        carchangename_et_name=findViewById(R.id.carchangename_et_name);
        carchangename_bt_next=findViewById(R.id.carchangename_bt_next);
        // The presenter is created here, before initLisenter sets the click handler that uses it.
        newsPresenter=new NewsPresenter();
        newsPresenter.setView(this);



    }

    @Override
    public void initData() {

    }

    @Override
    public void initLisenter() {
        // The id and token are read once while the listeners are set, and the click handler
        // captures them. A token stored later is not picked up until the screen is recreated.
        String id = getIntent().getStringExtra("id");

        SharedPreferences preferences = getSharedPreferences("jiulinghu",MODE_PRIVATE);
        String token = preferences.getString("token","");

        carchangename_bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming is the only check made here, so an empty name is still sent.
                String newname = carchangename_et_name.getText().toString().trim();
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("token",token);
                stringStringHashMap.put("id",id);
                stringStringHashMap.put("name",newname);
                newsPresenter.onCarChangeName(stringStringHashMap);
            }
        });
        carchangename_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onDataSuccess(CarChangeNameBean data) {
        // This screen checks 1001 to 1004, while the other screens here check 1000 to 1002. After
        // Tuichu runs, the code-200 check below still runs.
        if (data.getCode() ==1001||data.getCode() ==1002||data.getCode() ==1003||data.getCode() ==1004){

            BaseTuichuUtils.Tuichu(this);
            finish();

        }
        // Only 200 shows a toast; any other code, such as 500, leaves the screen open and silent.
        if (data.getCode() == 200){
            Toast.makeText(this, data.getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    @Override
    public void onDataSuccessTwo(Object data) {

    }

    @Override
    public void onDataSuccessThree(Object data) {

    }

    /**
     * Failures are ignored, so the user gets no feedback.
     */
    @Override
    public void onFailed(String error) {

    }
}
