/*
 * Holds the one navigation argument of the tournament entry screen, the game mode under the key
 * modalidade, and converts it to and from a Bundle or a SavedStateHandle. fromBundle and
 * fromSavedStateHandle reject a missing or null mode. toBundle and toSavedStateHandle write it
 * back as Parcelable when ModalidadeJogo is Parcelable, and as Serializable otherwise. The nested
 * Builder starts from a mode or from existing args, and build copies its map into a new instance.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import java.io.Serializable;
import java.util.HashMap;

public class PortaTorneioFragmentArgs {
  /**
   * Raw map keyed by the string "modalidade". Every accessor casts the value back to
   * ModalidadeJogo.
   */
  private final HashMap arguments = new HashMap();

  private PortaTorneioFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PortaTorneioFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PortaTorneioFragmentArgs fromBundle(Bundle bundle) {
    PortaTorneioFragmentArgs __result = new PortaTorneioFragmentArgs();
    // The class loader is set so the stored mode object can be read back from the bundle.
    bundle.setClassLoader(PortaTorneioFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("modalidade")) {
      // Checks that the type can travel in a Bundle at all. Enums are Serializable in Java, so an
      // enum passes this test.
      if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
        ModalidadeJogo modalidade = (ModalidadeJogo) bundle.get("modalidade");
        if (modalidade == null) {
          throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("modalidade", modalidade);
      } else {
        throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"modalidade\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static PortaTorneioFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    PortaTorneioFragmentArgs __result = new PortaTorneioFragmentArgs();
    // Unlike fromBundle, this path does no type check. It only requires the key to be present with
    // a non-null value.
    if (savedStateHandle.contains("modalidade")) {
      ModalidadeJogo modalidade = (ModalidadeJogo) savedStateHandle.get("modalidade");
      if (modalidade == null) {
        throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("modalidade", modalidade);
    } else {
      throw new IllegalArgumentException("Required argument \"modalidade\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ModalidadeJogo getModalidade() {
    return (ModalidadeJogo) arguments.get("modalidade");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("modalidade")) {
      ModalidadeJogo modalidade = (ModalidadeJogo) arguments.get("modalidade");
      // Because of the null test, a null value would be written as a null Parcelable. If the type
      // is not Parcelable, a non-null mode falls through to putSerializable.
      if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || modalidade == null) {
        __result.putParcelable("modalidade", (Parcelable) Parcelable.class.cast(modalidade));
      } else if (Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
        __result.putSerializable("modalidade", (Serializable) Serializable.class.cast(modalidade));
      } else {
        throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("modalidade")) {
      ModalidadeJogo modalidade = (ModalidadeJogo) arguments.get("modalidade");
      if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || modalidade == null) {
        __result.set("modalidade", (Parcelable) Parcelable.class.cast(modalidade));
      } else if (Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
        __result.set("modalidade", (Serializable) Serializable.class.cast(modalidade));
      } else {
        throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    PortaTorneioFragmentArgs that = (PortaTorneioFragmentArgs) object;
    // Two args are equal when both lack or both have the key, and their modes are equal or both
    // null.
    if (arguments.containsKey("modalidade") != that.arguments.containsKey("modalidade")) {
      return false;
    }
    if (getModalidade() != null ? !getModalidade().equals(that.getModalidade()) : that.getModalidade() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, the result is 31 plus the mode's hash, or 31 when the mode is null.
    result = 31 * result + (getModalidade() != null ? getModalidade().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PortaTorneioFragmentArgs{"
        + "modalidade=" + getModalidade()
        + "}";
  }

  /**
   * Mutable builder over its own map. Copying from original leaves that instance unchanged, and
   * build copies again, so later setModalidade calls do not alter args already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PortaTorneioFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(ModalidadeJogo modalidade) {
      if (modalidade == null) {
        throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("modalidade", modalidade);
    }

    public PortaTorneioFragmentArgs build() {
      PortaTorneioFragmentArgs result = new PortaTorneioFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setModalidade(ModalidadeJogo modalidade) {
      if (modalidade == null) {
        throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("modalidade", modalidade);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ModalidadeJogo getModalidade() {
      return (ModalidadeJogo) arguments.get("modalidade");
    }
  }
}
