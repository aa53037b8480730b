/*
 * Builds one Retrofit service on first use and shares it through movieService. getInstance creates
 * the client under a lock and returns the same object on every later call. Each reply body is
 * parsed by Gson, then checked by ResultConverterFactory, and only then reaches the RxJava
 * Observable that the Api methods return. An exception thrown by that check therefore arrives as
 * the subscriber's onError, not as a value.
 */
package com.welmenix.goodflowerred.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welmenix.goodflowerred.App;
import com.welmenix.goodflowerred.entity.BaseResponse;
import com.welmenix.goodflowerred.util.UserSP;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. Every request carries the stored login token in the
 * "token" header; a reply with returnCode "123" fails with a ResultException.
 * The base URL is Url.BASEURL unless the system property goodflowerred.baseurl is set.
 */
public class NetClient {
    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance that another
     * thread created.
     */
    private static volatile NetClient instance;

    public Api movieService;

    private NetClient() {
        // Connecting and reading each give up after 15 seconds, and the call then fails with an
        // IOException.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The token is read on every request, not once, so a login or logout takes
                        // effect on the next call without rebuilding the client.
                        String token = UserSP.getToken(App.getAppContext());
                        // With no stored token the request goes out unchanged; header() replaces
                        // any token header that the Api method has already set.
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(new ResultConverterFactory(GsonConverterFactory.create(new Gson())))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        movieService = retrofit.create(Api.class);
    }

    /** Url.BASEURL, or the system property goodflowerred.baseurl where it is set. */
    public static String baseUrl() {
        String baseUrl = System.getProperty("goodflowerred.baseurl");
        return TextUtils.isEmpty(baseUrl) ? Url.BASEURL : baseUrl;
    }

    public static NetClient getInstance() {
        if (instance == null) {
            // Checked again inside the lock, because two threads may both have seen null before
            // either of them got in.
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new NetClient();
                }
            }
        }
        return instance;
    }

    /**
     * Gson conversion, plus the identity check: a BaseResponse whose returnCode is "123" is
     * turned into a ResultException, so the subscriber's onError starts the login again.
     */
    private static class ResultConverterFactory extends Converter.Factory {
        private final Converter.Factory gson;

        ResultConverterFactory(Converter.Factory gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Gson is asked first for a converter of the declared return type; the wrapper only
            // adds the check on the object that converter yields.
            final Converter<ResponseBody, ?> delegate = gson.responseBodyConverter(type, annotations, retrofit);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    Object result = delegate.convert(value);
                    // Types not derived from BaseResponse pass through unchecked.
                    if (result instanceof BaseResponse) {
                        BaseResponse response = (BaseResponse) result;
                        if ("123".equals(response.getReturnCode())) {
                            throw new ResultException(response.getReturnCode(), response.getMsg());
                        }
                    }
                    return result;
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Request bodies are written by Gson alone; the returnCode check applies only to
            // replies.
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
