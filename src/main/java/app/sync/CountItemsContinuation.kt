package app.sync

import kotlinx.coroutines.flow.first

/**
 * Counts only the first emitted list, suspending until one arrives.
 */
suspend fun ContentCountUseCase.countChannels(): Int =
    channelRepository.getAll(null).first().size

suspend fun ContentCountUseCase.countMovies(): Int =
    movieRepository.getAll(null).first().size

suspend fun ContentCountUseCase.countSeries(): Int =
    seriesRepository.getAll(null).first().size
