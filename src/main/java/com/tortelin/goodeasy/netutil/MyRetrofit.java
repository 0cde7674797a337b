/*
 * Builds one Retrofit client per instance, using Gson for bodies and an RxJava call adapter, and
 * exposes the generated TestApi proxy.
 */
package com.tortelin.goodeasy.netutil;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

/**
 * 网络请求入口。ROOT 必须是主机根地址并以 "/" 结尾：TestApi 里 "/api/…" 和 "api/…" 两种写法都指向 /api/…。
 * 地址取系统属性 goodeasy.api，默认指向本机的接口服务（stubs/server）。
 */
public class MyRetrofit {
    public static final String ROOT_SETTING = "goodeasy.api";
    public static final String DEFAULT_ROOT = "http://127.0.0.1:8088/";

    private final TestApi api;

    public MyRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(ROOT_SETTING, DEFAULT_ROOT))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        api = retrofit.create(TestApi.class);
    }

    public TestApi getApi() {
        return api;
    }
}
