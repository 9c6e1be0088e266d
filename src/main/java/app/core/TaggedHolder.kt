/*
 * One class packs many unrelated roles into two untyped slots, first and second, plus an int kind
 * that the chosen constructor sets. Every method casts those slots to the types its matching
 * constructor stored, so a method only works on an instance built for it; on any other it fails at
 * the cast. The roles include a Tink key manager wrapper, a size-and-config bitmap pool, a cached
 * hex digest of cache keys, dependency queries against a QueryDatabase, sizing for an extended
 * floating action button, and lazy two-way conversion of web resource errors. Network lookups also
 * go through a ServiceAdapter and report success or failure as values, not exceptions.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import androidx.cardview.widget.CardView
import app.actions.SelectedClass
import app.boundary.BoundaryProxy
import app.checks.Checks
import app.classapi.ClassService
import classinfo.data.ClassInfoRepository
import app.classmodel.ClassInfo
import app.config.AppConfig
import app.core.status.Failure
import app.core.status.Success
import app.cryptoproto.ProtoKeyFactory
import app.db.DbUtils
import app.decode.BufferedStream
import app.decode.DrawableHolder
import app.decoder.DecoderListener
import app.descriptor.Descriptor
import app.digest.DigestHolder
import app.extension.Extension
import app.extension.ExtensionKey
import app.fab.FabSize
import app.flags.QueryDatabase
import app.image.CacheKey
import app.image.DecodeOptions
import app.image.HeaderParser
import app.image.HeaderReader
import app.keys.KeyRecord
import app.layout.NodeSet
import app.load.LoadJob
import app.loading.Cancellable
import app.mapper.DataMapper
import app.marker.SizeTag
import app.net.HttpClient
import app.pool.BitmapStrategy
import app.pool.BytePool
import app.pool.KeyPool
import app.pool.PoolKey
import app.pool.SizeConfigKey
import app.poolfactory.Pools
import app.pools.ObjectPool
import app.preconditions.ContextChecks
import app.registry.Registry
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import wardmodels.RoomsInfo
import app.rooms.wards.WardRepository
import app.velvorio.SqlQueryFactory
import app.socket.SocketListener
import app.socket.SocketMessageSender
import app.state.StateHolder
import app.streamapi.StreamsService
import app.streammodel.StreamResponse
import app.streams.StreamError
import app.streams.StreamReady
import app.tasks.Task
import app.tasks.TaskContinuation
import app.text.StringJoin
import app.util.LruStore
import app.util.Util
import app.webkit.WebkitFeatures
import com.branelor.bralario.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.crypto.tink.internal.KeyTypeManager
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.CodedOutputStream
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.MessageLite
import coroutines.CoroutineLaunchers
import coroutines.CoroutineScope
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

class TaggedHolder : Cancellable, HeaderReader, BitmapStrategy,
    FabSize, TaskContinuation {
    // Selects which of the merged behaviours this instance provides
    var kind: Int = 0
    /**
     * The types held in first and second depend entirely on the constructor used; no method checks
     * kind before casting them.
     */
    var second: Any? = null
    var first: Any? = null
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.second = first
        this.first = second
    }
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }
    /**
     * Kind 20 keeps the context's Resources and the package name that owns a known string
     * resource, so getStringResource can later look up strings by name inside that package.
     */
    constructor(context: Context) {
        this.kind = 20
        ContextChecks.checkNotNull(context)
        val resources = context.resources
        this.first = resources
        this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }
    constructor(local: CoroutineLaunchers, remote: GroupedStore) {
        kind = 8
        first = local
        second = remote
    }
    /**
     * Kind 9 is the layout fetchStreamInfo expects: the service adapter in first and the class
     * repository in second.
     */
    constructor(repository: ServiceAdapter, classesRepository: ClassInfoRepository) {
        kind = 9
        first = repository
        second = classesRepository
    }
    /**
     * Kind 7 is the layout createAppSyncSocket reads: the endpoint URL in first and the HTTP
     * client in second.
     */
    constructor(url: String, socketOkHttpClient: HttpClient) {
        kind = 7
        first = url
        second = socketOkHttpClient
    }
    /**
     * Kind 0 with a database is what queryPrerequisites and hasNoIncompletePrerequisites cast
     * first to; the InsertAdapter is handed this before construction has finished.
     */
    constructor(database: QueryDatabase) {
        kind = 0
        first = database
        second = InsertAdapter(this, database, 0)
    }
    constructor(manager: KeyTypeManager<*>, primitiveClass: Class<*>) {
        kind = 25
        // The primitive class must be in supportedPrimitives(). Void is also let through here, but
        // createPrimitive then refuses it.
        if (!manager.supportedPrimitives().contains(primitiveClass) && Void::class.java != primitiveClass) {
            throw IllegalArgumentException(
                String.format(
                    "Given internalKeyMananger %s does not support primitive class %s",
                    manager.toString(), primitiveClass.name
                )
            )
        }
        first = manager
        second = primitiveClass
    }
    /**
     * Kind 29 leaves second null, so registerComponent starts from a fresh map; any other kind
     * starts second at AppConfig.DEFAULT.
     */
    constructor(applicationId: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            29 -> {
                this.second = null
                this.first = applicationId
            }
            else -> {
                this.first = applicationId
                this.second = AppConfig.DEFAULT
            }
        }
    }
    constructor(streamsRepository: ServiceAdapter, roomsInfoRepository: WardRepository) {
        kind = 10
        first = streamsRepository
        second = roomsInfoRepository
    }
    constructor(secondHost: CardView) {
        this.kind = 1
        this.second = secondHost
    }
    /**
     * Both kind 6 constructors fill only one side; the web resource error getters convert and
     * cache the other side on first request.
     */
    constructor(e: WebResourceError) {
        this.kind = 6
        this.first = e
    }
    constructor(handler: InvocationHandler) {
        this.kind = 6
        this.second = BoundaryProxy.create(WebResourceErrorBoundaryInterface::class.java, handler)
            as WebResourceErrorBoundaryInterface
    }
    /**
     * Kind 2 keeps two node sets, filled by updateNodeCache.
     */
    constructor() {
        this.kind = 2
        this.first = NodeSet(0)
        this.second = NodeSet(0)
    }
    /**
     * Any kind not listed here, 0 included, gets the mapper and registry pair rather than the
     * database layout of the QueryDatabase constructor.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            28 -> {
                this.first = AtomicInteger()
                this.second = AtomicInteger()
            }
            12 -> {
                this.first = KeyPool(0)
                this.second = GroupedStore(11, null)
            }
            // Kind 13 is the digest cache, with a 1000-entry LruStore of finished hex strings in
            // first and a pool of 10 reusable digest holders in second.
            13 -> {
                this.first = LruStore(1000L)
                this.second = Pools.create(10, ServiceAdapter(16, this))
            }
            // Kinds 17 and 19 leave both slots null.
            17, 19 -> {}
            18 -> {
                this.first = ""
                this.second = ArrayList<Any>()
            }
            else -> {
                this.first = DataMapper()
                this.second = Registry()
            }
        }
    }
    // Holds a byte buffer together with a coded stream writing into it
    constructor(size: Int, kind: Int) {
        this.kind = kind
        if (kind != 26) {
            val bytes = ByteArray(size)
            this.second = bytes
            this.first = CodedOutputStream.newInstance(bytes, 0, size)
            return
        }
        val bytes = ByteArray(size)
        this.second = bytes
        this.first = CodedOutputStream.newInstance(bytes, 0, size)
    }
    /**
     * The tag is not stored; this only selects kind 26.
     */
    constructor(size: Int, tag: SizeTag?) : this(size, 26)

    /**
     * Parses the serialized key format, validates it, creates a key from it and wraps that key
     * into a KeyRecord with the manager's type URL and key material type. Format parse errors
     * surface as GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun wrapKeyData(serializedFormat: ByteString): KeyRecord {
        try {
            val factory = (first as KeyTypeManager<MessageLite>).keyFactory()
            val keyFormat = (factory as ProtoKeyFactory).parseKeyFormat(serializedFormat)
            factory.validateKeyFormat(keyFormat)
            val key = factory.createKey(keyFormat)
            val builder = KeyRecord.newBuilder()
            val typeUrl = (first as KeyTypeManager<MessageLite>).keyType
            builder.setTypeUrl(typeUrl)
            val value: ByteString
            try {
                // The buffer is sized to exactly the key's serialized size, which is why any space
                // left afterwards signals a short write.
                val codedBuilder = TaggedHolder(key.serializedSize, null as SizeTag?)
                key.writeTo(codedBuilder.first as CodedOutputStream)
                val stream = codedBuilder.first as CodedOutputStream
                // A nonzero spaceLeft() means fewer bytes were written than key.a()
                // reported. The record is rejected rather than built from a partly filled array.
                if (stream.spaceLeft() != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                // The whole array is copied, so it must be completely filled; the check above
                // ensures this.
                value = ByteString.copyFrom(codedBuilder.second as ByteArray)
            } catch (e: IOException) {
                throw RuntimeException("Serializing to a ByteString threw an IOException (should never happen).", e)
            }
            builder.setValue(value)
            val material = (first as KeyTypeManager<MessageLite>).keyMaterialType()
            builder.setKeyMaterialType(material)
            return builder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }
    /**
     * Reads the current room from the ward repository and asks the streams service for stream s in
     * that room. It returns StreamReady on success and StreamError carrying the error's text
     * otherwise.
     */
    suspend fun fetchStreamState(s: String): Any {
        val roomId = ((second as WardRepository).roomsInfo.value as RoomsInfo).roomId
        // An empty room id is sent as null, so "" asks for the stream without a room.
        val nonEmptyRoomId = if (roomId.length <= 0) null else roomId
        val result = ((first as ServiceAdapter).service as StreamsService).fetchStream(s, nonEmptyRoomId) as ApiResult
        // Any non-success result is treated as an ApiError; its error's toString becomes the
        // message.
        if (result !is ApiSuccess<*>) {
            return StreamError((result as ApiError).error.toString())
        }
        val response = (result as ApiSuccess<*>).data as StreamResponse
        return StreamReady(response.state, response.name, response.room.name)
    }
    /**
     * Falls back to the width from first when the button has no View parent or the parent wraps
     * its content.
     */
    override fun getWidth(): Int {
        val host = second as ExtendedFloatingActionButton
        if (host.parent !is View) return (first as FabSize).getWidth()
        val parent = host.parent as View
        val layoutParams = parent.layoutParams
        if (layoutParams != null && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return (first as FabSize).getWidth()
        }
        // Otherwise the space is the parent's width minus its horizontal padding and the button's
        // margins; for example, a parent of 400 with padding 16+16 and margins 8+8 gives 400-16-32
        // = 352.
        val i = (parent.paddingLeft + parent.paddingRight)
        val em = host.layoutParams as? ViewGroup.MarginLayoutParams
        val i2 = if (em != null) (em.leftMargin + em.rightMargin) else 0
        return parent.width - i2 - i
    }

    override fun obtainBitmap(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap {
        val pool = first as KeyPool
        val pooled = (pool.queue as Queue<*>).poll() as PoolKey?
        val key = (pooled ?: pool.create()) as SizeConfigKey
        key.width = width
        key.height = height
        key.config = config
        return (second as GroupedStore).get(key) as Bitmap
    }

    override fun createLayoutParams(): ViewGroup.LayoutParams {
        // A stored h0 of 0 becomes WRAP_CONTENT height; the width always matches the parent.
        val h = (second as ExtendedFloatingActionButton).h0
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            if (h == 0) ViewGroup.LayoutParams.WRAP_CONTENT else h
        )
    }
    /**
     * Puts value under the key held in second into the result of copy(), not into first, and
     * returns that copy.
     */
    fun m(value: Any?): ScopeNode {
        val copy = (first as ScopeNode).copy()
        copy.put(second as String, value)
        return copy
    }
    override fun getMaxWidth(): Int {
        return (second as ExtendedFloatingActionButton).a0
    }
    override fun getMinWidth(): Int {
        return (second as ExtendedFloatingActionButton).W
    }
    override fun getHeight(): Int {
        val host = second as ExtendedFloatingActionButton
        // h0 of -1 (the MATCH_PARENT value) falls through to a computation from the parent. 0 or
        // -2 (WRAP_CONTENT) defer to first, and any other value is returned as a fixed height.
        if (host.h0 != -1) {
            return if (host.h0 == 0 || (host.h0 == -2)) (first as FabSize).getHeight() else host.h0
        }
        if (host.parent !is View) return (first as FabSize).getHeight()
        val parent = host.parent as View
        val layoutParams = parent.layoutParams
        if (layoutParams != null && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return (first as FabSize).getHeight()
        }
        val i = (parent.paddingTop + parent.paddingBottom)
        val em = host.layoutParams as? ViewGroup.MarginLayoutParams
        val i2 = if (em != null) (em.topMargin + em.bottomMargin) else 0
        return parent.height - i2 - i
    }

    /**
     * With z set, node goes into the first set. Otherwise it is added to the second set only if
     * the first does not already hold it, so a node once added with z never enters the second set.
     */
    fun updateNodeCache(node: Any, z: Boolean) {
        if (z) {
            (first as NodeSet).add(node)
        } else if (!(first as NodeSet).contains(node)) {
            (second as NodeSet).add(node)
        }
    }
    /**
     * Rewinds the file descriptor and opens a buffered stream on it that borrows buffers from the
     * byte pool, then lets the parser read the orientation.
     */
    @Throws(IOException::class)
    override fun decodeFromFile(parser: HeaderParser): Int {
        var stream: BufferedStream? = null
        try {
            stream = BufferedStream(
                FileInputStream((first as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor),
                (second as BytePool)
            )
            return parser.getOrientation(stream, second as BytePool)
        } finally {
            stream?.release()
            (first as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder).rewindAndGet()
        }
    }
    override fun formatBitmapKey(i: Int, i2: Int, config: Bitmap.Config): String {
        return formatBitmapInfo(i, i2, config)
    }

    override fun cancelLoad() {
        (first as LoadJob).cancel()
    }
    override fun getBitmapSize(bitmap: Bitmap): Int {
        return Util.getBitmapSize(bitmap)
    }

    /**
     * Returns the work_spec_id of each dependency row whose prerequisite is s, with null ids kept
     * as null. A null s binds SQL NULL, and since "= NULL" matches no row the list comes back
     * empty.
     */
    fun queryPrerequisites(s: String?): ArrayList<String?> {
        val query = dispatchers.DispatchersProvider.acquireQuery(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        // The statement has one parameter at index 1; binding must happen before the query runs.
        if (s == null) query.bindNull(1) else query.bindString(1, s)
        (first as QueryDatabase).checkNotSuspending()
        val cursor = DbUtils.query(first as QueryDatabase, query, false)
        try {
            val arrayList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return arrayList
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * The task argument is ignored; the stored Callable runs and any exception it throws
     * propagates to the caller.
     */
    @Throws(Exception::class)
    override fun invokeCallable(task: Task): Any? {
        return (first as Callable<*>).call()
    }
    fun setCardPaddingRect(i: Int, i2: Int, i3: Int, i4: Int) {
        (second as CardView).setContentPadding(i, i2, i3, i4)
    }

    override fun describeBitmap(bitmap: Bitmap): String {
        return formatBitmapInfo(bitmap.width, bitmap.height, bitmap.config)
    }
    /**
     * Void passed the constructor check, but no primitive can be made for it, so it is refused
     * here. Each key is validated before the manager builds the primitive of the stored class.
     */
    @Throws(GeneralSecurityException::class)
    fun createPrimitive(b: MessageLite): Any? {
        if (Void::class.java == second) {
            throw GeneralSecurityException("Cannot create a primitive for Void")
        }
        (first as KeyTypeManager<MessageLite>).validateKey(b)
        return (first as KeyTypeManager<MessageLite>).getPrimitive(b, second as Class<*>)
    }
    /**
     * Creates the map on first use; entries are keyed by the ExtensionKey class, so a later
     * extension replaces the earlier one.
     */
    fun registerComponent(extension: Extension) {
        if (second == null) {
            second = HashMap<Any, Any?>()
        }
        @Suppress("UNCHECKED_CAST")
        (second as MutableMap<Any, Any?>)[ExtensionKey::class.java] = extension
    }
    /**
     * Builds a key the same way obtainBitmap does, taking a recycled key from the pool queue or
     * creating one, and files the bitmap under its width, height and config so a later request
     * with equal values can find it.
     */
    override fun recycleBitmap(bitmap: Bitmap) {
        val pool = first as KeyPool
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config
        val pooled = (pool.queue as Queue<*>).poll() as PoolKey?
        val key = (pooled ?: pool.create()) as SizeConfigKey
        key.width = width
        key.height = height
        key.config = config
        (second as GroupedStore).put(key, bitmap)
    }

    /**
     * The map is copied into a new HashMap and wrapped read-only, so later registerComponent calls
     * do not change a Descriptor already built. A null map gives an empty map.
     */
    fun buildDescriptor(): Descriptor {
        val map = second as Map<*, *>?
        return Descriptor(
            first as String,
            if (map == null) Collections.emptyMap<Any?, Any?>()
            else Collections.unmodifiableMap(HashMap<Any?, Any?>(map))
        )
    }

    /**
     * Borrows a digest holder from the pool, feeds the key into it and hex-encodes the result; the
     * holder is returned to the pool in finally, even if hashing throws.
     */
    fun computeDigest(key: CacheKey): String {
        val pooled = (second as ObjectPool).acquire()
        Checks.checkNotNull(pooled)
        val holder = pooled as DigestHolder
        return try {
            key.updateDigest(holder.digest)
            val digest = holder.digest.digest()
            val cArr: CharArray = Util.hexBuffer
            // Hex-encode the digest into the shared buffer
            synchronized(cArr) {
                // Each byte becomes two characters, high nibble then low; for example, 0x3A gives
                // hexDigits[3] then hexDigits[10]. Masking with 0xff first keeps negative bytes in
                // range, so -1 gives indexes 15 and 15.
                for (i in digest.indices) {
                    val value = digest[i].toInt()
                    val index = i * 2
                    val charArray: CharArray = Util.hexDigits
                    // The shared buffer is written and turned into a String inside the lock, so
                    // another thread cannot overwrite it halfway; String(cArr) uses the whole
                    // buffer.
                    cArr[index] = charArray[(value and 0xff) ushr 4]
                    cArr[index + 1] = charArray[value and 0xf]
                }
                String(cArr)
            }
        } finally {
            (second as ObjectPool).release(holder)
        }
    }

    /**
     * Returns the cached hex digest for key, computing it on a miss.
     */
    fun getOrComputeDigest(key: CacheKey): String {
        var str: String? = null
        synchronized(first as LruStore) {
            str = (first as LruStore).get(key) as String?
        }
        // The digest is computed outside the lock, so two threads missing on the same key may both
        // compute it; each stores the same string.
        val digest = str ?: computeDigest(key)
        // The value is stored again even on a hit, re-inserting the key into the store.
        synchronized(first as LruStore) {
            (first as LruStore).put(key, digest)
            return digest
        }
    }

    /**
     * getIdentifier returns 0 when no string with that name exists in the stored package, which
     * maps to null here.
     */
    fun getStringResource(s: String): String? {
        val identifier = (first as Resources).getIdentifier(s, "string", second as String)
        if (identifier == 0) return null
        return (first as Resources).getString(identifier)
    }

    /**
     * The count query yields 1 when no prerequisite of s is in a workspec whose state is other
     * than 2, so the answer is true only in that case. An empty cursor gives false.
     */
    fun hasNoIncompletePrerequisites(s: String?): Boolean {
        val query = dispatchers.DispatchersProvider.acquireQuery(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
        if (s == null) query.bindNull(1) else query.bindString(1, s)
        (first as QueryDatabase).checkNotSuspending()
        val cursor = DbUtils.query(first as QueryDatabase, query, false)
        return try {
            cursor.moveToFirst() && cursor.getInt(0) != 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun removeLast(): Bitmap? {
        return (second as GroupedStore).removeLast() as Bitmap?
    }

    /**
     * Kind 12 describes itself by its grouped store's contents; every other kind uses the default
     * form.
     */
    override fun toString(): String {
        return when(this.kind)
        {
            12 -> "AttributeStrategy:\n  " + second
            else -> super.toString()
        }
    }

    /**
     * Converts the framework error into a boundary proxy through the shared converter on first
     * call and caches it in second; later calls reuse it.
     */
    fun getWebResourceErrorBoundary(): WebResourceErrorBoundaryInterface {
        if (second == null) {
            val holder = WebkitFeatures.converterHolder
            val webResourceError = first as WebResourceError
            second = BoundaryProxy.create(WebResourceErrorBoundaryInterface::class.java,
                (holder.converter as WebkitToCompatConverterBoundaryInterface).convertWebResourceError(webResourceError)
            ) as WebResourceErrorBoundaryInterface
        }
        return second as WebResourceErrorBoundaryInterface
    }
    /**
     * The reverse path: it takes the invocation handler behind the boundary proxy, converts it
     * into a framework error, and caches that in first.
     */
    fun getWebResourceError(): WebResourceError {
        if (first == null) {
            val holder = WebkitFeatures.converterHolder
            val invocationHandler = Proxy.getInvocationHandler(second as WebResourceErrorBoundaryInterface)
            first = (holder.converter as WebkitToCompatConverterBoundaryInterface)
                .convertWebResourceError(invocationHandler) as WebResourceError
        }
        return first as WebResourceError
    }

    /**
     * Looks up the current class id from the repository's state holder and fetches that class. On
     * success the data is wrapped in Success; any other result becomes a Failure with no detail.
     */
    suspend fun fetchStreamInfo(): Any {
        val classId = (((second as ClassInfoRepository).classState.value as StateHolder).value as ClassInfo).id
        val result = ((first as ServiceAdapter).service as ClassService).fetchClass(classId) as ApiResult
        if (result !is ApiSuccess<*>) {
            return Failure()
        }
        return Success((result as ApiSuccess<*>).data)
    }

    companion object {
        /**
         * Builds a socket sender for a kind 7 holder. It runs the stored URL through replaceText
         * with https to wss, then appsync-api to appsync-realtime-api, and hands the result to a
         * listener with the stored client and a single empty string.
         */
        @JvmStatic
        fun createAppSyncSocket(holder: TaggedHolder, coroutineScope: CoroutineScope): SocketMessageSender {
            return SocketMessageSender(
                SocketListener(coroutineScope,
                    listOf(""), holder.second as HttpClient, replaceText(
                        replaceText(holder.first as String, "https", "wss"),
                        "appsync-api",
                        "appsync-realtime-api"
                    )
                )
            )
        }

        /**
         * Decodes with a listener configured from the requested size and options. Only an animated
         * drawable is accepted; a static result raises IOException naming the drawable.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: DecodeOptions
        ): DrawableHolder {
            val decodeDrawable = ImageDecoder.decodeDrawable(source,
                DecoderListener(width, height, options)
            )
            if (decodeDrawable is AnimatedImageDrawable) {
                return DrawableHolder(2, decodeDrawable)
            }
            throw IOException("Received unexpected drawable type for animated image, failing: $decodeDrawable")
        }

        /**
         * Produces text of the form "[" width "x" height "], " then the config; 100, 50 and
         * ARGB_8888 give "[100x50], ARGB_8888". formatBitmapKey and describeBitmap both use it, so
         * a key and a bitmap with equal values print alike.
         */
        @JvmStatic
        fun formatBitmapInfo(
            i: Int,
            i2: Int,
            config: Bitmap.Config?
        ): String {
            return StringJoin.concat("[", i, "x", i2, "], ").append(config).toString()
        }
    }
}
