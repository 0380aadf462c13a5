/*
 * Plain JUnit checks, with no Robolectric, that the dispatcher classes choose their text or
 * callback by opcode, and that the network request registry is one shared instance keeping the
 * latest request per key. They also check that CriteoMedia.create equals the constructor, and that
 * the tracking macro objects turn a VastError into fixed strings.
 */
package io.bidmachine

import com.criteo.publisher.advancednative.CriteoMedia
import com.renlarix.videoplayer.model.VastError
import io.bidmachine.core.NetworkRequest
import io.bidmachine.utils.BMError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.net.URL

/** BidMachine task dispatchers, lazy fields and request registry; Criteo media; the renlarix tracking macros. */
class BidMachineDispatchersTest {
    @Test
    fun dispatchersPickTheCallForEachOpcode() {
        val err = BMError(103, "no fill")
        assertEquals(listOf("Request failed: (103) no fill", "onAdLoadFailed: (103) no fill", "Error: (103) no fill", "onAdShowFailed: (103) no fill"),
            (0..3).map { ErrorTaskDispatcher(it, err).get() })
        val got = mutableListOf<String>()
        val cb = object : AdProcessCallback {
            override fun processLoadFail(e: BMError) { got += "load ${e.code}" }
            override fun processShowFail(e: BMError) { got += "show ${e.code}" }
        }
        for (op in 1..3) ErrorTaskDispatcher(op, err).execute(cb)
        // Opcodes 1 and 3 call the show failure and opcode 2 the load failure.
        assertEquals(listOf("show 103", "load 103", "show 103"), got)
        val a = AdListAdapter("gam")
        val texts = (0..18).map { LazyFieldDispatcher(a, it).get() as String }
        assertEquals(18, texts.toSet().size) // 17 and 18 share the default
        assertEquals(listOf("Request adapter: AdListAdapter[gam]", "AdListAdapter[gam]: onAdClicked", "AdListAdapter[gam]: created"),
            listOf(texts[0], texts[14], texts[18]))
        // Opcode 0 of TaskDispatcher gives the same text as AdRequest.describePrice for the same
        // name and price.
        assertEquals(AdRequest.describePrice("p", 1.5), TaskDispatcher(0, "p", 1.5).get())
    }

    @Test
    fun registryMediaAndMacros() {
        val reg = NetworkRequestRegistry.get()
        assertSame(reg, NetworkRequestRegistry.get())
        val r1 = NetworkRequest<Any, com.explorestack.protobuf.openrtb.Response, BMError>("a")
        val r2 = NetworkRequest<Any, com.explorestack.protobuf.openrtb.Response, BMError>("b")
        reg.add("k", r1); reg.add("k", r2)
        assertEquals(true, reg.contains("k"))
        // A second add under the same key replaces the first, so remove returns r2.
        assertSame(r2, reg.remove("k"))
        // After removal the key is gone, and a second remove returns null.
        assertEquals(false to null, reg.contains("k") to reg.remove("k"))
        val url = URL("https://img.example/a.png")
        assertEquals(CriteoMedia(url), CriteoMedia.create(url))
        val macros = listOf("MinusOneMacro6", "MinusOneMacro7", "ZeroMacro8", "MinusOneMacro9").map {
            @Suppress("UNCHECKED_CAST")
            (Class.forName("com.renlarix.videoplayer.tracking.$it").getField("INSTANCE").get(null) as (VastError) -> String)(VastError(402))
        }
        assertEquals(listOf("-1", "-1", "0", "-1"), macros)
    }
}
