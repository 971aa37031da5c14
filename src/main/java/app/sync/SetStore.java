package app.sync;

import app.catalog.ChannelLoadContinuation2;

import java.util.LinkedHashSet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * load and loadPage suspend through their continuation. setIds takes an insertion-ordered set.
 */
public interface SetStore {
    void setIds(LinkedHashSet ids);

    Object load(String first, String second, ChannelLoadContinuation2 continuation);

    Object loadPage(String first, String second, int page, ContinuationImpl continuation);
}
