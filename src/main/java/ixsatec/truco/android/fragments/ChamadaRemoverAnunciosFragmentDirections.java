/*
 * Builds the navigation request that leaves the remove-ads prompt for the store purchase screen,
 * carrying the SKU item plus two optional strings. The static factory creates the action; its
 * setters change entries in one shared argument map, and getArguments turns that map into a Bundle
 * when navigation asks for it. The item can never be null, neither at creation nor through
 * setItem, while the two strings may be null. equals and hashCode use the same three values and
 * the action id, so equal actions always hash alike.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import br.com.ixsatec.truco.compras.SkuItens;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;
import ixsatec.truco.android.R;

public class ChamadaRemoverAnunciosFragmentDirections {
    /**
     * Private so the class serves only as a holder for the static factory.
     */
    private ChamadaRemoverAnunciosFragmentDirections() {
    }

    /**
     * Single entry point for building the action; all three values are set at once, and the item
     * is checked for null in the constructor.
     */
    public static ActionChamadaRemoverAnunciosToComprarItemLoja actionChamadaRemoverAnunciosToComprarItemLoja(
            SkuItens item, String itemMoedas, String itemNome) {
        return new ActionChamadaRemoverAnunciosToComprarItemLoja(item, itemMoedas, itemNome);
    }

    public static class ActionChamadaRemoverAnunciosToComprarItemLoja implements NavDirections {
        /**
         * Raw map keyed by argument name; the constructor puts every key and nothing removes one,
         * so the containsKey checks below always pass for objects built here.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionChamadaRemoverAnunciosToComprarItemLoja(SkuItens item, String itemMoedas, String itemNome) {
            if (item == null) {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("item", item);
            this.arguments.put("itemMoedas", itemMoedas);
            this.arguments.put("itemNome", itemNome);
        }

        /**
         * Replaces the item in place and returns this so setter calls can be chained; null is
         * refused with the same message as the constructor.
         */
        @SuppressWarnings("unchecked")
        public ActionChamadaRemoverAnunciosToComprarItemLoja setItem(SkuItens item) {
            if (item == null) {
                throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("item", item);
            return this;
        }

        /**
         * Unlike the item, null is accepted here and stored as a present key.
         */
        @SuppressWarnings("unchecked")
        public ActionChamadaRemoverAnunciosToComprarItemLoja setItemMoedas(String itemMoedas) {
            this.arguments.put("itemMoedas", itemMoedas);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ActionChamadaRemoverAnunciosToComprarItemLoja setItemNome(String itemNome) {
            this.arguments.put("itemNome", itemNome);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("item")) {
                SkuItens item = (SkuItens) this.arguments.get("item");
                // Parcelable is tried before Serializable; the item is never null here because the
                // constructor and setItem reject null, so the choice depends only on how SkuItens
                // is declared.
                if (Parcelable.class.isAssignableFrom(SkuItens.class) || item == null) {
                    __outBundle.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
                } else if (Serializable.class.isAssignableFrom(SkuItens.class)) {
                    __outBundle.putSerializable("item", (Serializable) Serializable.class.cast(item));
                } else {
                    // Because the test looks at the declared type and not the value, this throws
                    // on every call or on none.
                    throw new UnsupportedOperationException(SkuItens.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The strings go in as they are, so a null itemMoedas or itemNome reaches the Bundle
            // as a null string.
            if (this.arguments.containsKey("itemMoedas")) {
                __outBundle.putString("itemMoedas", (String) this.arguments.get("itemMoedas"));
            }
            if (this.arguments.containsKey("itemNome")) {
                __outBundle.putString("itemNome", (String) this.arguments.get("itemNome"));
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_chamadaRemoverAnuncios_to_comprarItemLoja;
        }

        @SuppressWarnings("unchecked")
        public SkuItens getItem() {
            return (SkuItens) this.arguments.get("item");
        }

        @SuppressWarnings("unchecked")
        public String getItemMoedas() {
            return (String) this.arguments.get("itemMoedas");
        }

        @SuppressWarnings("unchecked")
        public String getItemNome() {
            return (String) this.arguments.get("itemNome");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionChamadaRemoverAnunciosToComprarItemLoja that = (ActionChamadaRemoverAnunciosToComprarItemLoja) object;
            // Presence is compared before value so an absent key and a key holding null are told
            // apart.
            if (this.arguments.containsKey("item") != that.arguments.containsKey("item")) {
                return false;
            }
            if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
                return false;
            }
            if (this.arguments.containsKey("itemMoedas") != that.arguments.containsKey("itemMoedas")) {
                return false;
            }
            if (getItemMoedas() != null ? !getItemMoedas().equals(that.getItemMoedas()) : that.getItemMoedas() != null) {
                return false;
            }
            if (this.arguments.containsKey("itemNome") != that.arguments.containsKey("itemNome")) {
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

        /**
         * Combines the three values and the action id with the multiplier 31, a null counting as
         * 0; with all three values null the result is 923521 plus the action id.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
            result = 31 * result + (getItemMoedas() != null ? getItemMoedas().hashCode() : 0);
            result = 31 * result + (getItemNome() != null ? getItemNome().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionChamadaRemoverAnunciosToComprarItemLoja(actionId=" + getActionId() + "){"
                    + "item=" + getItem()
                    + ", itemMoedas=" + getItemMoedas()
                    + ", itemNome=" + getItemNome()
                    + "}";
        }
    }

}
