/*
 * Offers one navigation action, action_editar_cartas, which carries a single required
 * ConfiguracaoBaralhoPO. The static factory returns an ActionEditarCartas, a NavDirections whose
 * getActionId names the action. Its getArguments packs the stored value into a new Bundle under
 * "configuracaoBaralho", and the receiving screen must read that same key.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import java.io.Serializable;
import java.util.HashMap;

public class ConfigurarBaralhoFragmentDirections {
  /**
   * No instances are made; callers use only the static factory.
   */
  private ConfigurarBaralhoFragmentDirections() {
  }

  @NonNull
  public static ActionEditarCartas actionEditarCartas(
      @NonNull ConfiguracaoBaralhoPO configuracaoBaralho) {
    return new ActionEditarCartas(configuracaoBaralho);
  }

  @SuppressWarnings("unchecked")
  public static class ActionEditarCartas implements NavDirections {
    /**
     * This map holds the single argument under its Bundle key, set in the constructor and replaced
     * by the setter.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionEditarCartas(@NonNull ConfiguracaoBaralhoPO configuracaoBaralho) {
      // Both the constructor and the setter reject null, so the map always holds a non-null value
      // under "configuracaoBaralho".
      if (configuracaoBaralho == null) {
        throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuracaoBaralho", configuracaoBaralho);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionEditarCartas setConfiguracaoBaralho(
        @NonNull ConfiguracaoBaralhoPO configuracaoBaralho) {
      if (configuracaoBaralho == null) {
        throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuracaoBaralho", configuracaoBaralho);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing a returned Bundle does not alter the
      // action or later calls.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("configuracaoBaralho")) {
        ConfiguracaoBaralhoPO configuracaoBaralho = (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
        // Parcelable is chosen over Serializable when the type is both. Anything else throws
        // UnsupportedOperationException here, at navigation time rather than at construction.
        if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class) || configuracaoBaralho == null) {
          __outBundle.putParcelable("configuracaoBaralho", Parcelable.class.cast(configuracaoBaralho));
        } else if (Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
          __outBundle.putSerializable("configuracaoBaralho", Serializable.class.cast(configuracaoBaralho));
        } else {
          throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_editar_cartas;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
      return (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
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
      ActionEditarCartas that = (ActionEditarCartas) object;
      if (arguments.containsKey("configuracaoBaralho") != that.arguments.containsKey("configuracaoBaralho")) {
        return false;
      }
      // Two actions are equal only when their configuracaoBaralho values are equal (null-safe) and
      // their action ids match.
      if (getConfiguracaoBaralho() != null ? !getConfiguracaoBaralho().equals(that.getConfiguracaoBaralho()) : that.getConfiguracaoBaralho() != null) {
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
      // With a null config, the hash is 31*1+0 = 31, then 31*31 + actionId = 961 + actionId.
      // Overflow wraps as int arithmetic and stays consistent with equals.
      result = 31 * result + (getConfiguracaoBaralho() != null ? getConfiguracaoBaralho().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionEditarCartas(actionId=" + getActionId() + "){"
          + "configuracaoBaralho=" + getConfiguracaoBaralho()
          + "}";
    }
  }
}
