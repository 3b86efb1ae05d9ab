package com.facebook.ads.v.e0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.ads.v.d0.a.l;
import com.facebook.ads.v.d0.a.m;
import com.facebook.ads.util.n;

import com.facebook.ads.util.AdLogger;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Tracks one view and reports to a listener when it has been viewable for enough consecutive
 * checks; checks run on a Handler, so they execute on the thread that created this tracker.
 */
public class a {
  // the tracked ad view
  public final View a_4;

  public static abstract class a_2 {
    // called when the view has become viewable
    public abstract void a();
    // called when a viewable view is no longer viewable
    public void b() {};
  }

  public final Handler d = new Handler();
  // delay before the first check
  public int h = 0;
  // interval between two checks in milliseconds
  public int i = 1000;
  // visible percentage of the view that is required
  public final int b;
  // true while no checks are scheduled
  public boolean j = true;
  // the scheduled check
  public Runnable g;
  /**
   * Held weakly so the tracker does not keep the listener alive; once it is collected, checks stop
   * rescheduling.
   */
  public final WeakReference<a_2> e_4;
  // number of consecutive viewable checks required
  public final int c;
  // whether checks go on after the view has become viewable
  public final boolean f;
  // last stored check result
  public com.facebook.ads.v.e0.b_2 k = new com.facebook.ads.v.e0.b_2(c_2.UNKNOWN, 0, null);
  // number of check results per state
  public Map<String, Integer> l_3 = new HashMap<>();
  // time at which the view became viewable
  public long m = 0;

  // current number of consecutive viewable checks
  public int n_2 = 0;

  public a(View view, int minVisiblePercentage, int minConsecutiveChecks, boolean continueAfterViewable, a_2 listener) {
    this.a_4 = view;
    // A view id is needed later to find the view again inside the current activity's content view.
    if (this.a_4.getId() == View.NO_ID) {
      l.a(this.a_4);
    }
    this.b = minVisiblePercentage;
    this.e_4 = new WeakReference<>(listener);
    this.f = continueAfterViewable;
    // Negative counts are clamped to 0, which means a single viewable check is enough.
    this.c = minConsecutiveChecks < 0 ? 0 : minConsecutiveChecks;
  }

  public a(View view, int minVisiblePercentage, a_2 listener) {
    this(view, minVisiblePercentage, 0 /* consecutive checks */, false /* continue after viewable */, listener);
  }


  /**
   * Runs the checks in order and returns the first failure; cheap state checks come before
   * geometry, and geometry before the activity scan. Only a result that passes all of them is
   * IS_VIEWABLE.
   */
  public static com.facebook.ads.v.e0.b_2 c(final View view, final int minVisiblePercentage) {

    // not viewable - null view
    // not viewable - no parent
    // not viewable - not shown
    // not viewable - window not visible
    // not viewable - no size
    // not viewable - alpha below 0.9
    // not viewable - not visible

    if (view == null) {
      return new com.facebook.ads.v.e0.b_2(c_2.AD_IS_NULL, 0, null);
    }

    if (view.getParent() == null) {
      return new com.facebook.ads.v.e0.b_2(c_2.INVALID_PARENT, 0, null);
    }

    if (!view.isShown()) {
      return new com.facebook.ads.v.e0.b_2(c_2.INVALID_PARENT, 0, null);
    }

    if (view.getWindowVisibility() != View.VISIBLE) {
      return new com.facebook.ads.v.e0.b_2(c_2.INVALID_WINDOW, 0, null);
    }

    // Zero-size views are rejected here, which also keeps the later area divisions from dividing
    // by zero.
    if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
      view.getMeasuredWidth();
      view.getMeasuredHeight();
      return new com.facebook.ads.v.e0.b_2(c_2.INVALID_DIMENSIONS, 0, null);
    }

    if (view.getAlpha() < 0.9f) {
      return new com.facebook.ads.v.e0.b_2(c_2.AD_IS_TRANSPARENT, 0, null);
    }


    final int viewWidth = view.getWidth();
    final int viewHeight = view.getHeight();
    final int[] viewLocation = new int[2];

