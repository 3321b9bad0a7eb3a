/*
 * Carries the seven arguments that the online room waiting screen receives, keeping them in one
 * string-keyed map and converting them to and from a Bundle or a SavedStateHandle. Instances come
 * from fromBundle, fromSavedStateHandle or the nested Builder. Each of those paths either stores
 * all seven keys or throws, so the getters, equals and hashCode can unbox without meeting a
 * missing entry. toBundle and toSavedStateHandle write back under the same keys, so a value
 * written by one is read back by the matching from method.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;

import java.io.Serializable;
import java.util.HashMap;

public class AguardarSalaOnlineFragmentArgs {
    /**
     * Holds every argument under its string key, with primitives boxed as Integer or Boolean. The
     * two flag keys use snake_case names that differ from their getter names, so a renamed or
     * added key must be spelled identically in every method below.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private AguardarSalaOnlineFragmentArgs() {
    }

    /**
     * Used only by Builder.build; copying with putAll means later setter calls on that builder do
     * not change the instance already built.
     */
    @SuppressWarnings("unchecked")
    private AguardarSalaOnlineFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    /**
     * Reads the seven keys in a fixed order and throws IllegalArgumentException at the first one
     * that is absent, so a Bundle missing both numVagaJogador and ping reports only
     * numVagaJogador. Only salaDTO and configuracao are rejected when null; senha may hold null.
     */
    @SuppressWarnings("unchecked")
    public static AguardarSalaOnlineFragmentArgs fromBundle(Bundle bundle) {
        // Starts from an empty map and is returned only after all seven keys have been stored, so
        // a partially filled instance never escapes.
        AguardarSalaOnlineFragmentArgs __result = new AguardarSalaOnlineFragmentArgs();
        // Sets the class loader before any get so that the Bundle can unmarshal the app's own DTO
        // classes stored in it.
        bundle.setClassLoader(AguardarSalaOnlineFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("salaDTO")) {
            // Runtime check on the class itself, not on the value: a DTO type that is neither
            // Parcelable nor Serializable could not have been put in a Bundle, so the read fails
            // with UnsupportedOperationException instead.
            if (!Parcelable.class.isAssignableFrom(SalaDTO.class) && !Serializable.class.isAssignableFrom(SalaDTO.class)) {
                throw new UnsupportedOperationException(SalaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            SalaDTO salaDTO = (SalaDTO) bundle.get("salaDTO");
            if (salaDTO == null) {
                throw new IllegalArgumentException("Argument \"salaDTO\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("salaDTO", salaDTO);
        } else {
            throw new IllegalArgumentException("Required argument \"salaDTO\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("numVagaJogador")) {
            // containsKey was checked first, so getInt returns the stored value rather than its
            // default of 0.
            int numVagaJogador = bundle.getInt("numVagaJogador");
            __result.arguments.put("numVagaJogador", numVagaJogador);
        } else {
            throw new IllegalArgumentException("Required argument \"numVagaJogador\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("configuracao")) {
            if (!Parcelable.class.isAssignableFrom(PartidaConfiguradaDTO.class) && !Serializable.class.isAssignableFrom(PartidaConfiguradaDTO.class)) {
                throw new UnsupportedOperationException(PartidaConfiguradaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            PartidaConfiguradaDTO configuracao = (PartidaConfiguradaDTO) bundle.get("configuracao");
            if (configuracao == null) {
                throw new IllegalArgumentException("Argument \"configuracao\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("configuracao", configuracao);
        } else {
            throw new IllegalArgumentException("Required argument \"configuracao\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("senha")) {
            // No null check here: a key present with a null String is stored as null and later
            // returned by getSenha.
            String senha = bundle.getString("senha");
            __result.arguments.put("senha", senha);
        } else {
            throw new IllegalArgumentException("Required argument \"senha\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("permitir_mudar_modo")) {
            boolean permitirMudarModo = bundle.getBoolean("permitir_mudar_modo");
            __result.arguments.put("permitir_mudar_modo", permitirMudarModo);
        } else {
            throw new IllegalArgumentException("Required argument \"permitir_mudar_modo\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("mostrar_compartilhar")) {
            boolean mostrarCompartilhar = bundle.getBoolean("mostrar_compartilhar");
            __result.arguments.put("mostrar_compartilhar", mostrarCompartilhar);
        } else {
            throw new IllegalArgumentException("Required argument \"mostrar_compartilhar\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("ping")) {
            int ping = bundle.getInt("ping");
            __result.arguments.put("ping", ping);
        } else {
            throw new IllegalArgumentException("Required argument \"ping\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Mirrors fromBundle with the same required keys, key order and null rules, but reads through
     * SavedStateHandle, so it sets no class loader and performs no Parcelable or Serializable
     * check.
     */
    @SuppressWarnings("unchecked")
    public static AguardarSalaOnlineFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        AguardarSalaOnlineFragmentArgs __result = new AguardarSalaOnlineFragmentArgs();
        if (savedStateHandle.contains("salaDTO")) {
            SalaDTO salaDTO;
            salaDTO = (SalaDTO) savedStateHandle.get("salaDTO");
            if (salaDTO == null) {
                throw new IllegalArgumentException("Argument \"salaDTO\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("salaDTO", salaDTO);
        } else {
            throw new IllegalArgumentException("Required argument \"salaDTO\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("numVagaJogador")) {
            int numVagaJogador;
            // The cast unboxes the stored Integer, so a key present with a null value throws
            // NullPointerException rather than IllegalArgumentException; the same holds for the
            // two Boolean flags and for ping.
            numVagaJogador = (Integer) savedStateHandle.get("numVagaJogador");
            __result.arguments.put("numVagaJogador", numVagaJogador);
        } else {
            throw new IllegalArgumentException("Required argument \"numVagaJogador\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("configuracao")) {
            PartidaConfiguradaDTO configuracao;
            configuracao = (PartidaConfiguradaDTO) savedStateHandle.get("configuracao");
            if (configuracao == null) {
                throw new IllegalArgumentException("Argument \"configuracao\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("configuracao", configuracao);
        } else {
            throw new IllegalArgumentException("Required argument \"configuracao\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("senha")) {
            String senha;
            senha = (String) savedStateHandle.get("senha");
            __result.arguments.put("senha", senha);
        } else {
            throw new IllegalArgumentException("Required argument \"senha\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("permitir_mudar_modo")) {
            boolean permitirMudarModo;
            permitirMudarModo = (Boolean) savedStateHandle.get("permitir_mudar_modo");
            __result.arguments.put("permitir_mudar_modo", permitirMudarModo);
        } else {
            throw new IllegalArgumentException("Required argument \"permitir_mudar_modo\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("mostrar_compartilhar")) {
            boolean mostrarCompartilhar;
            mostrarCompartilhar = (Boolean) savedStateHandle.get("mostrar_compartilhar");
            __result.arguments.put("mostrar_compartilhar", mostrarCompartilhar);
        } else {
            throw new IllegalArgumentException("Required argument \"mostrar_compartilhar\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("ping")) {
            int ping;
            ping = (Integer) savedStateHandle.get("ping");
            __result.arguments.put("ping", ping);
        } else {
            throw new IllegalArgumentException("Required argument \"ping\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Two instances are equal when each key is present in both or absent in both and each value
     * matches, objects by equals and primitives by ==. Since every instance holds all seven keys,
     * the presence checks always agree.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AguardarSalaOnlineFragmentArgs that = (AguardarSalaOnlineFragmentArgs) object;
        // Presence is compared before the value so that an absent key and a key holding null are
        // told apart.
        if (arguments.containsKey("salaDTO") != that.arguments.containsKey("salaDTO")) {
            return false;
        }
        // The ternary treats two null values as equal and never calls equals on null.
        if (getSalaDTO() != null ? !getSalaDTO().equals(that.getSalaDTO()) : that.getSalaDTO() != null) {
            return false;
        }
        if (arguments.containsKey("numVagaJogador") != that.arguments.containsKey("numVagaJogador")) {
            return false;
        }
        if (getNumVagaJogador() != that.getNumVagaJogador()) {
            return false;
        }
        if (arguments.containsKey("configuracao") != that.arguments.containsKey("configuracao")) {
            return false;
        }
        if (getConfiguracao() != null ? !getConfiguracao().equals(that.getConfiguracao()) : that.getConfiguracao() != null) {
            return false;
        }
        if (arguments.containsKey("senha") != that.arguments.containsKey("senha")) {
            return false;
        }
        if (getSenha() != null ? !getSenha().equals(that.getSenha()) : that.getSenha() != null) {
            return false;
        }
        if (arguments.containsKey("permitir_mudar_modo") != that.arguments.containsKey("permitir_mudar_modo")) {
            return false;
        }
        if (getPermitirMudarModo() != that.getPermitirMudarModo()) {
            return false;
        }
        if (arguments.containsKey("mostrar_compartilhar") != that.arguments.containsKey("mostrar_compartilhar")) {
            return false;
        }
        if (getMostrarCompartilhar() != that.getMostrarCompartilhar()) {
            return false;
        }
        if (arguments.containsKey("ping") != that.arguments.containsKey("ping")) {
            return false;
        }
        if (getPing() != that.getPing()) {
            return false;
        }
        return true;
    }

    /**
     * Folds the seven values in the same order as equals with the 31 multiplier, so equal
     * instances hash alike. For example a salaDTO hash of 10 and numVagaJogador 2 give 31 + 10 =
     * 41, then 41 * 31 + 2 = 1273 before configuracao is added. Int arithmetic wraps silently on
     * overflow, and a null object adds 0.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSalaDTO() != null ? getSalaDTO().hashCode() : 0);
        result = 31 * result + getNumVagaJogador();
        result = 31 * result + (getConfiguracao() != null ? getConfiguracao().hashCode() : 0);
        result = 31 * result + (getSenha() != null ? getSenha().hashCode() : 0);
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (getPermitirMudarModo() ? 1 : 0);
        result = 31 * result + (getMostrarCompartilhar() ? 1 : 0);
        result = 31 * result + getPing();
        return result;
    }

    /**
     * Writes only keys present in the map, under the same names fromBundle reads, so
     * fromBundle(args.toBundle()) rebuilds an equal instance as long as the DTOs survive the round
     * trip.
     */
    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("salaDTO")) {
            SalaDTO salaDTO = (SalaDTO) arguments.get("salaDTO");
            // Parcelable is preferred when the class supports it, and a null value also takes the
            // putParcelable path because Parcelable.class.cast(null) returns null. Serializable is
            // used only for a non-Parcelable class with a non-null value.
            if (Parcelable.class.isAssignableFrom(SalaDTO.class) || salaDTO == null) {
                __result.putParcelable("salaDTO", (Parcelable) Parcelable.class.cast(salaDTO));
            } else if (Serializable.class.isAssignableFrom(SalaDTO.class)) {
                __result.putSerializable("salaDTO", (Serializable) Serializable.class.cast(salaDTO));
            } else {
                throw new UnsupportedOperationException(SalaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("numVagaJogador")) {
            int numVagaJogador = (Integer) arguments.get("numVagaJogador");
            __result.putInt("numVagaJogador", numVagaJogador);
        }
        if (arguments.containsKey("configuracao")) {
            PartidaConfiguradaDTO configuracao = (PartidaConfiguradaDTO) arguments.get("configuracao");
            if (Parcelable.class.isAssignableFrom(PartidaConfiguradaDTO.class) || configuracao == null) {
                __result.putParcelable("configuracao", (Parcelable) Parcelable.class.cast(configuracao));
            } else if (Serializable.class.isAssignableFrom(PartidaConfiguradaDTO.class)) {
                __result.putSerializable("configuracao", (Serializable) Serializable.class.cast(configuracao));
            } else {
                throw new UnsupportedOperationException(PartidaConfiguradaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("senha")) {
            String senha = (String) arguments.get("senha");
            __result.putString("senha", senha);
        }
        if (arguments.containsKey("permitir_mudar_modo")) {
            boolean permitirMudarModo = (Boolean) arguments.get("permitir_mudar_modo");
            __result.putBoolean("permitir_mudar_modo", permitirMudarModo);
        }
        if (arguments.containsKey("mostrar_compartilhar")) {
            boolean mostrarCompartilhar = (Boolean) arguments.get("mostrar_compartilhar");
            __result.putBoolean("mostrar_compartilhar", mostrarCompartilhar);
        }
        if (arguments.containsKey("ping")) {
            int ping = (Integer) arguments.get("ping");
            __result.putInt("ping", ping);
        }
        return __result;
    }

    /**
     * Same key selection and Parcelable-before-Serializable choice as toBundle, but stores values
     * with set so that the result can feed fromSavedStateHandle.
     */
    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("salaDTO")) {
            SalaDTO salaDTO = (SalaDTO) arguments.get("salaDTO");
            if (Parcelable.class.isAssignableFrom(SalaDTO.class) || salaDTO == null) {
                __result.set("salaDTO", (Parcelable) Parcelable.class.cast(salaDTO));
            } else if (Serializable.class.isAssignableFrom(SalaDTO.class)) {
                __result.set("salaDTO", (Serializable) Serializable.class.cast(salaDTO));
            } else {
                throw new UnsupportedOperationException(SalaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("numVagaJogador")) {
            int numVagaJogador;
            numVagaJogador = (Integer) arguments.get("numVagaJogador");
            __result.set("numVagaJogador", numVagaJogador);
        }
        if (arguments.containsKey("configuracao")) {
            PartidaConfiguradaDTO configuracao = (PartidaConfiguradaDTO) arguments.get("configuracao");
            if (Parcelable.class.isAssignableFrom(PartidaConfiguradaDTO.class) || configuracao == null) {
                __result.set("configuracao", (Parcelable) Parcelable.class.cast(configuracao));
            } else if (Serializable.class.isAssignableFrom(PartidaConfiguradaDTO.class)) {
                __result.set("configuracao", (Serializable) Serializable.class.cast(configuracao));
            } else {
                throw new UnsupportedOperationException(PartidaConfiguradaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("senha")) {
            String senha;
            senha = (String) arguments.get("senha");
            __result.set("senha", senha);
        }
        if (arguments.containsKey("permitir_mudar_modo")) {
            boolean permitirMudarModo;
            permitirMudarModo = (Boolean) arguments.get("permitir_mudar_modo");
            __result.set("permitir_mudar_modo", permitirMudarModo);
        }
        if (arguments.containsKey("mostrar_compartilhar")) {
            boolean mostrarCompartilhar;
            mostrarCompartilhar = (Boolean) arguments.get("mostrar_compartilhar");
            __result.set("mostrar_compartilhar", mostrarCompartilhar);
        }
        if (arguments.containsKey("ping")) {
            int ping;
            ping = (Integer) arguments.get("ping");
            __result.set("ping", ping);
        }
        return __result;
    }

    /**
     * Non-null for every instance, because each creation path rejects a null salaDTO.
     */
    @SuppressWarnings("unchecked")
    public SalaDTO getSalaDTO() {
        return (SalaDTO) arguments.get("salaDTO");
    }

    /**
     * The (int) cast unboxes the stored Integer; every creation path stores a boxed int under this
     * key, so the unboxing does not fail.
     */
    @SuppressWarnings("unchecked")
    public int getNumVagaJogador() {
        return (int) arguments.get("numVagaJogador");
    }

    @SuppressWarnings("unchecked")
    public PartidaConfiguradaDTO getConfiguracao() {
        return (PartidaConfiguradaDTO) arguments.get("configuracao");
    }

    /**
     * May return null, since senha is the one object argument accepted as null.
     */
    @SuppressWarnings("unchecked")
    public String getSenha() {
        return (String) arguments.get("senha");
    }

    /**
     * Reads the snake_case key permitir_mudar_modo; renaming this getter does not change the
     * Bundle key.
     */
    @SuppressWarnings("unchecked")
    public boolean getPermitirMudarModo() {
        return (boolean) arguments.get("permitir_mudar_modo");
    }

    @SuppressWarnings("unchecked")
    public boolean getMostrarCompartilhar() {
        return (boolean) arguments.get("mostrar_compartilhar");
    }

    @SuppressWarnings("unchecked")
    public int getPing() {
        return (int) arguments.get("ping");
    }

    /**
     * Calls each getter, so the text lists all seven values in declaration order and uses each
     * DTO's own toString.
     */
    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "AguardarSalaOnlineFragmentArgs{"
                + "salaDTO=" + getSalaDTO()
                + ", numVagaJogador=" + getNumVagaJogador()
                + ", configuracao=" + getConfiguracao()
                + ", senha=" + getSenha()
                + ", permitirMudarModo=" + getPermitirMudarModo()
                + ", mostrarCompartilhar=" + getMostrarCompartilhar()
                + ", ping=" + getPing()
                + "}";
    }

    /**
     * Collects arguments in its own map before build. It either starts with all seven values or
     * copies an existing instance, so build never yields an instance with a missing key.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Checks nulls in parameter order, so a null salaDTO throws before configuracao is looked
         * at; senha is stored even when null.
         */
        public Builder(SalaDTO salaDTO, int numVagaJogador, PartidaConfiguradaDTO configuracao, String senha, boolean permitirMudarModo, boolean mostrarCompartilhar, int ping) {
            if (salaDTO == null) {
                throw new IllegalArgumentException("Argument \"salaDTO\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("salaDTO", salaDTO);
            this.arguments.put("numVagaJogador", numVagaJogador);
            if (configuracao == null) {
                throw new IllegalArgumentException("Argument \"configuracao\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("configuracao", configuracao);
            this.arguments.put("senha", senha);
            this.arguments.put("permitir_mudar_modo", permitirMudarModo);
            this.arguments.put("mostrar_compartilhar", mostrarCompartilhar);
            this.arguments.put("ping", ping);
        }

        /**
         * Copies the original's entries into this builder's own map, so setters here leave the
         * original instance unchanged.
         */
        public Builder(AguardarSalaOnlineFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Each call returns a new instance with its own copy of the map, so one builder can
         * produce several independent instances.
         */
        public AguardarSalaOnlineFragmentArgs build() {
            AguardarSalaOnlineFragmentArgs result = new AguardarSalaOnlineFragmentArgs(arguments);
            return result;
        }

        /**
         * Rejects null to keep the same non-null rule that fromBundle enforces, and returns this
         * for chaining.
         */
        public Builder setSalaDTO(SalaDTO salaDTO) {
            if (salaDTO == null) {
                throw new IllegalArgumentException("Argument \"salaDTO\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("salaDTO", salaDTO);
            return this;
        }

        public Builder setNumVagaJogador(int numVagaJogador) {
            this.arguments.put("numVagaJogador", numVagaJogador);
            return this;
        }

        public Builder setConfiguracao(PartidaConfiguradaDTO configuracao) {
            if (configuracao == null) {
                throw new IllegalArgumentException("Argument \"configuracao\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("configuracao", configuracao);
            return this;
        }

        /**
         * Accepts null, matching fromBundle, which also stores a null senha.
         */
        public Builder setSenha(String senha) {
            this.arguments.put("senha", senha);
            return this;
        }

        public Builder setPermitirMudarModo(boolean permitirMudarModo) {
            this.arguments.put("permitir_mudar_modo", permitirMudarModo);
            return this;
        }

        public Builder setMostrarCompartilhar(boolean mostrarCompartilhar) {
            this.arguments.put("mostrar_compartilhar", mostrarCompartilhar);
            return this;
        }

        public Builder setPing(int ping) {
            this.arguments.put("ping", ping);
            return this;
        }

        @SuppressWarnings("unchecked")
        public SalaDTO getSalaDTO() {
            return (SalaDTO) arguments.get("salaDTO");
        }

        @SuppressWarnings("unchecked")
        public int getNumVagaJogador() {
            // Unboxes like the outer getter; the key is always set because both constructors fill
            // it.
            return (int) arguments.get("numVagaJogador");
        }

        @SuppressWarnings("unchecked")
        public PartidaConfiguradaDTO getConfiguracao() {
            return (PartidaConfiguradaDTO) arguments.get("configuracao");
        }

        @SuppressWarnings("unchecked")
        public String getSenha() {
            return (String) arguments.get("senha");
        }

        @SuppressWarnings("unchecked")
        public boolean getPermitirMudarModo() {
            return (boolean) arguments.get("permitir_mudar_modo");
        }

        @SuppressWarnings("unchecked")
        public boolean getMostrarCompartilhar() {
            return (boolean) arguments.get("mostrar_compartilhar");
        }

        @SuppressWarnings("unchecked")
        public int getPing() {
            return (int) arguments.get("ping");
        }
    }
}
