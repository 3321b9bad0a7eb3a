package app.work;

import checks.AvatarImageFactory;

public final class Dependency {
    public final String prerequisiteId;

    public final String workSpecId;

    /**
     * Only prerequisiteId is null-checked; workSpecId may be null.
     */
    public Dependency(String workSpecId, String prerequisiteId) {
        AvatarImageFactory.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
