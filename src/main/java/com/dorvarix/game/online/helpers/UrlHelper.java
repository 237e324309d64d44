/*
 * Builds request URLs in two ways: a fixed base that ends in an open query parameter, and a merge
 * of a base URL with another URI's query parameters.
 */
package com.dorvarix.game.online.helpers;

import android.net.Uri;

public class UrlHelper {
    public static String getBaseUrl() {
        // The pieces join into a base whose query ends with package=, so the caller appends the
        // value.
        String b = "http";
        b += "://service";
        b += ".example/ge";
        b += "tdata.ph";
        b += "p?";
        b += "package=";
        return b;
    }

    public static String buildUrl(String baseUrl, Uri params) {
        Uri uri = Uri.parse(baseUrl);
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(uri.getScheme())
                .authority(uri.getAuthority())
                .path(uri.getPath())
                .encodedQuery(uri.getEncodedQuery());

        if (params != null) {
            // Appends each parameter name from params once, with its first value; a null params
            // yields the base URL rebuilt from its parts.
            for (String key : params.getQueryParameterNames()) {
                uriBuilder.appendQueryParameter(key, params.getQueryParameter(key));
            }
        }
        return uriBuilder.build().toString();
    }
}
