/*
 * Shows a product's details from the launching intent and takes the user through two purchase
 * popups that end in an order request. initview reads the name, price, points, image path, HTML
 * description, comma-separated colors and product id from the intent, and the token from the
 * "jiulinghu" preferences. initLisenter puts these values into the views and wires the buttons.
 * The first popup picks a quantity and a color. The second collects name, phone and address, and
 * on submit sends a parameter map through NewsPresenter.onOrderForm. The presenter replies through
 * onDataSuccess, which opens WXPayEntryActivity with the returned order number, or through
 * onFailed.
 */
package com.example.jiulnghu.newsshow.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.BaseActivity;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.utils.BaseTuichuUtils;
import com.example.jiulnghu.newsshow.bean.OrderFormBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;
import com.example.jiulnghu.wxapi.WXPayEntryActivity;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own presenter view. Only the first callback type, OrderFormBean, carries data here;
 * the other two callbacks are left empty.
 */
public class CommoditydetailsActivity extends BaseActivity implements IBaseView<OrderFormBean, Object, Object> {


    private ImageView generalize_iv_back;
    private ImageView commoditydetails_iv;
    private TextView commoditydetails_name;
    private TextView commoditydetails_money;
    private TextView commoditydetails_integral;
    private WebView commoditydetails_web;
    private TextView commoditydetails_recommend;
    private TextView commoditydetails_purchase;
    /**
     * Display values copied from the intent extras in initview and read later by initLisenter and
     * the popups.
     */
    private String name;
    private int integral;
    private String imageUrl;
    private String content;
    private ImageView comm_popupwindow_iv_cha;
    private ImageView comm_popupwindow_iv;
    private TextView comm_popupwindow_tv_weight;
    private TextView comm_popupwindow_tv_money;
    private TextView comm_popupwindow_tv_weid;
    private RadioGroup comm_popupwindow_rg;
    private RadioButton comm_popupwindow_bt_one;
    private RadioButton comm_popupwindow_bt_two;
    private RadioButton comm_popupwindow_bt_three;
    private RadioButton comm_popupwindow_bt_four;
    private ImageView comm_popupwindow_iv_jia;
    private TextView comm_popupwindow_tv_num;
    private ImageView comm_popupwindow_iv_jian;
    private TextView comm_popupwindow_tv_integral;
    private Button comm_popupwindow_bt_next;
    private ImageView comm_popupwindow_two_cha;
    private Button comm_popupwindow_two_bt;
    private EditText comm_popupwindow_et_name;
    private EditText comm_popupwindow_et_phone;
    private EditText comm_popupwindow_et_site;
    private CheckBox commodity_popup_two_cb;
    private TextView commodity_popup_two_tv_agreement;
    /**
     * Up to four color options taken from the "color" extra. A field stays null when the list has
     * fewer entries, and that hides its radio button.
     */
    private String color;
    private String color2;
    private String color3;
    private String color4;
    /**
     * Quantity chosen in the first popup. It is a field, so it keeps its value across popup
     * openings and is sent as "num" in the order.
     */
    private int num = 1;
    /**
     * Color text of the checked radio button, captured when the second popup is submitted.
     */
    private String yanse;
    private String username;
    private String userphone;
    private String usersite;
    private NewsPresenter newsPresenter;
    /**
     * Token read from preferences, or "" when none is stored, and sent unchanged with the order.
     */
    private String token;
    /**
     * Product id, or 0 when the extra is missing. It goes to the QR code screen and is sent as
     * "goods_id".
     */
    private int id;
    /**
     * Order number taken from the order response and handed to the pay screen.
     */
    private String ordernum;
    /**
     * Points value shown in the first popup; it defaults to 1 when the extra is missing.
     */
    private int reintegral;
    /**
     * Price from the intent; it defaults to 1 when the extra is missing.
     */
    private double price;

    @Override
    public int initLayoutId() {
        return R.layout.activity_commoditydetails;
    }

