/*
 * Creates the navigation direction for the action R.id.actionEditarCartas, which carries one
 * non-null ConfiguracaoBaralhoPO under the key "configuracaoBaralho". The static
 * actionEditarCartas method is the only way to obtain an ActionEditarCartas, because both
 * constructors are private. As a NavDirections it hands its action id and a freshly built Bundle
 * to a NavController. setConfiguracaoBaralho replaces the deck configuration in place and returns
 * the same object.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import ixsatec.truco.android.R;

import java.io.Serializable;
import java.util.HashMap;

public class ConfigurarOrdemCartasFragmentDirections {

    public static class ActionEditarCartas implements NavDirections {
        /**
         * Holds only the "configuracaoBaralho" entry, which the constructor always sets.
         */
        private final HashMap arguments;

        private ActionEditarCartas(ConfiguracaoBaralhoPO configuracaoBaralhoPO) {
            this.arguments = new HashMap();
            if (configuracaoBaralhoPO != null) {
                this.arguments.put("configuracaoBaralho", configuracaoBaralhoPO);
                return;
            }
            throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
        }

        /**
         * Equal when both directions carry equal deck configurations and the same action id. The
         * action id is the same constant for every instance.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionEditarCartas actionEditarCartas = (ActionEditarCartas) obj;
            if (this.arguments.containsKey("configuracaoBaralho") != actionEditarCartas.arguments.containsKey("configuracaoBaralho")) {
                return false;
            }
            if (getConfiguracaoBaralho() == null ? actionEditarCartas.getConfiguracaoBaralho() == null : getConfiguracaoBaralho().equals(actionEditarCartas.getConfiguracaoBaralho())) {
                return getActionId() == actionEditarCartas.getActionId();
            }
            return false;
        }

        @Override
        public int getActionId() {
            return R.id.actionEditarCartas;
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so a later setConfiguracaoBaralho shows up in
            // the next call. Parcelable is chosen before Serializable.
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("configuracaoBaralho")) {
                ConfiguracaoBaralhoPO configuracaoBaralhoPO = (ConfiguracaoBaralhoPO) this.arguments.get("configuracaoBaralho");
                if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class) || configuracaoBaralhoPO == null) {
                    bundle.putParcelable("configuracaoBaralho", (Parcelable) Parcelable.class.cast(configuracaoBaralhoPO));
                } else if (Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
                    bundle.putSerializable("configuracaoBaralho", (Serializable) Serializable.class.cast(configuracaoBaralhoPO));
                } else {
                    throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
            return (ConfiguracaoBaralhoPO) this.arguments.get("configuracaoBaralho");
        }

        @Override
        public int hashCode() {
            // Example: a deck configuration with hashCode 5 gives (5 + 31) * 31 = 1116, plus the
            // action id.
            return (((getConfiguracaoBaralho() != null ? getConfiguracaoBaralho().hashCode() : 0) + 31) * 31) + getActionId();
        }

        /**
         * Changes this direction in place and returns it, so calls can be chained on the object
         * that actionEditarCartas returned.
         */
        public ActionEditarCartas setConfiguracaoBaralho(ConfiguracaoBaralhoPO configuracaoBaralhoPO) {
            if (configuracaoBaralhoPO != null) {
                this.arguments.put("configuracaoBaralho", configuracaoBaralhoPO);
                return this;
            }
            throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
        }

        @Override
        public String toString() {
            return "ActionEditarCartas(actionId=" + getActionId() + "){configuracaoBaralho=" + getConfiguracaoBaralho() + "}";
        }
    }

    private ConfigurarOrdemCartasFragmentDirections() {
    }

    public static ActionEditarCartas actionEditarCartas(ConfiguracaoBaralhoPO configuracaoBaralhoPO) {
        return new ActionEditarCartas(configuracaoBaralhoPO);
    }
}
