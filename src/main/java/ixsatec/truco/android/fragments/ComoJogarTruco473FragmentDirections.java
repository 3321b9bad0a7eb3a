/*
 * Builds the navigation request from the Truco 473 rules screen to the deck setup, carrying a deck
 * configuration and an editavel flag. The factory and setters write into one argument map;
 * getArguments copies that map into a Bundle when navigation runs. The configuration may never be
 * null, while the flag is a primitive and so always has a value. equals and hashCode both cover
 * the two arguments and the action id.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;
import ixsatec.truco.android.R;

public class ComoJogarTruco473FragmentDirections {
    private ComoJogarTruco473FragmentDirections() {
    }

    /**
     * Both arguments are required, so the factory takes them together; a null configuration throws
     * IllegalArgumentException from the constructor.
     */
    public static DestinComoJogarTruco473ToConfigurarBaralho destinComoJogarTruco473ToConfigurarBaralho(
            ConfiguracaoBaralhoPO configuracaoBaralho, boolean editavel) {
        return new DestinComoJogarTruco473ToConfigurarBaralho(configuracaoBaralho, editavel);
    }

    public static class DestinComoJogarTruco473ToConfigurarBaralho implements NavDirections {
        /**
         * Holds the flag boxed as a Boolean; because the constructor puts both keys and no key is
         * ever removed, each lookup below finds a value.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private DestinComoJogarTruco473ToConfigurarBaralho(
                ConfiguracaoBaralhoPO configuracaoBaralho, boolean editavel) {
            if (configuracaoBaralho == null) {
                throw new IllegalArgumentException(
                        "Argument \"configuracaoBaralho\" is marked as non-null but was passed" +
                                " a null value.");
            }
            this.arguments.put("configuracaoBaralho", configuracaoBaralho);
            this.arguments.put("editavel", editavel);
        }

        /**
         * Changes the configuration of this same object and returns it for chaining; null is
         * refused, keeping the non-null rule that getArguments and the getters rely on.
         */
        @SuppressWarnings("unchecked")
        public DestinComoJogarTruco473ToConfigurarBaralho setConfiguracaoBaralho(
                ConfiguracaoBaralhoPO configuracaoBaralho) {
            if (configuracaoBaralho == null) {
                throw new IllegalArgumentException(
                        "Argument \"configuracaoBaralho\" is marked as non-null but was passed" +
                                " a null value.");
            }
            this.arguments.put("configuracaoBaralho", configuracaoBaralho);
            return this;
        }

        @SuppressWarnings("unchecked")
        public DestinComoJogarTruco473ToConfigurarBaralho setEditavel(boolean editavel) {
            this.arguments.put("editavel", editavel);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("configuracaoBaralho")) {
                ConfiguracaoBaralhoPO configuracaoBaralho =
                        (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
                // Parcelable wins over Serializable when ConfiguracaoBaralhoPO is both; the null
                // test never passes for objects built through this class, since null is rejected
                // on the way in.
                if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class) ||
                        configuracaoBaralho == null) {
                    __result.putParcelable("configuracaoBaralho",
                            (Parcelable) Parcelable.class.cast(configuracaoBaralho));
                } else if (Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
                    __result.putSerializable("configuracaoBaralho",
                            (Serializable) Serializable.class.cast(configuracaoBaralho));
                } else {
                    // The branch depends only on the declared type, so it throws on every call or
                    // on none.
                    throw new UnsupportedOperationException(
                            ConfiguracaoBaralhoPO.class.getName() +
                                    " must implement Parcelable or Serializable or must be an" +
                                    " Enum.");
                }
            }
            if (arguments.containsKey("editavel")) {
                // The cast unboxes the stored Boolean; it cannot meet null since the constructor
                // and setEditavel store a primitive.
                __result.putBoolean("editavel", (boolean) arguments.get("editavel"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.destinComoJogarTruco473ToConfigurarBaralho;
        }

        @SuppressWarnings("unchecked")
        public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
            return (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
        }

        @SuppressWarnings("unchecked")
        public boolean getEditavel() {
            return (boolean) arguments.get("editavel");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            DestinComoJogarTruco473ToConfigurarBaralho that =
                    (DestinComoJogarTruco473ToConfigurarBaralho) object;
            if (arguments.containsKey("configuracaoBaralho") !=
                    that.arguments.containsKey("configuracaoBaralho")) {
                return false;
            }
            if (getConfiguracaoBaralho() != null ?
                    !getConfiguracaoBaralho().equals(that.getConfiguracaoBaralho()) :
                    that.getConfiguracaoBaralho() != null) {
                return false;
            }
            if (arguments.containsKey("editavel") != that.arguments.containsKey("editavel")) {
                return false;
            }
            // The flag is a primitive, so a direct comparison replaces the null-safe equals used
            // for the configuration.
            if (getEditavel() != that.getEditavel()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Folds the values with multiplier 31, true counting 1 and false 0; for a configuration
         * hash h and editavel true this gives 29822 + 961h + the action id, with int overflow
         * wrapping.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getConfiguracaoBaralho() != null ?
                    getConfiguracaoBaralho().hashCode() : 0);
            result = 31 * result + (getEditavel() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "DestinComoJogarTruco473ToConfigurarBaralho(actionId=" + getActionId() + "){" +
                    "configuracaoBaralho=" + getConfiguracaoBaralho() +
                    ", editavel=" + getEditavel() +
                    "}";
        }
    }

}