    @Override
    public void initview() {
        generalize_iv_back = findViewById(R.id.generalize_iv_back);
        commoditydetails_iv = findViewById(R.id.commoditydetails_iv);
        commoditydetails_name = findViewById(R.id.commoditydetails_name);
        commoditydetails_money = findViewById(R.id.commoditydetails_money);
        commoditydetails_integral = findViewById(R.id.commoditydetails_integral);
        commoditydetails_web = findViewById(R.id.commoditydetails_web);
        commoditydetails_recommend = findViewById(R.id.commoditydetails_recommend);
        commoditydetails_purchase = findViewById(R.id.commoditydetails_purchase);
        //取值
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        // A missing "price" extra shows as 1.0, not 0.
        price = intent.getDoubleExtra("price", 1);
        integral = intent.getIntExtra("integral", 0);
        imageUrl = intent.getStringExtra("imageUrl");
        content = intent.getStringExtra("content");
        //web视图
        commoditydetails_web.getSettings().setSupportZoom(true);//支持缩放
        //适配网页分辨率
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<!DOCTYPE html>");
        stringBuilder.append("<html lang=\"zh-cn\">");
        stringBuilder.append("<head>");
        stringBuilder.append("<meta charset=\"utf-8\" />");
        stringBuilder.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,maximum-scale=1.0, user-scalable=no\"/>");
        stringBuilder.append("</head>");
        stringBuilder.append("<body>");
        stringBuilder.append(content);
        stringBuilder.append("</body>");
        stringBuilder.append("</html>");
        Log.e("sss", "uri: " + stringBuilder);
        commoditydetails_web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //设置WebView显示的数据
        commoditydetails_web.loadData(stringBuilder.toString(), "text/html", "UTF-8");
        commoditydetails_web.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);
        reintegral = intent.getIntExtra("reintegral", 1);
        String colors = intent.getStringExtra("color");
        Log.e("sss", "颜色：" + colors);
        // Worked example: "red,blue" splits into two entries, so color = "red" and color2 =
        // "blue".
        String[] split = colors.split(",");
        int length = split.length;
        Log.e("sss", "颜色长度: " + length);
        // Java's split drops trailing empty strings, so length 0 only occurs when the string holds
        // nothing but commas (for example ","). An empty string gives one empty entry. Five or
        // more entries match no case and leave all four color fields null.
        switch (length) {
            case 0:
                Toast.makeText(CommoditydetailsActivity.this, "暂时没有颜色！", Toast.LENGTH_SHORT).show();
                Log.e("sss", "暂时没有颜色");
                break;
            case 1:
                color = split[0];
                Log.e("sss", "颜色1：" + color);
                break;
            case 2:
                color = split[0];
                color2 = split[1];
                Log.e("sss", "颜色2：" + color);
                Log.e("sss", "颜色2：" + color2);
                break;
            case 3:
                color = split[0];
                color2 = split[1];
                color3 = split[2];
                Log.e("sss", "颜色3：" + color);
                Log.e("sss", "颜色3：" + color2);
                Log.e("sss", "颜色3：" + color3);
                break;
            case 4:
                color = split[0];
                color2 = split[1];
                color3 = split[2];
                color4 = split[3];
                Log.e("sss", "颜色4：" + color);
                Log.e("sss", "颜色4：" + color2);
                Log.e("sss", "颜色4：" + color3);
                Log.e("sss", "颜色4：" + color4);
                break;
        }
        id = intent.getIntExtra("id", 0);
        SharedPreferences sharedPreferences = getSharedPreferences("jiulinghu", MODE_PRIVATE);
        // Read on each creation, so a token saved elsewhere before this screen opens is picked up.
        token = sharedPreferences.getString("token", "");

    }

    @Override
    public void initData() {
        newsPresenter = new NewsPresenter();
        newsPresenter.setView(this);
    }

    @Override
    public void initLisenter() {

        Log.e("sss", "图片: http://shop.example" + imageUrl);

        // The image URL is the fixed host plus the relative path from the intent. When the path is
        // null, a toast is shown and nothing loads. Otherwise the drawable is used both while
        // loading and on error.
        if (imageUrl == null) {
            Toast.makeText(this, "图片为空!", Toast.LENGTH_SHORT).show();
        } else {
            //Glide本地占位图
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.diandongche_beiyong)
                    .error(R.drawable.diandongche_beiyong);
            Glide.with(this).load("http://shop.example" + imageUrl).apply(options).into(commoditydetails_iv);

        }
        commoditydetails_name.setText(name);
        // The double is concatenated directly, so a price of 25 shows as "￥ 25.0".
        commoditydetails_money.setText("￥ " + price);
        commoditydetails_integral.setText("商品积分: " + integral);
        //推荐码跳页
        commoditydetails_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QR code screen receives only the product id.
                Intent intent = new Intent(CommoditydetailsActivity.this, QRCodeActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        //购买弹窗
        commoditydetails_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new popup and looks its widgets up again into the same fields,
                // replacing the references from any earlier popup.
                final PopupWindow popupWindow = new PopupWindow(CommoditydetailsActivity.this);
                View inflate = LayoutInflater.from(CommoditydetailsActivity.this).inflate(R.layout.commodity_popup_item, null);
                comm_popupwindow_iv_cha = inflate.findViewById(R.id.comm_popupwindow_iv_cha);
                comm_popupwindow_iv = inflate.findViewById(R.id.comm_popupwindow_iv);
                comm_popupwindow_tv_weight = inflate.findViewById(R.id.comm_popupwindow_tv_weight);
                comm_popupwindow_tv_money = inflate.findViewById(R.id.comm_popupwindow_tv_money);
                comm_popupwindow_tv_weid = inflate.findViewById(R.id.comm_popupwindow_tv_weid);
                comm_popupwindow_rg = inflate.findViewById(R.id.comm_popupwindow_rg);
                comm_popupwindow_bt_one = inflate.findViewById(R.id.comm_popupwindow_bt_one);
                comm_popupwindow_bt_two = inflate.findViewById(R.id.comm_popupwindow_bt_two);
                comm_popupwindow_bt_three = inflate.findViewById(R.id.comm_popupwindow_bt_three);
                comm_popupwindow_bt_four = inflate.findViewById(R.id.comm_popupwindow_bt_four);
                comm_popupwindow_iv_jia = inflate.findViewById(R.id.comm_popupwindow_iv_jia);
                comm_popupwindow_tv_num = inflate.findViewById(R.id.comm_popupwindow_tv_num);
                // Shows the current num, not 1, so reopening the popup keeps the quantity chosen
                // before.
                comm_popupwindow_tv_num.setText(num + "");
                comm_popupwindow_iv_jian = inflate.findViewById(R.id.comm_popupwindow_iv_jian);
                comm_popupwindow_tv_integral = inflate.findViewById(R.id.comm_popupwindow_tv_integral);
                comm_popupwindow_bt_next = inflate.findViewById(R.id.comm_popupwindow_bt_next);
                comm_popupwindow_iv_jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // There is no upper limit on the quantity.
                        num++;
                        comm_popupwindow_tv_num.setText(num + "");
                    }
                });
                comm_popupwindow_iv_jian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Keeps the quantity at 1 or more. At 1, a tap on minus does nothing.
                        if (num > 1) {
                            num--;
                            comm_popupwindow_tv_num.setText(num + "");
                        }
                    }
                });
                comm_popupwindow_iv_cha.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                // Same null check as the detail image, but this image loads through Picasso and
                // has no placeholder.
                if (imageUrl == null) {
                    Toast.makeText(inflate.getContext(), "图片为空!", Toast.LENGTH_SHORT).show();
                } else {
                    // The popup image comes from the same host and path as the detail image above.
                    Picasso.with(inflate.getContext())
                            .load("http://shop.example" + imageUrl)
                            .into(comm_popupwindow_iv);
                }
                comm_popupwindow_tv_money.setText("￥ " + price);
                // The popup shows reintegral, while the detail page shows integral.
                comm_popupwindow_tv_integral.setText(reintegral + "");
                // Each button is made visible only when its color exists. With "red,blue", only
                // the first two buttons show.
                if (color != null) {
                    comm_popupwindow_bt_one.setVisibility(View.VISIBLE);
                    comm_popupwindow_bt_one.setText(color);
                }
                if (color2 != null) {
                    comm_popupwindow_bt_two.setVisibility(View.VISIBLE);
                    comm_popupwindow_bt_two.setText(color2);
                }
                if (color3 != null) {
                    comm_popupwindow_bt_three.setVisibility(View.VISIBLE);
                    comm_popupwindow_bt_three.setText(color3);
                }
                if (color4 != null) {
                    comm_popupwindow_bt_four.setVisibility(View.VISIBLE);
                    comm_popupwindow_bt_four.setText(color4);
                }
                comm_popupwindow_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        //选中改变
                        if (comm_popupwindow_bt_one.isChecked()) {
                            comm_popupwindow_bt_one.setChecked(true);
                        }
                        if (comm_popupwindow_bt_two.isChecked()) {
                            comm_popupwindow_bt_two.setChecked(true);
                        }
                        if (comm_popupwindow_bt_three.isChecked()) {
                            comm_popupwindow_bt_three.setChecked(true);
                        }
                        if (comm_popupwindow_bt_four.isChecked()) {
                            comm_popupwindow_bt_four.setChecked(true);
                        }
                    }
                });
                // Closes the first popup before building the second. The local popupWindow below
                // hides the outer one, so every reference after this line, including the close
                // button, acts on the second popup.
                comm_popupwindow_bt_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        final PopupWindow popupWindow = new PopupWindow(CommoditydetailsActivity.this);
                        View inflate = LayoutInflater.from(CommoditydetailsActivity.this).inflate(R.layout.commodity_popup_item_two, null);
                        comm_popupwindow_two_cha = inflate.findViewById(R.id.comm_popupwindow_two_cha);
                        comm_popupwindow_two_bt = inflate.findViewById(R.id.comm_popupwindow_two_bt);
                        comm_popupwindow_et_name = inflate.findViewById(R.id.comm_popupwindow_et_name);
                        comm_popupwindow_et_phone = inflate.findViewById(R.id.comm_popupwindow_et_phone);
                        comm_popupwindow_et_site = inflate.findViewById(R.id.comm_popupwindow_et_site);
                        commodity_popup_two_cb = inflate.findViewById(R.id.commodity_popup_two_cb);
                        commodity_popup_two_tv_agreement = inflate.findViewById(R.id.commodity_popup_two_tv_agreement);
                        // Prefills the contact fields and the agreement box from what the last
                        // successful submit saved in "location"; they are empty and unchecked the
                        // first time.
                        SharedPreferences sp = getSharedPreferences("location", MODE_PRIVATE);
                        String name = sp.getString("name", "");
                        String phone = sp.getString("phone", "");
                        String site = sp.getString("site", "");
                        boolean cheack = sp.getBoolean("cheack", false);
                        comm_popupwindow_et_name.setText(name);
                        comm_popupwindow_et_phone.setText(phone);
                        comm_popupwindow_et_site.setText(site);
                        commodity_popup_two_cb.setChecked(cheack);
                        commodity_popup_two_tv_agreement.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the agreement text without closing the popup.
                                Intent intent = new Intent(CommoditydetailsActivity.this, CommodityAgreementActivity.class);
                                startActivity(intent);
                            }
                        });
                        comm_popupwindow_two_bt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The checks run in button order and the last checked one wins. If
                                // no button is checked, yanse keeps its earlier value, which is
                                // null on the first submit, and that null goes into the map under
                                // "color".
                                if (comm_popupwindow_bt_one.isChecked()) {
                                    yanse = comm_popupwindow_bt_one.getText().toString().trim();
                                }
                                if (comm_popupwindow_bt_two.isChecked()) {
                                    yanse = comm_popupwindow_bt_two.getText().toString().trim();
                                }
                                if (comm_popupwindow_bt_three.isChecked()) {
                                    yanse = comm_popupwindow_bt_three.getText().toString().trim();
                                }
                                if (comm_popupwindow_bt_four.isChecked()) {
                                    yanse = comm_popupwindow_bt_four.getText().toString().trim();
                                }
                                // Trimmed values are sent as they are. Empty fields are not
                                // checked here and are sent as empty strings.
                                username = comm_popupwindow_et_name.getText().toString().trim();
                                userphone = comm_popupwindow_et_phone.getText().toString().trim();
                                usersite = comm_popupwindow_et_site.getText().toString().trim();
                                Log.e("sss", "username: " + username);
                                Log.e("sss", "userphone: " + userphone);
                                Log.e("sss", "usersite: " + usersite);
                                // The order is sent only when the agreement box is ticked.
                                // Otherwise only a toast is shown and nothing is saved.
                                if (commodity_popup_two_cb.isChecked()) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("token", token);
                                    map.put("color", yanse);//颜色
                                    map.put("status", "0");
                                    map.put("goods_id", id + "");//商品ID
                                    map.put("num", num + ""); //个数
                                    map.put("address", usersite);//地址
                                    map.put("contactphone", userphone);//用户方式
                                    map.put("comment", username);//用户名字
                                    // The request's result comes back later through onDataSuccess
                                    // or onFailed. The contact details below are saved right after
                                    // the request is made, without waiting for its result.
                                    newsPresenter.onOrderForm(map);
                                    SharedPreferences sp = getSharedPreferences("location", MODE_PRIVATE);
                                    SharedPreferences.Editor edit = sp.edit();
                                    edit.putString("name", username);
                                    edit.putString("phone", userphone);
                                    edit.putString("site", usersite);
                                    // Saves cheack as true, so the box is pre-ticked the next
                                    // time. commit writes synchronously on the UI thread.
                                    edit.putBoolean("cheack", true);
                                    edit.commit();

                                } else {
                                    Toast.makeText(CommoditydetailsActivity.this, "请勾选《云雀购买协议》", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        comm_popupwindow_two_cha.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        // Makes the popup focusable so its EditTexts can take keyboard input. The
                        // first popup does not set this.
                        popupWindow.setFocusable(true);
                        popupWindow.setContentView(inflate);
                        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow.setOutsideTouchable(true);
                        // Shows the popup full width at the bottom of the screen with its
                        // content's height, and a touch outside closes it.
                        popupWindow.showAtLocation(LayoutInflater.from(CommoditydetailsActivity.this).inflate(R.layout.activity_commoditydetails, null), Gravity.BOTTOM, 0, 0);
                    }
                });
                // The first popup is shown only after all its listeners are set. Its next button
                // builds the second popup lazily when tapped.
                popupWindow.setContentView(inflate);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(LayoutInflater.from(CommoditydetailsActivity.this).inflate(R.layout.activity_commoditydetails, null), Gravity.BOTTOM, 0, 0);
            }
        });
        //返回
        generalize_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDataSuccess(OrderFormBean orderFormBean) {
        // Any of these three codes hands control to BaseTuichuUtils.Tuichu and closes this screen
        // without opening the pay screen.
        if (orderFormBean.getCode() == 1000 || orderFormBean.getCode() == 1001 || orderFormBean.getCode() == 1002) {
            BaseTuichuUtils.Tuichu(this);
            finish();
            return;
        }
        // A null data list is routed to onFailed, which only logs the code, so no pay screen
        // opens.
        List<OrderFormBean.DataBean> data = orderFormBean.getData();
        // A refused order (code -1, e.g. no address) carries no data: it fails like onFailed, no pay screen.
        if (data == null) {
            onFailed("code " + orderFormBean.getCode());
            return;
        }
        // Only the last entry's order number is kept. An empty list leaves ordernum at its
        // previous value (null if never set), and the pay screen still opens with that value.
        for (int i = 0; i < data.size(); i++) {
            ordernum = data.get(i).getOrdernum();
        }
        // WXPayEntryActivity receives only the order number under "ordernum".
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        Log.e("sss", "订单号：" + ordernum);
        intent.putExtra("ordernum", ordernum);
        startActivity(intent);
        // The toast shows the raw order number to the user.
        Toast.makeText(this, ordernum, Toast.LENGTH_SHORT).show();
    }

    /**
     * Not used by this screen; nothing happens when the presenter calls it.
     */
    @Override
    public void onDataSuccessTwo(Object o) {

    }

    /**
     * Not used by this screen; nothing happens when the presenter calls it.
     */
    @Override
    public void onDataSuccessThree(Object o) {

    }

    @Override
    public void onFailed(String s) {
        // Failures are only logged. The user sees no message and the popups stay as they were.
        Log.e("sss", "商品购买：" + s);
    }
}
