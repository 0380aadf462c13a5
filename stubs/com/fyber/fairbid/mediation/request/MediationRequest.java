// Stand-in for the Fyber FairBid SDK's MediationRequest (not served).
package com.fyber.fairbid.mediation.request;

public class MediationRequest {
}
