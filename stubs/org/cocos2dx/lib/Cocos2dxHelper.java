/* Stand-in for the Cocos2d-x engine's helper: it knows the engine's activity. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {

    static Activity sActivity;

    public static Activity getActivity() {
        return sActivity;
    }
}
