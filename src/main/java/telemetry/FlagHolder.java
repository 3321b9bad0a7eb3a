/*
 * Holds an optional flag; null means it was never set.
 */
package telemetry;

public final class FlagHolder {

    public Boolean value = null;

    public final void setValue(boolean value) {
        this.value = value;
    }
}
