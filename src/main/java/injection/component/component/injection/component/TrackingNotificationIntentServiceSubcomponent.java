/*
 * Declares a Dagger Android injector that fills the dependency fields of a
 * TrackingNotificationIntentService instance.
 */
package injection.component.component.injection.component;

import com.valnotor.app.services.TrackingNotificationIntentService;

import dagger.android.AndroidInjector;

public interface TrackingNotificationIntentServiceSubcomponent extends AndroidInjector<TrackingNotificationIntentService> {

    /**
     * Dagger Android's create(instance) takes the service through seedInstance before build
     * returns the injector.
     */
    public abstract static class Builder extends AndroidInjector.Builder<TrackingNotificationIntentService> {

    }
}
