/* Stand-in for vivo's ad SDK: it keeps the media id that the app starts it with. */
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {

    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String mediaId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean isInit() {
        return mediaId != null;
    }
}
