/*
 * Acts as a no-argument supplier that returns one dependency chosen by type. Types 0 to 3 are
 * fetched from the activity's Koin scope, and every other value resolves LivePlayback as a view
 * model. The file-level opt-in covers the internal Koin calls used here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.main

import app.sync.ActiveProfileStore
import app.sync.CatalogHolder
import app.reminder.EpgReminderScheduler
import app.ui.player.LivePlayback
import com.dortedor.lovercast.android.MainActivity
import license.LicenseManager
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel

internal class ViewModelProvider(
    private val activity: MainActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        // Negative values and values above 3 also take the view model path. That view model lives
        // in the activity's ViewModelStore, so repeated calls return the same instance for as long
        // as the store lives.
        return when (type) {
            0 -> activity.getKoinScope().get<CatalogHolder>()
            1 -> activity.getKoinScope().get<EpgReminderScheduler>()
            2 -> activity.getKoinScope().get<ActiveProfileStore>()
            3 -> activity.getKoinScope().get<LicenseManager>()
            else -> resolveViewModel(
                LivePlayback::class,
                activity.viewModelStore,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                activity.getKoinScope(),
                null
            )
        }
    }

}
