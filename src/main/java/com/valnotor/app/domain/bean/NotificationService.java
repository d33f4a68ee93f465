package com.valnotor.app.domain.bean;

import net.ApiCall;

import http.Endpoint;
import http.PathParam;
import http.RequestParam;

public interface NotificationService {

    /**
     * Paging is driven by pageNum and pageSize; total in the page bean gives the full count.
     */
    @Endpoint("/api/app/v1/notifications/list")
    ApiCall<BaseResult<NotificationPageBean>> getMessages(@RequestParam("pageNum") int pageNum,
            @RequestParam("pageSize") int pageSize);

    @Endpoint("/api/app/v1/notifications/unread-count")
    ApiCall<BaseResult<Long>> getUnreadCount();

    /**
     * The id is placed in the path, so each call marks exactly one message.
     */
    @Endpoint("/api/app/v1/notifications/{notificationId}/read")
    ApiCall<BaseResult<Void>> markRead(@PathParam("notificationId") long notificationId);

    /**
     * Marks every message read in one call, with no id needed.
     */
    @Endpoint("/api/app/v1/notifications/read-all")
    ApiCall<BaseResult<Void>> markAllRead();
}
