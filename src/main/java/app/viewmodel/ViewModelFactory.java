/*
 * Decides, class by class, who builds a view model. If KeyMap holds the class name as true, the
 * component builder creates it; otherwise the request passes to the default factory. Both create
 * overloads apply the same test. Only the default path receives the CreationExtras, so
 * component-built view models never see them.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.ViewModelComponentBuilderImpl;
import app.keys.KeyMap;

/**
 * View-model factory of the activity bases: the keyed view models are built by the component,
 * every other one by the activity's default factory.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final KeyMap keys;
    private final ViewModelProvider.Factory defaultFactory;
    private final ViewModelComponentBuilderImpl componentBuilder;

    public ViewModelFactory(KeyMap keys, ViewModelProvider.Factory defaultFactory,
                            ViewModelComponentBuilderImpl componentBuilder) {
        this.keys = keys;
        this.defaultFactory = defaultFactory;
        this.componentBuilder = componentBuilder;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The check is by binary class name, so a class mapped to false or absent from the map
        // falls through to the default factory.
        if (keys.contains(modelClass)) {
            return componentBuilder.build(modelClass);
        }
        return defaultFactory.create(modelClass);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        if (keys.contains(modelClass)) {
            return componentBuilder.build(modelClass);
        }
        // The extras are forwarded unchanged, so the default factory builds with the same creation
        // data it would get without this wrapper.
        return defaultFactory.create(modelClass, extras);
    }
}
