/*
 * Builds a padded, scrolling TextView in code and fills it from textResId, which
 * PrivacyPolicyActivity overrides to show its own text.
 */
package main.org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eldavex.baibianblock.vivo.R;

/**
 * Shows the terms of use; Back returns.
 */
public class TermsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // Padding is in pixels, not dp.
        textView.setPadding(40, 40, 40, 40);
        textView.setText(textResId());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    /**
     * Override this to choose the text; it is read once, in onCreate.
     */
    protected int textResId() {
        return R.string.terms_text;
    }
}
