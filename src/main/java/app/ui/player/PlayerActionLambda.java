/*
 * No-argument action whose behaviour is chosen by an int tag. The seven Object fields are reused
 * as untyped slots, so their names only match their meaning for tag 0. Tag 0 starts a cast device
 * search, 3 restores a video resume position, and 4 opens or records a movie. Tags 1, 2 and the
 * default case, built through the generic constructor, forward the slots to view-model factories
 * or a five-string callback. Each typed constructor fixes its own tag, and invoke casts the slots
 * back to the types that tag expects.
 */
package app.ui.player;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.exoplayer.ExoPlayer;

import com.dortedor.lovercast.R;

import java.util.ArrayList;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

import ab.Function0;
import ab.Function5;
import app.download.OfflineDownloadItem;
import app.main.MediaListHelpers;
import app.model.ItemType;
import app.model.Movie;
import app.model.PlaybackHistoryItem;
import app.sync.PlaybackHistory;
import app.video.VideoPlayerKt;
import la.Unit;

public final class PlayerActionLambda implements Function0 {
    public final int tag;

    public final Object context;
    public final Object loadingState;
    public final Object errorState;
    public final Object statusState;
    public final Object sessionState;
    public final Object castClient;
    public final Object castRepository;

    /**
     * Fixes tag 0. The value placed in statusState gets the "searching" text, and sessionState
     * goes to refreshCastDevices.
     */
    public PlayerActionLambda(Context context, MutableState loadingState, MutableState errorState, MutableState statusState, MutableState sessionState, g2.w castRepository, g2.d0 castClient) {
        tag = 0;
        this.context = context;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.statusState = statusState;
        this.castClient = castClient;
        this.castRepository = castRepository;
        this.sessionState = sessionState;
    }

    /**
     * Fixes tag 3. The player sits in statusState and the resume-related states sit in the other
     * slots, in the order restoreResumePosition expects.
     */
    public PlayerActionLambda(Context context, ExoPlayer statusState, MutableState loadingState, MutableLongState sessionState, MutableLongState castClient, MutableState errorState, MutableIntState castRepository) {
        tag = 3;
        this.context = context;
        this.statusState = statusState;
        this.loadingState = loadingState;
        this.sessionState = sessionState;
        this.castClient = castClient;
        this.errorState = errorState;
        this.castRepository = castRepository;
    }

    /**
     * Fixes tag 4. The download item sits in context, the movie in sessionState, the view model in
     * castClient and the history in castRepository.
     */
    public PlayerActionLambda(OfflineDownloadItem context, Movie sessionState, LivePlayerViewModel castClient, MutableState loadingState, MutableState errorState, PlaybackHistory castRepository, MutableState statusState) {
        tag = 4;
        this.context = context;
        this.sessionState = sessionState;
        this.castClient = castClient;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.castRepository = castRepository;
        this.statusState = statusState;
    }

    /**
     * Used for tags 1 and 2 and for any other tag, which falls into the default branch. The caller
     * must place objects of the types that invoke casts to, or a ClassCastException is thrown when
     * the action runs.
     */
    public PlayerActionLambda(Object context, Object loadingState, Object errorState, Object statusState, Object sessionState, Object castClient, Object castRepository, int tag) {
        this.tag = tag;
        this.context = context;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.statusState = statusState;
        this.sessionState = sessionState;
        this.castClient = castClient;
        this.castRepository = castRepository;
    }

