/*
 * Declares Retrofit POST calls to webservice.php, picking each operation by its request query
 * value; callers build the raw request body and execute or enqueue the returned call.
 */
package com.DaldeRen.api;

import com.DaldeRen.model.CommonResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiServices {
    @POST("/webservice.php?request=eu_validate_licence")
    Call<CommonResponse> euValidateLicence(@Body RequestBody eu_validate_licence);

    @POST("/webservice.php?request=upload_eu_photos")
    Call<CommonResponse> uploadEuPhotos(@Body RequestBody uploadEuPhotosRequest);
}
