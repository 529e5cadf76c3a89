/*
 * Shows a text read from a raw resource, with reading controls and an audio track played alongside
 * it. Everything is wired in onCreate: the intent extras name the text and audio resources and
 * give the scroll duration and speed step, and each button gets a listener that changes the text
 * view, the scroll view or the player. Auto-scroll is an ObjectAnimator on the scroll view's
 * scrollY. It exists only after the first layout pass, and the speed-up and slow-down listeners
 * share the speed, count and clickcount fields to step its duration. Playback progress reaches the
 * seek bar and time labels through a background thread that posts the player position once a
 * second to a main-thread Handler. onDestroy releases the player through stopPlaying.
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
import android.util.TypedValue;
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

public class PunjabiViewActivity extends AppCompatActivity {

    /**
     * Created in onCreate from the "File" raw resource and set to null by stopPlaying. The
     * position-polling thread loops only while it is non-null.
     */
    private MediaPlayer mp;
    /**
     * Playback position in milliseconds, recorded when the play button pauses the player.
     */
    private long length;
    /**
     * Animates the scroll view's scrollY from 0 to the scroll range. It stays null until the first
     * global layout callback builds it, so the speed, OK, auto-scroll and stop listeners rely on
     * layout having happened first.
     */
    private ObjectAnimator anim;
    /**
     * Text size in sp, stepped by diff on each zoom press. For example, 20 becomes 21 after one
     * zoom-in press.
     */
    private int textSize = 20;
    /**
     * Step in sp added or taken away by one press of zoomin or zoomout.
     */
    private int diff = 1;
    Button autoScroll, stopScroll,speedok, whiteback, greenback,grayback,fontname,zoomout1,zoomin1,parplus,parminus;
    Button zoomin,zoomout,fontstyle,run;
    ImageButton fontcolor,play,settings,darkmode;
    /**
     * Popup settings panel. The settings button toggles it, and tapping the text, OK, auto-scroll
     * or stop hides it.
     */
    RelativeLayout tv;
    RelativeLayout bck;
    /**
     * Holds the seek bar area, shown only after the play button starts the player.
     */
    RelativeLayout seekback;
    TextView elapsedTimeLabel,speedText,speedTitle,textcolor,textfont,textstyle,remainingTimeLabel;
    Context context;

    String[] colorArray = {"#fff"};
    /**
     * One counter is shared by the speed-up and slow-down buttons. The dark mode, font color, font
     * name and font style buttons each count their own presses.
     */
    int clickcount = 0;
    /**
     * The scroll duration in milliseconds that both speed buttons step, starting from "Speed".
     */
    int speed;
    /**
     * Speed level shown in speedText. Speed-up adds 1 and slow-down takes 1, and each listener's
     * enable check reads the text written by the previous press.
     */
    int count = 0;
    /**
     * Audio length in milliseconds. It is the seek bar maximum and the base for the remaining-time
     * label.
     */
    int totalTime;
    SeekBar positionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punjabiview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The "Speed" extra must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or on non-numeric text. It is also parsed again as a long
        // for the animator duration.
        final String speedd = getIntent().getStringExtra("Speed");
        speed = Integer.parseInt(speedd);
        bck = findViewById(R.id.activity_view);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final String title = getIntent().getStringExtra("Title");
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);
        // Clears the action bar title, so the title text appears only in titleView.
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

        // Slow-down and OK start disabled. The first speed-up press brings the shared counter to
        // remainder 1, and that branch enables both.
        zoomout1.setEnabled(false);
        // The settings panel, the stop button, the seek area and the home button all start hidden.
        // Later listeners show them as modes change.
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
        seekback.setVisibility(View.GONE);
        run.setVisibility(View.GONE);

        final ScrollView scrollView = findViewById(R.id.scroll_View);
        // Read once so the line-spacing buttons change only the extra spacing and always pass the
        // original multiplier back.
        final float multiplier = textView.getLineSpacingMultiplier();

        // The scroll range depends on measured heights, which are zero before layout. The animator
        // is therefore built in the first global layout callback and not directly in onCreate.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first means later layout passes do not rebuild anim, which
                // would drop any duration set by the speed buttons.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The end value is the content height minus the viewport height. For example,
                // content of 5000 px in a 1500 px view scrolls from 0 to 3500. The range is fixed
                // now, so later zoom or spacing changes do not move the end point.
                anim = ObjectAnimator.ofInt(scrollView, "scrollY", 0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
                // The duration is in milliseconds, taken from the same "Speed" string that seeded
                // the speed field.
                anim.setDuration(Long.parseLong(speedd));
                // A linear interpolator keeps the scroll rate constant. For example, 3500 px over
                // 70000 ms moves 50 px per second.
                anim.setInterpolator(new LinearInterpolator());

            }
        });


        // "Text" and "File" hold raw resource names, which are resolved to ids at run time with
        // getIdentifier.
        final String textName = getIntent().getStringExtra("Text");
        final String fileName = getIntent().getStringExtra("File");
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws
        // Resources.NotFoundException, so the "Text" extra must name an existing raw resource.
        InputStream raw = getResources().openRawResource(getResources().getIdentifier(textName,"raw", getPackageName()));
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i;
        try
        {
            // Copies one byte at a time until read returns -1 at the end of the stream.
            i = raw.read();
            while (i != -1)
            {
                stream.write(i);
                i = raw.read();
            }
            raw.close();
        } catch (IOException e)
        {
            // After a read error, the bytes copied so far are still shown below.
            e.printStackTrace();
        }

        // ByteArrayOutputStream.toString decodes with the platform default charset, which is UTF-8
        // on Android.
        textView.setText(stream.toString());





        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the shared textSize field. For example, two zoom-in presses from 20 give
                // 22 sp, and one zoom-out then gives 21.
                textSize = (textSize + diff);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);

            }
        });
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textSize = (textSize - diff);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
            }
        });
        // A tap on the text closes the settings panel without changing any setting.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setVisibility(View.GONE);
            }
        });

        //zoomin1: speed up scrolling
        zoomin1.setOnClickListener(new View.OnClickListener() {
            // Both speed listeners step the one speed, so a change made by the slow-down button is
            // seen here, and the reverse is also true.
            int speedsize = Integer.parseInt(getIntent().getStringExtra("Speedsize"));
            @Override
            public void onClick(View v) {
                // Disabling is decided from speedText before this press updates it. When the text
                // reads "9", this press makes count 10 and speed-up turns off, so the level stops
                // at 10.
                count = (count + 1);
                if(speedText.getText().toString().equals("9")){
                    zoomin1.setEnabled(false);
                }



                // Every press shortens the duration by speedsize; remainder 1 of the counter
                // shared with slow-down also enables slow-down and OK. For example, speed 60000
                // and speedsize 5000 gives 55000 after one press.
                clickcount++;
                   if(clickcount %10==1){
                        speed = speed-speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                        zoomout1.setEnabled(true);
                       speedok.setEnabled(true);
                    }
                   else if(clickcount %10==2){
                       speed = speed-speedsize;
                       anim.setDuration(speed);
                       anim.pause();
                   }
                   else if(clickcount %10==3){
                       speed = speed-speedsize;
                       anim.setDuration(speed);
                       anim.pause();
                   }
                   else if(clickcount %10==4){
                       speed = speed-speedsize;
                       anim.setDuration(speed);
                       anim.pause();
                   }
                   else if(clickcount %10==5){
                       speed = speed-speedsize;
                       anim.setDuration(speed);
                       anim.pause();
                   }
                   else if(clickcount %10==6){
                       speed = speed-speedsize;
                       anim.setDuration(speed);
                       anim.pause();
                   }
                   else if(clickcount %10==7){
                       speed = speed-speedsize;
                       anim.setDuration(speed);
                       anim.pause();
                   }
                   else if(clickcount %10==8){
                       speed = speed-speedsize;
                       anim.setDuration(speed);
                       anim.pause();
                   }
                   else {
                       speed = speed-speedsize;
                       anim.setDuration(speed);
                       anim.pause();
                   }


                // Writes the new level, which the next press's check then reads.
                speedText.setText(String.valueOf(count));

            }
        });

        //zoomout1: slow down scrolling
        zoomout1.setOnClickListener(new View.OnClickListener() {
            // Parsed again from the same "Speedsize" extra as the speed-up listener. A missing or
            // non-numeric extra throws when this listener is created in onCreate.
            int speedsize = Integer.parseInt(getIntent().getStringExtra("Speedsize"));
            @Override
            public void onClick(View v) {
                // When the text reads "2", this press brings count to 1 and turns slow-down off,
                // so the level cannot go below 1.
                count = (count - 1);
                if(speedText.getText().toString().equals("2")){
                    zoomout1.setEnabled(false);
                }



                // Shares clickcount with speed-up. After three speed-up presses the counter is 3,
                // so this press makes it 4 and skips the enabling branch. For example, it raises
                // speed from 45000 to 50000 ms with speedsize 5000.
                clickcount++;
                if(clickcount %10==1){
                        speed = speed+speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                        // Turns speed-up back on, since speed-up may have turned itself off at
                        // level 10.
                        zoomin1.setEnabled(true);
                    speedok.setEnabled(true);

                    }
                    else if(clickcount %10==2){
                        speed = speed+speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }
                    else if(clickcount %10==3){
                        speed = speed+speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }
                    else if(clickcount %10==4){
                        speed = speed+speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }
                    else if(clickcount %10==5){
                        speed = speed+speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }
                    else if(clickcount %10==6){
                        speed = speed+speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }
                    else if(clickcount %10==7){
                        speed = speed+speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }
                    else if(clickcount %10==8){
                        speed = speed+speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }
                    else{
                        speed = speed+speedsize;
                        anim.setDuration(speed);
                        anim.pause();
                    }


                speedText.setText(String.valueOf(count));

            }
        });

        //parplus
        parplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // getLineSpacingExtra is in pixels, so each press adds one pixel between
                    // lines, and the multiplier read at startup is kept.
                    textView.setLineSpacing(textView.getLineSpacingExtra() + 1, multiplier);

            }
        });
        //parminus
        parminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Takes away one pixel of extra line spacing per press, keeping the multiplier
                    // read at startup.
                    textView.setLineSpacing(textView.getLineSpacingExtra() - 1, multiplier);

            }
        });
        //speedok
        speedok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each speed step pauses scrolling. OK carries on from the current position with
                // the new duration and closes the panel.
                anim.resume();
                tv.setVisibility(View.GONE);
            }
        });
        //greenbackcolor
        greenback.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {


                 // The background color goes on the scroll view, so it shows behind the text.
                 scrollView.setBackgroundColor(getResources().getColor(R.color.colorGreen));

             }
         });

         //whitebackcolor
         whiteback.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 scrollView.setBackgroundColor(getResources().getColor(R.color.colorWhite));

             }
         });

        //graybackcolor
        grayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView.setBackgroundColor(getResources().getColor(R.color.colorGray1));

            }
        });

        //autoscroll
        autoScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Auto-scroll mode shows the speed controls and hides every formatting control.
                // The stop listener makes exactly the reverse changes.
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

                // A paused animator carries on from where it stopped. Otherwise start begins again
                // from scrollY 0, because the animator was built with an explicit start value.
                // That happens on the first press and after a scroll that ran to the end.
                if (anim.isPaused()) {
                    anim.resume();
                } else {
                    anim.start();

                }
                }


        });

        //stopscroll
        stopScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Puts the formatting controls back and hides the speed controls.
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
                // This restores the original duration. The shared speed and count keep their
                // adjusted values.
                anim.setDuration(Long.parseLong(speedd));
                // Pausing keeps the scroll position, so the next auto-scroll press resumes from
                // there.
                anim.pause();


            }
        });

        //DarkMode
        darkmode.setImageResource(R.drawable.moon);
        darkmode.setOnClickListener(new View.OnClickListener() {
            // Shadows the activity's shared clickcount, so dark mode counts only its own presses.
            int clickcount = 0;
            @Override
            public void onClick(View view) {
                // An odd count of this button's own presses means dark, and an even one means
                // light, so each press toggles the state.
                clickcount = clickcount + 1;
                if(clickcount % 2 == 1){
                    // Dark mode sets the scroll view background and the text color together,
                    // replacing whatever the color buttons had chosen.
                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    TextView textView = findViewById(R.id.textView);
                    textView.setTextColor(Color.WHITE);
                    darkmode.setImageResource(R.drawable.sun1);
                }
                else {
                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    TextView textView = findViewById(R.id.textView);
                    textView.setTextColor(Color.BLACK);
                    darkmode.setImageResource(R.drawable.moon);
                }

            }
        });

        // The audio resource is found by name in the same way as the text resource.
        int fileId = getResources().getIdentifier(fileName,"raw",getPackageName());

        // MediaPlayer.create returns a player that is already prepared, so the play button can
        // call start without calling prepare.
        mp = MediaPlayer.create(PunjabiViewActivity.this,fileId);
        mp.seekTo(0);
        mp.setVolume(0.5f, 0.5f);
        // The duration in milliseconds is read once, for the seek bar maximum and the
        // remaining-time label.
        totalTime = mp.getDuration();
        play.setImageResource(R.drawable.play);

        // Sends the user to the home screen while the audio keeps playing
        run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });




        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play button toggles on isPlaying. Pausing hides the seek area and the home
                // button, and starting shows them again.
                if (mp!=null && mp.isPlaying()) {
                    mp.pause();
                    length = mp.getCurrentPosition();
                    play.setImageResource(R.drawable.play);
                    run.setVisibility(View.GONE);
                    seekback.setVisibility(View.GONE);
                }
                else {


                    // start continues from the paused position. After the track ends it starts
                    // from 0, because the completion listener rewinds.
                    mp.start();
                    play.setImageResource(R.drawable.pause);
                    seekback.setVisibility(View.VISIBLE);
                    run.setVisibility(View.VISIBLE);


                }

            }


        });
        // The mp parameter shadows the field. At the end of the track, the icon goes back to play
        // and the player rewinds to 0.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play.setImageResource(R.drawable.play);
                mp.seekTo(0);
            }
        });


        positionBar = findViewById(R.id.positionBar);
        // The maximum is in milliseconds, so a progress value maps directly to a seek position.
        positionBar.setMax(totalTime);

        positionBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. Progress set by the handler arrives with
                // fromUser false, so it does not feed back into seekTo.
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

        //Thread
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mp!=null)
                {
                    try
                    {
                        Message msg = new Message();
                        // msg.what carries the position in milliseconds as an int.
                        msg.what = mp.getCurrentPosition();
                        handler.sendMessage(msg);
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException e) {}
                }
            }
        });
        thread.start();



        //font color
        fontcolor.setImageResource(R.drawable.black);


            // Cycles through eight text colors by its own press count mod 8: 1 magenta, 2 red, 3
            // green, 4 dark gray, 5 blue, 6 cyan, 7 white, 0 black. The button image follows the
            // color.
            fontcolor.setOnClickListener(new View.OnClickListener() {
                // The listener's own counter, separate from the other buttons' counters.
                int clickcount = 0;

                @Override
                public void onClick(View view) {

                    clickcount = clickcount +1;
                    if(clickcount % 8 == 1){
                        TextView textView = findViewById(R.id.textView);
                        textView.setTextColor(Color.MAGENTA);
                        fontcolor.setImageResource(R.drawable.magenta);
                    }
                    else if(clickcount % 8 == 2){
                        TextView textView = findViewById(R.id.textView);
                        textView.setTextColor(Color.RED);
                        fontcolor.setImageResource(R.drawable.red);
                    }
                    else if(clickcount % 8 == 3){
                        TextView textView = findViewById(R.id.textView);
                        textView.setTextColor(Color.GREEN);
                        fontcolor.setImageResource(R.drawable.green);
                    }
                    else if(clickcount % 8 == 4){
                        TextView textView = findViewById(R.id.textView);
                        textView.setTextColor(Color.DKGRAY);
                        fontcolor.setImageResource(R.drawable.dkgray);
                    }
                    else if(clickcount % 8 == 5){
                        TextView textView = findViewById(R.id.textView);
                        textView.setTextColor(Color.BLUE);
                        fontcolor.setImageResource(R.drawable.blue);
                    }

                    else if(clickcount % 8 == 6){
                        TextView textView = findViewById(R.id.textView);
                        textView.setTextColor(Color.CYAN);
                        fontcolor.setImageResource(R.drawable.cyan);
                    } else if(clickcount % 8 == 7){
                        TextView textView = findViewById(R.id.textView);
                        textView.setTextColor(Color.WHITE);
                        fontcolor.setImageResource(R.drawable.white);
                    }
                    else {
                        TextView textView = findViewById(R.id.textView);
                        textView.setTextColor(Color.BLACK);
                        fontcolor.setImageResource(R.drawable.black);

                    }

                }
            });

        //font name
        fontname.setOnClickListener(new View.OnClickListener() {
            // Shadows the shared counter, so font changes do not affect the speed buttons.
            int clickcount = 0;
            @Override
            public void onClick(View view) {
                clickcount = clickcount +1;
                // Cycles through eleven fonts by its own press count mod 11, with remainder 0
                // giving amarlipi. The button takes the same face so it previews the choice.
                if(clickcount % 11 == 1){
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.adhiapak);
                    textView.setTypeface(face);
                    button.setTypeface(face);
                }
                else if(clickcount % 11 == 2){
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.akhar);
                    textView.setTypeface(face);
                    button.setTypeface(face);
                }
                else if(clickcount % 11 == 3){
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.dukan);
                    textView.setTypeface(face);
                    button.setTypeface(face);
                }
                else if(clickcount % 11 == 4){
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.bulara);
                    textView.setTypeface(face);
                    button.setTypeface(face);
                }
                else if(clickcount % 11 == 5){
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.anmolthick);
                    textView.setTypeface(face);
                    button.setTypeface(face);
                }
                else if(clickcount % 11 == 6){
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.anmolubhri);
                    textView.setTypeface(face);
                    button.setTypeface(face);
                }
                else if(clickcount % 11 == 7){
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.book);
                    textView.setTypeface(face);
                    button.setTypeface(face);
                }
                else if(clickcount % 11 == 8){
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.font4);
                    textView.setTypeface(face);
                    button.setTypeface(face);
                }
                else if(clickcount % 11 == 9){
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.magaz);
                    textView.setTypeface(face);
                    button.setTypeface(face);
                }
                else if(clickcount % 11 == 10){
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.rupeblack);
                    textView.setTypeface(face);
                    button.setTypeface(face);
                }
                else {
                    TextView textView = findViewById(R.id.textView);
                    Button button = findViewById(R.id.fontname);
                    Typeface face=ResourcesCompat.getFont(PunjabiViewActivity.this, R.font.amarlipi);
                    textView.setTypeface(face);
                    button.setTypeface(face);

                }
            }
        });

        //font style
        fontstyle.setOnClickListener(new View.OnClickListener() {
            // Setting a new font name replaces the typeface, which drops the style applied here
            // until this button is pressed again.
            int clickcount = 0;
            @Override
            public void onClick(View view) {
                clickcount = clickcount + 1;
                // The style is layered on the current typeface by its own press count mod 3: 1
                // italic, 2 bold italic, 0 bold.
                if(clickcount % 3 == 1){
                    textView.setTypeface(textView.getTypeface(),Typeface.ITALIC);
                    Button button = findViewById(R.id.fontstyle);
                    button.setTypeface(button.getTypeface(),Typeface.ITALIC);
                }
                else if(clickcount % 3 == 2){
                    textView.setTypeface(textView.getTypeface(),Typeface.BOLD_ITALIC);
                    Button button = findViewById(R.id.fontstyle);
                    button.setTypeface(button.getTypeface(),Typeface.BOLD_ITALIC);
                }
                else {
                    textView.setTypeface(textView.getTypeface(),Typeface.BOLD);
                    Button button = findViewById(R.id.fontstyle);
                    button.setTypeface(button.getTypeface(),Typeface.BOLD);

                }
            }
        });

        //setting
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the panel and all of its ancestors are visible, so
                // each press hides a visible panel or shows a hidden one.
                if (tv != null && tv.isShown()) {
                    tv.setVisibility(View.GONE);

                } else
                    tv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Turns milliseconds into minutes and zero-padded seconds. For example, 125000 gives min 2 and
     * sec 5, so "2:05". Minutes do not wrap at 60, so 3725000 gives "62:05".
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
    /**
     * Created as a field initializer while the activity is constructed on the main thread.
     * Messages from the polling thread are therefore handled on the main thread, where views may
     * be changed.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // The position in milliseconds sent by the polling thread in msg.what.
            int currentPosition = msg.what;
            // Update positionBar.
            positionBar.setProgress(currentPosition);

            // Update Labels.
            String elapsedTime = createTimeLabel(currentPosition);
            elapsedTimeLabel.setText(elapsedTime);

            // For example, a 180000 ms track at position 65000 shows "- 1:55".
            String remainingTime = createTimeLabel(totalTime-currentPosition);
            remainingTimeLabel.setText("- " + remainingTime);
        }
    };

    /**
     * Back stops the player if it is playing and finishes the activity. onDestroy then releases
     * the player.
     */
    @Override
    public void onBackPressed() {
        if(mp!=null && mp.isPlaying()) {
            mp.stop();

        }
        finish();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Starts PunjabiActivity instead of finishing, so this activity stays on the back stack.
        // The player is paused and rewound, not stopped, so play works when the user comes back.
        Intent intent = new Intent(getApplicationContext(), PunjabiActivity.class);
        startActivity(intent);
        // A paused player can still be started by the play button, which a stopped one could not
        // be without preparing again.
        if(mp!=null && mp.isPlaying()) {
            mp.pause();
            mp.seekTo(0);

        }
        // Returning true reports that up navigation was handled here.
        return true;
    }

    /**
     * Stops and releases the player, then clears the field so the polling loop's mp != null check
     * ends it and later null checks skip the player.
     */
    private void stopPlaying() {
        if (mp!=null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here frees the player when the activity is destroyed, whichever way it was
        // left.
        stopPlaying();
    }
}
