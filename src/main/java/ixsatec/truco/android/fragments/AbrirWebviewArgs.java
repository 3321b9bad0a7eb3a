/*
 * Holds the two required navigation arguments of the web view screen, url and titulo, in a map
 * keyed by argument name, and converts them to and from a Bundle or a SavedStateHandle. Both
 * factory methods and the Builder's two-string constructor reject a missing or null value with
 * IllegalArgumentException, checking url before titulo. The Builder either copies an existing
 * instance or starts from two strings, and lets each value be replaced. build copies its map into
 * a new instance, so later Builder changes do not reach objects already built. equals and hashCode
 * compare both values.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class AbrirWebviewArgs {
    /**
     * A raw HashMap from argument name to String. A key is present only when its value has been
     * set, and equals, toBundle and toSavedStateHandle check key presence.
     */
    private final HashMap arguments = new HashMap();

    private AbrirWebviewArgs() {
    }

    /**
     * Copies the entries, so the new instance does not share the Builder's map.
     */
    private AbrirWebviewArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    public static AbrirWebviewArgs fromBundle(Bundle bundle) {
        AbrirWebviewArgs abrirWebViewArgs = new AbrirWebviewArgs();
        // The class loader is set before any read so the Bundle can unparcel its contents.
        bundle.setClassLoader(AbrirWebviewArgs.class.getClassLoader());
        // The checks are nested so each failure gets its own message. For example, a Bundle with
        // url but no titulo throws the missing-titulo error, even though url was already stored in
        // the discarded instance.
        if (bundle.containsKey("url")) {
            String string = bundle.getString("url");
            if (string != null) {
                abrirWebViewArgs.arguments.put("url", string);
                if (bundle.containsKey("titulo")) {
                    String string2 = bundle.getString("titulo");
                    if (string2 != null) {
                        abrirWebViewArgs.arguments.put("titulo", string2);
                        return abrirWebViewArgs;
                    }
                    throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"titulo\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }

    public static AbrirWebviewArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        AbrirWebviewArgs abrirWebViewArgs = new AbrirWebviewArgs();
        // Validates in the same order as fromBundle. SavedStateHandle.get returns an untyped
        // value, so each one is cast to String.
        if (savedStateHandle.contains("url")) {
            String str = (String) savedStateHandle.get("url");
            if (str != null) {
                abrirWebViewArgs.arguments.put("url", str);
                if (savedStateHandle.contains("titulo")) {
                    String str2 = (String) savedStateHandle.get("titulo");
                    if (str2 != null) {
                        abrirWebViewArgs.arguments.put("titulo", str2);
                        return abrirWebViewArgs;
                    }
                    throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"titulo\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
         if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AbrirWebviewArgs abrirWebViewArgs = (AbrirWebviewArgs) obj;
        // For each argument, key presence is compared first and then the values with null-safe
        // equals. Both must match for url and for titulo.
        if (this.arguments.containsKey("url") != abrirWebViewArgs.arguments.containsKey("url")) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(abrirWebViewArgs.getUrl()) : abrirWebViewArgs.getUrl() != null) {
            return false;
        }
        if (this.arguments.containsKey("titulo") != abrirWebViewArgs.arguments.containsKey("titulo")) {
            return false;
        }
        if (getTitulo() != null ? !getTitulo().equals(abrirWebViewArgs.getTitulo()) : abrirWebViewArgs.getTitulo() != null) {
            return false;
        }
        return true;
    }

    public String getTitulo() {
        return (String) this.arguments.get("titulo");
    }

    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as (h(url) + 31) * 31 + h(titulo), using 0 for an absent value.
        // For example, if both are absent the result is 31 * 31 = 961.
        return (((getUrl() != null ? getUrl().hashCode() : 0) + 31) * 31) + (getTitulo() != null ? getTitulo().hashCode() : 0);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Each argument is written only if its key is present. Instances from the factories or the
        // Builder always hold both, so both are written.
        if (this.arguments.containsKey("url")) {
            bundle.putString("url", (String) this.arguments.get("url"));
        }
        if (this.arguments.containsKey("titulo")) {
            bundle.putString("titulo", (String) this.arguments.get("titulo"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        // Mirrors toBundle, writing only the keys present into a new SavedStateHandle.
        if (this.arguments.containsKey("url")) {
            savedStateHandle.set("url", (String) this.arguments.get("url"));
        }
        if (this.arguments.containsKey("titulo")) {
            savedStateHandle.set("titulo", (String) this.arguments.get("titulo"));
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "AbrirWebviewArgs{url=" + getUrl() + ", titulo=" + getTitulo() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * Copies the source map, so edits on the Builder leave the source instance unchanged.
         */
        public Builder(AbrirWebviewArgs args) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(args.arguments);
        }

        /**
         * Validates like the factories, url first and then titulo, throwing on either null.
         */
        public Builder(String str, String str2) {
            this.arguments = new HashMap();
            if (str != null) {
                this.arguments.put("url", str);
                if (str2 != null) {
                    this.arguments.put("titulo", str2);
                    return;
                }
                throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }

        public AbrirWebviewArgs build() {
            return new AbrirWebviewArgs(this.arguments);
        }

        public String getTitulo() {
            return (String) this.arguments.get("titulo");
        }

        public String getUrl() {
            return (String) this.arguments.get("url");
        }

        /**
         * The setters reject null, so every built instance keeps both values non-null. Each setter
         * returns this so calls can be chained.
         */
        public Builder setTitulo(String str) {
            if (str != null) {
                this.arguments.put("titulo", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
        }

        public Builder setUrl(String str) {
            if (str != null) {
                this.arguments.put("url", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
    }
}
