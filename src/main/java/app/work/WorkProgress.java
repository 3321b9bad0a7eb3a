package app.work;

import support.Checks;

/**
 * The `progress` of the associated [WorkSpec].
 */
public final class WorkProgress {

    public final String workSpecId;

    public final androidx.work.g_2 progress;

    /**
     * Constructs the `WorkProgress`.
     * 
     * @param workSpecId The workSpecId of the WorkSpec.
     * @param progress The progress of the work.
     */
    public WorkProgress(final String workSpecId, final androidx.work.g_2 progress) {
        // Both fields are checked non-null at construction.
        super();
        Checks.checkNotNull(workSpecId, "workSpecId");
        Checks.checkNotNull(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
