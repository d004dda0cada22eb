/*
 * Lets the user pick one of their vehicles from a list and transfer it to another account,
 * identified by a phone number. Setup reads the stored token and user id and asks the presenter
 * for the vehicle list, which onDataSuccess puts into the RecyclerView. Tapping a row stores that
 * row's id in car_id. The next button sends the token, id, typed phone and car_id to the
 * presenter, and the answer arrives in onDataSuccessTwo. On success that method clears the
 * firstcar preferences and posts an EventBean on the default EventBus; this activity's own
 * subscriber receives it and closes the screen.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.jiulnghu.newsshow.adapter.MakeOver_Adapter;
import com.example.jiulnghu.newsshow.bean.CutCarBean;
import com.example.jiulnghu.newsshow.bean.EventBean;
import com.example.jiulnghu.newsshow.bean.MakeOverBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MakeOverActivity extends BaseActivity implements IBaseView<CutCarBean,MakeOverBean,Object> {

    private ImageView makeover_iv_back;
    private EditText cutcar_tv_name;
    private RecyclerView makeover_rv;
    private MakeOver_Adapter adapter;
    private NewsPresenter newsPresenter;
    private String phone;
    /**
     * Vehicle id last reported by the adapter's item click; it is null until a row is tapped.
     */
    private String car_id;
    private Button cutcar_bt_next;

    @Override
    public int initLayoutId() {
        return R.layout.activity_make_over;
    }

    @Override
    public void initview() {
        makeover_iv_back = findViewById(R.id.makeover_iv_back);
        cutcar_tv_name = findViewById(R.id.cutcar_tv_name);
        makeover_rv = findViewById(R.id.makeover_rv);
        cutcar_bt_next = findViewById(R.id.cutcar_bt_next);

        //EventBus注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void initLisenter() {
        // Created and bound to this view before any request, since both onCurCar and the click
        // handler call through it.
        newsPresenter = new NewsPresenter();
        //绑定视图
        newsPresenter.setView(this);
        //获取Token值
        SharedPreferences sharedPreferences = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        // When the keys are missing, these defaults are sent as they are.
        final String token = sharedPreferences.getString("token", "");
        final int id = sharedPreferences.getInt("id", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        makeover_rv.setLayoutManager(layoutManager);

        newsPresenter.onCurCar(token);
        cutcar_bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so the request uses whatever is in the field when the button
                // is pressed.
                phone = cutcar_tv_name.getText().toString().trim();
                HashMap<String,String> map=new HashMap<>();
                map.put("token",token);
                // Request values are strings, so the int id becomes text, for example 42 -> "42".
                map.put("id",id+"");
                map.put("phone",phone);
                Log.e("sss","Car_id: "+car_id);
                map.put("vehicle_id",car_id);
                newsPresenter.onMakeOver(map);
            }
        });
        makeover_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //订阅者
    @Subscribe
    public void getstadat(EventBean bean) {
        // Only a Respon of exactly "true" closes the screen, and onDataSuccessTwo sets that value
        // after a code-200 answer.
        if (bean.Respon.equals("true")) {
            finish();
        }
    }

    @Override
    public void onDataSuccess(CutCarBean cutCarBean) {
        //测试Token是否过期接口
        if (cutCarBean.getCode()==1000||cutCarBean.getCode()==1001||cutCarBean.getCode()==1002){
            // Codes 1000, 1001 and 1002 are treated as an expired token: log out, then finish.
            BaseTuichuUtils.Tuichu(MakeOverActivity.this);
            finish();
            return;
        }
        if (cutCarBean != null) {
            // The row list sits inside the data object, so both getData calls must succeed before
            // an adapter is built; a null inner list leaves the RecyclerView without an adapter.
            List<CutCarBean.DataBeanX.DataBean> data = cutCarBean.getData().getData();
            if (data != null) {
                adapter = new MakeOver_Adapter(data);
                adapter.setOnItemClickListener(new MakeOver_Adapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, String id) {
                        car_id = id;
                        Log.e("sss", "接口回调："+car_id);
                    }
                });
                makeover_rv.setAdapter(adapter);
            }
        }

    }

    @Override
    public void onDataSuccessTwo(MakeOverBean makeOverBean) {
        // The server message is shown for every answer, whether or not it succeeded.
        Toast.makeText(this, makeOverBean.getMsg(), Toast.LENGTH_SHORT).show();

        // Only code 200 counts as success; any other code just shows the message.
        if (makeOverBean.getCode()==200){
                getSharedPreferences("firstcar",MODE_PRIVATE).edit().clear().commit();
                EventBean eventBean=new EventBean();
                eventBean.Respon="true";
                EventBus.getDefault().post(eventBean);
        }
    }



    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String s) {
        Log.e("sss", "转让车辆："+s);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initview, so the bus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
