/*
 * Forwards each screen's request to NewsModel and passes the outcome to the attached IBaseView.
 * Every method that makes a call hands NewsModel its arguments plus an HttpDataListener whose
 * success path calls one of the view's onDataSuccess, onDataSuccessTwo or onDataSuccessThree, and
 * whose failure path calls onFailed with the error text. The choice of success callback lets one
 * screen tell apart the results of different requests sent through the same presenter. A single
 * NewsModel, made in the constructor, serves all requests, and each callback looks up getView()
 * only when the response arrives, so a view must be set first, as Fragment_Store does with
 * setView.
 */
package com.example.jiulnghu.newsshow.presenter;

import com.example.jiulnghu.model.base.BasePresenter;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.model.net.HttpDataListener;
import com.example.jiulnghu.newsshow.bean.CommodityShowBean;
import com.example.jiulnghu.newsshow.bean.ForgetzhepasswordBean;
import com.example.jiulnghu.newsshow.bean.OrderFormBean;
import com.example.jiulnghu.newsshow.bean.VerificationCodeBean;
import com.example.jiulnghu.newsshow.model.NewsModel;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Parameterised with the raw IBaseView, so each listener passes its response, whether typed or
 * Object, straight to a view callback without a cast.
 */
public class NewsPresenter extends BasePresenter<IBaseView> {
    /**
     * Created once per presenter and never replaced, so all requests from one screen share it.
     */
    private final NewsModel newsModel;

    public NewsPresenter() {
        newsModel = new NewsModel();
    }

