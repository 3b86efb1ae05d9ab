package app.model2;

import java.io.Serializable;

/**
 * Has no fields; toString always returns the same fixed text.
 */
public class Action implements Serializable {

   @Override
   public String toString() {
      return "Action{id=0, name='null', time=0}";
   }
}
