package com.criteo.publisher.advancednative

import androidx.annotation.Keep
import c9.b_2
import com.criteo.publisher.annotation.Internal
import g8.k_2
import g8.o_2
import java.net.URL

@Keep
@o_2(generateAdapter = true)
data class CriteoMedia(
    @Internal("AdMob Adapter")
    @k_2(name = "imageUrl")
    val imageUrl: URL
) {

    companion object {
        @JvmStatic
        @b_2
        fun create(imageUrl: URL): CriteoMedia {
            return CriteoMedia(imageUrl)
        }
    }
}
