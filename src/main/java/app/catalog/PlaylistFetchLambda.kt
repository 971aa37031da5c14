package app.catalog

import app.model.Channel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// Variante 0: lista de canales para [name]; resto: canal cuyo id es [name],
// cargando y guardando la lista completa en el ViewModel si aún no existe.
class PlaylistFetchLambda(
    private val owner: ChannelsViewModel,
    private val variant: Int,
    private val name: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (variant) {
        0 -> try {
            // Load errors become an empty list instead of propagating.
            owner.repository.observeChannels(name).first()
        } catch (e: Exception) { emptyList<Channel2>() }
        else -> {
            // The full list is loaded once and reused. A failed load is not stored, so the next
            // call tries again.
            val cached = owner.sourceChannels ?: try {
                val all = owner.repository.observeChannels(null).first()
                owner.sourceChannels = all
                all
            } catch (e: Exception) { emptyList() }
            // Gives null when no channel has that id.
            cached.firstOrNull { it.id == name }
        }
    }
}
