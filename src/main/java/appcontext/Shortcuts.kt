package appcontext

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat

/** A launcher shortcut that opens [uri] in this app (MainActivity's VIEW filter), e.g. lovercast://search. */
fun createShortcut(context: Context, id: String, @StringRes label: Int, @DrawableRes icon: Int, uri: String): ShortcutInfoCompat =
    ShortcutInfoCompat.Builder(context, id)
        .setShortLabel(context.getString(label))
        .setIcon(IconCompat.createWithResource(context, icon))
        .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName))
        .build()
