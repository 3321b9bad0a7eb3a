/*
 * Holds the navigation actions that lead away from the rule screen: one without arguments to the
 * truco 473 tutorial, and one that carries a deck configuration and an editable flag to the deck
 * editor. Arguments for the second action sit in a map keyed by argument name and are turned into
 * a Bundle only when getArguments is called during navigation. Instances are made only through the
 * static factories, and the setters return the same object so that calls can be chained.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.os.Parcelable;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class ConfigurarRegraFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only entry points.
   */
  private ConfigurarRegraFragmentDirections() {
  }

  public static ActionSelecionarRegraFragmentToConfigurarBaralho actionSelecionarRegraFragmentToConfigurarBaralho(
      ConfiguracaoBaralhoPO configuracaoBaralho, boolean editavel) {
    return new ActionSelecionarRegraFragmentToConfigurarBaralho(configuracaoBaralho, editavel);
  }

  public static NavDirections selecionarRegraFragmentToComoJogarTruco473() {
    return new ActionOnlyNavDirections(R.id.selecionar_regra_fragment_to_como_jogar_truco_473);
  }

  public static class ActionSelecionarRegraFragmentToConfigurarBaralho implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor always puts both keys, so the getters
     * never meet a missing key.
     */
    private final HashMap arguments = new HashMap();

    private ActionSelecionarRegraFragmentToConfigurarBaralho(
        ConfiguracaoBaralhoPO configuracaoBaralho, boolean editavel) {
      // Null is rejected both here and in the setter, so the stored configuration is never null
      // and the null branches in equals, hashCode and getArguments are not reached through this
      // class.
      if (configuracaoBaralho == null) {
        throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuracaoBaralho", configuracaoBaralho);
      this.arguments.put("editavel", editavel);
    }
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSelecionarRegraFragmentToConfigurarBaralho that = (ActionSelecionarRegraFragmentToConfigurarBaralho) object;
      if (arguments.containsKey("configuracaoBaralho") != that.arguments.containsKey("configuracaoBaralho")) {
        return false;
      }
      if (getConfiguracaoBaralho() != null ? !getConfiguracaoBaralho().equals(that.getConfiguracaoBaralho()) : that.getConfiguracaoBaralho() != null) {
        return false;
      }
      if (arguments.containsKey("editavel") != that.arguments.containsKey("editavel")) {
        return false;
      }
      if (getEditavel() != that.getEditavel()) {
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
      result = 31 * result + (getConfiguracaoBaralho() != null ? getConfiguracaoBaralho().hashCode() : 0);
      result = 31 * result + (getEditavel() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }
    @Override
    public String toString() {
      return "ActionSelecionarRegraFragmentToConfigurarBaralho(actionId=" + getActionId() + "){"
          + "configuracaoBaralho=" + getConfiguracaoBaralho()
          + ", editavel=" + getEditavel()
          + "}";
    }
    /**
     * Replaces the configuration and returns this so that calls can be chained; null is refused
     * here as in the constructor.
     */
    public ActionSelecionarRegraFragmentToConfigurarBaralho setConfiguracaoBaralho(
        ConfiguracaoBaralhoPO configuracaoBaralho) {
      if (configuracaoBaralho == null) {
        throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuracaoBaralho", configuracaoBaralho);
      return this;
    }
    public ActionSelecionarRegraFragmentToConfigurarBaralho setEditavel(boolean editavel) {
      this.arguments.put("editavel", editavel);
      return this;
    }
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("configuracaoBaralho")) {
        ConfiguracaoBaralhoPO configuracaoBaralho = (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
        if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class) || configuracaoBaralho == null) {
          __result.putParcelable("configuracaoBaralho", Parcelable.class.cast(configuracaoBaralho));
        } else if (Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
          __result.putSerializable("configuracaoBaralho", Serializable.class.cast(configuracaoBaralho));
        } else {
          throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("editavel")) {
        // The value is unboxed from Boolean; it cannot be null because it is always stored from a
        // primitive.
        boolean editavel = (boolean) arguments.get("editavel");
        __result.putBoolean("editavel", editavel);
      }
      return __result;
    }
    @Override
    public int getActionId() {
      return R.id.action_selecionarRegraFragment_to_configurarBaralho;
    }
    public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
      return (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
    }
    public boolean getEditavel() {
      // Unboxing would throw if the key were absent, but the constructor always sets it.
      return (boolean) arguments.get("editavel");
    }
  }
}
