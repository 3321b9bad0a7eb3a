/*
 * Provides the navigation action from the guide screen to the friendly bot match, carrying one
 * required ParametrosJogoDTO. The factory method and the setter reject null with
 * IllegalArgumentException. getArguments packs the DTO into a Bundle under parametrosJogo,
 * choosing Parcelable or Serializable according to what the DTO class implements. The
 * NavController uses getActionId and getArguments when GuiaConfiguracaoFragment navigates with an
 * instance.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import ixsatec.truco.android.R;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

public class GuiaConfiguracaoFragmentDirections {
  private GuiaConfiguracaoFragmentDirections() {
  }

  @NonNull
  public static ActionDestinGuiaToAmistosoComBots actionDestinGuiaToAmistosoComBots(
      @NonNull ParametrosJogoDTO parametrosJogo) {
    return new ActionDestinGuiaToAmistosoComBots(parametrosJogo);
  }

  public static class ActionDestinGuiaToAmistosoComBots implements NavDirections {
    /**
     * Holds the single parametrosJogo entry; the constructor always fills it, so the containsKey
     * checks below are true for every instance made here.
     */
    private final HashMap arguments = new HashMap();

    private ActionDestinGuiaToAmistosoComBots(@NonNull ParametrosJogoDTO parametrosJogo) {
      // Checked at run time because @NonNull is only an annotation and does not stop a caller from
      // passing null.
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDestinGuiaToAmistosoComBots setParametrosJogo(
        @NonNull ParametrosJogoDTO parametrosJogo) {
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("parametrosJogo")) {
        ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) arguments.get("parametrosJogo");
        // Parcelable is tried first; a null value would also take this branch, though the
        // constructor and the setter never store null. If the DTO class implements neither
        // interface, building the bundle throws UnsupportedOperationException at navigation time.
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
    public int getActionId() {
      // Resource id of the navigation-graph action that the NavController follows.
      return R.id.action_destin_guia_to_amistoso_com_bots;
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
      ActionDestinGuiaToAmistosoComBots that = (ActionDestinGuiaToAmistosoComBots) object;
      if (arguments.containsKey("parametrosJogo") != that.arguments.containsKey("parametrosJogo")) {
        return false;
      }
      // The DTOs are compared with their own equals, and then the action ids are compared as well.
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
      // Combines the DTO's hash and the action id, each step multiplying the running result by 31.
      result = 31 * result + (getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDestinGuiaToAmistosoComBots(actionId=" + getActionId() + "){"
          + "parametrosJogo=" + getParametrosJogo()
          + "}";
    }
  }
}
