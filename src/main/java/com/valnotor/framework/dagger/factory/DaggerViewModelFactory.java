/*
 * Builds view models for the lifecycle library from a map of Dagger providers keyed by view model
 * class. The exact class is looked up first, then any registered subclass. The provider is only
 * asked for an instance once a creator has been chosen.
 */
package com.valnotor.framework.dagger.factory;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

public class DaggerViewModelFactory implements ViewModelProvider.Factory {

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators;

    public DaggerViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators) {
        this.viewModelCreators = viewModelCreators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        Provider<ViewModel> creator = viewModelCreators.get(aClass);
        if(creator == null) {
            // fall back to the first registered class that can stand in for the requested one
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> viewModel : viewModelCreators.entrySet()) {
                // This matches when the requested class is a supertype of a registered key, so
                // asking for a base class yields a subclass's provider; if several match, the
                // map's iteration order decides.
                if(aClass.isAssignableFrom(viewModel.getKey())) {
                    creator = viewModel.getValue();
                    break;
                }
            }
        }
        if(creator == null) {
            throw new IllegalArgumentException("unknown model class " + aClass);
        }
        try {
            // Exceptions thrown by the provider are rethrown wrapped in a RuntimeException.
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
