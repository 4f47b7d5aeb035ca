// Stand-in for the ad service's AdSize: only the banner size that the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Carries no width or height in this stub, while the ad library's BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
