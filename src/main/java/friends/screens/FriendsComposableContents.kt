package friends.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/*
 * The bodies that FriendsComposableSingletons wraps and that the first commit does not hold: the
 * titles of the hub, add-friend and share screens, the hub's section labels and button labels, and
 * the labels of the add-friend and share fields. Each captures nothing.
 */

/** The hub's title. */
object ComposableContentA : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text("Amigos")
}

/** The add-friend screen's title. */
object ComposableContentC : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text("Añadir amigo")
}

/** The share screen's title. */
object ComposableContentI : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text("Qué comparto")
}

/** The hub's section labels (lambda01, 03, 09) and the labels of the buttons of the friends screens. */
object ComposableContentB {
    @JvmField val lambda01: @Composable LazyItemScope.() -> Unit = { SectionLabel("Enviadas") }
    @JvmField val lambda02: @Composable RowScope.() -> Unit = { Text("Cancelar") }
    @JvmField val lambda03: @Composable LazyItemScope.() -> Unit = { SectionLabel("Bloqueados") }
    @JvmField val lambda04: @Composable RowScope.() -> Unit = { Text("Desbloquear") }
    @JvmField val lambda05: @Composable RowScope.() -> Unit = { Text("Enviar") }
    @JvmField val lambda06: @Composable RowScope.() -> Unit = { Text("Guardar") }
    @JvmField val lambda07: @Composable RowScope.() -> Unit = { Text("Aceptar") }
    @JvmField val lambda08: @Composable RowScope.() -> Unit = { Text("Añadir") }
    @JvmField val lambda09: @Composable LazyItemScope.() -> Unit = { SectionLabel("Amigos") }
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
