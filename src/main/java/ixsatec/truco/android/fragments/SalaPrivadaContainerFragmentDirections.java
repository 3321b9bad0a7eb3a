/*
 * Builds the navigation requests that leave the private-room container for three screens: a
 * waiting room that needs seven arguments, and rule and identification screens that need none. The
 * request that carries arguments stores every value in one map and checks the two required objects
 * for null as they arrive. It turns the map into a Bundle only when the navigation library calls
 * getArguments. Its setters return the same object, so a caller can adjust values in a chain
 * before passing it to navigate.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;

import ixsatec.truco.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class SalaPrivadaContainerFragmentDirections {
    private SalaPrivadaContainerFragmentDirections() {
    }

    /**
     * Forwards all seven values to the private constructor, which throws IllegalArgumentException
     * if salaDTO or configuracao is null; senha may be null.
     */
    public static ActionSalaPrivadaContainerToAguardarSalaOnlineFragment actionSalaPrivadaContainerToAguardarSalaOnlineFragment(@NonNull SalaDTO salaDTO, int numVagaJogador, @NonNull PartidaConfiguradaDTO configuracao, String senha, boolean permitir_mudar_modo, boolean mostrar_compartilhar, int ping) {
        return new ActionSalaPrivadaContainerToAguardarSalaOnlineFragment(salaDTO, numVagaJogador, configuracao, senha, permitir_mudar_modo, mostrar_compartilhar, ping);
    }

    /**
     * This action and the next carry no arguments, so an ActionOnlyNavDirections with just the action id
     * is enough.
     */
    public static NavDirections actionSalaPrivadaContainerToSelecionarRegraFragment() {
        return new ActionOnlyNavDirections(R.id.actionSalaPrivadaContainerToSelecionarRegraFragment);
    }

    public static NavDirections actionSalaPrivadaContainerToSelecionarIdentificacaoFragment() {
        return new ActionOnlyNavDirections(R.id.actionSalaPrivadaContainerToSelecionarIdentificacaoFragment);
    }

    /**
     * A NavDirections carrying the waiting-room arguments; the navigation library reads its action
     * id and Bundle, while the typed getters let code inspect the values before navigating.
     */
    public static class ActionSalaPrivadaContainerToAguardarSalaOnlineFragment implements NavDirections {
        /**
         * Uses the same strings as the Bundle keys in getArguments. The constructor fills all
         * seven keys and nothing removes them, so every containsKey check below is true for
         * objects built here, and the unboxing getters never see a missing value.
         */
        private final HashMap arguments = new HashMap();

        private ActionSalaPrivadaContainerToAguardarSalaOnlineFragment(@NonNull SalaDTO salaDTO, int numVagaJogador, @NonNull PartidaConfiguradaDTO configuracao, String senha, boolean permitir_mudar_modo, boolean mostrar_compartilhar, int ping) {
            // Each required object is checked just before it is stored. If configuracao is null,
            // the exception leaves the constructor after salaDTO and numVagaJogador were already
            // stored, but the object is never returned, so no half-filled instance escapes.
            if (salaDTO == null) {
                throw new IllegalArgumentException("Argument \"salaDTO\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("salaDTO", salaDTO);
                this.arguments.put("numVagaJogador", numVagaJogador);
                if (configuracao == null) {
                    throw new IllegalArgumentException("Argument \"configuracao\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("configuracao", configuracao);
                    // senha has no null check, so a null is stored and later written to the Bundle
                    // as a null String.
                    this.arguments.put("senha", senha);
                    this.arguments.put("permitir_mudar_modo", permitir_mudar_modo);
                    this.arguments.put("mostrar_compartilhar", mostrar_compartilhar);
                    arguments.put("ping", ping);
                }
            }
        }

        /**
         * Replaces the stored room under the same null rule as the constructor and returns this so
         * calls can be chained.
         */
        @NonNull
        public ActionSalaPrivadaContainerToAguardarSalaOnlineFragment setSalaDTO(@NonNull SalaDTO salaDTO) {
            if (salaDTO == null) {
                throw new IllegalArgumentException("Argument \"salaDTO\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("salaDTO", salaDTO);
                return this;
            }
        }

        @NonNull
        public ActionSalaPrivadaContainerToAguardarSalaOnlineFragment setNumVagaJogador(int numVagaJogador) {
            this.arguments.put("numVagaJogador", numVagaJogador);
            return this;
        }

        @NonNull
        public ActionSalaPrivadaContainerToAguardarSalaOnlineFragment setConfiguracao(@NonNull PartidaConfiguradaDTO configuracao) {
            if (configuracao == null) {
                throw new IllegalArgumentException("Argument \"configuracao\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("configuracao", configuracao);
                return this;
            }
        }

        /**
         * Unlike the two object setters, this one accepts null.
         */
        @NonNull
        public ActionSalaPrivadaContainerToAguardarSalaOnlineFragment setSenha(String senha) {
            this.arguments.put("senha", senha);
            return this;
        }

        @NonNull
        public ActionSalaPrivadaContainerToAguardarSalaOnlineFragment setPermitirMudarModo(boolean permitir_mudar_modo) {
            this.arguments.put("permitir_mudar_modo", permitir_mudar_modo);
            return this;
        }

        @NonNull
        public ActionSalaPrivadaContainerToAguardarSalaOnlineFragment setMostrarCompartilhar(boolean mostrar_compartilhar) {
            this.arguments.put("mostrar_compartilhar", mostrar_compartilhar);
            return this;
        }

        @NonNull
        public ActionSalaPrivadaContainerToAguardarSalaOnlineFragment setPing(int ping) {
            arguments.put("ping", ping);
            return this;
        }

        /**
         * Builds a fresh Bundle on each call from the current map, so changes made through the
         * setters after an earlier call show up in the next one. Primitive values are unboxed from
         * the map into putInt and putBoolean. The two DTOs go in as Parcelable or Serializable,
         * depending on which interface their class implements.
         */
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("salaDTO")) {
                SalaDTO salaDTO = (SalaDTO) this.arguments.get("salaDTO");
                // Parcelable is tried first and also covers null, since
                // Parcelable.class.cast(null) returns null. Only a non-null value of a class that
                // is not Parcelable reaches the Serializable branch.
                if (Parcelable.class.isAssignableFrom(SalaDTO.class) || salaDTO == null) {
                    __outBundle.putParcelable("salaDTO", (Parcelable) Parcelable.class.cast(salaDTO));
                } else {
                    // A class that implements neither interface cannot be put in a Bundle, so this
                    // fails at navigation time with UnsupportedOperationException rather than
                    // silently storing nothing.
                    if (!Serializable.class.isAssignableFrom(SalaDTO.class)) {
                        throw new UnsupportedOperationException(SalaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    __outBundle.putSerializable("salaDTO", (Serializable) Serializable.class.cast(salaDTO));
                }
            }

            if (this.arguments.containsKey("numVagaJogador")) {
                __outBundle.putInt("numVagaJogador", (Integer) this.arguments.get("numVagaJogador"));
            }

            if (this.arguments.containsKey("configuracao")) {
                PartidaConfiguradaDTO configuracao = (PartidaConfiguradaDTO) this.arguments.get("configuracao");
                // Same Parcelable-then-Serializable choice as for salaDTO.
                if (Parcelable.class.isAssignableFrom(PartidaConfiguradaDTO.class) || configuracao == null) {
                    __outBundle.putParcelable("configuracao", (Parcelable) Parcelable.class.cast(configuracao));
                } else {
                    if (!Serializable.class.isAssignableFrom(PartidaConfiguradaDTO.class)) {
                        throw new UnsupportedOperationException(PartidaConfiguradaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __outBundle.putSerializable("configuracao", (Serializable) Serializable.class.cast(configuracao));
                }
            }

            if (this.arguments.containsKey("senha")) {
                __outBundle.putString("senha", (String) this.arguments.get("senha"));
            }

            if (this.arguments.containsKey("permitir_mudar_modo")) {
                __outBundle.putBoolean("permitir_mudar_modo", (Boolean) this.arguments.get("permitir_mudar_modo"));
            }

            if (this.arguments.containsKey("mostrar_compartilhar")) {
                __outBundle.putBoolean("mostrar_compartilhar", (Boolean) this.arguments.get("mostrar_compartilhar"));
            }
            if (arguments.containsKey("ping")) {
                __outBundle.putInt("ping", (Integer) arguments.get("ping"));
            }
            return __outBundle;
        }

        /**
         * Ties this object to the action declared in the navigation graph resource; equals and
         * hashCode include it as well.
         */
        @Override
        public int getActionId() {
            return R.id.actionSalaPrivadaContainerToAguardarSalaOnlineFragment;
        }

        @NonNull
        public SalaDTO getSalaDTO() {
            return (SalaDTO) this.arguments.get("salaDTO");
        }

        /**
         * Unboxes the stored Integer; it cannot find null here because the constructor always
         * stores numVagaJogador.
         */
        public int getNumVagaJogador() {
            return (Integer) this.arguments.get("numVagaJogador");
        }

        @NonNull
        public PartidaConfiguradaDTO getConfiguracao() {
            return (PartidaConfiguradaDTO) this.arguments.get("configuracao");
        }

        public String getSenha() {
            return (String) this.arguments.get("senha");
        }

        public boolean getPermitirMudarModo() {
            return (Boolean) this.arguments.get("permitir_mudar_modo");
        }

        public boolean getMostrarCompartilhar() {
            return (Boolean) this.arguments.get("mostrar_compartilhar");
        }

        public int getPing() {
            return (Integer) arguments.get("ping");
        }

        /**
         * Two requests are equal when each key is present in both or in neither, each value
         * matches, and the action ids agree. DTOs and senha are compared by equals, with null
         * matching null, and primitives by value. The checks run in field order and stop at the
         * first difference.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionSalaPrivadaContainerToAguardarSalaOnlineFragment that = (ActionSalaPrivadaContainerToAguardarSalaOnlineFragment) object;
                if (this.arguments.containsKey("salaDTO") != that.arguments.containsKey("salaDTO")) {
                    return false;
                } else if (this.getSalaDTO() != null ? !this.getSalaDTO().equals(that.getSalaDTO()) : that.getSalaDTO() != null) {
                    return false;
                } else if (this.arguments.containsKey("numVagaJogador") != that.arguments.containsKey("numVagaJogador")) {
                    return false;
                } else if (this.getNumVagaJogador() != that.getNumVagaJogador()) {
                    return false;
                } else if (this.arguments.containsKey("configuracao") != that.arguments.containsKey("configuracao")) {
                    return false;
                } else if (this.getConfiguracao() != null ? !this.getConfiguracao().equals(that.getConfiguracao()) : that.getConfiguracao() != null) {
                    return false;
                } else if (this.arguments.containsKey("senha") != that.arguments.containsKey("senha")) {
                    return false;
                } else if (this.getSenha() != null ? !this.getSenha().equals(that.getSenha()) : that.getSenha() != null) {
                    return false;
                } else if (this.arguments.containsKey("permitir_mudar_modo") != that.arguments.containsKey("permitir_mudar_modo")) {
                    return false;
                } else if (this.getPermitirMudarModo() != that.getPermitirMudarModo()) {
                    return false;
                } else if (this.arguments.containsKey("mostrar_compartilhar") != that.arguments.containsKey("mostrar_compartilhar")) {
                    return false;
                } else if (this.getMostrarCompartilhar() != that.getMostrarCompartilhar()) {
                    return false;
                } else if (arguments.containsKey("ping") != that.arguments.containsKey("ping")) {
                    return false;
                } else if (getPing() != that.getPing()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Folds the seven values and the action id with the 31-multiplier scheme, starting from 1;
         * booleans count as 1 or 0 and null objects as 0. For example, two requests that differ
         * only in permitir_mudar_modo differ in hash by 31^3 = 29791 (modulo int overflow),
         * because three more multiplications follow that field. Equal objects hash alike since
         * equals compares the same fields.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getSalaDTO() != null ? this.getSalaDTO().hashCode() : 0);
            result = 31 * result + this.getNumVagaJogador();
            result = 31 * result + (this.getConfiguracao() != null ? this.getConfiguracao().hashCode() : 0);
            result = 31 * result + (this.getSenha() != null ? this.getSenha().hashCode() : 0);
            result = 31 * result + (this.getPermitirMudarModo() ? 1 : 0);
            result = 31 * result + (this.getMostrarCompartilhar() ? 1 : 0);
            result = 31 * result + getPing();
            result = 31 * result + this.getActionId();
            return result;
        }

        /**
         * Lists the action id, then every argument as name=value; the DTOs and senha print through
         * their own toString or as null.
         */
        @Override
        public String toString() {
            return "ActionSalaPrivadaContainerToAguardarSalaOnlineFragment(actionId=" + this.getActionId() + "){salaDTO=" + this.getSalaDTO() + ", numVagaJogador=" + this.getNumVagaJogador() + ", configuracao=" + this.getConfiguracao() + ", senha=" + this.getSenha() + ", permitirMudarModo=" + this.getPermitirMudarModo() + ", mostrarCompartilhar=" + this.getMostrarCompartilhar() + ", ping=" + getPing() + "}";
        }
    }
}
