/*
 * Holds the two arguments of a screen, a ConfiguracaoBaralhoPO under the key "configuracaoBaralho"
 * and a boolean under "editavel", in one string-keyed HashMap, and converts them to and from an
 * Android Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle read and check both
 * keys, throwing IllegalArgumentException when either is missing or the deck configuration is
 * null. toBundle and toSavedStateHandle write back only the keys present in the map. The nested
 * Builder fills its own map through its constructors and setters, and build copies that map into a
 * new instance, so later builder changes do not reach an instance already built.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import java.io.Serializable;
import java.util.HashMap;

public class ConfigurarOrdemCartasFragmentArgs {
    /**
     * Read by every getter, the converters, equals and hashCode. Instances from the two factories
     * or from the Builder always hold both keys.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are required. The deck configuration is checked before editavel, so a bundle
     * lacking both reports "configuracaoBaralho" first.
     */
    public static ConfigurarOrdemCartasFragmentArgs fromBundle(Bundle bundle) {
        ConfigurarOrdemCartasFragmentArgs configurarOrdemCartasFragmentArgs = new ConfigurarOrdemCartasFragmentArgs();
        // The bundle needs this class's loader so that unpacking a stored ConfiguracaoBaralhoPO
        // can find the app's class.
        bundle.setClassLoader(ConfigurarOrdemCartasFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("configuracaoBaralho")) {
            // This tests the type, not the value: the else branch runs only if
            // ConfiguracaoBaralhoPO implements neither interface.
            if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class) || Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
                ConfiguracaoBaralhoPO configuracaoBaralhoPO = (ConfiguracaoBaralhoPO) bundle.get("configuracaoBaralho");
                // A key that is present but holds null is rejected just like a missing key, so
                // getConfiguracaoBaralho never returns null on a built instance.
                if (configuracaoBaralhoPO == null) {
                    throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
                }
                configurarOrdemCartasFragmentArgs.arguments.put("configuracaoBaralho", configuracaoBaralhoPO);
            } else {
                throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"configuracaoBaralho\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("editavel")) {
            // getBoolean is read only after containsKey, because on a missing key it would quietly
            // return false.
            configurarOrdemCartasFragmentArgs.arguments.put("editavel", bundle.getBoolean("editavel"));
        } else {
            throw new IllegalArgumentException("Required argument \"editavel\" is missing and does not have an android:defaultValue");
        }
        return configurarOrdemCartasFragmentArgs;
    }

    /**
     * Same checks as fromBundle, but the values come back as the stored objects, so no class
     * loader or interface test is needed.
     */
    public static ConfigurarOrdemCartasFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        ConfigurarOrdemCartasFragmentArgs configurarOrdemCartasFragmentArgs = new ConfigurarOrdemCartasFragmentArgs();
        if (savedStateHandle.contains("configuracaoBaralho")) {
            ConfiguracaoBaralhoPO configuracaoBaralhoPO = (ConfiguracaoBaralhoPO) savedStateHandle.get("configuracaoBaralho");
            if (configuracaoBaralhoPO == null) {
                throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
            }
            configurarOrdemCartasFragmentArgs.arguments.put("configuracaoBaralho", configuracaoBaralhoPO);
        } else {
            throw new IllegalArgumentException("Required argument \"configuracaoBaralho\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("editavel")) {
            Boolean bool = (Boolean) savedStateHandle.get("editavel");
            // Unboxing throws NullPointerException when the stored Boolean is null, so a null
            // editavel fails here rather than later in getEditavel.
            bool.booleanValue();
            configurarOrdemCartasFragmentArgs.arguments.put("editavel", bool);
        } else {
            throw new IllegalArgumentException("Required argument \"editavel\" is missing and does not have an android:defaultValue");
        }
        return configurarOrdemCartasFragmentArgs;
    }

    public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
        return (ConfiguracaoBaralhoPO) this.arguments.get("configuracaoBaralho");
    }

    /**
     * Unboxes the stored Boolean; instances from the factories or the Builder always hold this
     * key.
     */
    public boolean getEditavel() {
        return ((Boolean) this.arguments.get("editavel")).booleanValue();
    }

    /**
     * Writes only the keys present in the map, in the form that fromBundle reads back.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("configuracaoBaralho")) {
            ConfiguracaoBaralhoPO configuracaoBaralhoPO = (ConfiguracaoBaralhoPO) this.arguments.get("configuracaoBaralho");
            // Parcelable is preferred when the type implements both Parcelable and Serializable.
            if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class) || configuracaoBaralhoPO == null) {
                bundle.putParcelable("configuracaoBaralho", (Parcelable) Parcelable.class.cast(configuracaoBaralhoPO));
            } else if (Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
                bundle.putSerializable("configuracaoBaralho", (Serializable) Serializable.class.cast(configuracaoBaralhoPO));
            } else {
                throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("editavel")) {
            bundle.putBoolean("editavel", ((Boolean) this.arguments.get("editavel")).booleanValue());
        }
        return bundle;
    }

    /**
     * Mirrors toBundle, but stores the values in a fresh SavedStateHandle that
     * fromSavedStateHandle can read back.
     */
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("configuracaoBaralho")) {
            ConfiguracaoBaralhoPO configuracaoBaralhoPO = (ConfiguracaoBaralhoPO) this.arguments.get("configuracaoBaralho");
            if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class) || configuracaoBaralhoPO == null) {
                savedStateHandle.set("configuracaoBaralho", (Parcelable) Parcelable.class.cast(configuracaoBaralhoPO));
            } else if (Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
                savedStateHandle.set("configuracaoBaralho", (Serializable) Serializable.class.cast(configuracaoBaralhoPO));
            } else {
                throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("editavel")) {
            Boolean editavel = (Boolean) this.arguments.get("editavel");
            // Unboxing before set throws NullPointerException on a null editavel instead of
            // storing it.
            editavel.booleanValue();
            savedStateHandle.set("editavel", editavel);
        }
        return savedStateHandle;
    }

    /**
     * Two instances are equal when they hold the same keys, their deck configurations are equal by
     * equals (or both null) and their editavel flags match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConfigurarOrdemCartasFragmentArgs configurarOrdemCartasFragmentArgs = (ConfigurarOrdemCartasFragmentArgs) obj;
        if (this.arguments.containsKey("configuracaoBaralho") != configurarOrdemCartasFragmentArgs.arguments.containsKey("configuracaoBaralho")) {
            return false;
        }
        if (getConfiguracaoBaralho() == null ? configurarOrdemCartasFragmentArgs.getConfiguracaoBaralho() == null : getConfiguracaoBaralho().equals(configurarOrdemCartasFragmentArgs.getConfiguracaoBaralho())) {
            return this.arguments.containsKey("editavel") == configurarOrdemCartasFragmentArgs.arguments.containsKey("editavel") && getEditavel() == configurarOrdemCartasFragmentArgs.getEditavel();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a deck configuration with hashCode 5 and editavel true gives (5 + 31) * 31 + 1
        // = 1117; with false it gives 1116.
        return (((getConfiguracaoBaralho() != null ? getConfiguracaoBaralho().hashCode() : 0) + 31) * 31) + (getEditavel() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ConfigurarOrdemCartasFragmentArgs{configuracaoBaralho=" + getConfiguracaoBaralho() + ", editavel=" + getEditavel() + "}";
    }

    /**
     * Private, so instances come only from fromBundle, fromSavedStateHandle or Builder.build.
     */
    private ConfigurarOrdemCartasFragmentArgs() {
    }

    /**
     * Copies the builder's entries into this object's own map, so the builder and the instance do
     * not share a map afterwards.
     */
    private ConfigurarOrdemCartasFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * The first constructor demands both values; the second starts from an existing instance's
     * entries.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(ConfiguracaoBaralhoPO configuracaoBaralhoPO, boolean editavel) {
            if (configuracaoBaralhoPO != null) {
                this.arguments.put("configuracaoBaralho", configuracaoBaralhoPO);
                this.arguments.put("editavel", Boolean.valueOf(editavel));
                return;
            }
            throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
        }

        /**
         * Copies the other instance's entries so the setters here leave that instance unchanged.
         */
        public Builder(ConfigurarOrdemCartasFragmentArgs configurarOrdemCartasFragmentArgs) {
            this.arguments.putAll(configurarOrdemCartasFragmentArgs.arguments);
        }

        public ConfigurarOrdemCartasFragmentArgs build() {
            return new ConfigurarOrdemCartasFragmentArgs(this.arguments);
        }

        public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
            return (ConfiguracaoBaralhoPO) this.arguments.get("configuracaoBaralho");
        }

        public boolean getEditavel() {
            return ((Boolean) this.arguments.get("editavel")).booleanValue();
        }

        /**
         * Rejects null so that build never yields an instance without a deck configuration.
         */
        public Builder setConfiguracaoBaralho(ConfiguracaoBaralhoPO configuracaoBaralhoPO) {
            if (configuracaoBaralhoPO != null) {
                this.arguments.put("configuracaoBaralho", configuracaoBaralhoPO);
                return this;
            }
            throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
        }

        public Builder setEditavel(boolean editavel) {
            this.arguments.put("editavel", Boolean.valueOf(editavel));
            return this;
        }
    }
}
