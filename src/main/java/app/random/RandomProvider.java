/*
 * Abstract source of random ints, with a shared platform default and a serializable instance that
 * delegates to it.
 */
package app.random;

import platform.PlatformSupport;

public abstract class RandomProvider {
    public static final SerializableRandom serializableInstance = new SerializableRandom();
    public static final RandomProvider defaultInstance = PlatformSupport.instance.defaultRandom();

    public abstract int nextBoundedInt();

    public abstract int nextInt();
}
