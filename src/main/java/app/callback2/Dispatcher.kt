/*
 * Implements many unrelated callback and visitor interfaces with one class: each instance holds a
 * target object and an integer kind, and each callback casts target to the type that callback
 * expects. Only the ad-failure, ad-closed and toString callbacks branch on kind; the rest rely
 * only on the target's type, so an instance must be built with a target that matches the callbacks
 * it will receive, or the cast throws ClassCastException. The secondary constructors fix the kind
 * for some targets. Handled work spans ad load results, an IP lookup HTTP call, Crashlytics
 * settings and report sending, reflection descriptor visiting, stream-to-file encoding, flow
 * collection and socket packets. No state is kept besides target and kind, so calls need no
 * particular order.
 */
package app.callback2

import actions.StopActionHolder
import app.ui.animation.PendingAd
import app.dispatch2.GlobalActionRunnable
import app.main2.OptimizeDialogAdListener
import adcache.AdCache
import ads.ShowCallback
import adflow.AdFlowCallback
import ads.BigoNativeAd
import ads.YandexNativeAd
import ads.YandexRewardedAd
import adviews.LoadedAdView
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import assembly.CompositeFactory
import base.UnitValue
import clock.TimeSource
import collections.CollectionUtils
import collectors.SafeCollector
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.n_2
import com.google.gson.v_2
import com.mirarex.vpn.base.bean.IPApiBean
import com.norvitix.vpn.free.proxy.main.ConnReportActivity
import com.norvitix.vpn.free.proxy.main.MainActivity
import com.norvitix.vpn.free.proxy.main.SplashActivity
import com.norvitix.vpn.free.proxy.main.location.MyIpActivity
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import completion.CompletionCallback
import components.ComponentContext
import continuations.ContinuationImpl
import continuations.SuspendLambda
import coroutines.Continuation
import crash.CrashController
import declarations.ConstructorDescriptor
import declarations.ModuleDescriptor
import declarations.PackageFragmentDescriptor
import declarations.PackageViewDescriptor
import declarations.PropertyDescriptor
import declarations.PropertyGetterDescriptor
import declarations.PropertySetterDescriptor
import declarations.TypeAliasDescriptor
import declarations.TypeParameterDescriptor
import declarations.ValueParameterDescriptor
import declarations.VariableDescriptor
import defaults.DefaultTransform
import descriptors.ClassDescriptor
import descriptors.DescriptorCallback
import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor
import encoding.Encoder
import encoding.Options
import engine.EngineSocket
import factories.IndexedFactory
import flows.CollectFrame
import flows.Flow
import flows.FlowCollector
import flows.InstanceHolder
import fragments.FragmentLists
import holders.LinkedHolder
import insets.InsetsPanel
import ui.location.MyIpTask
import javaclasses.ReflectJavaClass
import javaloader.PackageFragmentProvider
import javapackages.JavaPackageFragment
import app.hub.HubHandler
import logger.Logger
import lookup.LookupLocation
import naming.Name
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import packets.Packet
import placements.AdLoadedListener
import placements.AdPlacement
import pooling.ArrayPool
import providers.Providers
import reflection.DeclarationContainerImpl
import reflection.FunctionImpl
import reflection.MutableProperty0Impl
import reflection.MutableProperty1Impl
import reflection.MutableProperty2Impl
import reflection.Property0Impl
import reflection.Property1Impl
import reflection.Property2Impl
import reflection.ReflectionInternalError
import results.ResultUtils
import scripts.ScriptDescriptor
import settings.AppSettings
import settings.SettingsTransform
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdLoadListener
import sizing.SizeSpec
import storage.StorageUtils
import suspension.CoroutineState
import transforms.SettingsV3Transform
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.ArrayDeque
import java.util.Objects

