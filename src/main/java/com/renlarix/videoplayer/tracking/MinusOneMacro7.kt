/*
 * Singleton function whose result for any VastError is always the text "-1".
 */
package com.renlarix.videoplayer.tracking

internal object MinusOneMacro7 : kotlin.jvm.functions.Function1<com.renlarix.videoplayer.model.VastError, kotlin.String> {
    override fun invoke(error: com.renlarix.videoplayer.model.VastError): kotlin.String {
        // The argument is ignored, so the output never varies.
        return "-1";
    }
}
