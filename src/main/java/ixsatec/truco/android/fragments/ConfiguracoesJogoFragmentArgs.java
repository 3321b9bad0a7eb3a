/*
 * Typed holder for ConfiguracoesJogoFragment's two required boolean navigation arguments, kept in
 * a map under the bundle keys "iniciar_partida" and "sabe_jogar". fromBundle reads and validates a
 * Bundle, toBundle writes one back, and Builder creates new instances or modified copies of
 * existing ones.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;

import java.util.HashMap;

public class ConfiguracoesJogoFragmentArgs {
  /**
   * Raw map keyed by bundle key, holding boxed Boolean values.
   */
  private final HashMap arguments = new HashMap();

  private ConfiguracoesJogoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConfiguracoesJogoFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later builder changes do not alter the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ConfiguracoesJogoFragmentArgs fromBundle(Bundle bundle) {
    ConfiguracoesJogoFragmentArgs __result = new ConfiguracoesJogoFragmentArgs();
    // The class loader is set before any value is read from the bundle.
    bundle.setClassLoader(ConfiguracoesJogoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("iniciar_partida")) {
      boolean iniciarPartida;
      iniciarPartida = bundle.getBoolean("iniciar_partida");
      __result.arguments.put("iniciar_partida", iniciarPartida);
    } else {
      // A missing key is an error rather than a default false. Keys are checked in order, so when
      // both are absent only iniciar_partida is reported.
      throw new IllegalArgumentException("Required argument \"iniciar_partida\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sabe_jogar")) {
      boolean sabeJogar;
      sabeJogar = bundle.getBoolean("sabe_jogar");
      __result.arguments.put("sabe_jogar", sabeJogar);
    } else {
      throw new IllegalArgumentException("Required argument \"sabe_jogar\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public boolean getIniciarPartida() {
    // Every construction path stores both keys, so this unboxing cast always finds a value.
    return (boolean) arguments.get("iniciar_partida");
  }

  public boolean getSabeJogar() {
    return (boolean) arguments.get("sabe_jogar");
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
    ConfiguracoesJogoFragmentArgs that = (ConfiguracoesJogoFragmentArgs) object;
    // Presence is compared before values, key by key, mirroring the checks in toBundle.
    if (arguments.containsKey("iniciar_partida") != that.arguments.containsKey("iniciar_partida")) {
      return false;
    }
    if (getIniciarPartida() != that.getIniciarPartida()) {
      return false;
    }
    if (arguments.containsKey("sabe_jogar") != that.arguments.containsKey("sabe_jogar")) {
      return false;
    }
    if (getSabeJogar() != that.getSabeJogar()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: iniciarPartida true and sabeJogar false give 31*1+1 = 32, then 31*32+0 = 992.
    result = 31 * result + (getIniciarPartida() ? 1 : 0);
    result = 31 * result + (getSabeJogar() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written; since both are always present, the result can be
    // read back by fromBundle.
    if (arguments.containsKey("iniciar_partida")) {
      boolean iniciarPartida = (boolean) arguments.get("iniciar_partida");
      __result.putBoolean("iniciar_partida", iniciarPartida);
    }
    if (arguments.containsKey("sabe_jogar")) {
      boolean sabeJogar = (boolean) arguments.get("sabe_jogar");
      __result.putBoolean("sabe_jogar", sabeJogar);
    }
    return __result;
  }

  @Override
  public String toString() {
    return "ConfiguracoesJogoFragmentArgs{"
        + "iniciarPartida=" + getIniciarPartida()
        + ", sabeJogar=" + getSabeJogar()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ConfiguracoesJogoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean iniciarPartida, boolean sabeJogar) {
      this.arguments.put("iniciar_partida", iniciarPartida);
      this.arguments.put("sabe_jogar", sabeJogar);
    }

    public ConfiguracoesJogoFragmentArgs build() {
      ConfiguracoesJogoFragmentArgs result = new ConfiguracoesJogoFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setIniciarPartida(boolean iniciarPartida) {
      this.arguments.put("iniciar_partida", iniciarPartida);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setSabeJogar(boolean sabeJogar) {
      this.arguments.put("sabe_jogar", sabeJogar);
      return this;
    }

    public boolean getIniciarPartida() {
      return (boolean) arguments.get("iniciar_partida");
    }

    public boolean getSabeJogar() {
      return (boolean) arguments.get("sabe_jogar");
    }
  }
}
