/*
 * Packs the arguments for the navigation action from the game settings screen to the friendly
 * match against bots. The static factory builds an action object that keeps the game parameters
 * and a signal count in a map. The setters replace those values and the getters read them back.
 * getArguments copies both into a Bundle under the same key names, and getActionId names the
 * navigation graph action that carries that Bundle to the destination.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

import java.io.Serializable;
import java.util.HashMap;

public class ConfiguracoesJogoFragmentDirections {
  /**
   * The class holds only static members, so it cannot be instantiated.
   */
  private ConfiguracoesJogoFragmentDirections() {
  }

  @NonNull
  public static ActionConfiguracoesJogoToAmistosoComBots actionConfiguracoesJogoToAmistosoComBots(
      @NonNull ParametrosJogoDTO parametrosJogo, int totalSinais) {
    return new ActionConfiguracoesJogoToAmistosoComBots(parametrosJogo, totalSinais);
  }

  public static class ActionConfiguracoesJogoToAmistosoComBots implements NavDirections {
    /**
     * Keys are the argument names. The raw map stores the DTO and a boxed Integer, so every getter
     * casts on read. Both keys are put in the constructor and never removed, so the containsKey
     * checks below always succeed in this code.
     */
    private final HashMap arguments = new HashMap();

    private ActionConfiguracoesJogoToAmistosoComBots(@NonNull ParametrosJogoDTO parametrosJogo,
        int totalSinais) {
      // @NonNull is only an annotation, so this runtime check is what keeps a null DTO out of the
      // map.
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
      this.arguments.put("totalSinais", totalSinais);
    }

    @NonNull
    public ActionConfiguracoesJogoToAmistosoComBots setParametrosJogo(
        @NonNull ParametrosJogoDTO parametrosJogo) {
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
      return this;
    }

    @NonNull
    public ActionConfiguracoesJogoToAmistosoComBots setTotalSinais(int totalSinais) {
      this.arguments.put("totalSinais", totalSinais);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("parametrosJogo")) {
        ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) arguments.get("parametrosJogo");
        // The branch is chosen by the DTO's declared class, not by the instance. A Parcelable type
        // goes through putParcelable and a Serializable one through putSerializable. Any other
        // type throws only when the Bundle is built, not when the action is created. The null test
        // cannot be true through the shown constructor and setter.
        if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
          __result.putParcelable("parametrosJogo", (Parcelable) Parcelable.class.cast(parametrosJogo));
        } else if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
          __result.putSerializable("parametrosJogo", (Serializable) Serializable.class.cast(parametrosJogo));
        } else {
          throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("totalSinais")) {
        // Unboxes the stored Integer back to a primitive int before putting it in the Bundle.
        int totalSinais = (int) arguments.get("totalSinais");
        __result.putInt("totalSinais", totalSinais);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_configuracoes_jogo_to_amistoso_com_bots;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ParametrosJogoDTO getParametrosJogo() {
      return (ParametrosJogoDTO) arguments.get("parametrosJogo");
    }

    @SuppressWarnings("unchecked")
    public int getTotalSinais() {
      // The cast unboxes the Integer; the key always exists because the constructor puts it.
      return (int) arguments.get("totalSinais");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionConfiguracoesJogoToAmistosoComBots that = (ActionConfiguracoesJogoToAmistosoComBots) object;
      // Two actions are equal when key presence, the DTO (by its equals), the signal count and the
      // action id all match.
      if (arguments.containsKey("parametrosJogo") != that.arguments.containsKey("parametrosJogo")) {
        return false;
      }
      if (getParametrosJogo() != null ? !getParametrosJogo().equals(that.getParametrosJogo()) : that.getParametrosJogo() != null) {
        return false;
      }
      if (arguments.containsKey("totalSinais") != that.arguments.containsKey("totalSinais")) {
        return false;
      }
      if (getTotalSinais() != that.getTotalSinais()) {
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
      // The standard 31-multiplier fold. For example, with a DTO hash of 10 and totalSinais 3:
      // 31*1+10=41, then 41*31+3=1274, then 1274*31 plus the action id.
      result = 31 * result + ((getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0));
      result = 31 * result + getTotalSinais();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConfiguracoesJogoToAmistosoComBots(actionId=" + getActionId() + "){"
          + "parametrosJogo=" + getParametrosJogo()
          + ", totalSinais=" + getTotalSinais()
          + "}";
    }
  }
}
