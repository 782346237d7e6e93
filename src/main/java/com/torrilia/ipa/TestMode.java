/*
 * Two test modes, looked up by exact, case-sensitive name; unknown or null names give null.
 */
package com.torrilia.ipa;

enum TestMode {
    Single, Word;

    static TestMode fromString(String name) {
        for (TestMode mode : values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return null;
    }
}
