/*
 * Provides a WorkManager to Dagger by passing the Application from applicationProvider to
 * AppModule.provideWorkManager, and turns a null result into a NullPointerException with the fixed
 * message. get() goes through resolveWorkManager each time without caching, so whether callers
 * share one WorkManager depends on what AppModule.provideWorkManager returns.
 */
package app.main.di.module.factory;

import android.app.Application;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkManagerFactory implements Factory<WorkManager> {
  public final Provider<Application> applicationProvider;

  public WorkManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static WorkManager provideWorkManager(Application application) {
    return Preconditions.checkNotNull(AppModule.provideWorkManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkManager resolveWorkManager(Provider<Application> applicationProvider) {
    return provideWorkManager(applicationProvider.get());
  }

  public static WorkManagerFactory create(Provider<Application> applicationProvider) {
    return new WorkManagerFactory(applicationProvider);
  }

  @Override
  public WorkManager get() {
    return resolveWorkManager(applicationProvider);
  }
}
