package com.example.utils;

/**
 * Wraps an HTML fragment in a page whose images fit the screen width.
 */
public class RichTextUtils {
    public static String getHtmlData(String bodyHTML) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + bodyHTML + "</body></html>";
    }
}