    /**
     * Sends only the id string; a success lands on onDataSuccessTwo, so a screen can receive it
     * next to a result that arrives on onDataSuccess.
     */
    public void onGetPosition(String id){
        newsModel.GetPosition(id, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccessTwo(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    /**
     * Map-based request whose success goes to the main onDataSuccess callback.
     */
    public void onXiugaimendianmingcheng(HashMap<String,String> map){
        newsModel.Xiugaimendianmingcheng(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    /**
     * Same routing as the request above: success on onDataSuccess, failure on onFailed.
     */
    public void onCarChangeName(HashMap<String,String> map){
        newsModel.CarChangeName(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    /**
     * Success is sent to onDataSuccessTwo rather than onDataSuccess, keeping this result apart
     * from the main one on a shared screen.
     */
    public void onQuerenshouhuo(HashMap<String,String> map){
        newsModel.Querenshouhuo(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccessTwo(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    /**
     * Also routed to onDataSuccessTwo, so a screen that sends both this and the request above
     * cannot tell the two successes apart by callback alone.
     */
    public void onXiugaitouxiang(HashMap<String,String> map){
        newsModel.Xiugaitouxiang(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccessTwo(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    /**
     * Map-based request answered on onDataSuccess.
     */
    public void onUpdate(HashMap<String,String> map){
        newsModel.Update(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    /**
     * The only request here whose success goes to onDataSuccessThree; a view that leaves that
     * method empty, as Fragment_Store does, drops this result.
     */
    public void onDianziweilan(HashMap<String,String> map){
        newsModel.Dianziweilan(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccessThree(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    /**
     * Takes the token alone instead of a parameter map. onStoreList and onCurCar follow the same
     * shape; onServiceTel, onZFB and onWX take a single string too.
     */
    public void onPersonalInformatio(String token){
        // The token is passed straight to the model, and the result arrives on onDataSuccess.
        newsModel.PersonalInformatio(token, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onStoreList(String token){
        // Token-only request, answered on onDataSuccess like the one above.
        newsModel.StoreList(token, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onLogistics(HashMap<String,String> map){
        // Success on onDataSuccess, failure on onFailed.
        newsModel.Logistics(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onServiceTel(String str){
        // The single string goes to the model as given; success arrives on onDataSuccessTwo.
        newsModel.ServiceTel(str, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccessTwo(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onFillInExpressInformation(HashMap<String,String> map){
        // Map-based request answered on onDataSuccess.
        newsModel.FillInExpressInformation(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onApplicationForDrawback(HashMap<String,String> map){
        // Map-based request answered on onDataSuccess; failure text goes to onFailed.
        newsModel.ApplicationForDrawback(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    /**
     * Passes the token and the order number as separate strings, in this order, instead of a map.
     */
    public void onTheReturnDetails(String token,String ordernum){
        // Both strings go to the model in the order received, and the result lands on
        // onDataSuccess.
        newsModel.TheReturnDetails(token, ordernum,new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onChangePhone(HashMap<String,String> map){
        // Success on onDataSuccess, failure on onFailed.
        newsModel.ChangePhone(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onMakeOver(HashMap<String,String> map){
        // Routed to onDataSuccessTwo, so it can share a screen with an onDataSuccess request.
        newsModel.MakeOver(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccessTwo(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onInvitedToRideDelete(HashMap<String,String> map){
        // Answered on onDataSuccess, the same callback as the manage request below, so a screen
        // sending both sees both results there.
        newsModel.InvitedToRideDelete(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onInvitedToRideManage(HashMap<String,String> map){
        // Success on onDataSuccess, failure on onFailed.
        newsModel.InvitedToRideManage(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onCurCar(String token){
        // Passes the token to the model's CutCar call; success arrives on onDataSuccess.
        newsModel.CutCar(token, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onZFB(String ordernum){
        // Sends the order number alone and delivers the result on onDataSuccess, while the sibling
        // request below uses onDataSuccessTwo, so a screen offering both can tell which one
        // replied.
        newsModel.ZFB(ordernum, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onWX(String ordernum){
        // Order number only; success goes to onDataSuccessTwo, keeping it apart from the request
        // above.
        newsModel.WX(ordernum, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccessTwo(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onInvitedToRide(HashMap<String,String> hashMap){
        // Map-based request answered on onDataSuccess.
        newsModel.InvitedToRide(hashMap, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onOrderForm(HashMap<String,String> hashMap){
        // The listener is typed with OrderFormBean, so the view's onDataSuccess receives that bean
        // rather than a plain Object.
        newsModel.OrderForm(hashMap, new HttpDataListener<OrderFormBean>() {
            @Override
            public void onDataSuccess(OrderFormBean data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onBindingcar(HashMap<String,String> hashMap){
        // Map-based request answered on onDataSuccess.
        newsModel.Bindingcar(hashMap, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onForgetzhepassword(LinkedHashMap<String,String> hashMap){
        // Takes a LinkedHashMap, which keeps entries in the order they were put, and types its
        // listener with ForgetzhepasswordBean before handing the bean to onDataSuccess.
        newsModel.Forgetzhepassword(hashMap, new HttpDataListener<ForgetzhepasswordBean>() {
            @Override
            public void onDataSuccess(ForgetzhepasswordBean data) {
                getView().onDataSuccess(data);

            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }

    public void onVerificationCode(HashMap<String,String> hashMap){
        // Typed with VerificationCodeBean and routed to onDataSuccessTwo, so a form that also
        // submits to onDataSuccess can tell the code reply apart.
        newsModel.VerificationCode(hashMap, new HttpDataListener<VerificationCodeBean>() {
            @Override
            public void onDataSuccess(VerificationCodeBean data) {
                getView().onDataSuccessTwo(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }

    public void onReturnsDetailedTwo(HashMap<String,String> map) {
        // Success on onDataSuccess, failure on onFailed.
        newsModel.ReturnsDetailedTwo(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onReturnsDetailes(HashMap<String,String> map) {
        // Answered on onDataSuccess, the same callback as the request above, so a screen sending
        // both gets both results there.
        newsModel.ReturnsDetailes(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onWithdrawalRecord(HashMap<String,String> hashMap) {
        // Map-based request answered on onDataSuccess.
        newsModel.WithdrawalRecord(hashMap, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }
    public void onTixian(HashMap<String,String> map) {
        // Success on onDataSuccess, failure on onFailed.
        newsModel.Tixian(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);
            }
        });
    }

    public void onCommodityShow(HashMap<String,String> map) {
        // Typed with CommodityShowBean; the bean reaches Fragment_Store's onDataSuccess, and a
        // failure reaches its onFailed, which steps the page back.
        newsModel.CommodityShow(map, new HttpDataListener<CommodityShowBean>() {
            @Override
            public void onDataSuccess(CommodityShowBean data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }

    public void onPurchasehistory(HashMap<String,String> map){
        // Map-based request answered on onDataSuccess.
        newsModel.Purchasehistory(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onMyAgencyVIP(HashMap<String,String> map){
        // Success on onDataSuccess, failure on onFailed.
        newsModel.MyAgencyVIP(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onMyAgency(HashMap<String,String> map){
        // Map-based request answered on onDataSuccess.
        newsModel.MyAgency(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onWithdrawDeposit(HashMap<String,String> map){
        // Success on onDataSuccess, failure on onFailed.
        newsModel.WithdrawDeposit(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onRefund(HashMap<String,String> map){
        // Map-based request answered on onDataSuccess.
        newsModel.Refund(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onBalance(HashMap<String,String> map){
        // Success on onDataSuccess, failure on onFailed.
        newsModel.Balance(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onRetrievepassword(HashMap<String,String> map){
        // Map-based request answered on onDataSuccess.
        newsModel.Retrievepassword(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }

    public void onRegister(HashMap<String,String> map){
        // Success on onDataSuccess, failure on onFailed.
        newsModel.Register(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }
    public void onLogin(HashMap<String,String> map){
        // The login result goes to onDataSuccess, and a failure reaches the view's onFailed with
        // the model's error text.
        newsModel.Login(map, new HttpDataListener() {
            @Override
            public void onDataSuccess(Object data) {
                getView().onDataSuccess(data);
            }

            @Override
            public void onFailer(String error) {
                getView().onFailed(error);

            }
        });
    }

    public void onPurchase(HashMap<String,String> map){
    }

}
