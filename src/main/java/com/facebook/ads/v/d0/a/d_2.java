/*
 * Holds a volatile initialization state and an int that starts at -1. Method a scans an XML stream
 * for the minSdkVersion of a uses-sdk tag.
 */
package com.facebook.ads.v.d0.a;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class d_2 {
    public static int a_4 = -1;
    /**
     * Volatile so that state changes made on one thread are seen by others.
     */
    public static volatile a b = a.NOT_INITIALIZED;

    public enum a {
        NOT_INITIALIZED,
        INITIALIZING,
        INITIALIZED
    }

    public static int a(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // Event 1 is END_DOCUMENT and 2 is START_TAG, so every start tag is checked until the
        // stream ends.
        while (xmlPullParser.next() != 1) {
            if (xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals("uses-sdk")) {
                for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                    if (xmlPullParser.getAttributeName(i).equals("minSdkVersion")) {
                        // The first matching attribute wins, and a non-numeric value throws
                        // NumberFormatException.
                        return Integer.parseInt(xmlPullParser.getAttributeValue(i));
                    }
                }
            }
        }
        // 0 means the stream ended without any uses-sdk minSdkVersion.
        return 0;
    }
}
