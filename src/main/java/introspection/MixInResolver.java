/*
 * Single lookup mapping a main class to another class.
 */
package introspection;

public interface MixInResolver {
    public Class resolveMixInClassForClass(Class mainType);
}
