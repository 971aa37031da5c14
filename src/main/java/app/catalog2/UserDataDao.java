package app.catalog2;

import app.data.query.w;

import com.dortedor.lovercast.data.local.UserDataDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

import o2.m_2;

import v3.q;

/**
 * User data access. Every write runs between db.c and db.j, and db.o is reached only when the
 * write returns normally.
 */
public final class UserDataDao {
    public final UserDataDatabase_Impl database;
    public final v3.b_2 insertAdapter;
    public final v3.h_2 statement28;
    public final v3.h_2 statement29;
    public final DeleteStatement deleteEpisodesBySeries;
    public final DeleteStatement clearSeriesEpisodes;
    public final DeleteStatement clearSeriesDisplay;
    public final DeleteStatement deleteMovieProgressById;
    public final DeleteStatement clearMovieProgress;
    public final v3.e_2 movieProgressUpsert;
    public final v3.e_2 episodeProgressUpsert;
    public final v3.e_2 seriesDisplayUpsert;

    public UserDataDao(UserDataDatabase_Impl database) {
        this.database = database;
        insertAdapter = new v3.b_2(database, false, 16);
        statement28 = new v3.h_2(database, 28);
        statement29 = new v3.h_2(database, 29);
        // Kind codes must match the field names: 0 by series, 1 all episodes, 2 display, 3 one
        // movie, 4 all movie progress.
        deleteEpisodesBySeries = new DeleteStatement(database, 0);
        clearSeriesEpisodes = new DeleteStatement(database, 1);
        clearSeriesDisplay = new DeleteStatement(database, 2);
        deleteMovieProgressById = new DeleteStatement(database, 3);
        clearMovieProgress = new DeleteStatement(database, 4);
        // Each upsert pairs an insert adapter with a q statement: 17 with 1 for movies, 14 with 2
        // for episodes, 15 with 3 for series display.
        movieProgressUpsert = new v3.e_2(new v3.b_2(database, false, 17), new q(database, 1));
        episodeProgressUpsert = new v3.e_2(new v3.b_2(database, false, 14), new q(database, 2));
        seriesDisplayUpsert = new v3.e_2(new v3.b_2(database, false, 15), new q(database, 3));
    }

    public final void executeClear() {
        m_2 db = this.database;
        db.b();
        w statement = this.statement29;
        // The compiled statement is handed back through g in the outer finally, even when the
        // transaction throws.
        x2.j_2 compiled = statement.a();
        try {
            db.c();
            try {
                compiled.i();
                db.o();
            } finally {
                db.j();
            }
        } finally {
            statement.g(compiled);
        }
    }

    public final void clearAllMovieProgress() {
        m_2 db = this.database;
        db.b();
        w statement = clearMovieProgress;
        x2.j_2 compiled = statement.a();
        try {
            db.c();
            try {
                compiled.i();
                db.o();
            } finally {
                db.j();
            }
        } finally {
            statement.g(compiled);
        }
    }

    public final void deleteByKey(String key) {
        m_2 db = this.database;
        db.b();
        w statement = this.statement28;
        x2.j_2 compiled = statement.a();
        // The key is bound to placeholder 1 before the transaction opens. A bind failure leaves
        // the statement unreturned, since this call is outside the try.
        compiled.R(1, key);
        try {
            db.c();
            try {
                compiled.i();
                db.o();
            } finally {
                db.j();
            }
        } finally {
            statement.g(compiled);
        }
    }

    public final void deleteMovieProgress(String movieId) {
        m_2 db = this.database;
        db.b();
        w statement = deleteMovieProgressById;
        x2.j_2 compiled = statement.a();
        // Same ordering as deleteByKey: bind first, outside the try, then run the transaction.
        compiled.R(1, movieId);
        try {
            db.c();
            try {
                compiled.i();
                db.o();
            } finally {
                db.j();
            }
        } finally {
            statement.g(compiled);
        }
    }

    public final void insertAll(ArrayList list) {
        m_2 db = this.database;
        db.b();
        db.c();
        try {
            insertAdapter.k(list);
            db.o();
        } finally {
            db.j();
        }
    }

    public final void upsertMovieProgress(MovieProgressEntity entity) {
        m_2 db = this.database;
        db.b();
        db.c();
        try {
            movieProgressUpsert.E0(entity);
            db.o();
        } finally {
            db.j();
        }
    }

    public final void upsertMovieProgressList(List list) {
        m_2 db = this.database;
        db.b();
        db.c();
        try {
            // The whole list is upserted in one bracket, with db.o reached only after every item
            // succeeds.
            movieProgressUpsert.F0(list);
            db.o();
        } finally {
            db.j();
        }
    }

    public final void upsertSeriesDisplay(SeriesDisplayEntity entity) {
        m_2 db = this.database;
        db.b();
        db.c();
        try {
            seriesDisplayUpsert.E0(entity);
            db.o();
        } finally {
            db.j();
        }
    }

    public final void upsertSeriesDisplayList(List list) {
        m_2 db = this.database;
        db.b();
        db.c();
        try {
            seriesDisplayUpsert.F0(list);
            db.o();
        } finally {
            db.j();
        }
    }

    public final void upsertEpisodeProgress(EpisodeProgressEntity entity) {
        m_2 db = this.database;
        db.b();
        db.c();
        try {
            episodeProgressUpsert.E0(entity);
            db.o();
        } finally {
            db.j();
        }
    }
}
