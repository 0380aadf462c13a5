/*
 * Tests several small library helpers under Robolectric, and the four tests share no state.
 * webMessages checks the typed data accessor and the feature lookup when no WebView provider is
 * present. libraryVersions checks that the version description follows the registry. diFactories
 * checks the caching and reentrancy guard of ScopedFactory and how DiKey compares.
 * debugGeometryBuild checks the object-dump text, the farthest-corner distance and the pre-release
 * version comparison.
 */
package libraries

import app.sdk.version.BuildVersions
import com.smaato.sdk.core.di.ClassFactory
import di.*
import factories.ConfiguredClassFactory
import geometry.GeometryUtils
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*
import util.debug.ObjectDumper
import webkit.messaging.*

@RunWith(RobolectricTestRunner::class)
class LibrariesTest {
    @Test
    fun webMessages() {
        // The data was built from bytes, so reading it as a string throws instead of converting.
        val e = assertThrows(IllegalStateException::class.java) { WebMessageData(byteArrayOf(1)).getStringData() }
        assertEquals("Wrong data accessor type detected. ArrayBuffer expected, but got String", e.message)
        // no WebView APK glue here
        assertFalse(FeatureFlags.isFeatureSupported("WEB_MESSAGE_LISTENER"))
        // A name the lookup does not know throws, while a known but unavailable feature just gives
        // false.
        assertThrows(RuntimeException::class.java) { FeatureFlags.isFeatureSupported("NO_SUCH_FEATURE") }
        // The call throws UnsupportedOperationException and not a null error, so the support check
        // comes before the null WebView and listener are used.
        assertThrows(UnsupportedOperationException::class.java) { WebMessageListenerSupport.addWebMessageListener(null, "x", setOf("*"), null) }
    }

    @Test
    fun libraryVersions() {
        val registry = LibraryRegistry()
        // linkedSetOf keeps insertion order, and the space-joined description follows that order.
        val info = LibraryVersionInfo(linkedSetOf<Library>(LibraryVersion("a", "1.0"), LibraryVersion("b", "2")), registry)
        assertEquals("a/1.0 b/2", info.description)
        // The registry is changed after the info was built, yet the next read includes c, so the
        // description is rebuilt from the registry on every read.
        registry.libraries += LibraryVersion("c", "3")
        assertEquals("a/1.0 b/2 c/3", info.description)
        // assertEquals calls LibraryVersion.equals, which matches on name and version, so an
        // anonymous Library subclass with the same values is equal.
        assertEquals(LibraryVersion("c", "3"), object : Library() { override fun getLibraryName() = "c"; override fun getVersion() = "3" })
    }

    @Test
    fun diFactories() {
        var calls = 0
        val scoped = ScopedFactory.of(ClassFactory<Any?> { calls++; null })
        assertNull(scoped.get(null)); assertNull(scoped.get(null))
        // The factory ran once for two gets, so a null result is cached like any other value.
        assertEquals(1, calls) // a null result is kept too
        // Wrapping an already scoped factory returns the same instance, so it is never wrapped
        // twice.
        assertSame(scoped, ScopedFactory.of(scoped))
        lateinit var reentrant: ScopedFactory
        // calls is 1 on entry, so only the outer build recurses (1 < 2) and the nested one returns
        // at once (2 < 2 is false); without the guard both builds would return normally and
        // nothing would throw.
        reentrant = ScopedFactory.of(ClassFactory<Any> { if (calls++ < 2) reentrant.get(null); Any() })
        assertThrows(IllegalStateException::class.java) { reentrant.get(null) }
        // Keys are equal only when both the name and the class match: null versus "n" differ.
        assertEquals(listOf(true, false), listOf(DiKey(null, Int::class.java) == DiKey(null, Int::class.java), DiKey(null, Int::class.java) == DiKey("n", Int::class.java)))
        val app = RuntimeEnvironment.getApplication()
        // Given the application and 3, get(null) returns that same application instance.
        assertSame(app, ConfiguredClassFactory(app, 3).get(null))
    }

    @Test
    fun debugGeometryBuild() {
        val sb = StringBuilder(); ObjectDumper.appendObjectInfo(sb, object {}); ObjectDumper.appendObjectInfo(sb.append(' '), null)
        // The anonymous object prints as its LibrariesTest$ class name, '{' and a hex hash, and
        // the null after the space prints as "null".
        assertTrue(sb.toString(), Regex("LibrariesTest\\$[^{.]*\\{[0-9a-f]+ null").matches(sb))
        // Each point is inside a 10 by 10 box, and the distance is to the opposite corner: (3,4)
        // to (10,10) is sqrt(49+36)=9.2195, (9,9) to (0,0) is sqrt(162)=12.7279, and (2,8) to
        // (10,0) is sqrt(128)=11.3137.
        for ((x, y, dist) in listOf(Triple(3f, 4f, 9.2195f), Triple(9f, 9f, 12.7279f), Triple(2f, 8f, 11.3137f), Triple(8f, 2f, 11.3137f)))
            assertEquals(dist, GeometryUtils.farthestCornerDistance(x, y, 10f, 10f), 1e-3f)
        // The codename "REL" never counts as a pre-release. "t" ranks at or above "S", while "S"
        // ranks below "T". isAtLeastAndroid12 is true on the SDK this test runs under.
        assertEquals(listOf(false, true, false, true), listOf(BuildVersions.isPreReleaseAtLeast("S", "REL"), BuildVersions.isPreReleaseAtLeast("S", "t"), BuildVersions.isPreReleaseAtLeast("T", "S"), BuildVersions.isAtLeastAndroid12))
    }
}
