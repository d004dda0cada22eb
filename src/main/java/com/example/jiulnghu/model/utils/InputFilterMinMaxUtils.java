/*
 * Rejects any edit that would leave the field's text outside an integer range. It builds the text
 * as it would look after the edit and parses it. It returns null to accept the edit, or "" to drop
 * the inserted characters.
 */
package com.example.jiulnghu.model.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Description:限制输入框数字范围
 */

public class InputFilterMinMaxUtils implements InputFilter {
    private int min, max;

    public InputFilterMinMaxUtils(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Throws NumberFormatException if either string is not a plain integer.
     */
    public InputFilterMinMaxUtils(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The text is rebuilt as prefix + inserted text + suffix: dest "12" with "3" typed at
            // the end (dstart = dend = 2) gives 123. Because this runs on each keystroke, with min
            // 10 a first digit "5" is refused.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Reached for out-of-range values and for text that will not parse, such as "-" or a value
        // too large for int.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Either bound order works: isInRange(100, 1, c) accepts 1..100, the same as isInRange(1,
        // 100, c).
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
