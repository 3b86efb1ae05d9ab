package weightloss.loseweight.workout.fitness;

import android.util.SparseIntArray;

import c.l.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding mapper that only delegates to the base-adapters mapper.
 */
public class DataBinderMapperImpl extends a {
  static {
    new SparseIntArray(0);
  }

  @Override
  public List<a> a() {
    ArrayList<a> result = new ArrayList<a>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
