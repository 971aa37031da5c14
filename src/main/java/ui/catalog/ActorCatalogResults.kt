/*
 * Holds an actor's catalog matches, split into movies and series.
 */
package ui.catalog

data class ActorCatalogResults(
    val movies: List<ActorTitle>,
    val series: List<ActorTitle>
)
