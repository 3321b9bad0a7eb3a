/*
 * Wraps a CancellableTaskImpl so it can act as a SegmentWaiter for AnaliseMao. Context lookup,
 * segment attachment, cancellation and completion all pass straight to the delegate. Only
 * tryResume adds work: it swaps in its own cancellation handler and, on success, writes the owner
 * field into the semaphore.
 */
package concurrency.semaphore;

import continuations.CancellableTask;
import continuations.CancellableTaskImpl;
import continuations.SegmentWaiter;

import java.util.function.Consumer;

import app.billing.TaggedText;

import runtime.ExecutionContext;

import segments.SegmentBase;

import values.VoidValue;

public final class SemaphoreContinuation implements CancellableTask, SegmentWaiter {

    public final AnaliseMao semaphore;

    public final CancellableTaskImpl delegate;

    public SemaphoreContinuation(AnaliseMao semaphore, CancellableTaskImpl delegate) {
        this.semaphore = semaphore;
        this.delegate = delegate;
    }

    /**
     * Always null, since it is final and set inline, so a successful tryResume stores null through
     * ownerUpdater.
     */
    public final Object owner = null;

    @Override
    public ExecutionContext getContext() {
        return delegate.context;
    }

    @Override
    public void attachSegment(SegmentBase segment, int index) {
        delegate.attachSegment(segment, index);
    }

    @Override
    public boolean cancel(Throwable cause) {
        return delegate.cancel(cause);
    }

    @Override
    public TaggedText tryResume(Object value, Consumer onCancellation) {
        AnaliseMao outerClass = semaphore;
        // The caller's onCancellation consumer is ignored, and the delegate gets a
        // CancellationHandler built from the semaphore, this waiter and 1. value must be a
        // VoidValue or the cast throws ClassCastException.
        TaggedText prepareResult = delegate.tryResume((VoidValue) value, new CancellationHandler(outerClass, this, 1));
        // on a successful resume the owner is recorded
        if (prepareResult != null) {
            AnaliseMao.ownerUpdater.set(outerClass, owner);
        }
        return prepareResult;
    }

    @Override
    public void completeResume(Object token) {
        delegate.completeResume(token);
    }

    @Override
    public void resumeWith(Object a) {
        delegate.resumeWith(a);
    }
}
