package concurrency.semaphore;

import runtime.ExecutionContext;

import segments.SegmentBase;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {

  /**
   * The length is SEGMENT_SIZE, matching slotCount, so valid indexes run from 0 to SEGMENT_SIZE -
   * 1.
   */
  public final AtomicReferenceArray slots;

  public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
    super(id, prev, pointers);
    this.slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
  }

  @Override
  public int slotCount() {
    return SemaphoreConstants.SEGMENT_SIZE;
  }

  /**
   * Marks a specific slot as cancelled.
   * @param index the index of the slot within this segment.
   * @param context the context wherein the cancellation is performed.
   */
  @Override
  public void onCancellation(int index, ExecutionContext context) {
    // This overwrites whatever the slot held. The marker is written before onSlotCleaned is
    // called, so the slot already reads as cancelled during cleanup.
    slots.set(index, SemaphoreConstants.CANCELLED);
    onSlotCleaned();
  }

  @Override
  public final String toString() {
    return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + "]";
  }
}
