package app.sync

/**
 * Parser mínimo de archivos M3U / M3U8 (playlist IPTV estándar).
 *
 * No depende de ninguna librería nativa: solo manipulación de String.
 *
 * Soporta la sintaxis:
 *
 *   #EXTM3U
 *   #EXTINF:-1 tvg-id="x" tvg-name="CNN" tvg-logo="https://..." group-title="News",CNN HD
 *   http://server:8080/live/user/pass/12345.ts
 *   #EXTINF:-1 tvg-logo="...",Disney Channel
 *   http://server:8080/live/user/pass/67890
 *
 * Decisiones de diseño:
 *
 * - Tolerante: cualquier `#EXTINF` mal formado se omite y el siguiente
 *   parsea normal. Un M3U con 1 línea rota no aborta todo el import.
 * - Atributos opcionales: si falta `tvg-name`, fallback al título; si
 *   falta `group-title`, fallback a "Sin categoría"; si falta `tvg-logo`,
 *   string vacío.
 * - Streams sin `#EXTINF` previo (raro, pero algunos M3U están mal
 *   generados) se importan también: `streamName` cae a la URL.
 *
 * Ver [M3uEntry] para el shape del resultado.
 */
object M3uParser {

    /**
     * Pattern de los atributos `key="value"` dentro de una línea `#EXTINF`.
     */
    private val ATTR_REGEX = Regex("""([\w-]+)="([^"]*?)"""")

    /**
     * `true` si el contenido parece un M3U válido. Criterio: primera línea
     * no vacía arranca con el marker `#EXTM3U`.
     */
    fun isExtM3u(content: String): Boolean {
        // Leading blank lines are skipped; only the first non-blank line is checked.
        val first = content.lineSequence().firstOrNull { it.isNotBlank() } ?: return false
        return first.trim().startsWith("#EXTM3U", ignoreCase = true)
    }

    /**
     * Extrae la URL del EPG / XMLTV declarada en la cabecera `#EXTM3U` — el campo estándar
     * `x-tvg-url` (o el alias `url-tvg`). Si hay varias URLs separadas por coma, devuelve la
     * primera. Retorna null si el M3U no trae ninguna.
     */
    fun getEpgUrl(content: String): String? {
        // The header is the first line starting with #EXTM3U, wherever it appears.
        val header = content.lineSequence()
            .firstOrNull { it.trim().startsWith("#EXTM3U", ignoreCase = true) }
            ?: return null
        val attrs = ATTR_REGEX
            .findAll(header)
            .associate { it.groupValues[1].lowercase() to it.groupValues[2] }
        val raw = attrs["x-tvg-url"]?.takeIf { it.isNotBlank() }
            ?: attrs["url-tvg"]?.takeIf { it.isNotBlank() }
            ?: return null
        // Puede venir una sola URL o varias separadas por coma — nos quedamos con la primera.
        return raw.split(',').firstOrNull { it.isNotBlank() }?.trim()
    }

    /**
     * Parsea el contenido completo del M3U. Devuelve lista vacía si el
     * contenido no es un M3U válido (saca el check de [isExtM3u] antes de
     * llamar si querés un error explícito).
     *
     * Idempotente: el resultado no depende del tiempo de ejecución.
     */
    fun parseChannels(content: String): List<M3uEntry> {
        if (!isExtM3u(content)) return emptyList()

        // lines() splits on \n, \r\n and \r, and each line is trimmed below.
        val lines = content.lines()
        val result = mutableListOf<M3uEntry>()
        var pendingAttributes: Map<String, String>? = null

        // Título de respaldo: el texto tras la primera coma del `#EXTINF`.
        var pendingFallbackTitle: String? = null

        for (rawLine in lines) {
            val line = rawLine.trim()
            when {
                // This prefix check is case-sensitive, unlike the #EXTM3U header check.
                line.startsWith("#EXTINF:") -> {
                    // `#EXTINF:<duration>,<title>` — el título completo es
                    // todo lo que viene DESPUÉS de la primera coma. Los
                    // atributos `key="value"` están en la PARTE ANTES.
                    val attrPart = line.substringBefore(',')
                    // With no comma the title is null, so only tvg-name or the URL can name the
                    // entry.
                    val titlePart = line.substringAfter(',', "").trim().takeIf { it.isNotWhite() }
                    pendingFallbackTitle = titlePart

                    // A second #EXTINF before any URL replaces the first; repeated keys keep the
                    // last value.
                    pendingAttributes = ATTR_REGEX
                        .findAll(attrPart)
                        .associate { it.groupValues[1] to it.groupValues[2] }
                }
                line.isNotEmpty() && !line.startsWith("#") -> {
                    // Línea con contenido sin prefijo → URL del stream.
                    // Si no hubo `#EXTINF` previo, fallback: toda la línea
                    // es la URL y no hay atributos (entry "huérfano").
                    val attrs = pendingAttributes
                    // Orphan lines are kept only for http, https, rtsp or rtmp schemes; other text
                    // is dropped.
                    if (attrs == null) {
                        // Sin EXTINF — fallback: URL como streamUrl y nombre. Permitido para no
                        // descartar M3U con un descuadre puntual.
                        if (line.isStreamUrl()) {
                            result += M3uEntry(
                                id = line.hashCode().toString(),
                                name = line,
                                logoUrl = "",
                                groupTitle = "Sin categoría",
                                tvgId = "",
                                streamUrl = line,
                            )
                        }
                    } else {
                        // A line after an #EXTINF is taken as the stream URL with no scheme check.
                        result += M3uEntry(
                            id = line.hashCode().toString(),
                            name = attrs["tvg-name"]?.nonBlank()
                                ?: pendingFallbackTitle?.nonBlank()
                                ?: line,
                            logoUrl = attrs["tvg-logo"] ?: "",
                            groupTitle = attrs["group-title"]?.nonBlank()
                                ?: "Sin categoría",
                            tvgId = attrs["tvg-id"] ?: "",
                            streamUrl = line,
                        )
                        // Reset so the next URL without its own #EXTINF is treated as an orphan.
                        pendingAttributes = null
                        pendingFallbackTitle = null
                    }
                }
                // Líneas con `#` que NO son `#EXTINF` (`#EXTM3U`, `#EXTGRP`,
                // `#EXTVLCOPT`, etc.) → ignoradas, pero NO limpian
                // pendingAttributes (el EXTINF sigue pendiente del stream
                // que viene abajo).
                else -> {
                    // Comentario / metadato o línea vacía — ignorado.
                }
            }
        }

        return result
    }

    private fun String.isStreamUrl(): Boolean =
        startsWith("http://", ignoreCase = true) ||
            startsWith("https://", ignoreCase = true) ||
            startsWith("rtsp://", ignoreCase = true) ||
            startsWith("rtmp://", ignoreCase = true)

    private fun String.isNotWhite(): Boolean =
        any { !it.isWhitespace() }

    private fun String.nonBlank(): String? =
        takeIf { it.isNotBlank() }
}
