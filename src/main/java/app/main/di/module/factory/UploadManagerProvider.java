/*
 * Dagger factory for an UploadManager that needs no inputs. get() delegates through
 * provideUploadManagerFromProvider to SystemServices.getUploadManager, with a null check on the
 * result.
 */
package app.main.di.module.factory;

import com.qiniu.android.storage.UploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadManagerProvider implements Factory<UploadManager> {
  /**
   * The class has no fields besides this one, so one shared instance serves every caller of
   * getInstance.
   */
  public static final UploadManagerProvider INSTANCE = new UploadManagerProvider();

  @Override
  public UploadManager get() {
    return provideUploadManagerFromProvider();
  }

  public static UploadManager provideUploadManager() {
    return Preconditions.checkNotNull(SystemServices.getUploadManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadManager provideUploadManagerFromProvider() {
    return provideUploadManager();
  }

  public static UploadManagerProvider getInstance() {
    return INSTANCE;
  }
}
