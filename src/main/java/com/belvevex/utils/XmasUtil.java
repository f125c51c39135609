package com.belvevex.utils;

import java.text.DecimalFormat;

/**
 * General utility
 *
 */
public class XmasUtil {

    /**
     * Converts a float to a text representation.
     *
     * If the float is not a whole number, only keep the hundredths place.
     */
    public static String toString(float num){
        // Nonzero when there are cents. For example, 12.5 gives 1250 % 100 = 50, which prints
        // "12.50", while 12.0 prints "12".
        double floatWholeNumber = num * 100 % 100;

        if(floatWholeNumber == 0) {
            //Is already a whole number

            //Round to an integer to kill the decimal place
            int intVal = Math.round(num);

            return Integer.toString(intVal);
        } else {
            //Keep only the hundredths place
            DecimalFormat df = new DecimalFormat("#.00");

            // Uses the default locale's decimal separator. A value below 1, such as 0.5, prints
            // ".50" with no leading zero.
            return df.format(num);
        }

    }

    /**
     * Reads an amount typed by the user: 0 when the text is empty, null when it is not a number.
     */
    public static Float parseAmount(String text) {
        String amount = text.trim();
        if (amount.isEmpty()) {
            return 0f;
        }
        try {
            return Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
