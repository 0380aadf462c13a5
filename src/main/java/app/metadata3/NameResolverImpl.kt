/*
 * Turns indices from a metadata string table and qualified-name table into readable names.
 * splitQualifiedName climbs from one entry through its parents and gathers package and class
 * parts. getQualifiedName and isLocalName build on that result, while getString reads the string
 * table directly.
 */
package app.metadata3

import app.names.ClassNameParts
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName
import java.util.LinkedList

class NameResolverImpl(
    val strings: StringTable,
    val qualifiedNames: QualifiedNameTable
) : NameResolver {
    override fun isLocalName(index: Int): Boolean = splitQualifiedName(index).isLocal

    override fun getQualifiedName(index: Int): String {
        val parts = splitQualifiedName(index)
        val packagePart = parts.packages.joinToString("/")
        val classesPart = parts.classes.joinToString(".")
        // With no package parts the slash is dropped, so a top-level class gives only its dotted
        // class names; otherwise the result looks like kotlin/Outer.Inner.
        return if (parts.packages.isNotEmpty()) "$packagePart/$classesPart" else classesPart
    }

    /**
     * Each short name is prepended while climbing parents, so the outermost parts come first, and
     * the loop ends at parent index -1. Example: CLASS Inner, whose parent is CLASS Outer, whose
     * parent is PACKAGE kotlin, gives packages [kotlin] and classes [Outer, Inner].
     */
    fun splitQualifiedName(index: Int): ClassNameParts {
        val packages: LinkedList<String> = LinkedList<String>()
        val classes: LinkedList<String> = LinkedList<String>()

        var name: QualifiedName? = null
        var current = index
        var local = false
        while (current != -1) {
            name = qualifiedNames.getQualifiedName(current)
            val string = strings.stringList.get(name.shortName)
            val kind = name.kind!!
            if (kind == QualifiedName.Kind.CLASS) {
                classes.addFirst(string)
            } else if (kind == QualifiedName.Kind.PACKAGE) {
                packages.addFirst(string)
            } else if (kind == QualifiedName.Kind.LOCAL) {
                classes.addFirst(string)
                local = true
            }
            current = name.parentQualifiedName
        }
        return ClassNameParts(packages, classes, local)
    }

    override fun getString(index: Int): String {
        return strings.stringList.get(index)
    }
}
