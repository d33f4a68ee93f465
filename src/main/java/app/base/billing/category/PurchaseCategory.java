/*
 * Billing log categories, each giving a tag built by appending its constant name to a builder
 * started with "BILLING_".
 */
package app.base.billing.category;

import core.framework.core.logging.TimelineDao;
import com.app.core.common.datetime.UiHelpers;

public enum PurchaseCategory implements TimelineDao {
    GENERAL, SECURITY, IMPORTANT, DIAGNOSIS;

    @Override
    public String getTag() {
        return UiHelpers.newBuilder("BILLING_")
                .append(name())
                .toString();
    }
}
