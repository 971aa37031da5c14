/*
 * Sends Kermit log records (LogWriter imported as Logger2, Severity as AuthMode) to
 * android.util.Log, using the Log method that matches each severity. If the Android call throws an
 * Exception, the record goes to a ConsoleLogger instead.
 */
package app.log

import android.util.Log
import co.touchlab.kermit.LogWriter as Logger2
import co.touchlab.kermit.Severity as AuthMode

class AndroidLogger : Logger2() {
    /**
     * This writer is created once per AndroidLogger and is used only in the catch block below.
     */
    private val fallback = ConsoleLogger()

    override fun log(level: AuthMode, message: String, tag: String, e: Throwable?) {
        try {
            // The throwable is passed only when there is one, so records without it use the
            // two-argument Log overloads.
            if (e != null) {
                when (level) {
                    AuthMode.Verbose -> Log.v(tag, message, e)
                    AuthMode.Debug -> Log.d(tag, message, e)
                    AuthMode.Info -> Log.i(tag, message, e)
                    AuthMode.Warn -> Log.w(tag, message, e)
                    AuthMode.Error -> Log.e(tag, message, e)
                    AuthMode.Assert -> Log.wtf(tag, message, e)
                }
            } else {
                when (level) {
                    AuthMode.Verbose -> Log.v(tag, message)
                    AuthMode.Debug -> Log.d(tag, message)
                    AuthMode.Info -> Log.i(tag, message)
                    AuthMode.Warn -> Log.w(tag, message)
                    AuthMode.Error -> Log.e(tag, message)
                    AuthMode.Assert -> Log.wtf(tag, message)
                }
            }
        } catch (_: Exception) {
            // If android.util.Log fails, write to the console instead
            fallback.log(level, message, tag, e)
        }
    }
}
