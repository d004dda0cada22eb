/*
 * Shows the registration agreement page in a WebView loaded from a fixed address, with a back
 * button that closes the screen. Both the page load and the back listener are set up in initData,
 * which leaves initLisenter empty.
 */
package com.example.jiulnghu.newsshow.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;

public class RegisterAgreementActivity extends BaseActivity {
    private ImageView register_iv_back;
    private WebView web;

    @Override
    public int initLayoutId() {
        return R.layout.activity_register_agreement;
    }

    @Override
    public void initview() {
        register_iv_back = (ImageView) findViewById(R.id.register_iv_back);
        web = (WebView) findViewById(R.id.web);
    }

    @Override
    public void initData() {

        String url = "http://app.example/regist.html";
        web.loadUrl(url);
        register_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initLisenter() {

    }

}
