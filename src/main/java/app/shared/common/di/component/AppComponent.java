/*
 * Declares the root injector for the application, built through a builder that takes the
 * Application before build is called.
 */
package app.shared.common.di.component;

import android.app.Application;

import com.valnotor.framework.BoostedApplication;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<BoostedApplication>{

    interface Builder{
        Builder setApplication(Application application);
        AppComponent build();
    }
}
