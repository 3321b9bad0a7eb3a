/*
 * Builds the navigation actions offered by this screen, each a NavDirections pairing an R.id
 * action id with a Bundle of arguments for a NavController. The two argument-carrying actions
 * store their values in a HashMap at construction and let setters overwrite them. They copy those
 * values into a new Bundle on each getArguments call. For ActionHomeToConfiguracoesJogoFragment,
 * the Bundle keys differ from the Java parameter names.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Actions leaving the main menu. Those with no arguments are built as ActionOnlyNavDirections from only an action id.
 * The two that carry arguments have their own classes below.
 */
public class MenuPrincipalFragmentDirections {
  /**
   * No instances are made; callers use only the static factories.
   */
  private MenuPrincipalFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections supplies an empty argument Bundle, so the destination gets no values
   * from this action.
   */
  @NonNull
  public static NavDirections actionDestinHomeToPrepararAmistoso() {
    return new ActionOnlyNavDirections(R.id.action_destin_home_to_preparar_amistoso);
  }

  /**
   * There is no range check: any int, zero or negative included, is stored and passed on as is.
   */
  @NonNull
  public static ActionHomeToPortaTorneioFragment actionHomeToPortaTorneioFragment(
      int numBaralhoSelecionado) {
    return new ActionHomeToPortaTorneioFragment(numBaralhoSelecionado);
  }

  @NonNull
  public static NavDirections actionDestinHomeToSelecionarRegraFragment() {
    return new ActionOnlyNavDirections(R.id.action_destin_home_to_selecionarRegraFragment);
  }

  @NonNull
  public static NavDirections actionAmistosoPrivado() {
    return new ActionOnlyNavDirections(R.id.action_amistoso_privado);
  }

  @NonNull
  public static NavDirections actionDestinHomeToEntrarSalaPrivadaFragment() {
    return new ActionOnlyNavDirections(R.id.action_destin_home_to_entrarSalaPrivadaFragment);
  }

  /**
   * Both parameters are booleans, so swapping them at a call site still compiles. The order
   * iniciarPartida, then sabeJogar, must be kept by callers.
   */
  @NonNull
  public static ActionHomeToConfiguracoesJogoFragment actionHomeToConfiguracoesJogoFragment(
      boolean iniciarPartida, boolean sabeJogar) {
    return new ActionHomeToConfiguracoesJogoFragment(iniciarPartida, sabeJogar);
  }

