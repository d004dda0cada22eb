/*
 * Asks NewsPresenter for a service phone number when the screen starts and shows the reply in a
 * text view. The presenter answers through the IBaseView callbacks. Only the second callback,
 * typed ServiceTelBean, is handled; the first, the third and onFailed do nothing.
 */
package com.example.jiulnghu.newsshow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.newsshow.bean.ServiceTelBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

public class AboutUsActivity extends BaseActivity implements IBaseView<Object,ServiceTelBean,Object> {
    private ImageView register_iv_back;
    private TextView about_us_tv;
    private NewsPresenter newsPresenter;

    @Override
    public int initLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initview() {
        register_iv_back=findViewById(R.id.register_iv_back);
        about_us_tv=findViewById(R.id.about_us_tv);


    }

    /**
     * The reply writes to about_us_tv, so initview must already have assigned that view before the
     * presenter answers.
     */
    @Override
    public void initData() {
        newsPresenter=new NewsPresenter();
        newsPresenter.setView(this);
        // The request is sent with an empty string as its argument.
        newsPresenter.onServiceTel("");

    }

    @Override
    public void initLisenter() {
        register_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onDataSuccess(Object data) {

    }

    @Override
    public void onDataSuccessTwo(ServiceTelBean data) {
        // Code 200 shows the prefix followed by data.getData(). Any other code, such as 500, shows
        // the fixed failure text instead.
        if (data.getCode()==200){
            about_us_tv.setText("客服电话："+data.getData());
        }else {
            about_us_tv.setText("获取客服电话失败!");
        }


    }

    @Override
    public void onDataSuccessThree(Object data) {

    }

    /**
     * A failed request leaves about_us_tv with whatever text the layout gave it.
     */
    @Override
    public void onFailed(String error) {

    }
}
