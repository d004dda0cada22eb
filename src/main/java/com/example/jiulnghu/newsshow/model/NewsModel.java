/*
 * Turns calls of the ApiSercice interface, obtained through
 * RetrofitManager.getmInstance().createService1, into fire-and-forget requests whose outcome
 * arrives through an HttpDataListener. A request method passes its arguments unchanged to one
 * service method. It subscribes with the work on RxJava's io() scheduler and the callbacks on the
 * Android main thread. onNext maps to onDataSuccess with the response bean, and onError maps to
 * onFailer with the error message. The class declares no fields, so requests share no state here
 * and may be started in any order or at the same time; each request builds its own subscription,
 * which nothing in the class keeps or disposes.
 */
package com.example.jiulnghu.newsshow.model;

import com.example.jiulnghu.model.base.BaseModel;
import com.example.jiulnghu.model.net.ApiSercice;
import com.example.jiulnghu.model.net.HttpDataListener;
import com.example.jiulnghu.model.net.RetrofitManager;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Methods return void before their request completes, so a caller that needs the result must carry
 * on inside the listener. The request methods differ only in their arguments, the service method
 * they call and the bean type of their Observer. A change to threading or error handling therefore
 * has to be repeated in every one of them.
 */
public class NewsModel extends BaseModel {
    /**
     * Sends the map to ApiSercice.Login and reports a LoginBean. The listener parameter is final
     * because the anonymous Observer below captures it; the map itself is neither read nor checked
     * here.
     */
    public void Login(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        // subscribeOn(Schedulers.io()) makes the subscription, and so the service call, start on
        // an io() pool thread; observeOn(AndroidSchedulers.mainThread()) re-posts onNext, onError
        // and onComplete to the main thread. Example: called from a click handler, Login returns
        // at once, the request runs on an io() worker, and onDataSuccess or onFailer runs in a
        // later turn of the main message loop. Without observeOn the listener would run on the
        // io() thread and could not update views.
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginBean>() {

                    // RxJava calls this on the subscribing thread before subscribe returns, so it
                    // is the only point where the Disposable could be kept. It is dropped, so the
                    // request cannot be cancelled from here, and the listener still fires after
                    // the caller has gone away.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        // RxJava 2 forbids null items, so the bean here is never null, although
                        // fields inside it may be. It is passed on without any check of its
                        // content, so whatever the bean contains is reported as success; only an
                        // error signalled by the stream itself reaches onFailer.
                        httpDataListener.onDataSuccess(loginBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the message text is passed on; the exception type and stack trace
                        // are lost. Throwable.getMessage() returns null for an exception built
                        // without a message, so onFailer can receive null and should not assume
                        // text.
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    // Completion is not reported. Under the Observable contract, onError and
                    // onComplete exclude each other. A stream that emits one bean and completes
                    // yields one onDataSuccess. One that fails before emitting yields one
                    // onFailer. One that emits a bean and then fails yields both, in that order.
                    // One that completes with no item never reaches the listener.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.Register and reports a RegisterBean, with the same threading
     * and callbacks as traced in Login.
     */
    public void Register(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Register(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    // A listener shared between several of these calls receives beans of different
                    // classes through this one method, so it must branch on the runtime type of
                    // the argument.
                    @Override
                    public void onNext(RegisterBean registerBean) {
                        httpDataListener.onDataSuccess(registerBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // For such a shared listener a failure carries only text, so nothing tells
                        // it which of its requests failed.
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.Retrievepassword and reports a RetrievepasswordBean. Keys and
     * values reach the service exactly as the caller put them; this class adds none of its own,
     * such as a token.
     */
    public void Retrievepassword(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Retrievepassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RetrievepasswordBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(RetrievepasswordBean retrievepasswordBean) {
                        // Runs on the main thread after the io() work has finished, so work done
                        // in onDataSuccess must stay short or it stalls the UI.
                        httpDataListener.onDataSuccess(retrievepasswordBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.Balance and reports a BalanceBean. Calling it twice starts
     * two separate subscriptions; nothing here merges duplicates, and their results may reach the
     * listener in either order.
     */
    public void Balance(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Balance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BalanceBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BalanceBean balanceBean) {
                        httpDataListener.onDataSuccess(balanceBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // onError is terminal: after it neither onNext nor onComplete follows for
                        // this subscription, so onFailer is the last call the listener gets from
                        // this request.
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.Refund and reports a RefundBean. A null listener is not
     * rejected at call time; it is dereferenced only when a callback runs on the main thread.
     */
    public void Refund(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Refund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RefundBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(RefundBean refundBean) {
                        httpDataListener.onDataSuccess(refundBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.WithdrawDeposit and reports a WithdrawDepositBean. The
     * anonymous Observer holds the listener and the scheduled work holds the Observer, so the
     * listener and whatever it references stay reachable until the stream ends.
     */
    public void WithdrawDeposit(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .WithdrawDeposit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WithdrawDepositBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(WithdrawDepositBean withdrawDepositBean) {
                        httpDataListener.onDataSuccess(withdrawDepositBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Calls ApiSercice.MyAgency, but the Observer and the reported bean are MyAgencyPartnerBean.
     * The method name and bean name therefore differ, and a listener testing types must expect
     * MyAgencyPartnerBean from this call.
     */
    public void MyAgency(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .MyAgency(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAgencyPartnerBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(MyAgencyPartnerBean myAgencyPartnerBean) {
                        httpDataListener.onDataSuccess(myAgencyPartnerBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.MyAgencyVIP. It reports a MyAgencyVIPBean rather than the
     * MyAgencyPartnerBean of MyAgency, so a listener shared by both can tell the two replies apart
     * by class.
     */
    public void MyAgencyVIP(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .MyAgencyVIP(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAgencyVIPBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(MyAgencyVIPBean myAgencyVIPBean) {
                        httpDataListener.onDataSuccess(myAgencyVIPBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.Purchasehistory. The Observer's type argument has to agree
     * with the item type that service method emits; changing the bean on only one side stops the
     * subscribe call from compiling.
     */
    public void Purchasehistory(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Purchasehistory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchasehistoryBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PurchasehistoryBean purchasehistoryBean) {
                        httpDataListener.onDataSuccess(purchasehistoryBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.CommodityShow and reports a CommodityShowBean. Nothing here
     * caches the reply, so each call subscribes afresh and the listener receives whatever bean
     * that subscription emits.
     */
    public void CommodityShow(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .CommodityShow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommodityShowBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CommodityShowBean commodityShowBean) {
                        httpDataListener.onDataSuccess(commodityShowBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void Purchase(HashMap<String, String> map,final HttpDataListener httpDataListener){
    }

    /**
     * Calls ApiSercice.Tixian with the map; the reply type is TixianshenqingBean. The method name
     * and bean name differ as they stand, so a listener testing types must look for
     * TixianshenqingBean.
     */
    public void Tixian(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Tixian(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TixianshenqingBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(TixianshenqingBean tixianshenqingBean) {
                        httpDataListener.onDataSuccess(tixianshenqingBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.WithdrawalRecord and reports a WithdrawalRecordBean. That
     * type differs from the WithdrawDepositBean of WithdrawDeposit, so a shared listener can
     * separate the two by class.
     */
    public void WithdrawalRecord(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .WithdrawalRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WithdrawalRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(WithdrawalRecordBean withdrawalRecordBean) {
                        httpDataListener.onDataSuccess(withdrawalRecordBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.ReturnsDetailes and reports a ReturnsDetailesBean. Its near
     * namesake ReturnsDetailedTwo calls a different service method and yields a different bean
     * type, so the two are not interchangeable.
     */
    public void ReturnsDetailes(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .ReturnsDetailes(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnsDetailesBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ReturnsDetailesBean returnsDetailesBean) {
                        httpDataListener.onDataSuccess(returnsDetailesBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.ReturnsDetailedTwo and reports a ReturnsDetailedTwoBean. The
     * service and bean names are spelled as shown and must match ApiSercice exactly.
     */
    public void ReturnsDetailedTwo(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .ReturnsDetailedTwo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnsDetailedTwoBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ReturnsDetailedTwoBean returnsDetailedTwoBean) {
                        httpDataListener.onDataSuccess(returnsDetailedTwoBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.VerificationCode and reports a VerificationCodeBean. A caller
     * that must not start another request before this one answers has to wait for onDataSuccess or
     * onFailer itself, since the method returns before the reply.
     */
    public void VerificationCode(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .VerificationCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerificationCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(VerificationCodeBean verificationCodeBean) {
                        httpDataListener.onDataSuccess(verificationCodeBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The only method typed for a LinkedHashMap: callers must pass that class, since a plain
     * HashMap does not compile here. Its entries iterate in insertion order, and the map goes
     * unchanged to ApiSercice.Forgetzhepassword, so the order in which the caller put entries is
     * the order any iteration over it sees.
     */
    public void Forgetzhepassword(LinkedHashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Forgetzhepassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForgetzhepasswordBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    @Override
                    public void onNext(ForgetzhepasswordBean forgetzhepasswordBean) {
                        httpDataListener.onDataSuccess(forgetzhepasswordBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.Bindingcar and reports a BindingcarBean through the same
     * main-thread callbacks as the other requests.
     */
    public void Bindingcar(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Bindingcar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BindingcarBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BindingcarBean bindingcarBean) {
                        httpDataListener.onDataSuccess(bindingcarBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.OrderForm and reports an OrderFormBean. A failed request
     * never throws out of this method; the method has already returned, and the failure comes back
     * later as onFailer on the main thread.
     */
    public void OrderForm(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .OrderForm(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderFormBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(OrderFormBean orderFormBean) {
                        httpDataListener.onDataSuccess(orderFormBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes only a token string and passes it to ApiSercice.CurCar, spelled so in the service,
     * then reports a CutCarBean. The method name and the service name are separate identifiers and
     * must each be kept in step with ApiSercice by hand.
     */
    public void CutCar(String token, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .CurCar(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CutCarBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CutCarBean cutCarBean) {
                        httpDataListener.onDataSuccess(cutCarBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.InvitedToRide and reports an InvitedToRideBean. The Manage
     * and Delete methods below follow the same pattern with their own bean types.
     */
    public void InvitedToRide(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .InvitedToRide(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvitedToRideBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(InvitedToRideBean invitedToRideBean) {
                        httpDataListener.onDataSuccess(invitedToRideBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes one string, forwarded unchanged to ApiSercice.WX. The result arrives as a WXBean.
     */
    public void WX(String ordernum, final HttpDataListener httpDataListener) {
        // WX and ZFB both take an order number but reach different service methods and emit
        // different beans. A caller that chooses between them at run time must therefore handle
        // WXBean or ZFBBean accordingly.
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .WX(ordernum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(WXBean wxBean) {
                        httpDataListener.onDataSuccess(wxBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards ordernum unchanged to ApiSercice.ZFB and reports a ZFBBean. The string is not
     * checked for null or emptiness here.
     */
    public void ZFB(String ordernum, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .ZFB(ordernum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZFBBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ZFBBean zfbBean) {
                        httpDataListener.onDataSuccess(zfbBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.InvitedToRideManage and reports an InvitedToRideManageBean.
     */
    public void InvitedToRideManage(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .InvitedToRideManage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvitedToRideManageBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(InvitedToRideManageBean invitedToRideManageBean) {
                        httpDataListener.onDataSuccess(invitedToRideManageBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.InvitedToRideDelete and reports an InvitedToRideDeleteBean.
     * Calls made back to back, such as this one followed by InvitedToRideManage, are not ordered
     * by this class. To run one after the other, start the second from the first one's
     * onDataSuccess.
     */
    public void InvitedToRideDelete(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .InvitedToRideDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvitedToRideDeleteBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(InvitedToRideDeleteBean invitedToRideDeleteBean) {
                        httpDataListener.onDataSuccess(invitedToRideDeleteBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.MakeOver and reports a MakeOverBean. Nothing here retries:
     * one onFailer ends the request, and any retry is up to the caller.
     */
    public void MakeOver(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .MakeOver(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MakeOverBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(MakeOverBean makeOverBean) {
                        httpDataListener.onDataSuccess(makeOverBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Forwards the map to ApiSercice.ChangePhone and reports a ChangePhoneBean.
     */
    public void ChangePhone(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .ChangePhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChangePhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ChangePhoneBean changePhoneBean) {
                        httpDataListener.onDataSuccess(changePhoneBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes two strings positionally to ApiSercice.TheReturnDetails, token first and ordernum
     * second. Both are String, so swapping them at the call site still compiles and sends each
     * value in the other's place. The reply is a TheReturnDetailsBean.
     */
    public void TheReturnDetails(String token,String ordernum, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .TheReturnDetails(token,ordernum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TheReturnDetailsBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(TheReturnDetailsBean theReturnDetailsBean) {
                        httpDataListener.onDataSuccess(theReturnDetailsBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.ApplicationForDrawback and reports an
     * ApplicationForDrawbackBean.
     */
    public void ApplicationForDrawback(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .ApplicationForDrawback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApplicationForDrawbackBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ApplicationForDrawbackBean applicationForDrawbackBean) {
                        httpDataListener.onDataSuccess(applicationForDrawbackBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.FillInExpressInformation and reports a
     * FillInExpressInformationBean.
     */
    public void FillInExpressInformation(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .FillInExpressInformation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FillInExpressInformationBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(FillInExpressInformationBean fillInExpressInformationBean) {
                        httpDataListener.onDataSuccess(fillInExpressInformationBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes the single string str unchanged to ApiSercice.ServiceTel and reports a
     * ServiceTelBean. What that string holds is set by the caller and the service, and nothing
     * here checks it.
     */
    public void ServiceTel(String str, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .ServiceTel(str)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceTelBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ServiceTelBean serviceTelBean) {
                        httpDataListener.onDataSuccess(serviceTelBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.Logistics and reports a LogisticsBean.
     */
    public void Logistics(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Logistics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LogisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(LogisticsBean logisticsBean) {
                        httpDataListener.onDataSuccess(logisticsBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Takes a token string instead of a map and passes it to ApiSercice.StoreList, reporting a
     * StoreListBean.
     */
    public void StoreList(String token, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .StoreList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StoreListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(StoreListBean storeListBean) {
                        httpDataListener.onDataSuccess(storeListBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes one string, forwarded unchanged to ApiSercice.PersonalInformatio. The result arrives
     * as a PersonalInformatioBean.
     */
    public void PersonalInformatio(String token, final HttpDataListener httpDataListener) {
        // As with StoreList and CutCar, the request is described only by the token string. Two
        // calls with the same token start two separate subscriptions rather than sharing one
        // reply.
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .PersonalInformatio(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonalInformatioBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(PersonalInformatioBean personalInformatioBean) {
                        httpDataListener.onDataSuccess(personalInformatioBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Forwards the map to ApiSercice.Dianziweilan and reports a DianziweilanBean.
     */
    public void Dianziweilan(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Dianziweilan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DianziweilanBean>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(DianziweilanBean dianziweilanBean) {
                        // The bean is handed over in the same main-thread turn in which it
                        // arrives; nothing is stored on this model for later reads.
                        httpDataListener.onDataSuccess(dianziweilanBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends the map to ApiSercice.Update. The result arrives as an UpdateBean.
     */
    public void Update(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        // Subscribes on io() and observes on the main thread as Login does, and onFailer again
        // receives only the throwable's message.
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Update(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateBean>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(UpdateBean updateBean) {
                        httpDataListener.onDataSuccess(updateBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Forwards the map to ApiSercice.Xiugaitouxiang and reports a XiugaitouxiangBean. The map
     * holds only strings, so the caller must turn any other value into text before putting it in.
     */
    public void Xiugaitouxiang(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Xiugaitouxiang(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XiugaitouxiangBean>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(XiugaitouxiangBean xiugaitouxiangBean) {
                        httpDataListener.onDataSuccess(xiugaitouxiangBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.Querenshouhuo and reports a QuerenshouhuoBean.
     */
    public void Querenshouhuo(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Querenshouhuo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuerenshouhuoBean>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(QuerenshouhuoBean querenshouhuoBean) {
                        httpDataListener.onDataSuccess(querenshouhuoBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the map to ApiSercice.CarChangeName and reports a CarChangeNameBean.
     */
    public void CarChangeName(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .CarChangeName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CarChangeNameBean>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(CarChangeNameBean carChangeNameBean) {
                        httpDataListener.onDataSuccess(carChangeNameBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the map to ApiSercice.Xiugaimendianmingcheng. The result arrives as a
     * XiugaimendianmingchengBean.
     */
    public void Xiugaimendianmingcheng(HashMap<String, String> map, final HttpDataListener httpDataListener) {
        // The callbacks here, as elsewhere, are posted to the main thread. A caller that blocks
        // the main thread waiting for them keeps them from ever running.
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .Xiugaimendianmingcheng(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XiugaimendianmingchengBean>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(XiugaimendianmingchengBean xiugaimendianmingchengBean) {
                        httpDataListener.onDataSuccess(xiugaimendianmingchengBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes the id string unchanged to ApiSercice.GetPosition and reports a GetPositionBean.
     * Repeated calls each subscribe anew and none is cancelled, so replies may arrive out of call
     * order; the listener should not assume the latest reply comes from the latest call.
     */
    public void GetPosition(String id, final HttpDataListener httpDataListener) {
        RetrofitManager.getmInstance()
                .createService1(ApiSercice.class)
                .GetPosition(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPositionBean>() {


                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(GetPositionBean getPositionBean) {
                        httpDataListener.onDataSuccess(getPositionBean);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        httpDataListener.onFailer(throwable.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
