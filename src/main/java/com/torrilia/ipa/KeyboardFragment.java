/*
 * Shows a keyboard of phonetic symbol keys and reports which key was tapped. onAttach resolves the
 * host as a KeyboardListener, and onCreate fills two maps from view ids to symbol strings.
 * onCreateView then inflates the layout, applies the test mode from the arguments and registers
 * this fragment as click listener for every button in the button map. A tap is translated through
 * that map and forwarded to the listener, while highlightKeys recolours the key labels matching a
 * given symbol list. The fragment lifecycle supplies this order, and each step reads state the
 * previous one set.
 */
package com.torrilia.ipa;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.yibo.app.f046.R;

import java.util.ArrayList;
import java.util.HashMap;

public class KeyboardFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated layout, set in onCreateView; updateModeVisibility and highlightKeys find their
     * views through it, so they expect the view to exist.
     */
    View rootView;
    /**
     * Maps each clickable key container id to the symbol it sends; its key set also decides which
     * views get click listeners.
     */
    private HashMap<Integer, String> keyButtonSymbols;
    /**
     * Maps each key's label text view id to the same symbol as its button; read only by
     * highlightKeys for recolouring.
     */
    private HashMap<Integer, String> keyLabelSymbols;

    /**
     * Host that receives taps; onAttach either sets it or throws.
     */
    private KeyboardListener listener;

    /**
     * Inflates without attaching to the container, since the fragment manager adds the view
     * itself, then wires the keys.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_keyboard, container, false);
        // Arguments are optional; without them the four mode-dependent keys keep the visibility
        // given in the layout.
        if (getArguments() != null) {
            TestMode testMode = TestMode.fromString(getArguments().getString("testMode"));
            updateModeVisibility(testMode);
        }
        // keyButtonSymbols is filled in onCreate, which runs before this method, so every key is
        // wired; each id must name a RelativeLayout in fragment_keyboard.
        for (int id : keyButtonSymbols.keySet()) {
            RelativeLayout button = rootView.findViewById(id);
            button.setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment is preferred over the activity, so when both implement the interface,
        // taps go to the nesting fragment.
        if (getParentFragment() instanceof KeyboardListener) {
            listener = (KeyboardListener) getParentFragment();
        } else if (getActivity() instanceof KeyboardListener) {
            listener = (KeyboardListener) getActivity();
        } else {
            // Failing here surfaces a host without the interface at attach time instead of on the
            // first tap.
            throw new RuntimeException("Parent fragment or activity must implement KeyboardListener");
        }
    }

    /**
     * Only TestMode.Single shows the four extra keys. Any other value, null included, hides them
     * with GONE so they take no space. Hidden keys keep their click listeners.
     */
    void updateModeVisibility(TestMode testMode) {
        if (testMode == TestMode.Single) {
            rootView.findViewById(R.id.key_shwua).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.key_er_unstressed).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.key_glottal_stop).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.key_flap_t).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.key_shwua).setVisibility(View.GONE);
            rootView.findViewById(R.id.key_er_unstressed).setVisibility(View.GONE);
            rootView.findViewById(R.id.key_glottal_stop).setVisibility(View.GONE);
            rootView.findViewById(R.id.key_flap_t).setVisibility(View.GONE);
        }
    }

    /**
     * Colours every label in keyLabelSymbols: matches get key_highlight and all others
     * key_regular, so each call also clears the previous highlights. An empty list leaves all
     * labels regular, and duplicate entries change nothing. For example, a list holding only the
     * key_p string turns tvKey_p to the highlight colour and every other label to regular.
     */
    void highlightKeys(ArrayList<String> symbols) {
        //if the fragment isn't attached to a context
        if (getContext() == null) {
            return;
        }
        int highlightColor = ContextCompat.getColor(getContext(), R.color.key_highlight);
        int regularColor = ContextCompat.getColor(getContext(), R.color.key_regular);

        for (int id : keyLabelSymbols.keySet()) {
            String symbol = keyLabelSymbols.get(id);
            boolean foundMatch = false;
            // Linear search per label, so the cost is labels times symbols; equals is called on
            // the label's symbol, so null entries in the list never match.
            for (String targetSymbol : symbols) {
                if (symbol.equals(targetSymbol)) {
                    foundMatch = true;
                    break;
                }
            }
            // Label ids come from keyLabelSymbols, so each must exist in the layout as an
            // IpaTextView.
            IpaTextView textView = rootView.findViewById(id);
            if (foundMatch) {
                textView.setTextColor(highlightColor);
            } else {
                textView.setTextColor(regularColor);
            }

        }
    }

    /**
     * initKeyMaps needs getString, which needs an attached context. onCreate runs after onAttach
     * and before onCreateView, which reads the maps.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initKeyMaps();
    }

    /**
     * onCreateView registers this listener only on keys of keyButtonSymbols, so the lookup yields
     * the symbol mapped to the tapped button.
     */
    @Override
    public void onClick(View view) {
        listener.onKeySelected(keyButtonSymbols.get(view.getId()));
    }

    /**
     * Both maps pair a view id with the same string resource per key, 47 keys each. A new key
     * needs entries in both maps plus matching views in fragment_keyboard, or it will neither send
     * its symbol nor highlight.
     */
    private void initKeyMaps() {
        keyButtonSymbols = new HashMap<>();
        keyButtonSymbols.put(R.id.key_p, getString(R.string.key_p));
        keyButtonSymbols.put(R.id.key_t, getString(R.string.key_t));
        keyButtonSymbols.put(R.id.key_k, getString(R.string.key_k));
        keyButtonSymbols.put(R.id.key_ch, getString(R.string.key_ch));
        keyButtonSymbols.put(R.id.key_f, getString(R.string.key_f));
        keyButtonSymbols.put(R.id.key_th_voiceless, getString(R.string.key_th_voiceless));
        keyButtonSymbols.put(R.id.key_s, getString(R.string.key_s));
        keyButtonSymbols.put(R.id.key_sh, getString(R.string.key_sh));
        keyButtonSymbols.put(R.id.key_b, getString(R.string.key_b));
        keyButtonSymbols.put(R.id.key_d, getString(R.string.key_d));
        keyButtonSymbols.put(R.id.key_g, getString(R.string.key_g));
        keyButtonSymbols.put(R.id.key_dzh, getString(R.string.key_dzh));
        keyButtonSymbols.put(R.id.key_v, getString(R.string.key_v));
        keyButtonSymbols.put(R.id.key_th_voiced, getString(R.string.key_th_voiced));
        keyButtonSymbols.put(R.id.key_z, getString(R.string.key_z));
        keyButtonSymbols.put(R.id.key_zh, getString(R.string.key_zh));
        keyButtonSymbols.put(R.id.key_m, getString(R.string.key_m));
        keyButtonSymbols.put(R.id.key_n, getString(R.string.key_n));
        keyButtonSymbols.put(R.id.key_ng, getString(R.string.key_ng));
        keyButtonSymbols.put(R.id.key_l, getString(R.string.key_l));
        keyButtonSymbols.put(R.id.key_w, getString(R.string.key_w));
        keyButtonSymbols.put(R.id.key_j, getString(R.string.key_j));
        keyButtonSymbols.put(R.id.key_h, getString(R.string.key_h));
        keyButtonSymbols.put(R.id.key_r, getString(R.string.key_r));
        keyButtonSymbols.put(R.id.key_flap_t, getString(R.string.key_flap_t));
        keyButtonSymbols.put(R.id.key_glottal_stop, getString(R.string.key_glottal_stop));
        keyButtonSymbols.put(R.id.key_i, getString(R.string.key_i));
        keyButtonSymbols.put(R.id.key_i_short, getString(R.string.key_i_short));
        keyButtonSymbols.put(R.id.key_e_short, getString(R.string.key_e_short));
        keyButtonSymbols.put(R.id.key_ae, getString(R.string.key_ae));
        keyButtonSymbols.put(R.id.key_a, getString(R.string.key_a));
        keyButtonSymbols.put(R.id.key_c_backwards, getString(R.string.key_c_backwards));
        keyButtonSymbols.put(R.id.key_u_short, getString(R.string.key_u_short));
        keyButtonSymbols.put(R.id.key_u, getString(R.string.key_u));
        keyButtonSymbols.put(R.id.key_v_upsidedown, getString(R.string.key_v_upsidedown));
        keyButtonSymbols.put(R.id.key_shwua, getString(R.string.key_shwua));
        keyButtonSymbols.put(R.id.key_ei, getString(R.string.key_ei));
        keyButtonSymbols.put(R.id.key_ai, getString(R.string.key_ai));
        keyButtonSymbols.put(R.id.key_au, getString(R.string.key_au));
        keyButtonSymbols.put(R.id.key_oi, getString(R.string.key_oi));
        keyButtonSymbols.put(R.id.key_ou, getString(R.string.key_ou));
        keyButtonSymbols.put(R.id.key_er_stressed, getString(R.string.key_er_stressed));
        keyButtonSymbols.put(R.id.key_er_unstressed, getString(R.string.key_er_unstressed));
        keyButtonSymbols.put(R.id.key_ar, getString(R.string.key_ar));
        keyButtonSymbols.put(R.id.key_er, getString(R.string.key_er));
        keyButtonSymbols.put(R.id.key_ir, getString(R.string.key_ir));
        keyButtonSymbols.put(R.id.key_or, getString(R.string.key_or));
        // Label ids use the tvKey_ prefix and the same string as their button, which is what lets
        // highlightKeys match labels by symbol text.
        keyLabelSymbols = new HashMap<>();
        keyLabelSymbols.put(R.id.tvKey_p, getString(R.string.key_p));
        keyLabelSymbols.put(R.id.tvKey_t, getString(R.string.key_t));
        keyLabelSymbols.put(R.id.tvKey_k, getString(R.string.key_k));
        keyLabelSymbols.put(R.id.tvKey_ch, getString(R.string.key_ch));
        keyLabelSymbols.put(R.id.tvKey_f, getString(R.string.key_f));
        keyLabelSymbols.put(R.id.tvKey_th_voiceless, getString(R.string.key_th_voiceless));
        keyLabelSymbols.put(R.id.tvKey_s, getString(R.string.key_s));
        keyLabelSymbols.put(R.id.tvKey_sh, getString(R.string.key_sh));
        keyLabelSymbols.put(R.id.tvKey_b, getString(R.string.key_b));
        keyLabelSymbols.put(R.id.tvKey_d, getString(R.string.key_d));
        keyLabelSymbols.put(R.id.tvKey_g, getString(R.string.key_g));
        keyLabelSymbols.put(R.id.tvKey_dzh, getString(R.string.key_dzh));
        keyLabelSymbols.put(R.id.tvKey_v, getString(R.string.key_v));
        keyLabelSymbols.put(R.id.tvKey_th_voiced, getString(R.string.key_th_voiced));
        keyLabelSymbols.put(R.id.tvKey_z, getString(R.string.key_z));
        keyLabelSymbols.put(R.id.tvKey_zh, getString(R.string.key_zh));
        keyLabelSymbols.put(R.id.tvKey_m, getString(R.string.key_m));
        keyLabelSymbols.put(R.id.tvKey_n, getString(R.string.key_n));
        keyLabelSymbols.put(R.id.tvKey_ng, getString(R.string.key_ng));
        keyLabelSymbols.put(R.id.tvKey_l, getString(R.string.key_l));
        keyLabelSymbols.put(R.id.tvKey_w, getString(R.string.key_w));
        keyLabelSymbols.put(R.id.tvKey_j, getString(R.string.key_j));
        keyLabelSymbols.put(R.id.tvKey_h, getString(R.string.key_h));
        keyLabelSymbols.put(R.id.tvKey_r, getString(R.string.key_r));
        keyLabelSymbols.put(R.id.tvKey_flap_t, getString(R.string.key_flap_t));
        keyLabelSymbols.put(R.id.tvKey_glottal_stop, getString(R.string.key_glottal_stop));
        keyLabelSymbols.put(R.id.tvKey_i, getString(R.string.key_i));
        keyLabelSymbols.put(R.id.tvKey_i_short, getString(R.string.key_i_short));
        keyLabelSymbols.put(R.id.tvKey_e_short, getString(R.string.key_e_short));
        keyLabelSymbols.put(R.id.tvKey_ae, getString(R.string.key_ae));
        keyLabelSymbols.put(R.id.tvKey_a, getString(R.string.key_a));
        keyLabelSymbols.put(R.id.tvKey_c_backwards, getString(R.string.key_c_backwards));
        keyLabelSymbols.put(R.id.tvKey_u_short, getString(R.string.key_u_short));
        keyLabelSymbols.put(R.id.tvKey_u, getString(R.string.key_u));
        keyLabelSymbols.put(R.id.tvKey_v_upsidedown, getString(R.string.key_v_upsidedown));
        keyLabelSymbols.put(R.id.tvKey_shwua, getString(R.string.key_shwua));
        keyLabelSymbols.put(R.id.tvKey_ei, getString(R.string.key_ei));
        keyLabelSymbols.put(R.id.tvKey_ai, getString(R.string.key_ai));
        keyLabelSymbols.put(R.id.tvKey_au, getString(R.string.key_au));
        keyLabelSymbols.put(R.id.tvKey_oi, getString(R.string.key_oi));
        keyLabelSymbols.put(R.id.tvKey_ou, getString(R.string.key_ou));
        keyLabelSymbols.put(R.id.tvKey_er_stressed, getString(R.string.key_er_stressed));
        keyLabelSymbols.put(R.id.tvKey_er_unstressed, getString(R.string.key_er_unstressed));
        keyLabelSymbols.put(R.id.tvKey_ar, getString(R.string.key_ar));
        keyLabelSymbols.put(R.id.tvKey_er, getString(R.string.key_er));
        keyLabelSymbols.put(R.id.tvKey_ir, getString(R.string.key_ir));
        keyLabelSymbols.put(R.id.tvKey_or, getString(R.string.key_or));
    }

    /**
     * Must be implemented by the parent fragment or the activity, as checked in onAttach.
     */
    public interface KeyboardListener {
        /**
         * Receives the tapped key's symbol, taken from its key_ string resource.
         */
        public void onKeySelected(String symbol);
    }
}
