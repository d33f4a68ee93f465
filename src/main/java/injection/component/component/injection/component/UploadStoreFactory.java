/*
 * Builds a Repository for a dependency graph. The factory holds eleven providers, and on each get
 * call it pulls one value from every provider in declaration order. It passes those values to
 * AppModule.provideRepository and returns the result only if it is non-null. Building the factory
 * resolves nothing; values are fetched only when get or provideRepositoryFrom runs. The static
 * methods let callers skip the instance: provideRepository takes ready values, and
 * provideRepositoryFrom takes providers.
 */
package injection.component.component.injection.component;

import android.content.Context;

import com.valnotor.app.domain.datasource.database.BoostedDatabase;
import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.util.Auth;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.main.domain.data.repository.Repository;
import app.tracker.data.source.local.dao.TaskDao;
import app.tracker.data.source.local.dao.RecordDao2;
import app.tracker.data.source.local.dao.ProjectDao;
import app.tracker.data.source.local.dao.TimerDao;
import app.tracker.data.source.local.dao.TimerSchemeDao;
import app.main.common.host.HostCallbacks;

public final class UploadStoreFactory implements Factory<Repository> {
  /**
   * Each field holds a provider rather than a value, so every get call asks it again, and whether
   * that yields a fresh or shared object depends on the provider's own binding. Several names do
   * not match their types, such as cacheDirProvider holding a TaskDao provider, so only position
   * ties each one to its parameter.
   */
  public final Provider<Context> context;
  public final Provider<BoostedDatabase> database;
  public final Provider<TaskDao> cacheDirProvider;
  public final Provider<RecordDao2> fileProvider;
  public final Provider<ProjectDao> projectDaoProvider;
  public final Provider<TimerSchemeDao> tokenDaoProvider;
  public final Provider<TimerDao> configProvider;
  public final Provider<Gson> gsonProvider;
  public final Provider<Auth> authProvider;
  public final Provider<UploadManager> uploadManagerProvider;
  public final Provider<HostCallbacks> hostCallbacksProvider;

  /**
   * Stores the providers as given, with no null check and no get call, so a null provider only
   * fails later when get dereferences it.
   */
  public UploadStoreFactory(Provider<Context> context,
      Provider<BoostedDatabase> database, Provider<TaskDao> cacheDirProvider,
      Provider<RecordDao2> fileProvider, Provider<ProjectDao> projectDaoProvider,
      Provider<TimerSchemeDao> tokenDaoProvider, Provider<TimerDao> configProvider,
      Provider<Gson> gsonProvider, Provider<Auth> authProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<HostCallbacks> hostCallbacksProvider) {
    this.context = context;
    this.database = database;
    this.cacheDirProvider = cacheDirProvider;
    this.fileProvider = fileProvider;
    this.projectDaoProvider = projectDaoProvider;
    this.tokenDaoProvider = tokenDaoProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.authProvider = authProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.hostCallbacksProvider = hostCallbacksProvider;
  }

  /**
   * Forwards the values to the module in the same order, and Preconditions.checkNotNull throws a
   * NullPointerException with the given message if the module returns null, so callers never
   * receive null.
   */
  public static Repository provideRepository(Context context, BoostedDatabase database,
      TaskDao cacheDirProvider, RecordDao2 fileProvider, ProjectDao projectDaoProvider,
      TimerSchemeDao tokenDaoProvider, TimerDao configProvider, Gson gsonProvider,
      Auth authProvider, UploadManager uploadManagerProvider,
      HostCallbacks hostCallbacksProvider) {
    return Preconditions.checkNotNull(AppModule.provideRepository(context, database, cacheDirProvider, fileProvider, projectDaoProvider, tokenDaoProvider, configProvider, gsonProvider, authProvider, uploadManagerProvider, hostCallbacksProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls get on each provider left to right, context first and hostCallbacksProvider last; if one
   * throws, the later providers are not asked and no repository is built.
   */
  public static Repository provideRepositoryFrom(Provider<Context> context,
      Provider<BoostedDatabase> database, Provider<TaskDao> cacheDirProvider,
      Provider<RecordDao2> fileProvider, Provider<ProjectDao> projectDaoProvider,
      Provider<TimerSchemeDao> tokenDaoProvider, Provider<TimerDao> configProvider,
      Provider<Gson> gsonProvider, Provider<Auth> authProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<HostCallbacks> hostCallbacksProvider) {
    return provideRepository(context.get(), database.get(), cacheDirProvider.get(), fileProvider.get(), projectDaoProvider.get(), tokenDaoProvider.get(), configProvider.get(), gsonProvider.get(), authProvider.get(), uploadManagerProvider.get(), hostCallbacksProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same arguments, offered as a static
   * entry point.
   */
  public static UploadStoreFactory create(Provider<Context> context,
      Provider<BoostedDatabase> database, Provider<TaskDao> cacheDirProvider,
      Provider<RecordDao2> fileProvider, Provider<ProjectDao> projectDaoProvider,
      Provider<TimerSchemeDao> tokenDaoProvider, Provider<TimerDao> configProvider,
      Provider<Gson> gsonProvider, Provider<Auth> authProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<HostCallbacks> hostCallbacksProvider) {
    return new UploadStoreFactory(context, database, cacheDirProvider, fileProvider, projectDaoProvider, tokenDaoProvider, configProvider, gsonProvider, authProvider, uploadManagerProvider, hostCallbacksProvider);
  }

  /**
   * Nothing is cached here, so two get calls make two calls to the module method and may return
   * two different repositories.
   */
  @Override
  public Repository get() {
    return provideRepositoryFrom(context, database, cacheDirProvider, fileProvider, projectDaoProvider, tokenDaoProvider, configProvider, gsonProvider, authProvider, uploadManagerProvider, hostCallbacksProvider);
  }
}
