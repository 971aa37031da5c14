/*
 * Implements ApiClient as a holder that stores an I/O executor and four collaborators; the
 * constructor only assigns them to final fields, so nothing can be swapped after construction and
 * no argument is checked for null.
 */
package app.network2;

import android.support.v4.media.session.r_2;

import i4.ButtonStyles;

import j4.ComposableContentD;

import q4.StoreBase;

import r4.Transactor;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ApiClientHolder implements ApiClient
{
    public static final Logger logger = Logger.getLogger(ButtonStyles.class.getName());

    public final Executor ioExecutor;

    public final ComposableContentD client;

    public final r_2 session;

    public final StoreBase cache;

    public final Transactor settings;

    public ApiClientHolder(Executor ioExecutor, ComposableContentD client, r_2 session, StoreBase cache, Transactor settings)
    {
        this.ioExecutor = ioExecutor;
        this.client = client;
        this.session = session;
        this.cache = cache;
        this.settings = settings;
    }
}
