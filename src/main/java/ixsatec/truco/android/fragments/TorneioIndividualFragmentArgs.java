/*
 * Holds the single navigation argument of the individual tournament screen, a ModalidadeJogo under
 * the key "modalidade", in a private map. fromBundle, fromSavedStateHandle and the nested Builder
 * each reject a missing or null value, so instances made through them carry it, and toBundle and
 * toSavedStateHandle write it back under the same key. TorneioIndividualFragment reads it through
 * fromBundle(getArguments()) both to choose the screen title and to answer getModalidadeJogo.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class TorneioIndividualFragmentArgs {
    /**
     * Only ever holds the key "modalidade"; after construction it is only read.
     */
    private final HashMap arguments = new HashMap();

    private TorneioIndividualFragmentArgs() {
    }

    /**
     * Copies the Builder's entries, so later Builder changes leave this instance as built.
     */
    private TorneioIndividualFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    /**
     * The bundle must not be null. A missing key or a null value raises IllegalArgumentException,
     * and a value of another type fails at the cast with ClassCastException.
     */
    public static TorneioIndividualFragmentArgs fromBundle(Bundle bundle) {
        TorneioIndividualFragmentArgs __result = new TorneioIndividualFragmentArgs();
        // Makes the bundle unmarshal app-defined Parcelable or Serializable values with this app's
        // class loader.
        bundle.setClassLoader(TorneioIndividualFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("modalidade")) {
            // Checks the declared type, so if ModalidadeJogo implemented neither interface a
            // present key would still end in UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
                ModalidadeJogo modalidade = (ModalidadeJogo) bundle.get("modalidade");
                if (modalidade == null) {
                    throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("modalidade", modalidade);
            } else {
                throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"modalidade\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Skips the class loader and type test, since the handle stores the object itself; missing and
     * null values fail as in fromBundle.
     */
    public static TorneioIndividualFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        TorneioIndividualFragmentArgs __result = new TorneioIndividualFragmentArgs();
        if (savedStateHandle.contains("modalidade")) {
            ModalidadeJogo modalidade = (ModalidadeJogo) savedStateHandle.get("modalidade");
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("modalidade", modalidade);
        } else {
            throw new IllegalArgumentException("Required argument \"modalidade\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public ModalidadeJogo getModalidade() {
        // Null only if the key is absent, which none of the factories or the Builder allow.
        return (ModalidadeJogo) arguments.get("modalidade");
    }

    /**
     * Returns a new Bundle each time, storing the mode with putParcelable when ModalidadeJogo
     * implements Parcelable and with putSerializable otherwise.
     */
    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("modalidade")) {
            ModalidadeJogo modalidade = (ModalidadeJogo) arguments.get("modalidade");
            if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || modalidade == null) {
                __result.putParcelable("modalidade", (Parcelable) Parcelable.class.cast(modalidade));
            } else if (Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
                __result.putSerializable("modalidade", (Serializable) Serializable.class.cast(modalidade));
            } else {
                throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Same choice of overload as toBundle, made on a new SavedStateHandle.
     */
    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("modalidade")) {
            ModalidadeJogo modalidade = (ModalidadeJogo) arguments.get("modalidade");
            if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || modalidade == null) {
                __result.set("modalidade", (Parcelable) Parcelable.class.cast(modalidade));
            } else if (Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
                __result.set("modalidade", (Serializable) Serializable.class.cast(modalidade));
            } else {
                throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Equal when key presence matches and the modes are equal by equals, null matching null; any
     * other class is unequal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TorneioIndividualFragmentArgs that = (TorneioIndividualFragmentArgs) object;
        if (arguments.containsKey("modalidade") != that.arguments.containsKey("modalidade")) {
            return false;
        }
        if (getModalidade() != null ? !getModalidade().equals(that.getModalidade()) : that.getModalidade() != null) {
            return false;
        }
        return true;
    }

    /**
     * With mode hash h the result is 31 * 1 + h = 31 + h, and a null mode gives 31.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getModalidade() != null ? getModalidade().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TorneioIndividualFragmentArgs{"
                + "modalidade=" + getModalidade()
                + "}";
    }

    /**
     * Requires the mode up front or copies it from an existing instance, and its setter refuses
     * null, so build always yields an instance with the key set.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(ModalidadeJogo modalidade) {
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("modalidade", modalidade);
        }

        /**
         * Copies the original's entries, so this builder's setter leaves the original unchanged.
         */
        public Builder(TorneioIndividualFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Copies the map again, so later setter calls do not alter instances already built.
         */
        public TorneioIndividualFragmentArgs build() {
            TorneioIndividualFragmentArgs result = new TorneioIndividualFragmentArgs(arguments);
            return result;
        }

        /**
         * Rejects null before writing, keeping the previous value on failure; returns this for
         * chaining.
         */
        public Builder setModalidade(ModalidadeJogo modalidade) {
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("modalidade", modalidade);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ModalidadeJogo getModalidade() {
            return (ModalidadeJogo) arguments.get("modalidade");
        }
    }
}
