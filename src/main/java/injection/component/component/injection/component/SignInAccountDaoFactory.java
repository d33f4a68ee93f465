/*
 * Provides a SignInAccountDao to Dagger: each get() asks the BillingDatabase provider for a
 * database, passes it to DatabaseModule.provideBillingDao and rejects a null result. The static
 * methods let callers obtain the DAO without building a factory, and create wraps a provider in a
 * new instance.
 */
package injection.component.component.injection.component;

import com.valnotor.billing.database.BillingDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInAccountDaoFactory implements Factory<app.billing.data.dao.SignInAccountDao> {
  public final javax.inject.Provider<BillingDatabase> provider;

  public SignInAccountDaoFactory(javax.inject.Provider<BillingDatabase> provider) {
    this.provider = provider;
  }

  @Override
  public app.billing.data.dao.SignInAccountDao get() {
    return provideInstance(provider);
  }

  public static app.billing.data.dao.SignInAccountDao provideSignInAccountDao(
      BillingDatabase database) {
    // Throws NullPointerException with this message when the module method returns null, so
    // callers never receive a null DAO.
    return Preconditions.checkNotNull(DatabaseModule.provideBillingDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static app.billing.data.dao.SignInAccountDao provideInstance(
      javax.inject.Provider<BillingDatabase> provider) {
    return provideSignInAccountDao(provider.get());
  }

  public static SignInAccountDaoFactory create(
      javax.inject.Provider<BillingDatabase> provider) {
    return new SignInAccountDaoFactory(provider);
  }
}
