// Stand-in for com.google.android.gms.fitness.FitnessActivities (play-services-fitness, not served):
// the activity name that a workout's activity segment carries.
package com.google.android.gms.fitness;

public final class FitnessActivities {
    public static final String CALISTHENICS = "calisthenics";

    private FitnessActivities() {
    }
}
