/*
 * Checks that UrlHelper.buildUrl adds a Uri's query parameters after an address's own query with
 * an ampersand, both for a sample page and for the service base address.
 */
package com.dorvarix.game.online.helpers;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlHelperTest {

    @Test
    public void buildUrlKeepsTheAddressQueryAndAddsTheParameters() {
        assertEquals("https://site.example/page?x=1&a=1",
                UrlHelper.buildUrl("https://site.example/page?x=1", Uri.parse("x://y?a=1")));
        assertEquals(UrlHelper.getBaseUrl() + "&a=1",
                UrlHelper.buildUrl(UrlHelper.getBaseUrl(), Uri.parse("x://y?a=1")));
    }
}
