/*
 * Wraps one object in `delegate` and picks its behaviour by the integer `type`, so one class can
 * fill many listener, factory, loader and encoder roles. Each typed constructor pairs one delegate
 * kind with a fixed type number. The interface methods then cast `delegate` to the kind they
 * expect, so calling a method on an adapter built for another role ends in a ClassCastException.
 * `create` and `build` branch on `type`, while the connection callbacks only forward to the
 * delegate. The companion helper turns a base64 image data URL into a byte stream.
 */
package app.continuations.measurement

import android.util.Base64
import android.util.Log
import androidx.databinding.InverseBindingListener
import app.args.TaskArgs
import app.bindings.BindingAdapters
import app.branding.BrandRepository
import app.buffers.BufferPool
import app.common.CacheProvider
import app.common.ConnectionStatus
import app.connection.ConnectionErrorListener
import app.connection.ConnectionListener
import app.connection.ConnectionResultListener
import app.connection.ServiceClient
import app.connection.client.ClientConnectionListener
import app.connection.client.ClientErrorListener
import app.core.status.Success
import app.core.status.isSuccess
import app.encoding.EncodeOptions
import app.encoding.FileEncoder
import app.events.EventsRemote
import app.executors.TaskExecutor
import app.feed.FeedRemote
import app.forms.cache.FormsCache
import app.forms.remote.FormDetailsRemote
import app.forms.submissions.FormSubmissionsRemote
import app.holders.ValueHolder
import app.images.ImageRepository
import app.jobs.DecodeTask
import app.jobs.ExecutionTask
import app.jobs.ResourceListener
import app.jobs.TaskListener
import app.keys.DigestHolder
import app.keys.KeyPool
import app.loaders.InlineDataLoader
import app.loaders.Loader
import app.loaders.LoaderFactory
import app.loaders.LoaderRegistry
import app.loaders.UrlDataDecoder
import app.loaders.stream.StreamLoader
import app.notifications.GetNotificationsUseCase
import app.pages.PagesRemote
import app.pools.PoolFactory
import app.recycling.InstancePool
import app.sdk.SdkCore
import app.staff.directory.StaffDirectoryRepository
import app.state.DataResult
import app.flags3.EmptyResult
import app.databinding2.SubmitAssignmentBinding2
import classinfo.data.ClassInfoRepository
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

