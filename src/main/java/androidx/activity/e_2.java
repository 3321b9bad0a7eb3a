/*
 * An Action whose invoke calls reportFullyDrawn on the held activity and always returns null.
 */
package androidx.activity;

import function.Action;

public final class e_2 implements Action {
    public final ComponentActivity a;

    public e_2(ComponentActivity activity) {
        this.a = activity;
    }

    @Override
    public final Object invoke() {
        this.a.reportFullyDrawn();
        return null;
    }
}
