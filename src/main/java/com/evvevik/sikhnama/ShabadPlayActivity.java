/*
 * Shows a chant's text and plays its audio with a selectable repeat mode. onCreate reads three
 * Intent extras: Title for the heading, Text as the name of a raw resource whose bytes are read in
 * full and displayed, and File as the name of a raw audio resource loaded into one MediaPlayer.
 * The play button toggles pause and start, while the repeat button steps clickcount through five
 * modes and swaps in a completion listener for each, with the shared count field tracking restarts
 * in the counted modes. A run button, visible only while playing, opens the home screen, and
 * onDestroy releases the player.
 */
package com.evvevik.sikhnama;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShabadPlayActivity extends AppCompatActivity {

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    ImageButton play,repeat;
    Button run;
    RelativeLayout tv;
    /**
     * Only clickcount % 5 is ever used: 0 means unlimited looping, 1, 2 and 3 are the 21, 84 and
     * 108 modes, and 4 is off.
     */
    int clickcount=0;
    /**
     * Shared by all the counted completion listeners; only one is attached at a time, so they
     * never update it at the same moment.
     */
    int count=0;
    private int click_count = 0;
    private boolean initialLayoutComplete = false;


    /**
     * The one player for this screen, created in onCreate; onDestroy releases it and sets the
     * field to null.
     */
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shabadplay);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final String titles = getIntent().getStringExtra("Title");
        TextView actionTitle = findViewById(R.id.title);
        actionTitle.setText(titles);
        getSupportActionBar().setTitle("");
        // The toolbar's own title is blanked and the passed title goes into a layout TextView
        // instead, and the up arrow uses a custom drawable.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backbutton);

        final TextView textView = findViewById(R.id.textView);
        repeat = findViewById(R.id.bgRepeat);
        play = findViewById(R.id.play);
        run = findViewById(R.id.run);
        // Hidden at first; the play button shows it when audio starts and hides it again on pause.
        run.setVisibility(View.GONE);

        String fileName = getIntent().getStringExtra("Text");
        final String rawFile = getIntent().getStringExtra("File");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is built with default settings and loaded into the layout's AdView;
        // nothing below waits for it.
        mAdView.loadAd(adRequest);
        // getIdentifier turns the Text extra into a raw resource id at run time. If no raw
        // resource has that name it returns 0, and openRawResource then throws
        // Resources.NotFoundException out of onCreate.
        InputStream inputStream = getResources()
                .openRawResource(getResources()
                        .getIdentifier(fileName,"raw", getPackageName()));
        ByteArrayOutputStream byteArrayOutputStream
                = new ByteArrayOutputStream();
        // Reads one byte at a time until read() returns -1 at end of stream. An IOException ends
        // the loop, and the bytes gathered up to that point are still displayed.
        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // toString decodes the collected bytes with the platform's default charset.
        textView.setText(byteArrayOutputStream.toString());

        // The audio id comes from the File extra in the same way. MediaPlayer.create returns a
        // player that is already prepared, so seekTo and start can be called with no separate
        // prepare step.
        mp = MediaPlayer.create(this,getResources()
                .getIdentifier(rawFile,"raw", getPackageName()));

        mp.seekTo(0);
        mp.setVolume(0.5f, 0.5f);

        play.setImageResource(R.drawable.playrepeat);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While playing, a click pauses. Otherwise it starts, looping only in the
                // unlimited mode. The run button is visible only while audio plays.
                if(mp !=null && mp.isPlaying()){
                    mp.pause();
                    play.setImageResource(R.drawable.playrepeat);
                    run.setVisibility(View.GONE);
                }
                else {
                    mp.start();
                    // Looping follows the same mod-5 rule as the repeat button, so pausing and
                    // resuming keeps the chosen mode. With clickcount 0 looping is on; with
                    // clickcount 1 it is off, so each end of the track reaches the counting
                    // listener.
                    mp.setLooping(clickcount % 5 == 0);
                    mp.start();
                    play.setImageResource(R.drawable.pauserepeat);
                    run.setVisibility(View.VISIBLE);
                }
            }
        });

        // This first listener only restores the play icon and rewinds, and the mp inside it is the
        // callback argument rather than the field. It stays attached until the repeat button
        // installs a mode's own listener.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                play.setImageResource(R.drawable.playrepeat);
                mp.seekTo(0);

            }
        });

        // Opens the home screen as a new task. The player is left alone here, so whatever is
        // playing is not paused by this click.
        run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);

            }
        });



        // The starting icon is unli because clickcount starts at 0, which the mod-5 rule treats as
        // unlimited.
        repeat.setImageResource(R.drawable.unli);

        // Each click cycles the repeat mode: 21, 84, 108, off, unlimited
        repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Incrementing first means the first click gives 1, the 21 mode. The fifth click
                // gives 5, and 5 % 5 is 0, which brings the cycle back to unlimited.
                clickcount++;
                count = 0;
                // Looping is on only in unlimited mode. The counted and off modes need it off so
                // that each end of playback is reported to the listener installed below.
                mp.setLooping(clickcount % 5 == 0);
                if (clickcount % 5 == 1) {
                    // Setting a listener replaces the previous one, so only the current mode's
                    // logic handles completions.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // With count starting at 0, the first play plus 20 restarts makes 21
                            // plays. The limits 83 and 107 below give 84 and 108 plays the same
                            // way. count goes back to 0 when a mode is picked and when its plays
                            // end, so the next play repeats the full count again.
                            if(count<20) {
                                mp.start();
                                count++;
                            }
                            if (mp != null && mp.isPlaying()) {
                                play.setImageResource(R.drawable.pauserepeat);
                            }
                            else {
                                play.setImageResource(R.drawable.playrepeat);
                                mp.seekTo(0);
                                count = 0;
                            }
                        }
                    });
                    Toast.makeText(ShabadPlayActivity.this, "Repeat 21 Times", Toast.LENGTH_SHORT).show();
                    repeat.setImageResource(R.drawable.twentyone);
                } else if(clickcount % 5 == 2){
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if(count<83) {
                                mp.start();
                                count++;
                            }
                            if (mp != null && mp.isPlaying()) {
                                play.setImageResource(R.drawable.pauserepeat);
                            }
                            else {
                                play.setImageResource(R.drawable.playrepeat);
                                mp.seekTo(0);
                                count = 0;
                            }
                        }
                    });
                    Toast.makeText(ShabadPlayActivity.this, "Repeat 84 Times", Toast.LENGTH_SHORT).show();
                    repeat.setImageResource(R.drawable.eightyfour);
                }else if(clickcount % 5 == 3){
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if(count<107) {
                                mp.start();
                                count++;
                            }
                            if (mp != null && mp.isPlaying()) {
                                play.setImageResource(R.drawable.pauserepeat);
                            }
                            else {
                                play.setImageResource(R.drawable.playrepeat);
                                mp.seekTo(0);
                                count = 0;
                            }
                        }
                    });
                    Toast.makeText(ShabadPlayActivity.this, "Repeat 108 Times", Toast.LENGTH_SHORT).show();
                    repeat.setImageResource(R.drawable.hunderd);
                }else if(clickcount % 5 == 4){
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // count is never negative, so this branch never restarts the track.
                            // Each completion goes to the else path, which restores the play icon
                            // and rewinds, giving one play per press.
                            if(count<0) {
                                mp.start();
                                count++;
                            }
                            if (mp != null && mp.isPlaying()) {
                                play.setImageResource(R.drawable.pauserepeat);
                            }
                            else {
                                play.setImageResource(R.drawable.playrepeat);
                                mp.seekTo(0);
                            }
                        }
                    });
                    Toast.makeText(ShabadPlayActivity.this, "Repeat Off", Toast.LENGTH_SHORT).show();
                    repeat.setImageResource(R.drawable.off);
                }else {
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                                // Looping is switched on and playback restarted, so after this
                                // completion the track keeps repeating without reporting
                                // completion again.
                                mp.setLooping(true);
                                mp.start();
                            if (mp != null && mp.isPlaying()) {
                                play.setImageResource(R.drawable.pauserepeat);
                            }
                            else {
                                play.setImageResource(R.drawable.playrepeat);
                                mp.seekTo(0);
                            }
                        }
                    });
                    Toast.makeText(ShabadPlayActivity.this, "Repeat Unli Times", Toast.LENGTH_SHORT).show();
                    repeat.setImageResource(R.drawable.unli);
                }

            }

        });
    }

    @Override
    public void onBackPressed() {

        // Only a playing player is stopped. A paused one is left as it is before the activity
        // finishes; onDestroy releases either.
        if(mp !=null && mp.isPlaying()){
            mp.stop();
        }
        this.finish();
    }

    // Back Navigation on App Bar
    @Override
    public boolean onSupportNavigateUp(){
        // Opens a new list screen instead of finishing this one, then pauses and rewinds playback
        // if it is running, so play works when the user comes back.
        Intent intent = new Intent(getApplicationContext(), ShabadActivity.class);
        startActivity(intent);
        if(mp !=null && mp.isPlaying()){
            mp.pause();
            mp.seekTo(0); }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The field is nulled after release so the later null checks see no player.
        super.onDestroy();
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

}
