/*
 * Shows a two-column grid of commodities fetched page by page through NewsPresenter, using a token
 * read from the "jiulinghu" preferences. initView finds the views, registers the fragment as the
 * presenter's view, sets the refresh and load-more listeners, and asks for the first page.
 * Responses come back through onDataSuccess or onFailed. The page field is shared by all of these:
 * the listeners set or advance it before a request, onDataSuccess reads it to choose between
 * replacing and appending, and onFailed steps it back. Session-ending response codes clear stored
 * preferences and open LoginActivity.
 */
package com.example.jiulnghu.newsshow.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jiulnghu.R;
import com.example.jiulnghu.model.base.IBaseView;
import com.example.jiulnghu.newsshow.activity.LoginActivity;
import com.example.jiulnghu.newsshow.activity.PurchasehistoryActivity;
import com.example.jiulnghu.newsshow.adapter.CommodityShow_Adapter;
import com.example.jiulnghu.newsshow.bean.CommodityShowBean;
import com.example.jiulnghu.newsshow.presenter.NewsPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * Commodity grid screen. onCommodityShow reports through onDataSuccess, and onFailed gives back a
 * failed load-more page. The other two callbacks stay empty.
 */
public class Fragment_Store extends Fragment implements IBaseView<CommodityShowBean, Object, Object> {

    /**
     * Built in initView and given this fragment through setView, so commodity requests and their
     * results both pass through it.
     */
    private NewsPresenter newsPresenter;
    private XRecyclerView store_rv;
    private CommodityShow_Adapter adapter;
    /**
     * Starts as the first page's list, the same list handed to the adapter; later pages are
     * appended here before the adapter is told to redraw.
     */
    private List<CommodityShowBean.DataBeanX.DataBean> goods;
    private TextView store_tv_purchasehistory;
    /**
     * Page number sent with each commodity request, starting at 1. Refresh resets it to 1,
     * load-more adds one before sending, a failed load-more takes one back, and onDataSuccess
     * reads it. After two load-mores it is 3, so that response is appended.
     */
    private int page=1;
    /**
     * Read from the stored preferences in initView, empty when none is stored, then sent with the
     * first request and with every refresh or load-more.
     */
    private String token;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_fragment__store, container, false);
        initView(inflate);
        return inflate;
    }

    private void initView(View inflate) {
        store_tv_purchasehistory = inflate.findViewById(R.id.store_tv_purchasehistory);
        store_rv = inflate.findViewById(R.id.store_rv);
        newsPresenter = new NewsPresenter();
        // Registered before the first request at the end of initView, so that request's response
        // has a view to reach.
        newsPresenter.setView(this);
        // Two items per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        store_rv.setLayoutManager(gridLayoutManager);
        // Both gestures are turned on here; the listener below decides what each one sends.
        store_rv.setLoadingMoreEnabled(true);
        store_rv.setPullRefreshEnabled(true);
        store_rv.setLoadingMoreProgressStyle(25);
        store_rv.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        store_rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The request is sent 2000 ms after the pull, unless the fragment has left its
                // activity by then. refreshComplete runs as soon as it is sent, not when the
                // response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        // a refresh starts the grid again from the first page
                        page = 1;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", token);
                        map.put("page",page+"");
                        newsPresenter.onCommodityShow(map);
                        store_rv.refreshComplete();
                        Toast.makeText(getActivity(), "下拉刷新成功!", Toast.LENGTH_SHORT).show();
                    }
                },2000);
            }

            @Override
            public void onLoadMore() {
                // Same 2000 ms delay and activity check as refresh. The page is advanced before
                // the map is built, so a grid showing page 1 asks for page 2, and loadMoreComplete
                // ends the loading state as soon as the request is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        page++;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("token", token);
                        map.put("page",page+"");

                        newsPresenter.onCommodityShow(map);
                        store_rv.loadMoreComplete();
                        Toast.makeText(getActivity(), "上拉刷新成功!", Toast.LENGTH_SHORT).show();

                    }
                },2000);
            }
        });
        // The token field is filled here, after the listeners are set but before any gesture can
        // fire them, so later refresh and load-more requests reuse it.
        SharedPreferences jiulinghu = getActivity().getSharedPreferences("jiulinghu", Context.MODE_PRIVATE);
        token = jiulinghu.getString("token", "");
        int id = jiulinghu.getInt("id", 0);
        // Only whether the token is empty is logged, never its value.
        Log.e("sss", "store: token " + (token == null || token.isEmpty() ? "empty" : "set"));
        Log.e("sss", "id: "+id);
        // First-page request; page is still 1 at this point.
        HashMap<String, String> map = new HashMap<>();
        map.put("token",token);
        map.put("page",page+"");
        newsPresenter.onCommodityShow(map);
        store_tv_purchasehistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the purchase history screen with no extras on the intent.
                Intent intent = new Intent(getContext(), PurchasehistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDataSuccess(CommodityShowBean data) {
        Log.e("SSS", "code="+data.getCode());


            // Code 1002 hides both the grid and the purchase-history link and goes no further; any
            // other code makes them visible before the checks below.
            if (data.getCode() != 1002) {
                store_rv.setVisibility(View.VISIBLE);
                store_tv_purchasehistory.setVisibility(View.VISIBLE);
            // these codes mean the session is no longer valid: clear stored data and log in again
            if (data.getCode()==1000||data.getCode()==1001||data.getCode()==1003||data.getCode()==1004){
                // Both preference files are cleared with commit, which writes before returning;
                // then the login screen starts and the hosting activity is finished, so the grid
                // is not left behind it.
                getActivity().getSharedPreferences("jiulinghu",Context.MODE_PRIVATE).edit().clear().commit();
                getActivity().getSharedPreferences("shangpinxinxi",Context.MODE_PRIVATE).edit().clear().commit();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }else {
                if (data != null) {
                    // The goods sit two levels down in the response: its data object, then that
                    // object's inner data list.
                    List<CommodityShowBean.DataBeanX.DataBean> pageGoods = data.getData().getData();
                    // a later page goes below the goods already shown; the first page starts anew
                    if (page > 1 && adapter != null) {
                        goods.addAll(pageGoods);
                        adapter.notifyDataSetChanged();
                    } else {
                        goods = pageGoods;
                        // A new adapter per first page, set on the view, replaces whatever the
                        // grid showed before a refresh.
                        adapter = new CommodityShow_Adapter(pageGoods);
                        store_rv.setAdapter(adapter);
                    }
                    Log.e("sss", "1111111=" + data.getData().getData().size());
                }else {
                    Log.e("sss_else", "1111111=" + data.getData().getData().size());

                }
            }
            }else {
                store_rv.setVisibility(View.GONE);
                store_tv_purchasehistory.setVisibility(View.GONE);
            }






    }

    @Override
    public void onFailed(String error) {
        // Failures are only logged. The grid keeps whatever it showed before, and a failed
        // load-more gives its page back so the next one asks for it again.
        if (page > 1) {
            // Example: load-more moves page from 2 to 3 and fails; page returns to 2, so the next
            // load-more sends 3 again. A failed first page or refresh leaves page at 1.
            page--;
        }
        Log.e("sss", "1111111=" + error);
    }

    @Override
    public void onDataSuccessTwo(Object data) {

    }

    @Override
    public void onDataSuccessThree(Object data) {

    }
}
