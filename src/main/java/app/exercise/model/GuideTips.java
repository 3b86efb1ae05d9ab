/*
 * Immutable pairing of a numeric tip type with its text, printed inside ExerciseVo's coachTips
 * output.
 */
package app.exercise.model;

public class GuideTips {
    public  final int type;
    public  final String tips;

    public GuideTips(int type, String tips) {
        this.type = type;
        this.tips = tips;
    }

    @Override
    public String toString() {
        return "GuideTips{" +
                "type=" + type +
                ", tips='" + tips + '\'' +
                '}';
    }
}
