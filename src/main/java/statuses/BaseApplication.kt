/*
 * Holds one StatusModule per process, built the first time component is read and reused
 * afterwards.
 */
package statuses

import android.app.Application

/**
 * Application base that owns the app-wide component ([StatusModule]); MainViewModel takes its
 * StatusRepository from there.
 */
abstract class BaseApplication : Application() {

    val component: StatusModule by lazy { StatusModule(s8.a_2(this)) }
}