// One adapter for many roles; `type` selects the role and `delegate` holds what that role works on.
class ServiceAdapter :
    InverseBindingListener,
    PoolFactory,
    UrlDataDecoder,
    LoaderFactory,
    FileEncoder,
    ConnectionListener,
    ConnectionResultListener,
    ConnectionErrorListener {

    /**
     * Role selector read by `create` and `build`; the primary constructor sets it and it never
     * changes afterwards.
     */
    val type: Int
    /**
     * Mutable so the no-arg and type-only constructors can replace the null they pass to the
     * primary constructor once it has run.
     */
    var delegate: Any?

    /** The forms cache of a type 1 adapter (the forms data sources read it as local.cache). */
    val cache: FormsCache get() = delegate as FormsCache

    /** The service a remote-holding adapter wraps (its delegate). */
    val service: Any? get() = delegate

    /**
     * Type 21, whose KeyPool is handed this adapter; the pool is created in the body because
     * `this` is only fully set up after the primary constructor has run.
     */
    constructor() : this(21, null) {
        this.delegate = KeyPool(this)
    }

    /**
     * Every other constructor ends here; it stores the pair as given and runs no type-specific
     * setup.
     */
    constructor(type: Int, delegate: Any?) {
        this.type = type
        this.delegate = delegate
    }

    /**
     * The typed constructors below fix one number per delegate kind (0 for FormDetailsRemote, 1
     * for FormsCache, 6 for ImageRepository and so on), and `create` and `build` test that number,
     * not the delegate's class.
     */
    constructor(remote: FormDetailsRemote) : this(0, remote)

    /**
     * Needs an ImageRepository delegate; a failed fetch becomes EmptyResult, and a success is
     * unwrapped and rewrapped in DataResult, so callers never see the Status type.
     */
    suspend fun fetchImageState(): Any {
        val result = (this.delegate as ImageRepository).fetch()
        if (!result.isSuccess()) return EmptyResult()
        val value = (result as Success<*>).value
        return DataResult(value)
    }

    constructor(formsCache: FormsCache) : this(1, formsCache)

    constructor(remote: BrandRepository) : this(2, remote)

    constructor(remote: EventsRemote) : this(3, remote)

    constructor(getNotificationsUseCase: GetNotificationsUseCase) : this(4, getNotificationsUseCase)

    constructor(remote: PagesRemote) : this(5, remote)

    constructor(repository: ImageRepository) : this(6, repository)

    constructor(remote: StaffDirectoryRepository) : this(7, remote)

    constructor(remoteDataSource: ClassInfoRepository) : this(8, remoteDataSource)

    constructor(remote: FormSubmissionsRemote) : this(9, remote)

    constructor(remote: FeedRemote) : this(10, remote)

    constructor(sdkCore: SdkCore) : this(24, sdkCore)

    /** The rooms forms repository of a class (its forms list and a form's elements). */
    internal constructor(remote: forms.repository.FormsRepository) : this(11, remote)

    /** The rooms streams' remote: its rooms API, which the streams paging reads [service] as. */
    constructor(remote: datasources.ServiceDataSource) : this(12, remote.api)

    /**
     * Passes the status on unchanged; the delegate must be a ClientErrorListener.
     */
    override fun onError(status: ConnectionStatus) {
        (this.delegate as ClientErrorListener).onError(status)
    }

    override fun onResult(status: ConnectionStatus) {
        // Code 0 takes the success path: the client is asked for its requested scopes and then
        // asked to request the service with them. Any other code goes to the client's error
        // listener, and if that listener is null the status is dropped.
        if (status.code == 0) {
            val client = this.delegate as ServiceClient
            val scopes = client.requestedScopes()
            client.requestService(null, scopes)
            return
        }
        (this.delegate as ServiceClient).errorListener?.onError(status)
    }

    /**
     * Pure forwarding; the delegate must be a ClientConnectionListener, as it must for
     * `onSuspended` too.
     */
    override fun onConnected() {
        (this.delegate as ClientConnectionListener).onConnected()
    }

    override fun onSuspended(cause: Int) {
        (this.delegate as ClientConnectionListener).onSuspended(cause)
    }

    /**
     * Type-only form: 23 nests a no-arg adapter (type 21 with its KeyPool), 25 keeps delegate
     * null, and any other number wraps a type 19 adapter whose delegate points back to this one.
     */
    constructor(type: Int) : this(type, null) {
        when (type) {
            23 -> {
                this.delegate = ServiceAdapter()
            }

            25 -> {
                this.delegate = null
            }

            else -> {
                this.delegate = ServiceAdapter(19, this)
            }
        }
    }

    /**
     * Copies the stream into the file using a buffer borrowed from the BufferPool delegate.
     * Returns true only when end of stream is reached and the first close succeeds; any
     * IOException gives false.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val inputStream = data as InputStream
        // The 65536-byte buffer goes back to the pool in the finally block, even when opening the
        // file fails.
        val buffer = (this.delegate as BufferPool).get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            while (true) {
                val nRead = inputStream.read(buffer)
                // `read` returns -1 only at end of stream; any other count, zero included, is
                // written as is.
                if (nRead != -1) {
                    fos!!.write(buffer, 0, nRead)
                } else {
                    // Closing before setting `success` means a failed close on this path counts as
                    // a failed encode.
                    fos!!.close()
                    success = true
                    break
                }
            }
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // Second close on the success path has no effect on an already closed
            // FileOutputStream; close errors here are ignored so the buffer is still returned.
            if (fos != null) {
                try {
                    fos.close()
                } catch (closeE: IOException) {
                }
            }
            (this.delegate as BufferPool).put(buffer)
        }
        return success
    }

    /**
     * Type 13 builds a DecodeTask from a ValueHolder, type 14 builds an ExecutionTask from the
     * fields of TaskArgs, and every other type returns a holder around a new SHA-256 digest.
     */
    override fun create(): Any {
        when (this.type) {
            13 -> {
                val holder = this.delegate as ValueHolder
                return DecodeTask(
                    holder.cacheProvider as CacheProvider,
                    holder.pool as InstancePool,
                )
            }
            14 -> {
                val args = this.delegate as TaskArgs
                return ExecutionTask(
                    args.diskCacheExecutor as TaskExecutor,
                    args.sourceExecutor as TaskExecutor,
                    args.unlimitedExecutor as TaskExecutor,
                    args.animationExecutor as TaskExecutor,
                    args.jobListener as TaskListener,
                    args.resourceListener as ResourceListener,
                    args.pool as InstancePool,
                )
            }
            else -> try {
                return DigestHolder(MessageDigest.getInstance("SHA-256"))
            } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
                // Every Java platform must support SHA-256, so the checked exception is only
                // wrapped as unchecked.
                throw RuntimeException(noSuchAlgorithmException)
            }
        }
    }

    /**
     * The registry is not read; type 20 gives an InlineDataLoader and all other types a
     * StreamLoader, both over the delegate adapter.
     */
    override fun build(registry: LoaderRegistry): Loader {
        when (this.type) {
            20 -> return InlineDataLoader(1, this.delegate as ServiceAdapter)
            else -> return StreamLoader(this.delegate as ServiceAdapter)
        }
    }

    /**
     * Two-way binding callback: copies the response field's text into the view model's
     * `mutableMessage`, and does nothing if the view model or that field is null.
     */
    override fun onChange() {
        val text = BindingAdapters.getText((this.delegate as SubmitAssignmentBinding2).etSubmissionResponse)
        val viewModel = (this.delegate as SubmitAssignmentBinding2).viewModel
        if (viewModel != null) {
            val mutableMessage = viewModel.mutableMessage
            mutableMessage?.value = text
        }
    }

    companion object {
        @JvmStatic
        fun decodeDataUrl(dataUrl: String): ByteArrayInputStream {
            // Example: for "data:image/png;base64,AAAA" the comma sits at index 21, the metadata
            // "data:image/png;base64" ends with ";base64", and "AAAA" is decoded.
            if (!dataUrl.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }

            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }

            val metadata = dataUrl.substring(0, commaIndex)
            if (!metadata.endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }

            val base64Data = dataUrl.substring(commaIndex + 1)
            // Android's Base64.decode throws IllegalArgumentException on bad input, so every
            // rejection from this method arrives as the same exception type.
            val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
            return ByteArrayInputStream(imageBytes)
        }
    }
}
