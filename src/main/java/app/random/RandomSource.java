/*
 * Implements both RandomProvider methods by delegating to the java.util.Random returned by
 * random().
 */
package app.random;

import java.util.Random;

public abstract class RandomSource extends RandomProvider {
    @Override
    public final int nextInt() {
        return random().nextInt();
    }

    public abstract Random random();

    @Override
    public final int nextBoundedInt() {
        // Results run from 0 inclusive to 2147418112 exclusive.
        return random().nextInt(2147418112);
    }
}
