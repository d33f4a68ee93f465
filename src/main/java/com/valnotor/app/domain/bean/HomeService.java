/*
 * Retrofit interface whose single GET call fetches the app version-update result wrapped in
 * BaseResult.
 */
package com.valnotor.app.domain.bean;

import retrofit2.Call;

import retrofit2.http.GET;

public interface HomeService {

    @GET("/api/app/v1/open/bootstrap/version-update")
    Call<BaseResult<AppVersionBean>> getAppVersionUpdate();

}
