/*
 * Builds the navigation actions that leave the automatic-match screen. Each destination has a
 * static factory: one action to the game activity carries a required ParametrosJogoDTO, and one to
 * the identification screen carries no arguments. The game action keeps its argument in a map and
 * only writes it into a Bundle when navigation asks for it, choosing Parcelable or Serializable by
 * the DTO's type.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

import ixsatec.truco.android.R;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

public class PartidaAutomaticaFragmentDirections {
  private PartidaAutomaticaFragmentDirections() {
  }

  public static ActionPartidaAutomaticaFragmentToDestinJogoActivity actionPartidaAutomaticaFragmentToDestinJogoActivity(
      @NonNull ParametrosJogoDTO parametrosJogo) {
    return new ActionPartidaAutomaticaFragmentToDestinJogoActivity(parametrosJogo);
  }

  public static NavDirections actionPartidaAutomaticaFragmentToSelecionarIdentificacaoFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_partidaAutomaticaFragment_to_selecionarIdentificacaoFragment);
  }

  public static class ActionPartidaAutomaticaFragmentToDestinJogoActivity implements NavDirections {
    /**
     * Keyed by argument name; only "parametrosJogo" is ever stored.
     */
    private final HashMap arguments = new HashMap();

    private ActionPartidaAutomaticaFragmentToDestinJogoActivity(
        @NonNull ParametrosJogoDTO parametrosJogo) {
      // The @NonNull annotation is not enforced at run time, so null is rejected here.
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
    }

    @NonNull
    public ActionPartidaAutomaticaFragmentToDestinJogoActivity setParametrosJogo(
        @NonNull ParametrosJogoDTO parametrosJogo) {
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("parametrosJogo")) {
        ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) arguments.get("parametrosJogo");
        // The type test picks the storage: putParcelable if the DTO is Parcelable, putSerializable
        // otherwise, and an exception only when getArguments runs, not when the action is built.
        if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
          __outArguments.putParcelable("parametrosJogo", Parcelable.class.cast(parametrosJogo));
        } else if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
          __outArguments.putSerializable("parametrosJogo", Serializable.class.cast(parametrosJogo));
        } else {
          throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_partidaAutomaticaFragment_to_destin_jogo_activity;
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
      ActionPartidaAutomaticaFragmentToDestinJogoActivity that = (ActionPartidaAutomaticaFragmentToDestinJogoActivity) object;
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
      result = 31 * result + (getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPartidaAutomaticaFragmentToDestinJogoActivity(actionId=" + getActionId() + "){"
          + "parametrosJogo=" + getParametrosJogo()
          + "}";
    }
  }
}
