/*
 * Plain data holder for one exercise, filled through its public fields. Call parseIndexes before
 * reading parsedIndexes, because that field stays null until then.
 */
package app.exercise.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ExerciseVo {
    public  int exerciseId;
    public  String name;
    public  String introduction;
    public  String unit;
    public  String imagePath;
    public  String videoUrl;
    public  boolean alternating;
    public  int speed;
    public  List<GuideTips> coachTips;
    public  String indexText;
    public  List<Integer> parsedIndexes;

    /**
     * Rebuilds the list on every call. "-1" is matched whole because splitting it on dashes would
     * give "" and "1", which yields [1]. Otherwise "1-3-5" gives [1, 3, 5], "2--x-4" gives [2, 4],
     * and null or empty text gives an empty list.
     */
    public void parseIndexes() {
        parsedIndexes = new ArrayList<>();
        if (TextUtils.equals("-1", indexText)){
            parsedIndexes.add(-1);
        }else if (!TextUtils.isEmpty(indexText)) {
            String[] split = indexText.split("-");
            if (split!=null && split.length>0){
                for (String s : split) {
                    if (!TextUtils.isEmpty(s)&& TextUtils.isDigitsOnly(s)){
                        parsedIndexes.add(Integer.parseInt(s));
                    }
                }
            }
        }
    }

    /**
     * True only when unit is exactly "s"; null, empty or any other unit gives false.
     */
    public boolean isTimeUnit() {
        return !TextUtils.isEmpty(unit) && TextUtils.equals("s", unit);
    }

    @Override
    public String toString() {
        // Leaves out indexText and parsedIndexes.
        return "ExerciseVo{" +
                "id=" + exerciseId +
                ", name='" + name + '\'' +
                ", introduce='" + introduction + '\'' +
                ", unit='" + unit + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", alternation=" + alternating +
                ", speed=" + speed +
                ", coachTips=" + coachTips +
                '}';
    }
}
