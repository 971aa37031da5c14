/*
 * Builds a scrollable settings screen for Stremio and debrid options, injecting DebridSettings
 * through Koin and copying its stored values into remembered Compose state. The enable switch
 * saves each change at once, while the API token is edited locally and written only when the save
 * button is pressed, which also re-applies the enabled flag. The debrid row and the option rows
 * show fixed text, and the provider's support URL opens through the platform URI handler.
 * SectionLabel draws the headings between the grouped sections.
 */
@file:JvmName("StremioSettingsKt")

package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The opt-in is needed because TopAppBar and TopAppBarDefaults are marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("stremioSettingsScreen")
fun StremioSettingsScreen(onBack: () -> Unit) {
    // The injected settings object, named koin here, backs every read and write on this screen;
    // its prefs are read directly for the enabled flag.
    val koin = org.koin.compose.koinInject<app.sync.DebridSettings>()
    // Each remember block reads storage only on first composition, so values changed elsewhere
    // while this screen is shown are not reflected; a missing enabled key reads as false.
    var stremioEnabled by remember { mutableStateOf(koin.prefs.getBoolean("enabled", false)) }
    var provider by remember { mutableStateOf(koin.getProvider()) }
    // The token field starts from the value stored for the provider read above.
    var token by remember { mutableStateOf(koin.getToken(provider)) }
    var savedToken by remember { mutableStateOf(koin.getToken(provider)) }
    val uriHandler = LocalUriHandler.current

    // The Scaffold's pad is applied before verticalScroll so the scrolling area stays below the
    // top bar, while the later 16dp/8dp padding scrolls with the content.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Stremio", color = MaterialTheme.colorScheme.onBackground, fontWeight = FontWeight.Medium) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Volver", tint = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
            )
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        Column(
            Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
        ) {

            // ── ACTIVAR ────────────────────────────────────────────────────
            // Activar Stremio
            SettingsSection {
                // Toggling updates local state and saves through setEnabled immediately, without
                // waiting for the Guardar button.
                SettingsSwitchRow(
                    label = "Activar Stremio",
                    checked = stremioEnabled,
                    onCheckedChange = { stremioEnabled = it; koin.setEnabled(it) },
                    description = "Stremio mostrará los debrid y links asociados a la película/serie",
                )
            }
            Text(
                "Véase más información y vídeos de ayuda por instrucciones en https://help.example/install-stremio/",
                color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
            Spacer(Modifier.height(16.dp))

            // ── DEBRID ─────────────────────────────────────────────────────
            SectionLabel("Debrid")
            SettingsSection {
                // The label and description are fixed text rather than taken from provider, and no
                // click action is passed.
                SettingsClickRow(
                    label = "AllDebrid",
                    isGroup = true,
                    description = "Proveedor activo. Los enlaces se resuelven con este debrid."
                )
            }
            Spacer(Modifier.height(16.dp))

            // ── APIs ───────────────────────────────────────────────────────
            SectionLabel("APIs")
            SettingsSection {
                Text(
                    "AllDebrid",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.Medium, fontSize = 13.sp,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                )
                // Typing changes only the local token state; nothing is stored until Guardar is
                // pressed, so unsaved text is lost when the screen leaves composition.
                OutlinedTextField(
                    value = token,
                    onValueChange = { token = it },
                    label = { Text("Introduce la API del debrid", fontSize = 12.sp) },
                    placeholder = { Text("Token / API Key de ${provider.display}", fontSize = 12.sp) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                    singleLine = true,
                    colors = settingsTextFieldColors(),
                )
                // On save, the token is stored for the current provider first, then the enabled
                // flag is written again, then savedToken records what was saved.
                Button(
                    onClick = { koin.setToken(provider, token); koin.setEnabled(stremioEnabled); savedToken = token },
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    shape = RoundedCornerShape(10.dp),
                ) {
                    Text("Guardar", fontWeight = FontWeight.Medium)
                }
                Text("Sitio web y no te equivoques:", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, modifier = Modifier.padding(start = 16.dp, top = 8.dp))
                // Opens the provider's support URL with the platform URI handler; the same URL is
                // the button's visible text.
                TextButton(onClick = { uriHandler.openUri(provider.supportUrl) }, modifier = Modifier.padding(horizontal = 16.dp)) {
                    Text(provider.supportUrl, color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
                }
            }
            Spacer(Modifier.height(16.dp))

            // ── OPCIONES ───────────────────────────────────────────────────
            SectionLabel("Opciones")
            SettingsSection {
                // Each row shows a fixed value; none of these options are read from or written to
                // settings on this screen.
                SettingsSelectRow("Idioma preferido des streams", "es")
                SettingsSelectRow("Calidades", "De mejor a peor")
                SettingsSelectRow("Qué mostrar", "Todo")
                SettingsSelectRow("Torrents en caché", "Rd Cached")
            }
            Spacer(Modifier.height(32.dp))
        }
    }
}

/**
 * A section heading drawn above each SettingsSection, using the same 16dp horizontal inset as the
 * texts inside the sections.
 */
@Composable
fun SectionLabel(label: String) {
    Text(
        label,
        color = MaterialTheme.colorScheme.onBackground,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
    )
}
