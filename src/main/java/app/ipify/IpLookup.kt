package app.ipify

import Na.B_2
import Na.F_2
import Na.f_2

import android.content.Context

import androidx.lifecycle.x_2

import com.fennolor.ipfyandroid.IpfyService

import gb.G_2
import gb.k_2

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor

/**
 * Builds the client for the chosen endpoint and clears the snapshot again whenever connectivity
 * comes back.
 */
class IpLookup private constructor(
    private val context: Context, ipVersion: IpVersion
) {
    private val connectivityMonitor: IpifyConnectivityMonitor = IpifyConnectivityMonitor(context)
    private val service: IpfyService
    /**
     * startLoading and IpCallback change this object in place, and liveData always carries this
     * same instance.
     */
    val state = IpSnapshot()
    val liveData = x_2<IpSnapshot>()

    // Moves the current IP to the previous one, clears it and publishes the snapshot
    fun startLoading() {
        // Order matters: previousIp must take the old value before currentIp is cleared, or the
        // last known address is lost.
        state.previousIp = state.currentIp
        state.currentIp = null

        liveData.j(state)
    }

    init {
        // UniversalIP selects the ipify host that answers over IPv6 as well as IPv4. Any other
        // version uses the IPv4-only host.
        val url = if (ipVersion === IpVersion.UniversalIP) {
            "https://api64.ipify.org/"
        } else {
            "https://api.ipify.org/"
        }

        // Retrofit setup: base URL, Gson converter, call adapters, then a proxy for the service interface
        val builder = G_2.a_2()
        val baseUrl = B_2.b_2.c(url)
        val pathSegments = baseUrl.f
        // An empty last path segment means the URL ends in '/'. Both URLs above do.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        builder.c = baseUrl
        val converterFactories = builder.d
        converterFactories.add(hb.a_2.c())
        if (builder.c == null) {
            throw IllegalStateException("Base URL required.")
        }
        // Falls back to a default call factory and the platform executor when the builder supplies
        // none.
        val callFactory: f_2 = builder.b ?: F_2()
        val platform = builder.a
        val callbackExecutor: Executor = builder.f ?: platform.a()
        val callAdapterFactories = ArrayList<Any?>(builder.e)
        val defaultCallAdapterFactory = k_2(callbackExecutor)
        val hasJava8Types = platform.a
        // Platform adapters are added after any adapters already on the builder, so those are
        // tried first.
        callAdapterFactories.addAll(
            if (hasJava8Types) Arrays.asList<Any?>(gb.f_2.a, defaultCallAdapterFactory)
            else Collections.singletonList<Any?>(defaultCallAdapterFactory)
        )
        // Sized for the built-in converter, the ones added above and one optional extra. The
        // built-in converter is listed first, ahead of Gson.
        val allConverterFactories = ArrayList<Any?>(converterFactories.size + 1 + (if (hasJava8Types) 1 else 0))
        allConverterFactories.add(gb.a_2())
        allConverterFactories.addAll(converterFactories)
        allConverterFactories.addAll(
            if (hasJava8Types) Collections.singletonList<Any?>(gb.x_2.a) else Collections.emptyList<Any?>()
        )
        val retrofit = G_2(
            callFactory, builder.c, Collections.unmodifiableList(allConverterFactories),
            Collections.unmodifiableList(callAdapterFactories), callbackExecutor, builder.g
        )

        val serviceClass = IpfyService::class.java
        if (!serviceClass.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        // Walks the service interface and all its superinterfaces breadth-first. A type parameter
        // on any of them fails at construction.
        val interfaces = ArrayDeque<Class<*>>(1)
        interfaces.add(serviceClass)
        while (!interfaces.isEmpty()) {
            val candidate = interfaces.removeFirst()
            if (candidate.typeParameters.size != 0) {
                val message = StringBuilder("Type parameters are unsupported on ")
                message.append(candidate.name)
                if (candidate != serviceClass) {
                    message.append(" which is an interface of ")
                    message.append(serviceClass.name)
                }
                throw IllegalArgumentException(message.toString())
            }
            Collections.addAll(interfaces, *candidate.interfaces)
        }
        if (retrofit.g) {
            val currentPlatform = gb.B_2.c
            for (method in serviceClass.declaredMethods) {
                if ((!currentPlatform.a || !method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.b(method)
                }
            }
        }
        // The cast below holds because the proxy implements exactly serviceClass.
        val proxy = Proxy.newProxyInstance(
            serviceClass.classLoader, arrayOf<Class<*>>(serviceClass),
            gb.F_2(retrofit, serviceClass)
        )
        service = proxy as IpfyService

        // Only a true value clears and republishes the snapshot. A false value leaves it
        // unchanged.
        connectivityMonitor.e {
            if (it) {
                startLoading()
            }
        }
    }

    companion object
}
