/*
 * Holds the three arguments of the character-selection screen (the chosen TipoPersonagemEnum, a
 * team flag and an int position) in one string-keyed map, and converts them to and from a Bundle
 * or a SavedStateHandle. fromBundle and fromSavedStateHandle read all three keys and throw
 * IllegalArgumentException when a key is missing or the enum is null. Builder sets all three keys
 * up front and lets each one be replaced. toBundle and toSavedStateHandle write the values back
 * under the same key strings, so both sides must keep those spellings. equals, hashCode and
 * toString all read through the getters.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import java.io.Serializable;
import java.util.HashMap;

public class SelecionarPersonagemFragmentArgs {
	/**
	 * Raw map from key string to boxed value. Every path that creates an instance (both
	 * from-methods and Builder) puts all three keys, and the unboxing getters rely on that.
	 */
	@NonNull
	private final HashMap arguments = new HashMap();

	@SuppressWarnings("unchecked")
	public static SelecionarPersonagemFragmentArgs fromBundle(@NonNull Bundle bundle) {
		SelecionarPersonagemFragmentArgs __result = new SelecionarPersonagemFragmentArgs();
		// Lets bundle.get resolve the stored enum class through this app's class loader if the
		// Bundle still has to unparcel its contents.
		bundle.setClassLoader(SelecionarPersonagemFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("tipoPersonagemSelecionado")) {
			// The enum is read with the untyped bundle.get and cast only when its type can live in
			// a Bundle as Parcelable or Serializable. Otherwise the read fails with
			// UnsupportedOperationException before the value is looked at.
			if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
				TipoPersonagemEnum tipoPersonagemSelecionado = (TipoPersonagemEnum) bundle.get("tipoPersonagemSelecionado");
				// A key that is present but maps to null is rejected just like a missing key, so
				// the enum getter never returns null for an instance built here.
				if (tipoPersonagemSelecionado == null) {
					throw new IllegalArgumentException("Argument \"tipoPersonagemSelecionado\" is marked as non-null but was passed a null value.");
				}
				__result.arguments.put("tipoPersonagemSelecionado", tipoPersonagemSelecionado);
			} else {
				throw new UnsupportedOperationException(TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		} else {
			throw new IllegalArgumentException("Required argument \"tipoPersonagemSelecionado\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("equipeJogador")) {
			// Bundle.getBoolean returns false when the key maps to a value that is not a boolean,
			// so a wrongly typed value is read as false instead of failing.
			boolean equipeJogador = bundle.getBoolean("equipeJogador");
			__result.arguments.put("equipeJogador", equipeJogador);
		} else {
			throw new IllegalArgumentException("Required argument \"equipeJogador\" is missing and does not have an android:defaultValue");
		}
		if (bundle.containsKey("posicaoPersonagemSelecionado")) {
			// Likewise, getInt yields 0 for a value of another type.
			int posicaoPersonagemSelecionado = bundle.getInt("posicaoPersonagemSelecionado");
			__result.arguments.put("posicaoPersonagemSelecionado", posicaoPersonagemSelecionado);
		} else {
			throw new IllegalArgumentException("Required argument \"posicaoPersonagemSelecionado\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public static SelecionarPersonagemFragmentArgs fromSavedStateHandle(
			@NonNull SavedStateHandle savedStateHandle) {
		SelecionarPersonagemFragmentArgs __result = new SelecionarPersonagemFragmentArgs();
		// Unlike fromBundle, this path skips the Parcelable/Serializable check and casts the
		// stored object straight to the enum, so a value of another type throws
		// ClassCastException.
		if (savedStateHandle.contains("tipoPersonagemSelecionado")) {
			TipoPersonagemEnum tipoPersonagemSelecionado = (TipoPersonagemEnum) savedStateHandle.get("tipoPersonagemSelecionado");
			if (tipoPersonagemSelecionado == null) {
				throw new IllegalArgumentException("Argument \"tipoPersonagemSelecionado\" is marked as non-null but was passed a null value.");
			}
			__result.arguments.put("tipoPersonagemSelecionado", tipoPersonagemSelecionado);
		} else {
			throw new IllegalArgumentException("Required argument \"tipoPersonagemSelecionado\" is missing and does not have an android:defaultValue");
		}
		if (savedStateHandle.contains("equipeJogador")) {
			// Casting to Boolean and then unboxing means a key stored with a null value throws
			// NullPointerException here, not the IllegalArgumentException used for the enum. The
			// Integer below behaves the same way.
			boolean equipeJogador = (Boolean) savedStateHandle.get("equipeJogador");
			__result.arguments.put("equipeJogador", equipeJogador);
		} else {
			throw new IllegalArgumentException("Required argument \"equipeJogador\" is missing and does not have an android:defaultValue");
		}
		if (savedStateHandle.contains("posicaoPersonagemSelecionado")) {
			int posicaoPersonagemSelecionado = (Integer) savedStateHandle.get("posicaoPersonagemSelecionado");
			__result.arguments.put("posicaoPersonagemSelecionado", posicaoPersonagemSelecionado);
		} else {
			throw new IllegalArgumentException("Required argument \"posicaoPersonagemSelecionado\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	private SelecionarPersonagemFragmentArgs() {
	}

	/**
	 * Used only by Builder.build. Copying into this instance's own map means later Builder setters
	 * do not change an object that is already built.
	 */
	private SelecionarPersonagemFragmentArgs(@NonNull HashMap argumentsMap) {
		this.arguments.putAll(argumentsMap);
	}

	@NonNull
	public TipoPersonagemEnum getTipoPersonagemSelecionado() {
		// The cast holds because every instance is created with this key set to a non-null enum.
		// The two unboxing getters below would throw NullPointerException on an absent key.
		return (TipoPersonagemEnum) arguments.get("tipoPersonagemSelecionado");
	}

	public boolean getEquipeJogador() {
		return (boolean) arguments.get("equipeJogador");
	}

	public int getPosicaoPersonagemSelecionado() {
		return (int) arguments.get("posicaoPersonagemSelecionado");
	}

	@SuppressWarnings("unchecked")
	@NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		// Each key is written only if it is present in the map. Since every instance carries all
		// three keys, the result always has three entries.
		if (arguments.containsKey("tipoPersonagemSelecionado")) {
			TipoPersonagemEnum tipoPersonagemSelecionado = (TipoPersonagemEnum) arguments.get("tipoPersonagemSelecionado");
			// A null value takes the Parcelable branch because Parcelable.class.cast(null) returns
			// null, so putParcelable stores a null entry. A non-null value of a Serializable,
			// non-Parcelable type goes through putSerializable.
			if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || tipoPersonagemSelecionado == null) {
				__result.putParcelable("tipoPersonagemSelecionado", (Parcelable) Parcelable.class.cast(tipoPersonagemSelecionado));
			} else if (Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
				__result.putSerializable("tipoPersonagemSelecionado", (Serializable) Serializable.class.cast(tipoPersonagemSelecionado));
			} else {
				throw new UnsupportedOperationException(TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		if (arguments.containsKey("equipeJogador")) {
			boolean equipeJogador = (boolean) arguments.get("equipeJogador");
			__result.putBoolean("equipeJogador", equipeJogador);
		}
		if (arguments.containsKey("posicaoPersonagemSelecionado")) {
			int posicaoPersonagemSelecionado = (int) arguments.get("posicaoPersonagemSelecionado");
			__result.putInt("posicaoPersonagemSelecionado", posicaoPersonagemSelecionado);
		}
		return __result;
	}

	/**
	 * Same branching as toBundle, writing into a new SavedStateHandle instead of a Bundle.
	 */
	@SuppressWarnings("unchecked")
	@NonNull
	public SavedStateHandle toSavedStateHandle() {
		SavedStateHandle __result = new SavedStateHandle();
		if (arguments.containsKey("tipoPersonagemSelecionado")) {
			TipoPersonagemEnum tipoPersonagemSelecionado = (TipoPersonagemEnum) arguments.get("tipoPersonagemSelecionado");
			if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || tipoPersonagemSelecionado == null) {
				__result.set("tipoPersonagemSelecionado", (Parcelable) Parcelable.class.cast(tipoPersonagemSelecionado));
			} else if (Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
				__result.set("tipoPersonagemSelecionado", (Serializable) Serializable.class.cast(tipoPersonagemSelecionado));
			} else {
				throw new UnsupportedOperationException(TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		}
		if (arguments.containsKey("equipeJogador")) {
			boolean equipeJogador = (Boolean) arguments.get("equipeJogador");
			__result.set("equipeJogador", equipeJogador);
		}
		if (arguments.containsKey("posicaoPersonagemSelecionado")) {
			int posicaoPersonagemSelecionado = (Integer) arguments.get("posicaoPersonagemSelecionado");
			__result.set("posicaoPersonagemSelecionado", posicaoPersonagemSelecionado);
		}
		return __result;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		SelecionarPersonagemFragmentArgs that = (SelecionarPersonagemFragmentArgs) object;
		// Each field is compared in a fixed order: first whether its key is present, then its
		// value. The enum uses equals with a null guard, while the flag and the position compare
		// as primitives.
		if (arguments.containsKey("tipoPersonagemSelecionado") != that.arguments.containsKey("tipoPersonagemSelecionado")) {
			return false;
		}
		if (getTipoPersonagemSelecionado() != null ? !getTipoPersonagemSelecionado().equals(that.getTipoPersonagemSelecionado()) : that.getTipoPersonagemSelecionado() != null) {
			return false;
		}
		if (arguments.containsKey("equipeJogador") != that.arguments.containsKey("equipeJogador")) {
			return false;
		}
		if (getEquipeJogador() != that.getEquipeJogador()) {
			return false;
		}
		if (arguments.containsKey("posicaoPersonagemSelecionado") != that.arguments.containsKey("posicaoPersonagemSelecionado")) {
			return false;
		}
		if (getPosicaoPersonagemSelecionado() != that.getPosicaoPersonagemSelecionado()) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Combines the three values with a 31-multiplier scheme. For an enum hash h, flag true and
		// position 2, the steps give 31+h, then 962+31h, then 29824+961h, with silent wrap on int
		// overflow.
		int result = 1;
		result = 31 * result + (getTipoPersonagemSelecionado() != null ? getTipoPersonagemSelecionado().hashCode() : 0);
		result = 31 * result + (getEquipeJogador() ? 1 : 0);
		result = 31 * result + getPosicaoPersonagemSelecionado();
		return result;
	}

	@Override
	public String toString() {
		// For example, flag false and position 0 print as
		// SelecionarPersonagemFragmentArgs{tipoPersonagemSelecionado=X, equipeJogador=false,
		// posicaoPersonagemSelecionado=0}, where X is the enum's toString.
		return "SelecionarPersonagemFragmentArgs{"
				+ "tipoPersonagemSelecionado=" + getTipoPersonagemSelecionado()
				+ ", equipeJogador=" + getEquipeJogador()
				+ ", posicaoPersonagemSelecionado=" + getPosicaoPersonagemSelecionado()
				+ "}";
	}

	/**
	 * Mutable builder over its own map. The three-argument constructor fills every key, so build
	 * never yields an instance with an absent key.
	 */
	public static final class Builder {
		@NonNull
		private final HashMap arguments = new HashMap();

		@SuppressWarnings("unchecked")
		public Builder(@NonNull TipoPersonagemEnum tipoPersonagemSelecionado,
				boolean equipeJogador, int posicaoPersonagemSelecionado) {
			// The explicit check enforces @NonNull at runtime, since the annotation alone does not
			// stop a null argument.
			if (tipoPersonagemSelecionado == null) {
				throw new IllegalArgumentException("Argument \"tipoPersonagemSelecionado\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("tipoPersonagemSelecionado", tipoPersonagemSelecionado);
			this.arguments.put("equipeJogador", equipeJogador);
			this.arguments.put("posicaoPersonagemSelecionado", posicaoPersonagemSelecionado);
		}

		public Builder(@NonNull SelecionarPersonagemFragmentArgs original) {
			// Copies the entries of an existing instance, so setters on this builder leave the
			// original unchanged.
			this.arguments.putAll(original.arguments);
		}

		@SuppressWarnings("unchecked")
		@NonNull
		public SelecionarPersonagemFragmentArgs build() {
			SelecionarPersonagemFragmentArgs result = new SelecionarPersonagemFragmentArgs(arguments);
			return result;
		}

		@NonNull
		public Builder setTipoPersonagemSelecionado(
				@NonNull TipoPersonagemEnum tipoPersonagemSelecionado) {
			// Same null rule as the constructor. The flag and position setters take primitives, so
			// they need no check.
			if (tipoPersonagemSelecionado == null) {
				throw new IllegalArgumentException("Argument \"tipoPersonagemSelecionado\" is marked as non-null but was passed a null value.");
			}
			this.arguments.put("tipoPersonagemSelecionado", tipoPersonagemSelecionado);
			return this;
		}

		@NonNull
		public Builder setEquipeJogador(boolean equipeJogador) {
			this.arguments.put("equipeJogador", equipeJogador);
			return this;
		}

		@NonNull
		public Builder setPosicaoPersonagemSelecionado(int posicaoPersonagemSelecionado) {
			this.arguments.put("posicaoPersonagemSelecionado", posicaoPersonagemSelecionado);
			return this;
		}

		@NonNull
		public TipoPersonagemEnum getTipoPersonagemSelecionado() {
			return (TipoPersonagemEnum) arguments.get("tipoPersonagemSelecionado");
		}

		public boolean getEquipeJogador() {
			return (boolean) arguments.get("equipeJogador");
		}

		public int getPosicaoPersonagemSelecionado() {
			return (int) arguments.get("posicaoPersonagemSelecionado");
		}
	}
}
