/*
 * Creates view models by reflection, calling each class's public one-argument Application
 * constructor with the application taken from the retained component.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.manager.RetainedComponentManager;

import java.lang.reflect.Constructor;

/**
 * Builds the view models the component owns (the keyed ones) from the app-wide component: each
 * takes the Application, as MainViewModel does.
 */
public final class ViewModelComponentBuilderImpl {
    public final Object singletonComponent;
    public final Object retainedComponent;
    public final int id;
    private final Application application;

    public ViewModelComponentBuilderImpl(Object singletonComponent, Object retainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.id = id;
        // The constructor requires retainedComponent to be a RetainedViewModel whose
        // applicationContext is an Application; anything else throws ClassCastException here,
        // before any build call.
        this.application = (Application) ((RetainedComponentManager.RetainedViewModel) retainedComponent)
                .applicationContext;
    }

    public <T extends ViewModel> T build(Class<T> modelClass) {
        try {
            // getConstructor finds only a public constructor taking exactly Application; a view
            // model with any other constructor ends in the IllegalStateException below, with the
            // reflective failure as its cause.
            Constructor<T> constructor = modelClass.getConstructor(Application.class);
            return constructor.newInstance(application);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + modelClass.getName(), e);
        }
    }
}
