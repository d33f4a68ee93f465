/*
 * Declares a Dagger Android injector that fills the dependency fields of a
 * TrackingForegroundService.
 */
package injection.component.component.injection.component;

import com.valnotor.app.services.TrackingForegroundService;

import dagger.android.AndroidInjector;

public interface TrackingForegroundServiceSubcomponent extends AndroidInjector<TrackingForegroundService> {

    /**
     * Dagger Android's create(instance) seeds this builder with the service, then builds the
     * injector.
     */
    public abstract static class Builder extends AndroidInjector.Builder<TrackingForegroundService> {

    }
}
