package app.instruction;

/**
 * Carries no state; toString always reports null actions.
 */
public class WorkoutChallengeDay {
    @Override
    public String toString() {
        return " WorkoutChallengeDay{actions=null}";
    }
}
