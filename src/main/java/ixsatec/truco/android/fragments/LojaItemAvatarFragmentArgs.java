/*
 * Holds the single required boolean argument oculos for LojaItemAvatarFragment and converts it to
 * and from a Bundle or a SavedStateHandle. Instances come from fromBundle, fromSavedStateHandle or
 * the Builder, all backed by a raw HashMap keyed by argument name.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class LojaItemAvatarFragmentArgs  {
  /**
   * Stores the value boxed under the key "oculos"; getOculos unboxes it, so reading it while the
   * key is absent throws NullPointerException.
   */
  private final HashMap arguments = new HashMap();

  private LojaItemAvatarFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LojaItemAvatarFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static LojaItemAvatarFragmentArgs fromBundle(Bundle bundle) {
    LojaItemAvatarFragmentArgs __result = new LojaItemAvatarFragmentArgs();
    // Setting the class loader lets the bundle unparcel values with this app's classes.
    bundle.setClassLoader(LojaItemAvatarFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("oculos")) {
      boolean oculos;
      oculos = bundle.getBoolean("oculos");
      __result.arguments.put("oculos", oculos);
    } else {
      // A missing key is an error because no default value is declared for oculos.
      throw new IllegalArgumentException("Required argument \"oculos\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static LojaItemAvatarFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    LojaItemAvatarFragmentArgs __result = new LojaItemAvatarFragmentArgs();
    if (savedStateHandle.contains("oculos")) {
      Boolean oculos;
      oculos = savedStateHandle.get("oculos");
      // Unboxing once before storing makes a null value under the key fail here with
      // NullPointerException instead of later.
      oculos.booleanValue();
      __result.arguments.put("oculos", oculos);
    } else {
      throw new IllegalArgumentException("Required argument \"oculos\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getOculos() {
    return (boolean) arguments.get("oculos");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys that are present are written, so an empty arguments map gives an empty Bundle.
    if (arguments.containsKey("oculos")) {
      boolean oculos = (boolean) arguments.get("oculos");
      __result.putBoolean("oculos", oculos);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("oculos")) {
      Boolean oculos = (Boolean) arguments.get("oculos");
      oculos.booleanValue();
      __result.set("oculos", oculos);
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
    LojaItemAvatarFragmentArgs that = (LojaItemAvatarFragmentArgs) object;
    // Two instances are equal only when both hold the key, or both lack it, and the booleans
    // match.
    if (arguments.containsKey("oculos") != that.arguments.containsKey("oculos")) {
      return false;
    }
    if (getOculos() != that.getOculos()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one field the hash is 31 + 1 = 32 for true and 31 for false.
    result = 31 * result + (getOculos() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LojaItemAvatarFragmentArgs{"
        + "oculos=" + getOculos()
        + "}";
  }

  /**
   * Builder(boolean) sets oculos up front and Builder(original) copies another instance's map.
   * build copies the map again, so later builder changes do not reach an instance already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(LojaItemAvatarFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean oculos) {
      this.arguments.put("oculos", oculos);
    }

    public LojaItemAvatarFragmentArgs build() {
      LojaItemAvatarFragmentArgs result = new LojaItemAvatarFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setOculos(boolean oculos) {
      this.arguments.put("oculos", oculos);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getOculos() {
      return (boolean) arguments.get("oculos");
    }
  }
}
