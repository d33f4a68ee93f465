/*
 * Supplies a WorkManager from an Application: get reads the Application from the stored provider
 * and passes it to AppModule.provideWorkManager. It throws a NullPointerException if the module
 * returns null.
 */
package injection.component.component.injection.component;

import android.app.Application;

import androidx.work.WorkManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkManagerFactory implements Factory<WorkManager> {
  /**
   * Unlike the Context-based factories, this one needs the Application itself; it is read on each
   * get call and no WorkManager is kept here.
   */
  public final Provider<Application> applicationProvider;

  public WorkManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WorkManager get() {
    return proxyProvideWorkManager(applicationProvider);
  }

  public static WorkManager provideWorkManager(Application application) {
    return Preconditions.checkNotNull(AppModule.provideWorkManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkManager proxyProvideWorkManager(Provider<Application> applicationProvider) {
    return provideWorkManager(applicationProvider.get());
  }

  public static WorkManagerFactory create(Provider<Application> applicationProvider) {
    return new WorkManagerFactory(applicationProvider);
  }
}
