// Stand-in for the ad service's request, so the app builds and runs without the ad service.
package com.google.android.gms.ads;

/**
 * A request for an ad; the stand-in carries nothing.
 */
public class AdRequest {

    public static class Builder {
        /**
         * Builds an empty request; the library's builder also takes targeting options.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
