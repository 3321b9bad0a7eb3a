/*
 * Navigation directions for the iniciarTreinamento action, carrying one required ParametrosJogoDTO
 * under the key "parametrosJogo". The static factory creates an instance, which keeps the argument
 * in a map. getArguments copies it into a Bundle as a Parcelable or a Serializable. Equality and
 * hashing use the argument and the action id.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

public class LiberarAcessoTreinamentoFragmentDirections {
    /**
     * Private, so instances come only from the static factory.
     */
    private LiberarAcessoTreinamentoFragmentDirections() {
    }

    @NonNull
    public static IniciarTreinamento iniciarTreinamento(@NonNull ParametrosJogoDTO parametrosJogoDTO) {
        return new IniciarTreinamento(parametrosJogoDTO);
    }

    public static class IniciarTreinamento implements NavDirections {
        /**
         * A raw map keyed by argument name; only "parametrosJogo" is stored.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private IniciarTreinamento(@NonNull ParametrosJogoDTO parametrosJogoDTO) {
            // Null is rejected at runtime as well, because the annotation alone does not stop a
            // null from being passed.
            if (parametrosJogoDTO == null) {
                throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("parametrosJogo", parametrosJogoDTO);
            }
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public IniciarTreinamento setParametrosJogo(@NonNull ParametrosJogoDTO parametrosJogoDTO) {
            if (parametrosJogoDTO == null) {
                throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("parametrosJogo", parametrosJogoDTO);
                return this;
            }
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The constructor always stores the key, so this branch runs for every instance.
            if (this.arguments.containsKey("parametrosJogo")) {
                ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) this.arguments.get("parametrosJogo");
                // The check is on the declared class, not the instance. Parcelable is tried first,
                // then Serializable; if the class is neither, getArguments throws
                // UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
                    __result.putParcelable("parametrosJogo", (Parcelable) Parcelable.class.cast(parametrosJogo));
                } else {
                    if (!Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
                        throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __result.putSerializable("parametrosJogo", (Serializable) Serializable.class.cast(parametrosJogo));
                }
            }

            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            // This id must match an action in the navigation graph, or navigating with these
            // directions fails.
            return R.id.iniciarTreinamento;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ParametrosJogoDTO getParametrosJogo() {
            return (ParametrosJogoDTO) this.arguments.get("parametrosJogo");
        }

        /**
         * Two instances are equal when they have the same class, the same key presence, equal DTOs
         * (both null counts as equal) and the same action id.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                LiberarAcessoTreinamentoFragmentDirections.IniciarTreinamento that = (LiberarAcessoTreinamentoFragmentDirections.IniciarTreinamento) object;
                if (this.arguments.containsKey("parametrosJogo") != that.arguments.containsKey("parametrosJogo")) {
                    return false;
                } else {
                    if (this.getParametrosJogo() != null) {
                        if (!this.getParametrosJogo().equals(that.getParametrosJogo())) {
                            return false;
                        }
                    } else if (that.getParametrosJogo() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            int __result = 1;
            // Standard 31-multiplier hash. With a DTO hash h and action id a, the result is 31 *
            // (31 + h) + a, that is 961 + 31h + a, and a null DTO counts as 0.
            __result = 31 * __result + (this.getParametrosJogo() != null ? this.getParametrosJogo().hashCode() : 0);
            __result = 31 * __result + this.getActionId();
            return __result;
        }

        public String toString() {
            return "IniciarTreinamento(actionId=" + this.getActionId() + "){parametrosJogo=" + this.getParametrosJogo() + "}";
        }
    }
}
