/*
 * Snapshots a platform BackEvent into four immutable fields using the shared reader in class a;
 * toString prints them in the order touch X, touch Y, progress, swipe edge.
 */
package androidx.activity;

import android.window.BackEvent;

public final class b_2 {
   public final float c;
   public final int d;
   public final float a_2;
   public final float b;

   public b_2(BackEvent backEvent) {
      a helper = a.a;
      float touchX = helper.d(backEvent);
      float touchY = helper.e(backEvent);
      float progress = helper.b(backEvent);
      int swipeEdge = helper.c(backEvent);
      // The field names don't follow that order: a_2 holds touch X, b touch Y, c progress and d
      // swipe edge.
      this.a_2 = touchX;
      this.b = touchY;
      this.c = progress;
      this.d = swipeEdge;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("BackEventCompat{touchX=");
      builder.append(this.a_2);
      builder.append(", touchY=");
      builder.append(this.b);
      builder.append(", progress=");
      builder.append(this.c);
      builder.append(", swipeEdge=");
      builder.append(this.d);
      builder.append('}');
      return builder.toString();
   }
}
