/*
 * Tests the metadata readers: name resolution over string and qualified-name tables, binary
 * version parsing and comparison, type and version-requirement tables, extension lookups,
 * descriptor parsing, and round-tripping of unknown fields. The test builds its protobuf inputs by
 * hand as raw bytes and parses them with each message's PARSER. Helpers that are internal to the
 * app module are reached through reflection.
 */
package app.metadata3

import app.metadata2.MetadataVersion
import app.proto.DefaultMessage
import app.protobuf.ProtoBuf as Ext
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName.Kind.*
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import kotlin.reflect.jvm.internal.impl.protobuf.Parser
import org.junit.Assert.*
import org.junit.*
import java.io.*
import java.lang.reflect.InvocationTargetException

class MetadataTest {
    // kotlin-reflect's builders lack add methods
    private fun <T> Parser<T>.parse(b: ByteArray) = parseFrom(b.inputStream(), ExtensionRegistryLite.getEmptyRegistry())
    /**
     * Writes a length-delimited field: the tag is n shl 3 or 2 (wire type 2), followed by a single
     * length byte. That only works for payloads under 128 bytes. For example, field 1 with "Map"
     * gives 0x0A, 3, 'M', 'a', 'p'.
     */
    private fun field(n: Int, payload: ByteArray) = byteArrayOf((n shl 3 or 2).toByte(), payload.size.toByte()) + payload

    @Test
    fun nameResolver() {
        // String indices: 0 kotlin, 1 collections, 2 Map, 3 Entry, 4 Local.
        val strings = ProtoBuf.StringTable.PARSER.parse("kotlin collections Map Entry Local".split(" ").map { field(1, it.toByteArray()) }.reduce(ByteArray::plus))
        fun q(name: Int, parent: Int, kind: QualifiedName.Kind) = field(1, QualifiedName.newBuilder().setShortName(name).setParentQualifiedName(parent).setKind(kind).build().toByteArray())
        // Name indices: 0 is kotlin (parent -1, top level), 1 is collections under 0, 2 is class
        // Map under 1, 3 is Entry under 2, 4 is a LOCAL Local under 3, and 5 is a Map with no
        // parent.
        val names = ProtoBuf.QualifiedNameTable.PARSER.parse(q(0, -1, PACKAGE) + q(1, 0, PACKAGE) + q(2, 1, CLASS) + q(3, 2, CLASS) + q(4, 3, LOCAL) + q(2, -1, CLASS))
        val r = NameResolverImpl(strings, names)
        // Packages are joined with '/' and classes with '.'. Only index 4 has the LOCAL kind and
        // so counts as local. Index 5 has no package and resolves to plain "Map".
        assertEquals("kotlin/collections/Map.Entry false, kotlin/collections/Map.Entry.Local true, Map false", (3..5).joinToString { "${r.getQualifiedName(it)} ${r.isLocalName(it)}" })
    }

    @Test
    fun binaryVersions() {
        // The first int, 5, is the number of components that follow.
        val out = ByteArrayOutputStream(); DataOutputStream(out).run { listOf(5, 1, 4, 0, 7, 8).forEach { writeInt(it) } }
        val v = MetadataVersion.read(ByteArrayInputStream(out.toByteArray()))
        // Components past the third are kept as extraComponents.
        assertEquals("1.4.0.7.8", v.toString()); assertEquals(listOf(7, 8), v.extraComponents)
        // Comparison runs major, then minor, then patch: 1.4.0 is at least 1.3.9 and at least
        // 1.4.0, but not 1.4.1 or 2.0.0.
        assertEquals(listOf(true, true, false, false), listOf(v.isAtLeast(1, 3, 9), v.isAtLeast(1, 4, 0), v.isAtLeast(1, 4, 1), v.isAtLeast(2, 0, 0)))
        // A trailing -1 counts as absent, so (1, 2) equals (1, 2, -1). An extra real component,
        // such as 4, breaks equality.
        assertEquals(listOf(true, false), listOf(MetadataVersion(1, 2) == MetadataVersion(1, 2, -1), MetadataVersion(1, 2, 3, 4) == MetadataVersion(1, 2, 3)))
        // toString stops at the first -1, so (1, -1, 3) prints "1"; with no components it prints
        // "unknown".
        assertEquals("1 unknown", "${MetadataVersion(1, -1, 3)} ${MetadataVersion()}")
    }

