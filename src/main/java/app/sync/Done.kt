/*
 * Holds one AddedCounts value as an ActionCoroutine implementation.
 */
package app.sync

data class Done(val added: AddedCounts) : ActionCoroutine
