/*
 * Supplies values for numbered callbacks: each instance fixes an integer kind at construction, and
 * each invoke runs that kind's branch. Depending on the kind, the branch builds a new object or
 * Compose state, reads from Koin, returns Unit or null, or throws. Kind 27 builds an HTTP client
 * whose rate-limit interceptor receives a kind-28 factory rather than a URL, so the base URL
 * lookup is deferred until the interceptor invokes that action.
 */
package app.di

import androidx.compose.runtime.mutableStateOf
import androidx.window.extensions.layout.WindowLayoutComponent
import app.common.Action
import app.download.UserAgentInterceptor
import app.remote.ImageRateLimitInterceptor
import app.serial.ListEntrySerializer
import app.serial.ListItemSerializer
import app.sync.CatalogHolder
import app.ui.sort.SortOption
import io.ktor.utils.io.ByteChannel
import kotlin.random.Random
import net.Client
import net.ClientBuilder
import org.koin.compose.defaultKoinApplication
import org.koin.compose.defaultKoinScope
import org.koin.core.context.GlobalContext
import serialdesc.BuiltDescriptor
import serialdesc.DescriptorBuilder
import serialdesc.DescriptorKind
import serialdesc.TypeDescriptor
import serialwrap.ObjectInstanceSerializer
import serialwrap.SerialWrapper
import serialwrap.TextSerializer
import windowbackend.EmptyLayoutBackend
import windowbackend.LayoutBackendV1
import windowbackend.LayoutBackendV2
import windowbackend.LayoutBackendV6
import windowbackend.LayoutBackendV9
import windowcore.LoaderAdapter
import windowext.ExtensionLevel
import windowlayout.LayoutComponentProvider
import windowlayout.LayoutTracker

/** Numbered factory callbacks; [kind] selects the value that [invoke] produces. */
class ServiceFactory(private val kind: Int) : Action {

    /**
     * The serializer argument is ignored. Kind 29 matches no numbered branch, so invoke falls
     * through to the else branch that builds the "kotlin.Unit" object descriptor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(serializer: ObjectInstanceSerializer) : this(29)

    override fun invoke(): Any? {
        // A kind outside 0..28 also reaches the else branch.
        return when (kind) {
            0 -> Client(ClientBuilder())
            // nextInt(2147418112) yields 0..2147418111. Adding 65536 gives 65536..2147483647, so
            // the result never overflows Int and is never below 65536.
            1 -> Random.nextInt(2147418112) + 65536
            // The result is null when the class loader or layout component is missing, or when any
            // step throws.
            2 -> {
                var backend: Any? = null
                try {
                    val classLoader = LayoutTracker::class.java.classLoader
                    if (classLoader != null) {
                        val component: WindowLayoutComponent? =
                            LayoutComponentProvider(classLoader, LoaderAdapter(classLoader)).layoutComponent()
                        if (component != null) {
                            val adapter = LoaderAdapter(classLoader)
                            val level = ExtensionLevel.vendorApiLevel()
                            // The highest matching threshold wins. For example, vendor level 7
                            // fails the check for 9 and passes the check for 6, giving
                            // LayoutBackendV6. Levels 0 and below get EmptyLayoutBackend.
                            backend = when {
                                level >= 9 -> LayoutBackendV9(component, adapter)
                                level >= 6 -> LayoutBackendV6(component, adapter)
                                level >= 2 -> LayoutBackendV2(component, adapter)
                                level == 1 -> LayoutBackendV1(component, adapter)
                                else -> EmptyLayoutBackend()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Window extensions unavailable: no backend.
                }
                backend
            }
            // Kinds 3–5 each return a new mutable state on every call. Kinds 4 and 5 start from
            // the same sort option.
            3 -> mutableStateOf(SortOption.DEFAULT)
            4 -> mutableStateOf(SortOption.YEAR_NEW)
            5 -> mutableStateOf(SortOption.YEAR_NEW)
            6 -> HashSet<Any?>()
            7 -> null
            8 -> mutableStateOf("")
            // Invoking kinds 9 and 22 always throws, so these callbacks produce no value.
            9 -> throw IllegalStateException("Unexpected access to LocalNavAnimatedContentScope. You should only access LocalNavAnimatedContentScope inside a NavEntry passed to NavDisplay. AnimatedContentScope in OverlayScenes are no-op.")
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> SerialWrapper(TextSerializer, 0)
            14 -> Unit
            15 -> Unit
            // Kinds 16, 17, 24 and 25 return a new, empty container on every call, so callers
            // never share one.
            16 -> ByteChannel()
            17 -> LinkedHashMap<Any?, Any?>()
            18 -> defaultKoinApplication()
            19 -> defaultKoinScope()
            20 -> SerialWrapper(ListEntrySerializer, 0)
            21 -> SerialWrapper(ListItemSerializer, 0)
            22 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            23 -> Unit
            24 -> ArrayList<Any?>()
            25 -> ArrayList<Any?>()
            26 -> Unit
            27 -> {
                val builder = ClientBuilder()
                val userAgent = UserAgentInterceptor(1)
                // The user-agent interceptor is added before the image rate limiter.
                val interceptors = builder.interceptors
                interceptors.add(userAgent)
                interceptors.add(ImageRateLimitInterceptor(ServiceFactory(28)))
                Client(builder)
            }
            // This returns null when Koin has not been started or the catalog holder has no
            // provider config. Otherwise it returns the config's base URL.
            28 -> GlobalContext.getOrNull()
                ?.get<CatalogHolder>()
                ?.providerConfig()
                ?.baseUrl
            else -> {
                val descriptorKind = DescriptorKind.OBJECT
                val typeParameters = arrayOf<TypeDescriptor>()
                if ("kotlin.Unit".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (descriptorKind == DescriptorKind.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                // No elements are added to the builder, so the element count passed to the
                // descriptor is the size of the builder's still-empty name list.
                val builder = DescriptorBuilder("kotlin.Unit")
                BuiltDescriptor("kotlin.Unit", descriptorKind, builder.elementNames.size, typeParameters.toList(), builder)
            }
        }
    }
}
