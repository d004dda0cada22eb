/*
 * Handles sign-in and the entry into registration. initview skips straight to MainActivity when
 * the "jiulinghu" preferences already mark a login; otherwise it refills the form from the "login"
 * preferences. The login button is gated by the agreement checkbox and sends the phone and an MD5
 * of the password through NewsPresenter; a guest link sends fixed credentials the same way.
 * onDataSuccess stores the returned user record and token in "jiulinghu", where other screens read
 * them. Registration goes through a camera permission request and a QR scan; if the scanned text
 * has the expected first segment, it opens RegisterActivity.
 */
package com.example.jiulnghu.newsshow.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.model.utils.Md5Utils;
import com.example.jiulnghu.newsshow.bean.LoginBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;
import com.example.xch.scanzxing.zxing.android.CaptureActivity;

import java.util.HashMap;

/*
    登录
 */
public class LoginActivity extends BaseActivity implements IBaseView<LoginBean, Object, Object> {

    /**
     * Request code for the scanner activity; onActivityResult handles only results carrying this
     * code.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    /**
     * These three names are the extras read from the scanner's result intent: the text from a
     * camera scan, its bitmap, and the text from a scan of a stored picture.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent"; //存储二维码的参数
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    private static final String DECODED_CONTENTTUKU_KEY = "codedtukuContent"; //传图片扫码的参数

    private TextView login_tv_register;
    private EditText login_et_name;
    private ImageView login_iv_delete;
    private EditText login_et_password;
    private Button login_bt_login;
    private TextView login_tv_forgetzhepassword;
    private NewsPresenter newsPresenter;
    /**
     * Holds the last scanned text split on "-"; only the first segment is checked.
     */
    private String[] temp;
    private CheckBox login_cb;
    private TextView login_tv_agreement;
    private TextView login_tv_youkedenglu;


    @Override
    public int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initview() {
        login_tv_register = (TextView) findViewById(R.id.login_tv_register);
        login_et_name = (EditText) findViewById(R.id.login_et_name);
        login_iv_delete = (ImageView) findViewById(R.id.login_iv_delete);
        login_et_password = (EditText) findViewById(R.id.login_et_password);
        login_bt_login = (Button) findViewById(R.id.login_bt_login);
        login_tv_forgetzhepassword = (TextView) findViewById(R.id.login_tv_forgetzhepassword);
        login_cb = (CheckBox) findViewById(R.id.login_cb);
        login_tv_agreement = (TextView) findViewById(R.id.login_tv_agreement);
        login_tv_youkedenglu = (TextView) findViewById(R.id.login_tv_youkedenglu);

        // 登录判断
        SharedPreferences sp1 = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        boolean login = sp1.getBoolean("login", false);
        // finish does not stop this method, so the fields below are still filled even though the
        // activity is closing.
        if (login) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        // These preferences hold what the user last typed, written when a login request is sent.
        // The password stored here is the plain text, not the hash.
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String name = sp.getString("name", "");
        String Password = sp.getString("password", "");
        boolean cheack = sp.getBoolean("cheack", false);

        login_et_name.setText(name);
        login_et_password.setText(Password);
        login_cb.setChecked(cheack);
    }


    @Override
    public void initData() {

        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
    }

