/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation at runtime.
 * Each method is a form-encoded POST to the URL constant plus a fixed path. Each one returns an
 * RxJava Observable typed with the bean the response is read into, and with Retrofit's RxJava
 * adapter no request is sent until that Observable is subscribed. Inputs come either as a map,
 * where each entry becomes one form field, or as named single fields such as token, ordernum or
 * vehicle_id. The methods share no state here.
 */
package com.example.jiulnghu.model.net;

import com.example.jiulnghu.newsshow.bean.ApplicationForDrawbackBean;
import com.example.jiulnghu.newsshow.bean.BalanceBean;
import com.example.jiulnghu.newsshow.bean.BindingcarBean;
import com.example.jiulnghu.newsshow.bean.CarChangeNameBean;
import com.example.jiulnghu.newsshow.bean.ChangePhoneBean;
import com.example.jiulnghu.newsshow.bean.CommodityShowBean;
import com.example.jiulnghu.newsshow.bean.CutCarBean;
import com.example.jiulnghu.newsshow.bean.DianziweilanBean;
import com.example.jiulnghu.newsshow.bean.FillInExpressInformationBean;
import com.example.jiulnghu.newsshow.bean.ForgetzhepasswordBean;
import com.example.jiulnghu.newsshow.bean.GetPositionBean;
import com.example.jiulnghu.newsshow.bean.InvitedToRideBean;
import com.example.jiulnghu.newsshow.bean.InvitedToRideDeleteBean;
import com.example.jiulnghu.newsshow.bean.InvitedToRideManageBean;
import com.example.jiulnghu.newsshow.bean.LoginBean;
import com.example.jiulnghu.newsshow.bean.LogisticsBean;
import com.example.jiulnghu.newsshow.bean.MakeOverBean;
import com.example.jiulnghu.newsshow.bean.MyAgencyPartnerBean;
import com.example.jiulnghu.newsshow.bean.MyAgencyVIPBean;
import com.example.jiulnghu.newsshow.bean.OrderFormBean;
import com.example.jiulnghu.newsshow.bean.PersonalInformatioBean;
import com.example.jiulnghu.newsshow.bean.PurchasehistoryBean;
import com.example.jiulnghu.newsshow.bean.QuerenshouhuoBean;
import com.example.jiulnghu.newsshow.bean.RefundBean;
import com.example.jiulnghu.newsshow.bean.RegisterBean;
import com.example.jiulnghu.newsshow.bean.RetrievepasswordBean;
import com.example.jiulnghu.newsshow.bean.ReturnsDetailedTwoBean;
import com.example.jiulnghu.newsshow.bean.ReturnsDetailesBean;
import com.example.jiulnghu.newsshow.bean.ServiceTelBean;
import com.example.jiulnghu.newsshow.bean.StoreListBean;
import com.example.jiulnghu.newsshow.bean.TheReturnDetailsBean;
import com.example.jiulnghu.newsshow.bean.TixianshenqingBean;
import com.example.jiulnghu.newsshow.bean.UpdateBean;
import com.example.jiulnghu.newsshow.bean.VerificationCodeBean;
import com.example.jiulnghu.newsshow.bean.WXBean;
import com.example.jiulnghu.newsshow.bean.WithdrawDepositBean;
import com.example.jiulnghu.newsshow.bean.WithdrawalRecordBean;
import com.example.jiulnghu.newsshow.bean.XiugaimendianmingchengBean;
import com.example.jiulnghu.newsshow.bean.XiugaitouxiangBean;
import com.example.jiulnghu.newsshow.bean.ZFBBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths fall into two families, /api/... and /v1/user/..., both under the same URL. Some paths
 * back two methods that parse the response into different bean types, so the caller picks the
 * result type by choosing the method. For example, /api/refund/lst serves Refund (a field map) and
 * TheReturnDetails (token plus ordernum), and /v1/user/getAllLowLevel serves MyAgency and
 * MyAgencyVIP. Forgetzhepassword alone takes a LinkedHashMap, whose iteration follows insertion
 * order, so its fields are encoded in the order they were put. The other map methods take HashMap,
 * which has no fixed order.
 */
