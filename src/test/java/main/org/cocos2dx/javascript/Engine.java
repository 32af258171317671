package main.org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** What the tests read of the engine stand-in: the scripts it was handed, and its main looper. */
final class Engine {

    static List<String> scripts() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work that a java.util.Timer hands to the main looper. */
    static void waitForTimer() throws InterruptedException {
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
