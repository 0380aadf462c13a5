/*
 * Singleton function that maps any VastError to the constant text "0".
 */
package com.renlarix.videoplayer.tracking

internal object ZeroMacro8 : kotlin.jvm.functions.Function1<com.renlarix.videoplayer.model.VastError, kotlin.String> {
    override fun invoke(error: com.renlarix.videoplayer.model.VastError): kotlin.String {
        // Unlike the three "-1" objects, this one yields "0", whatever error is passed.
        return "0";
    }
}
