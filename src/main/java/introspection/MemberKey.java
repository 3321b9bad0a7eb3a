/*
 * Identifies a method or constructor by name and parameter types so it can serve as a hash key.
 * Every constructor gets the empty name, so constructors differ only by their parameters.
 */
package introspection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class MemberKey {

    public final static Class[] NO_TYPES = new Class[0];

    public final String memberName;

    public final Class[] parameterTypes;

    public MemberKey(Method m) {
        this(m.getName(), m.getParameterTypes());
    }

    public MemberKey(Constructor<?> ctor) {
        this("", ctor.getParameterTypes());
    }

    public MemberKey(String name, Class[] argTypes) {
        memberName = name;
        // Null parameter types become the shared empty array, so equals and hashCode need no null
        // checks.
        parameterTypes = (argTypes == null) ? NO_TYPES : argTypes;
    }

    /**
     * Requires the exact MemberKey class and compares parameter types position by position by
     * identity.
     */
    @Override
    public final boolean equals(Object o) {
                if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o.getClass() == MemberKey.class) {
            MemberKey other = (MemberKey) o;
            if (!memberName.equals(other.memberName)) {
                return false;
            }
            Class[] otherArgs = other.parameterTypes;
            int len = parameterTypes.length;
            if (otherArgs.length != len) {
                return false;
            }
            for (int i = 0; i < len; ++i) {
                if (otherArgs[i] != parameterTypes[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Equal keys share name and length, so this agrees with equals; same-arity overloads collide,
     * e.g. foo(int) and foo(String) both give "foo".hashCode() + 1.
     */
    @Override
    public final int hashCode() {
        return memberName.hashCode() + parameterTypes.length;
    }

    @Override
    public final String toString() {
        // Shows only the argument count, so overloads of equal arity print alike.
        return new StringBuilder().append(memberName).append("(")
                .append(parameterTypes.length).append("-args)").toString();
    }
}
