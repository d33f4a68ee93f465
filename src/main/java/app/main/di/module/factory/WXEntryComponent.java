/*
 * Injector type for WXEntryActivity. Its empty Builder takes every method from
 * AndroidInjector.Builder.
 */
package app.main.di.module.factory;

import com.valnotor.app.wxapi.WXEntryActivity;

import dagger.android.AndroidInjector;

public interface WXEntryComponent extends AndroidInjector<WXEntryActivity>{
    abstract class Builder extends AndroidInjector.Builder<WXEntryActivity>{

    }
}
