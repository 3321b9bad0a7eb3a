/*
 * Holds the two navigation arguments of the doubles tournament screen in a private map: a
 * ModalidadeJogo under the key "modalidade" and a TipoPersonagemEnum under "parceiro". Instances
 * come from fromBundle, fromSavedStateHandle or the nested Builder. Each of these rejects a
 * missing or null value, so any instance made through them carries both keys. toBundle and
 * toSavedStateHandle write the same two keys back out. After construction the map is only read,
 * through the getters and containsKey, which equals, hashCode and toString rely on.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("ALL")
public class TorneioEmDuplasFragmentArgs {
    /**
     * Keyed by the argument names; the only keys ever stored are "modalidade" and "parceiro".
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two static factories, which fill the map themselves before returning.
     */
    private TorneioEmDuplasFragmentArgs() {
    }

    /**
     * Copies the entries, so later setter calls on the Builder do not reach this instance; the
     * values themselves are shared.
     */
    private TorneioEmDuplasFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    /**
     * Reads modalidade first, then parceiro; the first key that is missing or null stops with
     * IllegalArgumentException, so a bundle lacking both reports only modalidade. The bundle must
     * not be null, because its class loader is set before any lookup.
     */
    public static TorneioEmDuplasFragmentArgs fromBundle(Bundle bundle) {
        TorneioEmDuplasFragmentArgs __result = new TorneioEmDuplasFragmentArgs();
        // Lets the bundle unmarshal app-defined Parcelable or Serializable values with this app's
        // classes; without it a bundle restored from a parcel may fail to find the class.
        bundle.setClassLoader(TorneioEmDuplasFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("modalidade")) {
            // This tests the type, not the value: if ModalidadeJogo implemented neither interface,
            // UnsupportedOperationException would be thrown even though the key is present.
            if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
                // bundle.get returns Object, so a value of another type stored under this key
                // fails here with ClassCastException.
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
        // Same rules as modalidade, applied to the partner value, and only reached once modalidade
        // has passed.
        if (bundle.containsKey("parceiro")) {
            if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
                TipoPersonagemEnum parceiro = (TipoPersonagemEnum) bundle.get("parceiro");
                if (parceiro == null) {
                    throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("parceiro", parceiro);
            } else {
                throw new UnsupportedOperationException(TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"parceiro\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Needs no class loader or Parcelable/Serializable test, since the handle holds objects rather
     * than marshalled data; the missing, null and wrong-type cases fail as in fromBundle.
     */
    public static TorneioEmDuplasFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        TorneioEmDuplasFragmentArgs __result = new TorneioEmDuplasFragmentArgs();
        if (savedStateHandle.contains("modalidade")) {
            ModalidadeJogo modalidade = (ModalidadeJogo) savedStateHandle.get("modalidade");
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("modalidade", modalidade);
        } else {
            throw new IllegalArgumentException("Required argument \"modalidade\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("parceiro")) {
            TipoPersonagemEnum parceiro = (TipoPersonagemEnum) savedStateHandle.get("parceiro");
            if (parceiro == null) {
                throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("parceiro", parceiro);
        } else {
            throw new IllegalArgumentException("Required argument \"parceiro\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public ModalidadeJogo getModalidade() {
        // Returns null only when the key is absent, which the factories and Builder never allow.
        return (ModalidadeJogo) arguments.get("modalidade");
    }

    @SuppressWarnings("unchecked")
    public TipoPersonagemEnum getParceiro() {
        return (TipoPersonagemEnum) arguments.get("parceiro");
    }

    /**
     * Builds a new Bundle on every call, writing each present value with putParcelable when its
     * type implements Parcelable and with putSerializable otherwise, which are the two forms
     * fromBundle accepts.
     */
    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("modalidade")) {
            ModalidadeJogo modalidade = (ModalidadeJogo) arguments.get("modalidade");
            // Parcelable is tested first, so a type implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || modalidade == null) {
                __result.putParcelable("modalidade", (Parcelable) Parcelable.class.cast(modalidade));
            } else if (Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
                __result.putSerializable("modalidade", (Serializable) Serializable.class.cast(modalidade));
            } else {
                throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("parceiro")) {
            TipoPersonagemEnum parceiro = (TipoPersonagemEnum) arguments.get("parceiro");
            if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || parceiro == null) {
                __result.putParcelable("parceiro", (Parcelable) Parcelable.class.cast(parceiro));
            } else if (Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
                __result.putSerializable("parceiro", (Serializable) Serializable.class.cast(parceiro));
            } else {
                throw new UnsupportedOperationException(TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Mirrors toBundle but sets values on a new SavedStateHandle, still passing each value through
     * the Parcelable or Serializable overload of set.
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
        if (arguments.containsKey("parceiro")) {
            TipoPersonagemEnum parceiro = (TipoPersonagemEnum) arguments.get("parceiro");
            if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || parceiro == null) {
                __result.set("parceiro", (Parcelable) Parcelable.class.cast(parceiro));
            } else if (Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
                __result.set("parceiro", (Serializable) Serializable.class.cast(parceiro));
            } else {
                throw new UnsupportedOperationException(TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    /**
     * Equal when each key is present in both or absent in both, and the values match by equals,
     * with null matching null; an object of any other class never matches.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TorneioEmDuplasFragmentArgs that = (TorneioEmDuplasFragmentArgs) object;
        if (arguments.containsKey("modalidade") != that.arguments.containsKey("modalidade")) {
            return false;
        }
        if (getModalidade() != null ? !getModalidade().equals(that.getModalidade()) : that.getModalidade() != null) {
            return false;
        }
        if (arguments.containsKey("parceiro") != that.arguments.containsKey("parceiro")) {
            return false;
        }
        if (getParceiro() != null ? !getParceiro().equals(that.getParceiro()) : that.getParceiro() != null) {
            return false;
        }
        return true;
    }

    /**
     * With value hashes h1 and h2 this yields 31 * (31 * 1 + h1) + h2 = 961 + 31 * h1 + h2, so two
     * null values give 961. Key presence is not hashed, which stays consistent with equals because
     * equal objects hold equal values.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getModalidade() != null ? getModalidade().hashCode() : 0);
        result = 31 * result + (getParceiro() != null ? getParceiro().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TorneioEmDuplasFragmentArgs{"
                + "modalidade=" + getModalidade()
                + ", parceiro=" + getParceiro()
                + "}";
    }

    /**
     * Keeps its own map; both values are required up front or copied from an existing instance,
     * and the setters only replace them, so build always yields an instance with both keys.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(ModalidadeJogo modalidade, TipoPersonagemEnum parceiro) {
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("modalidade", modalidade);
            if (parceiro == null) {
                throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("parceiro", parceiro);
        }

        /**
         * Copies the original's map, so setters on this builder leave the original unchanged.
         */
        public Builder(TorneioEmDuplasFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each call copies the map into a new instance, so instances built earlier keep their
         * values when setters run later.
         */
        public TorneioEmDuplasFragmentArgs build() {
            TorneioEmDuplasFragmentArgs result = new TorneioEmDuplasFragmentArgs(arguments);
            return result;
        }

        /**
         * The null check runs before the map is touched, so a rejected call keeps the previous
         * value; returns this for chaining.
         */
        public Builder setModalidade(ModalidadeJogo modalidade) {
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("modalidade", modalidade);
            return this;
        }

        /**
         * Same contract as setModalidade, for the partner value.
         */
        public Builder setParceiro(TipoPersonagemEnum parceiro) {
            if (parceiro == null) {
                throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("parceiro", parceiro);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ModalidadeJogo getModalidade() {
            return (ModalidadeJogo) arguments.get("modalidade");
        }

        @SuppressWarnings("unchecked")
        public TipoPersonagemEnum getParceiro() {
            return (TipoPersonagemEnum) arguments.get("parceiro");
        }
    }
}
