/*
 * Builds the navigation directions for leaving the locked tournament screen: one to the tournament
 * door carrying the selected deck number, and one to authentication with no arguments. The door
 * action keeps its argument in a map and turns it into a Bundle in getArguments, adding a fixed
 * tournament modality. Equality and hashing cover the deck number and the action id.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import java.util.HashMap;

public class TorneioTravadoFragmentDirections {
  private TorneioTravadoFragmentDirections() {
  }

  @NonNull
  public static ActionDestinTorneioTravadoFragmentToDestinPortaTorneio actionDestinTorneioTravadoFragmentToDestinPortaTorneio(
      int numBaralhoSelecionado) {
    // The constructor is private, so this factory is the only way in, which guarantees the
    // deck-number key is always present.
    return new ActionDestinTorneioTravadoFragmentToDestinPortaTorneio(numBaralhoSelecionado);
  }

  @NonNull
  public static NavDirections actionDestinTorneioTravadoFragmentToDestinAutenticar() {
    return new ActionOnlyNavDirections(R.id.action_destin_torneioTravadoFragment_to_destin_autenticar);
  }

  public static class ActionDestinTorneioTravadoFragmentToDestinPortaTorneio implements NavDirections {
    /**
     * Holds boxed values by key; getArguments copies them into the Bundle the destination reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionDestinTorneioTravadoFragmentToDestinPortaTorneio(int numBaralhoSelecionado) {
      this.arguments.put("numBaralhoSelecionado", numBaralhoSelecionado);
    }

    @NonNull
    public ActionDestinTorneioTravadoFragmentToDestinPortaTorneio setNumBaralhoSelecionado(
        int numBaralhoSelecionado) {
      // Overwrites the stored value and returns this instance, so calls can be chained before
      // navigating.
      this.arguments.put("numBaralhoSelecionado", numBaralhoSelecionado);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("numBaralhoSelecionado")) {
        int numBaralhoSelecionado = (int) arguments.get("numBaralhoSelecionado");
        __result.putInt("numBaralhoSelecionado", numBaralhoSelecionado);
      }
      // The tournament door needs its modality: the locked tournament is the classic one.
      __result.putSerializable("modalidade", ModalidadeJogo.TORNEIO);
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_destin_torneioTravadoFragment_to_destin_portaTorneio;
    }

    @SuppressWarnings("unchecked")
    public int getNumBaralhoSelecionado() {
      // Unboxes directly; this relies on the key always having been put by the constructor.
      return (int) arguments.get("numBaralhoSelecionado");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDestinTorneioTravadoFragmentToDestinPortaTorneio that = (ActionDestinTorneioTravadoFragmentToDestinPortaTorneio) object;
      if (arguments.containsKey("numBaralhoSelecionado") != that.arguments.containsKey("numBaralhoSelecionado")) {
        return false;
      }
      // The modality is not compared, because getArguments always adds the same constant.
      if (getNumBaralhoSelecionado() != that.getNumBaralhoSelecionado()) {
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
      // Example: with deck number 2, result becomes 31*1+2 = 33, and the next line gives 1023 plus
      // the action id.
      result = 31 * result + (getNumBaralhoSelecionado());
      result = 31 * result + (getActionId());
      return result;
    }

    @Override
    public String toString() {
      return "ActionDestinTorneioTravadoFragmentToDestinPortaTorneio(actionId=" + getActionId() + "){"
          + "numBaralhoSelecionado=" + getNumBaralhoSelecionado()
          + "}";
    }
  }
}