    @Test
    fun typeAndRequirementTables() {
        val type = field(1, ProtoBuf.Type.newBuilder().setClassName(1).build().toByteArray())
        // Bytes 0x10, 1 are field 2 as a varint with value 1. Every type from index 1 on is marked
        // nullable, giving false, true, true.
        val table = TypeTable(ProtoBuf.TypeTable.PARSER.parse(type + type + type + byteArrayOf(0x10, 1))) // first_nullable = 1
        assertEquals(listOf(false, true, true), table.types.map { it.nullable })
        // Without that field, no type is nullable.
        assertEquals(listOf(false), TypeTable(ProtoBuf.TypeTable.PARSER.parse(type)).types.map { it.nullable })
        // An empty table gives the shared EMPTY instance, not a new one.
        assertSame(VersionRequirementTable.EMPTY, VersionRequirementTable.fromTable(ProtoBuf.VersionRequirementTable.getDefaultInstance()))
        val req = field(1, ProtoBuf.VersionRequirement.newBuilder().setVersion(3).build().toByteArray())
        assertEquals(listOf(3), VersionRequirementTable.fromTable(ProtoBuf.VersionRequirementTable.PARSER.parse(req)).requirements.map { it.version })
    }

    @Test
    fun extensionsDescriptorsMessages() {
        // internal to the app module: reached through the JVM classes
        fun call(name: String, vararg a: Any?): Any? = try {
            // Takes the first public method with that name. Unwrapping InvocationTargetException
            // lets assertThrows see the exception the method itself threw.
            Class.forName("app.metadata3.ProtoExtensionsKt").methods.first { it.name == name }.invoke(null, *a)
        } catch (e: InvocationTargetException) { throw e.cause!! }
        val msg = Ext.ExtendableMessage()
        val type = Ext.ExtendableMessage::class.java
        val single = Ext.GeneratedExtension(type, Ext.ExtensionDescriptor(1, false), "default")
        val repeated = Ext.GeneratedExtension(type, Ext.ExtensionDescriptor(2, true), emptyList<String>())
        // On a message with no extensions set, both lookups give null instead of the declared
        // defaults.
        assertEquals(listOf(null, null), listOf(call("getExtensionOrNull", msg, single), call("getRepeatedExtension", msg, repeated, 0)))
        msg.extensions.fields += mapOf(single.descriptor to "set", repeated.descriptor to listOf("a", "b"))
        // Index 2 is past the end of the two-element list and yields null rather than an
        // exception.
        assertEquals(listOf("set", "b", null), listOf(call("getExtensionOrNull", msg, single), call("getRepeatedExtension", msg, repeated, 1), call("getRepeatedExtension", msg, repeated, 2)))
        // Passing a non-repeated extension to the repeated lookup is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { call("getRepeatedExtension", msg, single, 0) }
        val parse = Class.forName("descriptor.TypeDescriptors").getMethod("parse", String::class.java)
        // Primitive, void, nested-array and object descriptors each print back exactly as they
        // were parsed.
        for (d in listOf("I", "V", "[[J", "Ljava/lang/String;")) assertEquals(d, parse.invoke(null, d).toString())
        // These bytes are field 1 as a varint with value 1. Serialising must give the same two
        // bytes back.
        val bytes = byteArrayOf(8, 1) // unknown fields survive a parse
        assertArrayEquals(bytes, DefaultMessage.defaultInstance.parserForType.parseFrom(bytes).toByteArray())
    }
}
