/*
 * Stand-in for Umeng's remote config: no config server is here, so each value is the default
 * that the app ships in an XML resource (<entry><key>..</key><value>..</value></entry>).
 */
package com.umeng.cconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UMRemoteConfig {

    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();
    private final Map<String, String> values = new HashMap<>();

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setDefaults(Context context, int xmlResId) {
        String key = null;
        String tag = null;
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG || event == XmlPullParser.END_TAG) {
                    tag = event == XmlPullParser.START_TAG ? parser.getName() : null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    values.put(key, parser.getText().trim());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("UMRemoteConfig", "defaults not read", e);
        }
    }

    public String getConfigValue(String key) {
        return values.get(key);
    }
}
