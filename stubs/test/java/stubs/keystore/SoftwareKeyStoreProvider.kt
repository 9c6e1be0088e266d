/*
 * Registers an AndroidKeyStore provider whose KeyStore and AES KeyGenerator share two static maps,
 * so a key generated for a spec's alias is found by that alias; unlike Android, keys vanish with
 * the JVM.
 */
package stubs.keystore

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for Android's "AndroidKeyStore" provider, which Robolectric does not have: an in-memory
 * store of AES keys and the generator that fills it from a KeyGenParameterSpec, so that the app's
 * EncryptedSharedPreferences (MasterKeys and Tink's keystore client) work under the start and the
 * tests. The keys are plain software keys; the ciphers come from the JDK.
 */
class SoftwareKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "In-memory stand-in for AndroidKeyStore") {

    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) created[alias] else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key as SecretKey
            created[alias] = Date()
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) {
            engineSetKeyEntry(alias, SecretKeySpec(key, "AES"), null, chain)
        }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException("no certificates")
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
            created.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var bits = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {
            random?.let { this.random = it }
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Only the alias and size are read; purposes, block modes and paddings are ignored,
            // while Android refuses uses the spec did not allow.
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) bits = spec.keySize
            engineInit(random)
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            bits = keysize
            engineInit(random)
        }

        override fun engineGenerateKey(): SecretKey {
            // Its bytes stay readable through getEncoded, unlike Android keystore keys.
            val key = SecretKeySpec(ByteArray(bits / 8).also(random::nextBytes), "AES")
            alias?.let {
                keys[it] = key
                created[it] = Date()
            }
            return key
        }
    }

    companion object {
        private val keys = ConcurrentHashMap<String, SecretKey>()
        private val created = ConcurrentHashMap<String, Date>()

        /** Registers the provider once per JVM, as the platform would have it. */
        @JvmStatic
        fun install() {
            if (Security.getProvider("AndroidKeyStore") == null) {
                Security.addProvider(SoftwareKeyStoreProvider())
            }
        }
    }
}
