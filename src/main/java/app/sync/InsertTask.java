/*
 * Suspend task that stores a series' episode list through the repository's UserDataDao. When
 * available, it also stores display meta and a list of series rows. The episode rows are written
 * inside one Room transaction, and the meta and list inserts run after it.
 */
package app.sync;

import androidx.room.RoomDatabase;

import app.catalog2.SeriesDisplayEntity;
import app.catalog2.SeriesEpisodeEntity;
import app.catalog2.UserDataDao;
import app.storage.EpisodeWrites;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class InsertTask extends SuspendLambda implements Function1 {

    public final EpisodeProgressRepository repository;

    public final SeriesDisplay seriesDisplay;
    public final ArrayList seriesList;
    public final String seriesId;
    public final ArrayList episodeIds;

    public InsertTask(EpisodeProgressRepository repository, String seriesId, ArrayList episodeIds, SeriesDisplay seriesDisplay, ArrayList seriesList, Continuation $completion) {
        super(1, $completion);
        this.repository = repository;
        this.seriesId = seriesId;
        this.episodeIds = episodeIds;
        this.seriesDisplay = seriesDisplay;
        this.seriesList = seriesList;
    }

    @Override
    public final Continuation create(Continuation $completion) {
        // Copies every captured argument into a new task bound to the given completion, so each
        // invoke runs a fresh instance.
        return new InsertTask(this.repository, this.seriesId, this.episodeIds, this.seriesDisplay, this.seriesList, $completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((InsertTask) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        String name; String posterUrl;
        name = this.seriesDisplay.name;
        posterUrl = this.seriesDisplay.posterUrl;
        CoroutineSingletons _COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resume value is rethrown before any database work.
        ResultKt.throwOnFailure($result);
        final UserDataDao userDataDao = this.repository.dao;
        // The list is presized to the id count and pairs each episode id with this seriesId. An
        // empty id list still calls insertEpisodes with no rows.
        ArrayList entities = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.episodeIds, 10));
        for (Object item : this.episodeIds) {
            String episodeId = (String) item;
            entities.add(new SeriesEpisodeEntity(this.seriesId, episodeId));
        }
        RoomDatabase database = userDataDao.database;
        // If insertEpisodes throws, setTransactionSuccessful is skipped, so endTransaction in
        // finally rolls the rows back and the exception propagates.
        database.beginTransaction();
        try {
            EpisodeWrites.insertEpisodes(userDataDao, this.seriesId, entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Meta is inserted when either field has non-whitespace text. For example, a blank name
        // with a poster URL still inserts, while both blank skips it.
        if (!StringsKt.isBlank(name) || !StringsKt.isBlank(posterUrl)) {
            userDataDao.insertMeta(new SeriesDisplayEntity(this.seriesId, name, posterUrl));
        }
        // An empty seriesList skips the insert.
        if (!this.seriesList.isEmpty()) {
            userDataDao.insertSeriesList(this.seriesList);
        }
        return Unit.INSTANCE;
    }
}
