package app.ipify

import gb.E_2
import gb.b_2
import gb.e_2

class IpCallback(private val lookup: IpLookup) : e_2<IpifyResponse> {
    /**
     * Any failure is handled like a restart: the last address moves to previousIp and currentIp is
     * cleared.
     */
    override fun a(call: b_2<IpifyResponse>, t: Throwable) {
        lookup.startLoading()
    }

    override fun b(call: b_2<IpifyResponse>, response: E_2<IpifyResponse>) {
        val ipResponse = response.b

        // An update needs both the status check to pass and a non-null body.
        if (response.a.c() && ipResponse != null) {
            lookup.apply {
                state.previousIp = state.currentIp
                state.currentIp = ipResponse.ip

                liveData.j(state)

            }

        } else {
            lookup.startLoading()
        }
    }
}
