/*
 * Shows a text read from a raw resource, auto-scrolls it through an ObjectAnimator, and plays a
 * matching raw audio track with a position bar. The Text, File, Speed and Speedsize intent extras
 * choose the two resources, the starting scroll duration and the speed step. The animator is built
 * in the first global layout callback, and the speed, OK, auto-scroll and stop listeners all act
 * on it, so they depend on that callback having run. A background thread polls the player once a
 * second and hands the position to the handler, which updates the bar and time labels on the UI
 * thread. A settings panel holds text size, line spacing, background, colour, font and style
 * controls, and auto-scroll swaps it to speed controls.
 */
package com.evvevik.sikhnama;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class HindiViewActivity extends AppCompatActivity {
    Button run,zoomout1, zoomin1, parminus, parplus, zoomin, zoomout, autoScroll, stopScroll, speedok, greenback, whiteback, grayback;
    TextView textfont, textcolor, textstyle, speedText, speedTitle, elapsedTimeLabel,remainingTimeLabel;
    RelativeLayout bck;
    RelativeLayout tv;
    RelativeLayout seekback;
    private ObjectAnimator anim;
    /**
     * Text size in sp, starting at 20; each zoom click adds or subtracts diff (1) with no upper or
     * lower limit, so ten zoom-out clicks take it from 20 to 10.
     */
    private int textSize = 20;
    private int diff = 1;
    Button fontstyle, fontname;
    String[] colorArray = {"#fff"};
    private MediaPlayer mp;
    /**
     * Counts clicks on both speed buttons together, while count below holds the net level.
     */
    int clickcount = 0;
    /**
     * Net speed level, plus one per speed-up and minus one per speed-down, and the value shown in
     * speedText rather than a duration.
     */
    int count = 0;
    /**
     * Current scroll duration in ms, seeded from the Speed extra; speed-up subtracts Speedsize and
     * speed-down adds it back, so a smaller value means a faster scroll.
     */
    int speed;
    /**
     * Playback position in ms, saved when the play button pauses the audio.
     */
    private long length;
    ImageButton settings, play, fontcolor,darkmode;
    /**
     * Audio length in ms, used as the seek bar maximum and to work out the remaining time.
     */
    int totalTime;
    SeekBar positionBar;
    Context context;
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread for this field, so the view updates below are safe to make from the polling thread's
     * messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The polling thread packs the playback position in ms into what, so the bar's
            // progress is in the same units as its totalTime maximum.
            int currentPosition = msg.what;
            positionBar.setProgress(currentPosition);
            String elapsedTime = createTimeLabel(currentPosition);
            elapsedTimeLabel.setText(elapsedTime);

            // With totalTime 185000 and a position of 65000, the labels read "1:05" and "- 2:00".
            String remainingTime = createTimeLabel(totalTime-currentPosition);
            remainingTimeLabel.setText("- " + remainingTime);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindiview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final String speedd=getIntent().getStringExtra("Speed");
        // Integer.parseInt throws NumberFormatException if the Speed extra is missing or not a
        // whole number, so the caller must always supply it.
        speed = Integer.parseInt(speedd);
        bck = findViewById(R.id.activity_view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title=getIntent().getStringExtra("Title");
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backbutton);

        tv = findViewById(R.id.popup);
        seekback = findViewById(R.id.seekback);
        zoomin = findViewById(R.id.zoomin);
        zoomout = findViewById(R.id.zoomout);
        zoomin1 = findViewById(R.id.zoomin1);
        zoomout1 = findViewById(R.id.zoomout1);
        autoScroll = findViewById(R.id.autoScroll);
        stopScroll = findViewById(R.id.stopScroll);
        speedok = findViewById(R.id.speedOK);
        greenback = findViewById(R.id.greenBack);
        whiteback = findViewById(R.id.whiteBack);
        grayback = findViewById(R.id.grayBack);
        parminus = findViewById(R.id.parminus);
        parplus = findViewById(R.id.parplus);
        play= findViewById(R.id.play);
        settings = findViewById(R.id.setting);
        darkmode = findViewById(R.id.darkmode);
        run = findViewById(R.id.run);
        // Speed-down and OK start disabled; the first click of either speed button, at clickcount
        // remainder 1, enables them.
        zoomout1.setEnabled(false);
        // The settings panel starts hidden; the settings button toggles it and tapping the text
        // hides it.
        tv.setVisibility(View.GONE);
        stopScroll.setVisibility(View.GONE);
        speedok.setEnabled(false);
        fontcolor = findViewById(R.id.fontcolor);
        fontstyle = findViewById(R.id.fontstyle);
        fontname = findViewById(R.id.fontname);
        elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
        remainingTimeLabel = findViewById(R.id.remainingTimeLabel);

        final TextView textView = findViewById(R.id.textView);
        speedText = findViewById(R.id.speedText);
        speedTitle = findViewById(R.id.speedTitle);
        textcolor = findViewById(R.id.textcolor);
        textfont = findViewById(R.id.textfont);
        textstyle = findViewById(R.id.textstyle);

        // The seek bar area and the run button are shown only while audio is playing, as the play
        // listener sets them.
        seekback.setVisibility(View.GONE);
        run.setVisibility(View.GONE);
        final ScrollView scrollView = findViewById(R.id.scroll_View);
        // Captured once so both line-spacing buttons change only the extra spacing and keep the
        // multiplier from the layout.
        final float multiplier = textView.getLineSpacingMultiplier();
        // Heights are zero until the first layout pass, so the scroll distance can only be
        // measured here, as content height minus viewport height: 5000 px of text in a 1200 px
        // view animates scrollY from 0 to 3800.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                // Removing the listener builds the animator once; the end value stays fixed, so
                // later text size or spacing changes do not alter the scroll distance.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                anim = ObjectAnimator.ofInt(scrollView, "scrollY", new int[]{0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight()});
                // A linear interpolator gives a constant reading pace, so the Speed extra is
                // simply the time in ms to cross the whole text.
                anim.setDuration(Long.parseLong(speedd));
                anim.setInterpolator(new LinearInterpolator());
            }
        });

        String text = getIntent().getStringExtra("Text");
        String file = getIntent().getStringExtra("File");
        Resources resources = getResources();
        // getIdentifier returns 0 when no raw resource has that name, and openRawResource then
        // throws Resources.NotFoundException, so the Text extra must name an existing raw file.
        InputStream stream = resources.openRawResource(getResources().getIdentifier(text, "raw", getPackageName()));
        // The bytes are copied one at a time into memory; if a read fails the stack trace is
        // printed and whatever was read so far is still shown.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            int byteData = stream.read();
            while (byteData != -1) {
                out.write(byteData);
                byteData = stream.read();
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // ByteArrayOutputStream.toString decodes with the platform default charset, which is UTF-8
        // on Android.
        textView.setText(out.toString());

        zoomin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                textSize = (textSize + diff);
                textView.setTextSize(COMPLEX_UNIT_SP, textSize);
            }
        });
        zoomout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                textSize = (textSize - diff);
                textView.setTextSize(COMPLEX_UNIT_SP, textSize);
            }
        });
        // A tap on the text closes the settings panel, just as the OK button does.
        textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tv.setVisibility(View.GONE);
                                        }
                                    });

            // Both speed listeners step the one speed, seeded from the Speed extra, so a change made
            // here is seen by the zoomout1 listener.
            zoomin1.setOnClickListener(new OnClickListener() {
                // Each speed listener reads the Speedsize extra once when onCreate runs; a missing
                // or non-numeric value throws here, before any click.
                int speedsize = Integer.parseInt(getIntent().getStringExtra("Speedsize"));

                public void onClick(View v) {
                    count++;
                    // The check reads the label before it is updated, so it sees the previous
                    // count: when it shows "9", this click makes count 10 and disables the button.
                    if (speedText.getText().toString().equals("9")) {
                        zoomin1.setEnabled(false);
                    }
                    // clickcount is shared with the speed-down button. Every click steps the speed;
                    // remainder 1 also enables speed-down and OK.
                    clickcount++;
                    // A smaller duration gives a faster scroll over the same distance. With Speed
                    // 10000 and Speedsize 1000, one click gives a duration of 9000 ms.
                    if (clickcount % 10 == 1) {

                        speed = speed - speedsize;
                        // ValueAnimator.setDuration throws IllegalArgumentException for a negative
                        // value, so speed must stay at or above zero; with Speed 10000 and
                        // Speedsize 1000, ten clicks in a row reach 0.
                        anim.setDuration(speed);
                        // Pausing halts the scroll after each change; it stays still until OK or
                        // auto-scroll calls resume.
                        anim.pause();
                        zoomout1.setEnabled(true);
                        speedok.setEnabled(true);
                    }else if(clickcount % 10 == 2) {

                        speed=speed-speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 3) {
                        speed=speed-speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 4) {
                        speed=speed-speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 5) {
                        speed=speed-speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 6) {
                        speed=speed-speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 7) {
                        speed=speed-speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 8) {
                        speed=speed-speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else {
                        speed=speed-speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }
                    // Shows the net level in count, not the duration in speed.
                    speedText.setText(String.valueOf(count));

                }
            });
            zoomout1.setOnClickListener(new OnClickListener() {
                int speedsize = Integer.parseInt(getIntent().getStringExtra("Speedsize"));

                public void onClick(View v) {
                    count--;
                    // As with speed-up, the label still holds the previous count: when it shows
                    // "2" this click makes count 1 and disables the button.
                    if (speedText.getText().toString().equals("2")) {
                        zoomout1.setEnabled(false);
                    }
                    clickcount++;

                    if (clickcount % 10 == 1) {
                        // Adding Speedsize lengthens the duration, so the same distance scrolls
                        // more slowly.
                        speed = speed + speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                        zoomin1.setEnabled(true);
                        speedok.setEnabled(true);
                    }else if(clickcount % 10 == 2) {
                        speed = speed + speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 3) {
                        speed = speed + speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 4) {
                        speed = speed + speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 5) {
                        speed = speed + speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 6) {
                        speed = speed + speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 7) {
                        speed = speed + speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else if(clickcount % 10 == 8) {
                        speed = speed + speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }else {
                        speed = speed + speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }

                    speedText.setText(String.valueOf(count));
                }
            });

            parplus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLineSpacingExtra returns pixels, so each click adds 1 px between lines;
                    // parminus subtracts it with no lower limit.
                    textView.setLineSpacing(textView.getLineSpacingExtra() + 1, multiplier);
                }
            });
            parminus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setLineSpacing(textView.getLineSpacingExtra() - 1, multiplier);
                }
            });

            speedok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resumes a scroll paused by a speed click at the new duration and closes the
                    // panel; resume has no effect on an animator that is not paused.
                    anim.resume();
                    tv.setVisibility(View.GONE);
                }
            });

            greenback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These three buttons and the dark mode button all set the scroll view's
                    // background, so whichever was clicked last wins.
                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
                }
            });
            whiteback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }
            });
            grayback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorGray1));
                }
            });

            // Switches the panel to the speed controls and starts or continues the scroll.
            autoScroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    autoScroll.setVisibility(View.GONE);
                    stopScroll.setVisibility(View.VISIBLE);
                    speedok.setVisibility(View.VISIBLE);
                    zoomin1.setVisibility(View.VISIBLE);
                    zoomout1.setVisibility(View.VISIBLE);
                    speedText.setVisibility(View.VISIBLE);
                    speedTitle.setVisibility(View.VISIBLE);
                    fontname.setVisibility(View.GONE);
                    fontstyle.setVisibility(View.GONE);
                    whiteback.setVisibility(View.GONE);
                    greenback.setVisibility(View.GONE);
                    grayback.setVisibility(View.GONE);
                    parplus.setVisibility(View.GONE);
                    parminus.setVisibility(View.GONE);
                    zoomin.setVisibility(View.GONE);
                    zoomout.setVisibility(View.GONE);
                    textcolor.setVisibility(View.GONE);
                    textfont.setVisibility(View.GONE);
                    textstyle.setVisibility(View.GONE);
                    fontcolor.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);
                    // After a stop or a speed change the animator is paused and resumes from its
                    // current fraction; otherwise start plays it from scrollY 0, which returns the
                    // text to the top if a previous run had reached the end.
                    if(anim.isPaused()){
                        anim.resume();
                    }else{
                        anim.start();
                    }
                }
            });
            stopScroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    autoScroll.setVisibility(View.VISIBLE);
                    stopScroll.setVisibility(View.GONE);
                    speedok.setVisibility(View.GONE);
                    zoomin1.setVisibility(View.GONE);
                    zoomout1.setVisibility(View.GONE);
                    speedText.setVisibility(View.GONE);
                    speedTitle.setVisibility(View.GONE);
                    fontname.setVisibility(View.VISIBLE);
                    fontstyle.setVisibility(View.VISIBLE);
                    whiteback.setVisibility(View.VISIBLE);
                    greenback.setVisibility(View.VISIBLE);
                    grayback.setVisibility(View.VISIBLE);
                    parplus.setVisibility(View.VISIBLE);
                    parminus.setVisibility(View.VISIBLE);
                    zoomin.setVisibility(View.VISIBLE);
                    zoomout.setVisibility(View.VISIBLE);
                    textcolor.setVisibility(View.VISIBLE);
                    textfont.setVisibility(View.VISIBLE);
                    textstyle.setVisibility(View.VISIBLE);
                    fontcolor.setVisibility(View.VISIBLE);
                    tv.setVisibility(View.GONE);
                    autoScroll.setVisibility(View.VISIBLE);
                    // Stopping restores the original duration, but the speed buttons keep their
                    // adjusted speed value for the next click.
                    anim.setDuration(Long.parseLong(speedd));
                    // Pausing rather than cancelling keeps isPaused true, so the next auto-scroll
                    // click resumes from the current position instead of jumping to the top.
                    anim.pause();

                }
            });

            // The moon icon marks light mode, matching the even-click branch below.
            darkmode.setImageResource(R.drawable.moon);
        darkmode.setOnClickListener(new OnClickListener() {
            int clickcount = 0;
            public void onClick(View v) {

                clickcount++;
                // The light or dark choice follows the parity of this button's own clicks, so each
                // click flips the mode.
                if (clickcount % 2 == 1) {
                    final TextView changeText = findViewById(R.id.textView);

                    // Dark mode replaces both the background from the colour buttons and the text
                    // colour from fontcolor, and the fontcolor cycle carries on from its own count
                    // afterwards.
                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    changeText.setTextColor(Color.WHITE);
                    darkmode.setImageResource(R.drawable.sun1);

                }else{

                    final TextView changeText = findViewById(R.id.textView);

                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    changeText.setTextColor(Color.BLACK);
                    darkmode.setImageResource(R.drawable.moon);

                }
            }
        });
        // MediaPlayer.create returns an already prepared player, so seekTo and getDuration work
        // right away without a prepare call.
        mp = MediaPlayer.create(HindiViewActivity.this, getResources().getIdentifier(file, "raw", getPackageName()));
        mp.seekTo(0);
        // Volume runs from 0 to 1 on each channel, so this plays both channels at half volume.
        mp.setVolume(0.5f,0.5f);
        totalTime=mp.getDuration();
        play.setImageResource(R.drawable.play);
        play.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                    play.setImageResource(R.drawable.play);
                    // Recorded so the pause position is kept; the next start call continues from
                    // where the player stopped.
                    length=mp.getCurrentPosition();
                    run.setVisibility(View.GONE);
                    seekback.setVisibility(View.GONE);
                } else {
                    mp.start();
                    play.setImageResource(R.drawable.pause);
                    seekback.setVisibility(View.VISIBLE);
                    run.setVisibility(View.VISIBLE);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play.setImageResource(R.drawable.play);
                mp.seekTo(0);
            }
        });
        positionBar = findViewById(R.id.positionBar);
        // Setting the maximum to the duration in ms lets progress values be passed straight to
        // seekTo.
        positionBar.setMax(totalTime);
        positionBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The handler's own setProgress calls also trigger this callback with
                        // fromUser false, and without this check each one-second update would seek
                        // the player to where it already is.
                        if (fromUser) {
                            mp.seekTo(progress);
                            positionBar.setProgress(progress);

                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                }
        );
        // The loop ends only when stopPlaying sets mp to null in onDestroy; until then it posts
        // the position once a second, and interruptions are ignored so sleeping carries on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (mp != null) {
                    try {
                        Message msg = new Message();
                        msg.what = mp.getCurrentPosition();
                        handler.sendMessage(msg);
                        Thread.sleep(1000);
                    }catch (InterruptedException e){

                    }

                }
            }
        }).start();
        // The starting black icon matches the remainder-0 step of the colour cycle.
        fontcolor.setImageResource(R.drawable.blackimg);
            fontcolor.setOnClickListener(new OnClickListener() {
                int clickcount = 0;
                public void onClick(View v) {
                    clickcount++;
                    // The colours cycle through eight steps, with remainder 0 returning to black
                    // to match the initial black icon. This button counts its own clicks.
                    if (clickcount % 8 == 1) {
                        final TextView changeText = findViewById(R.id.textView);
                        changeText.setTextColor(Color.MAGENTA);
                        fontcolor.setImageResource(R.drawable.magentaimg);
                    } else if (clickcount % 8 == 2) {

                        final TextView changeText = findViewById(R.id.textView);
                        changeText.setTextColor(Color.RED);
                        fontcolor.setImageResource(R.drawable.redimg);
                    } else if (clickcount % 8 == 3) {

                        final TextView changeText = findViewById(R.id.textView);
                        changeText.setTextColor(Color.GREEN);
                        fontcolor.setImageResource(R.drawable.greenimg);
                    }else if (clickcount % 8 == 4) {

                        final TextView changeText = findViewById(R.id.textView);
                        changeText.setTextColor(Color.DKGRAY);
                        fontcolor.setImageResource(R.drawable.darkgrayimg);
                    }else if (clickcount % 8 == 5) {

                        final TextView changeText = findViewById(R.id.textView);
                        changeText.setTextColor(Color.BLUE);
                        fontcolor.setImageResource(R.drawable.blueimg);
                    }else if (clickcount % 8 == 6) {

                        final TextView changeText = findViewById(R.id.textView);
                        changeText.setTextColor(Color.CYAN);
                        fontcolor.setImageResource(R.drawable.cyanimg);
                    }else if (clickcount % 8 == 7) {

                        final TextView changeText = findViewById(R.id.textView);
                        changeText.setTextColor(Color.WHITE);
                        fontcolor.setImageResource(R.drawable.whiteimg);
                    } else {
                        final TextView changeText = findViewById(R.id.textView);
                        changeText.setTextColor(Color.BLACK);
                        fontcolor.setImageResource(R.drawable.blackimg);
                    }

                }
            });

            fontname.setOnClickListener(new OnClickListener() {
                int clickcount = 0;
                public void onClick(View v) {
                    clickcount++;
                    // The fonts cycle through eleven steps, with remainder 0 selecting amarlipi.
                    if (clickcount % 11 == 1) {
                        final TextView changeText = findViewById(R.id.textView);
                        // Each step loads the font resource through ResourcesCompat on the UI
                        // thread; nothing here caches the typefaces between clicks.
                        Typeface typeface1 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.adhiapak);
                        // The one-argument setTypeface replaces the typeface outright, so an
                        // italic or bold style set by the fontstyle button is dropped when the
                        // font changes.
                        changeText.setTypeface(typeface1);
                    } else if (clickcount % 11 == 2) {

                        final TextView changeText = findViewById(R.id.textView);
                        Typeface typeface2 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.akhar);

                        changeText.setTypeface(typeface2);
                    } else if (clickcount % 11 == 3) {

                        final TextView changeText = findViewById(R.id.textView);
                        Typeface typeface3 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.dukan);

                        changeText.setTypeface(typeface3);
                    } else if (clickcount % 11 == 4) {

                        final TextView changeText = findViewById(R.id.textView);
                        Typeface typeface4 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.bulara);

                        changeText.setTypeface(typeface4);
                    }else if (clickcount % 11 == 5) {

                        final TextView changeText = findViewById(R.id.textView);
                        Typeface typeface5 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.anmolthick);

                        changeText.setTypeface(typeface5);
                    }else if (clickcount % 11 == 6) {

                        final TextView changeText = findViewById(R.id.textView);
                        Typeface typeface6 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.anmolubhri);

                        changeText.setTypeface(typeface6);
                    }else if (clickcount % 11 == 7) {

                        final TextView changeText = findViewById(R.id.textView);
                        Typeface typeface7 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.book);

                        changeText.setTypeface(typeface7);
                    }else if (clickcount % 11 == 8) {

                        final TextView changeText = findViewById(R.id.textView);
                        Typeface typeface8 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.font4);

                        changeText.setTypeface(typeface8);
                    }
                    else if (clickcount % 11 == 9) {

                        final TextView changeText = findViewById(R.id.textView);
                        Typeface typeface9 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.magaz);

                        changeText.setTypeface(typeface9);
                    }
                    else if (clickcount % 11 == 10) {

                        final TextView changeText = findViewById(R.id.textView);
                      Typeface typeface10 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.rupeblack);

                        changeText.setTypeface(typeface10);
                    }
                    else {
                        final TextView changeText = findViewById(R.id.textView);
                        Typeface typeface11 = ResourcesCompat.getFont(HindiViewActivity.this,R.font.amarlipi);

                        changeText.setTypeface(typeface11);

                    }
                }

            });

            fontstyle.setOnClickListener(new OnClickListener() {
                int clickcount = 0;
                public void onClick(View v) {
                    clickcount++;

                    // Each click restyles the text and the fontstyle button as a preview, cycling
                    // italic, bold italic and bold; no step returns to the normal style.
                    if (clickcount % 3 == 1) {
                        textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                        Button fontstyle = findViewById(R.id.fontstyle);
                        fontstyle.setTypeface(fontstyle.getTypeface(), Typeface.ITALIC);
                    }else if(clickcount%3 == 2){
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                        Button fontstyle = findViewById(R.id.fontstyle);
                        fontstyle.setTypeface(fontstyle.getTypeface(), Typeface.BOLD_ITALIC);

                    }else {
                        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                        Button fontstyle = findViewById(R.id.fontstyle);
                        fontstyle.setTypeface(fontstyle.getTypeface(), Typeface.BOLD);

                    }
                }
            });

            // Opening the home screen sends the app to the background; this class does not pause
            // the player in onPause or onStop, so the audio keeps playing.
            run.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent setIntent = new Intent(Intent.ACTION_MAIN);
                    setIntent.addCategory(Intent.CATEGORY_HOME);
                    setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(setIntent);
                }
            });

            settings.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // isShown is also false when an ancestor view is hidden, and in that case this
                    // branch makes the panel visible.
                    if (tv != null && tv.isShown())
                        tv.setVisibility(View.GONE);
                    else
                        tv.setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * Converts ms to minutes and zero-padded seconds: 65000 gives 1 min and 5 s, so "1:05";
     * minutes are not folded into hours, so 3725000 gives "62:05".
     */
    public String createTimeLabel(int time) {
        String timeLabel;
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }
    @Override
    public void onBackPressed() {
        // Stopping first means no audio plays while the activity finishes; onDestroy then releases
        // the player through stopPlaying.
        if (mp != null && mp.isPlaying()) {
            mp.stop();

        }
        finish();
    }
    @Override
    public boolean onSupportNavigateUp() {

        // This starts HindiActivity without finishing this one. Audio is paused and rewound if it
        // is playing, so play works when the user comes back.
        startActivity(new Intent(getApplicationContext(), HindiActivity.class));
        if (mp != null && mp.isPlaying()) {
            mp.pause();
            mp.seekTo(0);

        }
        // Returning true marks up navigation as handled, and super is not called, so the default
        // up behaviour does not run.
        return true;
    }
    /**
     * Releasing frees the player's resources, and setting mp to null ends the polling thread's
     * loop and makes the null checks in back and up skip the player.
     */
    private void stopPlaying() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calling stopPlaying here releases the player however the activity ends, whether by back,
        // by the system, or after up navigation has left it in the back stack.
        stopPlaying();
    }
}
