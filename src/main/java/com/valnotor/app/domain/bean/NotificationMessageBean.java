/*
 * Serializable holder for one notification message: its id, text, type, route and payload strings,
 * string timestamps, and read and received flags.
 */
package com.valnotor.app.domain.bean;

import java.io.Serializable;

public class NotificationMessageBean implements Serializable {

    public long notificationId;
    public String title;
    public String content;
    public String messageType;
    public String routeUrl;
    public String payloadJson;
    public String createTime;
    public String sentTime;
    public boolean read;
    public boolean received;
}
