// Stand-in for the ad service's banner view: a plain view that fetches and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The banner's place on the screen; the layout gives it its size and colour.
 */
public class AdView extends View {

    /**
     * Unlike the library, ignores adSize and adUnitId attributes.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad service here: the view stays as the layout draws it.
    }
}
