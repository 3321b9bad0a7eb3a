/*
 * Builds the navigation action from the rule selection screen to the card-order editor, with three
 * arguments. The static factory creates the action. Its constructor rejects a null
 * configuracaoBaralho and stores all three values in a map keyed by argument name. The setters
 * overwrite single entries and return the same action, so calls can be chained. getArguments
 * copies the map into a Bundle for the NavController, and getActionId names the action to follow.
 * equals, hashCode and toString read the same three entries plus the action id.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import java.io.Serializable;
import java.util.HashMap;

public class SelecionarRegraFragmentDirections {
  private SelecionarRegraFragmentDirections() {
  }

  public static ActionSelecionarRegraFragmentToConfigurarBaralho actionSelecionarRegraFragmentToConfigurarBaralho(
      ConfiguracaoBaralhoPO configuracaoBaralho, boolean editavel, int numBaralho) {
    return new ActionSelecionarRegraFragmentToConfigurarBaralho(configuracaoBaralho, editavel, numBaralho);
  }

  @SuppressWarnings("unchecked")
  public static class ActionSelecionarRegraFragmentToConfigurarBaralho implements NavDirections {
    /**
     * Raw map keyed by argument name. The getters cast values back to their declared types, so
     * each key must hold a ConfiguracaoBaralhoPO, Boolean or Integer respectively.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelecionarRegraFragmentToConfigurarBaralho(
        ConfiguracaoBaralhoPO configuracaoBaralho, boolean editavel, int numBaralho) {
      // Same non-null rule as setConfiguracaoBaralho, enforced when the action is created.
      if (configuracaoBaralho == null) {
        throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuracaoBaralho", configuracaoBaralho);
      this.arguments.put("editavel", editavel);
      this.arguments.put("numBaralho", numBaralho);
    }

    @SuppressWarnings("unchecked")
    public ActionSelecionarRegraFragmentToConfigurarBaralho setConfiguracaoBaralho(
        ConfiguracaoBaralhoPO configuracaoBaralho) {
      if (configuracaoBaralho == null) {
        throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuracaoBaralho", configuracaoBaralho);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionSelecionarRegraFragmentToConfigurarBaralho setEditavel(boolean editavel) {
      // The boolean is boxed into the map and unboxed again by getEditavel and getArguments.
      this.arguments.put("editavel", editavel);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionSelecionarRegraFragmentToConfigurarBaralho setNumBaralho(int numBaralho) {
      this.arguments.put("numBaralho", numBaralho);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("configuracaoBaralho")) {
        ConfiguracaoBaralhoPO configuracaoBaralho = (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
        // Picks the storage by the declared class, not the runtime object. A Parcelable class goes
        // in with putParcelable, and a null value also takes this branch.
        if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class) || configuracaoBaralho == null) {
          __outBundle.putParcelable("configuracaoBaralho", (Parcelable) Parcelable.class.cast(configuracaoBaralho));
        } else if (Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
          __outBundle.putSerializable("configuracaoBaralho", (Serializable) Serializable.class.cast(configuracaoBaralho));
        } else {
          // Raised when the arguments are read, which happens at navigation time, not when the
          // action is built.
          throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("editavel")) {
        // Unboxing cast; the constructor always puts this key, so it is present here.
        boolean editavel = (boolean) arguments.get("editavel");
        __outBundle.putBoolean("editavel", editavel);
      }
      if (arguments.containsKey("numBaralho")) {
        int numBaralho = (int) arguments.get("numBaralho");
        __outBundle.putInt("numBaralho", numBaralho);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The destination comes from the navigation graph entry behind this id; the arguments only
      // travel with it.
      return R.id.action_selecionarRegraFragment_to_configurar_baralho;
    }

    @SuppressWarnings("unchecked")
    public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
      return (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
    }

    @SuppressWarnings("unchecked")
    public boolean getEditavel() {
      return (boolean) arguments.get("editavel");
    }

    @SuppressWarnings("unchecked")
    public int getNumBaralho() {
      return (int) arguments.get("numBaralho");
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
      // Both objects must agree on which keys are present before their values are compared.
      if (arguments.containsKey("configuracaoBaralho") != that.arguments.containsKey("configuracaoBaralho")) {
        return false;
      }
      // Uses the object's own equals, so two actions carrying equal but distinct objects compare
      // equal.
      if (getConfiguracaoBaralho() != null ? !getConfiguracaoBaralho().equals(that.getConfiguracaoBaralho()) : that.getConfiguracaoBaralho() != null) {
        return false;
      }
      if (arguments.containsKey("editavel") != that.arguments.containsKey("editavel")) {
        return false;
      }
      if (getEditavel() != that.getEditavel()) {
        return false;
      }
      if (arguments.containsKey("numBaralho") != that.arguments.containsKey("numBaralho")) {
        return false;
      }
      if (getNumBaralho() != that.getNumBaralho()) {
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
      // Folds the fields with multiplier 31. For example, with a PO hash of h, editavel true and
      // numBaralho 3, the steps give 31+h, then 962+31h, then 29825+961h, and finally 31 times
      // that plus the action id.
      result = 31 * result + (getConfiguracaoBaralho() != null ? getConfiguracaoBaralho().hashCode() : 0);
      result = 31 * result + (getEditavel() ? 1 : 0);
      result = 31 * result + getNumBaralho();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and all three argument values, using the PO's own toString.
      return "ActionSelecionarRegraFragmentToConfigurarBaralho(actionId=" + getActionId() + "){"
          + "configuracaoBaralho=" + getConfiguracaoBaralho()
          + ", editavel=" + getEditavel()
          + ", numBaralho=" + getNumBaralho()
          + "}";
    }
  }
}
