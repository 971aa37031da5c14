package app.ui.player

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthRepository
import app.auth2.SessionStore
import app.catalog.ChannelsViewModel
import app.model.Channel
import app.model.EpgEntry
import app.model.LiveCategory
import app.recording2.ChannelRepository
import app.remote.EpgItemMapper
import app.remote.ProviderRelay
import app.remote.ServiceUrls
import app.remote.SupabaseAuthService
import java.net.URL
import app.sync.CatalogHolder
import app.sync.SubtitleSettingsStore
import app.recording2.RecordingManager
import app.recording2.RecordingStatus
import app.remote.XtreamApiClient
import com.dortedor.lovercast.android.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.MainActivityRule
import stubs.demoSource
import stubs.waitFor

/** A live channel of the Xtream stand-in opens in PlayerScreen: the player gets its stream URL and the overlay shows its name; its favourite marks it and its back arrow leaves. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    @get:Rule(order = 0) val services = MainActivityRule()
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private fun liveChannel(): Channel {
        val base = services.server.baseUrl + "/xtream"
        val live = runBlocking { XtreamApiClient().getLiveStreams(base, "demo", "demo123", null) }.first()
        return Channel(live.streamId.toString(), live.name, "1", "", "", "$base/live/demo/demo123/${live.streamId}.ts", "")
    }

    /**
     * Launches MainActivity with PlayerScreen on [channel], [setUp] run on the activity first; [onBack], [onFavoriteToggle]
     * and [onChannelChange] are the screen's callbacks. [check] then runs with the activity.
     */
    private fun launchPlayer(
        channel: Channel,
        setUp: (MainActivity) -> Unit = {},
        onBack: () -> Unit = {},
        onFavoriteToggle: () -> Unit = {},
        onChannelChange: (Channel?) -> Unit = {},
        check: (MainActivity) -> Unit,
    ) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity {
                activity = it
                setUp(it)
                it.setContent { PlayerScreen(channel.streamUrl, channel.name, channel, onBack, onFavoriteToggle, onChannelChange, {}) }
            }
            check(activity)
        }
    }

    /** The demo source active and its category 1 ("Noticias") picked, so the player's channel list has channels. */
    private fun pickTheNewsCategory(activity: MainActivity) {
        activity.get<CatalogHolder>().setActiveProvider(demoSource())
        activity.getViewModel<ChannelsViewModel>().onCategorySelected(LiveCategory("1", "Noticias"))
    }

    @Test fun aLiveChannelPlaysItsStreamWithTheOverlay() {
        val channel = liveChannel()
        lateinit var vm: LivePlayback
        lateinit var channels: ChannelsViewModel
        var closed = false
        val setUp: (MainActivity) -> Unit = { vm = it.getViewModel(); channels = it.getViewModel() }
        launchPlayer(channel, setUp, onBack = { closed = true }, onFavoriteToggle = { channels.toggleFavorite(channel) }) {
            compose.waitUntil(30_000) { vm.player != null }
            assertEquals(channel.streamUrl, vm.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
            assertTrue(vm.player!!.playWhenReady)
            compose.waitFor { compose.onAllNodesWithText(channel.name) }
            // The header's favourite (the first commit's FavoriteIcon) marks the channel, as the root's toggle does.
            compose.onNodeWithContentDescription("Añadir a favoritos").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Quitar de favoritos")).fetchSemanticsNodes().isNotEmpty() }
            // The header's back arrow (the first commit's BackIconContent) leaves the player.
            compose.onNodeWithContentDescription("Atrás").performClick()
            compose.waitUntil(10_000) { closed }
        }
    }

    /**
     * A channel on a provider host that answers 403 to this device (the Xtream stand-in's account "vetada") plays through the
     * relay stand-in, which the app's start points the relay at (RadioVisionApp, RelayInterceptor on the live player's client).
     */
    @Test fun aChannelOnAHostThatRefusesThisDevicePlaysThroughTheRelay() {
        // Signed up (the relay trades the session's token for its ticket) with no source yet: a source set just before this
        // one would race its upload against this one's, and the start's pull could bring it (and its credentials) back.
        android.os.Build.MODEL
        runBlocking { services.koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        // The source: the stand-in under another host name than the relay's own, so that the relay takes its requests.
        val xtream = services.server.baseUrl.replace("127.0.0.1", "localhost") + "/xtream"
        services.koin.get<CatalogHolder>().setActiveProvider(demoSource().copy(baseUrl = xtream, username = "vetada", password = "vetada123"))
        val url = "$xtream/live/vetada/vetada123/1001.ts"
        lateinit var vm: LivePlayback
        forgetRelayState()
        try {
            launchPlayer(Channel("1001", "Canal 24 Noticias", "1", "", "", url, ""), setUp = { vm = it.getViewModel() }) {
                // The stand-in's stream is a short body: read through the relay, the player gets to its end with no error.
                compose.waitUntil(30_000) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                    vm.player?.let { it.playerError == null && it.playbackState == Player.STATE_ENDED } == true
                }
                assertTrue(ProviderRelay.isHostBlocked("localhost"))
            }
        } finally {
            forgetRelayState()
        }
    }

    /** ProviderRelay's ticket and blocked hosts outlive a test in Robolectric's sandbox: no other stand-in's are kept. */
    private fun forgetRelayState() {
        ProviderRelay::class.java.getDeclaredField("cachedTicket").apply { isAccessible = true }.set(null, null)
        (ProviderRelay::class.java.getDeclaredField("hostExpiry").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The header's cast icon opens the Cast device dialog; its LoverCast TV row queues a play command of the channel for the user's TV. */
    @Test fun theCastDialogSendsTheChannelToTheTvApp() {
        // androidx keeps one router for the process, whose framework router Robolectric resets between tests.
        ReflectionHelpers.setStaticField(androidx.mediarouter.media.MediaRouter::class.java, "sGlobal", null)
        val channel = liveChannel()
        val store = SessionStore(ApplicationProvider.getApplicationContext())
        runBlocking { AuthRepository(SupabaseAuthService(), store).signUp("cast@example.com", "secret123") }
        // The user's rows of the backend stand-in's tv_play_commands table.
        val commands = {
            val call = URL(ServiceUrls.of("supabase", "") + "/rest/v1/tv_play_commands").openConnection()
            call.setRequestProperty("apikey", "key")
            call.setRequestProperty("Authorization", "Bearer " + store.getSession()!!.accessToken)
            call.getInputStream().bufferedReader().readText()
        }
        launchPlayer(channel) {
            compose.waitFor { compose.onAllNodesWithText(channel.name) }
            compose.onNodeWithContentDescription("Enviar a un dispositivo").performClick()
            compose.onNodeWithText("LoverCast TV").performClick()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); commands() != "[]" }
            assertTrue(commands().contains("\"channel_id\":\"${channel.id}\""))
        }
    }

    /** The record toggle's dialogs: a date and time range ahead of now is stored as a scheduled recording of the channel. */
    @Test fun recordingARangeFromThePlayerSchedulesIt() {
        val channel = liveChannel()
        launchPlayer(channel) { activity ->
            val manager = activity.get<RecordingManager>()
            compose.waitFor { compose.onAllNodesWithText(channel.name) }
            compose.onNodeWithContentDescription("Grabar directo").performClick()
            compose.onNodeWithText("Elige fecha y hora").performClick()
            compose.waitFor { compose.onAllNodesWithText("Programar grabación") }
            compose.onNodeWithText("Programar grabación").performClick()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); manager.recordings.value.isNotEmpty() }
            val rec = manager.recordings.value.single()
            assertEquals(channel.id to RecordingStatus.SCHEDULED, rec.channelId to rec.status)
            assert(rec.startedAt > System.currentTimeMillis())
        }
    }

    /** The record toggle of a channel that records asks before it stops: "keep recording" leaves it running, the confirmation stops it. */
    @Test fun stoppingARecordingFromThePlayerAsksFirst() {
        val channel = liveChannel()
        lateinit var manager: RecordingManager
        val setUp: (MainActivity) -> Unit = {
            manager = it.get()
            val start = System.currentTimeMillis() + 3_600_000
            manager.scheduleRecording(channel, "Telediario", start, start + 3_600_000)
            manager.markRecording(manager.recordingsFlow.value.single().recordingId)
        }
        launchPlayer(channel, setUp) {
            compose.waitFor { compose.onAllNodesWithText(channel.name) }
            // The button follows the listed recordings, which follow the stored ones on another thread.
            compose.waitFor { compose.onAllNodesWithContentDescription("Detener grabación") }
            compose.onNodeWithContentDescription("Detener grabación").performClick()
            compose.onNodeWithText("¿Detener la grabación de «Telediario» en ${channel.name}?").assertExists()
            compose.onNodeWithText("Seguir grabando").performClick()
            assertEquals(RecordingStatus.RECORDING, manager.recordings.value.single().status)
            compose.onNodeWithContentDescription("Detener grabación").performClick()
            compose.onNode(hasText("Detener grabación") and hasClickAction()).performClick()
            compose.waitUntil(10_000) { manager.recordings.value.single().status != RecordingStatus.RECORDING }
        }
    }

    /** The channel list's category chips: the selected category is marked, a tap on another lists its channels, and a tap on one of them switches to it. */
    @Test fun aCategoryChipListsItsChannelsAndATapSwitches() {
        var picked: Channel? = null
        launchPlayer(liveChannel(), this::pickTheNewsCategory, onChannelChange = { ch -> picked = ch }) {
            compose.waitFor { compose.onAllNodesWithText("DEPORTES") }
            compose.onNodeWithText("NOTICIAS").assertIsSelected()
            compose.onNodeWithText("DEPORTES").performClick()
            compose.waitFor { compose.onAllNodesWithText("Motor TV") }
            compose.onNodeWithText("DEPORTES").assertIsSelected()
            compose.onNodeWithText("Motor TV").performClick()
            assertEquals("1004", picked?.id)
            // The header's category icon (the first commit's CategoryIconComposable) opens the picker; a pick there lists that category.
            compose.onNodeWithContentDescription("Mostrar categorías").performClick()
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText("Cine").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Cine").performClick()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText("Cine Clásico").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("CINE").assertIsSelected()
        }
    }

    /** The channel list centres the playing channel (the first commit's scrollToSelectedOffscreen): the 30th of 40 favourites shows in it. */
    @Test fun theChannelListScrollsToThePlayingChannel() {
        val base = liveChannel()
        val favourites = (1..40).map { base.copy(id = "9$it", name = "Favorito $it", epgChannelId = "fav$it.es") }
        val row = hasText("Favorito 30") and hasAnyAncestor(hasScrollToIndexAction())
        launchPlayer(favourites[29], setUp = {
            val channels = it.getViewModel<ChannelsViewModel>()
            favourites.forEach(channels::toggleFavorite)
            channels.onCategorySelected(LiveCategory("__favorites__", "Favoritos"))
        }) {
            compose.waitFor { compose.onAllNodes(row) }
            compose.onNode(row).assertIsDisplayed()
        }
    }

    /** The live player's subtitle settings: a text colour picked is stored, and the background "none" stores 0 and takes the opacity row away. */
    @Test fun theSubtitleSettingsStoreTheColoursPicked() {
        launchPlayer(liveChannel()) { activity ->
            val store = activity.get<SubtitleSettingsStore>()
            val subtitles = hasContentDescription("Tamaño del texto de los subtítulos")
            compose.waitFor { compose.onAllNodes(subtitles) }
            compose.onNode(subtitles).performClick()
            // The settings list sits in the panel (the one list that takes clicks); its items: 2 the text colours, 4 the backgrounds.
            val panel = compose.onNode(hasScrollToIndexAction() and hasClickAction())
            val swatches = isSelectable() and hasText("", substring = true).not()
            panel.performScrollToIndex(2)
            compose.onAllNodes(swatches)[1].performClick()
            assertEquals(android.graphics.Color.YELLOW, store.get().subtitleTextColor)
            panel.performScrollToIndex(4)
            panel.assert(hasText("Opacidad del fondo", substring = true))
            val shown = compose.onAllNodes(swatches).fetchSemanticsNodes().size
            compose.onAllNodes(swatches)[shown - 3].performClick()
            assertEquals(0, store.get().subtitleBgColorBase)
            panel.assert(hasText("Opacidad del fondo", substring = true).not())
        }
    }

    /**
     * Opens the player on [channel] among category 1's channels, opens the guide tab and taps the
     * channel's first coming programme of the stand-in's EPG, which opens its plan dialog; [check]
     * then runs with the activity and that programme.
     */
    private fun pickAComingProgrammeInTheGuide(channel: Channel, check: (MainActivity, EpgEntry) -> Unit) {
        val base = services.server.baseUrl + "/xtream"
        val coming = runBlocking { XtreamApiClient().getShortEpg(base, "demo", "demo123", channel.id, 4) }
            .map { EpgItemMapper.toDomain(it, channel.id) }.first { it.startTimestamp * 1000 > System.currentTimeMillis() }
        launchPlayer(channel, this::pickTheNewsCategory) { activity ->
            compose.waitFor { compose.onAllNodesWithText("Guía en columnas") }
            compose.onNodeWithText("Guía en columnas").performClick()
            val row = "${coming.title}, de ${formatTime(coming.startTimestamp)} a ${formatTime(coming.stopTimestamp)}"
            compose.waitFor { compose.onAllNodes(hasContentDescription(", de ", substring = true)) }
            // The guide runs from the day's first programme, so late in the day the coming one is tomorrow's and reads
            // like today's first: the row under the one on air is the one tapped.
            val guide = compose.onAllNodes(hasScrollToNodeAction())[1].performScrollToNode(hasStateDescription("En emisión"))
            val onAir = guide.onChildren().filter(hasStateDescription("En emisión")).onFirst().fetchSemanticsNode()
            guide.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, onAir.size.height.toFloat()) }
            guide.onChildren().filter(hasContentDescription(row)).onFirst().performClick()
            check(activity, coming)
        }
    }

    /** The guide tab lists the channel's programmes from the stand-in's EPG; "Grabar en la TV" on a coming one stores it as a remote recording. */
    @Test fun theGuideListsTheChannelsProgrammesAndSchedulesOneOnTheTv() {
        val channel = liveChannel()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        runBlocking { AuthRepository(SupabaseAuthService(), SessionStore(app)).signUp("guide@example.com", "secret123") }
        pickAComingProgrammeInTheGuide(channel) { activity, coming ->
            val sync = activity.get<ChannelRepository>()
            compose.onNodeWithText("Grabar en la TV").performClick()
            compose.onNodeWithText("OK").performClick()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); sync.remoteRecordings.value.isNotEmpty() }
            val job = sync.remoteRecordings.value.single()
            assertEquals(listOf(channel.id, coming.title, coming.startTimestamp * 1000), listOf(job.channelId, job.programTitle, job.startAtMs))
            // The programme's dialog now opens on the TV recording, and confirming it cancels the job.
            compose.onNodeWithContentDescription("${coming.title}, de ${formatTime(coming.startTimestamp)} a ${formatTime(coming.stopTimestamp)}").performClick()
            compose.onNodeWithText("Cancelar grabación en la TV").assertIsSelected()
            compose.onNodeWithText("OK").performClick()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); sync.remoteRecordings.value.isEmpty() }
        }
    }

    /** A guide programme marked for a reminder is listed in the alerts tab, which takes it off after the confirmation. */
    @Test fun aRemindedProgrammeIsListedInTheAlertsTabUntilRemoved() {
        pickAComingProgrammeInTheGuide(liveChannel()) { activity, coming ->
            val reminders = activity.getViewModel<ChannelsViewModel>().scheduleEntries
            compose.onNodeWithText("OK").performClick()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); reminders.value.isNotEmpty() }
            compose.onNodeWithText("Avisos (1)").performClick()
            compose.waitFor { compose.onAllNodesWithText(coming.title) }
            compose.onNodeWithContentDescription("Eliminar aviso").performClick()
            compose.onNodeWithText("OK").performClick()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); reminders.value.isEmpty() }
        }
    }
}
