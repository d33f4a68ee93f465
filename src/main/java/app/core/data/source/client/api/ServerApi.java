package app.core.data.source.client.api;

import CyraNor.OoO0ou18bOoO0ou1efu18b.O000ou160O000ou357u160_2;
import CyraNor.OoO0ou18bOoO0ou1efu18b.O0o00u16cO0o00u339u16c_2;
import CyraNor.OoO0ou18bOoO0ou1efu18b.O0oOou173O0oOou9c8u173;
import CyraNor.OoO0ou18bOoO0ou1efu18b.oOOoou15foOOooucb5u15f_2;

import androidx.lifecycle.LiveData;

import com.valnotor.app.domain.http.bean.ApiResponse;
import com.valnotor.app.domain.http.bean.ProductBean;
import com.valnotor.app.domain.http.bean.UserBean;
import com.valnotor.app.domain.http.bean.WxOrder;

import java.util.List;
import java.util.Map;

public interface ServerApi {

    @O000ou160O000ou357u160_2
    @O0o00u16cO0o00u339u16c_2("Content-Type:application/x-www-form-urlencoded")
    @O0oOou173O0oOou9c8u173("capi/wxPalceAnOrder")
    LiveData<ApiResponse<WxOrder>> wxPlaceAnOrder(@oOOoou15foOOooucb5u15f_2 Map<String, String> reqData);


    @O000ou160O000ou357u160_2
    @O0o00u16cO0o00u339u16c_2("Content-Type:application/x-www-form-urlencoded")
    @O0oOou173O0oOou9c8u173("capi/getUserInfo")
    LiveData<ApiResponse<UserBean>> getUserInfo(@oOOoou15foOOooucb5u15f_2 Map<String, String> reqData);

    @O000ou160O000ou357u160_2
    @O0o00u16cO0o00u339u16c_2("Content-Type:application/x-www-form-urlencoded")
    @O0oOou173O0oOou9c8u173("capi/getUserInfo")
    CyraNor.oOOoou15foOOooucb5u15f_2<ApiResponse<UserBean>> getUserInfoCall(@oOOoou15foOOooucb5u15f_2 Map<String, String> reqData);

    @O000ou160O000ou357u160_2
    @O0o00u16cO0o00u339u16c_2("Content-Type:application/x-www-form-urlencoded")
    @O0oOou173O0oOou9c8u173("capi/autoQueryOrder")
    LiveData<ApiResponse> autoQueryOrder(@oOOoou15foOOooucb5u15f_2 Map<String, String> reqData);

    @O000ou160O000ou357u160_2
    @O0o00u16cO0o00u339u16c_2("Content-Type:application/x-www-form-urlencoded")
    @O0oOou173O0oOou9c8u173("capi/wxRegisterLogin")
    LiveData<ApiResponse<UserBean>> wxRegisterLogin(@oOOoou15foOOooucb5u15f_2 Map<String, String> reqData);

    @O0o00u16cO0o00u339u16c_2("Content-Type:application/x-www-form-urlencoded")
    @O0oOou173O0oOou9c8u173("capi/getProductList")
    LiveData<ApiResponse<List<ProductBean>>> getProductList();
}
