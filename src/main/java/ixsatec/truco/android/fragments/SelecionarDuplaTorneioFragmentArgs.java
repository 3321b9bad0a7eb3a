/*
 * Carries the single required argument of the character-selection screen, the game mode, between a
 * Bundle or SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle read and
 * validate modalidade, throwing if it is absent or null. toBundle and toSavedStateHandle write it
 * back under the same key. Builder starts from a mode or an existing instance, lets the mode be
 * replaced, and build copies its map into a new instance.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import java.io.Serializable;
import java.util.HashMap;

public class SelecionarDuplaTorneioFragmentArgs {
    /**
     * Uses the Bundle key strings as map keys. Every public path that creates an instance stores
     * modalidade, so getModalidade returns non-null for those instances.
     */
    private final HashMap arguments;

    private SelecionarDuplaTorneioFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies the given map instead of keeping it, so later calls on the Builder that supplied it
     * do not change an instance already built.
     */
    @SuppressWarnings("unchecked")
    private SelecionarDuplaTorneioFragmentArgs(HashMap arguments) {
        this.arguments = new HashMap();
        this.arguments.putAll(arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SelecionarDuplaTorneioFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SelecionarDuplaTorneioFragmentArgs __result = new SelecionarDuplaTorneioFragmentArgs();
        // Setting the class loader lets the Bundle unparcel or deserialize application classes
        // such as ModalidadeJogo when the value is read below.
        bundle.setClassLoader(SelecionarDuplaTorneioFragmentArgs.class.getClassLoader());

        if (bundle.containsKey("modalidade")) {
            // Rejects a type that could never have been stored in a Bundle before trying to read
            // the value.
            if (!Parcelable.class.isAssignableFrom(ModalidadeJogo.class) && !Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
                throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // The cast throws ClassCastException if the key holds a value of another type.
            ModalidadeJogo modalidade = (ModalidadeJogo) bundle.get("modalidade");
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("modalidade", modalidade);
        } else {
            // modalidade has no default, so a missing key is an error rather than a fallback.
            throw new IllegalArgumentException("Required argument \"modalidade\" is missing and does not have an android:defaultValue");
        }

        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SelecionarDuplaTorneioFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        SelecionarDuplaTorneioFragmentArgs __result = new SelecionarDuplaTorneioFragmentArgs();

        // Applies the same presence and null rules as fromBundle, but without the class-loader
        // step or the interface check.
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
    @NonNull
    public ModalidadeJogo getModalidade() {
        return (ModalidadeJogo) this.arguments.get("modalidade");
    }

    /**
     * Writes modalidade as Parcelable if its class implements Parcelable, otherwise as
     * Serializable, and throws UnsupportedOperationException if it is neither. The null case
     * cannot arise for instances built through the public paths.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();

        if (this.arguments.containsKey("modalidade")) {
            ModalidadeJogo modalidade = (ModalidadeJogo) this.arguments.get("modalidade");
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
     * Mirrors toBundle, storing the value in a new SavedStateHandle under the same key.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();

        if (this.arguments.containsKey("modalidade")) {
            ModalidadeJogo modalidade = (ModalidadeJogo) this.arguments.get("modalidade");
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
     * Equal when modalidade is present in both or in neither and the values match by equals, with
     * null matching null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            SelecionarDuplaTorneioFragmentArgs that = (SelecionarDuplaTorneioFragmentArgs) object;
            if (this.arguments.containsKey("modalidade") != that.arguments.containsKey("modalidade")) {
                return false;
            } else {
                return this.getModalidade() != null ? this.getModalidade().equals(that.getModalidade()) : that.getModalidade() == null;
            }
        } else {
            return false;
        }
    }

    /**
     * Yields 31 + modalidade.hashCode(), or 31 when the value is null, so equal instances hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getModalidade() != null ? this.getModalidade().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        return "SelecionarDuplaTorneioFragmentArgs{modalidade=" + this.getModalidade() + "}";
    }

    /**
     * Lets a caller create or adjust arguments before building them. Each build call returns a
     * separate instance with its own copy of the map, so one Builder can produce several.
     */
    public static final class Builder {
        private final HashMap arguments;

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ModalidadeJogo modalidade) {
            this.arguments = new HashMap();
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("modalidade", modalidade);
            }
        }

        /**
         * Copies the original's map, so setters called here leave the original unchanged.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull SelecionarDuplaTorneioFragmentArgs original) {
            this.arguments = new HashMap();
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public SelecionarDuplaTorneioFragmentArgs build() {
            return new SelecionarDuplaTorneioFragmentArgs(this.arguments);
        }

        /**
         * Keeps the same non-null rule as the first constructor and returns this for chaining.
         */
        @NonNull
        public Builder setModalidade(@NonNull ModalidadeJogo modalidade) {
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("modalidade", modalidade);
                return this;
            }
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ModalidadeJogo getModalidade() {
            return (ModalidadeJogo) this.arguments.get("modalidade");
        }
    }
}
