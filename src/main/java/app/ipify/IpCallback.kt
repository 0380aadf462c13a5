/*
 * Handles the result of the address request. A successful response with a body moves the current
 * address to previous, stores the new one and posts the shared snapshot. Failures or empty bodies
 * call startLoading instead.
 */
package app.ipify

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class IpCallback(private val lookup: IpLookup) : Callback<IpifyResponse> {
    override fun onFailure(call: Call<IpifyResponse>, t: Throwable) {
        lookup.startLoading()
    }

    override fun onResponse(call: Call<IpifyResponse>, response: Response<IpifyResponse>) {
        val ipResponse = response.body()

        if (response.isSuccessful && ipResponse != null) {
            lookup.apply {
                state.previousIp = state.currentIp
                state.currentIp = ipResponse.ip

                liveData.postValue(state)

            }

        } else {
            lookup.startLoading()
        }
    }
}
