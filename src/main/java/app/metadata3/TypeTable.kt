package app.metadata3

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as ProtoType
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable as ProtoTypeTable
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

class TypeTable(typeTable: ProtoTypeTable) {
    val types: List<ProtoType>

    init {
        var list: List<ProtoType> = typeTable.typeList
        // Only when first_nullable is set is it read; types at that index or later are
        // marked nullable. A value of 2 with four types marks indices 2 and 3.
        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.firstNullable
            list = list.mapIndexed { i: Int, type: ProtoType ->
                if (i >= firstNullable) {
                    // Rebuild the type with the nullable flag set.
                    val builder = ProtoType.newBuilder(type)
                    // setNullable also records the nullable field as set.
                    builder.setNullable(true)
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
