/*
 * Describes the navigation step from the doubles tournament screen to the game activity. The
 * static factory wraps a non-null ParametrosJogoDTO in an action object that implements
 * NavDirections. A NavController given that object uses getActionId to choose the destination and
 * getArguments to get the bundle handed to it.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import ixsatec.truco.android.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

@SuppressWarnings("ALL")
public class TorneioEmDuplasFragmentDirections {
    /**
     * Private, so actions are obtained only through the static factory.
     */
    private TorneioEmDuplasFragmentDirections() {
    }

    /**
     * A null parametrosJogo is rejected with IllegalArgumentException by the action's constructor.
     */
    public static ActionTorneioEmDuplasFragmentToDestinJogoActivity actionTorneioEmDuplasFragmentToDestinJogoActivity(ParametrosJogoDTO parametrosJogo) {
        return new ActionTorneioEmDuplasFragmentToDestinJogoActivity(parametrosJogo);
    }

    public static class ActionTorneioEmDuplasFragmentToDestinJogoActivity implements NavDirections {
        /**
         * Its only key is "parametrosJogo"; both the constructor and the setter refuse null, so
         * the key is set from construction on.
         */
        private final HashMap arguments = new HashMap();

        private ActionTorneioEmDuplasFragmentToDestinJogoActivity(ParametrosJogoDTO parametrosJogo) {
            if (parametrosJogo == null) {
                throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("parametrosJogo", parametrosJogo);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // Builds a fresh bundle on every call. The DTO goes in with putParcelable if
            // ParametrosJogoDTO implements Parcelable and with putSerializable otherwise; a type
            // that is neither raises UnsupportedOperationException when the bundle is built.
            Bundle __result = new Bundle();
            if (arguments.containsKey("parametrosJogo")) {
                ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) arguments.get("parametrosJogo");
                if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
                    __result.putParcelable("parametrosJogo", (Parcelable) Parcelable.class.cast(parametrosJogo));
                } else if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
                    __result.putSerializable("parametrosJogo", (Serializable) Serializable.class.cast(parametrosJogo));
                } else {
                    throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // A constant resource id, the same for every instance, so equals and hashCode in
            // practice differ only by the DTO.
            return R.id.action_torneioEmDuplasFragment_to_destin_jogo_activity;
        }

        @SuppressWarnings("unchecked")
        public ParametrosJogoDTO getParametrosJogo() {
            return (ParametrosJogoDTO) arguments.get("parametrosJogo");
        }

        @SuppressWarnings("unchecked")
        public ActionTorneioEmDuplasFragmentToDestinJogoActivity setParametrosJogo(ParametrosJogoDTO parametrosJogo) {
            if (parametrosJogo == null) {
                throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("parametrosJogo", parametrosJogo);
            return this;
        }

        /**
         * Equal when of the same class, with key presence and DTOs matching by equals (null
         * matching null) and the same action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionTorneioEmDuplasFragmentToDestinJogoActivity that = (ActionTorneioEmDuplasFragmentToDestinJogoActivity) object;
            if (arguments.containsKey("parametrosJogo") != that.arguments.containsKey("parametrosJogo")) {
                return false;
            }
            if (getParametrosJogo() != null ? !getParametrosJogo().equals(that.getParametrosJogo()) : that.getParametrosJogo() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * With DTO hash h this is 31 * (31 * 1 + h) + actionId = 961 + 31 * h + actionId.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTorneioEmDuplasFragmentToDestinJogoActivity(actionId=" + getActionId() + "){"
                    + "parametrosJogo=" + getParametrosJogo()
                    + "}";
        }
    }
}
