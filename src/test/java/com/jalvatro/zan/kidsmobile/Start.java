/*
 * Runs the app under Robolectric and prints the labels of the buttons on the main screen and in
 * the settings dialog, and then the options menu titles. It also holds giveClipsALength, which
 * MainActivityTest calls before building the activity.
 */
package com.jalvatro.zan.kidsmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app in its host here, Robolectric, and prints what the screen then shows:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Robolectric plays no sound: every clip gets a one-second length, so MediaPlayer.create works. */
    static void giveClipsALength() {
        // MediaInfo takes a duration of 1000 ms and a preparation delay of 0, and the provider
        // returns it for every data source.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void start() {
        giveClipsALength();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Screen:");
        printButtons(activity.findViewById(android.R.id.content));
        Dialog dialog = activity.settingsDialog;
        System.out.println("Dialog" + (dialog.isShowing() ? " (showing):" : ":"));
        // The decor view holds the dialog's whole window, so every button in the dialog is
        // reached.
        printButtons(dialog.getWindow().getDecorView());
        System.out.println("Menu:");
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
    }

    /**
     * Walks the view tree depth-first in child order, printing only Button labels. Other leaf
     * views print nothing.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
