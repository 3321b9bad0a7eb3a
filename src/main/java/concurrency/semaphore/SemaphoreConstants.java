/*
 * Holds shared constants for the semaphore code: two integer settings read through DesenhoCarta
 * and four distinct TaggedText markers; SemaphoreSegment sizes its slot array by SEGMENT_SIZE and
 * writes CANCELLED into cancelled slots.
 */
package concurrency.semaphore;

import app.billing.TaggedText;

public abstract class SemaphoreConstants {

    public static final int MAX_SPIN_CYCLES = runtime.DesenhoCarta.readIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);

    public static final TaggedText PERMIT = new TaggedText("PERMIT");

    public static final TaggedText TAKEN = new TaggedText("TAKEN");

    public static final TaggedText BROKEN = new TaggedText("BROKEN");

    public static final TaggedText CANCELLED = new TaggedText("CANCELLED");

    public static final int SEGMENT_SIZE = runtime.DesenhoCarta.readIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
