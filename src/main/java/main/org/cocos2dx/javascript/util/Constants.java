/*
 * Holds shared static values for the game shell: mutable flags and IDs, a set of script strings,
 * default ad and app settings, and the key names of those settings. Each script string is a
 * JavaScript expression. It finds the 'Canvas' node, walks to a child such as 'block', 'lbx',
 * 'star', 'russia', 'njjzw' or 'start', and calls a method on a named component, such as showPause
 * or fuhuochenggong. STAR_BEST and STAR_GET_BEST hold the same expression, as do STAR_GET_LIBAO
 * and STAR_PRO. BLOCK_ZHADAN and LBX_ZHADAN are empty.
 */
package main.org.cocos2dx.javascript.util;

/**
 * Every member is static, so its values are shared process-wide and reached without an instance;
 * any caller can reassign the non-final fields at runtime.
 */
public final class Constants {
    /**
     * Starts false; nothing in this class sets it.
     */
    public static boolean isGood = false;

    /**
     * Holds the same text as DefaultConfigValue.INTERSTITIAL_POSITION_ID, but as a separate
     * literal, so changing one leaves the other unchanged.
     */
    public static String CpId = "YOUR_INTERSTITIAL_POSITION_ID";
    /**
     * Starts empty; as a non-final static it can be reassigned at runtime.
     */
    public static String VIDEO_FLAG = "";

    /**
     * Copied from DefaultConfigValue.BANNER_POSITION_ID when the class is initialised; being
     * non-final, it can later take another ID without touching the default.
     */
    public static String bannerId = DefaultConfigValue.BANNER_POSITION_ID;

    /**
     * Starts empty like VIDEO_FLAG. The script strings below are plain text here; each call
     * reaches its target only if the named node path and component exist in the running scene.
     */
    public static String SceneFlag = "";

    /** 获得金币300 */
    public static String tools = "cc.find('Canvas').getComponent('soundMgr').tools('获取金币300')";

    /** 未安装微信提示 */
    public static String toolss = "cc.find('Canvas').getComponent('soundMgr').tools('未安装微信')";

    /** 来了返回 */
    public static String TOOLS = "var node = cc.find('Canvas');node.getChildByName('start').getComponent('soundMgr').tools('我来了')";

    /** 广告请求失败 */
    public static String VIDEO_Failed = "cc.find('Canvas').getComponent('soundMgr').tools('广告请求失败，稍后再试')";

    /** 方块拼图：炸弹 */
    public static String BLOCK_ZHADAN = "";
    //暂停
    public static String BLOCK_PAUSE = "cc.find('Canvas').getChildByName('block').getChildByName('game_background').getComponent('Game_background').showPause()";
    //道具火焰弹
    public static String BLOCK_GET_HYH = "cc.find('Canvas').getChildByName('block').getChildByName('game_background').getComponent('Game_background').updateTile2()";
    //道具魔法师
    public static String BLOCK_GET_MOFA = "cc.find('Canvas').getChildByName('block').getChildByName('game_background').getComponent('Game_background').getProp()";
    //道具复活
    public static String BLOCK_GET_FUHUO = "cc.find('Canvas').getChildByName('block').getChildByName('game_background').getComponent('Game_background').fuhuochenggong()";

    /** 六边形：炸弹 */
    public static String LBX_ZHADAN = "";
    //暂停
    public static String LBX_PAUSE = "cc.find('Canvas').getChildByName('lbx').getChildByName('Board').getComponent('lbxBoard').showPause()";
    //道具火焰弹
    public static String LBX_HYH = "cc.find('Canvas').getChildByName('lbx').getChildByName('Board').getComponent('lbxBoard').updateTile()";
    //道具魔法师
    public static String LBX_MOFA = "cc.find('Canvas').getChildByName('lbx').getChildByName('Board').getComponent('lbxBoard').getProp()";
    //道具复活
    public static String HEX_GET_FUHUO = "cc.find('Canvas').getChildByName('lbx').getChildByName('Board').getComponent('lbxBoard').fuhuochenggong()";

    //排行榜查看最好成绩
    public static String STAR_BEST = "cc.find('Canvas').getChildByName('start').getComponent('start').gobestscore()";

    //显示互动广告
    public static String showWuxing = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').shouWuxing()";
    //隐藏互动广告
    public static String hideWuxing = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').hideWuxing()";
    //显示我的金币
    public static String showNjjzw = "cc.find('Canvas').getChildByName('start').getComponent('start').showNjjzw()";
    //隐藏我的金币
    public static String hideNjjzw = "cc.find('Canvas').getChildByName('start').getComponent('start').hideNjjzw()";
    //暂停界面
    public static String NJJZW_PAUSE = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').showPause()";
    //通关界面
    public static String NJJZW_GETDAAN = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').getCorrectDaan()";
    //通关文字
    public static String NJJZW_GETGOLD = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').getGoldSuccee(200)";
    //通关翻倍按钮
    public static String NJJZW_GETGOLD2 = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').getGoldSuccee(300)";