    try {
      // Guarded because this call can throw while the view is being detached.
      view.getLocationOnScreen(viewLocation);
    } catch (NullPointerException e) {
      return new com.facebook.ads.v.e0.b_2(c_2.INVALID_DIMENSIONS, 0, null);
    }

    Rect globalVisibleRect = new Rect();

    // if global rect is not visible, then no need to calculate anymore
    if (!view.getGlobalVisibleRect(globalVisibleRect)) {
      return new com.facebook.ads.v.e0.b_2(c_2.AD_IS_NOT_VISIBLE, 0, null);
    }

    final Context context = view.getContext();

    final DisplayMetrics displayMetrics = new DisplayMetrics();
    Display display = ((WindowManager)(context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
    display.getRealMetrics(displayMetrics);

    // percentage amount of visible pixels, compared to the actual view

    float visibleFract = 0;
    // Own method: the visible fraction is the part of the view's screen rect inside the display,
    // e.g. a 100x100 view with 30 rows below the screen bottom gives 7000/10000 = 0.7.
    final boolean useOwnCalculation = com.facebook.ads.v.x.a.g(context).d("adnw_measurement_method", false /*default*/);
    if (useOwnCalculation)
    {
      int screenWidth = displayMetrics.widthPixels;
      int screenHeight = displayMetrics.heightPixels;

      Rect screenRect = new Rect(0, 0, screenWidth, screenHeight);

      if(screenRect.intersect(viewLocation[0], viewLocation[1], viewLocation[0] + viewWidth, viewLocation[1] + viewHeight))
      {
        // Only screen bounds are considered here; overlapping views are ignored.
        visibleFract = (screenRect.height() * screenRect.width() * 1.0f) / (viewWidth*viewHeight);
      }
    }
    else
    {
      Vector<Rect> overlappingRects = d(view);
      // Covered area of later siblings alone, then of those plus the view's visible rect; the
      // difference is the part of the view not covered. E.g. covered 2000, union 9000 gives 7000
      // visible.
      final int coveredAreaBefore = a(overlappingRects);
      overlappingRects.add(globalVisibleRect);
      final int visibleArea = a(overlappingRects) - coveredAreaBefore;
      final int offerdArea = view.getMeasuredWidth() * view.getMeasuredHeight();

      // Divided by the measured size, not the visible rect size, so clipping by parents lowers the
      // fraction.
      visibleFract = (visibleArea * 1.0f) / offerdArea;
    }

    final boolean useSimpleVisibleAreaCheck = com.facebook.ads.v.x.a.g(context).d("visible_area_check_enabled", false);
    // Config value in percent, turned into a fraction, e.g. 50 becomes 0.5.
    final float visibleAreaPerc = com.facebook.ads.v.x.a.g(context).a("visible_area_percentage", 50) / 100.0f;

    if(useSimpleVisibleAreaCheck)
    {
      if (visibleFract < visibleAreaPerc) {
        String.format(Locale.US, "adView visible area is too small [%.2f%% visible, current threshold %.2f%%]", visibleFract, visibleAreaPerc);
        return new com.facebook.ads.v.e0.b_2(c_2.AD_INSUFFICIENT_VISIBLE_AREA, visibleFract, null);
      }
    }
    else
    {
      // the ad has to lie completely on the screen horizontally
      if (viewLocation[0] < 0 || displayMetrics.widthPixels - viewLocation[0] < viewWidth) {
        return new com.facebook.ads.v.e0.b_2(c_2.AD_OFFSCREEN_HORIZONTALLY, visibleFract, null);
      }

      // number of pixels of the view height that may lie outside the screen
      final int pixelAllowanceInvisible = (int) (((((double) viewHeight) * ((double) 100 - (double) minVisiblePercentage)) / 100));
      // if the top of the ad is positioned outside of the screen, and there are more pixels outside the screen,
      // than is the configured threshold
      if (viewLocation[1] < 0) {
        if (Math.abs(viewLocation[1]) > pixelAllowanceInvisible) {
          return new com.facebook.ads.v.e0.b_2(c_2.AD_OFFSCREEN_TOP, visibleFract, null);
        }
      }

      // the same for the bottom of the screen
      if (viewLocation[1] + viewHeight - displayMetrics.heightPixels > pixelAllowanceInvisible) {
        return new com.facebook.ads.v.e0.b_2(c_2.AD_OFFSCREEN_BOTTOM, visibleFract, null);
      }
    }

    if (!com.facebook.ads.v.d0.d.a.a(context)) {
      return new com.facebook.ads.v.e0.b_2(c_2.SCREEN_NOT_INTERACTIVE, visibleFract, null);
    }

    Map<String, String> obstructions = com.facebook.ads.v.d0.d.b_2.a(context);
    // Keyguard obstruction always fails; the lockscreen check below runs only when configured.
    if (n.b(obstructions)) {
      return new com.facebook.ads.v.e0.b_2(c_2.AD_IS_OBSTRUCTED_BY_KEYGUARD, visibleFract, null);
    }


    if (com.facebook.ads.v.x.a.g(context).d("adnw_block_lockscreen", false /* default */)) {
      if (n.a(obstructions)) {
        return new com.facebook.ads.v.e0.b_2(c_2.AD_IN_LOCKSCREEN, visibleFract, obstructions);
      }
    }

    // Factor in the "Top activity viewability" check -  did it get its place in the top activity? (not hidden by other fragments)
    boolean useTopActivestyabilityCheck = com.facebook.ads.v.x.a.g(context).d("adnw_top_activity_viewability", false);
    // Stays null when the check is off or cannot run; -1 means the view is not under the current
    // activity's content view, 0 means not visible.
    Float topActivityVisibilityPercentage = null;
    if (useTopActivestyabilityCheck) {
      Activity activity = null;
      try {
        activity = AdLogger.getCurrentActivity();
      } catch (Exception ignored) {
      }
      if (activity != null) {

        View contentView = activity.findViewById(android.R.id.content);
        if (contentView == null) {
          contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }

        if (contentView != null && view.getId() != View.NO_ID) {

          // check whether view and all parents are still visible and exist:
            View v = contentView.findViewById(view.getId());

            if (v == null) {
              // view was removed from hierarchy, thus, it's not in correct activity anymore.
              topActivityVisibilityPercentage = -1.0f;
            } else {
              if(view.getVisibility() != View.VISIBLE)
              {
                topActivityVisibilityPercentage = 0.0f;
              }
              else
              {
                // this stack holds all relevant views that are or might lie on top of our view
                LinkedList<View> viewsOnTop = new LinkedList<>();

                // use a stack instead of recursion to iterate through all views of the current activity
                Stack<View> viewStack = new Stack<>();
                // Depth-first walk in drawing order; views reached after the tracked view are
                // drawn over it.
                viewStack.push(contentView);

                // set to true as soon as the current view has been found
                boolean viewWasFound = false;

                while(!viewStack.empty())
                {
                  // take next view
                  View currentView = viewStack.pop();

                  // if views aren't visible, they can't influence our view
                  if (currentView.getVisibility() != View.VISIBLE)
                  {
                    continue;
                  }

                  if (currentView == view)
                  {
                    viewWasFound = true;
                  }
                  else
                  {

                    // check all non-view-group-elements, that are or might be on top
                    if (!(currentView instanceof ViewGroup))
                    {
                      // every view beyond the current view might be on top, unless it's a lower z element
                      if (viewWasFound || (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP && currentView.getZ() > view.getZ()))
                      {
                        viewsOnTop.add(currentView);
                      }
                    }
                    else
                    {
                      // add all child views in reversed order (0->n) to the stack (n->0)
                      ViewGroup viewGroup = (ViewGroup) currentView;
                      for(int i = viewGroup.getChildCount()-1; i>=0; --i)
                      {
                        viewStack.push(viewGroup.getChildAt(i));
                      }
                    }
                  }
                }

                // Nothing can cover the view, so it counts as fully visible.
                if(viewsOnTop.isEmpty())
                {
                  topActivityVisibilityPercentage = 1.0f;
                }
                else
                {


                  Rect viewGlobalRect = new Rect();
                  if(!view.getGlobalVisibleRect(viewGlobalRect))
                  {
                    topActivityVisibilityPercentage = 0.0f;
                  }
                  else
                  {
                    final int viewSurface = viewGlobalRect.width() * viewGlobalRect.height();
                    HashSet<Rect> visibleParts = new HashSet<>();
                    visibleParts.add(viewGlobalRect);

                    // take the current view and subtract all the pieces that are covered by the views on top.
                    for(View otherView: viewsOnTop)
                    {
                      Rect otherViewGlobalRect = new Rect();

                      if(!otherView.getGlobalVisibleRect(otherViewGlobalRect))
                      {
                        continue;
                      }

                      HashSet<Rect> newVisibleParts = new HashSet<>();

                      for(Rect visibleRect: visibleParts)
                      {
                        HashSet<Rect> remainingVisibleParts = new HashSet<>();
                        // intersect on a copy, so the covering rect stays the same for every visible part
                        Rect overlap = new Rect(otherViewGlobalRect);
                        if(!overlap.intersect(visibleRect))
                        {
                          // no intersection
                          remainingVisibleParts.add(visibleRect);
                        }
                        else
                        {
                          // Splits the uncovered part into left and right full-height strips and
                          // top and bottom strips between them; the strips never overlap, so their
                          // areas can be summed.
                          remainingVisibleParts.add(new Rect(visibleRect.left, visibleRect.top, overlap.left, visibleRect.bottom));              /* left  */
                          remainingVisibleParts.add(new Rect(overlap.left, visibleRect.top, overlap.right, overlap.top));       /* up    */
                          remainingVisibleParts.add(new Rect(overlap.right, visibleRect.top, visibleRect.right, visibleRect.bottom));             /* right */
                          remainingVisibleParts.add(new Rect(overlap.left, overlap.bottom, overlap.right, visibleRect.bottom));   /* down  */

                          // remove all 0-size elements
                          HashSet<Rect> eliminateEmptyRects = new HashSet<>();
                          for(Rect rect: remainingVisibleParts)
                          {
                            if(rect.width() > 0 && rect.height() > 0)
                            {
                              eliminateEmptyRects.add(rect);
                            }
                          }

                          remainingVisibleParts = eliminateEmptyRects;
                        }

                        newVisibleParts.addAll(remainingVisibleParts);
                      }

                      visibleParts = newVisibleParts;
                    }

                    // finally, add all the pieces together
                    int visibleSurface = 0;
                    for(Rect visibleRect: visibleParts)
                    {
                      visibleSurface += visibleRect.width() * visibleRect.height();
                    }

                    // Fraction of the view's visible rect left uncovered, e.g. 10000 visible with
                    // 2500 covered gives 0.75.
                    topActivityVisibilityPercentage = (float)visibleSurface/(float)viewSurface;
                  }
                }
              }
            }
        }
      }
    }

    if (topActivityVisibilityPercentage != null) {
      if (topActivityVisibilityPercentage == -1.0f) {
        // view was removed from hierarchy, thus, it's not in correct activity anymore.
        return new com.facebook.ads.v.e0.b_2(c_2.AD_IS_NOT_IN_ACTIVITY, 0, null);
      } else if(topActivityVisibilityPercentage == 0.0f)
      {
        return new com.facebook.ads.v.e0.b_2(c_2.AD_IS_NOT_VISIBLE, 0, null);
      }
    }


    // enhanced check: the visible part within the top activity has to reach the threshold as well
    useTopActivestyabilityCheck = com.facebook.ads.v.x.a.g(context).d("adnw_enhanced_viewability_area_check", false);
    // Compared against the same configured threshold used by the simple area check.
    if (useTopActivestyabilityCheck && topActivityVisibilityPercentage != null && topActivityVisibilityPercentage < visibleAreaPerc)
    {
      String.format(Locale.US, "adView visible area is too small [%.2f%% visible, current threshold %.2f%%]", topActivityVisibilityPercentage, visibleAreaPerc);
      // The reported fraction is the earlier visibleFract, not the top activity value.
      return new com.facebook.ads.v.e0.b_2(c_2.AD_INSUFFICIENT_VISIBLE_AREA, visibleFract, obstructions);
    }

    return new com.facebook.ads.v.e0.b_2(c_2.IS_VIEWABLE, visibleFract, obstructions);
  }

  /**
   * Collects the on-screen rects of views that draw something; transparent groups are replaced by
   * their children.
   */
  public static Vector<Rect> g(View view) {
    Vector<Rect> result = new Vector<>();

    if (view.isShown() && !(view.getAlpha() <= 0.0f)) {

      boolean isRealVisibleView = true;
      // check if we're a group view that is just an invisible container for actual visible elements
      if (view instanceof ViewGroup) {
        // A group counts as drawn only when it has a background with nonzero alpha.
        isRealVisibleView = view.getBackground() != null && view.getBackground().getAlpha() > 0;
      }

      if(!isRealVisibleView)
      {
        ViewGroup viewGroup = (ViewGroup)view;
        for(int c=0; c<viewGroup.getChildCount(); ++c)
        {
          result.addAll(g(viewGroup.getChildAt(c)));
        }
      }
      else
      {
        // view should be visible, check globalvisiblerect
        Rect rect = new Rect();
        if(view.getGlobalVisibleRect(rect))
        {
          result.add(rect);
        }
      }

    }

    return result;
  }

  /**
   * Rects of all siblings after the view, then those after each ancestor, i.e. everything drawn
   * later in the tree.
   */
  public static Vector<Rect> d(View view){
    Vector<Rect> result = new Vector<>();

    if(!(view.getParent() instanceof ViewGroup))
    {
      return result;
    }

    ViewGroup parent = (ViewGroup)view.getParent();

    // collect all elements after myself
    final int viewIndex = parent.indexOfChild(view);
    for(int child = viewIndex+1; child<parent.getChildCount(); ++child)
    {
      result.addAll(g(parent.getChildAt(child)));
    }

    // delegate to parents
    result.addAll(d(parent));

    return result;
  }

  // area covered by the union of the given rects
  public static int a(final Vector<Rect> rects)
  {
    final int nRects = rects.size();
    final int nCoord = nRects*2;
    int[] xCoords = new int[nCoord];
    int[] yCoords = new int[nCoord];
    boolean[][] pieces = new boolean[nCoord][nCoord];

    int xIndex = 0,yIndex = 0;


    // set up coordinates arrays
    for(int rectIndex=0; rectIndex<nRects; ++rectIndex)
    {
      Rect rect = rects.elementAt(rectIndex);
      xCoords[xIndex++]=rect.left;
      yCoords[yIndex++]=rect.bottom;
      xCoords[xIndex++]=rect.right;
      yCoords[yIndex++]=rect.top;
    }

    Arrays.sort(xCoords);
    Arrays.sort(yCoords);

    // set up pieces array
    for(int rectIndex=0; rectIndex<nRects; ++rectIndex)
    {
      Rect rect = rects.elementAt(rectIndex);
      final int rectXLeftIndex = b(xCoords, rect.left);
      final int rectXRightIndex = b(xCoords, rect.right);
      final int rectYTopIndex = b(yCoords, rect.top);
      final int rectYBottomIndex = b(yCoords, rect.bottom);

      // Cell index k spans coordinates k-1 to k, so index 0 is never marked and k-1 stays in
      // range.
      for(int rectX = rectXLeftIndex+1; rectX <= rectXRightIndex; ++rectX)
      {
        for(int rectY=rectYTopIndex+1; rectY <= rectYBottomIndex; ++rectY)
        {
          pieces[rectX][rectY] = true;
        }
      }

    }

    // calculate visible surface

    int visibleSurface = 0;

    for(int x=0; x<nCoord; ++x)
    {
      for(int y=0; y<nCoord; ++y)
      {
        if(pieces[x][y])
        {
          visibleSurface += (xCoords[x]-xCoords[x-1])*(yCoords[y]-yCoords[y-1]);
        }
      }
    }

    return visibleSurface;
  }

  // binary search in a sorted array, -1 if the target is missing
  public static int b(int[]intArray, int target)
  {
    int min = 0;
    int max = intArray.length;

    while(min < max)
    {
      int currentIndex = min + ((max - min) / 2);

      if(intArray[currentIndex] == target)
      {
        return currentIndex;
      }
      else if (intArray[currentIndex] > target )
      {
        max = currentIndex;
      }
      else
      {
        min = currentIndex+1;
      }
    }

    return -1;
  }


  /** Runnable that periodically checks the viewability of the tracked view */
  public static final class b_2 extends m<a> {

    /**
     * Holds the tracker through m, which c() reads back; c() returning null ends the check chain.
     */
    public b_2(a object) {
      super(object);
    }

    @Override
    public void run() {

      a outer = c();
      if (outer == null) {
        return; // this must have been gc-ed by now
      }

      View view = outer.a_4;

      a_2 viewabilityTrackerListener = outer.e_4.get();
      if (view == null || viewabilityTrackerListener == null) {
        return;
      }

      com.facebook.ads.v.e0.b_2 result = a.c(view, outer.b);

      boolean conditionsFullfilled = false;

      if (result.a()) {
        ++outer.n_2;
      } else {
        outer.n_2 = 0;
      }

      // Strictly greater, so c = 0 needs one viewable check and c = 2 needs three.
      if (outer.n_2 > outer.c) {
        conditionsFullfilled = true;
      }

      boolean wasViewable = false;
      if (outer.k != null) {
        wasViewable = outer.k.a();
      }

      // store the result unless it is viewable without enough consecutive checks yet
      if (conditionsFullfilled || !result.a()) {
        outer.k = result;
      }

      // add this state to the reasons
      final String resultKey = String.valueOf(result.a.t);
      // Locked because f reads the counts while holding the same monitor.
      synchronized (outer) {
        int value = 0;
        if (outer.l_3.containsKey(resultKey)) {
          value = outer.l_3.get(resultKey);
        }
        value++;
        outer.l_3.put(resultKey, Integer.valueOf(value));
      }


      if (conditionsFullfilled && !wasViewable) {
        outer.m =System.currentTimeMillis();

        viewabilityTrackerListener.a();
        // Without continuing, the chain ends after the first viewable event and j stays false.
        if (!outer.f) {
          return;
        }
      } else if(!conditionsFullfilled && wasViewable) {
        viewabilityTrackerListener.b();
      }

      // reschedule
      if (!outer.j) {
        // j is set by h, so a stop during this run prevents rescheduling.
        if (outer.g != null) {
          outer.d.postDelayed(outer.g, outer.i);
        }
      }
    }

  }

  // start and stop

  public synchronized void e() {

    // Stops any running chain first, so only one task is ever posted.
    if (this.g != null) {
      this.h();
    }

    b_2 viewableCheckTask = new b_2(this);
    this.g = viewableCheckTask;
    d.postDelayed(viewableCheckTask, this.h);
    j = false;
    n_2 = 0;
    // All per-run state is reset, so a restart reports only its own checks.
    k = new com.facebook.ads.v.e0.b_2(c_2.UNKNOWN, 0, null);
    l_3 = new HashMap<>();
  }

  // add the viewability data to the report
  public void f(Map<String, String> data) {
    synchronized (this) {
      data.put("vrc", String.valueOf(this.k.a.t));
      data.put("vp", String.valueOf(this.k.b));
      data.put("vh", new JSONObject(this.l_3).toString());
      // Time the view became viewable, in seconds since the epoch; 0 if it never did.
      double d = this.m;
      data.put("vt", AdLogger.formatTime(d / 1000d));
      // Extra data from the last stored result goes in last and may overwrite the keys above.
      data.putAll(this.k.c);
    }
  }


  // Stopper

  public synchronized void h() {
    // Removes only pending posts; a run already executing finishes and sees j to stop.
    d.removeCallbacks(this.g);
    this.g = null;
    this.j = true;
    this.n_2 = 0;
  }

}
