package app.metadata3

import app.proto.ProtoType
import app.proto.ProtoTypeTable
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

class TypeTable(typeTable: ProtoTypeTable) {
    val types: List<ProtoType>

    init {
        var list: List<ProtoType> = typeTable.typeList
        // Only when bit 1 is set is firstNonNullableIndex read; types at that index or later are
        // marked nullable. A value of 2 with four types marks indices 2 and 3.
        if ((typeTable.bitField and 1) == 1) {
            val firstNullable = typeTable.firstNonNullableIndex
            list = list.mapIndexed { i: Int, type: ProtoType ->
                if (i >= firstNullable) {
                    // Rebuild the type with the nullable flag set.
                    val builder = ProtoType.newBuilder(type)
                    // Bit 2 records the nullable field as set.
                    builder.bitField = builder.bitField or 2
                    builder.nullable = true
                    val nullableType = builder.buildPartial()
                    // buildPartial skips the initialization check, so it is done here.
                    if (!nullableType.isInitialized) {
                        throw UninitializedMessageException(nullableType)
                    }
                    nullableType
                } else {
                    type
                }
            }
        }

        this.types = list
    }

    fun get(index: Int): ProtoType {
        return types[index]
    }
}
