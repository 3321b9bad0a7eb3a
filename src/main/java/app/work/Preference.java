/*
 * An immutable key and nullable Long value whose equality and hash both use the key and the value,
 * so equal pairs behave alike as map keys or set members.
 */
package app.work;


public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference)) {
            return false;
        }
        Preference preference = (Preference) obj;
        return java.util.Objects.equals(this.key, preference.key) && java.util.Objects.equals(this.value, preference.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Unlike equals, this needs a non-null key, because a null key throws NullPointerException
        // here; for example, key "a" with a null value gives 97 * 31 + 0 = 3007.
        int hash = this.key.hashCode() * 31;
        Long value = this.value;
        return hash + (value == null ? 0 : value.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ')';
    }
}
