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

/**
 * Portrait screen of sound buttons with a banner ad, an interstitial ad shown after menu actions,
 * and a dialog shown at start and on back press.
 */
public class MainActivity extends Activity {

    private MediaPlayer btn1;
    private MediaPlayer btn2;
    private MediaPlayer btn3;
    private MediaPlayer btn4;
    private MediaPlayer btn5;
    private MediaPlayer btn6;
    private MediaPlayer btn7;
    private MediaPlayer btn8;
    private MediaPlayer btn9;
    private MediaPlayer btn10;
    private MediaPlayer btn11;
    private MediaPlayer btn12;
    private MediaPlayer btn13;
    private MediaPlayer btn14;
    private InterstitialAd interstitial;

    /**
     * Set by the first back press and cleared by a delayed task; it decides whether the next back
     * press exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * The same dialog instance is reused for the launch prompt and for every first back press.
     */
    Dialog settingsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Prepare the Interstitial Ad
        interstitial = new InterstitialAd(MainActivity.this);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequestI = new AdRequest.Builder()
                .build();

        // Load the interstitial ad
        interstitial.loadAd(adRequestI);

        // MediaPlayer.create returns players that are already prepared, so the click handlers can
        // call start() without a prepare step. The players are held for the activity's lifetime
        // and reused on every tap.
        btn1 = MediaPlayer.create(this, R.raw.a1);
        btn2 = MediaPlayer.create(this, R.raw.a2);
        btn3 = MediaPlayer.create(this, R.raw.a3);
        btn4 = MediaPlayer.create(this, R.raw.a4);
        btn5 = MediaPlayer.create(this, R.raw.a5);
        btn6 = MediaPlayer.create(this, R.raw.a6);
        btn7 = MediaPlayer.create(this, R.raw.a7);
        btn8 = MediaPlayer.create(this, R.raw.a8);
        btn9 = MediaPlayer.create(this, R.raw.a9);
        btn10 = MediaPlayer.create(this, R.raw.a10);
        btn11 = MediaPlayer.create(this, R.raw.a11);
        btn12 = MediaPlayer.create(this, R.raw.a12);
        btn13 = MediaPlayer.create(this, R.raw.a13);
        btn14 = MediaPlayer.create(this, R.raw.a14);


        // These ids must exist in activity_main, or the setOnClickListener calls below fail.
        Button bttn1 = findViewById(R.id.button);
        Button bttn2 = findViewById(R.id.button2);
        Button bttn3 = findViewById(R.id.button3);
        Button bttn4 = findViewById(R.id.button4);
        Button bttn5 = findViewById(R.id.button5);
        Button bttn6 = findViewById(R.id.button6);
        Button bttn7 = findViewById(R.id.button7);
        Button bttn8 = findViewById(R.id.button8);
        Button bttn9 = findViewById(R.id.button9);
        Button bttn10 = findViewById(R.id.button10);
        Button bttn11 = findViewById(R.id.button11);
        Button bttn12 = findViewById(R.id.button12);
        Button bttn13 = findViewById(R.id.button13);
        Button bttn14 = findViewById(R.id.button14);

