/*
 * One page of notification rows, starting as an empty list, plus the overall total count.
 */
package com.valnotor.app.domain.bean;

import java.util.ArrayList;
import java.util.List;

public class NotificationPageBean {

    public List<NotificationMessageBean> rows = new ArrayList<>();
    public long total;
}
