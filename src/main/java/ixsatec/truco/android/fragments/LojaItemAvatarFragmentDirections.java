/*
 * Builds the navigation actions LojaItemAvatarFragment can take. One goes to the sign-in
 * destination with no arguments. The other goes to the purchase screen, carrying the item SKU, the
 * coin item name and the display name. That purchase action keeps its values in a HashMap and
 * turns them into a Bundle only when getArguments is called.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.ixsatec.truco.compras.SkuItens;

import java.io.Serializable;
import java.util.HashMap;

public class LojaItemAvatarFragmentDirections {
  private LojaItemAvatarFragmentDirections() {
  }

  /**
   * Carries only the action id; LojaItemAvatarFragment itself navigates with that same id and a
   * null bundle instead of calling this.
   */
  public static NavDirections actionLojaoculosToDestinAutenticar() {
    return new ActionOnlyNavDirections(R.id.actionLojaoculosToDestinAutenticar);
  }

  public static ActionLojaOculosToComprarItemFragment actionLojaOculosToComprarItemFragment(
      SkuItens item, String itemMoedas, String itemNome) {
    return new ActionLojaOculosToComprarItemFragment(item, itemMoedas, itemNome);
  }

  public static class ActionLojaOculosToComprarItemFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionLojaOculosToComprarItemFragment(SkuItens item,
        String itemMoedas, String itemNome) {
      // item is required, and null is refused here and in setItem; itemMoedas and itemNome may be
      // null and are stored as given.
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      this.arguments.put("itemMoedas", itemMoedas);
      this.arguments.put("itemNome", itemNome);
    }

    /**
     * Setters return this so several changes can be chained before navigating.
     */
    @SuppressWarnings("unchecked")
    public ActionLojaOculosToComprarItemFragment setItem(SkuItens item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionLojaOculosToComprarItemFragment setItemMoedas(String itemMoedas) {
      this.arguments.put("itemMoedas", itemMoedas);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionLojaOculosToComprarItemFragment setItemNome(String itemNome) {
      this.arguments.put("itemNome", itemNome);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        SkuItens item = (SkuItens) arguments.get("item");
        // The branch is chosen by the SkuItens type, not by the value. Parcelable types use
        // putParcelable, Serializable ones use putSerializable, and any other type throws
        // UnsupportedOperationException when the bundle is built. A null item also takes the
        // Parcelable branch, though the constructor and setItem never store null.
        if (Parcelable.class.isAssignableFrom(SkuItens.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(SkuItens.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          throw new UnsupportedOperationException(SkuItens.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The two strings are copied only when their keys are present, under the same names used in
      // the map.
      if (arguments.containsKey("itemMoedas")) {
        String itemMoedas = (String) arguments.get("itemMoedas");
        __result.putString("itemMoedas", itemMoedas);
      }
      if (arguments.containsKey("itemNome")) {
        String itemNome = (String) arguments.get("itemNome");
        __result.putString("itemNome", itemNome);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id, not the arguments, selects the destination when the action is passed to
      // NavController.navigate.
      return R.id.action_LojaOculos_to_comprar_item_fragment;
    }

    @SuppressWarnings("unchecked")
    public SkuItens getItem() {
      return (SkuItens) arguments.get("item");
    }

    @SuppressWarnings("unchecked")
    public String getItemMoedas() {
      return (String) arguments.get("itemMoedas");
    }

    @SuppressWarnings("unchecked")
    public String getItemNome() {
      return (String) arguments.get("itemNome");
    }

    /**
     * Two actions are equal when the same keys are present with equal values, compared with
     * null-aware equals, and their action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLojaOculosToComprarItemFragment that = (ActionLojaOculosToComprarItemFragment) object;
      if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
        return false;
      }
      if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
        return false;
      }
      if (arguments.containsKey("itemMoedas") != that.arguments.containsKey("itemMoedas")) {
        return false;
      }
      if (getItemMoedas() != null ? !getItemMoedas().equals(that.getItemMoedas()) : that.getItemMoedas() != null) {
        return false;
      }
      if (arguments.containsKey("itemNome") != that.arguments.containsKey("itemNome")) {
        return false;
      }
      if (getItemNome() != null ? !getItemNome().equals(that.getItemNome()) : that.getItemNome() != null) {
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
      // Each field is folded in with the multiply-by-31 step, a null counting as 0, and the action
      // id is added last.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + (getItemMoedas() != null ? getItemMoedas().hashCode() : 0);
      result = 31 * result + (getItemNome() != null ? getItemNome().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLojaOculosToComprarItemFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + ", itemMoedas=" + getItemMoedas()
          + ", itemNome=" + getItemNome()
          + "}";
    }
  }
}
