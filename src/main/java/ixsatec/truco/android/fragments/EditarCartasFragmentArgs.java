/*
 * Holds the one required argument for EditarCartasFragment, a ConfiguracaoBaralhoPO under the key
 * "configuracaoBaralho", in a private map. fromBundle and fromSavedStateHandle read it and throw
 * IllegalArgumentException when the key is absent or its value is null. toBundle and
 * toSavedStateHandle write it back, as a Parcelable when the class allows it and otherwise as a
 * Serializable. Builder is the other way to create an instance, and it rejects null values too.
 * equals and hashCode depend only on the stored value.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import java.io.Serializable;
import java.util.HashMap;

public class EditarCartasFragmentArgs {
	/**
	 * A raw map keyed by the argument name; that is why the methods carry unchecked suppressions.
	 */
	private final HashMap arguments = new HashMap();

	/**
	 * Private, so instances come only from fromBundle, fromSavedStateHandle or Builder.build.
	 */
	private EditarCartasFragmentArgs() {
	}

	private EditarCartasFragmentArgs(HashMap argumentsMap) {
		// Copies the map entries; the ConfiguracaoBaralhoPO object itself is shared, not cloned.
		arguments.putAll(argumentsMap);
	}

	@SuppressWarnings("unchecked")
	public static EditarCartasFragmentArgs fromBundle(Bundle bundle) {
		EditarCartasFragmentArgs __result = new EditarCartasFragmentArgs();
		// Gives the bundle this class's loader so it can rebuild ConfiguracaoBaralhoPO when it
		// unparcels.
		bundle.setClassLoader(EditarCartasFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("configuracaoBaralho")) {
			// The class is checked when this runs, so a type that is neither Parcelable nor
			// Serializable fails here with UnsupportedOperationException.
			if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)
					|| Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
				ConfiguracaoBaralhoPO configuracaoBaralho = (ConfiguracaoBaralhoPO)bundle
						.get("configuracaoBaralho");
				// A key that is present but holds null is rejected just like a missing key.
				if (configuracaoBaralho == null) {
					throw new IllegalArgumentException(
							"Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
				}
				__result.arguments.put("configuracaoBaralho", configuracaoBaralho);
			} else {
				throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		} else {
			throw new IllegalArgumentException("Required argument \"configuracaoBaralho\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public static EditarCartasFragmentArgs fromSavedStateHandle(
			SavedStateHandle savedStateHandle) {
		EditarCartasFragmentArgs __result = new EditarCartasFragmentArgs();
		// Unlike fromBundle, there is no class loader or type check; the stored object is cast
		// directly.
		if (savedStateHandle.contains("configuracaoBaralho")) {
			ConfiguracaoBaralhoPO configuracaoBaralho = (ConfiguracaoBaralhoPO)savedStateHandle.get("configuracaoBaralho");
			if (configuracaoBaralho == null) {
				throw new IllegalArgumentException(
						"Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("configuracaoBaralho", configuracaoBaralho);
		} else {
			throw new IllegalArgumentException("Required argument \"configuracaoBaralho\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
		return (ConfiguracaoBaralhoPO)arguments.get("configuracaoBaralho");
	}

	@SuppressWarnings("unchecked")
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		// An instance without the key produces an empty bundle instead of an error.
		if (arguments.containsKey("configuracaoBaralho")) {
			ConfiguracaoBaralhoPO configuracaoBaralho = (ConfiguracaoBaralhoPO)arguments.get("configuracaoBaralho");
			// Parcelable takes priority. A null value also goes to putParcelable, because casting
			// null to Parcelable succeeds.
			if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)
					|| configuracaoBaralho == null) {
				__result.putParcelable("configuracaoBaralho", Parcelable.class.cast(configuracaoBaralho));
			} else if (Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
				__result.putSerializable("configuracaoBaralho", Serializable.class.cast(configuracaoBaralho));
			} else {
				throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle __result = new SavedStateHandle();
		if (arguments.containsKey("configuracaoBaralho")) {
			ConfiguracaoBaralhoPO configuracaoBaralho = (ConfiguracaoBaralhoPO)arguments.get("configuracaoBaralho");
			if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)
					|| configuracaoBaralho == null) {
				__result.set("configuracaoBaralho", Parcelable.class.cast(configuracaoBaralho));
			} else if (Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
				__result.set("configuracaoBaralho", Serializable.class.cast(configuracaoBaralho));
			} else {
				throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		EditarCartasFragmentArgs that = (EditarCartasFragmentArgs)object;
		// Two instances are equal only if both have or both lack the key and their values are
		// equal, with null matching null.
		if (arguments.containsKey("configuracaoBaralho") != that.arguments.containsKey("configuracaoBaralho")) {
			return false;
		}
		if (getConfiguracaoBaralho() != null ? !getConfiguracaoBaralho().equals(that.getConfiguracaoBaralho()) : that.getConfiguracaoBaralho() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// With one argument this is 31 + the value's hash, or 31 when it is null.
		result = 31 * result + (getConfiguracaoBaralho() != null ? getConfiguracaoBaralho().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "EditarCartasFragmentArgs{"
				+ "configuracaoBaralho=" + getConfiguracaoBaralho()
				+ "}";
	}

	/**
	 * Mutable builder; build copies its map, so setter calls made later do not change instances
	 * already built.
	 */
	public static final class Builder {
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		public Builder(EditarCartasFragmentArgs original) {
			// Starts from an existing instance's entries, so only the changed argument needs to be
			// set.
			this.arguments.putAll(original.arguments);
		}

		@SuppressWarnings("unchecked")
		public Builder(ConfiguracaoBaralhoPO configuracaoBaralho) {
			if (configuracaoBaralho == null) {
				throw new IllegalArgumentException(
						"Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("configuracaoBaralho", configuracaoBaralho);
		}

		public EditarCartasFragmentArgs build() {
			EditarCartasFragmentArgs result = new EditarCartasFragmentArgs(arguments);
			return result;
		}

		@SuppressWarnings("unchecked")
		public Builder setConfiguracaoBaralho(ConfiguracaoBaralhoPO configuracaoBaralho) {
			if (configuracaoBaralho == null) {
				throw new IllegalArgumentException(
						"Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("configuracaoBaralho", configuracaoBaralho);
			return this;
		}

		@SuppressWarnings("unchecked")
		public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
			return (ConfiguracaoBaralhoPO)arguments.get("configuracaoBaralho");
		}
	}
}
