/*
 * Injects WXEntryActivity's dependencies. The nested Builder receives that activity instance
 * before the injector is built.
 */
package injection.component.component.injection.component;

import com.valnotor.app.wxapi.WXEntryActivity;

import dagger.android.AndroidInjector;

public interface WXEntryActivitySubcomponent extends AndroidInjector<WXEntryActivity> {
    abstract class Builder extends AndroidInjector.Builder<WXEntryActivity> {
    }
}
