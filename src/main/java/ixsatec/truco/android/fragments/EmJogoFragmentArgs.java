/*
 * Holds one required argument, a ParametrosJogoDTO stored under the key "parametrosJogo".
 * fromBundle and fromSavedStateHandle read that key and fail with IllegalArgumentException when it
 * is missing or null. toBundle and toSavedStateHandle write it back, as a Parcelable when
 * ParametrosJogoDTO is one and otherwise as a Serializable. Instances are otherwise created
 * through Builder, which also rejects null. Equality and hashing depend only on the stored value.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

public class EmJogoFragmentArgs {
	/**
	 * Raw map from the argument name to its value, hence the unchecked suppressions on the
	 * accessors.
	 */
	private final HashMap arguments = new HashMap();

	/**
	 * Private constructors keep creation to the static readers and Builder.build.
	 */
	private EmJogoFragmentArgs() {
	}

	private EmJogoFragmentArgs(HashMap argumentsMap) {
		// Copies only the entries; the ParametrosJogoDTO object stays shared with the source map.
		arguments.putAll(argumentsMap);
	}

	@SuppressWarnings("unchecked")
	public static EmJogoFragmentArgs fromBundle(Bundle bundle) {
		EmJogoFragmentArgs __result = new EmJogoFragmentArgs();
		// Without this class loader, unparceling the app's own DTO type from the bundle could
		// fail.
		bundle.setClassLoader(EmJogoFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("parametrosJogo")) {
			// A ParametrosJogoDTO that is neither Parcelable nor Serializable makes every reader
			// and writer throw UnsupportedOperationException.
			if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class)
					|| Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
				ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO)bundle
						.get("parametrosJogo");
				// A key present with a null value fails the same way as an absent key.
				if (parametrosJogo == null) {
					throw new IllegalArgumentException(
							"Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
				}
				__result.arguments.put("parametrosJogo", parametrosJogo);
			} else {
				throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		} else {
			throw new IllegalArgumentException("Required argument \"parametrosJogo\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public static EmJogoFragmentArgs fromSavedStateHandle(
			SavedStateHandle savedStateHandle) {
		EmJogoFragmentArgs __result = new EmJogoFragmentArgs();
		if (savedStateHandle.contains("parametrosJogo")) {
			// The handle's stored value is cast directly, with no class loader or type check.
			ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO)savedStateHandle.get("parametrosJogo");
			if (parametrosJogo == null) {
				throw new IllegalArgumentException(
						"Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("parametrosJogo", parametrosJogo);
		} else {
			throw new IllegalArgumentException("Required argument \"parametrosJogo\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public ParametrosJogoDTO getParametrosJogo() {
		return (ParametrosJogoDTO)arguments.get("parametrosJogo");
	}

	@SuppressWarnings("unchecked")
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		// No stored key gives an empty bundle.
		if (arguments.containsKey("parametrosJogo")) {
			ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO)arguments.get("parametrosJogo");
			// A null value takes the Parcelable branch, because casting null never fails.
			if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class)
					|| parametrosJogo == null) {
				__result.putParcelable("parametrosJogo", Parcelable.class.cast(parametrosJogo));
			} else if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
				__result.putSerializable("parametrosJogo", Serializable.class.cast(parametrosJogo));
			} else {
				throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle __result = new SavedStateHandle();
		if (arguments.containsKey("parametrosJogo")) {
			ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO)arguments.get("parametrosJogo");
			if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class)
					|| parametrosJogo == null) {
				__result.set("parametrosJogo", Parcelable.class.cast(parametrosJogo));
			} else if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
				__result.set("parametrosJogo", Serializable.class.cast(parametrosJogo));
			} else {
				throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
		EmJogoFragmentArgs that = (EmJogoFragmentArgs)object;
		// Presence of the key is compared first, and then the values are compared with equals,
		// where null equals only null.
		if (arguments.containsKey("parametrosJogo") != that.arguments.containsKey("parametrosJogo")) {
			return false;
		}
		if (getParametrosJogo() != null ? !getParametrosJogo().equals(that.getParametrosJogo()) : that.getParametrosJogo() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// Gives 31 for a null value, otherwise 31 plus the value's hash.
		result = 31 * result + (getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "EmJogoFragmentArgs{"
				+ "parametrosJogo=" + getParametrosJogo()
				+ "}";
	}

	/**
	 * Mutable builder for the arguments; build hands a copy of its map to the new instance, so the
	 * builder can be reused.
	 */
	public static final class Builder {
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		public Builder(EmJogoFragmentArgs original) {
			// Copies an existing instance's entries, so only the changed value needs a setter
			// call.
			this.arguments.putAll(original.arguments);
		}

		@SuppressWarnings("unchecked")
		public Builder(ParametrosJogoDTO parametrosJogo) {
			if (parametrosJogo == null) {
				throw new IllegalArgumentException(
						"Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("parametrosJogo", parametrosJogo);
		}

		public EmJogoFragmentArgs build() {
			EmJogoFragmentArgs result = new EmJogoFragmentArgs(arguments);
			return result;
		}

		@SuppressWarnings("unchecked")
		public Builder setParametrosJogo(ParametrosJogoDTO parametrosJogo) {
			// The same non-null rule as the Builder constructor, so a built instance never holds a
			// null value.
			if (parametrosJogo == null) {
				throw new IllegalArgumentException(
						"Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("parametrosJogo", parametrosJogo);
			return this;
		}

		@SuppressWarnings("unchecked")
		public ParametrosJogoDTO getParametrosJogo() {
			return (ParametrosJogoDTO)arguments.get("parametrosJogo");
		}
	}
}
