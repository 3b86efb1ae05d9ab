package app.model2;

import java.io.Serializable;

/**
 * One exercise of a workout day: the exercise id, its count or seconds, and the rest after it.
 */
public class Action implements Serializable {
   public int actionId;
   public int time;
   public int restTime;

   @Override
   public String toString() {
      return "Action{id=" + actionId + ", time=" + time + "}";
   }
}
