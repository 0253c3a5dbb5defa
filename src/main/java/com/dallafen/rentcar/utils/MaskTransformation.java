/*
 * Shows the lowercase ASCII letters of a text field as capitals, while the text the field holds
 * stays as typed.
 */
package com.dallafen.rentcar.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed letters as capitals (plate, frame, engine and flight numbers); the text itself
 * keeps what was typed.
 */
public class MaskTransformation extends ReplacementTransformationMethod {

    /**
     * Letters are swapped by position between the two arrays, a to A through z to Z, and every
     * other character, accented letters included, is shown as typed.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
