/*
 * Runs one screen of fourteen buttons, thirteen of which play a short sound clip, plus a banner
 * ad, an interstitial ad and a dialog. onCreate prepares one MediaPlayer per clip. It wires each
 * button to call stop() first, which halts and rewinds any clip that is playing, so at most one
 * clip sounds at a time. The dialog appears at launch and again on the first back press, and its
 * layout closes it through d or ye. Menu items open email, share or store pages and then try to
 * show the interstitial, which is loaded once in onCreate.
 */
package com.jalvatro.zan.kidsmobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

    /**
     * One player per raw clip a1 to a14. They are created in onCreate, shared by the click
     * listeners and stop(), and released in onDestroy.
     */
    private MediaPlayer player1;
    private MediaPlayer player2;
    private MediaPlayer player3;
    private MediaPlayer player4;
    private MediaPlayer player5;
    private MediaPlayer player6;
    private MediaPlayer player7;
    private MediaPlayer player8;
    private MediaPlayer player9;
    private MediaPlayer player10;
    private MediaPlayer player11;
    private MediaPlayer player12;
    private MediaPlayer player13;
    private MediaPlayer player14;
    /**
     * Loaded once in onCreate and shown only through displayInterstitial.
     */
    private InterstitialAd interstitial;

    /**
     * Set by the first back press and cleared 2000 ms later. While it is true, a back press leaves
     * the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Built once in onCreate and reused by onBackPressed, d and ye, so the same view is shown each
     * time.
     */
    Dialog settingsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Locks the screen to portrait, so the button layout is only ever laid out one way.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The banner takes a default request with no extra targeting.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Prepare the Interstitial Ad
        interstitial = new InterstitialAd(MainActivity.this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // The interstitial gets its own request. Until that load finishes, displayInterstitial
        // finds it not loaded and shows nothing.
        AdRequest adRequestI = new AdRequest.Builder()
                .build();

        // Load the interstitial ad
        interstitial.loadAd(adRequestI);

        // Each player is created and prepared here, so a tap can call start() at once without
        // waiting for the clip to load.
        player1 = MediaPlayer.create(this, R.raw.a1);
        player2 = MediaPlayer.create(this, R.raw.a2);
        player3 = MediaPlayer.create(this, R.raw.a3);
        player4 = MediaPlayer.create(this, R.raw.a4);
        player5 = MediaPlayer.create(this, R.raw.a5);
        player6 = MediaPlayer.create(this, R.raw.a6);
        player7 = MediaPlayer.create(this, R.raw.a7);
        player8 = MediaPlayer.create(this, R.raw.a8);
        player9 = MediaPlayer.create(this, R.raw.a9);
        player10 = MediaPlayer.create(this, R.raw.a10);
        player11 = MediaPlayer.create(this, R.raw.a11);
        player12 = MediaPlayer.create(this, R.raw.a12);
        player13 = MediaPlayer.create(this, R.raw.a13);
        player14 = MediaPlayer.create(this, R.raw.a14);


        Button button1 = findViewById(R.id.button);
        Button button2 = findViewById(R.id.button2);
        Button button3 = findViewById(R.id.button3);
        Button button4 = findViewById(R.id.button4);
        Button button5 = findViewById(R.id.button5);
        Button button6 = findViewById(R.id.button6);
        Button button7 = findViewById(R.id.button7);
        Button button8 = findViewById(R.id.button8);
        Button button9 = findViewById(R.id.button9);
        Button button10 = findViewById(R.id.button10);
        Button button11 = findViewById(R.id.button11);
        Button button12 = findViewById(R.id.button12);
        Button button13 = findViewById(R.id.button13);
        Button button14 = findViewById(R.id.button14);

        // Every listener calls stop() before start(). For example, tapping this button while
        // player1 plays makes stop() pause it and seek it to 0, so start() replays it from the
        // beginning.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player1.start();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player2.start();
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player3.start();
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player4.start();
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player5.start();
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player6.start();
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player7.start();
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player8.start();
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player9.start();
            }
        });
        button10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player10.start();
            }
        });
        button11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player11.start();
            }
        });
        button12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player12.start();
            }
        });
        button13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                player13.start();
            }
        });
        // This button only silences whatever is playing and starts no clip.
        button14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });


        settingsDialog = new Dialog(this);

        // A window feature must be requested before content is set on the dialog, so this line has
        // to stay above setContentView.
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        settingsDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_signin, null));

        // The dialog is shown every time the activity is created, before any button is tapped.
        settingsDialog.show();


    }


    /**
     * Walks all fourteen players and resets each one that is playing. Each click listener relies
     * on this to keep playback down to a single clip.
     */
    public void stop() {
        // The isPlaying check leaves idle or never-started players untouched, so only a sounding
        // clip is paused and rewound.
        if (player1.isPlaying()) {
            player1.pause();
            // Rewinding after pause means the next start() begins at 0 rather than at the point
            // where the clip was cut off.
            player1.seekTo(0);
        }
        if (player2.isPlaying()) {
            player2.pause();
            player2.seekTo(0);
        }
        if (player3.isPlaying()) {
            player3.pause();
            player3.seekTo(0);
        }
        if (player4.isPlaying()) {
            player4.pause();
            player4.seekTo(0);
        }
        if (player5.isPlaying()) {
            player5.pause();
            player5.seekTo(0);
        }
        if (player6.isPlaying()) {
            player6.pause();
            player6.seekTo(0);
        }
        if (player7.isPlaying()) {
            player7.pause();
            player7.seekTo(0);
        }
        if (player8.isPlaying()) {
            player8.pause();
            player8.seekTo(0);
        }
        if (player9.isPlaying()) {
            player9.pause();
            player9.seekTo(0);
        }
        if (player10.isPlaying()) {
            player10.pause();

            this.stop();
            player10.seekTo(0);
        }
        if (player11.isPlaying()) {
            player11.pause();
            player11.seekTo(0);
        }
        if (player12.isPlaying()) {
            player12.pause();
            player12.seekTo(0);
        }
        if (player13.isPlaying()) {
            player13.pause();
            player13.seekTo(0);
        }
        if (player14.isPlaying()) {
            player14.pause();
            player14.seekTo(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the players made in onCreate, which makes new ones each time the activity is
        // created again.
        for (MediaPlayer player : new MediaPlayer[]{player1, player2, player3, player4, player5,
                player6, player7, player8, player9, player10, player11, player12, player13,
                player14}) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Shows the interstitial only once its load has completed. If it is still loading or has
     * failed, the calling menu action finishes without an ad.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


    @Override
    public void onBackPressed() {
        // Back works as a two-press exit. At 0 ms the first press shows the dialog and sets the
        // flag, and a second press at 1500 ms reaches super and closes the activity. If the second
        // press comes at 2500 ms, the flag has already been cleared, so the dialog is shown again
        // instead.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            android.os.Process.myPid();

            return;
        }
        // The first press reopens the same dialog used at launch and a toast asks for another
        // press.
        settingsDialog.show();
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "انقر مرة أخرى للخروج", Toast.LENGTH_SHORT).show();

        // The Handler is made on the main thread and posts there too, so the reset never runs at
        // the same time as onBackPressed reads the flag.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The menu is inflated from menu_main, and the base class result decides whether it is
        // shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item starts another activity, then calls displayInterstitial and returns
        // true to consume the selection.
        switch (item.getItemId()) {
            case R.id.Contact:
                // A mailto URI with ACTION_SENDTO limits the chooser to email apps. The subject is
                // prefilled and the body is left empty.
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
                i.putExtra(Intent.EXTRA_SUBJECT, "Kids Mobile - Suggestion");
                i.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(i, "Select your Email App"));
                displayInterstitial();
                return true;
            case R.id.Share:
                String shareBody = "تلفون الأطفال, التطبيق الأسرع نموا والمحبوب لدى الأطفال, قم بتنزيله الآن: Kids Mobile  http://play.google.com/store/apps/details?id=com.jalvatro.zan.kidsmobile";
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                // The share intent is started directly, so the system picks the target for the
                // plain-text body.
                startActivity(sharingIntent);
                displayInterstitial();
                return true;
            case R.id.About:
                String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
                Intent e = new Intent(Intent.ACTION_VIEW);
                e.setData(Uri.parse(url));
                startActivity(e);
                displayInterstitial();
                return true;
        }


        // Items not matched above go to the base class, which returns false for items it does not
        // handle.
        return super.onOptionsItemSelected(item);

    }

    // Bound by name from the dialog layout's onClick attribute.
    public void d(View v) {
        // Closes the dialog without any other action.
        settingsDialog.dismiss();

    }

    // Bound by name from the dialog layout's onClick attribute.
    public void ye(View v) {
        // Closes the dialog, then opens a store page through ACTION_VIEW, which lets any app that
        // handles the URL open it.
        settingsDialog.dismiss();
        String url = "https://play.google.com/store/apps/details?id=com.jalvatro.zan.kidsstory";
        Intent e = new Intent(Intent.ACTION_VIEW);
        e.setData(Uri.parse(url));
        startActivity(e);
        settingsDialog.dismiss();
    }
}
