/*
 * Sets each outgoing request's scheme, host and port from its "urlname" header, keeping path and
 * query, and removes that header before passing the request on; requests without it go through
 * unchanged.
 */
package com.sytarix.baselib.net;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MoreBaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request(); //原始请求
        //获取原始的originalRequest的url
        HttpUrl oldUrl = originalRequest.url();
        //获取request的创建者builder
        Request.Builder builder = originalRequest.newBuilder();
        //从request中获取自定义的的urlname
        List<String> urlnameList = originalRequest.headers("urlname");

        // headers() returns every value, so with duplicates the first one decides and all are
        // removed.
        if (urlnameList != null && urlnameList.size() > 0) {
            //如果有这个header，先将头部删除
            builder.removeHeader("urlname");
            //取出其对应的值，就是定义的host地址
            String urlname = urlnameList.get(0);
            HttpUrl baseURL = null;
            // Both names read the same "server.url" system property, so when it is set, api and
            // img requests go to one host; each falls back to its own default only when it is
            // unset.
            if ("api".equals(urlname)) {
              baseURL = HttpUrl.parse(System.getProperty("server.url", "https://api.example"));
            } else if ("img".equals(urlname)){
                baseURL = HttpUrl.parse(System.getProperty("server.url", "https://file.example"));
            }

            //然后进行host的拆解，从新生成url
            HttpUrl newUrl = oldUrl.newBuilder()
                    .scheme(baseURL.scheme())
                    .host(baseURL.host())
                    .port(baseURL.port())
                    .build();
            //从新生成Request对象
            Request newRequest = builder.url(newUrl).build();
            //最后继续把处理好的request对象交给下一个拦截器执行
            return chain.proceed(newRequest);
        } else {
            return chain.proceed(originalRequest);
        }
    }
}
