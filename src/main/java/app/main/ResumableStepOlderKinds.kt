/*
 * Kinds 0 and 4 to 22 of app.main.ResumableStep, moved out of it whole: the suspend lambdas of feeds, playlist,
 * review, refresh and flow classes (app.data.*, app.refresh.*, app.steps.*, app.combine.*, ...) that the
 * tree does not hold and that nothing in it constructs; no caller creates these kinds. Not built: see README.
 */
package app.main

import app.data.PlaylistRepository
import app.channel.SendingStep
import app.collect.ForwardingCollector
import app.combine.CombineStep
import app.data.ChannelCategories
import app.data.ChannelFeed
import app.data.GroupCategoryRepository
import app.sync.MovieRepository
import app.data.PlaylistChannelRepository
import app.data.PlaylistVodRepository
import app.data.ProviderRepository
import app.data.ReviewsRepository
import app.data.ReviewsSyncer
import app.data.SeriesRepository
import app.data.VodFeed
import app.data.XtreamChannelRepository
import app.data.XtreamUrls
import app.model.Category
import app.model.GroupCategory
import app.model.Movie
import app.model.ProviderConfig
import app.model.Series
import app.refresh.PeriodicRefresher
import app.refresh.RefreshStep
import app.remote.TmdbRemoteDataSource
import app.remote.dto.FaReviewsCacheEntryDto
import app.remote.dto.ImdbCacheEntryDto
import app.steps.CollectStep
import app.steps.FetchStep
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Runs the step body chosen by kind and casts captured, arg and value to the types that branch
 * needs, so a wrong pairing throws ClassCastException. captured is the object the step was built
 * around, arg is a second receiver, and value is the collector or scope it runs in. Any kind with
 * no branch returns Unit without doing anything.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun resumableStepOlderKinds(kind: Int, captured: Any?, arg: Any?, value: Any?): Any? = when (kind) {
        // --- carga de la lista; null si falla ---
        0 -> runCatching { (captured as PlaylistRepository).load() }.getOrNull()
        // --- canales en directo de todas las fuentes ---
        4 -> {
            // What is emitted depends on the source count. With no sources, one empty list is
            // emitted and the step ends. With one source, its changes are forwarded directly. With
            // two or more, combineTransform emits only after every source flow has produced at
            // least one value.
            val collector = value as FlowCollector<Any?>
            val sources = (captured as ChannelFeed).registry.channelSources()
            if (sources.isEmpty()) {
                collector.emit(emptyList<Any?>())
            } else if (sources.size == 1) {
                // If the only source has no live catalog, the !! throws NullPointerException.
                sources[0].liveCatalog()!!.changes().collect(ForwardingCollector(collector, 3))
            } else {
                // The !! is applied to every source while the flows are being built, so a single
                // source without a catalog fails the whole step before anything is collected.
                val flows = sources.map { it.liveCatalog()!!.changes() }
                combineTransform(flows, CombineStep(3, 2, null)).collect(ForwardingCollector(collector, 4))
            }
            Unit
        }
        // --- contenido VOD de todas las fuentes ---
        5 -> {
            // This follows the same rules as the live-channel branch for VOD sources, with
            // different constant arguments to CombineStep and ForwardingCollector.
            val collector = value as FlowCollector<Any?>
            val sources = (captured as VodFeed).registry.vodSources()
            if (sources.isEmpty()) {
                collector.emit(emptyList<Any?>())
            } else if (sources.size == 1) {
                sources[0].vodCatalog()!!.changes().collect(ForwardingCollector(collector, 7))
            } else {
                val flows = sources.map { it.vodCatalog()!!.changes() }
                combineTransform(flows, CombineStep(3, 4, null)).collect(ForwardingCollector(collector, 8))
            }
            Unit
        }
        6 -> {
            // The IMDb cache entry is written into the TMDB data source, and the branch returns
            // Unit.
            val entry = captured as ImdbCacheEntryDto
            (arg as TmdbRemoteDataSource).setImdbCache(entry)
            Unit
        }
        // --- grupos de la lista como categorías ---
        7 -> {
            val collector = value as FlowCollector<Any?>
            val repo = captured as GroupCategoryRepository
            // distinct keeps the first occurrence in load order, so the groups News, Sports, News
            // give two categories, News then Sports.
            val groups = repo.loadChannels().map { it.group }.distinct()
            collector.emit(groups.map { GroupCategory(GroupCategoryRepository.categoryId(it), it) })
            Unit
        }
        // --- categorías de canales con id normalizado ---
        8 -> {
            val collector = value as FlowCollector<Any?>
            val repo = captured as PlaylistChannelRepository
            // Each channel's name comes from its group and its own name, and duplicates are
            // dropped, so two channels that resolve to the same name produce one category.
            val names = repo.playlistRepository.load().channels
                .map { ChannelCategories.resolve(it.group, it.name) }
                .distinct()
            collector.emit(
                names.map { name ->
                    val lower = name.trim().lowercase(Locale.ROOT)
                    // Locale.ROOT keeps the id the same whatever the device locale is. Each
                    // character outside a-z and 0-9 becomes one underscore, so " Kids & Family "
                    // becomes "kids___family". Different names can share an id: "Sci-Fi" and "sci
                    // fi" both become "sci_fi".
                    Category(Regex("[^a-z0-9]").replace(lower, "_"), name)
                },
            )
            Unit
        }
        // --- categorías VOD con id normalizado ---
        9 -> {
            val collector = value as FlowCollector<Any?>
            val repo = captured as PlaylistVodRepository
            // The category names are the distinct groups of the VOD entries, and ids are made by
            // the same trim, lowercase and underscore rule.
            val names = repo.playlistRepository.load().vodEntries.map { it.group }.distinct()
            collector.emit(
                names.map { name ->
                    val lower = name.trim().lowercase(Locale.ROOT)
                    Category(Regex("[^a-z0-9]").replace(lower, "_"), name)
                },
            )
            Unit
        }
        10 -> {
            // This branch and the next return whatever the refresh call returns, while kind 12
            // returns Unit.
            val refreshedRecord = captured as Movie
            (arg as MovieRepository).refreshMovie(refreshedRecord)
        }
        11 -> {
            val t = captured as Series
            (arg as SeriesRepository).refreshSeries(t)
        }
        12 -> {
            val genericUser = captured as ProviderConfig
            (arg as ProviderRepository).uploadProvider(genericUser)
            Unit
        }
        // --- categorías en directo de Xtream; lista vacía sin proveedor activo ---
        13 -> {
            val collector = value as FlowCollector<Any?>
            val repo = captured as XtreamChannelRepository
            val provider = repo.providerRepository.activeProvider()
            // When no provider is active, an empty list is emitted and no request is built.
            if (provider == null) {
                collector.emit(emptyList<Any?>())
            } else {
                val categories = try {
                    val url = XtreamUrls.build(provider, "get_live_categories", null)
                    // If the cached or loaded value is not a List, the cast throws
                    // ClassCastException, and the catch below handles it like any other Exception.
                    repo.requestCache.getOrLoad(url, FetchStep(repo, provider, null, 3)) as List<*>
                } catch (e: Exception) {
                    println("XtreamChannelRepository: getLiveCategories failed — ${e::class.simpleName}: ${e.message}")
                    // After logging, the exception is rethrown, so nothing is emitted and the
                    // collection of this flow ends with that error.
                    throw e
                }
                collector.emit(categories)
            }
            Unit
        }
        14 -> {
            // This branch and the next write the same kind of reviews cache entry, each into the
            // store of a different owner.
            val entry = captured as FaReviewsCacheEntryDto
            (arg as ReviewsRepository).store.setReviewsCache(entry)
            Unit
        }
        15 -> {
            val fdd = captured as FaReviewsCacheEntryDto
            (arg as ReviewsSyncer).store.setReviewsCache(fdd)
            Unit
        }
        // --- refresca cada tarea registrada, una tras otra ---
        16 -> {
            // Tasks are refreshed one at a time in the map's iteration order. An exception from
            // one task skips the tasks after it and propagates to the caller.
            for (task in (captured as PeriodicRefresher).tasks.values) {
                task.refresh()
            }
            Unit
        }
        // --- lanza un refresco tras cada intervalo mientras el ámbito siga activo ---
        17 -> {
            val refresher = captured as PeriodicRefresher
            val scope = value as CoroutineScope
            while (scope.isActive) {
                // The first refresh starts after one full interval, not at once. For example, an
                // interval of 60000 ms means nothing runs during the first minute.
                delay(refresher.settings.intervalMillis)
                // The scope is checked again after the wait so that no refresh is launched once
                // the scope has become inactive during the delay.
                if (!scope.isActive) break
                // The launched refresh is not awaited, so a slow refresh may still be running when
                // the next interval starts another.
                scope.launch(block = RefreshStep(refresher, null, 2))
            }
            Unit
        }
        18 -> {
            (captured as Flow<Any?>).collect(SendingStep(value as ProducerScope<Any?>, 7))
            Unit
        }
        // --- la recolección nunca termina con normalidad ---
        19 -> {
            val collector = value as FlowCollector<Any?>
            val flag = kotlin.jvm.internal.a0_2()
            (captured as zd.x_2).collect(CollectStep(flag, collector, 7))
        }
        20 -> {
            (captured as zd.e_2).d(value as ProducerScope<Any?>)
            Unit
        }
        21 -> {
            (captured as zd.f_2).i(value as FlowCollector<Any?>)
            Unit
        }
        22 -> {
            (arg as Flow<Any?>).collect(captured as zd.v)
            Unit
        }
        else -> Unit
    }
