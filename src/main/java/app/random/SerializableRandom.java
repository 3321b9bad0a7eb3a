/*
 * Serializable RandomProvider that forwards each call to RandomProvider.defaultInstance, which it
 * reads at call time.
 */
package app.random;

import java.io.Serializable;

public final class SerializableRandom extends RandomProvider implements Serializable {
    /**
     * Java serialization calls writeReplace, so SerializedRandomForm.instance is written in place
     * of this object.
     */
    private final Object writeReplace() {
        return SerializedRandomForm.instance;
    }

    @Override
    public final int nextInt() {
        return RandomProvider.defaultInstance.nextInt();
    }

    @Override
    public final int nextBoundedInt() {
        return RandomProvider.defaultInstance.nextBoundedInt();
    }
}
