/*
 * A context-available listener that, on each callback, branches on the kind fixed at construction
 * and passes the held activity to one of two static hooks.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.G_2;

import context.ContextListener;

public final class g_2 implements ContextListener {

    /**
     * Seleciona a ação: 0 para ComponentActivity, os demais para G_2.
     */
   public final int a;
   public final ComponentActivity b;

   public g_2(ComponentActivity activity, int kind) {
       this.a = kind;
       this.b = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
       switch (a) {
           case 0:
               ComponentActivity.a(this.b);
               break;
           default:
               // Any nonzero kind casts the activity to G_2, so it throws ClassCastException
               // unless the activity is one.
               G_2.c((G_2) this.b);
               break;
       }
   }
}
