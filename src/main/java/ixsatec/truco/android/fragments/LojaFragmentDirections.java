/*
 * Builds the navigation actions that leave the shop. One is an action-only direction to
 * authentication; the other goes to the purchase screen and carries three arguments in a HashMap.
 * getArguments copies the map into a Bundle under "item", "itemMoedas" and "itemNome", storing the
 * SKU as Parcelable or Serializable depending on which one SkuItens implements. The setters return
 * the same object for chaining. equals, hashCode and toString cover all three arguments plus the
 * action id, so two directions built with the same values compare equal.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import br.com.ixsatec.truco.compras.SkuItens;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

import java.io.Serializable;
import java.util.HashMap;

public class LojaFragmentDirections {
  /**
   * Not instantiable; callers use only the static factory methods.
   */
  private LojaFragmentDirections() {
  }

  @NonNull
  public static ActionDestinLojaToComprarItemFragment actionDestinLojaToComprarItemFragment(
      @NonNull SkuItens item, String itemMoedas, String itemNome) {
    return new ActionDestinLojaToComprarItemFragment(item, itemMoedas, itemNome);
  }

  @NonNull
  public static NavDirections actionDestinLojaToDestinAutenticar() {
    return new ActionOnlyNavDirections(R.id.action_destinLoja_to_destinAutenticar);
  }

  public static class ActionDestinLojaToComprarItemFragment implements NavDirections {
    /**
     * The constructor puts all three keys and the setters only overwrite them. The containsKey
     * checks in getArguments and equals therefore always find each key on instances built here.
     */
    private final HashMap arguments = new HashMap();

    private  ActionDestinLojaToComprarItemFragment(@NonNull SkuItens item,
        String itemMoedas, String itemNome) {
      // Only item is rejected when null. itemMoedas and itemNome may be null, which LojaFragment
      // does for the ad-removal item.
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      this.arguments.put("itemMoedas", itemMoedas);
      this.arguments.put("itemNome", itemNome);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("item")) {
        SkuItens item = (SkuItens) arguments.get("item");
        // The checks test the declared type SkuItens, not the stored value, so every call takes
        // the same branch. The item == null clause would route a null value to putParcelable.
        if (Parcelable.class.isAssignableFrom(SkuItens.class) || item == null) {
          __outArguments.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(SkuItens.class)) {
          __outArguments.putSerializable("item", (Serializable) Serializable.class.cast(item));
        } else {
          // Reached only if SkuItens implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(SkuItens.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("itemMoedas")) {
        String itemMoedas = (String) arguments.get("itemMoedas");
        // A null string is stored as a null entry under its key rather than being left out.
        __outArguments.putString("itemMoedas", itemMoedas);
      }
      if (arguments.containsKey("itemNome")) {
        String itemNome = (String) arguments.get("itemNome");
        __outArguments.putString("itemNome", itemNome);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_destinLoja_to_comprarItemFragment;
    }

    @NonNull
    public SkuItens getItem() {
      return (SkuItens) arguments.get("item");
    }

    public String getItemMoedas() {
      return (String) arguments.get("itemMoedas");
    }

    public String getItemNome() {
      return (String) arguments.get("itemNome");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDestinLojaToComprarItemFragment that = (ActionDestinLojaToComprarItemFragment) object;
      if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
        return false;
      }
      // Each comparison treats two nulls as equal and a null versus a non-null value as different.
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
      // Folds the three values and the action id with the usual 31 multiplier, using 0 for null.
      // Objects that are equal under equals therefore get the same hash.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + (getItemMoedas() != null ? getItemMoedas().hashCode() : 0);
      result = 31 * result + (getItemNome() != null ? getItemNome().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDestinLojaToComprarItemFragment(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + ", itemMoedas=" + getItemMoedas()
          + ", itemNome=" + getItemNome()
          + "}";
    }

    @NonNull
    public ActionDestinLojaToComprarItemFragment setItem(@NonNull SkuItens item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("item", item);
      return this;
    }

    @NonNull
    public ActionDestinLojaToComprarItemFragment setItemMoedas(String itemMoedas) {
      this.arguments.put("itemMoedas", itemMoedas);
      return this;
    }

    @NonNull
    public ActionDestinLojaToComprarItemFragment setItemNome(String itemNome) {
      this.arguments.put("itemNome", itemNome);
      return this;
    }
  }
}
