/*
 * Immutable object-identity settings: property name, scope, generator and resolver types, and
 * whether the object is always written as an id.
 */
package introspection;

import app.util.MensagemUtil;

public final class ObjectIdInfo {

    /**
     * Empty name, Object scope, no generator and not always-as-id.
     */
    public final static ObjectIdInfo DEFAULT = new ObjectIdInfo(binding.PropName.EMPTY, Object.class, null, false, null);

    public final binding.PropName propName;

    public final Class scope;

    public final Class generatorType;

    public final boolean alwaysAsId;

    public final Class resolverType;

    public ObjectIdInfo(binding.PropName pn, Class scope, Class gen, boolean alwaysAsId, Class resolver) {
        propName = pn;
        this.generatorType = gen;
        this.alwaysAsId = alwaysAsId;
        // A null resolver falls back to MensagemUtil.class, so resolverType is never null.
        resolverType = (resolver == null) ? MensagemUtil.class : resolver;
        this.scope = scope;
    }

    @Override
    public final String toString() {
        // Omits resolverType from the text.
        return "ObjectIdInfo: propName=" + propName + ", scope=" + reflection.ClassUtils.nameOf(scope)
                + ", generatorType=" + reflection.ClassUtils.nameOf(generatorType) + ", alwaysAsId=" + alwaysAsId;
    }
}
