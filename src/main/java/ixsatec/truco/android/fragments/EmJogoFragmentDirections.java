/*
 * Builds the navigation action from the in-game screen to the end-of-match screen. It carries the
 * game parameters, three outcome flags, a message and an optional match history. The static
 * factory creates an ActionDestinEmJogoToTelaFinalizarPartida, whose constructor and chainable
 * setters keep each value in a HashMap keyed by argument name. At navigation time getArguments
 * copies those entries into a Bundle, and getActionId names the navigation resource. equals and
 * hashCode cover all six arguments plus the action id, so two directions built from equal values
 * are interchangeable.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import ixsatec.truco.android.R;

public class EmJogoFragmentDirections {
    /**
     * Not instantiable; callers only use the static factory.
     */
    private EmJogoFragmentDirections() {
    }

    /**
     * Forwards straight to the private constructor, which rejects a null parametrosJogo or
     * mensagem with IllegalArgumentException.
     */
    @NonNull
    public static ActionDestinEmJogoToTelaFinalizarPartida actionDestinEmJogoToTelaFinalizarPartida(@NonNull ParametrosJogoDTO parametrosJogo, boolean ganhou, boolean saiuAntesFinalizar, boolean saiuPorErro, @NonNull String mensagem, String historicoPartida) {
        return new ActionDestinEmJogoToTelaFinalizarPartida(parametrosJogo, ganhou, saiuAntesFinalizar, saiuPorErro, mensagem, historicoPartida);
    }

    public static class ActionDestinEmJogoToTelaFinalizarPartida implements NavDirections {
        /**
         * Raw map from argument name to boxed value (ParametrosJogoDTO, Boolean or String); after
         * a successful construction all six keys are present, which the getters rely on when
         * unboxing the booleans.
         */
        private final HashMap arguments;

        private ActionDestinEmJogoToTelaFinalizarPartida(@NonNull ParametrosJogoDTO parametrosJogo, boolean ganhou, boolean saiuAntesFinalizar, boolean saiuPorErro, @NonNull String mensagem, String historicoPartida) {
            this.arguments = new HashMap();
            // Checked before anything is stored, so a null DTO fails before any map entry exists.
            if (parametrosJogo == null) {
                throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
            }

            this.arguments.put("parametrosJogo", parametrosJogo);
            // Primitive booleans are autoboxed to Boolean here and unboxed again by the getters
            // and getArguments.
            this.arguments.put("ganhou", ganhou);
            this.arguments.put("saiuAntesFinalizar", saiuAntesFinalizar);
            this.arguments.put("saiuPorErro", saiuPorErro);
            if (mensagem == null) {
                throw new IllegalArgumentException("Argument \"mensagem\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("mensagem", mensagem);
                // historicoPartida may be null; its key is still stored, so getArguments writes a
                // null string under it instead of leaving it out.
                this.arguments.put("historicoPartida", historicoPartida);
            }
        }

        @NonNull
        public ActionDestinEmJogoToTelaFinalizarPartida setParametrosJogo(@NonNull ParametrosJogoDTO parametrosJogo) {
            if (parametrosJogo == null) {
                throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("parametrosJogo", parametrosJogo);
                return this;
            }
        }

        @NonNull
        public ActionDestinEmJogoToTelaFinalizarPartida setGanhou(boolean ganhou) {
            this.arguments.put("ganhou", ganhou);
            return this;
        }

        @NonNull
        public ActionDestinEmJogoToTelaFinalizarPartida setSaiuAntesFinalizar(boolean saiuAntesFinalizar) {
            this.arguments.put("saiuAntesFinalizar", saiuAntesFinalizar);
            return this;
        }

        @NonNull
        public ActionDestinEmJogoToTelaFinalizarPartida setSaiuPorErro(boolean saiuPorErro) {
            this.arguments.put("saiuPorErro", saiuPorErro);
            return this;
        }

        @NonNull
        public ActionDestinEmJogoToTelaFinalizarPartida setMensagem(@NonNull String mensagem) {
            if (mensagem == null) {
                throw new IllegalArgumentException("Argument \"mensagem\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("mensagem", mensagem);
                return this;
            }
        }

        @NonNull
        public ActionDestinEmJogoToTelaFinalizarPartida setHistoricoPartida(String historicoPartida) {
            this.arguments.put("historicoPartida", historicoPartida);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, so later setter calls never alter a Bundle
            // already handed out.
            Bundle _result = new Bundle();
            if (this.arguments.containsKey("parametrosJogo")) {
                ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) this.arguments.get("parametrosJogo");
                // The check is on the declared class, not the instance: if ParametrosJogoDTO
                // implements Parcelable, the value, null included, goes in as a Parcelable;
                // otherwise it must be Serializable, or an UnsupportedOperationException is
                // thrown.
                if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
                    _result.putParcelable("parametrosJogo", Parcelable.class.cast(parametrosJogo));
                } else {
                    if (!Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
                        throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    _result.putSerializable("parametrosJogo", Serializable.class.cast(parametrosJogo));
                }
            }

            if (this.arguments.containsKey("ganhou")) {
                // Cast then unbox; a missing or null entry would throw NullPointerException, which
                // the constructor prevents by always storing the flags.
                boolean ganhou = (Boolean) this.arguments.get("ganhou");
                _result.putBoolean("ganhou", ganhou);
            }

            if (this.arguments.containsKey("saiuAntesFinalizar")) {
                boolean saiuAntesFinalizar = (Boolean) this.arguments.get("saiuAntesFinalizar");
                _result.putBoolean("saiuAntesFinalizar", saiuAntesFinalizar);
            }

            if (this.arguments.containsKey("saiuPorErro")) {
                boolean saiuPorErro = (Boolean) this.arguments.get("saiuPorErro");
                _result.putBoolean("saiuPorErro", saiuPorErro);
            }

            if (this.arguments.containsKey("mensagem")) {
                String mensagem = (String) this.arguments.get("mensagem");
                _result.putString("mensagem", mensagem);
            }

            if (this.arguments.containsKey("historicoPartida")) {
                String historicoPartida = (String) this.arguments.get("historicoPartida");
                _result.putString("historicoPartida", historicoPartida);
            }

            return _result;
        }

        @Override
        public int getActionId() {
            // Navigation action resource id, used both by the navigator and by equals and
            // hashCode.
            return R.id.action_destinEmJogo_to_telaFinalizarPartida;
        }

        @NonNull
        public ParametrosJogoDTO getParametrosJogo() {
            // Getters read the map directly with no default, returning whatever the constructor or
            // last setter stored.
            return (ParametrosJogoDTO) this.arguments.get("parametrosJogo");
        }

        public boolean getGanhou() {
            return (Boolean) this.arguments.get("ganhou");
        }

        public boolean getSaiuAntesFinalizar() {
            return (Boolean) this.arguments.get("saiuAntesFinalizar");
        }

        public boolean getSaiuPorErro() {
            return (Boolean) this.arguments.get("saiuPorErro");
        }

        @NonNull
        public String getMensagem() {
            return (String) this.arguments.get("mensagem");
        }

        public String getHistoricoPartida() {
            return (String) this.arguments.get("historicoPartida");
        }

        @Override
        public boolean equals(Object object) {
            // Two directions are equal when they share the class, the presence of each key and
            // equal values; object values use null-safe equals, and booleans are compared by
            // value.
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ixsatec.truco.android.fragments.EmJogoFragmentDirections.ActionDestinEmJogoToTelaFinalizarPartida that = (ixsatec.truco.android.fragments.EmJogoFragmentDirections.ActionDestinEmJogoToTelaFinalizarPartida) object;
                if (this.arguments.containsKey("parametrosJogo") != that.arguments.containsKey("parametrosJogo")) {
                    return false;
                } else if (this.getParametrosJogo() != null) {
                    if (!this.getParametrosJogo().equals(that.getParametrosJogo())) {
                        return false;
                    }
                } else if (that.getParametrosJogo() != null) {
                    return false;
                }

                if (this.arguments.containsKey("ganhou") != that.arguments.containsKey("ganhou")) {
                    return false;
                } else if (this.getGanhou() != that.getGanhou()) {
                    return false;
                } else if (this.arguments.containsKey("saiuAntesFinalizar") != that.arguments.containsKey("saiuAntesFinalizar")) {
                    return false;
                } else if (this.getSaiuAntesFinalizar() != that.getSaiuAntesFinalizar()) {
                    return false;
                } else if (this.arguments.containsKey("saiuPorErro") != that.arguments.containsKey("saiuPorErro")) {
                    return false;
                } else if (this.getSaiuPorErro() != that.getSaiuPorErro()) {
                    return false;
                } else if (this.arguments.containsKey("mensagem") != that.arguments.containsKey("mensagem")) {
                    return false;
                } else if (this.getMensagem() != null) {
                    if (!this.getMensagem().equals(that.getMensagem())) {
                        return false;
                    }
                } else if (that.getMensagem() != null) {
                    return false;
                }

                if (this.arguments.containsKey("historicoPartida") != that.arguments.containsKey("historicoPartida")) {
                    return false;
                } else if (this.getHistoricoPartida() != null) {
                    if (!this.getHistoricoPartida().equals(that.getHistoricoPartida())) {
                        return false;
                    }
                } else if (that.getHistoricoPartida() != null) {
                    return false;
                }

                if (this.getActionId() != that.getActionId()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds each argument into a running value with multiplier 31, starting from 1; a null
            // contributes 0, so for instance a null DTO gives 31*1+0 = 31, and a false ganhou then
            // gives 31*31+0 = 961; overflow simply wraps.
            result = 31 * result + (this.getParametrosJogo() != null ? this.getParametrosJogo().hashCode() : 0);
            // Booleans hash as 1 or 0, matching equals, which compares them by value.
            result = 31 * result + (this.getGanhou() ? 1 : 0);
            result = 31 * result + (this.getSaiuAntesFinalizar() ? 1 : 0);
            result = 31 * result + (this.getSaiuPorErro() ? 1 : 0);
            result = 31 * result + (this.getMensagem() != null ? this.getMensagem().hashCode() : 0);
            result = 31 * result + (this.getHistoricoPartida() != null ? this.getHistoricoPartida().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Debug text listing the action id and every argument through the getters; a null DTO
            // or history prints as "null".
            return "ActionDestinEmJogoToTelaFinalizarPartida(actionId=" + this.getActionId() + "){parametrosJogo=" + this.getParametrosJogo() + ", ganhou=" + this.getGanhou() + ", saiuAntesFinalizar=" + this.getSaiuAntesFinalizar() + ", saiuPorErro=" + this.getSaiuPorErro() + ", mensagem=" + this.getMensagem() + ", historicoPartida=" + this.getHistoricoPartida() + "}";
        }
    }
}
