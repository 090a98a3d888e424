/*
 * Supplies two fixed color lists as ARGB ints: 24 for text and 9 for painting. Each list is a
 * shared static that is filled on the first call and returned as the same object afterwards.
 */
package he.chu.yang.util;

import android.graphics.Color;

import java.util.ArrayList;

public class ColorPalette {
    private final static ArrayList<Integer> textColors = new ArrayList<>();
    private final static ArrayList<Integer> paintColors = new ArrayList<>();

    /**
     * Filling only when empty lets later calls reuse the parsed values. A caller that adds to or
     * clears the returned list changes what every later caller gets, and a cleared list is
     * refilled. Color.parseColor turns "#333333" into 0xFF333333, with full alpha because no alpha
     * digits are given.
     */
    public static ArrayList<Integer> getTextColors() {
        if (textColors.isEmpty()) {
            textColors.add(Color.parseColor("#000000"));
            textColors.add(Color.parseColor("#ffffff"));
            textColors.add(Color.parseColor("#333333"));
            textColors.add(Color.parseColor("#666666"));
            textColors.add(Color.parseColor("#999999"));
            textColors.add(Color.parseColor("#ddaea4"));
            textColors.add(Color.parseColor("#c67670"));
            textColors.add(Color.parseColor("#b5607d"));
            textColors.add(Color.parseColor("#b83b5d"));
            textColors.add(Color.parseColor("#d6447d"));
            textColors.add(Color.parseColor("#d64431"));
            textColors.add(Color.parseColor("#b7574c"));
            textColors.add(Color.parseColor("#7f3728"));
            textColors.add(Color.parseColor("#b66233"));
            textColors.add(Color.parseColor("#d59d65"));
            textColors.add(Color.parseColor("#f6e668"));
            textColors.add(Color.parseColor("#f4e4b4"));
            textColors.add(Color.parseColor("#74bd4e"));
            textColors.add(Color.parseColor("#7ec681"));
            textColors.add(Color.parseColor("#4b6b77"));
            textColors.add(Color.parseColor("#6cb0f1"));
            textColors.add(Color.parseColor("#2e51ec"));
            textColors.add(Color.parseColor("#0000ea"));
            textColors.add(Color.parseColor("#4e13ea"));
        }

        return textColors;
    }

    /**
     * Uses the same lazy fill as getTextColors. Indices 0 to 8 follow the order of the add calls,
     * so index 2 holds the value parsed from "#000000".
     */
    public static ArrayList<Integer> getPaintColors() {
        if (paintColors.isEmpty()) {
            paintColors.add(Color.parseColor("#ffffff"));
            paintColors.add(Color.parseColor("#b2b2b2"));
            paintColors.add(Color.parseColor("#000000"));
            paintColors.add(Color.parseColor("#fe1d1d"));
            paintColors.add(Color.parseColor("#671414"));
            paintColors.add(Color.parseColor("#ffa216"));
            paintColors.add(Color.parseColor("#12aaff"));
            paintColors.add(Color.parseColor("#4908ff"));
            paintColors.add(Color.parseColor("#f619fb"));
        }

        return paintColors;
    }
}
