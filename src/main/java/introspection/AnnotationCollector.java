/*
 * Builds AnnotationSet values from annotation arrays and expands each annotation the inspector
 * reports as a bundle into the annotations declared on its annotation type, recursively. Target
 * and Retention are skipped during expansion. Every step reassigns the result of add, so callers
 * must use the returned set.
 */
package introspection;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

public abstract class AnnotationCollector {

    public static final com.facebook.appevents.g_2[] EMPTY_ANNOTATION_ARRAY_TYPES = new com.facebook.appevents.g_2[0];
    public static final Annotation[] NO_ANNOTATIONS = new Annotation[0];
    public final binding.AnnotationInspector config;

    public AnnotationCollector(binding.AnnotationInspector config) {
        this.config = config;
    }

    /**
     * Adds each annotation without checking whether it is already present; it differs from
     * collectAnnotations only in starting from the caller's set instead of EMPTY.
     */
    public final AnnotationSet addAnnotations(AnnotationSet prev, Annotation[] anns) {
        for (Annotation ann : anns) {
            prev = prev.add(ann);
            if (config.isBundle(ann)) {
                prev = addMetaAnnotations(prev, ann);
            }
        }
        return prev;
    }

    public final AnnotationSet collectAnnotations(Annotation[] anns) {
        AnnotationSet curr = AnnotationSets.EMPTY;
        for (Annotation ann : anns) {
            curr = curr.add(ann);
            if (config.isBundle(ann)) {
                curr = addMetaAnnotations(curr, ann);
            }
        }
        return curr;
    }

    /**
     * Skips annotations already present and expands the first level of bundle meta-annotations
     * inline with the same presence check, handing deeper levels to addMetaAnnotations.
     */
    public final AnnotationSet addAnnotationsWithMeta(AnnotationSet prev, Annotation[] anns) {
        for (Annotation ann : anns) {
            if (prev.has(ann)) {
                continue;
            }
            prev = prev.add(ann);
            binding.AnnotationInspector config = this.config;
            if (config.isBundle(ann)) {
                for (Annotation metaAnn : reflection.ClassUtils.findClassAnnotations(ann.annotationType())) {
                    if ((metaAnn instanceof Target) || (metaAnn instanceof Retention) || prev.has(metaAnn)) {
                        continue;
                    }
                    prev = prev.add(metaAnn);
                    if (config.isBundle(metaAnn)) {
                        prev = addMetaAnnotations(prev, metaAnn);
                    }
                }
            }
        }
        return prev;
    }

    /**
     * Only bundles are checked for presence before expansion, which ends cycles: if bundle A is
     * annotated with bundle B and B with A, adding A then expanding it adds B, and B's expansion
     * finds A already present and stops. Non-bundle meta-annotations are added without that check.
     */
    public final AnnotationSet addMetaAnnotations(AnnotationSet curr, Annotation metaParent) {
        for (Annotation ann : reflection.ClassUtils.findClassAnnotations(metaParent.annotationType())) {
            if ((ann instanceof Target) || (ann instanceof Retention)) {
                continue;
            }
            if (config.isBundle(ann)) {
                if (!curr.has(ann)) {
                    curr = curr.add(ann);

                    curr = addMetaAnnotations(curr, ann);
                }
            } else {
                curr = curr.add(ann);
            }
        }
        return curr;
    }
}
