package app.sync

/**
 * A source's series repository: the series operations the app's callers make, through
 * DataRepository, which AggregatingSeriesRepository routes to each source's repository.
 */
interface MetadataRepository : DataRepository
