/*
 * Holds the single required boolean navigation argument iniciar_partida for the guide screen and
 * converts it between a HashMap, a Bundle and a SavedStateHandle. Both factory methods throw
 * IllegalArgumentException when the key is missing, and both Builder constructors set it, so every
 * instance the shown code creates carries a value. GuiaConfiguracaoFragment reads it through
 * fromBundle(getArguments()) to choose between starting a match and closing.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class GuiaConfiguracaoFragmentArgs {
  /**
   * Keyed by the navigation argument name; values are stored as boxed Booleans and unboxed by the
   * getters.
   */
  private final HashMap arguments = new HashMap();

  private GuiaConfiguracaoFragmentArgs() {
  }

  private GuiaConfiguracaoFragmentArgs(HashMap argumentsMap) {
    // Copies the map, so changes made to a Builder after build do not alter the instance already
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GuiaConfiguracaoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GuiaConfiguracaoFragmentArgs args = new GuiaConfiguracaoFragmentArgs();
    // Sets the bundle's class loader to this app's loader before any values are read from the
    // bundle.
    bundle.setClassLoader(GuiaConfiguracaoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("iniciar_partida")) {
      boolean iniciarPartida;
      iniciarPartida = bundle.getBoolean("iniciar_partida");
      args.arguments.put("iniciar_partida", iniciarPartida);
    } else {
      throw new IllegalArgumentException("Required argument \"iniciar_partida\" is missing and does not have an android:defaultValue");
    }
    return args;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static GuiaConfiguracaoFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    GuiaConfiguracaoFragmentArgs args = new GuiaConfiguracaoFragmentArgs();
    boolean iniciarPartida;
    if (savedStateHandle.contains("iniciar_partida")) {
      iniciarPartida = ((Boolean)savedStateHandle.get("iniciar_partida")).booleanValue();
      args.arguments.put("iniciar_partida", iniciarPartida);
    } else {
      throw new IllegalArgumentException("Required argument \"iniciar_partida\" is missing and does not have an android:defaultValue");
    }
    return args;
  }

  @SuppressWarnings("unchecked")
  public boolean getIniciarPartida() {
    // Unboxes the stored Boolean; the key is present in every instance made by the factory methods
    // or the Builder.
    return (boolean)arguments.get("iniciar_partida");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle result = new Bundle();
    // Writes the flag back under the same key, so fromBundle(toBundle()) gives an equal instance.
    if (arguments.containsKey("iniciar_partida")) {
      boolean iniciarPartida = (boolean) arguments.get("iniciar_partida");
      result.putBoolean("iniciar_partida", iniciarPartida);
    }

    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle result = new SavedStateHandle();
    if (arguments.containsKey("iniciar_partida")) {
      boolean iniciarPartida = (boolean) arguments.get("iniciar_partida");
      result.set("iniciar_partida", iniciarPartida);
    }

    return result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    GuiaConfiguracaoFragmentArgs that = (GuiaConfiguracaoFragmentArgs) object;
    // Compares whether the key is present first, then compares the value.
    if (arguments.containsKey("iniciar_partida") != that.arguments.containsKey("iniciar_partida")) {
      return false;
    }
    if (getIniciarPartida() != that.getIniciarPartida()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 32 for true and 31 for false.
    result = 31 * result + (getIniciarPartida() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GuiaConfiguracaoFragmentArgs{"
        + "iniciarPartida=" + getIniciarPartida()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(GuiaConfiguracaoFragmentArgs original) {
      // Starts from a copy of an existing instance's arguments, so setting values here leaves the
      // original untouched.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean iniciarPartida) {
      this.arguments.put("iniciar_partida", iniciarPartida);
    }

    @NonNull
    public GuiaConfiguracaoFragmentArgs build() {
      GuiaConfiguracaoFragmentArgs result = new GuiaConfiguracaoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIniciarPartida(boolean iniciarPartida) {
      this.arguments.put("iniciar_partida", iniciarPartida);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIniciarPartida() {
      return (boolean) arguments.get("iniciar_partida");
    }
  }
}
