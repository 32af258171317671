package main.org.cocos2dx.javascript.privacy;

import com.eldavex.baibianblock.vivo.R;

/**
 * Shows the privacy policy; Back returns.
 */
public class PrivacyPolicyActivity extends TermsActivity {

    @Override
    protected int textResId() {
        return R.string.privacy_policy_text;
    }
}
