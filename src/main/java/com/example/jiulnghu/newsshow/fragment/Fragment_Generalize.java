/*
 * Shows the promotion page: member status, points, balances, avatar and nickname, plus rows that
 * open the QR-code, rebate, withdrawal-record, withdraw and agency screens. initView reads the
 * member type, points and withdrawn amounts cached in the "jiulinghu" preferences once per view,
 * and initLisenter sets the status label and wires the clicks from those values. Each onStart
 * sends the stored token to a new NewsPresenter, whose onDataSuccess callback records the response
 * code. On 200 it also caches the balance and fills the money, name and avatar views. All five
 * click handlers do nothing while the last recorded code is 1002.
 */
package com.example.jiulnghu.newsshow.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.newsshow.activity.MyAgencyPartnerActivity;
import com.example.jiulnghu.newsshow.activity.MyAgencyVIPActivity;
import com.example.jiulnghu.newsshow.activity.PartnerQrCodeActivity;
import com.example.jiulnghu.newsshow.activity.PromoteQrCodeActivity;
import com.example.jiulnghu.newsshow.activity.ReturnsDetailedActivity;
import com.example.jiulnghu.newsshow.activity.ReturnsDetailedTwoActivity;
import com.example.jiulnghu.newsshow.activity.WithdrawDepositActivity;
import com.example.jiulnghu.newsshow.activity.WithdrawalRecordActivity;
import com.example.jiulnghu.newsshow.bean.PersonalInformatioBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;

/**
 * 推广
 */
public class Fragment_Generalize extends Fragment implements IBaseView<PersonalInformatioBean, Object, Object> {
    private TextView generalize_tv_totalrevenue;//总收益
    private ImageView generalize_iv_head_portrait;//头像
    private TextView generalize_tv_name;//用户名
    private TextView generalize_tv_serial_number;//会员状态
    private TextView generalize_tv_inviter;//积分
    private TextView generalize_tv_money;//总金额
    private TextView generalize_tv_withdrawalamountavailable;//可提现金额
    private Button generalize_bt_withdraw_deposit;//提现
    private RelativeLayout generalize_rl_myagency;//我的代理
    private RelativeLayout generalize_rl_earnings;//返利明细
    private RelativeLayout generalize_rl_withdrawalrecord;//提现记录
    private RelativeLayout generalize_rl_promotionofqrcode;//推广二维码
    /**
     * Set true only when an entering animation is created while it is false. Any other animation
     * call and every onPause set it false.
     */
    private boolean isGetData = false;
    private NewsPresenter newsPresenter;
    /**
     * Stays 0 until the first response arrives, so clicks pass the 1002 check before then. Each
     * later response overwrites it, whatever its value.
     */
    private int code;
    private String name;
    private String imageUrl;
    /**
     * Member type read in initView. The values 0, 1 and 2 choose the status label and which
     * screens the rows open; other values leave the label as laid out.
     */
    private int typestatus;
    /**
     * Null until a 200 response arrives, so a withdraw tap before then passes a null "money"
     * extra.
     */
    private String money;
    /**
     * Read in initView, but onDataSuccess reads its own local copy from preferences instead of
     * this field.
     */
    private String nwithdrawm;
    private int score;
    private String withdrawedm;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        //绑定布局文件
        View view = inflater.inflate(R.layout.fragment_fragment__generalize, container, false);
        //初始化控件
        initView(view);
        //初始化监听
        initLisenter();

        return view;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

        // Two enter animations in a row leave it false: the first sets it true, and the second
        // finds it true and takes the else branch.
        if (enter && !isGetData) {
            isGetData = true;
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
    }
    @Override
    public void onStart() {
        super.onStart();
        //获取token
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        // The token is read again on every start, so a token saved after login is used without
        // recreating the fragment.
        String token = sharedPreferences.getString("token", "");

        // 调取个人信息接口
        newsPresenter = new NewsPresenter();
        // A new presenter is made on each start with this fragment as its view, so the presenter
        // can report back through the IBaseView callbacks below.
        newsPresenter.setView(this);

        newsPresenter.onPersonalInformatio(token);


    }

    private void initView(View view) {
        generalize_tv_totalrevenue = view.findViewById(R.id.generalize_tv_totalrevenue);
        generalize_iv_head_portrait = view.findViewById(R.id.generalize_iv_head_portrait);
        generalize_tv_name = view.findViewById(R.id.generalize_tv_name);
        generalize_tv_serial_number = view.findViewById(R.id.generalize_tv_serial_number);
        generalize_tv_inviter = view.findViewById(R.id.generalize_tv_inviter);
        generalize_tv_money = view.findViewById(R.id.generalize_tv_money);
        generalize_tv_withdrawalamountavailable = view.findViewById(R.id.generalize_tv_withdrawalamountavailable);
        generalize_bt_withdraw_deposit = view.findViewById(R.id.generalize_bt_withdraw_deposit);
        generalize_rl_myagency = view.findViewById(R.id.generalize_rl_myagency);
        generalize_rl_earnings = view.findViewById(R.id.generalize_rl_earnings);
        generalize_rl_withdrawalrecord = view.findViewById(R.id.generalize_rl_withdrawalrecord);
        generalize_rl_promotionofqrcode = view.findViewById(R.id.generalize_rl_promotionofqrcode);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        // Read only when the view is created, so a type saved later shows only after the view is
        // created again.
        typestatus = sharedPreferences.getInt("typestatus", 0);

        Log.e("sss","2222 "+typestatus);

        withdrawedm = sharedPreferences.getString("withdrawedm","");
        nwithdrawm = sharedPreferences.getString("nwithdrawm","");
        score = sharedPreferences.getInt("score",0);


    }

