/*
 * Holds the version requirements read from metadata. Because the constructor is private, instances
 * come only from fromTable or EMPTY.
 */
package app.metadata3

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable as ProtoVersionRequirementTable
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement as ProtoVersionRequirement

class VersionRequirementTable private constructor(
    val requirements: List<ProtoVersionRequirement>
) {
    companion object {
        val EMPTY = VersionRequirementTable(emptyList())

        fun fromTable(table: ProtoVersionRequirementTable): VersionRequirementTable {
            val requirements = table.requirementList

            // Empty input returns the shared EMPTY instance, so every empty table is that one
            // object.
            if (requirements.isEmpty()) return EMPTY
            else return VersionRequirementTable(requirements)
        }
    }
}
