/*
 * Holds the challenge screen's single required navigation argument, the partner character under
 * the key parceiro, and converts it to and from a Bundle or a SavedStateHandle. The value is kept
 * in an untyped map. Both static readers and the Builder reject a missing or null partner with
 * IllegalArgumentException, so every built instance carries a non-null partner. The writers store
 * the partner as Parcelable when the enum type implements Parcelable, otherwise as Serializable,
 * and throw UnsupportedOperationException if it is neither.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;

import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import java.io.Serializable;
import java.util.HashMap;

public class Desafio473FragmentArgs {
	/**
	 * Key-value store for the argument; equality, hashing and both conversions read from it.
	 */
	private final HashMap arguments = new HashMap();

	private Desafio473FragmentArgs() {
	}

	/**
	 * Used by Builder.build; putAll copies the builder's map, so later builder changes do not
	 * affect the built instance.
	 */
	private Desafio473FragmentArgs(HashMap argumentos) {
		arguments.putAll(argumentos);
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static Desafio473FragmentArgs fromBundle(@NonNull Bundle bundle) {
		Desafio473FragmentArgs __result = new Desafio473FragmentArgs();
		// Sets the class loader so the bundle can unmarshal the app's enum type.
		bundle.setClassLoader(Desafio473FragmentArgs.class.getClassLoader());

		if (bundle.containsKey("parceiro")) {

			// Checked before reading. An enum type always passes, since every Java enum is
			// Serializable.
			if (!Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class)
					&& !Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
				throw new UnsupportedOperationException(
						TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must be an"
								+ " Enum.");
			}

			// A value of another type under this key fails here with ClassCastException.
			TipoPersonagemEnum parceiro = (TipoPersonagemEnum) bundle.get("parceiro");

			if (parceiro == null) {
				throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null"
						+ " value.");
			}

			__result.arguments.put("parceiro", parceiro);

		} else {
			throw new IllegalArgumentException("Required argument \"parceiro\" is missing and does not have an"
					+ " android:defaultValue");
		}

		return __result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static Desafio473FragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
		Desafio473FragmentArgs __result = new Desafio473FragmentArgs();

		if (savedStateHandle.contains("parceiro")) {

			// Unlike fromBundle, no type check comes before the cast.
			TipoPersonagemEnum parceiro = (TipoPersonagemEnum) savedStateHandle.get("parceiro");

			if (parceiro == null) {
				throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null"
						+ " value.");
			}

			__result.arguments.put("parceiro", parceiro);

		} else {
			throw new IllegalArgumentException("Required argument \"parceiro\" is missing and does not have an"
					+ " android:defaultValue");
		}

		return __result;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}

		Desafio473FragmentArgs that = (Desafio473FragmentArgs) obj;

		// Two instances are equal when both have or both lack the key and their partners are
		// equal.
		if (arguments.containsKey("parceiro") != that.arguments.containsKey("parceiro")) {
			return false;
		}

		if (getParceiro() != null ? !getParceiro().equals(that.getParceiro()) : that.getParceiro() != null) {
			return false;
		}

		return true;
	}

	@SuppressWarnings("unchecked")
	@Nullable
	public TipoPersonagemEnum getParceiro() {
		return (TipoPersonagemEnum) arguments.get("parceiro");
	}

	@Override
	public int hashCode() {
		// The hash is 31 plus the partner's hash, or 31 when there is no partner, which is
		// consistent with equals.
		return 31 + (getParceiro() != null ? getParceiro().hashCode() : 0);
	}

	@NonNull
	@SuppressWarnings("unchecked")
	public Bundle toBundle() {
		Bundle __result = new Bundle();

		if (arguments.containsKey("parceiro")) {

			TipoPersonagemEnum parceiro = (TipoPersonagemEnum) arguments.get("parceiro");

			// A null partner also takes the Parcelable branch and is written as null.
			if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || parceiro == null) {
				__result.putParcelable("parceiro", (Parcelable) Parcelable.class.cast(parceiro));
			} else {

				if (Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
					__result.putSerializable("parceiro", (Serializable) Serializable.class.cast(parceiro));
				} else {
					throw new UnsupportedOperationException(
							TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must"
									+ " be an Enum.");
				}
			}
		}

		return __result;
	}

	@NonNull
	@SuppressWarnings("unchecked")
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle __result = new SavedStateHandle();

		if (arguments.containsKey("parceiro")) {

			TipoPersonagemEnum parceiro = (TipoPersonagemEnum) arguments.get("parceiro");

			if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || parceiro == null) {
				__result.set("parceiro", (Parcelable) Parcelable.class.cast(parceiro));
			} else {

				if (Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
					__result.set("parceiro", (Serializable) Serializable.class.cast(parceiro));
				} else {
					throw new UnsupportedOperationException(
							TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must"
									+ " be an Enum.");
				}
			}
		}

		return __result;
	}

	@Override
	public String toString() {
		return "Desafio473FragmentArgs{" + "parceiro=" + getParceiro() + "}";
	}

	public static final class Builder {
		private final HashMap arguments = new HashMap();

		/**
		 * Starts from a required partner; null is rejected at runtime despite the non-null
		 * annotation.
		 */
		public Builder(@NonNull TipoPersonagemEnum parceiro) {

			if (parceiro == null) {
				throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null"
						+ " value.");
			}

			arguments.put("parceiro", parceiro);
		}

		/**
		 * Copies the other instance's map, so edits made here leave that instance unchanged.
		 */
		public Builder(@NonNull Desafio473FragmentArgs original) {
			arguments.putAll(original.arguments);
		}

		@NonNull
		public Desafio473FragmentArgs build() {
			Desafio473FragmentArgs result = new Desafio473FragmentArgs(arguments);
			return result;
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public TipoPersonagemEnum getParceiro() {
			return (TipoPersonagemEnum) arguments.get("parceiro");
		}

		@NonNull
		public Builder setParceiro(@NonNull TipoPersonagemEnum parceiro) {

			if (parceiro == null) {
				throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null"
						+ " value.");
			}

			arguments.put("parceiro", parceiro);
			return this;
		}
	}
}
