/*
 * Declares the Retrofit endpoints the client calls on its server: WeChat order placement,
 * user-info lookup, automatic order querying, WeChat register/login and the product list. Each is
 * a POST under "capi/" and all but one send their arguments as form fields taken from a
 * caller-built map. Most results come back as LiveData, so the Retrofit instance needs a call
 * adapter able to produce LiveData.
 */
package app.core.data.source.client.api;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import androidx.lifecycle.LiveData;

import com.valnotor.app.domain.http.bean.ApiResponse;
import com.valnotor.app.domain.http.bean.ProductBean;
import com.valnotor.app.domain.http.bean.UserBean;
import com.valnotor.app.domain.http.bean.WxOrder;

import java.util.List;
import java.util.Map;

public interface ServerApi {

    /**
     * Each map entry becomes one form field of the request body.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("capi/wxPalceAnOrder")
    LiveData<ApiResponse<WxOrder>> wxPlaceAnOrder(@FieldMap Map<String, String> reqData);


    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("capi/getUserInfo")
    LiveData<ApiResponse<UserBean>> getUserInfo(@FieldMap Map<String, String> reqData);

    /**
     * Posts to the same path as getUserInfo but returns a Call, so the caller decides whether to
     * execute it synchronously or enqueue it; Object values are turned into field text by
     * Retrofit's string conversion.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("capi/getUserInfo")
    Call<ApiResponse<UserBean>> getUserInfoCall(@FieldMap Map<String, Object> reqData);

    /**
     * The response body type is left unparameterised, so callers receive ApiResponse without a
     * typed payload.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("capi/autoQueryOrder")
    LiveData<ApiResponse> autoQueryOrder(@FieldMap Map<String, String> reqData);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("capi/wxRegisterLogin")
    LiveData<ApiResponse<UserBean>> wxRegisterLogin(@FieldMap Map<String, String> reqData);

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("capi/getProductList")
    LiveData<ApiResponse<List<ProductBean>>> getProductList();
}