  /**
   * Like the other argument-free factories, this returns a new object on each call; nothing is
   * cached.
   */
  @NonNull
  public static NavDirections actionHomeToRankingFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_rankingFragment);
  }

  @NonNull
  public static NavDirections actionHomeToRemoverAnunciosFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_removerAnunciosFragment);
  }

  @NonNull
  public static NavDirections actionHomeToMeuCadastroFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_meuCadastroFragment);
  }

  @NonNull
  public static NavDirections actionHomeToDestinRegras() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_regras);
  }

  @NonNull
  public static NavDirections actionHomeToDestinConfigurarAvatarFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_configurarAvatarFragment);
  }

  @NonNull
  public static NavDirections actionHomeToDestinConfigurarVozFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_configurarVozFragment);
  }

  @NonNull
  public static NavDirections actionHomeToDestinCadastrar() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_cadastrar);
  }

  @NonNull
  public static NavDirections actionHomeToDestinAutenticar() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_autenticar);
  }

  @NonNull
  public static NavDirections actionHomeToDestinTorneioTravadoFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_torneioTravadoFragment);
  }

  @NonNull
  public static NavDirections actionHomeToDestinMinhasCompras() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_minhas_compras);
  }

  @NonNull
  public static NavDirections actionHomeToPartidaAutomaticaFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_partidaAutomaticaFragment);
  }

  @NonNull
  public static NavDirections actionHomeToAumentarSinaisFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_aumentarSinaisFragment);
  }

  @NonNull
  public static NavDirections actionHomeToAjudaSobreXPFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_ajudaSobreXPFragment);
  }

  /**
   * The action id is the only thing that distinguishes these argument-free results, so it must
   * exist in the navigation graph backing R.id.
   */
  @NonNull
  public static NavDirections actionPoliticasPrivacidade() {
    return new ActionOnlyNavDirections(R.id.action_politicas_privacidade);
  }

  @SuppressWarnings("unchecked")
  public static class ActionHomeToPortaTorneioFragment implements NavDirections {
    /**
     * The constructor always puts numBaralhoSelecionado, so the unboxing getter below always finds
     * an Integer.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeToPortaTorneioFragment(int numBaralhoSelecionado) {
      this.arguments.put("numBaralhoSelecionado", numBaralhoSelecionado);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeToPortaTorneioFragment setNumBaralhoSelecionado(int numBaralhoSelecionado) {
      this.arguments.put("numBaralhoSelecionado", numBaralhoSelecionado);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Builds a new Bundle on each call, writing the int under "numBaralhoSelecionado", the key
      // the destination must read.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("numBaralhoSelecionado")) {
        int numBaralhoSelecionado = (int) arguments.get("numBaralhoSelecionado");
        __outBundle.putInt("numBaralhoSelecionado", numBaralhoSelecionado);
      }
      return __outBundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_home_to_portaTorneioFragment;
    }

    @SuppressWarnings("unchecked")
    public int getNumBaralhoSelecionado() {
      return (int) arguments.get("numBaralhoSelecionado");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToPortaTorneioFragment that = (ActionHomeToPortaTorneioFragment) object;
      // Compares key presence, then the value, then the action id, and returns false at the first
      // difference.
      if (arguments.containsKey("numBaralhoSelecionado") != that.arguments.containsKey("numBaralhoSelecionado")) {
        return false;
      }
      if (getNumBaralhoSelecionado() != that.getNumBaralhoSelecionado()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // For numBaralhoSelecionado 3, the hash is 31*1+3 = 34, then 31*34 + actionId = 1054 +
      // actionId. Int overflow just wraps.
      result = 31 * result + getNumBaralhoSelecionado();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionHomeToPortaTorneioFragment(actionId=" + getActionId() + "){"
          + "numBaralhoSelecionado=" + getNumBaralhoSelecionado()
          + "}";
    }
  }

  @SuppressWarnings("unchecked")
  public static class ActionHomeToConfiguracoesJogoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeToConfiguracoesJogoFragment(boolean iniciarPartida, boolean sabeJogar) {
      // The Bundle keys are snake_case ("iniciar_partida", "sabe_jogar"), not the camelCase
      // parameter names. The receiving side must read these exact strings.
      this.arguments.put("iniciar_partida", iniciarPartida);
      this.arguments.put("sabe_jogar", sabeJogar);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeToConfiguracoesJogoFragment setIniciarPartida(boolean iniciarPartida) {
      this.arguments.put("iniciar_partida", iniciarPartida);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeToConfiguracoesJogoFragment setSabeJogar(boolean sabeJogar) {
      this.arguments.put("sabe_jogar", sabeJogar);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // The constructor sets both keys, so in practice the Bundle always holds two booleans; the
      // containsKey guards only keep the map and Bundle in step.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("iniciar_partida")) {
        boolean iniciarPartida = (boolean) arguments.get("iniciar_partida");
        __outBundle.putBoolean("iniciar_partida", iniciarPartida);
      }
      if (arguments.containsKey("sabe_jogar")) {
        boolean sabeJogar = (boolean) arguments.get("sabe_jogar");
        __outBundle.putBoolean("sabe_jogar", sabeJogar);
      }
      return __outBundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_home_to_configuracoesJogoFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIniciarPartida() {
      return (boolean) arguments.get("iniciar_partida");
    }

    @SuppressWarnings("unchecked")
    public boolean getSabeJogar() {
      return (boolean) arguments.get("sabe_jogar");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeToConfiguracoesJogoFragment that = (ActionHomeToConfiguracoesJogoFragment) object;
      if (arguments.containsKey("iniciar_partida") != that.arguments.containsKey("iniciar_partida")) {
        return false;
      }
      // Both flags and then the action id must match; key presence is checked before each value.
      if (getIniciarPartida() != that.getIniciarPartida()) {
        return false;
      }
      if (arguments.containsKey("sabe_jogar") != that.arguments.containsKey("sabe_jogar")) {
        return false;
      }
      if (getSabeJogar() != that.getSabeJogar()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // For iniciarPartida true and sabeJogar false: 31*1+1 = 32, then 31*32+0 = 992, then 31*992
      // + actionId = 30752 + actionId.
      result = 31 * result + (getIniciarPartida() ? 1 : 0);
      result = 31 * result + (getSabeJogar() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // toString labels the values with camelCase names, which differ from the Bundle keys used
      // above.
      return "ActionHomeToConfiguracoesJogoFragment(actionId=" + getActionId() + "){"
          + "iniciarPartida=" + getIniciarPartida()
          + ", sabeJogar=" + getSabeJogar()
          + "}";
    }
  }
}
