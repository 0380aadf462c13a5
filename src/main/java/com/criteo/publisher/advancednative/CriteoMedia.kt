/*
 * Wraps one image URL as a JSON-mapped value whose Moshi-generated adapter uses the key imageUrl;
 * create is a static factory that just calls the constructor.
 */
package com.criteo.publisher.advancednative

import androidx.annotation.Keep
import c9.b_2
import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL

@Keep
@JsonClass(generateAdapter = true)
data class CriteoMedia(
    @Internal("AdMob Adapter")
    @Json(name = "imageUrl")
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
