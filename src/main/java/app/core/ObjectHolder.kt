/*
 * Packs many unrelated small helpers into one class that holds a kind number and two untyped
 * slots, primary and secondary; each constructor fills the slots with a different pair of objects.
 * Each method casts the slots to the types it needs, so a method works only on a holder built by
 * the matching constructor, and any other pairing fails with a ClassCastException. The helpers
 * include a cross-process file lock and a store of value lists grouped by key with
 * least-recently-used order (kind 11). Others are a serializer cache (kind 15), a cached
 * availability check (kind 18), window-insets merging for a pager (kind 4), a gesture finisher
 * (kind 14) and small database, JSON, image and crash-report helpers. Some methods hold a lock on
 * the holder itself; the others do no locking of their own.
 */
package app.core

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.util.Log
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.Animation
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase
import api.ApiClient
import availability.AvailabilityChecker
import availability.DefaultAvailabilityChecker
import callbacks.VectorMutationCallback
import classes.ClassesRepository
import classinfo.ClassInfo
import classsource.ClassDataSource
import collection.LookupCache
import com.bumptech.glide.load.ImageHeaderParser
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import compat.ViewCompatHelper
import component.ComponentConfig
import coroutines.AppDispatchers
import crash.CrashController
import app.chat.repository.ChatRepository2 as QueryRepository
import database.Database
import database.InsertAdapter
import database.SqlQuery
import dispatch.DispatchedCall
import dispatchers.DispatchersProvider
import fetchresult.FetchResult
import fetchresult.FetchSuccess
import framework.Framework
import frameworkmapping.FrameworkMapper
import futures.SettableResult
import gestures.GestureListener
import http.HttpResponseBody
import imageheader.ImageTypeReader
import imagestream.BufferedImageStream
import insetscompat.InsetsBuilderImpl
import insetscompat.ViewInsetsCompat
import insetscompat.WindowInsetsListener
import insetscompat.WindowInsetsWrapper
import insetsgraphics.Insets
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.io.Reader
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import jsonstream.JsonStreamReader
import monitoring.GlobalMonitor
import outcome.EmptyOutcome
import outcome.ValueOutcome
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import pool.LinkedEntry
import app.pool.PoolKey
import preconditions.Preconditions
import registry.TypeRegistry
import repository.RepositoryHolder
import serialization.SerializerProvider
import serialization.ValueSerializer
import serialization.ValueType
import serializationcache.BoundedCache
import serializationcache.CacheKey
import serializationsupport.ResolvableSerializer
import settings.AppSettings
import state.StateWrapper
import taskutil.TaskFactory
import tasks.TaskContinuation
import tasks.TaskResult
import util.CommonUtils
import vector.MutableVector
import work.FailureState
import work.SuccessState
import work.WorkOperation
import workstate.OperationState

/**
 * Implements several callback interfaces at once, so one instance can be handed to any of them,
 * but only the methods matching its kind do useful work.
 */
