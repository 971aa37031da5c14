/*
 * Counts channels, movies and series by taking the first emission of each unfiltered repository
 * list and returning its size.
 */
package app.sync

import kotlinx.coroutines.flow.first

suspend fun ChannelCountUseCase.countChannels(): Int =
    channelRepository.getSourceByName(null).first().size

suspend fun ChannelCountUseCase.countMovies(): Int =
    movieRepository.getAllMovies(null).first().size

suspend fun ChannelCountUseCase.countSeries(): Int =
    seriesRepository.getAllSeries(null).first().size
