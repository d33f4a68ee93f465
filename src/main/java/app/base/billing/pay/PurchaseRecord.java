/*
 * Serializable record of a payment's type, order id and business kind; busType is one of the
 * constants below and defaults to BUS_TYPE_GOODS, 0.
 */
package app.base.billing.pay;

import java.io.Serializable;

public class PurchaseRecord implements Serializable {
    public static final int BUS_TYPE_GOODS = 0;
    public static final int BUS_TYPE_COFFEECOOL = 1;
    public static final int BUS_TYPE_ENTERPRISE_ADD_CREDIT = 2;
    public static final int BUS_TYPE_ENTERPRISE_REFUND = 3;
    public static final int BUS_TYPE_GIFT_CARD = 4;
    public static final int BUS_TYPE_ELECTRONIC = 5;

    public String payType;
    public String orderId;
    public int busType = BUS_TYPE_GOODS;
}
