/*
 * Supplies DaggerViewModelFactory instances as a Dagger factory, wrapping a provider of the
 * ViewModel class-to-provider map.
 */
package app.shared.common.di.factory;

import dagger.internal.Factory;

import androidx.lifecycle.ViewModel;

import com.valnotor.framework.dagger.factory.DaggerViewModelFactory;

import javax.inject.Provider;

import java.util.Map;

public final class ViewModelFactoryProvider implements Factory<DaggerViewModelFactory> {


    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;


    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
            this.mapProvider = mapProvider;
        }

    @Override
    public DaggerViewModelFactory get() {
        // Each call builds a new factory. The map is fetched from the provider at that moment, not
        // once at construction.
        return newInstance(mapProvider);
    }

    public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider){
            return new ViewModelFactoryProvider(mapProvider);
    }

    /**
     * The map provider is resolved by get once per invocation, so newInstance must receive a
     * non-null provider.
     */
    public static DaggerViewModelFactory newInstance( Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider){
            return new DaggerViewModelFactory(mapProvider.get());
    }

}
