/*
 * Resume state for XtreamSeriesRepository.loadSeriesDetail. invokeSuspend records the resume
 * value, sets label's top bit and re-enters loadSeriesDetail with this object, so the load
 * continues from its saved step.
 */
package app.sync;

import app.model.Series;
import app.model.SeriesDetail;
import app.remote.dto.ResultItem;
import app.remote.dto.SeriesMeta;
import app.remote.dto.XtreamSeriesInfoDto;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {

    public final XtreamSeriesRepository repo;

    public UpdateContinuation(XtreamSeriesRepository repo, ContinuationImpl $completion) {
        super($completion);
        this.repo = repo;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.repo.loadSeriesDetail(null, false, this);
    }

    /**
     * These fields keep loadSeriesDetail's working values alive across suspensions: the remote
     * info, the result item, the series meta, the built detail and its list, plus the title,
     * translated flag, id and name.
     */
    public int label; public String title; public boolean translated; public Series series; public XtreamSeriesInfoDto info; public XtreamSeriesRepository xtreamRepository; public ResultItem item; public SeriesMeta seriesMeta; public SeriesDetail detail; public List list; public String id; public String name;
}
