/*
 * Injector type for WXPayEntryActivity. Its empty Builder inherits everything from
 * AndroidInjector.Builder.
 */
package app.main.di.module.factory;

import com.valnotor.app.wxapi.WXPayEntryActivity;

import dagger.android.AndroidInjector;

public interface WXPayEntryComponent extends AndroidInjector<WXPayEntryActivity>{
    abstract class Builder extends AndroidInjector.Builder<WXPayEntryActivity> { }
}
