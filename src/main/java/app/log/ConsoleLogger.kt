/*
 * Prints each log record as one stdout line, such as "Warn: (Net) timeout", leaving out the tag
 * part when the tag is empty, then prints any throwable's stack trace.
 */
package app.log

import co.touchlab.kermit.LogWriter as Logger2
import co.touchlab.kermit.Severity as AuthMode

class ConsoleLogger : Logger2() {
    override fun log(level: AuthMode, message: String, tag: String, e: Throwable?) {
        val sb = StringBuilder()
        sb.append("$level: ")
        if (tag.isNotEmpty()) sb.append("($tag) ")
        sb.append(message)
        println(sb.toString())
        e?.printStackTrace()
    }
}
