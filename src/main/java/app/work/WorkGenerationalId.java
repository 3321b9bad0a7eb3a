package app.work;

import support.Checks;

/**
 * The generation of an id associated with [WorkSpec].
 */
public final class WorkGenerationalId {

    public final String workSpecId;

    public final int generation;

    /**
     * Constructs the `WorkGenerationalId`.
     * 
     * @param workSpecId The workSpecId of the WorkSpec.
     * @param generation The generation.
     */
    public WorkGenerationalId(final String workSpecId, int generation) {
        super();
        // workSpecId must be non-null, because hashCode calls it directly.
        Checks.checkNotNull(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    /**
     * Compares whether the two instances are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WorkGenerationalId)) return false;
        final WorkGenerationalId that = (WorkGenerationalId) other;
        // areEqual compares the ids by value, so two separate String instances with the same text
        // are equal.
        if (!Checks.areEqual(this.workSpecId, that.workSpecId)) return false;
        if (this.generation != that.generation) return false;
        return true;
    }

    /**
     * Returns the hash code.
     */
    @Override
    public int hashCode() {
        // Multiplying by 31 keeps generations apart for the same id. For example, generations 0
        // and 1 give hashes that differ by 1.
        return (this.workSpecId.hashCode() * 31 + this.generation);

    }

    /**
     * Returns a string representation.
     */
    @Override
    public String toString() {
        return  "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ')';
    }
}
