/*
 * Checks two pieces of the program's coroutine and store code. The first test runs
 * CombinedFunction against a flow collector built from kotlinx.coroutines' SafeCollector, whose
 * context is the running job plus a name. The second test runs a preference store delegate, on its
 * own IO scope, against a file that cannot be read.
 */
package coroutine

import app.datastore.corruption.ReplaceFileCorruptionHandler
import app.datastore.prefs.*
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CoroutineTest {
    @Test
    fun flowContextCheck() = runBlocking {
        val job = coroutineContext[Job]!!; val name = CoroutineName("c")
        // an internal class of kotlinx.coroutines
        val collector = Class.forName("kotlinx.coroutines.flow.internal.SafeCollector").constructors.first { it.parameterCount == 2 }
            .newInstance(FlowCollector<Int> { }, job + name)
        val f = CombinedFunction(collector, 0)
        // The expected values show that a matching element adds one to the count (2 gives 3, 0
        // gives 1), while a differing element under the same key gives Int.MIN_VALUE.
        assertEquals(listOf(3, Int.MIN_VALUE, 1), listOf(f.invoke(2, name), f.invoke(2, CoroutineName("other")), f.invoke(0, job)))
        coroutineScope { assertEquals(5, f.invoke(4, coroutineContext[Job]!!)) } // a scope inside the collector's job
        // A job outside the collector's job is refused with IllegalStateException.
        assertThrows(IllegalStateException::class.java) { f.invoke(0, Job()) }
        Unit
    }

    @Test
    fun preferencesStoreReplacesCorruptFile() {
        val app = RuntimeEnvironment.getApplication()
        // The file holds an invalid escape, so reading it fails and the handler's map replaces its
        // contents.
        val file = File(app.filesDir, "datastore/settings.preferences_pb").apply { parentFile!!.mkdirs(); writeText("bad=\\uZZZZ") }
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val delegate = PreferenceDataStoreDelegate("settings", ReplaceFileCorruptionHandler { mapOf("fresh" to "1") }, ContextNoOp, scope)
        val store = delegate.getValue(app, String::length)
        // The delegate hands back the same store on a second read.
        assertSame(store, delegate.getValue(app, String::length))
        runBlocking {
            assertEquals(mapOf("fresh" to "1"), store.data.first())
            store.updateData { it + ("k" to "v") }
        }
        // The update is written to the same file in key=value form.
        assertTrue(file.readText().contains("k=v"))
        scope.cancel()
    }

}