        bttn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Silence and rewind whatever is playing before starting this clip, so clips never
                // overlap.
                stop();
                btn1.start();
            }
        });
        bttn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn2.start();
            }
        });
        bttn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn3.start();
            }
        });
        bttn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn4.start();
            }
        });
        bttn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn5.start();
            }
        });
        bttn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn6.start();
            }
        });
        bttn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn7.start();
            }
        });
        bttn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn8.start();
            }
        });
        bttn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn9.start();
            }
        });
        bttn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn10.start();
            }
        });
        bttn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn11.start();
            }
        });
        bttn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn12.start();
            }
        });
        bttn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
                btn13.start();
            }
        });
        bttn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stop();
            }
        });


        settingsDialog = new Dialog(this);

        // The window feature has to be requested before the content view is set on the dialog, or
        // Android throws when it is requested later.
        settingsDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        settingsDialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_signin, null));

        // Shown on every onCreate, including when the activity is recreated.
        settingsDialog.show();


    }


    /**
     * Pauses and rewinds every player that is currently playing, so at most one clip sounds at a
     * time and the next start() plays from the beginning. Players that are not playing are left
     * untouched.
     */
    public void stop() {
        if (btn1.isPlaying()) {
            btn1.pause();
            btn1.seekTo(0);
        }
        if (btn2.isPlaying()) {
            btn2.pause();
            btn2.seekTo(0);
        }
        if (btn3.isPlaying()) {
            btn3.pause();
            btn3.seekTo(0);
        }
        if (btn4.isPlaying()) {
            btn4.pause();
            btn4.seekTo(0);
        }
        if (btn5.isPlaying()) {
            btn5.pause();
            btn5.seekTo(0);
        }
        if (btn6.isPlaying()) {
            btn6.pause();
            btn6.seekTo(0);
        }
        if (btn7.isPlaying()) {
            btn7.pause();
            btn7.seekTo(0);
        }
        if (btn8.isPlaying()) {
            btn8.pause();
            btn8.seekTo(0);
        }
        if (btn9.isPlaying()) {
            btn9.pause();
            btn9.seekTo(0);
        }
        if (btn10.isPlaying()) {
            btn10.pause();

            this.stop();
            btn10.seekTo(0);
        }
        if (btn11.isPlaying()) {
            btn11.pause();
            btn11.seekTo(0);
        }
        if (btn12.isPlaying()) {
            btn12.pause();
            btn12.seekTo(0);
        }
        if (btn13.isPlaying()) {
            btn13.pause();
            btn13.seekTo(0);
        }
        if (btn14.isPlaying()) {
            btn14.pause();
            btn14.seekTo(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the players made in onCreate, which makes new ones each time the activity is
        // created again.
        for (MediaPlayer player : new MediaPlayer[]{btn1, btn2, btn3, btn4, btn5, btn6, btn7,
                btn8, btn9, btn10, btn11, btn12, btn13, btn14}) {
            player.release();
        }
        super.onDestroy();
    }

    public void displayInterstitial() {
        // Shows the ad only if the single load started in onCreate has finished. Otherwise the
        // call does nothing, and no new load is requested here.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


    @Override
    public void onBackPressed() {
        // Second press inside the window: the default back handling finishes the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            android.os.Process.myPid();

            return;
        }
        // A first back press shows the dialog again and arms the flag instead of leaving.
        settingsDialog.show();
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "انقر مرة أخرى للخروج", Toast.LENGTH_SHORT).show();

        // Clears the flag 2000 ms after the first back press, so a second press exits only if it
        // lands inside that window; later presses start the cycle again.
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
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item not matched here falls through to the default handling.
        switch (item.getItemId()) {
            case R.id.Contact:
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
                i.putExtra(Intent.EXTRA_SUBJECT, "Kids Mobile - Suggestion");
                i.putExtra(Intent.EXTRA_TEXT, "");
                // The chooser lets the user pick an email app rather than relying on a default
                // one.
                startActivity(Intent.createChooser(i, "Select your Email App"));
                // The ad is requested right after the external activity is launched.
                displayInterstitial();
                return true;
            case R.id.Share:
                String shareBody = "تلفون الأطفال, التطبيق الأسرع نموا والمحبوب لدى الأطفال, قم بتنزيله الآن: Kids Mobile  http://play.google.com/store/apps/details?id=com.jalvatro.zan.kidsmobile";
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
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


        // Lets the framework handle items this switch does not handle.
        return super.onOptionsItemSelected(item);

    }

    // Bound by name from the dialog layout's onClick attribute.
    public void d(View v) {
        settingsDialog.dismiss();

    }

    // Bound by name from the dialog layout's onClick attribute.
    public void ye(View v) {
        settingsDialog.dismiss();
        String url = "https://play.google.com/store/apps/details?id=com.jalvatro.zan.kidsstory";
        Intent e = new Intent(Intent.ACTION_VIEW);
        e.setData(Uri.parse(url));
        startActivity(e);
        settingsDialog.dismiss();
    }
}
