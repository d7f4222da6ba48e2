package com.DaldeRen.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.DaldeRen.config.CommonUtilities;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the web service for the multipart uploads in ApiServices.
 */
public class ApiClient {

    private static OkHttpClient client;
    private static Retrofit retrofit;

    /**
     * Built on CommonUtilities.BASE_URL, and built again when that setting has changed. Replies
     * are parsed with Gson and reach the callbacks on the main thread, as Retrofit does on a
     * device (on another JVM it would call them on OkHttp's threads).
     */
    public static synchronized ApiServices getApiService(Activity mActivity) {
        if (client == null) {
            client = new OkHttpClient();
        }
        if (retrofit == null || !retrofit.baseUrl().toString().equals(CommonUtilities.BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(CommonUtilities.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit.create(ApiServices.class);
    }
}
