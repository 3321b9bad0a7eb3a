/*
 * Base for properties that keep default property details and resolve inclusion and format values.
 * It merges configuration-wide defaults with what the annotation inspector finds on the property's
 * member, with the member's annotation applied last.
 */
package introspection;

import app.util.FormatValue;
import app.util.InclusionValue;

import config.DefaultOverrides;

import java.io.Serializable;

public abstract class ImplicitTypeBase implements binding.Property, Serializable {

    private static final long serialVersionUID = 1L;
    public final binding.PropertyDetails propertyDefaults;

    /**
     * A null argument is replaced by PropertyDetails.DEFAULT, so the field is not null when built
     * this way.
     */
    public ImplicitTypeBase(binding.PropertyDetails defaults) {
        if (defaults == null) {
            defaults = binding.PropertyDetails.DEFAULT;
        }
        propertyDefaults = defaults;
    }

    @Override
    public final InclusionValue resolveType(binding.MappingConfig ctxt, Class typeHint) {
        binding.AnnotationInspector cfg = ctxt.getAnnotationInspector();
        PropertyMember acc = getMember();
        InclusionValue result = null;
        DefaultOverrides overrides = ctxt.overrides;

        // Without a member no annotations can be read, so only the configuration's inclusion
        // default, merged with null, is returned.
        if (acc == null) {

            ctxt.resolveClass(typeHint);

            InclusionValue fallback = overrides.inclusion;
            return ((fallback == null) ? result : fallback.merge(null));
        }

        ctxt.resolveClass(acc.getRawType());

        ctxt.resolveClass(typeHint);

        InclusionValue fallback = overrides.inclusion;
        InclusionValue base = (fallback == null) ? null : fallback.merge(null);
        if (base != null) {
            result = base.merge(null);
        }
        // With no inspector the default stands alone; otherwise the member's declared inclusion is
        // merged over it. Example: default null and declared X returns X.
        if (cfg == null) {
            return result;
        }
        InclusionValue declared = cfg.findInclusion(acc);
        if (result == null) {
            return declared;
        }
        return result.merge(declared);
    }

    @Override
    public final FormatValue findSerializer(binding.MappingConfig ctxt, Class typeHint) {

        // Starts from the configuration's format for typeHint, then merges the member's annotated
        // format over it; when both are missing EMPTY_FORMAT is returned.
        FormatValue ser = ctxt.getDefaultFormat(typeHint);

        binding.AnnotationInspector cfg = ctxt.getAnnotationInspector();
        FormatValue ser2 = null;

        if (cfg != null) {
            JogadorMesa m = getMember();
            if (m != null) {
                ser2 = cfg.findFormat(m);
            }
        }

        if (ser == null) {
            return (ser2 == null) ? binding.Property.EMPTY_FORMAT : ser2;
        }
        return (ser2 == null) ? ser : ser.merge(ser2);
    }

    /**
     * The copy shares src's defaults object rather than building a new one.
     */
    public ImplicitTypeBase(ImplicitTypeBase src) {
        super();
        propertyDefaults = src.propertyDefaults;
    }

}
