package app.hilt;

/** Injector of PhotoFragment: implemented by the fragment component. */
public interface FragmentInjector {
}
