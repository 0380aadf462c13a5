// Stand-in for kotlin-reflect's ReceiverValue (the receiver fragments use only its type).
package app.types.context

import app.types.TypeInfo

interface ReceiverValue {
    val type: TypeInfo
}
