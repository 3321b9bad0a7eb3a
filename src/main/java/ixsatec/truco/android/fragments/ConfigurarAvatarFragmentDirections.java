/*
 * Builds the navigation action from the avatar screen to the shop, carrying one boolean argument
 * named "oculos". The argument sits in a map and is copied into a Bundle when navigation asks for
 * it. Equality and hashing use that argument and the action id.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class ConfigurarAvatarFragmentDirections {
  private ConfigurarAvatarFragmentDirections() {
  }

  public static ActionAvatarToLojaOculos actionAvatarToLojaOculos(boolean oculos) {
    return new ActionAvatarToLojaOculos(oculos);
  }

  public static class ActionAvatarToLojaOculos implements NavDirections {
    /**
     * Raw map holding the "oculos" Boolean; the private constructor always puts it, so the getters
     * find it.
     */
    private final HashMap arguments = new HashMap();

    private ActionAvatarToLojaOculos(boolean oculos) {
      this.arguments.put("oculos", oculos);
    }

    /**
     * Returns this so calls can be chained after the factory method.
     */
    public ActionAvatarToLojaOculos setOculos(boolean oculos) {
      this.arguments.put("oculos", oculos);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Puts the value into the Bundle only when the map has the key; the constructor always adds
      // it.
      if (arguments.containsKey("oculos")) {
        boolean oculos = (boolean) arguments.get("oculos");
        __result.putBoolean("oculos", oculos);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_avatar_to_lojaOculos;
    }

    @SuppressWarnings("unchecked")
    public boolean getOculos() {
      // Unboxes the stored Boolean; a missing entry would throw a NullPointerException here.
      return (boolean) arguments.get("oculos");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAvatarToLojaOculos that = (ActionAvatarToLojaOculos) object;
      // Compares whether the key is present before comparing values, so getOculos is reached only
      // when both sides hold the key.
      if (arguments.containsKey("oculos") != that.arguments.containsKey("oculos")) {
        return false;
      }
      if (getOculos() != that.getOculos()) {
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
      // Standard 31-based combination of the boolean, as 1 or 0, and the action id, matching the
      // fields equals compares.
      result = 31 * result + (getOculos() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAvatarToLojaOculos(actionId=" + getActionId() + "){"
          + "oculos=" + getOculos()
          + "}";
    }
  }
}
