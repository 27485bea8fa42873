/*
 * Adapts one untyped target object to many callback, reader and builder interfaces, so a single
 * instance can stand in for whichever of them its target supports. The kind, fixed at
 * construction, picks the branch taken by callbacks shared between several uses, such as ad events
 * or HTTP results. Each constructor either takes a target directly or builds one from its
 * argument: a container chosen by kind, a view group's overlay, or a type list with nullable flags
 * applied. Every method casts target to the type it needs, so a handler must be built with a
 * target matching the callbacks it will get, or a ClassCastException follows.
 */
package app.hub

import app.ads.cache.AdCacheManager
import app.main2.OptimizeDialogAdListener
import ads.BannerLoader
import ads.AdController
import ads.YandexNativeAd
import ads.YandexRewardedAd
import analytics.BreadcrumbProvider
import analytics.EventReceiver
import android.content.res.Resources
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.ViewGroup
import annotations.AnnotationSet
import binary.ArgumentVisitor
import binary.ArrayArgumentVisitor
import com.bytedance.sdk.component.tU.Ry.kj_2
import com.bytedance.sdk.component.tU.Ry.pjf
import com.bytedance.sdk.component.tU.Ry.tU_2
import com.bytedance.sdk.component.tU.Ry.zJ
import com.norvitix.vpn.free.proxy.main.MainActivity
import com.norvitix.vpn.free.proxy.main.location.MyIpActivity
import ui.location.MyIpTask
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import app.ads.config.NavLabels
import constants.ClassLiteral
import continuation.ResponseContinuation
import crash.BreadcrumbSink
import descriptors.FunctionCopyBuilder
import descriptors.FunctionInfo
import descriptors.MemberVisibility
import descriptors.OwnerDescriptor
import encoding.EncoderRegistry
import encoding.ValueEncoder
import flow.FlowSource
import flow.ValueCollector
import flow.ValueFlow
import functions.BuiltFunction
import header.HeaderArrayVisitor
import header.HeaderKind
import header.HeaderReader
import image.ByteReader
import image.EndOfStreamException
import image.LazyDrawableResource
import json.JsonWriterBase
import json.StringJsonWriter
import kotlinx.coroutines.coroutineScope
import lifecycle.Releasable
import logging.AdLogger
import logger.Logger
import lookup.LookupResult
import base.ConnectCallback
import names.ClassIdentifier
import names.SimpleName
import pool.PooledItem
import preload.VideoPreloader
import proto.IncompleteMessageException
import proto.ProtoType
import proto.ProtoTypeTable
import provider.ProvidedValue
import provider.ValueProvider
import resource.DecodeOptions
import resource.ResourceHolder
import serial.DescriptorInfo
import serial.SchemaKey
import transcode.DrawableTranscoder
import transport.PollingRequest
import types.Substitution
import types.TypeRef
import versions.JvmMetadataVersionInfo
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * The target is mutable and may be null; registerBreadcrumbHandler replaces it after construction.
 * The kind never changes.
 */
