/*
 * Navigation Component directions from TorneioIndividualFragment to the game activity destination.
 * The static factory builds an action that stores one required ParametrosJogoDTO in a map.
 * NavController then reads getActionId and getArguments to navigate. Both the constructor and the
 * setter reject null, so a built action always carries a value.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ixsatec.truco.android.R;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

public class TorneioIndividualFragmentDirections {
  /**
   * The private constructor blocks instantiation, so the class is used only through its static
   * factory.
   */
  private TorneioIndividualFragmentDirections() {
  }

  @NonNull
  public static ActionTorneioIndividualFragmentToDestinJogoActivity actionTorneioIndividualFragmentToDestinJogoActivity(
      @NonNull ParametrosJogoDTO parametrosJogo) {
    // Delegates to the private constructor, which throws IllegalArgumentException on a null
    // parameter.
    return new ActionTorneioIndividualFragmentToDestinJogoActivity(parametrosJogo);
  }

  public static class ActionTorneioIndividualFragmentToDestinJogoActivity implements NavDirections {
    /**
     * Raw map keyed by argument name; getArguments, the getter and equals all look up the single
     * key "parametrosJogo".
     */
    private final HashMap arguments = new HashMap();

    private ActionTorneioIndividualFragmentToDestinJogoActivity(@NonNull ParametrosJogoDTO parametrosJogo) {
      // @NonNull is only an annotation, so this check is what enforces the rule at run time.
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
    }

    @NonNull
    public ActionTorneioIndividualFragmentToDestinJogoActivity setParametrosJogo(
        @NonNull ParametrosJogoDTO parametrosJogo) {
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value and returns this, so calls can be chained.
      this.arguments.put("parametrosJogo", parametrosJogo);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is set at construction and never removed, so the bundle always receives the entry.
      if (arguments.containsKey("parametrosJogo")) {
        ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) arguments.get("parametrosJogo");
        // The branch depends on the DTO's class, not on the instance. If ParametrosJogoDTO
        // implements Parcelable, the value goes in with putParcelable, and a null value also goes
        // through this path.
        if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
          __result.putParcelable("parametrosJogo", Parcelable.class.cast(parametrosJogo));
        } else if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
          __result.putSerializable("parametrosJogo", Serializable.class.cast(parametrosJogo));
        } else {
          throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resource id of the navigation graph action; equals and hashCode both include it.
      return R.id.action_torneioIndividualFragment_to_destin_jogo_activity;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ParametrosJogoDTO getParametrosJogo() {
      return (ParametrosJogoDTO) arguments.get("parametrosJogo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTorneioIndividualFragmentToDestinJogoActivity that = (ActionTorneioIndividualFragmentToDestinJogoActivity) object;
      // Two actions are equal only when both hold or both lack the argument, their values are
      // equal under the DTO's own equals (null matching null), and their action ids match.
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

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the argument's hash and the action id with a multiplier of 31. For example, a DTO
      // hash of 5 and an id of 10 give (31*1+5)*31+10 = 1126, which keeps it consistent with
      // equals.
      result = 31 * result + (getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text of the form
      // ActionTorneioIndividualFragmentToDestinJogoActivity(actionId=id){parametrosJogo=value},
      // using the DTO's own toString.
      return "ActionTorneioIndividualFragmentToDestinJogoActivity(actionId=" + getActionId() + "){"
          + "parametrosJogo=" + getParametrosJogo()
          + "}";
    }
  }
}
