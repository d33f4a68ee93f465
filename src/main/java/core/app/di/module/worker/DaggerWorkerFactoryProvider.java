/*
 * Supplies a DaggerWorkerFactory built over a map that ties each worker class to a provider of its
 * ChildWorkerFactory. The map provider is stored as given and is read only when get or newInstance
 * runs, so each call builds a new factory from whatever map the provider returns at that moment.
 */
package core.app.di.module.worker;

import androidx.work.ListenableWorker;

import com.valnotor.framework.dagger.worker.DaggerWorkerFactory;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerWorkerFactoryProvider implements Factory<DaggerWorkerFactory> {
  public final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> worker;

  public DaggerWorkerFactoryProvider(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> worker) {
    this.worker = worker;
  }

  @Override
  public DaggerWorkerFactory get() {
    return newInstance(worker);
  }

  public static DaggerWorkerFactoryProvider create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> worker) {
    return new DaggerWorkerFactoryProvider(worker);
  }

  public static DaggerWorkerFactory newInstance(
      Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> worker) {
    // The map is taken from its provider here, at call time, not when this object was constructed.
    return new DaggerWorkerFactory(worker.get());
  }
}
