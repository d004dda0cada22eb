/*
 * Shows the privacy agreement as a web page, with a back button that closes the screen. The page
 * is loaded in initLisenter, since initData is empty.
 */
package com.example.jiulnghu.newsshow.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;

/**
 * 隐私协议页面
 */
public class LoginAgreementActivity extends BaseActivity {


    private ImageView login_iv_back;
    private WebView login_web;

    @Override
    public int initLayoutId() {
        return R.layout.activity_login_agreement;
    }

    @Override
    public void initview() {
        login_iv_back = (ImageView) findViewById(R.id.login_iv_back);
        login_web = (WebView) findViewById(R.id.login_web);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLisenter() {
       // The WebView keeps its default settings, so scripts on the page stay disabled.
       login_web.loadUrl("http://privacy.example/secret.html");
        login_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
