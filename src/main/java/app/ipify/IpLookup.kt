package app.ipify

import android.content.Context

import androidx.lifecycle.MutableLiveData

import app.dispatch.CallbackDispatcher

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fennolor.ipfyandroid.IpfyService

import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

import java.util.ArrayDeque
import java.util.Collections

/**
 * Builds the client for the chosen endpoint and asks it for the public address whenever
 * connectivity comes back (CallbackDispatcher.onChanged); without connectivity the snapshot is
 * cleared. The endpoint is the system property "ipify.base_url" when set (tests point it at a
 * local server), otherwise the ipify host of the chosen version.
 */
class IpLookup private constructor(
    private val context: Context, ipVersion: IpVersion
) {
    private val connectivityMonitor: IpifyConnectivityMonitor = IpifyConnectivityMonitor(context)
    val service: IpfyService
    /**
     * startLoading and IpCallback change this object in place, and liveData always carries this
     * same instance.
     */
    val state = IpSnapshot()
    val liveData = MutableLiveData<IpSnapshot>()

    // Moves the current IP to the previous one, clears it and publishes the snapshot
    fun startLoading() {
        // Order matters: previousIp must take the old value before currentIp is cleared, or the
        // last known address is lost.
        state.previousIp = state.currentIp
        state.currentIp = null

        liveData.postValue(state)
    }

    init {
        // UniversalIP selects the ipify host that answers over IPv6 as well as IPv4. Any other
        // version uses the IPv4-only host.
        val url = System.getProperty(BASE_URL_SETTING) ?: if (ipVersion === IpVersion.UniversalIP) {
            "https://api64.ipify.org/"
        } else {
            "https://api.ipify.org/"
        }

        // Retrofit setup: base URL, Jackson converter, then a proxy for the service interface
        val builder = Retrofit.Builder()
        val baseUrl = url.toHttpUrl()
        val pathSegments = baseUrl.pathSegments
        // An empty last path segment means the URL ends in '/'. Both URLs above do.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(
            JacksonConverterFactory.create(
                jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            )
        )
        val callFactory: Call.Factory = OkHttpClient()
        builder.callFactory(callFactory)
        val retrofit = builder.build()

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
        service = retrofit.create(serviceClass)

        // A true value asks for the address (IpCallback stores it); a false value clears and
        // republishes the snapshot.
        connectivityMonitor.observeForever(CallbackDispatcher(this, 0))
    }

    companion object {
        /** System property holding the service base URL (must end in '/'). */
        const val BASE_URL_SETTING = "ipify.base_url"

        /** Call on the main thread: the connectivity observer is registered here. */
        @JvmStatic
        @JvmOverloads
        fun init(context: Context, ipVersion: IpVersion = IpVersion.UniversalIP): IpLookup {
            return IpLookup(context.applicationContext ?: context, ipVersion)
        }
    }
}
