package com.zalbeto.ads;

public final class ConsentInfoUpdateListener implements S5.b_2 {
    public final S5.g_2 consentInfoSource;
    public final ConsentCallback callback;

    public ConsentInfoUpdateListener(S5.g_2 consentInfoSource, ConsentCallback callback) {
        this.consentInfoSource = consentInfoSource;
        this.callback = callback;
    }

    @Override
    public final void a(S5.i_2 consentInfo) {
        ConsentHelper.ConsentUpdater.update(consentInfoSource, callback, consentInfo);
    }
}
