package app.instruction;

import java.util.List;

import app.model2.Action;

/**
 * One workout day as its data file holds it: the list of its actions.
 */
public class WorkoutChallengeDay {
    public List<Action> actions;

    @Override
    public String toString() {
        return " WorkoutChallengeDay{actions=" + actions + "}";
    }
}
