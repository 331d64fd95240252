package com.zallalio.restaurantealabama.api;

import com.zallalio.restaurantealabama.models.WResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoints. Both calls return the shared WResponse wrapper.
 */
public interface AlabamaAPI {
    @GET("versions/alabama")
    Call<WResponse> getLastVersion();

    @GET("alabama/confi")
    Call<WResponse> getConnectionData();
}
