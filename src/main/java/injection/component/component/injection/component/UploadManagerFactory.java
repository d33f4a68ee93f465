/*
 * Supplies an UploadManager from AppModule.provideUploadManager, which takes no inputs, failing
 * with a NullPointerException when the module returns null.
 */
package injection.component.component.injection.component;

import com.qiniu.android.storage.UploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadManagerFactory implements Factory<UploadManager> {
  /**
   * Stateless, so one shared instance serves every caller; create returns it.
   */
  public static final UploadManagerFactory INSTANCE = new UploadManagerFactory();

  @Override
  public UploadManager get() {
    return proxyProvideUploadManager();
  }

  /**
   * Each call reaches the module again; no result is kept in this class.
   */
  public static UploadManager provideUploadManager() {
    return Preconditions.checkNotNull(AppModule.provideUploadManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadManager proxyProvideUploadManager() {
    return provideUploadManager();
  }

  public static UploadManagerFactory create() {
    return INSTANCE;
  }
}
