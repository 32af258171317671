package main.org.cocos2dx.javascript.privacy;

import android.app.Dialog;
import android.content.Context;

import com.eldavex.baibianblock.vivo.R;

/**
 * The consent dialog; not cancelable, so only its two buttons answer.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
