/*
 * Maps every VastError to the fixed string "-1" as a singleton Function1.
 */
package com.renlarix.videoplayer.tracking

internal object MinusOneMacro9 : kotlin.jvm.functions.Function1<com.renlarix.videoplayer.model.VastError, kotlin.String> {
    override fun invoke(error: com.renlarix.videoplayer.model.VastError): kotlin.String {
        // The result does not depend on the error passed in.
        return "-1";
    }
}
