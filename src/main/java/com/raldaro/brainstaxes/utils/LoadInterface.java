/*
 * Declares the Retrofit calls the app makes to the server. Each method returns a Call that runs
 * nothing until the caller executes or enqueues it. The caller then parses the raw ResponseBody
 * itself, since no converter types the answer.
 */
package com.raldaro.brainstaxes.utils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server's calls. Each one posts its values as multipart form parts and answers JSON with a
 * "status" ("1" when something matched) and either the rows or a "msg".
 */
public interface LoadInterface {
    @Multipart
    @POST("getProfile")
    Call<ResponseBody> getProfile(@Part("user_id") RequestBody user_id);

    @Multipart
    @POST("getdetail")
    Call<ResponseBody> getdetail(@Part("number") RequestBody number);

    @Multipart
    @POST("getAgentdetail")
    Call<ResponseBody> getAgentdetail(@Part("user_id") RequestBody user_id);

    @Multipart
    @POST("firstlogin")
    Call<ResponseBody> firstlogin(@Part("number") RequestBody number);

    @Multipart
    @POST("getnotification")
    Call<ResponseBody> getnotification(@Part("user_id") RequestBody user_id);

    @Multipart
    @POST("servicetype")
    Call<ResponseBody> servicetype(@Part("service_id") RequestBody service_id);

    @Multipart
    @POST("itrservice")
    Call<ResponseBody> itrservice(@Part("service_id") RequestBody service_id);

    @Multipart
    @POST("getPreviousData")
    Call<ResponseBody> getPreviousData(@Part("user_id") RequestBody user_id);

    /**
     * The image part has no name in its annotation, as Retrofit requires for a MultipartBody.Part;
     * its field name and file name come from the Part the caller builds.
     */
    @Multipart
    @POST("uploaduserdocuments")
    Call<ResponseBody> uploaduserdocuments(@Part("user_id") RequestBody user_id, @Part("type_id") RequestBody type_id,
                                           @Part("type_attribute") RequestBody type_attribute, @Part MultipartBody.Part image);

    @Multipart
    @POST("getuserdocuments")
    Call<ResponseBody> getuserdocuments(@Part("user_id") RequestBody user_id, @Part("type_id") RequestBody type_id);

    @Multipart
    @POST("getcomputation")
    Call<ResponseBody> getcomputation(@Part("computation_id") RequestBody computation_id);

    @Multipart
    @POST("getpending")
    Call<ResponseBody> getpending(@Part("user_id") RequestBody user_id);
}
