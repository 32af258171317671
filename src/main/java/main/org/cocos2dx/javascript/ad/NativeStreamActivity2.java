package main.org.cocos2dx.javascript.ad;

/**
 * A second native stream slot; AppActivity keeps one, and nothing shows it yet.
 */
public class NativeStreamActivity2 {
}
