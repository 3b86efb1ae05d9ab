/*
 * Holds the per-category sampling rates that Analytics.sendEvent reads. For rate N an event is
 * sent with probability 1/N, and N is also written into the sent category label as (1/N). The
 * table is filled once when the class loads.
 */
package app.core;

import java.util.HashMap;

public class EventSampleRates {

    /**
     * Categories missing here fall back to 1 in 1000 in sendEvent. Keys must match exactly the
     * category strings that callers pass.
     */
    public static HashMap<String, Integer> eventSampleRates = new HashMap<String, Integer>();

    static {
        // The rarest rate: one hit per ten thousand.
        eventSampleRates.put("TTS", 10000);
        eventSampleRates.put("运动界面", 1000);
        eventSampleRates.put("Medical examination form", 1000);
        eventSampleRates.put("首页-WorkoutTab", 1000);
        eventSampleRates.put("DialogExerciseInfo", 1000);
        eventSampleRates.put("Exercise preparation interface", 1000);
        eventSampleRates.put("InterstitialAdAdmob", 1000);
        eventSampleRates.put("TTS-silent", 1000);
        eventSampleRates.put("InterstitialAdFacebook", 100);
        eventSampleRates.put("Independent promotion", 100);
        eventSampleRates.put("LWHistoryActivity", 100);
        eventSampleRates.put("暂停界面", 100);
        eventSampleRates.put("Exercise result input interface", 100);
        eventSampleRates.put("Splash", 100);
        eventSampleRates.put("Exercise completed", 100);
        eventSampleRates.put("LWCalendarActivity", 100);
        eventSampleRates.put("跳出率统计", 100);
        eventSampleRates.put("结果页", 100);
        eventSampleRates.put("AppRate_new", 100);
        eventSampleRates.put("Setting", 100);
        eventSampleRates.put("休息界面", 100);
        eventSampleRates.put("Height and weight input dialog", 100);
        eventSampleRates.put("点击目标置页面保存", 100);
        // Rate 10 entries: about one event in ten is sent.
        eventSampleRates.put("点击设置目标天数", 10);
        eventSampleRates.put("声音弹窗", 10);
        eventSampleRates.put("点击设置开始天数", 10);
        eventSampleRates.put("MainActivity", 10);
        eventSampleRates.put("主界面", 10);
        eventSampleRates.put("GoogleFitService", 10);
        eventSampleRates.put("funny Ad 加载时间", 10);
        eventSampleRates.put("性别出生年月输入对话框", 10);
        eventSampleRates.put("MainActivity-抽屉菜单", 10);
        eventSampleRates.put("Advertising statistics", 10);
        eventSampleRates.put("WeightSetDialog", 10);
        eventSampleRates.put("运动说明界面", 10);
        // Rate 1: nextInt(1) is always 0, so every event in these categories is sent, subject to
        // the enable_GA check.
        eventSampleRates.put("ExerciseResultActivity", 1);
        eventSampleRates.put("听不见声音", 1);
        eventSampleRates.put("休息页面", 1);
        eventSampleRates.put("GoogleFit EndTime定位", 1);
        eventSampleRates.put("AppRate", 1);
        eventSampleRates.put("反馈对话框", 1);
        eventSampleRates.put("暂停页面", 1);
        // These two entries return to rate 100. Their position in the block has no effect on
        // lookup.
        eventSampleRates.put("动作开始", 100);
        eventSampleRates.put("动作结束", 100);
    }

}
