/*
 * Retrofit interface for notifications: a paged list requested by pageNum and pageSize query
 * parameters, an unread count, and two posts that mark one message or all messages read.
 */
package com.valnotor.app.domain.bean;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationService {

    @GET("/api/app/v1/notifications/list")
    Call<BaseResult<NotificationPageBean>> getMessages(@Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @GET("/api/app/v1/notifications/unread-count")
    Call<BaseResult<Long>> getUnreadCount();

    /**
     * The notificationId argument fills the path segment of the same name.
     */
    @POST("/api/app/v1/notifications/{notificationId}/read")
    Call<BaseResult<Void>> markRead(@Path("notificationId") long notificationId);

    @POST("/api/app/v1/notifications/read-all")
    Call<BaseResult<Void>> markAllRead();
}
