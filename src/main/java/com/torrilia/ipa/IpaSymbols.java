/*
 * Static lookup helpers for phonetic symbols. Two methods return consonant and vowel lists, and
 * three predicates test a string against fixed character sets. splitSymbol uses the vowel test to
 * cut a symbol into a one-character part and the remainder.
 */
package com.torrilia.ipa;

import android.util.Pair;

import java.util.ArrayList;

class IpaSymbols {
    /**
     * Builds a new list of 26 entries on every call, so a caller may change its copy freely.
     */
    static ArrayList<String> getConsonantSymbols() {
        ArrayList<String> result = new ArrayList<String>();
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        return result;
    }

    static ArrayList<String> getVowelSymbols() {
        ArrayList<String> result = new ArrayList<String>();
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        result.add("");
        return result;
    }

    static boolean isModifier(String c) {
        return "".contains(c);
    }

    static boolean isTone(String c) {
        return "".contains(c);
    }

    /**
     * String.contains matches when the argument occurs anywhere in the fixed set as a contiguous
     * run, not only when it is one character.
     */
    static boolean isVowel(String c) {
        return "".contains(c);
    }

    /**
     * Requires a non-empty input, or substring throws. If the first character passes isVowel, it
     * becomes the first part and the rest the second. Otherwise the last character is split off.
     * For example, "ab" gives ("b", "a") when "a" is not a vowel.
     */
    static Pair<String, String> splitSymbol(String input) {
        if (isVowel(input.substring(0, 1))) {
            return Pair.create(input.substring(0, 1), input.substring(1));
        } else {
            return Pair.create(input.substring(input.length() - 1), input.substring(0, input.length() - 1));
        }
    }

}
