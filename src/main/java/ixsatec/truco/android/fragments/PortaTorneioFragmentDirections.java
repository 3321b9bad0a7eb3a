/*
 * Gives the tournament entry screen three ready-made navigation actions. Each one pairs a fixed
 * action id with the arguments for its target screen. Two actions carry a required ModalidadeJogo.
 * They keep it in a small map and copy it into a new Bundle under the key "modalidade" each time
 * getArguments is called. The third action carries only its id. Equality and hashing of the two
 * argument-carrying actions depend on the action id and the stored modalidade, so two actions
 * built with the same modalidade compare equal.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class PortaTorneioFragmentDirections {
    /**
     * Private, so the class is used only through its static factory methods.
     */
    private PortaTorneioFragmentDirections() {
    }

    /**
     * Null is rejected by the private constructor, which throws IllegalArgumentException. The
     * returned object can still have its value replaced later through setModalidade.
     */
    @NonNull
    public static ActionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment actionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment(@NonNull ModalidadeJogo modalidade) {
        return new ActionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment(modalidade);
    }

    /**
     * This destination takes no arguments, so a plain ActionOnlyNavDirections holding only the action id
     * is enough.
     */
    @NonNull
    public static NavDirections actionDestinPortaTorneioFragmentToSelecionarRegraFragment() {
        return new ActionOnlyNavDirections(R.id.actionDestinPortaTorneioFragmentToSelecionarRegraFragment);
    }

    /**
     * Same contract as the dupla factory: a null modalidade throws IllegalArgumentException before
     * any object is returned.
     */
    @NonNull
    public static ActionDestinPortaTorneioFragmentToTorneioIndividualFragment actionDestinPortaTorneioFragmentToTorneioIndividualFragment(@NonNull ModalidadeJogo modalidade) {
        return new ActionDestinPortaTorneioFragmentToTorneioIndividualFragment(modalidade);
    }

    /**
     * Keeps its single argument in a raw HashMap under the key "modalidade". The Bundle built by
     * getArguments uses the same key, so the receiving screen must read that key.
     */
    public static class ActionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment implements NavDirections {
        /**
         * Raw map, hence the unchecked suppressions. After construction it always holds the key,
         * because both of its writers reject null.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment(@NonNull ModalidadeJogo modalidade) {
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("modalidade", modalidade);
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is built on every call, so a caller that edits the returned Bundle does
            // not change this action.
            Bundle __result = new Bundle();
            if (arguments.containsKey("modalidade")) {
                ModalidadeJogo modalidade = (ModalidadeJogo) arguments.get("modalidade");
                // The branch depends on the declared type ModalidadeJogo, not on the runtime
                // value. If the type implements Parcelable, or the value is null, putParcelable is
                // used. Otherwise putSerializable is used if the type is Serializable. Failing
                // both, UnsupportedOperationException is thrown when the arguments are requested.
                if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || modalidade == null) {
                    __result.putParcelable("modalidade", Parcelable.class.cast(modalidade));
                } else if (Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
                    __result.putSerializable("modalidade", Serializable.class.cast(modalidade));
                } else {
                    throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed id that NavController looks up among the actions available from the current
            // destination when this object is passed to navigate.
            return R.id.actionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment;
        }

        @NonNull
        public ActionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment setModalidade(@NonNull ModalidadeJogo modalidade) {
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("modalidade", modalidade);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ModalidadeJogo getModalidade() {
            // Not null in practice, since the constructor and setModalidade both reject null.
            return (ModalidadeJogo) arguments.get("modalidade");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment that = (ActionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment) object;
            // Checks run in order: key presence, then the value with equals, then the action id.
            // Two instances are equal only when all three match, for example two actions built
            // with the same modalidade.
            if (arguments.containsKey("modalidade") != that.arguments.containsKey("modalidade")) {
                return false;
            }
            if (getModalidade() != null ? !getModalidade().equals(that.getModalidade()) : that.getModalidade() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the same fields that equals compares, which keeps hashCode consistent with it.
            // With h as the modalidade hash and a the action id, the result is 31 * (31 + h) + a.
            // A null modalidade counts as 0.
            result = 31 * result + (getModalidade() != null ? getModalidade().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Includes the action id and the argument, for log and debug output.
            return "ActionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment(actionId=" + getActionId() + "){"
                    + "modalidade=" + getModalidade()
                    + "}";
        }
    }

    /**
     * Same shape as the dupla action. It differs only in its class name and action id, so a change
     * to argument handling has to be made in both classes.
     */
    public static class ActionDestinPortaTorneioFragmentToTorneioIndividualFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionDestinPortaTorneioFragmentToTorneioIndividualFragment(@NonNull ModalidadeJogo modalidade) {
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("modalidade", modalidade);
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("modalidade")) {
                ModalidadeJogo modalidade = (ModalidadeJogo) arguments.get("modalidade");
                // Same type-based choice and the same "modalidade" key as the dupla action's
                // getArguments.
                if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || modalidade == null) {
                    __result.putParcelable("modalidade", Parcelable.class.cast(modalidade));
                } else if (Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
                    __result.putSerializable("modalidade", Serializable.class.cast(modalidade));
                } else {
                    throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Fixed id for the individual tournament route; it is also compared in equals and
            // mixed into hashCode.
            return R.id.actionDestinPortaTorneioFragmentToTorneioIndividualFragment;
        }

        @NonNull
        public ActionDestinPortaTorneioFragmentToTorneioIndividualFragment setModalidade(@NonNull ModalidadeJogo modalidade) {
            if (modalidade == null) {
                throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("modalidade", modalidade);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ModalidadeJogo getModalidade() {
            return (ModalidadeJogo) arguments.get("modalidade");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionDestinPortaTorneioFragmentToTorneioIndividualFragment that = (ActionDestinPortaTorneioFragmentToTorneioIndividualFragment) object;
            if (arguments.containsKey("modalidade") != that.arguments.containsKey("modalidade")) {
                return false;
            }
            // Equal only for the same class, the same modalidade and the same action id.
            if (getModalidade() != null ? !getModalidade().equals(that.getModalidade()) : that.getModalidade() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same formula as the dupla action. Two different action classes holding the same
            // value can therefore hash differently only through their action ids.
            result = 31 * result + (getModalidade() != null ? getModalidade().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionDestinPortaTorneioFragmentToTorneioIndividualFragment(actionId=" + getActionId() + "){"
                    + "modalidade=" + getModalidade()
                    + "}";
        }
    }
}
