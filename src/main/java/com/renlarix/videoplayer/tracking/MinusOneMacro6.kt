/*
 * Singleton function that maps any VastError to the constant text "-1".
 */
package com.renlarix.videoplayer.tracking

internal object MinusOneMacro6 : kotlin.jvm.functions.Function1<com.renlarix.videoplayer.model.VastError, kotlin.String> {
    override fun invoke(error: com.renlarix.videoplayer.model.VastError): kotlin.String {
        // The error is never read, so every call gives the same string.
        return "-1";
    }
}
