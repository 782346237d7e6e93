/*
 * Hosts the keyboard fragment in a layout container and appends each symbol the fragment reports
 * to the typed text view. The launching intent's extras become the fragment's arguments.
 */
package com.torrilia.ipa;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.yibo.app.f046.R;

public class MainActivity extends FragmentActivity implements KeyboardFragment.KeyboardListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the existing keyboard, so adding another
        // would stack a second one.
        if (savedInstanceState == null) {
            KeyboardFragment keyboard = new KeyboardFragment();
            keyboard.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.keyboard_container, keyboard).commit();
        }
    }

    @Override
    public void onKeySelected(String symbol) {
        ((TextView) findViewById(R.id.typed)).append(symbol);
    }
}
