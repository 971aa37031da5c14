/*
 * Protects auth tokens with AES-GCM under a 256-bit key held in the Android keystore. On
 * encryption the cipher picks a fresh IV, which is stored with the ciphertext as two Base64 parts
 * joined by a colon. Decryption splits that string and passes the IV back with a 128-bit tag
 * length. Both directions return null on any failure instead of throwing. Both first fetch, or
 * lazily create, the same keystore key.
 */
package app.auth2

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object TokenCipher {
    private const val KEY_ALIAS = "lovercast_auth_tokens"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"

    /**
     * Encrypts the supplied [plain] string.
     *
     * @param plain token string to protect
     * @return encoded `iv:ciphertext` output, or `null` if encryption failed
     */
    fun encrypt(plain: String): String? = runCatching {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
        val encrypted = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        "${Base64.encodeToString(cipher.iv, Base64.NO_WRAP)}:${Base64.encodeToString(encrypted, Base64.NO_WRAP)}"
    }.getOrNull()

    /**
     * Decrypts the supplied [encrypted] payload.
     *
     * @param encrypted encoded `iv:ciphertext` token payload
     * @return decrypted token string, or `null` if decryption failed
     */
    fun decrypt(encrypted: String): String? {
        val parts = encrypted.split(":", limit = 2)
        // An input without a colon yields one part and returns null before the keystore is
        // touched.
        if (parts.size != 2) return null
        return runCatching {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(
                Cipher.DECRYPT_MODE,
                getOrCreateKey(),
                GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)),
            )
            val decrypted = cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP))
            decrypted.toString(Charsets.UTF_8)
        }.getOrNull()
    }

    /**
     * Synchronized so two threads that both find no key cannot each generate one under the same
     * alias.
     */
    @Synchronized
    private fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getKey(KEY_ALIAS, null) as? SecretKey)?.let { return it }

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build(),
        )
        return keyGenerator.generateKey()
    }
}