public interface ApiSercice {
    String URL="http://api.carservice.example";

    //注册
    @FormUrlEncoded
    @POST(URL+"/api/users/useradd")
    Observable<RegisterBean> Register(@FieldMap HashMap<String, String> map);
    //发送验证码
    @FormUrlEncoded
    @POST(URL+"/api/users/goBackCode")
    Observable<VerificationCodeBean> VerificationCode(@FieldMap HashMap<String, String> map);
    //登录
    @FormUrlEncoded
    @POST(URL+"/api/users/loginaction")
    Observable<LoginBean> Login(@FieldMap HashMap<String, String> map);
    //忘记登录密码
    @FormUrlEncoded
    @POST(URL+"/api/users/forgotpassword")
    Observable<ForgetzhepasswordBean> Forgetzhepassword(@FieldMap LinkedHashMap<String, String> map);
    //找回密码
    @FormUrlEncoded
    @POST(URL+"/api/users/forgetaction")
    Observable<RetrievepasswordBean> Retrievepassword(@FieldMap HashMap<String, String> map);
    //个人主页
    @FormUrlEncoded
    @POST(URL+"/api/users/loginuser")
    Observable<PersonalInformatioBean> PersonalInformatio(@Field("token") String token);
    //修改手机号
    @FormUrlEncoded
    @POST(URL+"/api/users/changephone")
    Observable<ChangePhoneBean> ChangePhone(@FieldMap HashMap<String, String> map);
    //提现申请
    @FormUrlEncoded
    @POST(URL+"/api/withdrawlog/input")
    Observable<TixianshenqingBean> Tixian(@FieldMap HashMap<String, String> map);
    //提现记录
    @FormUrlEncoded
    @POST(URL+"/api/withdrawlog/lst ")
    Observable<WithdrawalRecordBean> WithdrawalRecord(@FieldMap HashMap<String, String> map);
    //商城物品展示
    @FormUrlEncoded
    @POST(URL + "/api/goods/lst")
    Observable<CommodityShowBean> CommodityShow(@FieldMap HashMap<String, String> map);
    //关联车辆
    @FormUrlEncoded
    @POST(URL+"/api/vehicle/input ")
    Observable<BindingcarBean> Bindingcar(@FieldMap HashMap<String, String> map);
    //车辆修改名称
    @FormUrlEncoded
    @POST(URL+"/api/vehicle/updatename")
    Observable<CarChangeNameBean> CarChangeName(@FieldMap HashMap<String, String> map);
    //修改门店名称
    @FormUrlEncoded
    @POST(URL+"/api/shop/input")
    Observable<XiugaimendianmingchengBean> Xiugaimendianmingcheng(@FieldMap HashMap<String, String> map);
    //店铺管理
    @FormUrlEncoded
    @POST(URL+"/api/shop/lst ")
    Observable<StoreListBean> StoreList(@Field("token") String token);
    //购买记录
    @FormUrlEncoded
    @POST(URL+"/api/order/lst/")
    Observable<PurchasehistoryBean> Purchasehistory(@FieldMap HashMap<String, String> map);
    //确认收货
    @FormUrlEncoded
    @POST(URL+"/api/order/confirm")
    Observable<QuerenshouhuoBean> Querenshouhuo(@FieldMap HashMap<String, String> map);
    //余额
    @FormUrlEncoded
    @POST(URL+"/api/users/searchye")
    Observable<BalanceBean> Balance(@FieldMap HashMap<String, String> map);
    //申请退款
    @FormUrlEncoded
    @POST(URL+"/api/refund/applyrefund")
    Observable<ApplicationForDrawbackBean> ApplicationForDrawback(@FieldMap HashMap<String, String> map);
    //退款
    @FormUrlEncoded
    @POST(URL+"/api/refund/lst")
    Observable<RefundBean> Refund(@FieldMap HashMap<String, String> map);
    //修改头像
    @FormUrlEncoded
    @POST(URL+"/api/users/changetx")
    Observable<XiugaitouxiangBean> Xiugaitouxiang(@FieldMap HashMap<String, String> map);
    //修改昵称
    @FormUrlEncoded
    @POST(URL+"/api/users/xgnc")
    Observable<UpdateBean> Update(@FieldMap HashMap<String, String> map);
    //下单
    @FormUrlEncoded
    @POST(URL+"/api/order/input")
    Observable<OrderFormBean> OrderForm(@FieldMap HashMap<String, String> map);
    //支付宝支付
    @FormUrlEncoded
    @POST(URL+"/api/common/alipay")
    Observable<ZFBBean> ZFB(@Field("ordernum") String ordernum);
    //微信支付
    @FormUrlEncoded
    @POST(URL+"/api/common/wxpay")
    Observable<WXBean> WX(@Field("ordernum") String ordernum);
    //当前车辆
    @FormUrlEncoded
    @POST(URL+"/api/vehicle/lst")
    Observable<CutCarBean> CurCar(@Field("token") String token);
    //查询物流
    @FormUrlEncoded
    @POST(URL+"/api/common/express")
    Observable<LogisticsBean> Logistics(@FieldMap HashMap<String, String> map);
    //退货记录详情
    @FormUrlEncoded
    @POST(URL+"/api/refund/lst")
    Observable<TheReturnDetailsBean> TheReturnDetails(@Field("token") String token,@Field("ordernum") String ordernum);
    //获取客服电话
    @FormUrlEncoded
    @POST(URL+"/api/Common/getPhone")
    Observable<ServiceTelBean> ServiceTel(@Field("") String str);
    //电子围栏
    @FormUrlEncoded
    @POST(URL+"/api/fence/input")
    Observable<DianziweilanBean> Dianziweilan(@FieldMap HashMap<String, String> map);
    //提现记录
    @FormUrlEncoded
    @POST(URL+"/api/withdrawlog/lst ")
    Observable<WithdrawDepositBean> WithdrawDeposit(@FieldMap HashMap<String, String> map);
    //退货填写物流信息
    @FormUrlEncoded
    @POST(URL+"/api/order/returntjdh")
    Observable<FillInExpressInformationBean> FillInExpressInformation(@FieldMap HashMap<String, String> map);
    //获取经纬度
    @FormUrlEncoded
    @POST(URL+"/api/Common/getPosition")
    Observable<GetPositionBean> GetPosition(@Field("vehicle_id") String vehicle_id);
    //高级代理(初级高级)
    @FormUrlEncoded
    @POST(URL+"/v1/user/getAllLowLevel")
    Observable<MyAgencyPartnerBean> MyAgency(@FieldMap HashMap<String, String> map);
    //高级代理(VIP会员)
    @FormUrlEncoded
    @POST(URL+"/v1/user/getAllLowLevel")
    Observable<MyAgencyVIPBean> MyAgencyVIP(@FieldMap HashMap<String, String> map);
    //转让车辆
    @FormUrlEncoded
    @POST(URL+"/v1/user/transferVehicle")
    Observable<MakeOverBean> MakeOver(@FieldMap HashMap<String, String> map);
    //邀请好友同行
    @FormUrlEncoded
    @POST(URL+"/v1/user/shareVehicle")
    Observable<InvitedToRideBean> InvitedToRide(@FieldMap HashMap<String, String> map);
    //同行好友管理
    @FormUrlEncoded
    @POST(URL+"/v1/user/getShareList")
    Observable<InvitedToRideManageBean> InvitedToRideManage(@FieldMap HashMap<String, String> map);
    //同行好友管理(同行人删除)
    @FormUrlEncoded
    @POST(URL+"/api/share/del")
    Observable<InvitedToRideDeleteBean> InvitedToRideDelete(@FieldMap HashMap<String, String> map);
    //奖励明细
    @FormUrlEncoded
    @POST(URL+"/v1/user/incomeDetail")
    Observable<ReturnsDetailesBean> ReturnsDetailes(@FieldMap HashMap<String, String> map);
    //奖励明细(第二界面)
    @FormUrlEncoded
    @POST(URL+"/v1/user/incomeDetail ")
    Observable<ReturnsDetailedTwoBean> ReturnsDetailedTwo(@FieldMap HashMap<String, String> map);
}
