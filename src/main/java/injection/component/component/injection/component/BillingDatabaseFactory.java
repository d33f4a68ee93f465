/*
 * Supplies BillingDatabase instances to Dagger: get() takes a Context from the stored provider,
 * passes it to DatabaseModule.buildBillingDatabase and rejects a null result.
 */
package injection.component.component.injection.component;

import android.content.Context;

import com.valnotor.billing.database.BillingDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingDatabaseFactory implements Factory<BillingDatabase> {
    public final Provider<Context> contextProvider;

    public BillingDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static BillingDatabaseFactory create(Provider<Context> contextProvider) {
        return new BillingDatabaseFactory(contextProvider);
    }

    /**
     * If the module returns null, this throws NullPointerException with the given message, so
     * callers of get() never receive null.
     */
    public static BillingDatabase provideBillingDatabase(Context context) {
        return Preconditions.checkNotNull(DatabaseModule.buildBillingDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static BillingDatabase provideInstance(Provider<Context> contextProvider) {
        return provideBillingDatabase(contextProvider.get());
    }

    /**
     * Builds a new database object on each call, because nothing in this class caches the result.
     */
    @Override // javax.inject.Provider
    public BillingDatabase get() {
        return provideInstance(contextProvider);
    }
}
