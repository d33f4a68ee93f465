package com.valnotor.app.domain.bean;

import net.ApiCall;

import http.Endpoint;

public interface HomeService {

    /**
     * Takes no parameters; the result arrives wrapped in BaseResult.
     */
    @Endpoint("/api/app/v1/open/bootstrap/version-update")
    ApiCall<BaseResult<AppVersionBean>> getAppVersionUpdate();

}
