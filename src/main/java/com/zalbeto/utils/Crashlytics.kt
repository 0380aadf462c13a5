/*
 * Installs a process-wide uncaught exception handler, once, that first hands each crash to the
 * default handler it replaced, then logs it, finishes the last started activity and kills the
 * process. The handler learns which activity to finish from lifecycle callbacks it registers on
 * the application when constructed. Separately, remoteLog sends a throwable to Firebase
 * Crashlytics and drops any runtime failure from doing so.
 */
package com.zalbeto.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference
import kotlin.system.exitProcess

class Crashlytics
{
    /**
     * Handles crash handling
     *
     * @param internalUncaughtExceptionHandler origin exception handler
     */
    class CallAppUncaughtExceptionHandler(application: Application, private val internalUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler
    {
        // Set on every onActivityStarted, so it holds the most recently started activity; the weak
        // reference lets a stopped or destroyed activity be collected instead of being kept alive
        // by this process-wide handler.
        private var lastActivityCreated = WeakReference<Activity?>(null)

        init
        {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks
            {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
                {
                }

                override fun onActivityStarted(activity: Activity)
                {
                    lastActivityCreated = WeakReference(activity)
                }

                override fun onActivityResumed(activity: Activity)
                {
                }

                override fun onActivityPaused(activity: Activity)
                {
                }

                override fun onActivityStopped(activity: Activity)
                {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle)
                {
                }

                override fun onActivityDestroyed(activity: Activity)
                {
                }


            })
        }

        fun getLastActivity() = lastActivityCreated.get()

        fun clearLastActivity() = lastActivityCreated.clear()

        /**
         * finish the last started activity and kill the process
         */
        private fun endApplication()
        {
            // When the activity was already collected or none was started, this is skipped and the
            // process is killed anyway.
            getLastActivity()?.let {
                it.finish()
                clearLastActivity()
            }
            android.os.Process.killProcess(android.os.Process.myPid())
            // Reached only if killProcess returns; exits the JVM with status 10.
            exitProcess(10)
        }

        /**
         * Pass the crash to the previous handler, log it and end the application
         * @see Thread.UncaughtExceptionHandler.uncaughtException
         */
        override fun uncaughtException(thread: Thread, ex: Throwable)
        {
            try
            {
                // The previous handler runs first; anything it throws is swallowed so the log and
                // shutdown below still happen.
                internalUncaughtExceptionHandler?.uncaughtException(thread, ex)
            }
            catch (e: Throwable)
            {
                // ignore failures of the previous handler
            }

            Log.e("Crashlytics", "CRASH", ex)
            endApplication()
        }
    }

    companion object
    {
        private var isInitCalled = false
        private var isUncaughtExceptionHandlerCalled = false

        /**
         * Init Crashlytics monitoring
         */
        fun init(application: Application)
        {
            // Later calls are no-ops, so the handler is never wrapped around itself.
            if (!isInitCalled)
            {
                isInitCalled = true
                registerUncaughtExceptionHandler(application)
            }
        }

        /**
         * @see FirebaseCrashlytics.recordException
         */
        fun remoteLog(throwable: Throwable?)
        {
            try
            {
                // A null throwable makes the non-null assertion throw NullPointerException, which
                // the RuntimeException catch drops, so null input is silently ignored.
                FirebaseCrashlytics.getInstance().recordException(throwable!!)
            }
            catch (e: RuntimeException)
            {
            }
        }

        /**
         * register the uncaught exception handler instance
         * @see [CallAppUncaughtExceptionHandler]
         */
        private fun registerUncaughtExceptionHandler(application: Application)
        {
            if (!isUncaughtExceptionHandlerCalled)
            {
                isUncaughtExceptionHandlerCalled = true
                // Captured before replacement so the new handler can chain to it; it is null when
                // no default handler was set.
                val internalUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                val fabricUncaughtExceptionHandler = CallAppUncaughtExceptionHandler(application, internalUncaughtExceptionHandler)
                Thread.setDefaultUncaughtExceptionHandler(fabricUncaughtExceptionHandler)
            }
        }
    }
}
