/*
 * Holds one dependency edge, a work spec id and the id it depends on; only the prerequisite id is
 * null-checked.
 */
package app.work;


public final class Dependency {
    public final String prerequisiteId;

    public final String workSpecId;

    public Dependency(String workSpecId, String prerequisiteId) {
        java.util.Objects.requireNonNull(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