    private void initLisenter() {
        //根据用户身份展示不同界面
        if (typestatus == 0) {
            generalize_tv_serial_number.setText("状态: 准会员");
        } else if (typestatus == 1) {
            generalize_tv_serial_number.setText("状态: 会员");
        } else if (typestatus == 2) {
            generalize_tv_serial_number.setText("状态: 合伙人");
        }

        generalize_tv_inviter.setText("积分: " + score);
        // The total stays blank until a 200 response fills it.
        generalize_tv_money.setText("");
        //推广二维码
        generalize_rl_promotionofqrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Before any response the code is 0, so this check passes and the screens open.
                if (code != 1002) {

                    if (typestatus == 0) {
                        Toast.makeText(getActivity(), "绑定车辆十天后您将拥有推广码!", Toast.LENGTH_SHORT).show();

                    } else if (typestatus == 1) {
                        Intent intent = new Intent(getActivity(), PromoteQrCodeActivity.class);
                        startActivity(intent);
                    } else if (typestatus == 2) {
                        Intent intent = new Intent(getActivity(), PartnerQrCodeActivity.class);
                        startActivity(intent);
                    }


                }

            }
        });
        //返利明细
        generalize_rl_earnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (code != 1002) {
                    if (typestatus == 2) {
                        Intent intent = new Intent(getContext(), ReturnsDetailedActivity.class);
                        startActivity(intent);
                    } else if (typestatus == 0 || typestatus == 1) {
                        Intent intent = new Intent(getContext(), ReturnsDetailedTwoActivity.class);
                        startActivity(intent);
                    } else {
                        // Reached only for member types other than 0, 1 and 2.
                        Toast.makeText(getContext(), "空", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //提现记录
        generalize_rl_withdrawalrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (code != 1002) {

                    Intent intent = new Intent(getContext(), WithdrawalRecordActivity.class);
                    startActivity(intent);
                }
            }
        });
        //提现
        generalize_bt_withdraw_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (code != 1002) {

                    Intent intent = new Intent(getActivity(), WithdrawDepositActivity.class);
                    // Passes the balance text from the last 200 response, for example "12.5".
                    intent.putExtra("money", money);
                    startActivity(intent);
                }
            }
        });
        //我的代理
        generalize_rl_myagency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (code != 1002) {

                    if (typestatus == 0) {
                        Toast.makeText(getActivity(), "准会员没有代理!", Toast.LENGTH_SHORT).show();

                    } else if (typestatus == 2) {
                        Intent intent = new Intent(getContext(), MyAgencyPartnerActivity.class);
                        startActivity(intent);
                    } else if (typestatus == 1) {
                        Intent intent = new Intent(getContext(), MyAgencyVIPActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });


    }
    @Override
    public void onDataSuccess(PersonalInformatioBean personalInformatioBean) {


        // Stored before the 200 check, so a 1002 response blocks the clicks even though no data is
        // shown.
        code = personalInformatioBean.getCode();
        Log.e("SSS","code="+code);
        if (personalInformatioBean.getCode() == 200) {
            float money1 = personalInformatioBean.getData().getMoney();
             // Converts the float to text by concatenation: 12.5f gives "12.5" and 10f gives
             // "10.0".
             money = money1+"";
            Log.e("SSS","money="+money);
            name = personalInformatioBean.getData().getName();
            imageUrl = personalInformatioBean.getData().getImageUrl();
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("money", money);

            // commit writes synchronously, so the read below gets the value just stored.
            edit.commit();
            Log.e("sss","可提现金额: "+money);

                SharedPreferences sharedPreferences2 = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
                String savedMoney = sharedPreferences2.getString("money", "");
                // This local hides the field of the same name, so the value comes fresh from
                // preferences rather than from initView.
                String nwithdrawm = sharedPreferences2.getString("nwithdrawm", "");
                //可提现
                generalize_tv_withdrawalamountavailable.setText("可提现金额: "+money);
                // Both strings must hold numbers; Float.valueOf throws NumberFormatException for
                // an empty or non-numeric "nwithdrawm". For example, "12.5" and "7.5" show 20.0.
                float v = Float.valueOf(savedMoney);
                float v1 = Float.valueOf(nwithdrawm);
                generalize_tv_money.setText("" + (v + v1));

                //昵称
                generalize_tv_name.setText("昵称: " + name);

                Log.e("sss","头像："+imageUrl);
                // The image path from the response is appended to a fixed host. CircleCrop cuts
                // the loaded image to a circle before it fills the avatar view.
                Glide.with(getActivity()).load("http://image.example"+imageUrl).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(generalize_iv_head_portrait);

        }

    }

    @Override
    public void onDataSuccessTwo(Object o) {

    }


    @Override
    public void onDataSuccessThree(Object o) {

    }

    /**
     * Failures are ignored, so the views keep whatever the last 200 response or the layout gave
     * them.
     */
    @Override
    public void onFailed(String error) {


    }
}