    /** 消消星球背包道具复活 */
    public static String STAR_FUHUO = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').fuhuochenggong()";
    /** 消消星球礼包是否打开 */
    public static String STAR_GET_LIBAO = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').ShareSuccess()";
    /** 消消星球闯关界面暂停 */
    public static String STAR_PAUSE = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').showPause()";
    /** 消消星球排行榜最好分数 */
    public static String STAR_GET_BEST = "cc.find('Canvas').getChildByName('start').getComponent('start').gobestscore()";
    /** 消消星球提示 */
    public static String STAR_PRO = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').ShareSuccess()";
    /** 消消星球关闭复活界面 */
    public static String closeFuhuo = "cc.find('Canvas').getComponent('soundMgr').closeFuhuo()";
    /** 消消星球获取道具魔法 */
    public static String STAR_MOFA = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').passRewardMofa()";
    /** 消消星球获取道具上移 */
    public static String STAR_HS = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').passRewardHs()";
    /** 消消星球获取道具火焰弹 */
    public static String STAR_HYH = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').passRewardHyh()";

    /** 俄罗斯方块暂停 */
    public static String RUSSIA_PAUSE = "cc.find('Canvas').getChildByName('russia').getChildByName('box').getComponent('gameMain').gamestype()";

    /** 俄罗斯方块复活 */
    public static String RUSSIA_FUHUO = "cc.find('Canvas').getChildByName('russia').getChildByName('box').getComponent('gameMain').fuhuochenggong()";
    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * that can be inlined into callers; changing one needs those callers rebuilt.
     */
    public interface DefaultConfigValue {
        String MEDIA_ID = "YOUR_MEDIA_ID";
        String SERVER_URL = "";
        String APP_TITLE = "百变方块单机游戏";
        String APP_DESC = "娱乐休闲首选游戏";
        /**
         * Both durations are plain ints with no unit attached here.
         */
        int SPLASH_AD_TIME = 5;
        int BANNER_AD_TIME = 15;
        /**
         * Kept as an int switch rather than a boolean, set to 1.
         */
        int HOT_SPLASH = 1; //开关

        String APP_ID = "YOUR_APP_ID";

        /**
         * SPLASH_POSITION_ID and re_SPLASH_POSITION_ID hold the same text, so both splash requests
         * use one slot until one of them changes.
         */
        String SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
        /**重新启动时 补充重新请求广告的广告位*/
        String re_SPLASH_POSITION_ID = "YOUR_SPLASH_POSITION_ID";
        String BANNER_POSITION_ID = "YOUR_BANNER_POSITION_ID";

        String INTERSTITIAL_POSITION_ID = "YOUR_INTERSTITIAL_POSITION_ID";
        String VIDEO_POSITION_ID = "YOUR_VIDEO_POSITION_ID";
        String VIDEO_INTERSTITIAL_POSITION_ID = "YOUR_VIDEO_INTERSTITIAL_POSITION_ID";
        String NATIVE_POSITION_ID = "YOUR_NATIVE_POSITION_ID";
        /**
         * Repeats the value of NATIVE_POSITION_ID.
         */
        String NATIVE_POSITION_ID_INSET= "YOUR_NATIVE_POSITION_ID";
        String NATIVE_POSITION_IDFLOAT_ICON = "YOUR_NATIVE_FLOAT_ICON_POSITION_ID";
        String NATIVEMOBAN_POSITION_ID = "YOUR_NATIVE_TEMPLATE_POSITION_ID";
        String NATIVE_STREAM_POSITION_ID = "YOUR_NATIVE_STREAM_POSITION_ID";
    }
    /**
     * Setting names, most sharing a field name with DefaultConfigValue. APP_ID,
     * re_SPLASH_POSITION_ID, NATIVE_POSITION_ID_INSET, NATIVE_POSITION_IDFLOAT_ICON and
     * NATIVEMOBAN_POSITION_ID have no key here, and FLOAT_ICON has no default of the same name.
     */
    public interface ConfigureKey {
        String MEDIA_ID = "media_id";
        String SERVER_URL = "server_url";
        String APP_TITLE = "app_title";
        String APP_DESC = "app_desc";
        String SPLASH_AD_TIME = "splash_ad_time";
        String BANNER_AD_TIME = "banner_ad_time";
        String HOT_SPLASH = "hot_splash"; //开关

        String SPLASH_POSITION_ID = "splash_position_id";
        String BANNER_POSITION_ID = "banner_position_id";
        String INTERSTITIAL_POSITION_ID = "interstitial_position_id";
        String VIDEO_POSITION_ID = "video_position_id";
        /**
         * The key text puts "interstitial" before "video", the reverse of the field name, so a
         * lookup must use this exact string.
         */
        String VIDEO_INTERSTITIAL_POSITION_ID = "interstitial_video_position_id";
        String NATIVE_POSITION_ID = "native_position_id";
        /**
         * The only key written in upper case, unlike the lower-case keys around it; the text must
         * be used exactly as written.
         */
        String NATIVE_STREAM_POSITION_ID = "NATIVE_STREAM_POSITION_ID";
        String FLOAT_ICON = "float_icon";
    }

}
