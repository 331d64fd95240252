/*
 * Declares two GET endpoints on the app's local server, each decoded by Gson into a WResponse, and
 * builds the Retrofit client that serves them.
 */
package com.zallalio.restaurantealabama.api;

import android.os.Handler;
import android.os.Looper;

import com.zallalio.restaurantealabama.application.SPClass;
import com.zallalio.restaurantealabama.models.WResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public interface AlabamaAPI {
    @GET("versions/alabama")
    Call<WResponse> getLastVersion();

    @GET("alabama/confi")
    Call<WResponse> getConnectionData();

    //Cliente del servicio web en la dirección del servidor guardada; las respuestas llegan al hilo principal
    static AlabamaAPI create() {
        // The address is read again on every create(), so a changed stored address applies to the
        // next client; the trailing slash lets the relative endpoint paths resolve beneath it.
        return new Retrofit.Builder()
                .baseUrl("http://" + SPClass.strGetSP("cIPLocal") + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build()
                .create(AlabamaAPI.class);
    }
}
