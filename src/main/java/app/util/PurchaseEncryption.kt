/*
 * Encrypts and decrypts strings with an AES key kept in the Android Keystore under a fixed alias,
 * using CBC mode with PKCS7 padding. Both operations call getOrCreateKey, which creates the key on
 * first use. encrypt returns Base64 of the IV followed by the ciphertext, and decrypt splits that
 * layout again. Both log any exception and return null instead of throwing.
 */
package app.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object PurchaseEncryption {
    private fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

        // An entry that exists but is not a secret key entry falls through to generating a new
        // key.
        keyStore.getEntry(KEY_ALIAS, null)
            ?.let { (it as? KeyStore.SecretKeyEntry)?.secretKey }
            ?.let { return it }

        return KeyGenerator
            .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            .apply {
                init(
                    KeyGenParameterSpec.Builder(
                        KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                    )
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setUserAuthenticationRequired(false)
                        .build(),
                )
            }
            .generateKey()
            .also {
                keyStore.setEntry(KEY_ALIAS, KeyStore.SecretKeyEntry(it), null)
            }
    }

    fun encrypt(plainText: String): String? {
        return try {
            val key = getOrCreateKey()
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // No IV is passed here, so the cipher supplies one for this call, and it is read back
            // below.
            cipher.init(Cipher.ENCRYPT_MODE, key)

            val encryptedBytes = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
            val iv = cipher.iv

            // The IV is stored in front of the encrypted bytes.
            Base64.encodeToString(iv + encryptedBytes, Base64.DEFAULT)
        } catch (exception: Exception) {
            ErrorLogger.logException(exception)
            null
        }
    }

    fun decrypt(encryptedText: String): String? {
        return try {
            val key = getOrCreateKey()
            val combinedBytes = Base64.decode(encryptedText, Base64.DEFAULT)
            // The first 16 bytes, one AES block, are the IV that encrypt put in front; shorter
            // input throws here and ends in the catch with null.
            val iv = combinedBytes.copyOfRange(0, 16)
            val encryptedData = combinedBytes.copyOfRange(16, combinedBytes.size)

            val cipher = Cipher.getInstance(TRANSFORMATION)
            // Decryption needs the IV given explicitly, because it must match the one used to
            // encrypt.
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            String(cipher.doFinal(encryptedData), Charsets.UTF_8)
        } catch (exception: Exception) {
            ErrorLogger.logException(exception)
            null
        }
    }

    /**
     * Changing the alias leaves existing ciphertext undecryptable, since a new key would be
     * created under the new name.
     */
    private const val KEY_ALIAS = "kickbase__purchase_key"
    private const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
}