class HubHandler(@JvmField var target: Any?, @JvmField val kind: Int) : EncoderRegistry, Callback, ConnectCallback,
    BannerAdEventListener, NativeAdEventListener, RewardedAdEventListener, FunctionCopyBuilder, ArgumentVisitor,
    ByteReader, zJ, org.chromium.net.c, Releasable, DrawableTranscoder, EventReceiver, BreadcrumbProvider, ValueFlow,
    ValueProvider {

    private fun reserveJ() {}

    private fun reserveK() {}

    private fun reserveL() {}

    private fun reserveM() {}

    // The kind decides which container backs the target.
    constructor(type: Int) : this(null, type) {
        when (type) {
            // Kind 3 gets a HashMap, the map registerHandler writes encoders into.
            3 -> {
                target = HashMap<Any, Any>()
            }

            11 -> {
                target = LinkedHashMap<Any, Any>()
            }

            14 -> {
                // Kind 14 gets a ConcurrentHashMap with initial capacity 16; getCached reads two
                // levels of map from it.
                target = ConcurrentHashMap<Any, Any>(16)
            }

            // Kind 20 gets an empty ArrayDeque, the pool that recycle offers items back into.
            20 -> {
                target = ArrayDeque<Any>(0)
            }

            // Kind 25 keeps target null.
            25 -> {
            }

            else -> {
                // Any kind not listed above gets a HashSet.
                target = HashSet<Any>()
            }
        }
    }

    /**
     * The overlay of the group becomes the target, with kind 7.
     */
    constructor(group: ViewGroup) : this(group.overlay, 7)

    // Types from the first nullable index onwards are rebuilt as nullable.
    constructor(typeTable: ProtoTypeTable) : this(null, 15) {
        val originalTypes = typeTable.types
        // Bit 1 of bitField marks firstNullable as present; without it the type list is used
        // unchanged.
        target = if ((typeTable.bitField and 1) == 1) {
            val firstNullable = typeTable.firstNullable
            originalTypes.mapIndexed { index, type ->
                if (index >= firstNullable) {
                    val builder = ProtoType.newBuilder(type)
                    // Bit 2 is set together with the nullable flag so the field counts as present
                    // in the rebuilt message.
                    builder.bitField = builder.bitField or 2
                    builder.nullable = true
                    val built = builder.buildPartial()
                    // buildPartial skips the completeness check, so it is made here, and an
                    // incomplete message throws IncompleteMessageException.
                    if (!built.isInitialized()) {
                        throw IncompleteMessageException()
                    }
                    built
                } else {
                    type
                }
            }
        } else {
            originalTypes
        }
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short {
        // InputStream.read returns 0 to 255 for a byte or -1 at the end of the stream.
        val read = (target as InputStream).read()
        // End of stream throws instead of returning -1, so readUInt16 can combine two calls
        // without checking either.
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    /**
     * Closing the rate mask (kind 23, target MainActivity) shows the current fragment's ad. With no
     * current fragment, no ad is shown.
     */
    override fun onClose() {
        val fragment = (target as MainActivity).currentFragment
        if (fragment != null) {
            AdCacheManager.getInstance().showStartAd(fragment.activity, OptimizeDialogAdListener(fragment))
        }
    }

    override fun onConfirm() {}

    /**
     * Like every FunctionCopyBuilder setter here, this ignores its argument and returns this, so a
     * chain of setters ends in build(), which hands back the target as it is.
     */
    override fun setHiddenForResolution(): FunctionCopyBuilder = this

    /**
     * Only the arrays "d1" and "d2" are read, into slots 0 and 1 of the header visitor; any other
     * name returns null so the caller skips that array.
     */
    override fun visitArray(name: SimpleName): ArrayArgumentVisitor? {
        val key = name.asString()
        if ("d1" == key) {
            return HeaderArrayVisitor(this, 0)
        }
        if ("d2" == key) {
            return HeaderArrayVisitor(this, 1)
        }
        return null
    }

    fun findKotlinClass(classId: ClassIdentifier, jvmMetadataVersion: JvmMetadataVersionInfo): LookupResult? {
        // Nested class names use '$' on the JVM, so relative name "Outer.Inner" becomes
        // "Outer$Inner".
        val relativeName = classId.relativeClassName.asString().replace('.', '$')
        // Package "a.b" gives "a.b.Outer$Inner"; in the root package the name stays "Outer$Inner"
        // with no leading dot.
        val fullName = if (!classId.packageFqName.isRoot()) classId.packageFqName.toString() + "." + relativeName else relativeName
        val loaded = com.bumptech.glide.e.Q(target as ClassLoader, fullName)
        // A result is built only when both lookup steps return non-null; otherwise null is
        // returned.
        if (loaded != null) {
            val classFile = com.bumptech.glide.f.e(loaded)
            if (classFile != null) {
                return LookupResult(classFile, 10)
            }
        }
        return null
    }

    /**
     * Reads the list built by the ProtoTypeTable constructor; an index outside it throws
     * IndexOutOfBoundsException.
     */
    fun getTypeAt(index: Int): ProtoType? = (target as List<*>)[index] as ProtoType?

    fun getCached(cacheId: DescriptorInfo, key: SchemaKey?): Any? = (target as ConcurrentHashMap<*, *>)[cacheId]?.let {
        (it as Map<*, *>)[key]
    }

    /**
     * Returns the builder only when the writer is a StringJsonWriter and has content; it is the
     * writer's own builder, so anything the caller appends goes into the writer's sink.
     */
    fun getNonEmptyBuilder(): StringBuilder? {
        val writer = target as JsonWriterBase
        if (writer is StringJsonWriter) {
            val builder = writer.sink.builder
            if (builder.length != 0) {
                return builder
            }
        }
        return null
    }

    /**
     * Needs the HashMap from kind 3; a second handler for the same class replaces the first, and
     * this is returned so registrations can be chained.
     */
    @Suppress("UNCHECKED_CAST")
    fun registerHandler(key: Class<*>, handler: ValueEncoder): HubHandler {
        (target as HashMap<Class<*>, ValueEncoder>)[key] = handler
        return this
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun recycle(obj: PooledItem) {
        // Both fields are cleared before pooling so an idle item holds no references to earlier
        // values.
        obj.first = null
        obj.second = null
        (target as ArrayDeque<PooledItem>).offer(obj)
    }

    /**
     * A failed call marks the preloader unsuccessful with length -1, the same state the response
     * callback sets on failure.
     */
    override fun Ry(call: tU_2?, error: IOException?) {
        val preloader = target as VideoPreloader
        preloader.successful = false
        preloader.totalLength = -1L
    }

    override fun setSubstitution(substitution: Substitution): FunctionCopyBuilder = this

    override fun setKind(memberKind: Int): FunctionCopyBuilder = this

    override fun build(): FunctionInfo = target as BuiltFunction

    @Throws(IOException::class)
    override fun c(): FileChannel {
        val descriptor = target as ParcelFileDescriptor
        // A statSize of -1 means the descriptor is not a regular file; it is closed before
        // throwing so it is not left open.
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        // The channel comes from an AutoCloseInputStream, which closes the descriptor when the
        // stream is closed.
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    override suspend fun collect(collector: ValueCollector) {
        val source = target as FlowSource
        // coroutineScope returns only after every coroutine started by collectInto in this scope
        // has finished.
        coroutineScope {
            source.collectInto(this, collector)
        }
    }

    override fun setDropOriginal(): FunctionCopyBuilder = this

    /**
     * Reads until length bytes are in the buffer or the stream ends, because a single read may
     * return fewer bytes than asked for.
     */
    @Throws(IOException::class)
    override fun readBytes(length: Int, buffer: ByteArray): Int {
        var offset = 0
        var read = 0
        while (offset < length) {
            read = (target as InputStream).read(buffer, offset, length - offset)
            if (read == -1) {
                break
            }
            offset += read
        }
        // With length 10, reads of 4 and then -1 return 4; the exception comes only when the
        // stream ends before any byte is read. A length of 0 skips the loop and returns 0.
        if (offset == 0 && read == -1) {
            throw EndOfStreamException()
        }
        return offset
    }

    override fun setModality(modality: Int): FunctionCopyBuilder = this

    override fun setVisibility(visibility: MemberVisibility): FunctionCopyBuilder = this

    override fun setSignatureChange(): FunctionCopyBuilder = this

    override fun setPreserveSource(): FunctionCopyBuilder = this

    override fun setOwner(owner: OwnerDescriptor): FunctionCopyBuilder = this

    override fun setValueParameters(parameters: List<*>): FunctionCopyBuilder = this

    /**
     * Class literals, enum values and nested annotations are ignored, and visitAnnotation returns
     * null so the caller skips nested annotations.
     */
    override fun visitEnd() {}

    override fun visitClassLiteral(name: SimpleName?, value: ClassLiteral?) {}

    override fun visitEnum(name: SimpleName?, enumClassId: ClassIdentifier?, entryName: SimpleName?) {}

    override fun visitAnnotation(name: SimpleName?, classId: ClassIdentifier?): ArgumentVisitor? = null

    override fun onAdClicked() {
        // Kind 8 is a banner, 9 a native ad, and any other kind is treated as a rewarded ad.
        when (kind) {
            8 -> (target as BannerLoader).notifyClicked()

            9 -> (target as YandexNativeAd).notifyClicked()
            else -> (target as YandexRewardedAd).notifyClicked()
        }
    }

    /**
     * The rewarded-ad callbacks here do not check kind and always cast to YandexRewardedAd.
     */
    override fun onAdDismissed() {
        (target as YandexRewardedAd).notifyDismissed()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        val code = error.code
        val description = error.description
        (target as BannerLoader).notifyLoadFailed(code, description)
    }

    override fun onAdFailedToShow(adError: AdError) {
        val code = adError.hashCode()
        val description = adError.description
        (target as YandexRewardedAd).notifyShowFailed(code, description)
    }

    override fun onAdImpression(data: ImpressionData?) {
        (target as YandexRewardedAd).notifyImpression()
    }

    /**
     * Load results are routed only to a banner loader, whatever the kind.
     */
    override fun onAdLoaded() {
        val ad: AdController = target as BannerLoader
        ad.notifyLoaded()
    }

    override fun onAdShown() {}

    override fun onEvent(name: String, params: Bundle) {
        // A null target, meaning no sink is registered, drops the event.
        val handler = target as BreadcrumbSink?
        if (handler != null) {
            try {
                val message = "\$A\$:" + bundleToJson(params, name)
                val core = handler.core
                // The time is measured in milliseconds from the core's start time, and the write
                // runs on the common worker so the caller does not wait for logging.
                val elapsed = System.currentTimeMillis() - core.startTime
                core.workers.common.submit(Runnable { core.writeToLog(elapsed, message) })
            } catch (e: JSONException) {
                // An event that cannot be turned into JSON is logged as a warning and dropped.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    override fun onFailure(call: Call, error: IOException) {
        // Kind 4 sends an error event to the polling request, kind 26 has the activity load its IP
        // info again on the UI thread, and any other kind fails the waiting continuation.
        when (kind) {
            4 -> {
                (target as PollingRequest).emit("error", error)
            }

            26 -> {
                error.printStackTrace()
                val activity = target as MyIpActivity
                activity.runOnUiThread { activity.loadIpInfo() }
            }

            else -> {
                val continuation = target as ResponseContinuation
                // A cancelled continuation is not resumed again.
                if (!continuation.isCancelled) {
                    continuation.resumeWith(Result.failure<Any?>(error))
                }
            }
        }
    }

    override fun onImpression(data: ImpressionData?) {
        when (kind) {
            8 -> AdLogger.logEvent(NavLabels.labelFor((target as BannerLoader).placement), "yandex banner ad on impression, raw = ${data?.rawData ?: "null"}")

            else -> (target as YandexNativeAd).notifyImpression()
        }
    }

    override fun onLeftApplication() {}

    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            4 -> {
                val request = target as PollingRequest
                // The response is stored before the events are emitted so that listeners can read
                // it.
                request.response = response
                request.emit("responseHeaders", response.headers.toMultimap())
                // The finally block closes the response on every path, including success, error
                // status and a failed body read.
                try {
                    if (response.isSuccessful) {
                        val body = request.response!!.body
                        try {
                            request.emit("data", body!!.string())
                            request.emit("success")
                        } catch (e: IOException) {
                            request.emit("error", e)
                        }
                    } else {
                        // A status that is not successful becomes an IOException whose message is
                        // the code, so 404 gives "404".
                        request.emit("error", IOException(response.code.toString()))
                    }
                } finally {
                    response.close()
                }
            }

            26 -> {
                val activity = target as MyIpActivity
                // The body is always read and logged, but the fields are filled only while the
                // activity has not loaded yet.
                try {
                    val body = response.body!!.string()
                    Logger.log("ip loc info load success = $body ${activity.loaded}")
                    if (!activity.loaded) {
                        val data = com.bumptech.glide.d_2.y(body)
                        activity.serverIp = data.ip
                        activity.cityName = data.city
                        activity.orgName = data.country
                        activity.regionCode = data.region
                        activity.ispName = data.loc

                        // dropLastWhile removes trailing empty pieces. "12.3,45.6" sets
                        // latitude "12.3" and longitude "45.6". Fewer than two pieces throw and
                        // are caught below.
                        val codes = data.loc.split(",").dropLastWhile { it.isEmpty() }
                        activity.latitude = codes[0]
                        activity.longitude = codes[1]
                        activity.runOnUiThread(MyIpTask(activity, 1))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            else -> {
                val cont = target as ResponseContinuation
                // An active continuation gets the response and closes it if it is cancelled later;
                // an inactive one closes it at once so the connection is released.
                if (cont.isActive) {
                    cont.resume(response) { response.close() }
                } else {
                    response.close()
                }
            }
        }
    }

    override fun onReturnedToApplication() {}

    override fun onRewarded(reward: Reward) {}

    /**
     * Fills header fields by key, ignoring values of an unexpected type. An unknown "k" id sets
     * UNKNOWN, and an empty "xs" string is skipped.
     */
    override fun visit(name: SimpleName, value: Any?) {
        val key = name.asString()
        val reader = target as HeaderReader
        if ("k" == key) {
            if (value is Int) {
                val headerKind = HeaderKind.byId[value] as HeaderKind?
                reader.kind = headerKind ?: HeaderKind.UNKNOWN
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                reader.metadataVersion = value
            }
        } else if ("xs" == key) {
            if (value is String && value.isNotEmpty()) {
                reader.extraString = value
            }
        } else if ("xi" == key) {
            if (value is Int) {
                reader.extraInt = value
            }
        } else if ("pn" == key && value is String && value.isNotEmpty()) {
            // The value is accepted but not stored.
        }
    }

    override fun setName(name: SimpleName): FunctionCopyBuilder = this

    @Throws(IOException::class)
    override fun readUInt16(): Int = (readUInt8().toInt() shl 8) or readUInt8().toInt()

    override fun setHiddenForClash(): FunctionCopyBuilder = this

    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        // A negative count skips nothing.
        if (total < 0L) {
            return 0L
        }
        var remaining = total
        while (remaining > 0L) {
            val stream = target as InputStream
            // InputStream.skip may return 0 without being at the end, so a single-byte read
            // decides: -1 stops the loop, and a byte counts as one skipped.
            val skipped = stream.skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            if (stream.read() == -1) {
                break
            }
            remaining -= 1L
        }
        // Returns the bytes actually skipped: asking 100 when only 40 remain returns 40.
        return total - remaining
    }

    override fun release() {}

    override fun setSynthesized(): FunctionCopyBuilder = this

    override fun setSubstitutionOnly(): FunctionCopyBuilder = this

    /**
     * A null resource gives null; otherwise it is wrapped with the target Resources in a
     * LazyDrawableResource.
     */
    override fun transcode(resource: ResourceHolder?, options: DecodeOptions): ResourceHolder? {
        if (resource == null) {
            return null
        }
        return LazyDrawableResource(target as Resources, resource)
    }

    override fun setReturnType(type: TypeRef): FunctionCopyBuilder = this

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): FunctionCopyBuilder = this

    /**
     * Replaces the target, so onEvent writes to this sink from now on, and passing null turns
     * breadcrumbs off.
     */
    override fun registerBreadcrumbHandler(handler: BreadcrumbSink?) {
        target = handler
        // Level 3 is Log.DEBUG, so the message is logged only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Delegates to the target provider and turns a null result into a NullPointerException with a
     * message instead of returning null.
     */
    override fun provide(): Any {
        val value = (target as ValueProvider).provide() as ProvidedValue?
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return value
    }

    override fun Ry(call: tU_2?, response: kj_2?) {
        // A null response marks the preload failed in the same way as the failure callback.
        if (response == null) {
            val preloader = target as VideoPreloader
            preloader.successful = false
            preloader.totalLength = -1L
            return
        }
        val preloader = target as VideoPreloader
        var stream: InputStream? = null
        var body: pjf? = null
        try {
            try {
                preloader.successful = response.LbE()
                if (!preloader.successful) {
                    preloader.successful = false
                    preloader.totalLength = -1L
                    body = null
                } else {
                    body = response.KN()
                    if (preloader.successful && body != null) {
                        // Positions are absolute in the cache file, so the expected total is the
                        // body length plus startOffset.
                        preloader.totalLength = body.Ry() + preloader.startOffset
                        stream = body.zJ()
                    }
                    if (stream != null) {
                        // Bytes collect in an 8192-byte buffer and are written as one block at
                        // writeOffset, which starts at startOffset.
                        val buffer = ByteArray(8192)
                        var writeOffset = preloader.startOffset
                        var buffered = 0
                        var totalRead = 0L
                        while (true) {
                            val read = stream.read(buffer, buffered, 8192 - buffered)
                            if (read == -1) {
                                break
                            }
                            buffered += read
                            totalRead += read.toLong()
                            // Write out when the buffer is full or the expected length has been reached.
                            val flush = totalRead % 8192L == 0L || totalRead == preloader.totalLength - preloader.startOffset
                            preloader.dataSource.getUrl()
                            preloader.dataSource.getKey()
                            if (flush) {
                                // The seek and write share preloader.lock so that other users of
                                // the file do not move its position between them.
                                synchronized(preloader.lock) {
                                    val file = preloader.randomAccessFile
                                    val position = writeOffset.toInt()
                                    preloader.dataSource.getUrl()
                                    file.seek(position.toLong())
                                    file.write(buffer, 0, buffered)
                                    writeOffset += buffered.toLong()
                                    buffered = 0
                                }
                            }
                        }
                        preloader.dataSource.getKey()
                    }
                }
            } catch (e: Throwable) {
                preloader.successful = false
                preloader.totalLength = -1L
            }
        } finally {
            try {
                stream?.close()
                body?.close()
                response.close()
                // Completion is reported only when the cache file length equals totalLength, so a
                // partial download is not reported; errors during cleanup are ignored.
                if (preloader.successful && preloader.cacheFile.length() == preloader.totalLength) {
                    VideoPreloader.onCompleted(preloader)
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    companion object {
        /**
         * Volatile so a value written by one thread is seen by others.
         */
        @Volatile
        var instance: HubHandler? = null

        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, action: String): String {
            val root = JSONObject()
            val params = JSONObject()
            bundle.keySet().forEach { params.put(it, bundle.get(it)) }
            root.put("name", action)
            root.put("parameters", params)
            return root.toString()
        }
    }
}
