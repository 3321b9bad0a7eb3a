/*
 * Base for actions with a kind and size fixed at construction, each applied to an ActionTarget.
 */
package app.actions;

import targets.ActionTarget;

public abstract class Action {
    public final int kind;
    public final int size;

    public Action(int kind, int size) {
        this.kind = kind;
        this.size = size;
    }

    public abstract void apply(ActionTarget target);
}
