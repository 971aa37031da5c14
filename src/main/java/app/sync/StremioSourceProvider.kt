/*
 * Offers the catalog source with id "stremio" and hands out the movie and series repositories it
 * was built with. Its enabled flag is read from the settings supplier each time getSource is
 * called.
 */
package app.sync

import app.di2.SettingsSupplier
import app.model.ContentSource
import app.model.ContentType2
import app.model.MediaKind

internal class StremioSourceProvider(
    private val availability: SettingsSupplier,
    private val movieRepository: CatalogRemoteSource,
    private val seriesRepository: DataRepository,
) : CatalogSource {

    init {
        listOf(MediaKind.MOVIE, MediaKind.SERIES)
    }

    /**
     * availability() must return a Boolean, or the cast throws.
     */
    override fun getSource(): ContentSource = ContentSource(
        "stremio",
        ContentType2.STREMIO,
        "Stremio",
        availability() as Boolean,
        10,
    )

    override fun getVodTracker(): CatalogRemoteSource = movieRepository

    override fun getLiveTracker(): DataRepository = seriesRepository
}
