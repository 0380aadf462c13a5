package com.fennolor.ipfyandroid

import gb.b_2
import ib.f_2
import app.ipify.IpifyResponse

/**
 * The format=json query asks the service for a JSON reply, which is read into IpifyResponse.
 */
interface IpfyService {
    /**
     * Get your external IP address.
     */
    @f_2("?format=json")
    fun getPublicIpAddress(): b_2<IpifyResponse>
}
