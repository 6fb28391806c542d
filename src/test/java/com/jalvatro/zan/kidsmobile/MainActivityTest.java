/*
 * Robolectric tests that drive MainActivity through its sound buttons, settings dialog, back key
 * and options menu, and check the results. Before each test, launch() gives every clip a length
 * and then builds a fully set-up activity. The helpers find a button by its resource name, read
 * the private player fields by reflection, and click dialog buttons by their position in the
 * dialog. The three menu tests check that an interstitial was shown by looking for the log line
 * that the InterstitialAd stub writes under the tag "InterstitialAd".
 */
package com.jalvatro.zan.kidsmobile;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.Menu;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void launch() {
        // This must run before buildActivity, so that any MediaPlayer.create called during setup
        // finds a clip length.
        Start.giveClipsALength();
        // setup() runs the activity through create, start and resume, so the dialog, the ad view
        // and the options menu already exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int button) {
        activity.findViewById(buttonId(button)).performClick();
        // Runs the tasks that the click handler posted to the main thread before the test checks
        // player state.
        ShadowLooper.idleMainLooper();
    }

    private int buttonId(int button) {
        // Button 1's id is named "button" and every other button's id is "button" plus its number,
        // so button 3 looks up "button3". A name with no match gives id 0, and the click then
        // fails on a null view.
        return activity.getResources().getIdentifier(button == 1 ? "button" : "button" + button, "id",
                activity.getPackageName());
    }

    private MediaPlayer clip(int button) {
        // Reads the fields player1 to player14 by name, so renaming those fields breaks every test
        // that calls this.
        return ReflectionHelpers.getField(activity, "player" + button);
    }

    private void tapDialogButton(int index) {
        // The first child of the content frame is the dialog's own layout root, and index picks a
        // child of that root. The tests below show that 0 opens the other app's page and 1 closes
        // the dialog.
        ViewGroup content = activity.settingsDialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(index).performClick();
    }

    private Intent startedWithInterstitialShown() {
        // Exactly one line under this tag means show() was called once. The returned intent also
        // has to be started, or the callers get null.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("ca-app-pub-0000000000000000/0000000000"));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsPortraitScreenWithDialogButtonsAndAd() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(activity.settingsDialog.isShowing());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // Buttons 1 to 14 are expected: thirteen sound buttons plus the stop button.
        for (int button = 1; button <= 14; button++) {
            assertTrue(activity.findViewById(buttonId(button)).isShown());
        }
    }

    @Test
    public void eachSoundButtonPlaysItsClipAndRewindsTheOneBefore() {
        // The loop stops at 13 because button 14 is stop. Tapping 3, for example, must leave only
        // clip 3 playing and clip 2 rewound to 0.
        for (int button = 1; button <= 13; button++) {
            tap(button);
            for (int other = 1; other <= 14; other++) {
                assertEquals("button " + button + ", clip " + other, other == button, clip(other).isPlaying());
            }
            if (button > 1) {
                assertEquals(0, clip(button - 1).getCurrentPosition());
            }
            // Moves the clock 300 ms, so the playing clip's position reaches 300. That is still
            // inside its 1000 ms length, so it has not finished.
            ShadowLooper.idleMainLooper(300, MILLISECONDS);
            assertEquals(300, clip(button).getCurrentPosition());
        }
    }

    @Test
    public void stopPausesAndRewindsThePlayingClipOnly() {
        // Stop with nothing playing must leave every clip stopped and must not throw.
        tap(14);
        for (int button = 1; button <= 14; button++) {
            assertFalse(clip(button).isPlaying());
        }
        tap(7);
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        // By now clip 7 is at 300 ms, so reading 0 afterwards proves that stop rewinds as well as
        // pauses.
        tap(14);
        assertFalse(clip(7).isPlaying());
        assertEquals(0, clip(7).getCurrentPosition());
    }

    @Test
    public void dialogCloseDismissesAndStartsNothing() {
        tapDialogButton(1);
        assertFalse(activity.settingsDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void dialogOtherButtonDismissesAndOpensTheOtherAppsStorePage() {
        tapDialogButton(0);
        assertFalse(activity.settingsDialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.jalvatro.zan.kidsstory",
                started.getDataString());
    }

    @Test
    public void backExitsOnlyOnASecondPressWithin2000Ms() {
        // The dialog shown at launch is closed first, so the assertion below proves that the back
        // press brings it up again.
        tapDialogButton(1);
        activity.onBackPressed();
        assertTrue(activity.settingsDialog.isShowing());
        assertEquals("انقر مرة أخرى للخروج", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press comes exactly 2000 ms after the first and still does not finish the
        // activity, so a gap of 2000 ms counts as too late. The third press, with no time in
        // between, exits.
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuHoldsContactShareAndAbout() {
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertEquals(3, menu.size());
        assertEquals("Contact", menu.findItem(R.id.Contact).getTitle());
        assertEquals("Share", menu.findItem(R.id.Share).getTitle());
        assertEquals("About", menu.findItem(R.id.About).getTitle());
    }

    @Test
    public void contactOpensEmailChooserThenShowsInterstitial() {
        shadowOf(activity).clickMenuItem(R.id.Contact);
        Intent chooser = startedWithInterstitialShown();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Select your Email App", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("support@mail.example", email.getData().getSchemeSpecificPart());
        assertEquals("Kids Mobile - Suggestion", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareSendsTheShareTextThenShowsInterstitial() {
        shadowOf(activity).clickMenuItem(R.id.Share);
        Intent share = startedWithInterstitialShown();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the text is pinned, including its double space, because any words before
        // the app name may change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "Kids Mobile  http://play.google.com/store/apps/details?id=com.jalvatro.zan.kidsmobile"));
    }

    @Test
    public void aboutOpensDeveloperPageThenShowsInterstitial() {
        shadowOf(activity).clickMenuItem(R.id.About);
        Intent about = startedWithInterstitialShown();
        assertEquals(Intent.ACTION_VIEW, about.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", about.getDataString());
    }
}
