package com.viterbi.common.api;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for the in-house base library's API wrapper: plain GET requests with OkHttp.
 * URLs on host resource.example go to the host:port in the system property resource.host.
 */
public class ApiWrapper {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * GETs url and gives its JSON body as a plain object (Map, List, String, Double ...).
     */
    public Observable<Object> commonRequest_get_object(String url) {
        return Observable.fromCallable(() -> {
            HttpUrl httpUrl = HttpUrl.get(url);
            if ("resource.example".equals(httpUrl.host())) {
                String[] hostPort = System.getProperty("resource.host", "127.0.0.1:8089").split(":");
                httpUrl = httpUrl.newBuilder().host(hostPort[0]).port(Integer.parseInt(hostPort[1])).build();
            }
            try (Response response = CLIENT.newCall(new Request.Builder().url(httpUrl).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + httpUrl);
                }
                return new Gson().fromJson(response.body().charStream(), Object.class);
            }
        });
    }
}
