package app.log

import android.util.Log

class AndroidLogger : Logger2() {
    private val fallback = ConsoleLogger()

    override fun log(level: AuthMode, message: String, tag: String, e: Throwable?) {
        // android.util.Log can throw off-device, such as in plain JVM unit tests, so any Exception
        // reroutes the same call to console output.
        try {
            // With a throwable, the three-argument overload is used so the stack trace reaches
            // logcat.
            if (e != null) {
                when (level) {
                    AuthMode.VERBOSE -> Log.v(tag, message, e)
                    AuthMode.DEBUG -> Log.d(tag, message, e)
                    AuthMode.INFO -> Log.i(tag, message, e)
                    AuthMode.WARN -> Log.w(tag, message, e)
                    AuthMode.ERROR -> Log.e(tag, message, e)
                    AuthMode.ASSERT -> Log.wtf(tag, message, e)
                }
            } else {
                when (level) {
                    AuthMode.VERBOSE -> Log.v(tag, message)
                    AuthMode.DEBUG -> Log.d(tag, message)
                    AuthMode.INFO -> Log.i(tag, message)
                    AuthMode.WARN -> Log.w(tag, message)
                    AuthMode.ERROR -> Log.e(tag, message)
                    AuthMode.ASSERT -> Log.wtf(tag, message)
                }
            }
        } catch (_: Exception) {
            // If android.util.Log fails, write to the console instead
            fallback.log(level, message, tag, e)
        }
    }
}
