/*
 * Shows the in-app legal documents. LegalDocumentScreen maps a LegalDocument value to a top-bar
 * title resource and to one of two body composables, and hosts the body in a scrolling column.
 * Each body is a flat run of DocumentTitle, SectionTitle and BodyText calls with literal Spanish
 * text, emitted straight into the caller's column without a container of its own. The three
 * typography helpers fix the vertical rhythm: 16 dp under the document title, a 16 dp spacer above
 * each section heading with 6 dp under it, and 4 dp under each paragraph.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dortedor.lovercast.R

/**
 * Documentos legales (términos de uso y política de privacidad) mostrados
 * dentro de la app.
 */

/**
 * Pantalla de un documento legal mostrado completo (scroll), con el AppTopBar
 * estándar para volver. [document] elige el texto: términos o privacidad.
 */
@Composable
internal fun LegalDocumentScreen(
    document: LegalDocument,
    onBack: () -> Unit,
) {
    // Used as a value, this when must cover every LegalDocument case, so a new case needs a title
    // here and also a body branch in the when inside the column.
    val titleRes = when (document) {
        LegalDocument.TERMS -> R.string.legal_terms_title
        LegalDocument.PRIVACY -> R.string.legal_privacy_title
    }
    // Inside the Column, innerPadding is applied before verticalScroll so the scroll area starts
    // below the top bar. The 24 dp by 8 dp padding comes after it, so those margins belong to the
    // scrolled content and move with the text.
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        topBar = {
            AppTopBar(
            nav = stringResource(titleRes),
            onBack = onBack,
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 8.dp),
        ) {
            // Each body composable emits its lines as direct children of this Column and relies on
            // it for vertical stacking and scrolling; called inside a Box, they would overlap.
            when (document) {
                LegalDocument.TERMS -> TermsOfUseContent()

                LegalDocument.PRIVACY -> PrivacyPolicyContent()
            }
        }
    }
}

// ── Términos de uso ─────────────────────────────────────────────────

@Composable
internal fun TermsOfUseContent() {
    // Unlike the top-bar title, this heading and all the text below are literal strings rather
    // than resources, so they stay in Spanish whatever the device language.
    DocumentTitle("Términos de uso")
    // The update line is plain body text, so it has to be edited by hand along with the sections
    // it describes.
    BodyText("Última actualización: 13 de junio de 2026")

    // Each section heading begins with a 16 dp spacer; added to the 4 dp under the preceding
    // paragraph, that leaves 20 dp above the heading text and 6 dp below it.
    SectionTitle("1. LoverCast es un reproductor")
    BodyText("LoverCast no incluye, vende, aloja, enlaza ni distribuye canales, películas, series ni suscripciones de contenido. Es una herramienta de reproducción: el usuario configura sus propias fuentes (listas M3U o Xtream Codes) de proveedores con los que mantiene su propia relación. LoverCast no es responsable del contenido, la calidad ni la disponibilidad de esas fuentes.")

    SectionTitle("2. Uso responsable")
    BodyText("Debes utilizar únicamente fuentes legales y autorizadas a las que tengas derecho de acceso. Queda prohibido usar LoverCast para acceder a contenido protegido sin permiso de su titular, intentar realizar ingeniería inversa sobre la aplicación o acceder de forma fraudulenta al servicio o a datos de otros usuarios.")

    SectionTitle("3. Cuenta")
    BodyText("Para usar la app necesitas una cuenta gratuita (correo y contraseña, o Google). Debes tener al menos 14 años. Eres responsable de mantener la confidencialidad de tus credenciales y de la actividad realizada con tu cuenta.")

    SectionTitle("4. Licencias y precios")
    BodyText("LoverCast ofrece una prueba gratuita de 7 días sin tarjeta. Después, el uso requiere una licencia de pago que se compra en app.example o se activa con un código. La licencia está vinculada a tu cuenta —no a un dispositivo— y permite usar la app en móvil y Android TV dentro del límite de dispositivos de cada plan. Las licencias son prepago y no se renuevan automáticamente.")

    SectionTitle("5. Derecho de desistimiento y reembolsos")
    BodyText("Si compras como consumidor, puedes desistir de la compra en los 14 días naturales siguientes, sin justificación, escribiendo a soporte@app.example desde el correo de la compra. Reembolsaremos el importe íntegro por el mismo medio de pago en un máximo de 14 días, y la licencia quedará desactivada. Un reembolso o una disputa de pago conllevan la revocación de la licencia.")

    SectionTitle("6. Propiedad intelectual")
    BodyText("La aplicación, su diseño, código, marca y logotipos pertenecen al titular de LoverCast y están protegidos por la legislación sobre propiedad intelectual.")

    SectionTitle("7. Disponibilidad y responsabilidad")
    BodyText("No podemos garantizar disponibilidad ininterrumpida ni compatibilidad con cualquier fuente o dispositivo. En la medida en que la ley lo permita, LoverCast no responde de daños indirectos derivados del uso de la app ni del contenido de fuentes de terceros. Nada en estos términos limita los derechos que la legislación de consumo te reconoce.")

    SectionTitle("8. Titular, modificaciones y contacto")
    BodyText("El titular de LoverCast es Nombre Apellido Ejemplo, NIF 00000000T, con domicilio en Calle Ejemplo 1, 00000 Ciudad Ejemplo (Provincia), contacto soporte@app.example. Podemos actualizar estos términos; si el cambio es relevante lo anunciaremos con antelación razonable. La versión vigente está siempre en app.example/terminos.")
}

