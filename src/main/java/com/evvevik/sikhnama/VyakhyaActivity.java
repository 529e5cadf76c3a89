/*
 * Shows an HTML text read from a raw resource in a scroll view, plays an audio track from another
 * raw resource, and lets the reader change how the text looks and scroll it automatically.
 * onCreate reads the intent extras Speed, Speedsize, Title, Text and File, wires every control,
 * and builds a linear ObjectAnimator on the scroll view's scrollY once the first layout is known.
 * The speed buttons change that animator's duration and pause it, speedok resumes it, and
 * autoScroll and stopScroll swap between the scrolling controls and the styling controls. A
 * background thread posts the player position every second to a Handler that moves the seek bar
 * and time labels on the main thread. The back paths stop or pause the MediaPlayer, and onDestroy
 * releases it.
 */
package com.evvevik.sikhnama;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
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

/**
 * Implements View.OnClickListener only so the activity can be registered as a listener at the
 * start of onCreate; the real click handling lives in the anonymous listeners set further down.
 */
public class VyakhyaActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * tv is the settings popup panel, toggled by the settings button and hidden by most other
     * actions; seekback is the audio panel shown only while audio plays.
     */
    RelativeLayout bck, tv, seekback;
    Button fontname, zoomin, zoomout, zoomin1, zoomout1, parplus, parminus, autoScroll, stopScroll, speedok, greenback, whiteback, grayback, run;
    /**
     * Each of these image buttons swaps its drawable to show the state it has just set, such as
     * play and pause, moon and sun, or the current text colour.
     */
    ImageButton play, fontcolor, darkmode,settings;
    Context context;
    TextView textfont, textstyle, textcolor,speedText,speedTitle;
    Button fontstyle;

    /**
     * Measured in scaled pixels, because setTextSize is called with unit 2
     * (TypedValue.COMPLEX_UNIT_SP). zoomin and zoomout move it by diff in either direction with no
     * limit, and the value goes straight to setTextSize.
     */
    private int textSize = 20; //default text size
    private int diff = 1; //change in text size
    String colorArray[] = new String[]{"#fff"};

    /**
     * clickcount is shared by the two speed buttons, which take it modulo 10. Dark mode, font
     * colour, font name and font style each count their own clicks.
     */
    int clickcount = 0;
    /**
     * The scroll duration in milliseconds that both speed buttons step, starting from Speed.
     */
    int speed;
    /**
     * Speed level shown in speedText. zoomin1 raises it and zoomout1 lowers it. Both write the
     * label only after their enable checks, so those checks see the previous level: zoomin1 is
     * disabled on the click that moves the level from 9 to 10, and zoomout1 on the click that
     * moves it from 2 to 1.
     */
    int count = 0;

    TextView elapsedTimeLabel;
    TextView remainingTimeLabel;
    /**
     * Track length in milliseconds from mp.getDuration. It becomes the seek bar maximum and the
     * base for the remaining-time label.
     */
    int totalTime;
    SeekBar positionBar;
    /**
     * Assigned only inside the first global-layout callback. The click handlers that call anim
     * rely on that layout pass having already run.
     */
    private ObjectAnimator anim;

    private long length;
    /**
     * Set to null only by stopPlaying. The polling thread loops while this is non-null, so
     * clearing it also ends that thread.
     */
    private MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView and any findViewById call.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punjabiview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String speedd = getIntent().getStringExtra("Speed");
        // Integer.parseInt throws NumberFormatException when the Speed extra is missing or not a
        // decimal integer, so callers must pass the scroll duration in milliseconds as a string.
        speed = Integer.parseInt(speedd);

        bck = findViewById(R.id.activity_view);

        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final String title = getIntent().getStringExtra("Title");

        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);

        // The action bar title is blanked because the intent's Title is shown in the layout's own
        // title view instead.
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
        play = findViewById(R.id.play);
        settings = findViewById(R.id.setting);
        darkmode = findViewById(R.id.darkmode);
        run = findViewById(R.id.run);
        // A view keeps only its last click listener, so these registrations are replaced by the
        // speed-step listeners set on zoomin1 and zoomout1 later in onCreate.
        zoomin1.setOnClickListener(this);
        zoomout1.setOnClickListener(this);

        // Initial speed-panel state: nothing can be slowed down yet, and speedok stays disabled
        // until branch 1 of either speed button enables it.
        zoomout1.setEnabled(false);
        tv.setVisibility(View.GONE);
        stopScroll.setVisibility(View.GONE);
        speedok.setEnabled(false);

        fontcolor = findViewById(R.id.fontcolor);
        fontstyle = findViewById(R.id.fontstyle);
        fontname = findViewById(R.id.fontname);

        elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
        remainingTimeLabel = findViewById(R.id.remainingTimeLabel);

        final TextView textView2 = findViewById(R.id.textView);
        speedText = findViewById(R.id.speedText);
        speedTitle = findViewById(R.id.speedTitle);
        textcolor = findViewById(R.id.textcolor);
        textfont = findViewById(R.id.textfont);
        textstyle = findViewById(R.id.textstyle);

        seekback.setVisibility(View.GONE);
        run.setVisibility(View.GONE);

        final ScrollView scrollView = findViewById(R.id.scroll_View);

        // The multiplier is read once so that parplus and parminus change only the extra line
        // spacing and keep the original multiplier.
        final float multiplier = textView2.getLineSpacingMultiplier();
        // Child and scroll-view heights are zero before layout, so the scroll range is computed
        // here. The listener removes itself on its first call, so the animator is built once, with
        // an end value fixed at that first layout.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // scrollY runs from the top to the last scrollable offset. For example, a 5000 px
                // child in a 1200 px scroll view gives 0 to 3800. With the linear interpolator,
                // the scroll moves at a constant number of pixels per millisecond.
                anim = ObjectAnimator.ofInt(scrollView, "scrollY", 0,
                        scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
                anim.setDuration(Long.parseLong(speedd));
                anim.setInterpolator(new LinearInterpolator());
            }
        });

        // Text and File are raw resource names, not ids. getIdentifier returns 0 when there is no
        // match, and openRawResource then throws Resources.NotFoundException.
        String text = getIntent().getStringExtra("Text");
        String file = getIntent().getStringExtra("File");

        InputStream is = getResources().openRawResource(getResources().getIdentifier(text, "raw", getPackageName()));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The stream is copied one byte at a time until read returns -1. toString then decodes the
        // collected bytes with the platform default charset.
        int i = 0;
        try {
            i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String datastring = byteArrayOutputStream.toString();
        // Html.fromHtml turns the markup into styled spans, so the resource is expected to hold
        // HTML rather than plain text.
        textView2.setText(Html.fromHtml(datastring));


        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click changes the size by diff, so with the defaults three zoomin clicks
                // give 23 sp.
                textSize = textSize + diff;
                textView2.setTextSize(2, textSize);
            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textSize = textSize - diff;
                textView2.setTextSize(2, textSize);

            }

        });

        // Tapping the text itself closes the settings popup.
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv.setVisibility(View.GONE);
            }
        });
        zoomin1.setOnClickListener(new View.OnClickListener() {

            // zoomin1 and zoomout1 step the one speed that starts from the Speed extra. With Speed
            // 60000 and Speedsize 5000, three zoomin1 clicks give 45000 ms; one zoomout1 click
            // after that gives 50000 ms.
            int speedsize = Integer.parseInt(getIntent().getStringExtra("Speedsize"));

            @Override
            public void onClick(View view) {
                // count changes before the label check below, but the check reads the label text,
                // which still holds the previous count.
                count++;

                if(speedText.getText().toString().equals("9")){
                    zoomin1.setEnabled(false);
                }

                clickcount++;
                // Every branch shortens the duration by one step; only branch 1 also re-enables
                // zoomout1 and speedok.
                if (clickcount % 10 == 1) {
                    // setDuration rejects negative values with IllegalArgumentException, so Speed
                    // must stay above the total of the steps taken. pause only affects an animator
                    // that has been started; on one that has not started or has ended, it does
                    // nothing.
                    speed -= (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                    zoomout1.setEnabled(true);
                    speedok.setEnabled(true);
                } else if (clickcount % 10 == 2) {
                    speed -= (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 3) {
                    speed -= (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 4) {
                    speed -= (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 5) {
                    speed -= (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 6) {
                    speed -= (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 7) {
                    speed -= (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 8) {
                    speed -= (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else {
                    speed -= (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                }
                speedText.setText(String.valueOf(count));
            }
        });

        zoomout1.setOnClickListener(new View.OnClickListener() {

            // This listener parses Speedsize separately from zoomin1's copy, also while onCreate
            // runs, so a missing Speedsize extra makes onCreate itself throw.
            int speedsize = Integer.parseInt(getIntent().getStringExtra("Speedsize"));

            @Override
            public void onClick(View view) {
                count--;

                if(speedText.getText().toString().equals("2")){
                    zoomout1.setEnabled(false);
                }

                // clickcount is shared with zoomin1, so the branch depends on clicks on both
                // buttons. After three zoomin1 clicks, the first zoomout1 click lands on branch 4,
                // which does not re-enable zoomin1. Branch 1 comes round only on every tenth
                // combined click.
                clickcount++;
                if (clickcount % 10 == 1) {
                    // Adding a step lengthens the duration, so the same scroll range is covered
                    // more slowly.
                    speed += (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                    zoomin1.setEnabled(true);
                    speedok.setEnabled(true);
                } else if (clickcount % 10 == 2) {
                    speed += (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 3) {
                    speed += (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 4) {
                    speed += (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 5) {
                    speed += (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 6) {
                    speed += (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 7) {
                    speed += (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 8) {
                    speed += (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                }else {
                    speed += (speedsize);
                    anim.setDuration(speed);
                    anim.pause();
                }
                speedText.setText(String.valueOf(count));
            }
        });

        parplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra spacing is in pixels, so each click adds one pixel between lines while
                // keeping the multiplier captured before the listener was set.
                textView2.setLineSpacing(textView2.getLineSpacingExtra() + 1.0f, multiplier);
            }
        });

        parminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                textView2.setLineSpacing(textView2.getLineSpacingExtra() - 1.0f, multiplier);
            }
        });

        speedok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resume continues a paused animator from where it stopped, now with the duration
                // the speed buttons set. After the panel closes, scrolling goes on at the new
                // speed.
                anim.resume();
                tv.setVisibility(View.GONE);
            }
        });

        greenback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the scroll view's background changes. The text colour stays as dark mode or
                // fontcolor last set it.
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
            public void onClick(View view) {
                scrollView.setBackgroundColor(getResources().getColor(R.color.colorGray1));


            }
        });

        autoScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches the panel to the scrolling controls and hides the styling controls.
                // stopScroll reverses exactly this set.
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

                // An animator that was started and then paused resumes at its current position.
                // Otherwise start() runs from scrollY 0, so the first click, or any click after
                // the scroll has finished, jumps back to the top.
                if(anim.isPaused())
                    anim.resume();
                else {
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

                // Restores the animator to the original Speed duration. count, the label and the
                // shared speed keep their stepped values.
                anim.setDuration(Long.parseLong(speedd));

                anim.pause();


            }
        });

        // The moon icon matches the light starting state. The handler below swaps it for the sun
        // on each switch to dark.
        darkmode.setImageResource(R.drawable.moon);
        darkmode.setOnClickListener(new View.OnClickListener() {
            int clickcount = 0;
            @Override
            public void onClick(View view) {
                clickcount++;
                // Odd counts of this button's own clicks switch to a black background with white
                // text, even counts switch back.
                if (clickcount % 2 == 1){
                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    // findViewById(R.id.textView) returns the same view as textView2, so dark mode
                    // overrides any colour chosen with fontcolor until that button is clicked
                    // again.
                    TextView textView3 = findViewById(R.id.textView);
                    textView3.setTextColor(Color.WHITE);

                    darkmode.setImageResource(R.drawable.sun1);
                }else{
                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    TextView textView3 = findViewById(R.id.textView);
                    textView3.setTextColor(Color.BLACK);

                    darkmode.setImageResource(R.drawable.moon);
                }
            }
        });

        // MediaPlayer.create returns an already-prepared player, so getDuration is valid right
        // away. It returns null when the resource can't be opened, so File must name a playable
        // raw resource.
        mp = MediaPlayer.create(this, getResources().getIdentifier(file, "raw", getPackageName()));
        mp.seekTo(0);
        // Both channels are set to half of full volume.
        mp.setVolume(0.5f, 0.5f);
        totalTime = mp.getDuration();

        play.setImageResource(R.drawable.play);
        play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pausing stores the position in length and hides the audio panel and the run
                // button. Starting shows them and resumes from the current position, or from 0
                // after completion.
                if (mp != null && mp.isPlaying()) {
                    mp.pause();
                    play.setImageResource(R.drawable.play);
                    length = mp.getCurrentPosition();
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
        // After the track ends, isPlaying is false, so the next play click takes the start branch.
        // Seeking to 0 makes that click replay from the beginning.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                play.setImageResource(R.drawable.play);
                mediaPlayer.seekTo(0);
            }
        });


        // Position Bar
        positionBar = findViewById(R.id.positionBar);
        // The maximum equals the duration in milliseconds, so each unit of progress is one
        // millisecond of audio.
        positionBar.setMax(totalTime);
        positionBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The handler's own setProgress calls also fire this callback, with
                        // fromUser false. Skipping those keeps the once-a-second position updates
                        // from seeking the player.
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
                });

// Thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop keeps polling until stopPlaying clears mp. Message.what carries the
                // position in milliseconds. The views are changed only by the handler on the main
                // thread, never by this worker thread.
                while (mp != null) {
                    try {
                        Message msg = new Message();
                        msg.what = mp.getCurrentPosition();
                        handler.sendMessage(msg);
                        // One-second sleep, so the bar and labels move at most once a second. An
                        // interrupt is swallowed and polling carries on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        ).

                start();

        // Eight colours cycle with this button's own counter. Click 9 gives 9 % 8 == 1, which is
        // magenta again, and the icon always shows the colour just applied.
        fontcolor.setImageResource(R.drawable.black);
        fontcolor.setOnClickListener(new View.OnClickListener() {
            int clickcount = 0;
            @Override
            public void onClick(View view) {
                clickcount++;
                if (clickcount % 8 == 1){
                    TextView textView1 = findViewById(R.id.textView);

                    textView1.setTextColor(Color.MAGENTA);

                    fontcolor.setImageResource(R.drawable.magenta);
                }else if(clickcount % 8 == 2){
                    TextView textView1 = findViewById(R.id.textView);

                    textView1.setTextColor(Color.RED);

                    fontcolor.setImageResource(R.drawable.red);
                }else if(clickcount % 8 == 3){
                    TextView textView2 = findViewById(R.id.textView);

                    textView2.setTextColor(Color.GREEN);

                    fontcolor.setImageResource(R.drawable.green);
                }else if(clickcount % 8 == 4){
                    TextView textView3 = findViewById(R.id.textView);

                    textView3.setTextColor(Color.DKGRAY);

                    fontcolor.setImageResource(R.drawable.dkgray);
                }else if(clickcount % 8 == 5){
                    TextView textView4 = findViewById(R.id.textView);

                    textView4.setTextColor(Color.BLUE);

                    fontcolor.setImageResource(R.drawable.blue);
                }else if(clickcount % 8 == 6){
                    TextView textView5 = findViewById(R.id.textView);

                    textView5.setTextColor(Color.CYAN);

                    fontcolor.setImageResource(R.drawable.cyan);
                }else if(clickcount % 8 == 7){
                    TextView textView6 = findViewById(R.id.textView);

                    textView6.setTextColor(Color.WHITE);

                    fontcolor.setImageResource(R.drawable.white);
                }else{
                    TextView textView6 = findViewById(R.id.textView);

                    textView6.setTextColor(Color.BLACK);

                    fontcolor.setImageResource(R.drawable.black);
                }
            }
        });

        // Eleven typefaces cycle with this button's own counter. Click 11 gives 11 % 11 == 0, the
        // else branch with amarlipi, and click 12 returns to adhiapak. Each font is applied to
        // both the text and this button, so the button previews it.
        fontname.setOnClickListener(new View.OnClickListener() {
            int clickcount = 0;
            @Override
            public void onClick(View view) {
                clickcount++;
                if (clickcount % 11 == 1){


                    TextView textView1 = findViewById(R.id.textView);
                    Button button1 = findViewById(R.id.fontname);

                    // ResourcesCompat.getFont loads the typeface from the app's font resources.
                    Typeface adhiapak = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.adhiapak);
                    textView1.setTypeface(adhiapak);
                    button1.setTypeface(adhiapak);

                }else if(clickcount % 11 == 2){

                    TextView textView2 = findViewById(R.id.textView);
                    Button button2 = findViewById(R.id.fontname);

                    Typeface gurmukhi = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.akhar);
                    textView2.setTypeface(gurmukhi);
                    button2.setTypeface(gurmukhi);
                    button2.setTypeface(gurmukhi);

                }else if(clickcount % 11 == 3){

                    TextView textView3 = findViewById(R.id.textView);
                    Button button3 = findViewById(R.id.fontname);

                    Typeface dokaan = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.dukan);
                    textView3.setTypeface(dokaan);
                    button3.setTypeface(dokaan);

                }else if(clickcount % 11 == 4){

                    TextView textView4 = findViewById(R.id.textView);
                    Button button4 = findViewById(R.id.fontname);

                    Typeface bulara = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.bulara);
                    textView4.setTypeface(bulara);
                    button4.setTypeface(bulara);

                }else if(clickcount % 11 == 5){

                    TextView textView5 = findViewById(R.id.textView);
                    Button button5 = findViewById(R.id.fontname);

                    Typeface anmoldale = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.anmolthick);
                    textView5.setTypeface(anmoldale);
                    button5.setTypeface(anmoldale);

                }else if(clickcount % 11 == 6){

                    TextView textView6 = findViewById(R.id.textView);
                    Button button6 = findViewById(R.id.fontname);

                    Typeface anmolpk = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.anmolubhri);
                    textView6.setTypeface(anmolpk);
                    button6.setTypeface(anmolpk);

                }else if(clickcount % 11 == 7){

                    TextView textView7 = findViewById(R.id.textView);
                    Button button7 = findViewById(R.id.fontname);

                    Typeface bukista = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.book);
                    textView7.setTypeface(bukista);
                    button7.setTypeface(bukista);

                }else if(clickcount % 11 == 8){

                    TextView textView8 = findViewById(R.id.textView);
                    Button button8 = findViewById(R.id.fontname);

                    Typeface font4 = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.font4);
                    textView8.setTypeface(font4);
                    button8.setTypeface(font4);

                }else if(clickcount % 11 == 9){

                    TextView textView9 = findViewById(R.id.textView);
                    Button button9 = findViewById(R.id.fontname);

                    Typeface magaz = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.magaz);
                    textView9.setTypeface(magaz);
                    button9.setTypeface(magaz);

                }else if(clickcount % 11 == 10){

                    TextView textView10 = findViewById(R.id.textView);
                    Button button10 = findViewById(R.id.fontname);

                    Typeface rupeblack = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.rupeblack);
                    textView10.setTypeface(rupeblack);
                    button10.setTypeface(rupeblack);

                }else{

                    TextView textView1 = findViewById(R.id.textView);
                    Button button1 = findViewById(R.id.fontname);

                    Typeface amarlipi = ResourcesCompat.getFont(VyakhyaActivity.this, R.font.amarlipi);
                    textView1.setTypeface(amarlipi);
                    button1.setTypeface(amarlipi);
                }
            }
        });

        // Three styles cycle: italic, then bold italic, then bold. Each is derived from the
        // current typeface, so a later fontname click sets a plain typeface, and the style is gone
        // until this button is clicked again.
        fontstyle.setOnClickListener(new View.OnClickListener() {
            int clickcount = 0;
            @Override
            public void onClick(View view) {
                clickcount++;

                if (clickcount % 3 == 1) {
                    textView2.setTypeface(textView2.getTypeface(), Typeface.ITALIC);

                    Button button12 = findViewById(R.id.fontstyle);
                    button12.setTypeface(button12.getTypeface(), Typeface.ITALIC);


                } else if (clickcount % 3 == 2) {
                    textView2.setTypeface(textView2.getTypeface(), Typeface.BOLD_ITALIC);

                    Button button12 = findViewById(R.id.fontstyle);
                    button12.setTypeface(button12.getTypeface(), Typeface.BOLD_ITALIC);

                } else {
                    textView2.setTypeface(textView2.getTypeface(), Typeface.BOLD);

                    Button button12 = findViewById(R.id.fontstyle);
                    button12.setTypeface(button12.getTypeface(), Typeface.BOLD);
                }


            }
        });

        run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // run is visible only while audio plays. It opens the home screen as a new task
                // and leaves this activity in the background.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isShown is also false when an ancestor of the popup is hidden, and in that case
                // the click sets the popup itself to visible.
                if(tv!=null && tv.isShown()){
                    tv.setVisibility(View.GONE);
                }else{
                    tv.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Required by the implemented interface; no view keeps the activity as its listener once
     * onCreate has replaced it.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may change views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentPosition = msg.what;
            // Update positionBar.
            positionBar.setProgress(currentPosition);

            // Update Labels.
            String elapsedTime = createTimeLabel(currentPosition);
            elapsedTimeLabel.setText(elapsedTime);

            // For a 185000 ms track at position 65000, the elapsed label reads 1:05 and the
            // remaining label reads - 2:00.
            String remainingTime = createTimeLabel(totalTime - currentPosition);
            remainingTimeLabel.setText("- " + remainingTime);
        }
    };

    /**
     * Converts milliseconds by whole-number division. 65000 gives 1 minute and 5 seconds, or
     * "1:05"; seconds are zero-padded to two digits but minutes are not, so 3725000 gives "62:05".
     */
    public String createTimeLabel(int time) {
        String timeLabel = "";
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }

    @Override
    public void onBackPressed() {

        // Stops playback before finishing the activity. Releasing the player is left to
        // stopPlaying, which onDestroy calls.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
        }
        finish();
    }

    /**
     * Starts PunjabiActivity instead of finishing this one, and pauses and rewinds audio that is
     * playing, so play works on return. Returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // No finish call follows, so this activity stays on the back stack under PunjabiActivity.
        Intent punjabiActivity = new Intent(getApplicationContext(), PunjabiActivity.class);
        startActivity(punjabiActivity);

        if (mp != null && mp.isPlaying()) {
            mp.pause();
            mp.seekTo(0);
        }

        return true;
    }

    /**
     * Stops, releases and clears the player, in that order. Clearing the field ends the polling
     * loop and makes later null checks skip the released player.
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
        // Releases the audio player once the activity is destroyed.
        super.onDestroy();
        stopPlaying();
    }
}
