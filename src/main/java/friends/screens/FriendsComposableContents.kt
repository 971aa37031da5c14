package friends.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/*
 * The bodies that FriendsComposableSingletons wraps and that the first commit does not hold: the
 * titles of the hub, add-friend and share screens, the hub's section labels and button labels, and
 * the labels of the add-friend and share fields. Each captures nothing.
 */

/** A title slot's text, called with the composer alone. */
private fun title(text: String): ComposableLambda {
    val body: @Composable () -> Unit = { Text(text) }
    return composableLambdaInstance(0, false, body)
}

/** The hub's title. */
object ComposableContentA : Function2<Composer, Int, Any?> by title("Amigos")

/** The add-friend screen's title. */
object ComposableContentC : Function2<Composer, Int, Any?> by title("Añadir amigo")

/** The share screen's title. */
object ComposableContentI : Function2<Composer, Int, Any?> by title("Qué comparto")

/** The hub's section labels (lambda01, 03, 09) and the labels of the buttons of the friends screens. */
object ComposableContentB {
    @JvmField val lambda01 = SlotContent { SectionLabel("Enviadas") }
    @JvmField val lambda02 = SlotContent { Text("Cancelar") }
    @JvmField val lambda03 = SlotContent { SectionLabel("Bloqueados") }
    @JvmField val lambda04 = SlotContent { Text("Desbloquear") }
    @JvmField val lambda05 = SlotContent { Text("Enviar") }
    @JvmField val lambda06 = SlotContent { Text("Guardar") }
    @JvmField val lambda07 = SlotContent { Text("Aceptar") }
    @JvmField val lambda08 = SlotContent { Text("Añadir") }
    @JvmField val lambda09 = SlotContent { SectionLabel("Amigos") }
}

/** Labels of the add-friend fields (lambda01 to 03) and of the share screen's @username field. */
object ComposableContentE {
    @JvmField val lambda01: @Composable () -> Unit = { Text("Buscar por @usuario") }
    @JvmField val lambda02: @Composable () -> Unit = { Text("Al menos 2 caracteres") }
    @JvmField val lambda03: @Composable () -> Unit = { Text("Código de amigo") }
    @JvmField val lambda04: @Composable () -> Unit = { Text("@") }
    @JvmField val lambda05: @Composable () -> Unit = { Text("Usuario") }
    @JvmField val lambda06: @Composable () -> Unit = { Text("usuario") }
}
