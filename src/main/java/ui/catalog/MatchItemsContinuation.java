/*
 * Coroutine body that pairs each ActorTitle in items with a catalog entry looked up in groups, and
 * returns a new list of copies with the match filled in. Variant 0 matches against Movie lists and
 * stores the result in the copy's movie slot; any other variant matches against Series lists and
 * stores it in the series slot. groups maps each match key to its list of candidates. The body
 * never suspends, so invokeSuspend returns the list directly.
 */
package ui.catalog;

import app.model.Movie;
import app.model.Series;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MatchItemsContinuation extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    /**
     * Titles to match; each element is cast to ActorTitle.
     */
    public final List items;
    /**
     * Maps a match key to its candidate list; the values must be Movie lists for variant 0 and
     * Series lists otherwise.
     */
    public final Map groups;

    public MatchItemsContinuation(List list, Map map, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.items = list;
        this.groups = map;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both branches build a fresh instance over the same items and groups, so each launch has
        // its own state but shares the inputs. The default branch copies as variant 1, which
        // invokeSuspend treats like any non-zero value.
        switch (this.variant) {
            case 0:
                List list = this.items;
                Map map = this.groups;
                MatchItemsContinuation watchedSection = new MatchItemsContinuation(list, map, continuation, 0);
                return watchedSection;
            default:
                List list2 = this.items;
                Map map2 = this.groups;
                MatchItemsContinuation tvSeries = new MatchItemsContinuation(list2, map2, continuation, 1);
                return tvSeries;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Runs the new instance at once, with Unit as the resume value.
                return ((MatchItemsContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((MatchItemsContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Map map = this.groups;
        Iterable iterable = this.items;
        switch (this.variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value carries a failure.
                ResultKt.throwOnFailure(obj);
                // Sized to the number of titles when items is a Collection, otherwise 10.
                ArrayList collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ActorTitle season : (Iterable<ActorTitle>) iterable) {
                    List list = season.getMatchKeys();
                    String str = season.getYear();
                    Movie series = null;
                    Iterator variant2 = list.iterator();
                    // The first key with candidates decides: a year match if any, else its first candidate
                    while (variant2.hasNext()) {
                        // A key absent from groups is skipped. A key present with an empty list
                        // makes CollectionsKt.first throw NoSuchElementException.
                        List movie = (List) map.get((String) variant2.next());
                        if (movie == null) {
                            continue;
                        }
                        Iterator iterator = movie.iterator();
                        while (iterator.hasNext()) {
                            Movie next = (Movie) iterator.next();
                            // Only the first four characters of the candidate's year are compared,
                            // and only when the title's year is not blank. For example, title year
                            // 2010 matches candidate year 2010-03-04 but not 2009-05-01.
                            if (!StringsKt.isBlank(str) && StringsKt.take(next.getYear(), 4).equals(str)) {
                                series = next;
                                break;
                            }
                        }
                        if (series == null) {
                            series = (Movie) CollectionsKt.first(movie);
                        }
                        break;
                    }
                    // The copy keeps the id, title, year, poster, rating and keys. The matched
                    // flag is true only when a candidate was found; if no key had candidates,
                    // series stays null and the flag is false. The movie slot gets the match and
                    // the series slot stays null.
                    collection.add(season.copy(season.getId(), season.getTitle(), season.getYear(), season.getPosterUrl(), season.getRating(), season.getMatchKeys(), series != null, series, null));
                }
                return collection;
            }
            // Same matching against Series candidates; the match goes into the last slot and the
            // movie slot is null.
            default: {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                ArrayList collection2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ActorTitle season3 : (Iterable<ActorTitle>) iterable) {
                    List list4 = season3.getMatchKeys();
                    String str3 = season3.getYear();
                    Series series3 = null;
                    Iterator variant23 = list4.iterator();
                    // The first key with candidates decides: a year match if any, else its first candidate
                    while (variant23.hasNext()) {
                        List movie3 = (List) map.get((String) variant23.next());
                        if (movie3 == null) {
                            continue;
                        }
                        Iterator iterator3 = movie3.iterator();
                        while (iterator3.hasNext()) {
                            Series next3 = (Series) iterator3.next();
                            if (!StringsKt.isBlank(str3) && StringsKt.take(next3.getYear(), 4).equals(str3)) {
                                series3 = next3;
                                break;
                            }
                        }
                        if (series3 == null) {
                            series3 = (Series) CollectionsKt.first(movie3);
                        }
                        break;
                    }
                    // Mirrors the movie branch, with the match moved to the series position.
                    collection2.add(season3.copy(season3.getId(), season3.getTitle(), season3.getYear(), season3.getPosterUrl(), season3.getRating(), season3.getMatchKeys(), series3 != null, null, series3));
                }
                return collection2;
            }
        }
    }
}
