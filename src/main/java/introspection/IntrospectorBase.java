/*
 * Abstract annotation inspector base exposing a shared StandardIntrospector default instance.
 */
package introspection;

public abstract class IntrospectorBase extends binding.AnnotationInspector {
    private static final long serialVersionUID = 1L;

    public final static StandardIntrospector DEFAULT_INSTANCE = new StandardIntrospector();
}
