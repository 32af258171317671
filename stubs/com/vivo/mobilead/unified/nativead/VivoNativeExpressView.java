/* Stand-in for vivo's ad SDK: the view of a native express ad, shown once the app adds it. */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {

    private final UnifiedVivoNativeExpressAdListener listener;
    private MediaListener mediaListener;

    VivoNativeExpressView(Context context, View content, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        addView(content, new LayoutParams(600, 400));
        content.setOnClickListener(v -> listener.onAdClick(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onAdShow(this);
    }

    /** Kept for a video ad; the placeholder is a still image, so it plays no video. */
    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        removeAllViews();
        mediaListener = null;
    }
}
