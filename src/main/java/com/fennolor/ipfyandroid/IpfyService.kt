package com.fennolor.ipfyandroid

import retrofit2.Call
import retrofit2.http.GET
import app.ipify.IpifyResponse

/**
 * The format=json query asks the service for a JSON reply, which is read into IpifyResponse.
 */
interface IpfyService {
    /**
     * Get your external IP address.
     */
    @GET("?format=json")
    fun getPublicIpAddress(): Call<IpifyResponse>
}
