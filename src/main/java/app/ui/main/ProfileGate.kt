/*
 * Shows a full-screen profile picker: a centered title above a horizontally scrolling row of
 * tiles, one per profile in list order. Each tile shows a colored circle with the name's initial,
 * and the name below it. Tapping a tile passes that profile to onPick. The tile whose id equals
 * selectedId gets a ring in the theme's primary color. The fill color comes from a fixed palette,
 * picked by hashing the profile's id or name, so the same profile always gets the same color.
 */
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dortedor.lovercast.R

import app.remote.RemoteProfile

/**
 * Pantalla de seleccion de perfil: avatares de circulo con inicial sobre
 * color + nombre debajo, tocar = elegir ese perfil. Usa los colores del
 * tema actual.
 */

/** Colores para el fondo de los avatares (elegidos por hash del id o del nombre). */
val avatarColors = listOf(
    Color(0xFF7C83FD), // indigo
    Color(0xFFE57373), // rojo
    Color(0xFF4DB6AC), // teal
    Color(0xFFBA68C8), // morado
    Color(0xFFFFB74D), // naranja
)

@Composable
fun ProfileGateScreen(
    profiles: List<RemoteProfile>,
    selectedId: String?,
    onPick: (RemoteProfile) -> Unit,
) {
    Box(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center,
    ) {
        // The Column has no size modifier, so it wraps its content, and the Box centers the whole
        // title-and-row block on the screen.
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.profile_gate_title),
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(40.dp))
            // Fila horizontal scrolleable de avatares.
            Row(
                Modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(28.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Selection is matched by id, so a null selectedId highlights no tile, and
                // profiles that share an id are all highlighted.
                profiles.forEach { p ->
                    ProfileTile(
                        profile = p,
                        isSelected = p.id == selectedId,
                        onClick = { onPick(p) },
                    )
                }
            }
        }
    }
}

@Composable
fun ProfileTile(profile: RemoteProfile, isSelected: Boolean, onClick: () -> Unit) {
    val diameter = 104.dp
    // The clip comes before clickable, so the touch ripple is circular. The padding comes after
    // it, so the 8dp margin around the avatar and name can also be tapped.
    Column(
        Modifier
            .clip(CircleShape)
            .clickable { onClick() }
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The color seed falls back to the name when the id is blank, so such profiles still get a
        // stable color. The ring is drawn over the edge of the 104dp circle.
        Box(
            Modifier
                .size(diameter)
                .clip(CircleShape)
                .background(avatarColor(profile.id.ifBlank { profile.name }))
                .then(
                    if (isSelected) Modifier.border(3.dp, MaterialTheme.colorScheme.primary, CircleShape)
                    else Modifier.border(BorderStroke(3.dp, Color.Transparent), CircleShape)
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                initialOf(profile.name),
                color = Color.White,
                fontSize = 44.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Spacer(Modifier.height(12.dp))
        Text(
            profile.name,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.width(0.dp))
    }
}

fun avatarColor(seed: String): Color {
    var h = 0
    // The mask clears the sign bit after each step, so h stays non-negative even when h * 31 wraps
    // past the Int range. Example: for "ab", 'a' gives 97, then 97 * 31 + 98 = 3105.
    for (c in seed) h = (h * 31 + c.code) and 0x7fffffff
    // The result of h % 5 is always in 0..4. For the example, 3105 % 5 = 0 picks the first palette
    // color. An empty seed leaves h at 0 and also gives the first color.
    return avatarColors[h % avatarColors.size]
}

/** Letra inicial mayuscula; "?" si el nombre esta vacio. */
fun initialOf(name: String): String =
    name.trim().firstOrNull()?.uppercaseChar()?.toString() ?: "?"