    @Override
    public final Object invoke() {
        switch (tag) {
        case 0: {
            final Context context = (Context) this.context;
            final MutableState loadingState = (MutableState) this.loadingState;
            final MutableState errorState = (MutableState) this.errorState;
            final MutableState statusState = (MutableState) this.statusState;
            final g2.d0 castClient = (g2.d0) this.castClient;
            final g2.w castRepository = (g2.w) this.castRepository;
            final MutableState sessionState = (MutableState) this.sessionState;
            // The loading flag, cleared error and searching text are set before the refresh
            // starts, so the UI already shows a search in progress while refreshCastDevices runs.
            loadingState.setValue(true);
            errorState.setValue(null);
            statusState.setValue(context.getString(R.string.cast_searching));
            AndroidTvCastDialogKt.refreshCastDevices(castClient, context, castRepository, sessionState, loadingState, statusState);
            return Unit.INSTANCE;
        }
        case 1: {
            return ViewModelLazyKt.c((Function0) this.context, (Function0) this.loadingState, (androidx.fragment.app.n0_2) this.errorState,
                    (gb.d_2) this.statusState, (String) this.sessionState, (Qualifier) this.castClient, (Function0) this.castRepository);
        }
        case 2: {
            final Function5 callback = (Function5) this.context;
            final State state = (MutableState) this.loadingState;
            final State state2 = (MutableState) this.errorState;
            final State state3 = (MutableState) this.statusState;
            final State state4 = (MutableState) this.sessionState;
            final State state5 = (MutableState) this.castClient;
            final State state6 = (MutableState) this.castRepository;
            // The second state must hold a non-null Boolean. When it is true, the second and third
            // strings are replaced by "". For example, with true the callback gets (name, "", "",
            // s5, s6) whatever states three and four hold.
            callback.invoke((String) state.getValue(), ((Boolean) state2.getValue()).booleanValue() ? "" : (String) state3.getValue(), ((Boolean) state2.getValue()).booleanValue() ? "" : (String) state4.getValue(), (String) state5.getValue(), (String) state6.getValue());
            return Unit.INSTANCE;
        }
        case 3: {
            VideoPlayerKt.restoreResumePosition((Context) this.context, (ExoPlayer) this.statusState, (MutableState) this.loadingState, (MutableLongState) this.sessionState, (MutableLongState) this.castClient, (MutableState) this.errorState, (MutableIntState) this.castRepository);
            return Unit.INSTANCE;
        }
        case 4: {
            final OfflineDownloadItem download = (OfflineDownloadItem) this.context;
            final Movie movie = (Movie) this.sessionState;
            final LivePlayerViewModel viewModel = (LivePlayerViewModel) this.castClient;
            final MutableState loadingState = (MutableState) this.loadingState;
            final MutableState errorState = (MutableState) this.errorState;
            final PlaybackHistory history = (PlaybackHistory) this.castRepository;
            final MutableState statusState = (MutableState) this.statusState;
            // Runs before either branch, so the view-model update happens whether or not an
            // offline copy exists.
            MediaListHelpers.updateState(viewModel, loadingState);
            if (download != null) {
                // An offline copy is handed to errorState. The movie is then neither written to
                // history nor placed in statusState.
                errorState.setValue(download);
            } else {
                // No offline copy: record the movie in the playback history
                String id = movie.id;
                ItemType type = ItemType.MOVIE;
                String title = movie.title;
                // Only year and genre are candidates for the subtitle. Each one for which
                // rd.p_2.R0 returns false is kept, and the kept values are passed with the " · "
                // separator to ma.u.x1 to form the subtitle.
                Iterable parts = ma.v.K0(new String[]{movie.year, movie.genre});
                ArrayList list = new ArrayList<>();
                for (Object part : parts) {
                    if (!rd.p_2.R0((String) part)) {
                        list.add(part);
                    }
                }
                String subtitle = ma.u.x1(list, " \u00b7 ", null, null, null, 62);
                String posterUrl = movie.posterUrl;
                String streamUrl = movie.streamUrl;
                // The history entry is stamped with wall-clock milliseconds taken at the moment of
                // the click.
                long currentTimeMillis = System.currentTimeMillis();
                history.add(new PlaybackHistoryItem(id, type, title, subtitle, posterUrl, streamUrl, currentTimeMillis));
                // Runs after the history write, so anything observing the movie state sees the
                // movie only once it has been recorded. movie must be non-null in this branch, or
                // reading movie.id throws first.
                statusState.setValue(movie);
            }
            return Unit.INSTANCE;
        }
        default: {
            return GetViewModelKt.a((gb.d_2) this.context, (Function0) this.loadingState, (String) this.errorState, (Function0) this.statusState,
                    (Qualifier) this.sessionState, (Scope) this.castClient, (Function0) this.castRepository);
        }
        }
    }
}
