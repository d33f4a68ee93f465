/*
 * Finds the factory provider for a worker when only the worker's class name is known as a string.
 */
package core.app.di.module.worker;

import androidx.work.ListenableWorker;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

public class WorkerProviderFinder {
    /**
     * Scans every entry and compares the key's fully qualified Class.getName() with the given
     * name. It returns null when nothing matches, and a null name always ends that way.
     */
    public static Provider<ChildWorkerFactory> findWorkerProvider(Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerMap, String workerClassName) {
        for (Map.Entry<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> entry : workerMap.entrySet()) {
            if (Objects.equals(workerClassName, entry.getKey().getName())) {
                return entry.getValue();
            }
        }
        return null;
    }
}
