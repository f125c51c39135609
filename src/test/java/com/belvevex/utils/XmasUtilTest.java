/*
 * Checks XmasUtil.toString: whole amounts print without decimals, others with two, under the US
 * default locale.
 */
package com.belvevex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class XmasUtilTest {
    @Test
    public void wholeNumbersLoseTheirDecimalsAndOthersKeepTwo() {
        // This changes the default locale for the whole JVM.
        Locale.setDefault(Locale.US);
        assertEquals("12", XmasUtil.toString(12f));
        assertEquals("0", XmasUtil.toString(0f));
        assertEquals("12.50", XmasUtil.toString(12.5f));
        assertEquals("3.99", XmasUtil.toString(3.99f));
    }
}
