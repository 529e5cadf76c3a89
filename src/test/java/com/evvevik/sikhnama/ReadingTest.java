/*
 * Robolectric tests for the reading, chant and live-stream screens and for the lists that open
 * them. List screens are walked view by view: every clickable text view outside the toolbar is
 * tapped, and each intent started is replayed into its screen. Reading tests loop over the four
 * screens in READING_SCREENS, start them with the extras from reading, and check audio control
 * through Host.player, the settings popup, the text style buttons and the scroll speed. The scroll
 * speed is read reflectively from each screen's anim field. Timing checks advance the main
 * looper's clock with idleFor, so long clips and repeat runs pass at once in test time.
 */
package com.evvevik.sikhnama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Runs before every test rather than once, since each test gets its own Robolectric
     * application.
     */
    @Before
    public void media() {
        Host.registerMedia();
    }

    /** Taps every row of the list screen and returns the intents they start. */
    private static List<Intent> rowsOf(Class<? extends Activity> list) {
        Activity activity = Robolectric.buildActivity(list).setup().get();
        List<Intent> started = new ArrayList<>();
        collect(activity, activity.getWindow().getDecorView(), started);
        // An empty result fails the test, so a list whose entries stop being clickable text views
        // cannot pass unnoticed.
        assertFalse(started.isEmpty());
        return started;
    }

    private static void collect(Activity activity, View view, List<Intent> started) {
        // A Toolbar is skipped whole, so its title and navigation views are never tapped.
        if (view instanceof Toolbar) {
            return;
        }
        // A clickable TextView, buttons included, is tapped and its subtree is not searched.
        // Intents are recorded in depth-first view order.
        if (view instanceof TextView && view.hasOnClickListeners()) {
            view.performClick();
            started.add(Host.nextStarted(activity));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(activity, ((ViewGroup) view).getChildAt(i), started);
            }
        }
    }

    /**
     * The four screens that share the reading controls checked by the loops below.
     */
    private static final Class<?>[] READING_SCREENS = {EngViewActivity.class, HindiViewActivity.class, PunjabiViewActivity.class, VyakhyaActivity.class};

    /** A text of each reading screen's own list: the English and Vyakhya screens parse HTML. */
    private static Intent reading(Class<?> screen) {
        // Picks the Text extra for each screen, so every screen loads a text of its own list.
        String text = screen == EngViewActivity.class ? "japujieng" : screen == VyakhyaActivity.class ? "viakhea" : "japujisahib";
        // Speed is the starting scroll duration in ms, and Speedsize is what each faster step
        // takes off it. With 60000 and 5000, one faster tap gives 55000.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Title", "T").putExtra("Text", text)
                .putExtra("File", "japji").putExtra("Speed", "60000").putExtra("Speedsize", "5000");
    }

    @Test
    public void everyEntryOfTheTextListsOpensItsReadingScreenWithTextAndAudio() {
        List<Intent> entries = new ArrayList<>();
        entries.addAll(rowsOf(EngActivity.class));
        entries.addAll(rowsOf(HindiActivity.class));
        entries.addAll(rowsOf(PunjabiActivity.class));
        // The English, Hindi and Punjabi lists have 10, 13 and 15 entries.
        assertEquals(10 + 13 + 15, entries.size());
        for (Intent entry : entries) {
            String screen = entry.getComponent().getClassName();
            assertTrue(screen, screen.endsWith("ViewActivity") || screen.equals(VyakhyaActivity.class.getName()));
            // Parsed only so that a malformed number fails the test with NumberFormatException.
            Long.parseLong(entry.getStringExtra("Speed"));
            Integer.parseInt(entry.getStringExtra("Speedsize"));
            // Cleared so that the check after setup proves this screen created its own player.
            Host.player = null;
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(entry), entry).setup();
            Activity activity = controller.get();
            assertEquals(entry.getStringExtra("Title"), ((TextView) activity.findViewById(R.id.title)).getText().toString());
            assertTrue(((TextView) activity.findViewById(R.id.textView)).getText().toString().contains("laceholder"));
            assertNotNull(Host.player);
            controller.destroy();
            // Destroying the screen must release its player, which the shadow reports as END.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(Host.player).getState());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void shabadAndLiveListsOpenTheirPlayers() {
        for (Intent chant : rowsOf(ShabadActivity.class)) {
            // Each shabad entry opens ShabadPlayActivity, and that screen must fill its text view.
            assertEquals(ShabadPlayActivity.class.getName(), chant.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(ShabadPlayActivity.class, chant).setup().get();
            assertTrue(((TextView) activity.findViewById(R.id.textView)).getText().toString().contains("laceholder"));
        }
        List<Intent> streams = rowsOf(LiveActivity.class);
        // The live list has five streams, each passing a plain http URL and an About text with a
        // fixed opening.
        assertEquals(5, streams.size());
        for (Intent stream : streams) {
            assertEquals(LiveViewActivity.class.getName(), stream.getComponent().getClassName());
            assertTrue(stream.getStringExtra("URL").startsWith("http://"));
            assertTrue(stream.getStringExtra("About").startsWith("qusIN srvx kr rhy ho"));
        }
    }

    @Test
    public void readingScreensPlayPauseAndSeekTheirAudio() {
        for (Class<?> screen : READING_SCREENS) {
            Intent intent = reading(screen);
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            ImageButton play = activity.findViewById(R.id.play);
            TextView elapsed = activity.findViewById(R.id.elapsedTimeLabel);
            // Playing swaps the icon to pause and shows the seekback and run buttons.
            play.performClick();
            assertTrue(Host.player.isPlaying());
            assertEquals(R.drawable.pause, Host.imageOf(play));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.seekback).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.run).getVisibility());

            // Three seconds of looper time must move the elapsed label to 0:03. The remaining
            // label is written with a leading "- ".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Host.waitFor(() -> elapsed.getText().toString().equals("0:03"));
            assertTrue(((TextView) activity.findViewById(R.id.remainingTimeLabel)).getText().toString().startsWith("- 0:0"));

            SeekBar bar = activity.findViewById(R.id.positionBar);
            // The listener is called directly with fromUser true, as a drag would call it, and the
            // screen must seek the player to 6000 ms.
            shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 6000, true);
            Host.waitFor(() -> true);
            assertEquals(screen.getSimpleName(), 6000, Host.player.getCurrentPosition());

            // A second tap pauses, brings back the play icon and hides run again.
            play.performClick();
            assertFalse(screen.getSimpleName(), Host.player.isPlaying());
            assertEquals(R.drawable.play, Host.imageOf(play));
            assertEquals(View.GONE, activity.findViewById(R.id.run).getVisibility());
        }
    }

    @Test
    public void readingScreensChangeTheTextViewFromTheSettings() {
        for (Class<?> screen : READING_SCREENS) {
            Intent intent = reading(screen);
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            TextView text = activity.findViewById(R.id.textView);
            ScrollView scroll = activity.findViewById(R.id.scroll_View);
            View popup = activity.findViewById(R.id.popup);

            // The setting button toggles the popup: it is shown here and hidden again at the end.
            activity.findViewById(R.id.setting).performClick();
            assertEquals(View.VISIBLE, popup.getVisibility());
            // Size moves in steps of 1 from 20, so one zoom in gives 21 and two zoom outs then
            // give 19.
            activity.findViewById(R.id.zoomin).performClick();
            assertEquals(21f, text.getTextSize(), 0.01);
            activity.findViewById(R.id.zoomout).performClick();
            activity.findViewById(R.id.zoomout).performClick();
            assertEquals(19f, text.getTextSize(), 0.01);
            // Spacing is compared with the value read first, since only the one-unit step is under
            // test.
            float spacing = text.getLineSpacingExtra();
            activity.findViewById(R.id.parplus).performClick();
            assertEquals(spacing + 1, text.getLineSpacingExtra(), 0.01);
            activity.findViewById(R.id.parminus).performClick();
            assertEquals(spacing, text.getLineSpacingExtra(), 0.01);
            // Each background button sets a ColorDrawable on the scroll view, whose colour is read
            // back.
            activity.findViewById(R.id.greenBack).performClick();
            assertEquals(activity.getColor(R.color.colorGreen), ((ColorDrawable) scroll.getBackground()).getColor());
            activity.findViewById(R.id.grayBack).performClick();
            assertEquals(activity.getColor(R.color.colorGray1), ((ColorDrawable) scroll.getBackground()).getColor());
            activity.findViewById(R.id.whiteBack).performClick();
            assertEquals(activity.getColor(R.color.colorWhite), ((ColorDrawable) scroll.getBackground()).getColor());

            // The colour, face, style and dark-mode buttons each count their own taps.
            activity.findViewById(R.id.fontcolor).performClick();
            // The first tap on the colour button gives magenta.
            assertEquals(screen.getSimpleName(), Color.MAGENTA, text.getCurrentTextColor());
            Typeface before = text.getTypeface();
            activity.findViewById(R.id.fontname).performClick();
            // The face is only checked for a change, whatever the new typeface is.
            assertNotEquals(before, text.getTypeface());
            activity.findViewById(R.id.fontstyle).performClick();
            assertEquals(screen.getSimpleName(), Typeface.ITALIC, text.getTypeface().getStyle());
            // Dark mode gives a black background and white text, and its button switches to the
            // sun icon.
            activity.findViewById(R.id.darkmode).performClick();
            assertEquals(screen.getSimpleName(), activity.getColor(R.color.colorBlack), ((ColorDrawable) scroll.getBackground()).getColor());
            assertEquals(Color.WHITE, text.getCurrentTextColor());
            assertEquals(R.drawable.sun1, Host.imageOf(activity.findViewById(R.id.darkmode)));
            // A second colour tap gives red, with the dark mode tap in between left out of its
            // count.
            activity.findViewById(R.id.fontcolor).performClick();
            assertEquals(Color.RED, text.getCurrentTextColor());
            // Dark mode's second tap goes back to a white background and black text.
            activity.findViewById(R.id.darkmode).performClick();
            assertEquals(activity.getColor(R.color.colorWhite), ((ColorDrawable) scroll.getBackground()).getColor());
            assertEquals(Color.BLACK, text.getCurrentTextColor());

            activity.findViewById(R.id.setting).performClick();
            assertEquals(View.GONE, popup.getVisibility());
        }
    }

    private static long scrollDuration(Activity activity) throws ReflectiveOperationException {
        // getDeclaredField only looks at the screen's own class, so each screen must declare anim
        // itself rather than inherit it.
        Field anim = activity.getClass().getDeclaredField("anim");
        anim.setAccessible(true);
        return ((ObjectAnimator) anim.get(activity)).getDuration();
    }

    @Test
    public void speedButtonsStepOneSharedDurationWhateverWasTappedBefore() throws ReflectiveOperationException {
        for (Class<?> screen : READING_SCREENS) {
            Intent intent = reading(screen);
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            Host.waitFor(() -> true);
            View faster = activity.findViewById(R.id.zoomin1);
            View slower = activity.findViewById(R.id.zoomout1);
            // A dark mode tap first must not shift where the speed count starts.
            activity.findViewById(R.id.darkmode).performClick();
            faster.performClick();
            assertTrue(screen.getSimpleName(), slower.isEnabled());
            assertTrue(activity.findViewById(R.id.speedOK).isEnabled());
            // One faster tap gives 60000 - 5000 = 55000 and enables both slower and OK.
            assertEquals(55000, scrollDuration(activity));
            slower.performClick();
            assertEquals(screen.getSimpleName(), 60000, scrollDuration(activity));
            // Thirteen up-and-down pairs must leave the duration where it began, so no step is
            // lost or counted twice.
            for (int i = 0; i < 13; i++) {
                faster.performClick();
                slower.performClick();
            }
            assertEquals(60000, scrollDuration(activity));
            for (int i = 0; i < 10; i++) {
                faster.performClick();
            }
            // Ten faster taps reach the top step: 60000 - 10 × 5000 = 10000.
            assertEquals(10000, scrollDuration(activity));
            slower.performClick();
            slower.performClick();
            // Two slower taps go back to step 8: 60000 - 8 × 5000 = 20000.
            assertEquals("8", ((TextView) activity.findViewById(R.id.speedText)).getText().toString());
            assertEquals(screen.getSimpleName(), 20000, scrollDuration(activity));
        }
    }

    @Test
    public void autoScrollStartsAndStopRestoresTheSettings() {
        for (Class<?> screen : READING_SCREENS) {
            Intent intent = reading(screen);
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            Host.waitFor(() -> true);
            ScrollView scroll = activity.findViewById(R.id.scroll_View);
            // Starting swaps autoScroll for stopScroll, shows the speed buttons and hides the font
            // face button.
            activity.findViewById(R.id.autoScroll).performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.autoScroll).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.stopScroll).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.zoomin1).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.fontname).getVisibility());
            // Two seconds of looper time must move the scroll position off the top.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            int scrolled = scroll.getScrollY();
            assertTrue(screen.getSimpleName(), scrolled > 0);
            // A speed step opens the way to OK, which closes the settings and scrolls on.
            activity.findViewById(R.id.setting).performClick();
            activity.findViewById(R.id.zoomin1).performClick();
            activity.findViewById(R.id.speedOK).performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.popup).getVisibility());

            // Stopping brings the buttons back, and two more seconds leave scrollY where it was,
            // so the scroll has ended.
            activity.findViewById(R.id.stopScroll).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.autoScroll).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.zoomin1).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fontname).getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(scrolled, scroll.getScrollY());
        }
    }

    @Test
    public void scrollSpeedStepsStopAtTheirLimits() {
        Intent intent = reading(EngViewActivity.class);
        Activity activity = Robolectric.buildActivity(EngViewActivity.class, intent).setup().get();
        Host.waitFor(() -> true);
        View faster = activity.findViewById(R.id.zoomin1);
        View slower = activity.findViewById(R.id.zoomout1);
        TextView step = activity.findViewById(R.id.speedText);
        // Before any speed tap, slower and OK start disabled.
        assertFalse(slower.isEnabled());
        assertFalse(activity.findViewById(R.id.speedOK).isEnabled());
        faster.performClick();
        assertEquals("1", step.getText().toString());
        assertTrue(slower.isEnabled());
        assertTrue(activity.findViewById(R.id.speedOK).isEnabled());
        // Faster stays enabled through step 9 and turns off at step 10.
        for (int i = 2; i <= 10; i++) {
            assertTrue(faster.isEnabled());
            faster.performClick();
        }
        assertEquals("10", step.getText().toString());
        assertFalse(faster.isEnabled());
        // Nine slower taps come back to step 1, where slower turns off again.
        for (int i = 9; i >= 1; i--) {
            slower.performClick();
        }
        assertEquals("1", step.getText().toString());
        assertFalse(slower.isEnabled());
    }

    @Test
    public void createTimeLabelWritesMinutesAndPaddedSeconds() {
        EngViewActivity activity = Robolectric.buildActivity(EngViewActivity.class, reading(EngViewActivity.class)).setup().get();
        // Milliseconds are cut down to whole seconds, not rounded, so 65999 is 65 s and shows as
        // 1:05. Minutes are not padded, so 600000 shows as 10:00.
        assertEquals("0:09", activity.createTimeLabel(9000));
        assertEquals("1:05", activity.createTimeLabel(65999));
        assertEquals("10:00", activity.createTimeLabel(600000));
    }

    @Test
    public void runSendsTheAppHomeAndBackOrUpStopTheAudio() {
        for (Class<?> screen : READING_SCREENS) {
            Intent intent = reading(screen);
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            View play = activity.findViewById(R.id.play);
            // With EMULATE, the player shadow checks each call against the player's state. Play
            // after up therefore only starts if up left the player in a state it can start from.
            shadowOf(Host.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            play.performClick();
            ((AppCompatActivity) activity).onSupportNavigateUp();
            assertFalse(Host.player.isPlaying());
            play.performClick(); // back on the screen, which up did not finish
            assertTrue(screen.getSimpleName(), Host.player.isPlaying());
        }

        Intent intent = reading(EngViewActivity.class);
        EngViewActivity activity = Robolectric.buildActivity(EngViewActivity.class, intent).setup().get();
        activity.findViewById(R.id.play).performClick();
        // Run starts a home intent and leaves the audio playing.
        activity.findViewById(R.id.run).performClick();
        assertTrue(Host.nextStarted(activity).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(Host.player.isPlaying());
        // On the English screen, up starts EngActivity and stops the audio.
        activity.onSupportNavigateUp();
        assertEquals(EngActivity.class.getName(), Host.nextStarted(activity).getComponent().getClassName());
        assertFalse(Host.player.isPlaying());

        EngViewActivity other = Robolectric.buildActivity(EngViewActivity.class, intent).setup().get();
        other.findViewById(R.id.play).performClick();
        // Back stops the audio and finishes the screen.
        other.onBackPressed();
        assertFalse(Host.player.isPlaying());
        assertTrue(other.isFinishing());
    }

    @Test
    public void shabadPlayerLoopsAndCyclesItsRepeatModes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShabadPlayActivity.class)
                .putExtra("Title", "T").putExtra("Text", "waheguru").putExtra("File", "waheguruchant");
        ActivityController<ShabadPlayActivity> controller = Robolectric.buildActivity(ShabadPlayActivity.class, intent).setup();
        ShabadPlayActivity activity = controller.get();
        ImageButton play = activity.findViewById(R.id.play);
        ImageButton repeat = activity.findViewById(R.id.bgRepeat);
        // The chant player shows its own repeat icons for pause and play.
        play.performClick();
        assertTrue(Host.player.isPlaying());
        assertEquals(R.drawable.pauserepeat, Host.imageOf(play));
        play.performClick();
        assertFalse(Host.player.isPlaying());
        assertEquals(R.drawable.playrepeat, Host.imageOf(play));

        // Each repeat tap moves to the next mode and shows its toast and icon. Five taps come back
        // to the starting mode, the one without end.
        String[] toasts = {"Repeat 21 Times", "Repeat 84 Times", "Repeat 108 Times", "Repeat Off", "Repeat Unli Times"};
        int[] icons = {R.drawable.twentyone, R.drawable.eightyfour, R.drawable.hunderd, R.drawable.off, R.drawable.unli};
        for (int i = 0; i < 5; i++) {
            repeat.performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(icons[i], Host.imageOf(repeat));
        }

        // The same up check as for the reading screens, then destroy must release the player.
        shadowOf(Host.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        play.performClick();
        activity.onSupportNavigateUp();
        assertFalse(Host.player.isPlaying());
        play.performClick(); // back on the screen, which up did not finish
        assertTrue(Host.player.isPlaying());
        play.performClick();
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Host.player).getState());
    }

    @Test
    public void shabadRepeatModesPlayTheirCountOnThePlayersClock() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShabadPlayActivity.class)
                .putExtra("Title", "T").putExtra("Text", "sabte").putExtra("File", "sabtevadda");
        Activity activity = Robolectric.buildActivity(ShabadPlayActivity.class, intent).setup().get();
        ImageButton play = activity.findViewById(R.id.play);
        View repeat = activity.findViewById(R.id.bgRepeat);
        ShadowLooper clock = shadowOf(Looper.getMainLooper());
        // The chant's clip is taken as ten seconds, and the waits below are counted in clips.
        Duration clip = Duration.ofSeconds(10);

        play.performClick(); // the start mode repeats without end
        // Three and a half clips in, the starting mode is still playing.
        clock.idleFor(clip.multipliedBy(3).plusSeconds(5));
        assertTrue(Host.player.isPlaying());

        repeat.performClick(); // 21 times, picked while playing: this clip is the first
        // The tap falls 5 s into a clip, so 21 plays end 5 + 20 × 10 = 205 s later. The player is
        // still playing at 200 s and stopped by 210 s, with the play icon back.
        clock.idleFor(clip.multipliedBy(20));
        assertTrue(Host.player.isPlaying());
        assertEquals(R.drawable.pauserepeat, Host.imageOf(play));
        clock.idleFor(clip);
        assertFalse(Host.player.isPlaying());
        assertEquals(R.drawable.playrepeat, Host.imageOf(play));
        // A new play starts a fresh count of 21 clips, which run for 210 s.
        play.performClick(); // the same mode again plays its 21 again
        clock.idleFor(clip.multipliedBy(20));
        assertTrue(Host.player.isPlaying());
        clock.idleFor(clip);
        assertFalse(Host.player.isPlaying());

        // Three taps from 21 pass through 84 and 108 to off.
        repeat.performClick();
        repeat.performClick();
        repeat.performClick(); // off
        play.performClick();
        // With repeat off the clip plays once: it is playing at 9 s and stopped by 11 s.
        clock.idleFor(clip.minusSeconds(1));
        assertTrue(Host.player.isPlaying());
        clock.idleFor(Duration.ofSeconds(2));
        assertFalse(Host.player.isPlaying());
        assertEquals(R.drawable.playrepeat, Host.imageOf(play));
    }

    @Test
    public void livePlayerPlaysPausesAndStopsWhenLeft() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveViewActivity.class)
                .putExtra("Title", "Live title").putExtra("About", "About text").putExtra("URL", "http://stream.example:8000/live");
        ActivityController<LiveViewActivity> controller = Robolectric.buildActivity(LiveViewActivity.class, intent).setup();
        LiveViewActivity activity = controller.get();
        assertEquals("Live title", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("About text", ((TextView) activity.findViewById(R.id.about)).getText().toString());
        ImageButton play = activity.findViewById(R.id.play);
        play.performClick();
        // Playing begins only after a wait, so the test polls for it. The data source must be the
        // URL extra.
        Host.waitFor(() -> Host.player.isPlaying());
        assertEquals(DataSource.toDataSource("http://stream.example:8000/live"), shadowOf(Host.player).getDataSource());
        assertEquals(R.drawable.pause, Host.imageOf(play));
        // Play pauses and resumes the stream, switching the icon each time.
        play.performClick();
        assertFalse(Host.player.isPlaying());
        assertEquals(R.drawable.play, Host.imageOf(play));
        play.performClick();
        assertTrue(Host.player.isPlaying());
        // Leaving the screen with pause and stop, without destroy, must already release the
        // player.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(Host.player).getState());
    }
}
