/*
 * Robolectric tests that launch MainActivity, optionally with a "testMode" extra that reaches
 * KeyboardFragment through its arguments, then inspect and click the inflated keys. They check key
 * labels, that taps are typed, per-mode key visibility, highlight colours, and that the keyboard
 * needs a host implementing its listener. One test calls IpaSymbols.splitSymbol directly.
 */
package com.torrilia.ipa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yibo.app.f046.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    private MainActivity start(String testMode) {
        Intent intent = new Intent().putExtra("testMode", testMode);
        // A null mode builds the activity with its default intent, so the fragment's arguments
        // carry no mode.
        return Robolectric.buildActivity(MainActivity.class, testMode == null ? null : intent).setup().get();
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void keysCarryTheirSymbolsAndTapsAreTyped() {
        MainActivity activity = start(null);
        assertEquals("tʃ", text(activity, R.id.tvKey_ch));
        assertEquals("ɔr", text(activity, R.id.tvKey_or));
        // Taps are appended in order, so "p" then the schwa yields "pə".
        activity.findViewById(R.id.key_p).performClick();
        activity.findViewById(R.id.key_shwua).performClick();
        assertEquals("pə", text(activity, R.id.typed));
    }

    @Test
    public void testModeShowsOrHidesTheSingleSoundKeys() {
        MainActivity single = start("Single");
        MainActivity word = start("Word");
        // These four keys must be VISIBLE in Single mode and GONE in Word mode.
        for (int id : new int[] {R.id.key_shwua, R.id.key_er_unstressed, R.id.key_glottal_stop, R.id.key_flap_t}) {
            assertEquals(View.VISIBLE, single.findViewById(id).getVisibility());
            assertEquals(View.GONE, word.findViewById(id).getVisibility());
        }
    }

    @Test
    public void highlightKeysColoursTheNamedLabels() {
        MainActivity activity = start(null);
        KeyboardFragment keyboard = (KeyboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.keyboard_container);
        // Only labels whose symbols are listed take the highlight colour; here p and the schwa
        // change, while t keeps the regular colour.
        keyboard.highlightKeys(new ArrayList<>(Arrays.asList("p", "ə")));
        int highlight = ContextCompat.getColor(activity, R.color.key_highlight);
        int regular = ContextCompat.getColor(activity, R.color.key_regular);
        assertEquals(highlight, ((TextView) activity.findViewById(R.id.tvKey_p)).getCurrentTextColor());
        assertEquals(highlight, ((TextView) activity.findViewById(R.id.tvKey_shwua)).getCurrentTextColor());
        assertEquals(regular, ((TextView) activity.findViewById(R.id.tvKey_t)).getCurrentTextColor());
        // The test fails if highlighting throws on a fragment that was never attached and so has
        // no view.
        new KeyboardFragment().highlightKeys(new ArrayList<>(Arrays.asList("p")));
    }

    /**
     * A fragment host that records typed symbols; inflating activity_main gives it a
     * keyboard_container for a nested keyboard.
     */
    public static class Parent extends Fragment implements KeyboardFragment.KeyboardListener {
        String typed = "";

        public Parent() {
            super(R.layout.activity_main);
        }

        @Override
        public void onKeySelected(String symbol) {
            typed += symbol;
        }
    }

    @Test
    public void theKeyboardNeedsAListeningHost() {
        FragmentActivity plain = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A host activity that does not implement the listener makes attaching the keyboard throw.
        assertThrows(RuntimeException.class, () -> plain.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new KeyboardFragment()).commitNow());

        Parent parent = new Parent();
        start(null).getSupportFragmentManager().beginTransaction().add(R.id.keyboard_container, parent).commitNow();
        KeyboardFragment keyboard = new KeyboardFragment();
        // Nested in Parent's child manager, the keyboard reports taps to Parent rather than to the
        // activity.
        parent.getChildFragmentManager().beginTransaction().add(R.id.keyboard_container, keyboard).commitNow();
        keyboard.getView().findViewById(R.id.key_p).performClick();
        assertEquals("p", parent.typed);
    }

    @Test
    public void splitSymbolTakesTheLastCharacterOfAConsonant() {
        // The stress-marked "ˈp" splits into the last character "p" first and the leading mark "ˈ"
        // second.
        assertEquals(android.util.Pair.create("p", "ˈ"), IpaSymbols.splitSymbol("ˈp"));
    }
}
