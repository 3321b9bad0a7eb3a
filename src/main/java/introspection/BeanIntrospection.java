/*
 * Abstract bean property that exposes its name, type, metadata and possible accessors (getter,
 * setter, field, constructor parameter). Subclasses supply them, and the concrete helpers choose
 * among them by fixed precedence.
 */
package introspection;

import app.util.InclusionValue;

public abstract class BeanIntrospection {

    public static final InclusionValue defaultVisibility = InclusionValue.EMPTY;

    public abstract String getName();

    public abstract InclusionValue getType();

    public abstract void fixAccess();

    public abstract binding.PropertyDetails getPropertyMetadata();

    public abstract MethodMember getGetter();

    public abstract MethodMember getConstructorParameter();

    public abstract SetterMember getSetter();

    public abstract FieldMember getField();

    /**
     * Prefers the getter and falls back to the setter; returns null when neither exists.
     */
    public final JogadorMesa findPrimaryAccessor() {
        JogadorMesa getter = getGetter();
        if (getter == null) {
            getter = getSetter();
        }
        return getter;
    }

    /**
     * Checks field, then constructor parameter, then setter; the getter is not consulted, so a
     * getter-only property returns false.
     */
    public boolean hasDeclaredAccessor() {
        JogadorMesa acc = getField();
        if (acc == null) {
            acc = getConstructorParameter();
            if (acc == null) {
                acc = getSetter();
            }
        }
        return (acc != null);
    }

    public abstract boolean isEnabled();

    /**
     * Defaults for subclasses to override: not embedded and no mix-in information.
     */
    public boolean isEmbedded() {
        return false;
    }

    public abstract Class getRawClass();

    public binding.ReferenceInfo getMixInAnnotation() {
        return null;
    }

    public Class[] getMixInClasses() {
        return null;
    }
}
