/*
 * Lazily created singleton holding the current PurchaseRecord and one callback. Delivering a
 * result through notifyListener also releases the instance, so the next getInstance call builds a
 * new manager with no record, listener or count.
 */
package app.base.billing.pay;

public class BillingManager {

    public static BillingManager instance;
    public PurchaseRecord current;
    public int count;

    public Callback listener;

    public static void release() {
        if (instance != null) {
            instance.current = null;
        }
        instance = null;
    }

    public synchronized static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void notifyListener(PurchaseRecord record) {
        if (listener != null) {
            listener.onResult(record);
        }
        // Runs even without a listener.
        BillingManager.release();
    }

    public void notifyCurrent() {
        notifyListener(current);
    }

    public interface Callback {
        void onResult(PurchaseRecord record);
    }
}