// ── Política de privacidad ──────────────────────────────────────────

@Composable
internal fun PrivacyPolicyContent() {
    // Built the same way as TermsOfUseContent, so the same spacing rules apply, and it also needs
    // a vertical container from its caller.
    DocumentTitle("Política de privacidad")
    BodyText("Última actualización: 13 de junio de 2026")

    SectionTitle("Responsable del tratamiento")
    BodyText("El responsable del tratamiento de tus datos es Nombre Apellido Ejemplo, NIF 00000000T, con domicilio en Calle Ejemplo 1, 00000 Ciudad Ejemplo (Provincia). Para cualquier cuestión de privacidad puedes escribir a soporte@app.example. La versión completa y actualizada de esta política está siempre disponible en app.example/privacidad.")

    SectionTitle("Qué datos tratamos")
    // List items are separate BodyText calls with a literal bullet character, so there is no
    // hanging indent: wrapped lines start at the left margin, and items sit 4 dp apart like
    // paragraphs.
    BodyText("• Cuenta: correo electrónico, identificador de usuario y método de acceso (correo o Google).")
    BodyText("• Licencia y dispositivos: estado de la licencia, códigos canjeados y dispositivos vinculados (identificador, marca y modelo).")
    BodyText("• Configuración y sincronización: la fuente IPTV que tú añades (dirección y credenciales de tu proveedor), favoritos, historial y progreso de visualización, solo para sincronizar entre tus dispositivos.")
    BodyText("• Pagos: los gestiona Stripe; nunca vemos ni almacenamos tu tarjeta. Conservamos una referencia del pago para activar tu licencia y cumplir obligaciones fiscales.")
    BodyText("• Errores: si la app falla se envía un informe técnico (modelo, versión de Android y de la app, traza del error) para poder corregirlo.")

    SectionTitle("Para qué y con qué base legal")
    BodyText("Prestarte el servicio (ejecución del contrato): cuenta, licencia, sincronización y pagos. Mantenerlo seguro y estable (interés legítimo): diagnóstico de errores y prevención de fraude. Cumplir la ley (obligación legal): registros de pago a efectos fiscales.")
    // Consecutive BodyText calls under one heading make separate paragraphs, spaced only by the 4
    // dp bottom padding with no spacer between them.
    BodyText("No usamos tus datos para publicidad, no elaboramos perfiles y no vendemos datos a terceros.")

    SectionTitle("Con quién trabajamos")
    BodyText("Nos apoyamos en proveedores que actúan como encargados del tratamiento: Supabase (base de datos y autenticación, alojada en la Unión Europea), Stripe (pagos), Resend (correos transaccionales) y Sentry (informes de errores). Las transferencias fuera de la UE se amparan en cláusulas contractuales tipo u otros mecanismos válidos del RGPD.")

    SectionTitle("Conservación")
    BodyText("Los datos de tu cuenta y sincronización se conservan mientras la cuenta exista: si la eliminas, se borran. Los registros de pago, durante los plazos que exige la normativa fiscal. Los informes de error se eliminan periódicamente.")

    SectionTitle("Tus derechos")
    BodyText("Puedes ejercer en cualquier momento tus derechos de acceso, rectificación, supresión, oposición, limitación y portabilidad escribiendo a soporte@app.example. También puedes reclamar ante la Agencia Española de Protección de Datos (aepd.es).")

    SectionTitle("Modificaciones")
    BodyText("Si cambiamos esta política de forma relevante, lo anunciaremos en la web y, cuando proceda, dentro de la app antes de que el cambio entre en vigor.")
}

// ── Bloques de tipografía ───────────────────────────────────────────

@Composable
private fun DocumentTitle(text: String) {
    // Sits at the top of each body and has no spacer, so its distance from the top bar comes only
    // from the screen's 8 dp vertical padding.
    Text(
        text = text,
        style = MaterialTheme.typography.titleLarge,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.padding(bottom = 16.dp),
    )
}

@Composable
private fun SectionTitle(text: String) {
    // The spacer is a sibling of the heading in the caller's column rather than padding on the
    // Text, so the gap only appears when the caller stacks items vertically.
    Spacer(Modifier.height(16.dp))
    Text(
        text = text,
        style = MaterialTheme.typography.titleMedium,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.padding(bottom = 6.dp),
    )
}

@Composable
private fun BodyText(text: String) {
    // The fixed 22 sp line height replaces the one from bodyMedium, and the onSurfaceVariant color
    // sets paragraphs apart from headings, which use onBackground.
    Text(
        text = text,
        style = MaterialTheme.typography.bodyMedium,
        lineHeight = 22.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(bottom = 4.dp),
    )
}
