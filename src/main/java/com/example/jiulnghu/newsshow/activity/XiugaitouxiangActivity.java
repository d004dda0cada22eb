/*
 * Lets the user pick an image with the system content picker, shows it, and sends its bytes
 * Base64-encoded with the stored token to NewsPresenter.onXiugaitouxiang. initData registers this
 * activity as the presenter's view, so the reply arrives in onDataSuccessTwo. That method closes
 * the screen on code 200, or on codes 1000 to 1002 after calling BaseTuichuUtils.Tuichu. Failures
 * are only logged.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.bean.XiugaitouxiangBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 修改头像：选择一张图片，以base64上传（token + image），结果在onDataSuccessTwo
 */
public class XiugaitouxiangActivity extends BaseActivity implements IBaseView<Object, XiugaitouxiangBean, Object> {

    /**
     * Links the picker result back to this screen in onActivityResult; results with any other
     * request code are ignored.
     */
    private static final int REQUEST_CODE_IMAGE = 1;//选择图片
    private ImageView xiugaitouxiang_iv_back;
    private ImageView xiugaitouxiang_iv;
    private Button xiugaitouxiang_bt;
    private NewsPresenter newsPresenter;
    private String token;

    @Override
    public int initLayoutId() {
        return R.layout.activity_xiugaitouxiang;
    }

    @Override
    public void initview() {
        xiugaitouxiang_iv_back = findViewById(R.id.xiugaitouxiang_iv_back);
        xiugaitouxiang_iv = findViewById(R.id.xiugaitouxiang_iv);
        xiugaitouxiang_bt = findViewById(R.id.xiugaitouxiang_bt);
    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
        // Reads the token saved in the "jiulinghu" preferences; if none is stored, the empty
        // string is sent.
        token = getSharedPreferences("jiulinghu", MODE_PRIVATE).getString("token", "");
    }

    @Override
    public void initLisenter() {
        xiugaitouxiang_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
            }
        });
        xiugaitouxiang_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for this request, a confirmed pick and a non-null Uri; a cancelled pick
        // returns RESULT_CANCELED and does nothing.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                //读取图片文件，base64上传
                InputStream in = getContentResolver().openInputStream(uri);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // Copies the stream in 8 KB chunks until read returns -1; n is the number of bytes
                // actually read, so only filled bytes are written.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                xiugaitouxiang_iv.setImageURI(uri);
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                // NO_WRAP keeps the Base64 text on one line without newlines; every 3 input bytes
                // become 4 characters.
                map.put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                newsPresenter.onXiugaitouxiang(map);
            } catch (IOException e) {
                // Reached when the Uri cannot be opened or read; nothing is uploaded in that case.
                Toast.makeText(this, "图片读取失败!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDataSuccess(Object data) {

    }

    @Override
    public void onDataSuccessTwo(XiugaitouxiangBean data) {
        // Codes 1000, 1001 and 1002 go to BaseTuichuUtils.Tuichu and close the screen without
        // showing the server message.
        if (data.getCode() == 1000 || data.getCode() == 1001 || data.getCode() == 1002) {
            BaseTuichuUtils.Tuichu(this);
            finish();
            return;
        }
        // Any other code shows the server message; only 200 also closes the screen, so on an error
        // the user stays here and can pick again.
        Toast.makeText(this, data.getMsg(), Toast.LENGTH_SHORT).show();
        if (data.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void onDataSuccessThree(Object data) {

    }

    @Override
    public void onFailed(String error) {
        // Errors are logged under tag "sss" with no notice on screen.
        Log.e("sss", "修改头像: " + error);
    }
}
