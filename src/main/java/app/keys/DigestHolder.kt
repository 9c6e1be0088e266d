package app.keys

import com.bumptech.glide.util.pool.FactoryPools
import com.bumptech.glide.util.pool.StateVerifier
import java.security.MessageDigest

/** A pooled message digest, from which cache keys are hashed. */
class DigestHolder(val messageDigest: MessageDigest) : FactoryPools.Poolable {
    private val stateVerifier: StateVerifier = StateVerifier.newInstance()

    /** The digest itself, under the name the key hashing reads. */
    val digest: MessageDigest get() = messageDigest

    override fun getVerifier(): StateVerifier = stateVerifier
}
