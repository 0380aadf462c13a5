/*
 * Gives the main activity its dependency component and a view model factory. The component manager
 * is created lazily, at most once per instance, and generatedComponent() passes through to it. The
 * constructor registers MainActivityInjector, which calls generatedComponent() when the context
 * becomes available, so the manager usually exists before onCreate runs. onCreate takes an
 * ExtrasHolder from a retained view model and fills in its creation extras once; onDestroy sets
 * them back to null.
 */
package app.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.component.GeneratedComponent;
import app.di.ActivityComponentImpl;
import app.di.ViewModelComponentBuilderImpl;
import app.entrypoint.EntryPoints;
import app.keys.KeyMap;
import com.google.common.collect.ImmutableMap;
import app.manager.ActivityComponentManager;
import app.manager.ExtrasHolder;
import app.manager.RetainedComponentManager;
import app.manager.RetainedViewModelFactory;
import app.viewmodel.DefaultViewModelFactories;
import app.viewmodel.ViewModelFactory;

import com.example.statussaver.view.BaseActivity;

import java.util.Objects;

public abstract class MainActivityBase extends BaseActivity implements GeneratedComponent {
    /**
     * Lock object that only guards the one-time creation of componentManager in
     * getComponentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so that a manager published by one thread inside the lock is seen fully built by
     * threads that read it without the lock.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Set by MainActivityInjector on its first callback, so that the injector's work runs only
     * once per activity instance.
     */
    public boolean injected = false;

    /**
     * Stays null unless onCreate found an application that implements GeneratedComponent.
     */
    public ExtrasHolder extras;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking. The outer check avoids taking the lock once the manager exists. The
     * inner check stops a second thread that was waiting on the lock from replacing the manager
     * the first thread already built.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The cast requires the entry point to be an ActivityComponentImpl; any other
        // implementation throws ClassCastException here.
        ActivityComponentImpl entryPoint = (ActivityComponentImpl)
                EntryPoints.get(DefaultViewModelFactories.ActivityEntryPoint.class, this);

        // The key map holds only "statuses.MainViewModel" mapped to TRUE. The builder is given the
        // singleton and retained components from the entry point.
        DefaultViewModelFactories.FactoryArguments arguments =
                new DefaultViewModelFactories.FactoryArguments(
                        KeyMap.of(ImmutableMap.of("statuses.MainViewModel", Boolean.TRUE)),
                        new ViewModelComponentBuilderImpl(entryPoint.singletonComponent, entryPoint.retainedComponent, 0));

        // Fails with NullPointerException before the factory is built if the superclass returned
        // no default factory.
        Objects.requireNonNull(defaultFactory);
        return new ViewModelFactory(arguments.keys, defaultFactory, arguments.componentBuilder);
    }

    public MainActivityBase() {
        addOnContextAvailableListener(new MainActivityInjector(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained setup depends on the application type; when it is skipped, extras stays
        // null and onDestroy does nothing.
        if (getApplication() instanceof GeneratedComponent) {
            RetainedComponentManager retainedManager = getComponentManager().retainedManager;
            extras = ((RetainedComponentManager.RetainedViewModel) new ViewModelProvider(retainedManager.owner,
                            new RetainedViewModelFactory(retainedManager, retainedManager.context))
                    .get(RetainedComponentManager.RetainedViewModel.class)).handleHolder;

            // Creation extras are written only when the shared holder has none, so a value already
            // stored there is kept rather than replaced.
            if (extras.creationExtras == null) {
                extras.creationExtras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate skipped setup and extras was never assigned.
        if (extras != null) {
            extras.creationExtras = null;
        }
    }
}