    @Override
    public void initLisenter() {
        login_tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, LoginAgreementActivity.class);
                startActivity(intent);
            }
        });
        //点击注册按钮
        login_tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果没有授予权限，则请求授权
                if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is what onRequestPermissionsResult switches on. If permission
                    // is already granted, the scan starts immediately.
                    ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // 跳转至拍照界面扫描
                    goScan();
                }
            }
        });
        login_bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the agreement box is not ticked, nothing is sent and only a toast appears.
                if (login_cb.isChecked()) {
                    String phone = login_et_name.getText().toString().trim();
                    String password = login_et_password.getText().toString().trim();
                    // Only the MD5 of the trimmed password goes to the server.
                    String md5 = new Md5Utils().MD5(password);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", "");
                    map.put("phone", phone);
                    map.put("password", md5);
                    // If either field is empty, the click does nothing and shows no message. The
                    // form values are saved when the request is sent, not after a reply, so a
                    // rejected attempt still refills the form next time. commit writes them
                    // synchronously.
                    if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                        newsPresenter.onLogin(map);
                        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("name", phone);
                        edit.putString("password", password);
                        edit.putBoolean("cheack", true);
                        edit.commit();
                    }

                } else {
                    Toast.makeText(LoginActivity.this, "请勾选《九灵狐隐私协议》", Toast.LENGTH_SHORT).show();
                }

            }
        });

        //游客登录
        login_tv_youkedenglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest login skips the checkbox and the empty checks. It sends a fixed phone with
                // the MD5 of a fixed string, and the reply goes through the same onDataSuccess as
                // a normal login.
                String youkea = "11111111111";
                String md5 = new Md5Utils().MD5(youkea);
                HashMap<String, String> map = new HashMap<>();
                map.put("token", "");
                map.put("phone", "111131111111");
                map.put("password", md5);
                newsPresenter.onLogin(map);

            }
        });

        login_tv_forgetzhepassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetzhepasswordActivity.class);
                startActivity(intent);
            }
        });

        //点×清空
        login_iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空
                login_et_name.setText("");
            }
        });
    }

    private void goScan() {
        Intent intent = new Intent(LoginActivity.this, CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // An empty grant array means the request was cancelled, and that is treated like a
            // denial.
            case 1: {
                // 如果请求被取消，则得到的授权结果数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 许可已被授予
                    goScan();
                } else {
                    // 许可被拒绝
                    Toast.makeText(LoginActivity.this, "你拒绝了权限申请，可能无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
        }
    }

    @Override
    //得到扫描结果进行处理
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled scans are ignored without a message.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {

                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                Bitmap bitmap = data.getParcelableExtra(DECODED_BITMAP_KEY);
                String tukucontent = data.getStringExtra(DECODED_CONTENTTUKU_KEY); //图片扫码

                // Camera-scan text takes priority over picture-scan text when both are present.
                if (content != null) {
                    temp = content.split("-");

                } else if (tukucontent != null) {

                    temp = tukucontent.split("-");

                }

                // For example, "jiulinghu-123" splits into "jiulinghu" and "123", so
                // RegisterActivity opens and receives the whole unsplit string under "string". Any
                // other first segment shows the error toast.
                if (temp != null && temp[0].equals("jiulinghu")) {
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    intent.putExtra("string", content != null ? content : tukucontent);
                    startActivity(intent);
                } else {
                    Toast.makeText(LoginActivity.this, "扫描二维码错误!", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(LoginActivity.this, "扫描二维码为空!", Toast.LENGTH_SHORT).show();
            }


        }
    }

    @Override
    public void onDataSuccess(LoginBean beanData) {
        Log.e("sss", "登录! " + beanData.getCode());
        // Codes 1000 to 1002 hand the activity to BaseTuichuUtils.Tuichu and finish it. Code 200
        // is the only success; every other code toasts a generic failure and keeps the form open.
        if (beanData.getCode() == 1000) {
            BaseTuichuUtils.Tuichu(LoginActivity.this);
            finish();
        } else if (beanData.getCode() == 1001) {
            BaseTuichuUtils.Tuichu(LoginActivity.this);
            finish();
        } else if (beanData.getCode() == 1002) {
            BaseTuichuUtils.Tuichu(LoginActivity.this);
            finish();
        } else if (beanData.getCode() == 200) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);

            // The token and id stored here are what the ride-sharing screens send with their
            // requests. Numeric fields kept as strings are concatenated with "".
            SharedPreferences sp = getSharedPreferences("jiulinghu", MODE_PRIVATE); //存储token
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt("id", beanData.getData().getId());
            edit.putString("name", beanData.getData().getName());
            edit.putInt("typestatus", beanData.getData().getTypestatus());
            edit.putInt("business_id", beanData.getData().getBusiness_id());
            edit.putString("imageUrl", beanData.getData().getImageUrl());
            edit.putString("withdrawedm", beanData.getData().getWithdrawedm() + "");
            edit.putString("money", beanData.getData().getMoney() + "");
            edit.putString("nwithdrawm", beanData.getData().getNwithdrawm() + "");
            edit.putString("phone", beanData.getData().getPhone());
            edit.putString("create_time", beanData.getData().getCreate_time() + "");
            edit.putString("update_time", beanData.getData().getUpdate_time());
            edit.putString("ip", beanData.getData().getIp());
            edit.putInt("score", beanData.getData().getScore());
            edit.putString("password", beanData.getData().getPassword());
            edit.putString("bindid", beanData.getData().getBindid());
            edit.putString("topbindid", beanData.getData().getTopbindid());
            edit.putInt("topbindnum", beanData.getData().getTopbindnum());
            edit.putString("idcard", beanData.getData().getIdcard());
            edit.putString("token", beanData.getData().getToken());
            edit.putString("lastlogintime", beanData.getData().getLastlogintime());
            edit.putString("bankcard", beanData.getData().getBankcard());

            // initview checks this flag to skip the login form on the next start.
            edit.putBoolean("login", true);

            // commit writes before returning, so the stored session is in place before this screen
            // finishes.
            edit.commit();
            finish();

            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDataSuccessTwo(Object beanData2) {

    }

    @Override
    public void onDataSuccessThree(Object beanData3) {

    }

    @Override
    public void onFailed(String failedMsg) {
        // This path only logs, so the user gets no toast.
        Log.e("sss", "登录失败! " + failedMsg);
    }

}
