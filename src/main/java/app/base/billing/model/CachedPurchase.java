/*
 * Plain holder for one purchase, with public mutable fields all set through the single
 * constructor.
 */
package app.base.billing.model;

public class CachedPurchase {
    public String token;
    public String orderId;
    public String sku;
    public boolean acknowledged;
    /**
     * BillingRepositoryImpl sets this to 1 for every purchase it builds from a member account.
     */
    public int purchaseState;
    /**
     * Epoch milliseconds; BillingRepositoryImpl fills it from the account's creation date rather
     * than an actual purchase time.
     */
    public long purchaseTime;
    public boolean verified;

    public CachedPurchase(String token,
                          String orderId,
                          String sku,
                          boolean acknowledged,
                          int purchaseState,
                          long purchaseTime,
                          boolean verified) {
        this.token = token;
        this.orderId = orderId;
        this.sku = sku;
        this.acknowledged = acknowledged;
        this.purchaseState = purchaseState;
        this.purchaseTime = purchaseTime;
        this.verified = verified;
    }

    /**
     * Lists every field in declaration order, string fields wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "CachedPurchase{" +
                "token='" + token + '\'' +
                ", orderId='" + orderId + '\'' +
                ", sku='" + sku + '\'' +
                ", acknowledged=" + acknowledged +
                ", purchaseState=" + purchaseState +
                ", purchaseTime=" + purchaseTime +
                ", verified=" + verified +
                '}';
    }
}
