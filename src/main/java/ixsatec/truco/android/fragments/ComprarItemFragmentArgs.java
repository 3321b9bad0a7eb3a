/*
 * Carries three navigation arguments for a fragment: an item of type SkuItens plus two strings
 * keyed "itemMoedas" and "itemNome", all held in one map keyed by argument name. Values enter
 * through fromBundle, fromSavedStateHandle or the Builder, are read back through the getters, and
 * leave through toBundle or toSavedStateHandle under the same keys. Reading from a Bundle or
 * SavedStateHandle insists that all three keys be present and that "item" be non-null. The two
 * string values may be null.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import br.com.ixsatec.truco.compras.SkuItens;

import java.io.Serializable;
import java.util.HashMap;

public class ComprarItemFragmentArgs {
    /**
     * Keyed by argument name. A key that is absent and a key mapped to null are distinct states,
     * and equals and the writers both rely on that.
     */
    private final HashMap arguments = new HashMap();

    private ComprarItemFragmentArgs() {
    }

    /**
     * Copies the entries, so later changes to the source map, such as a Builder's, do not reach
     * this instance.
     */
    private ComprarItemFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Checks the keys in a fixed order and throws IllegalArgumentException at the first missing
     * one. The string keys need only be present, so a stored null string is accepted as is.
     */
    public static ComprarItemFragmentArgs fromBundle(Bundle bundle) {
        ComprarItemFragmentArgs args = new ComprarItemFragmentArgs();
        // Lets the Bundle unmarshal the app's own SkuItens class; otherwise reading a Parcelable
        // or Serializable value can fail to find the class.
        bundle.setClassLoader(ComprarItemFragmentArgs.class.getClassLoader());
        String value;
        if (bundle.containsKey("item")) {
            // Throws if SkuItens implements neither Parcelable nor Serializable, since only those
            // two kinds can travel in a Bundle.
            if (!Parcelable.class.isAssignableFrom(SkuItens.class) && !Serializable.class.isAssignableFrom(SkuItens.class)) {
                throw new UnsupportedOperationException(SkuItens.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            SkuItens skuItens = (SkuItens)bundle.get("item");
            if (skuItens == null) {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            }

            args.arguments.put("item", skuItens);
        } else {
            throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("itemMoedas")) {
            value = bundle.getString("itemMoedas");
            args.arguments.put("itemMoedas", value);
        } else {
            throw new IllegalArgumentException("Required argument \"itemMoedas\" is missing and does not have an android:defaultValue");
        }

        if (bundle.containsKey("itemNome")) {
            value = bundle.getString("itemNome");
            args.arguments.put("itemNome", value);
        } else {
            throw new IllegalArgumentException("Required argument \"itemNome\" is missing and does not have an android:defaultValue");
        }

        return args;
    }

    /**
     * Follows the same presence and non-null rules as fromBundle. It skips the type check because
     * a SavedStateHandle hands back the stored object directly.
     */
    public static ComprarItemFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        ComprarItemFragmentArgs args = new ComprarItemFragmentArgs();
        String value;
        if (savedStateHandle.contains("item")) {
            SkuItens skuItens = (SkuItens)savedStateHandle.get("item");
            if (skuItens == null) {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            }

            args.arguments.put("item", skuItens);
        } else {
            throw new IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue");
        }

        if (savedStateHandle.contains("itemMoedas")) {
            value = (String)savedStateHandle.get("itemMoedas");
            args.arguments.put("itemMoedas", value);
        } else {
            throw new IllegalArgumentException("Required argument \"itemMoedas\" is missing and does not have an android:defaultValue");
        }

        if (savedStateHandle.contains("itemNome")) {
            value = (String)savedStateHandle.get("itemNome");
            args.arguments.put("itemNome", value);
        } else {
            throw new IllegalArgumentException("Required argument \"itemNome\" is missing and does not have an android:defaultValue");
        }

        return args;
    }

    /**
     * Two instances are equal only if each key is either present in both or absent from both, and
     * the values under it are equal. For example, "itemNome" absent on one side and mapped to null
     * on the other makes them unequal, even though both getters return null.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ComprarItemFragmentArgs other = (ComprarItemFragmentArgs)object;
            if (this.arguments.containsKey("item") != other.arguments.containsKey("item")) {
                return false;
            } else if (this.getItem() != null) {
                if (!this.getItem().equals(other.getItem())) {
                    return false;
                }
            } else if (other.getItem() != null) {
                return false;
            }

            if (this.arguments.containsKey("itemMoedas") != other.arguments.containsKey("itemMoedas")) {
                return false;
            } else if (this.getItemMoedas() != null) {
                if (!this.getItemMoedas().equals(other.getItemMoedas())) {
                    return false;
                }
            } else if (other.getItemMoedas() != null) {
                return false;
            }

            if (this.arguments.containsKey("itemNome") != other.arguments.containsKey("itemNome")) {
                return false;
            } else {
                if (this.getItemNome() != null) {
                    if (!this.getItemNome().equals(other.getItemNome())) {
                        return false;
                    }
                } else if (other.getItemNome() != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public SkuItens getItem() {
        return (SkuItens)this.arguments.get("item");
    }

    public String getItemMoedas() {
        return (String)this.arguments.get("itemMoedas");
    }

    public String getItemNome() {
        return (String)this.arguments.get("itemNome");
    }

    /**
     * Folds the three values in the order item, itemMoedas, itemNome, using 31 as the multiplier
     * and 0 for null. For example, an item hash of 1 with both strings null gives 31*(31+1) = 992,
     * then 992*31 + 0 = 30752. Absent and null keys hash alike, which equals still permits because
     * equal objects keep equal hashes.
     */
    public int hashCode() {
        byte emptyHash = 0;
        int result = 31 * (31 + (this.getItem() != null ? this.getItem().hashCode() : 0)) + (this.getItemMoedas() != null ? this.getItemMoedas().hashCode() : 0);
        int itemNomeHash = emptyHash;
        if (this.getItemNome() != null) {
            itemNomeHash = this.getItemNome().hashCode();
        }

        return result * 31 + itemNomeHash;
    }

    /**
     * Writes only the keys this instance holds. A Bundle built from an incomplete Builder map
     * would later be rejected by fromBundle.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("item")) {
            SkuItens skuItens = (SkuItens)this.arguments.get("item");
            // A null item, or a SkuItens that is Parcelable, goes through putParcelable. Only a
            // non-null value of a Serializable-only type is stored with putSerializable, and a
            // type that is neither throws.
            if (!Parcelable.class.isAssignableFrom(SkuItens.class) && skuItens != null) {
                if (Serializable.class.isAssignableFrom(SkuItens.class)) {
                    bundle.putSerializable("item", (Serializable)Serializable.class.cast(skuItens));
                } else {
                    throw new UnsupportedOperationException(SkuItens.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("item", (Parcelable)Parcelable.class.cast(skuItens));
            }
        }

        if (this.arguments.containsKey("itemMoedas")) {
            bundle.putString("itemMoedas", (String)this.arguments.get("itemMoedas"));
        }

        if (this.arguments.containsKey("itemNome")) {
            bundle.putString("itemNome", (String)this.arguments.get("itemNome"));
        }

        return bundle;
    }

    /**
     * Mirrors toBundle key for key, with the same rules for choosing between Parcelable and
     * Serializable, so fromSavedStateHandle can read the result back.
     */
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("item")) {
            SkuItens skuItens = (SkuItens)this.arguments.get("item");
            if (!Parcelable.class.isAssignableFrom(SkuItens.class) && skuItens != null) {
                if (Serializable.class.isAssignableFrom(SkuItens.class)) {
                    savedStateHandle.set("item", (Serializable)Serializable.class.cast(skuItens));
                } else {
                    throw new UnsupportedOperationException(SkuItens.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                savedStateHandle.set("item", (Parcelable)Parcelable.class.cast(skuItens));
            }
        }

        if (this.arguments.containsKey("itemMoedas")) {
            savedStateHandle.set("itemMoedas", (String)this.arguments.get("itemMoedas"));
        }

        if (this.arguments.containsKey("itemNome")) {
            savedStateHandle.set("itemNome", (String)this.arguments.get("itemNome"));
        }

        return savedStateHandle;
    }

    public String toString() {
        return "ComprarItemFragmentArgs{item=" + this.getItem() + ", itemMoedas=" + this.getItemMoedas() + ", itemNome=" + this.getItemNome() + "}";
    }

    /**
     * Collects values in its own map until build copies them into a new instance. Changes made to
     * the Builder after build do not affect instances already built.
     */
    public static final class Builder {
        private final HashMap arguments;

        /**
         * Copies the original's entries, so setters on this Builder leave the original untouched.
         */
        public Builder(ComprarItemFragmentArgs original) {
            this.arguments = new HashMap();
            this.arguments.putAll(original.arguments);
        }

        /**
         * Rejects only a null item; either string may be null. All three keys are always stored,
         * so instances built from here pass the presence checks in fromBundle.
         */
        public Builder(SkuItens item, String itemMoedas, String itemNome) {
            this.arguments = new HashMap();
            if (item == null) {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("item", item);
                this.arguments.put("itemMoedas", itemMoedas);
                this.arguments.put("itemNome", itemNome);
            }
        }

        public ComprarItemFragmentArgs build() {
            return new ComprarItemFragmentArgs(this.arguments);
        }

        public SkuItens getItem() {
            return (SkuItens)this.arguments.get("item");
        }

        public String getItemMoedas() {
            return (String)this.arguments.get("itemMoedas");
        }

        public String getItemNome() {
            return (String)this.arguments.get("itemNome");
        }

        /**
         * Keeps the rule that "item" is never null, throwing before the map is changed.
         */
        public ComprarItemFragmentArgs.Builder setItem(SkuItens item) {
            if (item == null) {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("item", item);
                return this;
            }
        }

        /**
         * Accepts null. The key is still recorded as present, which matters to equals and to
         * toBundle.
         */
        public ComprarItemFragmentArgs.Builder setItemMoedas(String itemMoedas) {
            this.arguments.put("itemMoedas", itemMoedas);
            return this;
        }

        /**
         * Accepts null in the same way as setItemMoedas. It returns this, so calls can be chained
         * before build.
         */
        public ComprarItemFragmentArgs.Builder setItemNome(String itemNome) {
            this.arguments.put("itemNome", itemNome);
            return this;
        }
    }
}