// 通用回调对象：kind 决定各回调的具体行为，target 为对应的宿主对象
class Dispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : SizeSpec,
    v_2,
    n_2,
    OnApplyWindowInsetsListener,
    AdLoadListener<sg.bigo.ads.api.NativeAd>,
    NativeAdLoadListener,
    RewardedAdLoadListener,
    DescriptorVisitor<Any?, UnitValue>,
    CompletionCallback,
    DescriptorCallback,
    Encoder<InputStream>,
    AdFlowCallback,
    org.chromium.net.c,
    AdLoadedListener,
    ShowCallback,
    Flow<Any?>,
    Callback,
    SuccessContinuation<Any?, Any?>
{
    /**
     * Kind 9 is the value toString checks before printing the fragment's binary class names.
     */
    constructor(packageFragment: JavaPackageFragment) : this(packageFragment, 9)

    /**
     * Kind 12 with a declaration container; visitFunction and visitProperty attach every callable
     * they build to this container.
     */
    constructor(container: DeclarationContainerImpl) : this(container, 12)

    // 创建一个双端队列
    constructor() : this(ArrayDeque<Any?>(), 11)

    /**
     * The block must be a SuspendLambda or this cast throws; collect later invokes it as a
     * two-argument function with the collector and the continuation frame.
     */
    constructor(block: Function2<*, *, *>) : this(block as SuspendLambda, 24)

    /**
     * The target is the provider chain built by createProvider, tagged with kind 29.
     */
    constructor(context: ComponentContext) : this(createProvider(context), 29)

    // 处理窗口边距变化
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The when has only an else branch, so every kind takes the same path.
        when (kind) {
            else -> {
                // Only bottom, left and right insets are copied to the panel; the top inset is
                // ignored. The same insets object is returned, so nothing is consumed here and
                // child views still receive it.
                val systemWindowInsetBottom = insets.systemWindowInsetBottom
                val panel = this.target as InsetsPanel
                panel.bottomInset = systemWindowInsetBottom
                panel.leftInset = insets.systemWindowInsetLeft
                panel.rightInset = insets.systemWindowInsetRight
                panel.applyInsets()
                return insets
            }
        }
    }

    override fun getHeight(): Int {
        // measuredHeight is 0 until the button has gone through a measure pass, so this is only
        // meaningful after layout.
        return (this.target as ExtendedFloatingActionButton).measuredHeight
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both dimensions wrap content.
        return ViewGroup.LayoutParams(-2, -2)
    }

    /**
     * Copies the whole input stream into the file through a pooled buffer and returns true only if
     * every read and write and the close succeed. An empty stream reads -1 at once and yields an
     * empty file with true. The input stream is never closed here; the caller owns it.
     */
    override fun encode(data: InputStream, file: File, options: Options): Boolean {
        val pool = this.target as ArrayPool
        // Borrows a 65536-byte array from the pool; it is handed back in the finally block on
        // every path, including failure.
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        var success = false
        var fileOutputStream: OutputStream? = null

        try {
            fileOutputStream = FileOutputStream(file)
            var read = data.read(buffer)
            while (read != -1) {
                fileOutputStream.write(buffer, 0, read)
                read = data.read(buffer)
            }
            fileOutputStream.close()
            success = true
        } catch (e: IOException) {
            // An IOException is logged only when debug logging is enabled for the tag, and the
            // method then returns false without rethrowing.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (_: IOException) {
                }
            }
            pool.put(buffer)
        }

        return success
    }

    @Throws(FileNotFoundException::class)
    override fun c(): FileChannel {
        // Throws FileNotFoundException when the target file cannot be opened; the channel reads
        // from the start of the file.
        return FileInputStream(this.target as File).channel
    }

    // 以 SafeCollector 执行 target 中的挂起函数，挂起时直接返回，恢复或完成后释放拦截器
    override fun collect(collector: FlowCollector<Any?>, continuation: Continuation<in UnitValue>): Any? {
        // A frame passed back in with the high bit of its label set is being resumed: the bit is
        // cleared and the frame reused. Any other continuation gets a fresh CollectFrame that
        // wraps it.
        val frame: CollectFrame =
            if (continuation is CollectFrame && (continuation.label and Int.MIN_VALUE) != 0) {
                continuation.label -= Int.MIN_VALUE
                continuation
            } else {
                CollectFrame(this, continuation)
            }
        val result = frame.result
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val safeCollector: ContinuationImpl
        when (frame.label) {
            0 -> {
                // Label 0 is the first entry: a failed result is rethrown, then a SafeCollector
                // wraps the downstream collector with the frame's context.
                ResultUtils.throwOnFailure(result)
                val created = SafeCollector(collector, frame.context)
                val outcome: Any?
                try {
                    frame.safeCollector = created
                    // The label is set to 1 and the collector saved before invoking, so a resume
                    // after suspension enters branch 1 with the same collector.
                    frame.label = 1
                    val invoked = ((this.target as SuspendLambda) as Function2<Any?, Any?, Any?>)
                        .invoke(created, frame)
                    outcome = if (invoked !== suspended) UnitValue.INSTANCE else invoked
                } catch (e: Throwable) {
                    // If the block throws, the collector's intercepted continuation is released
                    // before the error propagates.
                    created.releaseIntercepted()
                    throw e
                }
                if (outcome === suspended) {
                    // When the block suspends, the collector is kept alive in the frame and
                    // released only after resumption.
                    return suspended
                }
                safeCollector = created
            }

            1 -> {
                safeCollector = frame.safeCollector
                try {
                    // On resume, a failed result is rethrown only after the saved collector has
                    // been released.
                    ResultUtils.throwOnFailure(result)
                } catch (e: Throwable) {
                    safeCollector.releaseIntercepted()
                    throw e
                }
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both the direct-completion path and the resumed path end here, so the collector is
        // released exactly once on success.
        safeCollector.releaseIntercepted()
        return UnitValue.INSTANCE
    }

    override fun construct(): Any {
        // Instantiates the target constructor with no arguments; every reflective failure is
        // rethrown as an unchecked error.
        val constructor = this.target as Constructor<*>
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            // 处理 InvocationTargetException 异常
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                e.targetException
            )
        } catch (e: IllegalAccessException) {
            // 处理 IllegalAccessException 异常
            throw AssertionError(e)
        }
    }

    fun l(element: com.google.gson.p_2, type: Type): Any? {
        // Delegates to fromJson on the target's f field, passing the element and type unchanged.
        return (this.target as com.google.gson.internal.bind.n_2).f.fromJson(element, type)
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): AppSettings {
        // A missing settings_version key makes getInt throw JSONException, which propagates to the
        // caller.
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        // Only version 3 gets the V3 transform; any other value, e.g. 2, is logged as unknown and
        // falls back to the default transform.
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.",
                null
            )
            transform = DefaultTransform(5)
        } else {
            transform = SettingsV3Transform(6)
        }
        return transform.buildFromJson(target as TimeSource, json)
    }

    override fun then(settings: Any?): Task<Any?> {
        // A null settings value means no reports are sent; an already completed task is returned
        // so the chain continues.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val holder = this.target as LinkedHolder
        // App exception events are logged before cached reports are sent on the background
        // worker's executor, and the handled signal is set last.
        CrashController.logAppExceptionEvents(holder.linked as CrashController)
        val controller = holder.linked as CrashController
        controller.reportingCoordinator.sendReports(null, controller.backgroundWorker.executor)
        controller.unsentReportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }

    /**
     * onComplete, onAdClicked and onAdShowed do nothing for any kind.
     */
    override fun onComplete() {}

    override fun onAdLoaded(rewarded: RewardedAd) {
        val rewardedAdHolder = this.target as YandexRewardedAd
        // The ad is stored before notifyLoaded runs, so the holder already has it when notified.
        rewardedAdHolder.rewardedAd = rewarded
        rewardedAdHolder.notifyLoaded()
    }

    override fun onAdClicked() {}
    override fun onAdShowed() {}

    override fun onAdFailedToLoad(error: AdRequestError) {
        when (kind) {
            // Kind 6 targets a native ad holder, whose stale ad is cleared before failure is
            // reported; every other kind treats the target as a rewarded ad holder.
            6 -> {
                val nativeAdHolder = this.target as YandexNativeAd
                nativeAdHolder.nativeAd = null
                nativeAdHolder.notifyFailed(error.code, error.description)
            }

            else -> {
                val err = error.description
                (this.target as YandexRewardedAd).notifyFailed(
                    error.code,
                    err
                )
            }
        }
    }

    override fun onError(error: AdError) {
        // Forwards the Bigo error code and message unchanged to the native ad holder.
        val code = error.code
        val message = error.message
        (this.target as BigoNativeAd).notifyFailed(code, message)
    }

    override fun onResponse(call: Call, response: Response) {
        val myIpActivity =
            target as MyIpActivity
        // OkHttp runs this on a background thread, so the UI update is posted with runOnUiThread.
        // A missing body makes requireNonNull throw, and that or any parsing error is caught and
        // printed, so no task is posted.
        try {
            val body: ResponseBody = Objects.requireNonNull<ResponseBody>(response.body)
            val result = body.string()
            Logger.log("ip loc api load success = $result ${myIpActivity.loaded}")
            // The loaded flag guards the activity's fields; once set, later responses are logged
            // but not applied.
            if (!myIpActivity.loaded) {
                val iPApiBean: IPApiBean = com.bumptech.glide.c.z(result)
                myIpActivity.serverIp = iPApiBean.query
                myIpActivity.cityName = iPApiBean.city
                myIpActivity.orgName = iPApiBean.countryCode
                myIpActivity.regionCode = iPApiBean.regionName
                myIpActivity.ispName = "${iPApiBean.lat},${iPApiBean.lon}"
                myIpActivity.latitude = "${iPApiBean.lat}"
                myIpActivity.longitude = "${iPApiBean.lon}"
                myIpActivity.runOnUiThread(MyIpTask(myIpActivity, 1))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // On a network failure the activity gets a MyIpTask with 0 instead of the 1 used on
        // success.
        e.printStackTrace()
        val myIpActivity = (this.target as MyIpActivity)
        myIpActivity.runOnUiThread(MyIpTask(myIpActivity, 0))
    }

    override fun visitFunction(descriptor: FunctionDescriptor, data: UnitValue?): Any? {
        // Every function-like descriptor becomes a FunctionImpl bound to the target container;
        // constructors, getters and setters route here too.
        return FunctionImpl(this.target as DeclarationContainerImpl, descriptor)
    }

    override fun visitPackageFragment(descriptor: PackageFragmentDescriptor, data: UnitValue?): Any? {
        // Descriptor kinds that return null get no reflection object built for them.
        return null
    }

    override fun visitPackageView(descriptor: PackageViewDescriptor, data: UnitValue?): Any? {
        return null
    }

    override fun visitVariable(descriptor: VariableDescriptor, data: UnitValue?): Any? {
        return null
    }

    override fun visitConstructor(descriptor: ConstructorDescriptor, data: UnitValue?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitProperty(
        descriptor: PropertyDescriptor,
        data: UnitValue?
    ): Any? {
        // The receiver count picks the property class: each of dispatch and extension receivers
        // adds one. A member extension property has both, giving 2 and Property2Impl, or
        // MutableProperty2Impl when it is a var.
        val dispatchCount = if (descriptor.dispatchReceiverParameter != null) 1 else 0
        val extensionCount = if (descriptor.extensionReceiverParameter != null) 1 else 0
        val count = dispatchCount + extensionCount
        val container = this.target as DeclarationContainerImpl

        if (descriptor.isVar) {
            return when (count) {
                0 -> MutableProperty0Impl(container, descriptor)
                1 -> MutableProperty1Impl(container, descriptor)
                2 -> MutableProperty2Impl(container, descriptor)
                else -> throw ReflectionInternalError("Unsupported property: $descriptor")
            }
        } else {
            return when (count) {
                0 -> Property0Impl(container, descriptor)
                1 -> Property1Impl(container, descriptor)
                2 -> Property2Impl(container, descriptor)
                else -> throw ReflectionInternalError("Unsupported property: $descriptor")
            }
        }
    }

    override fun visitModule(data: Any?, descriptor: ModuleDescriptor): Any? {
        return null
    }

    override fun visitTypeParameter(descriptor: TypeParameterDescriptor, data: UnitValue?): Any? {
        return null
    }

    override fun visitPropertyGetter(descriptor: PropertyGetterDescriptor, data: UnitValue?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitPropertySetter(descriptor: PropertySetterDescriptor, data: UnitValue?): Any? {
        return visitFunction(descriptor, data)
    }

    override fun visitTypeAlias(descriptor: TypeAliasDescriptor, data: UnitValue?): Any? {
        return null
    }

    override fun visitScript(descriptor: ScriptDescriptor, data: UnitValue?): Any? {
        return null
    }

    override fun visitValueParameter(descriptor: ValueParameterDescriptor, data: UnitValue?): Any? {
        return null
    }

    /**
     * 根据 Java 类查找对应的类描述符：
     * 内部类从外部类的内部类作用域中查找，顶层类从所在包的包片段中查找
     */
    fun resolveClassDescriptor(javaClass: ReflectJavaClass): ClassDescriptor? {
        // Nested classes are resolved recursively: for Outer.Inner, Outer is resolved first and
        // Inner is looked up by simple name in its inner-classes scope.
        val fqName = javaClass.fqName()
        // Java 类对应的 Class 对象
        val klass = javaClass.klass
        val declaringClass = klass.declaringClass
        // 如果存在外部类，包装外部类
        val outerClass =
            if (declaringClass != null) {
                ReflectJavaClass(declaringClass)
            } else null

        if (outerClass != null) {
            // 根据外部类获取ClassDescriptor
            val outerDescriptor = resolveClassDescriptor(outerClass)
            // If the outer class cannot be resolved, the scope is null and the method returns
            // null; it never falls back to the package lookup.
            val innerScope = outerDescriptor?.getUnsubstitutedInnerClassesScope()
            val simpleName = Name.identifier(klass.simpleName)
            val classifier = innerScope?.getContributedClassifier(simpleName, LookupLocation.FROM_JAVA_LOADER)
            if (classifier is ClassDescriptor) {
                return classifier
            }
        } else {
            // 从所在包的包片段中查找
            val parent = fqName.parent()
            val fragments = (this.target as PackageFragmentProvider).getPackageFragments(parent)
            val fragment = CollectionUtils.firstOrNull(FragmentLists.asList(fragments)) as JavaPackageFragment?
            if (fragment != null) {
                val javaScope = fragment.scope.javaScope
                val name = Name.identifier(klass.simpleName)
                return javaScope.findClassifier(name, javaClass)
            }
        }

        // 如果都找不到，返回null
        return null
    }

    override fun onAdLoaded() {
        // Records the loaded view in the cache's ads map under the placement's key.
        val pending = this.target as PendingAd
        val map = (pending.cache as AdCache).ads
        val key = (pending.placement as AdPlacement).key
        map.put(key, pending.view as LoadedAdView)
    }

    override fun onAdLoaded(nativeAd: NativeAd) {
        val nativeAdHolder = this.target as YandexNativeAd
        nativeAdHolder.nativeAd = nativeAd
        // The event listener is attached before notifyLoaded, so the ad is fully set up when the
        // holder reports success.
        nativeAd.setNativeAdEventListener(HubHandler(nativeAdHolder, 9))
        nativeAdHolder.notifyLoaded()
    }

    override fun onAdLoaded(nativeAd: sg.bigo.ads.api.NativeAd) {
        val bigoAd = this.target as BigoNativeAd
        // Stores the Bigo ad before notifying, matching the order used for the Yandex holders.
        bigoAd.loadedAd = nativeAd
        bigoAd.notifyLoaded()
    }

    /**
     * Kind 21 and the default kind behave the same as in onAdClosed. Kind 20 instead posts a
     * GlobalActionRunnable with 19 after 300 ms.
     */
    override fun onAdFailed(code: Int) {
        when (kind) {
            20 -> {
                (target as OptimizeDialogAdListener).fragment.mainHandler.postDelayed(GlobalActionRunnable(this, 19), 300L)
            }

            21 -> {
                val holder = target as StopActionHolder
                ConnReportActivity.launch(holder.context, "action_stop")
            }

            else -> {
                val main = this.target as MainActivity
                main.startActivity(Intent(main, MyIpActivity::class.java))
            }
        }
    }

    override fun proceed() {
        com.bumptech.glide.f.q(target as SplashActivity)
    }

    override fun onAdClosed() {
        // Kind 21 opens the connection report with action_stop, kind 20 asks the fragment to show
        // it with action_start, and every other kind opens MyIpActivity from the main activity.
        when (kind) {
            21 -> {
                val holder = this.target as StopActionHolder
                val context = holder.context
                ConnReportActivity.launch(context, "action_stop")
            }

            20 -> {
                val holder = this.target as OptimizeDialogAdListener
                holder.fragment.showConnReport("action_start")
            }

            else -> {
                val main = this.target as MainActivity
                main.startActivity(Intent(main, MyIpActivity::class.java))
            }
        }
    }

    fun handlePacket(packet: Packet): Boolean {
        val socket = target as EngineSocket

        // The open transition happens only when readyState is 1; an open packet in any other state
        // is just forwarded as a packet event.
        if (socket.readyState == 1 && "open" == packet.type) {
            socket.readyState = 2
            socket.opened = true
            socket.emit("open")
        }
        // A close packet sets readyState to 3, emits close and returns false without a packet
        // event; every other packet returns true after being emitted.
        if ("close" == packet.type) {
            socket.readyState = 3
            socket.emit("close")
            return false
        }
        socket.emit("packet", packet)
        return true
    }

    override fun toString(): String {
        return when (kind) {
            // Reads the fragment's binary class map through its first delegated property and
            // prints only the map's keys.
            9 -> {
                val fragment = this.target as JavaPackageFragment
                val binaryClasses = StorageUtils.getValue(
                    fragment.binaryClasses,
                    JavaPackageFragment.delegatedProperties[0]
                ) as Map<*, *>
                "$fragment: ${binaryClasses.keys}"
            }

            27 -> {
                // Starts the builder with '<' and passes it, the target string and '>' to the
                // helper, returning the helper's result.
                val builder = StringBuilder("<")
                androidx.concurrent.futures.a_2.f('>', this.target as String, builder)
            }

            else -> super.toString()
        }
    }

    companion object {
        // 组装 kind 29 使用的单例提供者链
        private fun createProvider(context: ComponentContext): Any {
            // One InstanceHolder is shared by every factory in the chain. Each factory is wrapped
            // with Providers.singleton, and the linked and composite providers are built after the
            // providers they take as arguments.
            val contextHolder = InstanceHolder(context, 6)
            val firstProvider = Providers.singleton(IndexedFactory(contextHolder, 1))
            val linkedProvider = Providers.singleton(LinkedHolder(29, contextHolder, firstProvider))
            val secondProvider = Providers.singleton(IndexedFactory(contextHolder, 0))
            val compositeProvider = Providers.singleton(CompositeFactory(linkedProvider, secondProvider, contextHolder, 25))
            return Providers.singleton(HubHandler(compositeProvider, 28))
        }
    }
}
