/*
 * Injects WXPayEntryActivity's dependencies. The nested Builder receives that activity instance
 * before the injector is built.
 */
package injection.component.component.injection.component;

import com.valnotor.app.wxapi.WXPayEntryActivity;

import dagger.android.AndroidInjector;

public interface WXPayEntryActivitySubcomponent extends AndroidInjector<WXPayEntryActivity> {
    abstract class Builder extends AndroidInjector.Builder<WXPayEntryActivity> {
    }
}
