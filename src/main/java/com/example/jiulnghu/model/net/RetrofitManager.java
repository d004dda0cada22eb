/*
 * Lazily builds one shared Retrofit instance and creates service implementations from it. The
 * instance uses an OkHttp client that logs full request and response bodies, Gson for JSON
 * conversion and RxJava 2 call adapters.
 */
package com.example.jiulnghu.model.net;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {
    private static RetrofitManager mInstance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new MyLogger());
        // BODY level logs headers and bodies of each call made through this client, handing the
        // text to MyLogger.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASEURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so two threads making the first call cannot build two instances; later calls
     * return the same object.
     */
    public static synchronized RetrofitManager getmInstance() {
        if (mInstance == null) {
            mInstance = new RetrofitManager();
        }
        return mInstance;
    }

    public <T> T createService1(Class<T> service) {
        return retrofit.create(service);
    }
}
