/*
 * Shows one reading text with its audio track, plus a settings popup that changes how the text
 * looks and how it auto-scrolls. onCreate reads the Title, Text, File, Speed and Speedsize intent
 * extras, loads the Text raw resource as HTML into the text view, creates a MediaPlayer for the
 * File raw resource and wires each control through an anonymous listener. A background thread
 * sends the player position to the field handler once a second, and the handler updates the seek
 * bar and time labels on the UI thread. Auto-scrolling uses one ObjectAnimator on the scroll
 * view's scrollY that is built on the first layout pass, so the listeners that use it depend on
 * that pass having run. The speed, stop and OK buttons share the fields speed, count and
 * clickcount and pause or resume that animator, and onDestroy releases the player, which also ends
 * the polling thread.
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
import android.text.Html;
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

public class EngViewActivity extends AppCompatActivity {
    TextView textfont;
    TextView textcolor;
    TextView textstyle;
    TextView elapsedTimeLabel;
    TextView remainingTimeLabel;
    ImageButton fontcolor;
    Button fontname;
    Button fontstyle;
    ImageButton settings;
    ImageButton play;
    RelativeLayout tv;
    RelativeLayout seekback;
    RelativeLayout bck;
    Button greenback;
    Button whiteback;
    Button grayback;
    Button zoomin;
    Button zoomout;
    Button zoomin1;
    Button zoomout1;
    Button autoScroll;
    Button stopScroll;
    Button run;
    ImageButton darkmode;
    Button speedok;
    Button parplus;
    Button parminus;
    /**
     * Created in onCreate from the File raw resource and set to null by stopPlaying. The polling
     * thread keeps looping only while this is non-null.
     */
    private MediaPlayer mp;
    SeekBar positionBar;
    /**
     * Track length in milliseconds, read once right after the player is created. It is both the
     * seek bar maximum and the base of the remaining-time label.
     */
    int totalTime;
    /**
     * Stays null until the scroll view's first global layout. The auto-scroll, speed and OK
     * listeners need that layout to have happened before they run.
     */
    private ObjectAnimator anim;
    private long length;
    TextView speedText;
    TextView speedTitle;
    /**
     * Current text size in sp. The zoom buttons move it by diff, so two zoom-in taps from 20 give
     * 22 sp.
     */
    private int textSize = 20;
    private int diff = 1;
    String[] colorArray = {"#fff"};
    Context context;
    /**
     * Shared by the faster and slower scroll buttons. The dark-mode and font buttons count their own
     * taps.
     */
    int clickcount = 0;
    /**
     * The auto-scroll duration in milliseconds that both speed buttons step, seeded from Speed.
     */
    int speed;
    /**
     * Speed step shown in speedText. The faster button adds one and the slower button subtracts
     * one, and their enable checks read the shown text before it is updated.
     */
    int count = 0;
    /**
     * Created on the thread that builds the activity, so handleMessage runs there and may touch
     * views. msg.what carries the player position in milliseconds from the polling thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentPosition = msg.what;
            // The millisecond position maps straight onto the bar because its maximum was set to
            // totalTime.
            positionBar.setProgress(currentPosition);
            String elapsedTime = createTimeLabel(currentPosition);
            elapsedTimeLabel.setText(elapsedTime);
            // Example: totalTime 300000 and position 125000 show 2:05 elapsed and - 2:55
            // remaining.
            String remainingTime = createTimeLabel(totalTime - currentPosition);
            remainingTimeLabel.setText("- " + remainingTime);
        }
    };

    /**
     * On create method
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before every findViewById below, since each lookup resolves
        // against this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_engview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String speedd = getIntent().getStringExtra("Speed");
        // parseInt throws NumberFormatException when the Speed extra is missing or not a decimal
        // integer. The value is used as a duration in milliseconds.
        speed = Integer.parseInt(speedd);
        //Content of audio and text
        bck = findViewById(R.id.activity_view);
        // Toolbar Text
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("Title");
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);
        // The bar's own title is set empty, so the Title extra appears only in the separate title
        // view.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backbutton);
        //Seek Bar and other views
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
        // Slowing down and OK start disabled, here and for speedok below. The first faster tap, at
        // clickcount 1, enables both.
        zoomout1.setEnabled(false);
        // The settings popup and the stop button start hidden. The settings and auto-scroll
        // buttons show them.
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
        // The audio seek area and the run button stay hidden until the play button starts the
        // track.
        seekback.setVisibility(View.GONE);
        run.setVisibility(View.GONE);
        final ScrollView scrollView = findViewById(R.id.scroll_View);
        //paragraph spacing
        final float multiplier = textView.getLineSpacingMultiplier();
        //Auto Scroll
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = scrollView.getViewTreeObserver();
                // Removing itself makes this run once, so the animator is built from the first
                // layout. Later changes to text size or spacing do not change its end value.
                obs.removeOnGlobalLayoutListener(this);
                // The ScrollView holds one child. The end value is that child's height minus the
                // visible height, which is the largest scrollY. Example: a 5000 px child in a 1200
                // px view scrolls from 0 to 3800.
                anim = ObjectAnimator.ofInt(scrollView, "scrollY", new int[]{0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight()});
                // The linear interpolator keeps the pace constant. With Speed 60000 and the 3800
                // px range above, the text moves about 63 px a second.
                anim.setDuration(Long.parseLong(speedd));
                anim.setInterpolator(new LinearInterpolator());
            }
        });
        //Reading txt file in textview
        String text = getIntent().getStringExtra("Text");
        // File names the audio raw resource that the player is created from further down.
        String file = getIntent().getStringExtra("File");
        Resources resources = getResources();
        InputStream inputStream;
        // getIdentifier looks up a raw resource by the Text extra's name. If none exists it
        // returns 0, and openRawResource then throws Resources.NotFoundException.
        inputStream = resources.openRawResource(resources.getIdentifier(text, "raw", getPackageName()));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            // Bytes are copied one at a time until read returns -1 at end of stream.
            i = inputStream.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
            inputStream.close();
        } catch (IOException e) {
            // On an IOException, whatever bytes were read so far are still shown below.
            e.printStackTrace();
        }
        // toString decodes the bytes with the platform default charset. fromHtml turns the file's
        // markup into styled text rather than showing the tags.
        textView.setText(Html.fromHtml(byteArrayOutputStream.toString()));
        //Text Size ZoomIn
        zoomin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textSize = textSize + diff;
                // The size is set in sp, so it also scales with the system font size setting.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        });
        //Text Size ZoomOut
        zoomout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textSize = textSize - diff;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text closes the settings popup. It does not stop or pause scrolling.
                tv.setVisibility(View.GONE);
            }
        });
        //Auto Scroll ZoomIn
        zoomin1.setOnClickListener(new View.OnClickListener() {
            // Both speed buttons step the one shared speed. With Speed 60000 and Speedsize 5000,
            // two taps here give 55000 and then 50000 ms, and a slower tap then gives 55000.
            int speedsize = Integer.parseInt(getIntent().getStringExtra("Speedsize"));

            @Override
            public void onClick(View v) {
                // count moves first and speedText shows it only after the branches, so the check
                // below reads the previous value. Tapping while it shows 9 makes count 10 and
                // disables this button.
                count++;
                if (speedText.getText().toString().equals("9")) {
                    zoomin1.setEnabled(false);
                }
                // clickcount is shared with the slower-scroll handler. Every tap shortens the
                // duration by speedsize, and only remainder 1 re-enables the slower and OK buttons.
                clickcount++;
                if (clickcount % 10 == 1) {
                    // A shorter duration covers the same distance faster.
                    speed -= speedsize;
                    anim.setDuration(speed);
                    // Every speed change pauses the animator, so scrolling holds until OK resumes
                    // it with the new duration.
                    anim.pause();
                    // Re-enabling happens only at remainder 1 of the shared count, that is on
                    // shared taps 1, 11, 21 and so on.
                    zoomout1.setEnabled(true);
                    speedok.setEnabled(true);
                } else if (clickcount % 10 == 2) {
                    speed -= speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 3) {
                    speed -= speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 4) {
                    speed -= speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 5) {
                    speed -= speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 6) {
                    speed -= speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 7) {
                    speed -= speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 8) {
                    speed -= speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else {
                    speed -= speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                }
                speedText.setText(String.valueOf(count));
            }
        });
        //Auto Scroll ZoomOut
        zoomout1.setOnClickListener(new View.OnClickListener() {
            // Read when this listener is created in onCreate. parseInt throws if the Speedsize
            // extra is missing or not an integer.
            int speedsize = Integer.parseInt(getIntent().getStringExtra("Speedsize"));

            @Override
            public void onClick(View v) {
                // This mirrors the faster handler. Tapping while the display shows 2 makes count 1
                // and disables this button. With Speed 60000 and Speedsize 5000, one tap here
                // gives 65000 ms.
                count--;
                if (speedText.getText().toString().equals("2")) {
                    zoomout1.setEnabled(false);
                }
                // This is the shared field. A faster tap followed by this one gives remainder 2
                // here, so this tap re-enables nothing.
                clickcount++;
                if (clickcount % 10 == 1) {
                    speed += speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                    zoomin1.setEnabled(true);
                    speedok.setEnabled(true);
                } else if (clickcount % 10 == 2) {
                    speed += speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 3) {
                    speed += speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 4) {
                    speed += speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 5) {
                    speed += speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 6) {
                    speed += speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 7) {
                    speed += speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else if (clickcount % 10 == 8) {
                    speed += speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                } else {
                    speed += speedsize;
                    anim.setDuration(speed);
                    anim.pause();
                }
                speedText.setText(String.valueOf(count));
            }
        });
        //Paragraph spacing
        parplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLineSpacingExtra is in pixels, so each tap adds one pixel between lines while
                // the captured multiplier stays the same.
                float spacing = textView.getLineSpacingExtra() + 1;
                textView.setLineSpacing(spacing, multiplier);
            }
        });
        parminus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap removes one pixel of extra spacing, and nothing here sets a floor.
                float spacing = textView.getLineSpacingExtra() - 1;
                textView.setLineSpacing(spacing, multiplier);
            }
        });
        //Auto scroll ok button
        speedok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resume only has an effect on a paused animator, which is the state the speed
                // buttons leave it in.
                anim.resume();
                tv.setVisibility(View.GONE);
            }
        });
        //Background change green
        greenback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the scroll view background changes. The text color stays as the dark-mode
                // or font-color buttons last set it.
                scrollView.setBackgroundColor(getResources().getColor(R.color.colorGreen));
            }
        });
        //Background change white
        whiteback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }
        });
        //Background change gray
        grayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.setBackgroundColor(getResources().getColor(R.color.colorGray1));
            }
        });
        //Auto scroll start
        autoScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling mode swaps the popup contents: the speed controls become visible, the
                // appearance controls are hidden and the popup itself is closed.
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
                // A paused animator, whether paused by stop or by a speed change, resumes at its
                // current place. Otherwise start runs it from scrollY 0, as on the first tap or
                // after a run has ended.
                if (anim.isPaused()) {
                    anim.resume();
                } else {
                    anim.start();
                }
            }
        });
        //Auto scroll stop
        stopScroll.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"ShowToast", "NewApi"})
            @Override
            public void onClick(View v) {
                // This reverses the start handler: the appearance controls come back and the speed
                // controls hide.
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
                // This restores the duration from the Speed extra. count, the shown step and the
                // shared speed are left as they are, so the next tap continues from those values.
                anim.setDuration(Long.parseLong(speedd));
                // Pausing keeps the current scroll position, so the next start tap resumes from
                // there.
                anim.pause();
            }
        });
        //Night mode
        darkmode.setImageResource(R.drawable.moon);
        darkmode.setOnClickListener(new View.OnClickListener() {
            int clickcount = 0;
            @Override
            public void onClick(View v) {
                // Dark or light is picked by the parity of this button's own tap count, so each tap
                // toggles the mode.
                clickcount++;
                if (clickcount % 2 == 1) {
                    // Dark mode sets the background and text color directly, replacing any color
                    // picked earlier with the font-color or background buttons.
                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    textone.setTextColor(Color.WHITE);
                    darkmode.setImageResource(R.drawable.sun1);
                } else {
                    scrollView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    textone.setTextColor(Color.BLACK);
                    darkmode.setImageResource(R.drawable.moon);
                }
            }
        });
        // The player is created from the raw resource named by the File extra. MediaPlayer.create
        // returns an already prepared player, so getDuration below needs no separate prepare call.
        mp = MediaPlayer.create(this, resources.getIdentifier(file, "raw", getPackageName()));
        mp.seekTo(0);
        // Both channels play at half volume.
        mp.setVolume(0.5f, 0.5f);
        totalTime = mp.getDuration();
        //Play Button
        play.setImageResource(R.drawable.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the track plays, a tap pauses it and hides the seek area and run button.
                // Otherwise a tap starts or continues from the current position and shows them.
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
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                play.setImageResource(R.drawable.play);
                // After completion the track rewinds to 0 but does not start again. The polling
                // thread moves the bar back on its next tick, and the next play tap starts from
                // the beginning.
                mp.seekTo(0);
            }
        });
        //Audio player minutes
        // Position Bar
        positionBar = findViewById(R.id.positionBar);
        // The maximum equals the duration in milliseconds, so each progress value is a position
        // the player can seek to directly.
        positionBar.setMax(totalTime);
        positionBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only drags by the user seek the player. Updates sent by the polling
                        // handler arrive with fromUser false, so they do not feed back into the
                        // player.
                        if (fromUser) {
                            mp.seekTo(progress);
                            positionBar.setProgress(progress);
                        }
                    }
                });
        // Thread
        new Thread(new Runnable() {
            // Polls off the UI thread and hands the position to the handler, because views may
            // only be changed on the UI thread. The loop stops once stopPlaying sets mp to null.
            public void run() {
                while (mp != null) {
                    try {
                        Message msg = new Message();
                        msg.what = mp.getCurrentPosition();
                        handler.sendMessage(msg);
                        // The 1000 ms sleep sets the one-second refresh of the labels. An
                        // interrupt is caught and the loop simply goes on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();
        //Font color
        fontcolor.setImageResource(R.drawable.blackimg);
        fontcolor.setOnClickListener(new View.OnClickListener() {
            int clickcount = 0;
            @Override
            public void onClick(View v) {
                clickcount++;
                // The cycle follows this button's own tap count modulo 8: magenta, red, green, dark
                // gray, blue, cyan, white, then black at remainder 0. The black icon set above
                // matches the starting state.
                if (clickcount % 8 == 1) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    textone.setTextColor(Color.MAGENTA);
                    fontcolor.setImageResource(R.drawable.magentaimg);
                } else if (clickcount % 8 == 2) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    textone.setTextColor(Color.RED);
                    fontcolor.setImageResource(R.drawable.redimg);
                } else if (clickcount % 8 == 3) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    textone.setTextColor(Color.GREEN);
                    fontcolor.setImageResource(R.drawable.greenimg);
                } else if (clickcount % 8 == 4) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    textone.setTextColor(Color.DKGRAY);
                    fontcolor.setImageResource(R.drawable.darkgrayimg);
                } else if (clickcount % 8 == 5) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    textone.setTextColor(Color.BLUE);
                    fontcolor.setImageResource(R.drawable.blueimg);
                } else if (clickcount % 8 == 6) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    textone.setTextColor(Color.CYAN);
                    fontcolor.setImageResource(R.drawable.cyanimg);
                } else if (clickcount % 8 == 7) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    textone.setTextColor(Color.WHITE);
                    fontcolor.setImageResource(R.drawable.whiteimg);
                } else {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    textone.setTextColor(Color.BLACK);
                    fontcolor.setImageResource(R.drawable.blackimg);
                }
            }
        });
        //Font Type
        fontname.setOnClickListener(new View.OnClickListener() {
            int clickcount = 0;
            @Override
            public void onClick(View v) {
                clickcount++;
                // The cycle follows this button's own tap count modulo 11 across eleven fonts. The
                // button itself takes the same face as a preview.
                if (clickcount % 11 == 1) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.badoni);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                } else if (clickcount % 11 == 2) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.baro);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                } else if (clickcount % 11 == 3) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.honey);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                } else if (clickcount % 11 == 4) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.magazine);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                } else if (clickcount % 11 == 5) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.monte);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                } else if (clickcount % 11 == 6) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.open);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                } else if (clickcount % 11 == 7) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.queen);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                } else if (clickcount % 11 == 8) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.silent);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                } else if (clickcount % 11 == 9) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.walt);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                } else if (clickcount % 11 == 10) {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.vorg);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                } else {
                    final TextView textone = EngViewActivity.this.findViewById(R.id.textView);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontname);
                    Typeface typeface = ResourcesCompat.getFont(EngViewActivity.this, R.font.rosela);
                    textone.setTypeface(typeface);
                    buttonone.setTypeface(typeface);
                }
            }
        });
        //Font style
        fontstyle.setOnClickListener(new View.OnClickListener() {
            int clickcount = 0;
            @Override
            public void onClick(View v) {
                clickcount++;
                // The cycle follows this button's own tap count modulo 3: italic, bold italic, then
                // bold. Each style is applied on top of the current typeface.
                if (clickcount % 3 == 1) {
                    textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontstyle);
                    buttonone.setTypeface(buttonone.getTypeface(), Typeface.ITALIC);
                } else if (clickcount % 3 == 2) {
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontstyle);
                    buttonone.setTypeface(buttonone.getTypeface(), Typeface.BOLD_ITALIC);
                } else {
                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                    final Button buttonone = EngViewActivity.this.findViewById(R.id.fontstyle);
                    buttonone.setTypeface(buttonone.getTypeface(), Typeface.BOLD);
                }
            }
        });
        run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_MAIN with CATEGORY_HOME opens the home screen, and NEW_TASK lets it start
                // outside this activity's task. This activity is not finished and nothing here
                // pauses the player, so the audio keeps its state.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            }
        });
        //Settings
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false when the popup or any of its ancestors is hidden, so in that
                // case a tap opens the popup.
                if (tv != null && tv.isShown()) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    //Audio player minute and seconds
    public String createTimeLabel(int time) {
        // Integer division splits milliseconds into whole minutes and seconds and drops the rest,
        // and seconds below 10 get a leading zero. Example: 65400 ms gives 1:05. Minutes are not
        // folded into hours, so 3725000 ms gives 62:05.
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
        // Playback stops before the activity finishes. The player is released afterwards in
        // onDestroy through stopPlaying.
        if(mp!=null && mp.isPlaying()) {
            mp.stop();
        }
        finish();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // This opens EngActivity instead of finishing this one. Returning true marks the up event
        // as handled. The player is paused and rewound, not stopped, so play works on return.
        Intent intent = new Intent(getApplicationContext(), EngActivity.class);
        startActivity(intent);
        if (mp != null && mp.isPlaying()) {
            mp.pause();
            mp.seekTo(0);
        }
        return true;
    }
    private void stopPlaying() {
        // The null check makes repeated calls do nothing. Setting mp to null also ends the polling
        // thread's loop at its next check.
        if(mp!=null) {
            mp.stop();
            mp.release();
            mp=null;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs when the activity is destroyed, whether after the back handler's finish or when the
        // system ends it, so the player's resources are freed here.
        super.onDestroy();
        stopPlaying();
    }
}
