package com.jalvatro.zan.kidsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void launch() {
        Start.giveClipsALength();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private int buttonId(int button) {
        return activity.getResources().getIdentifier(button == 1 ? "button" : "button" + button, "id",
                activity.getPackageName());
    }

    @Test
    public void launchShowsPortraitScreenWithDialogButtonsAndAd() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.settingsDialog.isShowing());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        for (int button = 1; button <= 14; button++) {
            assertTrue(activity.findViewById(buttonId(button)).isShown());
        }
    }
}
