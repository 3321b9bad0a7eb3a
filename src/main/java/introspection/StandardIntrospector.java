/*
 * Concrete inspector that adds nothing to its base; IntrospectorBase holds one as its default.
 */
package introspection;

public final class StandardIntrospector extends IntrospectorBase {

    private static final long serialVersionUID = 1L;

    public StandardIntrospector() {
    }

}
