/*
 * Shows a full-screen, non-cancelable dialog in the CustomDialog style, with content inflated from
 * the given layout resource, and returns it so the caller can dismiss it.
 */
package main.org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Context;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eldavex.baibianblock.vivo.R;

public class NativeAdDialog {

    private View view;
    private Layout layout;

    public Dialog showNativeAdDialog(Context mContext, int resourceId) {
        final Dialog dlg = new Dialog(mContext, R.style.CustomDialog);
        // view keeps the most recently inflated layout, replaced on each call.
        view = View.inflate(mContext, resourceId, null);
        dlg.setContentView(view);
        // Neither the back key nor a touch outside closes it, so only dismissing the returned
        // dialog removes it.
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams p = window.getAttributes();
        // This CENTER replaces the TOP|RIGHT set above.
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dlg.show();
        return dlg;
    }


}
