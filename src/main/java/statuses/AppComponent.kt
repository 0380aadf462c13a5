package statuses

/**
 * Base of the application's generated component ([StatusModule]): the holder of the app-wide
 * singletons, built once per process by [BaseApplication].
 */
abstract class AppComponent
