package app.ui.player

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.android.gms.cast.framework.CastContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Formats milliseconds as H:MM:SS, or MM:SS when under an hour; negative values count as zero.
fun formatDuration(ms: Long): String {
    // Sub-second remainders are dropped: 3,725,999 ms becomes 3725 s and prints "1:02:05".
    val totalSec = if (ms < 0L) 0L else ms / 1000L
    val h = totalSec / 3600L
    val m = (totalSec % 3600L) / 60L
    val s = totalSec % 60L
    return if (h > 0L) {
        // This uses the default locale, so the digits follow the device's formatting locale.
        String.format("%d:%02d:%02d", h, m, s)
    } else {
        String.format("%02d:%02d", m, s)
    }
}

@Composable fun getPortraitBackground(): Color {
    return MaterialTheme.colorScheme.background
}

@Composable fun getTealAccent(): Color {
    return MaterialTheme.colorScheme.primary
}

/** Current date in Spanish, e.g. "lun, 7 de abril, HH:mm", with trailing '.' and ',' cut from the weekday. */
fun getLocalizedDateLabel(): String {
    val locale = Locale("es")
    // One Calendar instant feeds both formatters, so the weekday and the date cannot fall on
    // different sides of midnight.
    val cal = Calendar.getInstance()
    val diaSemana = SimpleDateFormat("EEE", locale).format(cal.time).trimEnd('.').trimEnd(',')
    val resto = SimpleDateFormat("d 'de' MMMM, HH:mm", locale).format(cal.time)
    return "$diaSemana, $resto"
}

fun initPlayer(context: Context) {
    // Failures are swallowed into the discarded Result.
    runCatching {
        CastContext.getSharedInstance(context.applicationContext).sessionManager.endCurrentSession(true)
    }
}
