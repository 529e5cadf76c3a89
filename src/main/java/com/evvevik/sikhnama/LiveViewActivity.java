/*
 * Plays a network stream with one play/pause button. The first tap creates a MediaPlayer through
 * startStream, whose prepared listener starts playback; later taps pause or resume that same
 * player. A null mp means no player exists, and stopPlaying, called when the data source fails and
 * in onStop, releases the player and returns to that state, so the next tap builds a new one.
 */
package com.evvevik.sikhnama;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Plays the live stream of the "URL" extra under its "Title" and "About" texts; the player stops
 * when the screen is left.
 */
public class LiveViewActivity extends AppCompatActivity {
    /**
     * Null before the first tap and again after stopPlaying.
     */
    private MediaPlayer mp;
    ImageButton play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backbutton);
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("Title"));
        TextView about = findViewById(R.id.about);
        about.setText(getIntent().getStringExtra("About"));
        play = findViewById(R.id.play);
        play.setImageResource(R.drawable.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mp == null) {
                    startStream();
                } else if (mp.isPlaying()) {
                    mp.pause();
                    play.setImageResource(R.drawable.play);
                } else {
                    mp.start();
                    play.setImageResource(R.drawable.pause);
                }
            }
        });
    }

    // The stream is prepared off the main thread and starts playing once it is ready.
    void startStream() {
        mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // The icon turns to pause only here, when preparation ends, not at the tap.
                player.start();
                play.setImageResource(R.drawable.pause);
            }
        });
        try {
            mp.setDataSource(getIntent().getStringExtra("URL"));
            // Returns at once; onPrepared runs when the stream is ready.
            mp.prepareAsync();
        } catch (IOException e) {
            Log.e("live", "", e);
            Toast.makeText(this, "Unable to play the stream", Toast.LENGTH_SHORT).show();
            // Releases the half-built player and resets the icon so the next tap starts over.
            stopPlaying();
        }
    }

    private void stopPlaying() {
        if (mp != null) {
            mp.release();
            mp = null;
        }
        play.setImageResource(R.drawable.play);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen releases the player, so sound does not go on and coming back needs a
        // new tap.
        stopPlaying();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
