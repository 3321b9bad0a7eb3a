/*
 * Wraps the platform BackEvent: the shared singleton instance builds a BackEvent from touch
 * position, progress and swipe edge, and reads each of those four values back.
 */
package androidx.activity;

import android.window.BackEvent;

public final class a {
   public static final a a = new a();

   public final BackEvent a(float x, float y, float progress, int swipeEdge) {
      return new BackEvent(x, y, progress, swipeEdge);
   }

   public final float b(BackEvent backEvent) {
      return backEvent.getProgress();
   }

   public final int c(BackEvent backEvent) {
      return backEvent.getSwipeEdge();
   }

   public final float d(BackEvent backEvent) {
      return backEvent.getTouchX();
   }

   public final float e(BackEvent backEvent) {
      return backEvent.getTouchY();
   }
}