class ObjectHolder : WindowInsetsListener, WorkOperation,
    TaskContinuation, com.google.gson.internal.ObjectConstructor<Any?>, retrofit2.Converter<okhttp3.ResponseBody, Any?> {
    /**
     * Set by each constructor; only toString reads it, to tell kind 11 from the rest.
     */
    var kind = 0

    var primary: Any? = null

    var secondary: Any? = null

    /**
     * Fills the three fields exactly as given; the constructor taking (secondary, primary, kind)
     * takes the slots in the opposite order.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    companion object {
        @JvmStatic
        fun acquireLock(context: Context): ObjectHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            return try {
                // Locks a fixed file in the app's files directory; channel.lock() blocks until no
                // other process holds it, so only one holder at a time owns the lock across
                // processes.
                channel = RandomAccessFile(File(context.filesDir, "generatefid.lock"), "rw").channel
                lock = channel.lock()
                // Kind 26 keeps the channel in primary and the lock in secondary, which is the
                // layout releaseLock expects.
                ObjectHolder(26, channel, lock)
            } catch (e: Throwable) {
                // Only I/O failures, errors and overlapping locks are ignored
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    // Runtime exceptions other than an overlapping lock reach the caller without
                    // cleanup.
                    throw e
                }
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
                // The lock is released before its channel is closed; each step swallows its own
                // IOException so the other still runs.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                // A null result tells the caller that it runs without the lock.
                null
            }
        }
    }

    /**
     * Registers serializer under a key whose flag is false, while holding this holder's lock. The
     * AtomicReference in secondary is cleared only when put returns null, so replacing a
     * serializer already under that key leaves it as it was.
     */
    fun registerListener(type: ValueType, serializer: ValueSerializer, provider: SerializerProvider) {
        synchronized(this) {
            val cache = this.primary as BoundedCache
            val key: CacheKey = CacheKey(type, false)
            if (cache.entries.put(key, serializer, false) == null) {
                (this.secondary as AtomicReference<Any?>).set(null)
            }
            // Resolution happens inside the lock, after the serializer is already in the cache.
            if (serializer is ResolvableSerializer) {
                serializer.resolve(provider)
            }
        }
    }

    /**
     * Same as registerListener but with a key whose flag is true and with no resolve step.
     */
    fun registerTypedListener(valueClass: Class<*>, serializer: ValueSerializer) {
        synchronized(this) {
            val cache = this.primary as BoundedCache
            val key: CacheKey = CacheKey(valueClass, true)
            if (cache.entries.put(key, serializer, false) == null) {
                (this.secondary as AtomicReference<Any?>).set(null)
            }
        }
    }

    override fun convert(o: HttpResponseBody): Any? {
        val body = o as HttpResponseBody
        val gson = this.primary as com.google.gson.Gson
        val reader: Reader = body.charStream()
        val jsonReader = JsonStreamReader(reader)
        // A throwaway reader from the Gson instance is created only to copy its lenient setting
        // onto the stream reader that does the parsing.
        jsonReader.isLenient = gson.newJsonReader(reader).isLenient

        val result: Any? = try {
            val value = (this.secondary as TypeAdapter<*>).read(jsonReader)
            // Anything after the first JSON value, such as a second object, makes the whole
            // conversion fail.
            if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            value
        } finally {
            // The body is closed whether parsing succeeds or throws.
            body.close()
        }
        return result
    }

    /**
     * Kind 11: looks up the group for key, creating and registering an empty one when absent; a
     * new group is then spliced in like an existing one.
     */
    fun removeLastValue(key: PoolKey): Any? {
        var entry: LinkedEntry? = (this.secondary as Map<*, *>).get(key) as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            (this.secondary as MutableMap<PoolKey, LinkedEntry>).put(key, entry)
        } else {
            // When a group already exists the map keeps its own key, and offer() is called on the
            // key passed in.
            key.offer()
        }
        // Move the entry right behind the head
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        entry.next = (this.primary as LinkedEntry).next
        entry.prev = this.primary as LinkedEntry
        entry.next.prev = entry
        entry.prev.next = entry

        val size = entry.values?.size ?: 0
        // Values come out last-in first-out: with values [a, b, c] this returns c and leaves [a,
        // b]; an empty or never-filled group returns null.
        return if (size > 0) entry.values!!.removeAt(size - 1) else null
    }

    fun findByType(type: Class<*>): ArrayList<*> {
        // Locks this holder around the registry lookup.
        synchronized(this) {
            return (this.primary as TypeRegistry).find(type)
        }
    }

    override fun sendCachedReports(o: Any?): TaskResult {
        // Null settings only log a warning; the result is still an already-completed task.
        return if (o as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            TaskFactory.forResult(null)
        } else {
            // Prepares the controller's reports, sends them on the executor in primary, then
            // completes unsentReportsHandled; trySetResult leaves an already-completed result as
            // it is.
            CrashController.prepareReports(((this.secondary as ReportContext).controllerRef as ControllerRef).controller as CrashController)
            (((this.secondary as ReportContext).controllerRef as ControllerRef).controller as CrashController)
                .reportCoordinator.sendReports(null, this.primary as Executor)
            (((this.secondary as ReportContext).controllerRef as ControllerRef).controller as CrashController)
                .unsentReportsHandled.trySetResult(null)
            TaskFactory.forResult(null)
        }
    }

    fun getLongPreference(s: String?): Long? {
        val queryPool = SqlQuery.queryPool
        val query = DispatchersProvider.acquireQuery(1, "SELECT long_value FROM Preference where `key`=?")
        // Parameter 1 is bound as SQL NULL when s is null, and with "key = NULL" no row matches,
        // so the result is null.
        if (s == null) query.bindNull(1) else query.bindString(1, s)
        (this.primary as Database).assertNotMainThread()
        // assertNotMainThread runs first, so a call from the main thread stops before any query.
        val cursor: Cursor = CommonUtils.query(this.primary as Database, query, false)
        try {
            // Gives null both when no row matches and when the stored value is SQL NULL; only
            // column 0 of the first row is read.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // The cursor is closed and the query released on every path, including when reading
            // throws.
            cursor.close()
            query.release()
        }
    }

    @Throws(IOException::class)
    fun parseImageType(reader: ImageTypeReader): ImageHeaderParser.ImageType {
        var stream: BufferedImageStream? = null
        val type: ImageHeaderParser.ImageType
        try {
            // rewindAndGet moves the descriptor back to its start before the stream is opened on
            // it, so type detection reads from the first byte.
            stream = BufferedImageStream(
                FileInputStream((this.primary as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor),
                this.secondary as ArrayPool
            )
            type = reader.getType(stream)
        } catch (e: Throwable) {
            // On failure the stream is released and the descriptor rewound again before
            // rethrowing, leaving it ready for the next reader.
            stream?.release()
            (this.primary as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder).rewindAndGet()
            throw e
        }
        // The success path does the same cleanup, so the caller always gets the descriptor back at
        // offset zero.
        stream!!.release()
        (this.primary as com.bumptech.glide.load.data.ParcelFileDescriptorRewinder).rewindAndGet()
        return type
    }

    /**
     * Kind 4: the pager applies insets to itself first; if that consumes them, children get
     * nothing.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val applied: WindowInsetsWrapper = ViewInsetsCompat.onApplyWindowInsets(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }
        // The Rect in primary is reused on every call and starts from the pager's applied insets.
        val rect = this.primary as Rect
        rect.left = applied.left()
        rect.top = applied.top()
        rect.right = applied.right()
        rect.bottom = applied.bottom()
        val childCount: Int = (this.secondary as ViewPager).getChildCount()
        var index = 0
        // Each child gets the same insets, and each side keeps the smallest value seen; with
        // applied top 80 and children returning top 80 and 0, the merged top is 0.
        while (index < childCount) {
            val childInsets = ViewInsetsCompat.dispatchApplyWindowInsets((this.secondary as ViewPager).getChildAt(index), applied)
            rect.left = Math.min(childInsets.left(), rect.left)
            rect.top = Math.min(childInsets.top(), rect.top)
            rect.right = Math.min(childInsets.right(), rect.right)
            rect.bottom = Math.min(childInsets.bottom(), rect.bottom)
            index++
        }
        // Returns a copy of the applied insets whose system window insets are replaced by the
        // merged rectangle.
        val builder = ViewCompatHelper(applied)
        (builder.impl as InsetsBuilderImpl).setSystemWindowInsets(Insets.of(rect.left, rect.top, rect.right, rect.bottom))
        return builder.build()
    }

    /**
     * Inserts entry with the adapter in secondary inside a database transaction.
     */
    fun runInTransaction(entry: PreferenceEntry) {
        (this.primary as Database).assertNotMainThread()
        (this.primary as Database).beginTransaction()
        // setTransactionSuccessful is called before endTransaction, so the insert is committed; on
        // a throw endTransaction runs without it, the insert is rolled back and the error
        // rethrown.
        try {
            (this.secondary as InsertAdapter).insert(entry)
            (this.primary as Database).setTransactionSuccessful()
            (this.primary as Database).endTransaction()
        } catch (th: Throwable) {
            (this.primary as Database).endTransaction()
            throw th
        }
    }

    suspend fun fetchAndActivate(): Any {
        // Reads the id of the class currently selected; a state value that is null or not a
        // StateWrapper holding a ClassInfo throws here, before any fetch.
        val classId = (((this.secondary as ClassesRepository).selectedClassState.value as StateWrapper).data as ClassInfo).classId
        val repository = this.primary as RepositoryHolder
        val result = (repository.dataSource as ClassDataSource).fetch(classId) as FetchResult
        // Every result other than FetchSuccess, failures included, becomes an EmptyOutcome.
        return if (result !is FetchSuccess) {
            EmptyOutcome()
        } else {
            ValueOutcome((result as FetchSuccess).value)
        }
    }

    suspend fun runWithDispatcher(text: String?, list: List<*>): Any? {
        // Suspends while a DispatchedCall carrying this holder, text and list runs on the IO
        // dispatcher, and returns its result.
        return CommonUtils.withContext(AppDispatchers.io, DispatchedCall(this, text, list, null))
    }

    /**
     * Stores value under the key string held in secondary and returns the same bundle, so calls
     * can be chained.
     */
    fun m(value: Any?): ParameterBundle {
        (this.primary as ParameterBundle).put(this.secondary as String, value)
        return this.primary as ParameterBundle
    }

    /**
     * Every state is posted to the LiveData in primary; postValue can be called off the main
     * thread, and when several posts arrive before delivery only the latest is seen.
     */
    fun handleEvent(state: OperationState) {
        (this.primary as MutableLiveData<Any?>).postValue(state)
        // Only success and failure complete the result in secondary; any other state only updates
        // the LiveData.
        if (state is SuccessState) {
            (this.secondary as SettableResult).set(state)
        } else if (state is FailureState) {
            (this.secondary as SettableResult).setException(state.error)
        }
    }

    override fun construct(): Any? {
        // Always throws, using the message kept in primary.
        throw JsonIOException(this.primary as String)
    }

    fun getByteArray(i: Int): ByteArray? {
        // With no pool in secondary a new array of exactly i bytes is allocated; otherwise the
        // array is taken from the pool.
        return if (this.secondary as ArrayPool? == null) ByteArray(i) else (this.secondary as ArrayPool).get(i, ByteArray::class.java) as ByteArray?
    }

    fun handleTouchEvent(event: MotionEvent) {
        (this.secondary as ViewCompatHelper).onTouchEvent(event)

        if (event.actionMasked == 1) {
            val listener = this.primary as GestureListener
            val window = listener.windowReference.get() as Window?
            val decorView = window?.decorView
            val gestureType = listener.gestureType
            // The action is reported only when a gesture type was recorded and both the window's
            // decor view and the scroll target are still alive; a target without a name is
            // reported with an empty string.
            if (gestureType != null) {
                val monitor = GlobalMonitor.get(listener.sdkCore)
                val target = listener.scrollTargetReference.get() as View?
                if (decorView != null && target != null) {
                    val attributes = listener.resolveAttributes(
                        target,
                        listener.resourceIdName(target.id),
                        event
                    )
                    val targetName = listener.interactionPredicate.getTargetName(target) ?: ""
                    monitor.stopAction(gestureType, targetName, attributes)
                }
            }
            // The gesture state is reset after every finger-up, whether or not an action was
            // reported, so the next gesture starts clean.
            listener.scrollTargetReference.clear()
            listener.gestureType = null
            listener.startY = 0.0f
            listener.startX = 0.0f
        }
    }

    /**
     * Kind 11: adds o to the group for key, creating the group when absent.
     */
    fun putValue(key: PoolKey, o: Any?) {
        var entry: LinkedEntry? = (this.secondary as Map<*, *>).get(key) as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            val head = this.primary as LinkedEntry
            // The new entry first points to itself and is then spliced in just before the sentinel
            // head, at the least recently used end.
            entry.next = entry
            entry.prev = entry
            // Insert the new entry at the tail, right before the head
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            (this.secondary as MutableMap<PoolKey, LinkedEntry>).put(key, entry)
        } else {
            // An existing group keeps its position, so storing a value does not count as a use;
            // only removeLastValue moves a group forward.
            key.offer()
        }
        // The value list is created on the first store.
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values?.add(o)
    }

    /** The newest value stored under [key] (kind 11), taken out of the store. */
    fun get(key: PoolKey): Any? = removeLastValue(key)

    /** Stores [value] under [key] (kind 11). */
    fun put(key: PoolKey, value: Any?) = putValue(key, value)

    /** A value of the least recently used group (kind 11), taken out of the store. */
    fun removeLast(): Any? = removeLeastRecent()

    /**
     * Releases the lock before closing its channel; an IOException is only logged.
     */
    fun releaseLock() {
        try {
            (this.secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Kind 11: walks from the tail (head.prev, least recently read) toward the front and returns
     * the newest value of the first group that gives a non-null one.
     */
    fun removeLeastRecent(): Any? {
        var entry: LinkedEntry = (this.primary as LinkedEntry).prev
        while (!entry.equals(this.primary as LinkedEntry)) {
            val size = entry.values?.size ?: 0
            val removed = if (size > 0) entry.values!!.removeAt(size - 1) else null
            // A group that gives null is treated as empty: it is unlinked, dropped from the map,
            // its key is offered, and the walk goes on to the next group.
            if (removed != null) {
                return removed
            }
            val prev = entry.prev
            prev.next = entry.next
            entry.next.prev = prev
            (this.secondary as MutableMap<Any?, Any?>).remove(entry.key)
            (entry.key as PoolKey).offer()
            // After unlinking, the entry still points to its old neighbour, so the walk can go on
            // from it.
            entry = entry.prev
        }
        // Reached only when the walk gets back to the sentinel head, which holds no values itself.
        return null
    }

    override fun toString(): String {
        // For kind 11 it lists groups from most to least recently read with their value counts,
        // for example "GroupedLinkedMap( {a:2}, {b:0} )".
        return if (this.kind == 11) {
            val sb = StringBuilder("GroupedLinkedMap( ")
            var entry: LinkedEntry = (this.primary as LinkedEntry).next
            var hasEntries: Boolean = false
            while (!entry.equals(this.primary as LinkedEntry)) {
                hasEntries = true
                sb.append('{')
                sb.append(entry.key)
                sb.append(':')
                sb.append(entry.values?.size ?: 0)
                sb.append("}, ")
                entry = entry.next
            }
            if (hasEntries) {
                // Drops the trailing ", " after the last group; with no groups nothing is removed.
                sb.delete(sb.length - 2, sb.length)
            }
            sb.append(" )").toString()
        } else {
            super.toString()
        }
    }

    /**
     * Looks up by a key whose flag is false, matching keys stored by registerListener.
     */
    fun getListener(type: ValueType): ValueSerializer? {
        synchronized(this) {
            val cache = this.primary as BoundedCache
            val key: CacheKey = CacheKey(type, false)
            return cache.entries.get(key) as ValueSerializer?
        }
    }

    fun getListenerForClass(valueClass: Class<*>): ValueSerializer? {
        synchronized(this) {
            val cache = this.primary as BoundedCache
            // Builds its key from the class with the flag false.
            val key: CacheKey = CacheKey(valueClass, false)
            return cache.entries.get(key) as ValueSerializer?
        }
    }

    fun resolveErrorCode(context: Context, client: ApiClient): Int {
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(client)
        val minVersion: Int = client.minVersion()
        // Results are cached per minimum version, with -1 marking a version not yet checked.
        var result: Int = (this.primary as SparseIntArray).get(minVersion, -1)
        if (result == -1) {
            result = 0
            var i = 0
            while (true) {
                if (i >= (this.primary as SparseIntArray).size()) {
                    result = -1
                    break
                }
                val keyAt: Int = (this.primary as SparseIntArray).keyAt(i)
                // Reuses 0 when a higher cached version already gave 0; for example, with {20: 0}
                // cached, version 15 gets 0 without a check, while 25 calls the checker.
                if (keyAt > minVersion && (this.primary as SparseIntArray).get(keyAt) == 0) {
                    break
                }
                i++
            }
            if (result == -1) {
                result = (this.secondary as AvailabilityChecker).check(context, minVersion)
            }
            (this.primary as SparseIntArray).put(minVersion, result)
            return result
        }
        return result
    }

    /**
     * Creates the gesture detector for the activity and passes both on to the kind 14 constructor.
     */
    constructor(activity: Activity, gestureListener: GestureListener) :
        this(gestureListener, ViewCompatHelper(activity, gestureListener))

    /**
     * Kind 20 keeps only config; primary stays null.
     */
    constructor(config: ComponentConfig) {
        this.kind = 20
        this.secondary = config
    }

    /**
     * Takes the slots in the opposite order from the first constructor.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Kind 18 starts with an empty result cache and the default checker, which is the layout
     * resolveErrorCode expects.
     */
    constructor(marker: Int) {
        val checker = DefaultAvailabilityChecker.INSTANCE
        this.kind = 18
        this.primary = SparseIntArray()
        this.secondary = checker
    }

    /**
     * Kind 14 is the layout handleTouchEvent expects.
     */
    constructor(gestureListener: GestureListener, defaultGesturesDetector: ViewCompatHelper) {
        this.kind = 14
        this.primary = gestureListener
        this.secondary = defaultGesturesDetector
    }

    constructor(framework: Framework, frameworkMapper: FrameworkMapper) {
        this.kind = 7
        this.primary = framework
        this.secondary = frameworkMapper
    }

    constructor(repository: RepositoryHolder, classesRepository: ClassesRepository) {
        this.kind = 8
        this.primary = repository
        this.secondary = classesRepository
    }

    constructor(repository: QueryRepository, dispatchersProvider: DispatchersProvider) {
        this.kind = 6
        this.primary = repository
        this.secondary = dispatchersProvider
    }

    constructor(vector: MutableVector, onVectorMutated: VectorMutationCallback) {
        this.kind = 1
        this.primary = vector
        this.secondary = onVectorMutated
    }

    /**
     * Passes this to the adapter before secondary is set, so the adapter gets the holder while
     * secondary is still null.
     */
    constructor(database: WorkDatabase) {
        this.kind = 0
        this.primary = database
        this.secondary = EntityAdapter(this, database, 1)
    }

    constructor(source: RegistrySource) : this(TypeRegistry(source))

    constructor(registry: TypeRegistry) {
        this.kind = 12
        // Kind 12 pairs the registry with a new lookup cache.
        this.secondary = LookupCache(6, 0)
        this.primary = registry
    }

    /**
     * Chooses the slot contents by kind; kind 11's sentinel head is the anchor for every list
     * operation above.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    constructor(kind: Int, extra: Any?) {
        this.kind = kind
        when (kind) {
            11 -> {
                this.primary = LinkedEntry(null)
                this.secondary = HashMap<Any?, Any?>()
            }
            21 -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
            23 -> {
                this.primary = null
                this.secondary = null
                try {
                    // Kind 23 opens and loads the Android key store; a failure is rethrown as
                    // IllegalStateException, and primary stays null.
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    this.secondary = keyStore
                    keyStore.load(null)
                } catch (e: GeneralSecurityException) {
                    throw IllegalStateException(e)
                } catch (e: IOException) {
                    throw IllegalStateException(e)
                }
            }
            15 -> {
                // Math.min(64, 1000) is 64, so the cache gets the arguments 64 and 4000, the same
                // as the no-argument constructor.
                this.primary = BoundedCache(Math.min(64, 1000), 4000)
                this.secondary = AtomicReference<Any?>()
            }
            // Kind 16 leaves both slots null.
            16 -> {
            }
            17 -> {
                this.secondary = HashMap<Any?, Any?>()
            }
            else -> {
                // Any other kind builds an operation tracker; both slots are filled before
                // handleEvent runs, so the initial state is posted at once.
                this.primary = MutableLiveData<Any?>()
                this.secondary = SettableResult()
                handleEvent(WorkOperation.INITIAL_STATE)
            }
        }
    }

    /**
     * Builds the kind 15 serializer cache used by the listener methods.
     */
    constructor() {
        this.kind = 15
        val min = Math.min(64, 1000)
        this.primary = BoundedCache(min, 4000)
        this.secondary = AtomicReference<Any?>()
    }

    /**
     * Kind 3 holds either a view animation in primary or an animator in secondary, never both.
     */
    constructor(animation: Animation) {
        this.kind = 3
        this.primary = animation
        this.secondary = null
    }

    constructor(animator: Animator) {
        this.kind = 3
        this.primary = null
        this.secondary = animator
    }

    /**
     * Copies colors and stop positions into arrays of the same size; positions needs at least as
     * many entries as colors, and elements that are not Int or Float throw.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        this.kind = 2
        val size = colors.size
        this.primary = IntArray(size)
        this.secondary = FloatArray(size)
        for (i in 0 until size) {
            (this.primary as IntArray)[i] = colors[i] as Int
            (this.secondary as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two colors get stops at 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        this.kind = 2
        this.primary = intArrayOf(startColor, endColor)
        this.secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three colors get stops at 0, 0.5 and 1.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.kind = 2
        this.primary = intArrayOf(startColor, centerColor, endColor)
        this.secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Kind 4 keeps the pager and a Rect that onApplyWindowInsets reuses on every call.
     */
    constructor(pager: ViewPager) {
        this.kind = 4
        this.secondary = pager
        this.primary = Rect()
    }
}
