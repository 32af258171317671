/* Stand-in for vivo's ad SDK: a float icon ad, a small placeholder laid over the activity at x, y. */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;

public class UnifiedVivoFloatIconAd extends BaseAd {

    private final UnifiedVivoFloatIconAdListener listener;
    private TextView iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params, listener::onAdFailed);
        this.listener = listener;
    }

    @Override
    protected void onReady() {
        listener.onAdReady();
    }

    public void showAd(Activity activity, int x, int y) {
        remove(iconView);
        iconView = placeholder(Color.rgb(230, 120, 0));
        iconView.setOnClickListener(v -> listener.onAdClick());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(120, 120);
        lp.leftMargin = x;
        lp.topMargin = y;
        activity.addContentView(iconView, lp);
        listener.onAdShow();
    }

    public void destroy() {
        remove(iconView);
        iconView = null;
    }
}
