package concurrency.semaphore;

import app.billing.TaggedText;

/**
 * Marker used when no owner is set.
 */
public abstract class SemaphoreOwners {
    /**
     * A single shared instance, usable as a sentinel distinct from any real owner.
     */
    public static final TaggedText NO_OWNER = new TaggedText("NO_OWNER");
}
