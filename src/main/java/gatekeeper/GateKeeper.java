/*
 * Immutable value that pairs a non-null name with a boolean flag; equality, hash and text form all
 * use both fields.
 */
package gatekeeper;


public final class GateKeeper {
    public final boolean value;
    public final String name;

    public GateKeeper(String name, boolean value) {
        java.util.Objects.requireNonNull(name, "name");
        this.name = name;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GateKeeper)) {
            return false;
        }
        GateKeeper gateKeeper = (GateKeeper) obj;
        String str = gateKeeper.name;
        String str2 = this.name;
        return java.util.Objects.equals(str2, str) && this.value == gateKeeper.value;
    }

    @Override
    public final int hashCode() {
        // Name hash times 31, plus one for true or zero for false, so the same name with true
        // hashes exactly one above its false twin.
        return (this.name.hashCode() * 31) + (this.value ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "GateKeeper(name=" + this.name + ", value=" + this.value + ")";
    }
}
