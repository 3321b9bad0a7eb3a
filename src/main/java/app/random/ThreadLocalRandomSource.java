/*
 * Gives each thread its own Random, created lazily on that thread's first call through a kind-0
 * ThreadLocalFactory.
 */
package app.random;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final ThreadLocalFactory implStorage = new ThreadLocalFactory(0);

    @Override
    public final Random random() {
        Object obj = this.implStorage.get();
        return (Random) obj;
    }
}
