/*
 * Moves three arguments, configuracaoBaralho, editavel and numBaralho, between a Bundle and typed
 * getters. fromBundle reads and checks a Bundle that has been received. toBundle writes the same
 * keys back out. The nested Builder assembles a new instance or copies an existing one before
 * build. All values live in one untyped HashMap under the same string keys the Bundle uses, so the
 * key strings must match everywhere they appear. equals, hashCode and toString all read through
 * the getters.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import java.io.Serializable;
import java.util.HashMap;

public class ConfigurarBaralhoFragmentArgs {
  /**
   * Values are stored boxed (Boolean, Integer) and the getters unbox them. Every public way to get
   * an instance fills all three keys, so the getters always find a value.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only fromBundle uses this empty constructor, and it fills the map itself afterwards.
   */
  private ConfigurarBaralhoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ConfigurarBaralhoFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's map, so later setter calls on that Builder do not change an instance
    // that has already been built.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Checks the keys in a fixed order, configuracaoBaralho, then editavel, then numBaralho. It
   * throws IllegalArgumentException at the first one missing, since none has a default.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfigurarBaralhoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConfigurarBaralhoFragmentArgs __result = new ConfigurarBaralhoFragmentArgs();
    // Sets the app's class loader so the Bundle can rebuild ConfiguracaoBaralhoPO, an app class,
    // when it is unparcelled. Without it, the read below could fail to find the class.
    bundle.setClassLoader(ConfigurarBaralhoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("configuracaoBaralho")) {
      // This is a run-time check on the declared type. If the type is neither Parcelable nor
      // Serializable, it throws UnsupportedOperationException before any value is read.
      if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class) || Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
        ConfiguracaoBaralhoPO configuracaoBaralho = (ConfiguracaoBaralhoPO)bundle.get("configuracaoBaralho");
        // A key that is present but holds null is rejected like a missing key. So an instance made
        // here never holds a null configuracaoBaralho.
        if (configuracaoBaralho == null) {
          throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("configuracaoBaralho", configuracaoBaralho);
      } else {
        throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"configuracaoBaralho\" is missing and does not have an android:defaultValue");
    }
    // containsKey is checked first because getBoolean would quietly return false for an absent key
    // and hide the missing argument.
    if (bundle.containsKey("editavel")) {
      boolean editavel = bundle.getBoolean("editavel");
      __result.arguments.put("editavel", editavel);
    } else {
      throw new IllegalArgumentException("Required argument \"editavel\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("numBaralho")) {
      // The key is already known to exist, so getInt's fallback of 0 for an absent key cannot mask
      // a missing argument.
      int numBaralho = bundle.getInt("numBaralho");
      __result.arguments.put("numBaralho", numBaralho);
    } else {
      throw new IllegalArgumentException("Required argument \"numBaralho\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
    return (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
  }

  @SuppressWarnings("unchecked")
  public boolean getEditavel() {
    return (boolean) arguments.get("editavel");
  }

  @SuppressWarnings("unchecked")
  public int getNumBaralho() {
    return (int) arguments.get("numBaralho");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConfigurarBaralhoFragmentArgs that = (ConfigurarBaralhoFragmentArgs) object;
    // Key presence is compared before the values, so a map lacking a key never equals one that has
    // it.
    if (arguments.containsKey("configuracaoBaralho") != that.arguments.containsKey("configuracaoBaralho")) {
      return false;
    }
    // This comparison is null-safe: two nulls count as equal, and otherwise
    // ConfiguracaoBaralhoPO's own equals decides.
    if (getConfiguracaoBaralho() != null ? !getConfiguracaoBaralho().equals(that.getConfiguracaoBaralho()) : that.getConfiguracaoBaralho() != null) {
      return false;
    }
    if (arguments.containsKey("editavel") != that.arguments.containsKey("editavel")) {
      return false;
    }
    if (getEditavel() != that.getEditavel()) {
      return false;
    }
    if (arguments.containsKey("numBaralho") != that.arguments.containsKey("numBaralho")) {
      return false;
    }
    if (getNumBaralho() != that.getNumBaralho()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // This is the usual 31-multiplier hash. With a null config, editavel true and numBaralho 2:
    // 31*1+0 = 31, then 31*31+1 = 962, then 31*962+2 = 29824.
    result = 31 * result + (getConfiguracaoBaralho() != null ? getConfiguracaoBaralho().hashCode() : 0);
    result = 31 * result + (getEditavel() ? 1 : 0);
    result = 31 * result + getNumBaralho();
    return result;
  }

  /**
   * Writes only the keys present in the map, under the same names fromBundle reads, so the two
   * methods form a round trip.
   */
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("configuracaoBaralho")) {
      ConfiguracaoBaralhoPO configuracaoBaralho = (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
      // Parcelable wins when the type is both Parcelable and Serializable. A null value also takes
      // this branch, because Class.cast passes null through.
      if (Parcelable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class) || configuracaoBaralho == null) {
        __outBundle.putParcelable("configuracaoBaralho", Parcelable.class.cast(configuracaoBaralho));
      } else if (Serializable.class.isAssignableFrom(ConfiguracaoBaralhoPO.class)) {
        __outBundle.putSerializable("configuracaoBaralho", Serializable.class.cast(configuracaoBaralho));
      } else {
        throw new UnsupportedOperationException(ConfiguracaoBaralhoPO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("editavel")) {
      boolean editavel = (boolean) arguments.get("editavel");
      __outBundle.putBoolean("editavel", editavel);
    }
    if (arguments.containsKey("numBaralho")) {
      int numBaralho = (int) arguments.get("numBaralho");
      __outBundle.putInt("numBaralho", numBaralho);
    }
    return __outBundle;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "ConfigurarBaralhoFragmentArgs{"
        + "configuracaoBaralho=" + getConfiguracaoBaralho()
        + ", editavel=" + getEditavel()
        + ", numBaralho=" + getNumBaralho()
        + "}";
  }

  /**
   * The constructor demands all three values up front, so build always yields a complete instance.
   * The setters then overwrite single entries and return this for chaining.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConfiguracaoBaralhoPO configuracaoBaralho, boolean editavel,
        int numBaralho) {
      if (configuracaoBaralho == null) {
        throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuracaoBaralho", configuracaoBaralho);
      this.arguments.put("editavel", editavel);
      this.arguments.put("numBaralho", numBaralho);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConfigurarBaralhoFragmentArgs original) {
      // Copies the original's entries into this Builder's own map, so setters here leave the
      // original unchanged. The ConfiguracaoBaralhoPO object itself is shared, not copied.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ConfigurarBaralhoFragmentArgs build() {
      ConfigurarBaralhoFragmentArgs result = new ConfigurarBaralhoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setConfiguracaoBaralho(@NonNull ConfiguracaoBaralhoPO configuracaoBaralho) {
      // Rejects null just as the constructor does, so the stored configuracaoBaralho stays
      // non-null.
      if (configuracaoBaralho == null) {
        throw new IllegalArgumentException("Argument \"configuracaoBaralho\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuracaoBaralho", configuracaoBaralho);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEditavel(boolean editavel) {
      this.arguments.put("editavel", editavel);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNumBaralho(int numBaralho) {
      this.arguments.put("numBaralho", numBaralho);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ConfiguracaoBaralhoPO getConfiguracaoBaralho() {
      return (ConfiguracaoBaralhoPO) arguments.get("configuracaoBaralho");
    }

    @SuppressWarnings("unchecked")
    public boolean getEditavel() {
      return (boolean) arguments.get("editavel");
    }

    @SuppressWarnings("unchecked")
    public int getNumBaralho() {
      return (int) arguments.get("numBaralho");
    }
  }
}
