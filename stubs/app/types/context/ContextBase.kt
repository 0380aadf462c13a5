// Stand-in for kotlin-reflect's AbstractReceiverValue: keeps the receiver type and the original receiver.
package app.types.context

import app.types.TypeInfo

abstract class ContextBase(receiverType: TypeInfo, original: ReceiverValue?) : ReceiverValue {
    override val type: TypeInfo = receiverType
    val original: ReceiverValue = original ?: this
}
