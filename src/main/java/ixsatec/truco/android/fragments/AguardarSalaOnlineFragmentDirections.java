/*
 * Describes the one navigation step from the room waiting screen to the game screen, pairing an
 * action id with a single required parametrosJogo argument. The static factory builds an action
 * object that a navigation controller reads through getActionId and getArguments, the latter
 * turning the stored argument into a Bundle.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import ixsatec.truco.android.R;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

public class AguardarSalaOnlineFragmentDirections {
    /**
     * Private constructor: the class only holds the static factory and the action type.
     */
    private AguardarSalaOnlineFragmentDirections() {
    }

    /**
     * Throws IllegalArgumentException when parametrosJogo is null, through the action's
     * constructor.
     */
    public static ActionAguardarSalaOnlineFragmentToDestinJogoActivity actionAguardarSalaOnlineFragmentToDestinJogoActivity(ParametrosJogoDTO parametrosJogo) {
        return new ActionAguardarSalaOnlineFragmentToDestinJogoActivity(parametrosJogo);
    }

    public static class ActionAguardarSalaOnlineFragmentToDestinJogoActivity implements NavDirections {
        /**
         * Maps the argument name to its value; the constructor always stores parametrosJogo, so
         * the map is never empty.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionAguardarSalaOnlineFragmentToDestinJogoActivity(ParametrosJogoDTO parametrosJogo) {
            if (parametrosJogo == null) {
                throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("parametrosJogo", parametrosJogo);
        }

        /**
         * Replaces the argument on this same object and returns it for chaining; null is rejected
         * as in the constructor.
         */
        @SuppressWarnings("unchecked")
        public ActionAguardarSalaOnlineFragmentToDestinJogoActivity setParametrosJogo(ParametrosJogoDTO parametrosJogo) {
            if (parametrosJogo == null) {
                throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("parametrosJogo", parametrosJogo);
            return this;
        }

        /**
         * Builds a fresh Bundle on every call, writing parametrosJogo with putParcelable when its
         * class is Parcelable and with putSerializable otherwise, and throwing
         * UnsupportedOperationException when it is neither.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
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

        /**
         * The resource id of this action in the navigation graph, the same constant for every
         * instance.
         */
        @Override
        public int getActionId() {
            return R.id.action_AguardarSalaOnlineFragment_to_destinJogoActivity;
        }

        @SuppressWarnings("unchecked")
        public ParametrosJogoDTO getParametrosJogo() {
            return (ParametrosJogoDTO) arguments.get("parametrosJogo");
        }

        /**
         * Equal when parametrosJogo matches by equals and the action ids agree; because
         * getActionId returns a constant, the id check never differs between two instances of this
         * class.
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
            ActionAguardarSalaOnlineFragmentToDestinJogoActivity that = (ActionAguardarSalaOnlineFragmentToDestinJogoActivity) object;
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
         * Combines the argument hash, 0 for null, and the action id with the 31 multiplier: for an
         * argument hash of 5 the result is (31 + 5) * 31 + actionId, that is 1116 + actionId.
         */
        @Override
        @SuppressWarnings("unchecked")
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        @SuppressWarnings("unchecked")
        public String toString() {
            return "ActionAguardarSalaOnlineFragmentToDestinJogoActivity(actionId=" + getActionId() + "){"
                    + "parametrosJogo=" + getParametrosJogo()
                    + "}";
        }
    }
}
