package app.ui;

/** Injector of VideoFragment: implemented by the fragment component. */
public interface ComponentInjector {
}
