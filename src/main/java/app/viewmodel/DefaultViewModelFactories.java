/*
 * Groups the types an activity needs for its view-model factory: an entry point that yields the
 * Application, and FactoryArguments, which pairs the KeyMap of component-built classes with the
 * builder that creates them.
 */
package app.viewmodel;

import android.app.Application;

import app.di.ViewModelComponentBuilderImpl;
import app.keys.KeyMap;

/** What an activity needs to build its view-model factory. */
public final class DefaultViewModelFactories {
    private DefaultViewModelFactories() {
    }

    /** Entry point of an activity component for its view-model factory. */
    public interface ActivityEntryPoint {
        Application getApplication();
    }

    public static final class FactoryArguments {
        public final KeyMap keys;
        public final ViewModelComponentBuilderImpl componentBuilder;

        public FactoryArguments(KeyMap keys, ViewModelComponentBuilderImpl componentBuilder) {
            this.keys = keys;
            this.componentBuilder = componentBuilder;
        }
    }
}
