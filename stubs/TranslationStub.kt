package stubs

import kotlinx.serialization.json.*

/*
 * Stand-in for the translation API under /translation: POST api/v1/translate {text, target} answers
 * {translated_text}, translating word by word with the glossary of data/translation.json for the
 * target language; words it doesn't know stay as they are.
 */
class TranslationStub(private val glossaries: JsonObject) {
    fun handle(c: Call) {
        if (c.path != "/api/v1/translate" || c.method != "POST") throw Reject(404, obj("error" to "not found"))
        val body = c.jsonBody()
        val text = body.s("text") ?: throw Reject(400, obj("error" to "text is required"))
        val target = body.s("target") ?: throw Reject(400, obj("error" to "target is required"))
        val words = glossaries[target]?.jsonObject ?: throw Reject(400, obj("error" to "unsupported target language '$target'"))
        val translated = Regex("\\p{L}+").replace(text) { m ->
            val word = words.s(m.value.lowercase()) ?: return@replace m.value
            if (m.value[0].isUpperCase()) word.replaceFirstChar { it.uppercase() } else word
        }
        c.json(200, obj("translated_text" to translated, "target" to target))
    }
}
