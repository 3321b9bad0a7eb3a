/*
 * Holds the six named arguments parametrosJogo, ganhou, saiuAntesFinalizar, saiuPorErro, mensagem
 * and historicoPartida in one map keyed by argument name. Instances come from fromBundle or
 * fromSavedStateHandle, which demand every key, or from the nested Builder. Both factories and the
 * Builder reject a null parametrosJogo or mensagem but accept a null historicoPartida. toBundle
 * and toSavedStateHandle write the same keys back out, so an instance can be sent on and read
 * again by the matching factory. equals, hashCode and toString all go through the typed getters.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

public class FinalPartidaFragmentArgs {
  /**
   * Raw map whose values are a ParametrosJogoDTO, three Boolean objects (autoboxed) and two
   * Strings; every getter casts by key, so each key must keep its one value type across the
   * factories, the Builder and the writers.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static factories, which fill the map key by key and throw before
   * returning if any key is absent.
   */
  private FinalPartidaFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the mappings, so setter calls made on the Builder
   * afterwards do not change this instance.
   */
  private FinalPartidaFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FinalPartidaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FinalPartidaFragmentArgs __result = new FinalPartidaFragmentArgs();
    // Sets the class loader the Bundle uses to rebuild stored objects, so that bundle.get below
    // can resolve the ParametrosJogoDTO class.
    bundle.setClassLoader(FinalPartidaFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("parametrosJogo")) {
      // This test looks only at the class, not the stored value; if ParametrosJogoDTO implemented
      // neither interface, every call would throw UnsupportedOperationException even with the key
      // present.
      if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
        // A value of another type under this key makes the cast throw ClassCastException.
        ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) bundle.get("parametrosJogo");
        if (parametrosJogo == null) {
          throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("parametrosJogo", parametrosJogo);
      } else {
        throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"parametrosJogo\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("ganhou")) {
      // Bundle.getBoolean yields false when the key holds a non-boolean value, so only a wholly
      // missing key is rejected here, not a mistyped one.
      boolean ganhou = bundle.getBoolean("ganhou");
      __result.arguments.put("ganhou", ganhou);
    } else {
      throw new IllegalArgumentException("Required argument \"ganhou\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("saiuAntesFinalizar")) {
      boolean saiuAntesFinalizar = bundle.getBoolean("saiuAntesFinalizar");
      __result.arguments.put("saiuAntesFinalizar", saiuAntesFinalizar);
    } else {
      throw new IllegalArgumentException("Required argument \"saiuAntesFinalizar\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("saiuPorErro")) {
      boolean saiuPorErro = bundle.getBoolean("saiuPorErro");
      __result.arguments.put("saiuPorErro", saiuPorErro);
    } else {
      throw new IllegalArgumentException("Required argument \"saiuPorErro\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("mensagem")) {
      String mensagem = bundle.getString("mensagem");
      if (mensagem == null) {
        throw new IllegalArgumentException("Argument \"mensagem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mensagem", mensagem);
    } else {
      throw new IllegalArgumentException("Required argument \"mensagem\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("historicoPartida")) {
      // Unlike mensagem, a null historicoPartida is stored as is; only the key itself is required.
      String historicoPartida = bundle.getString("historicoPartida");
      __result.arguments.put("historicoPartida", historicoPartida);
    } else {
      throw new IllegalArgumentException("Required argument \"historicoPartida\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static FinalPartidaFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    FinalPartidaFragmentArgs __result = new FinalPartidaFragmentArgs();
    // No class loader or type-capability check is needed here, because SavedStateHandle keeps the
    // stored objects themselves rather than parcelled data.
    if (savedStateHandle.contains("parametrosJogo")) {
      ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) savedStateHandle.get("parametrosJogo");
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("parametrosJogo", parametrosJogo);
    } else {
      throw new IllegalArgumentException("Required argument \"parametrosJogo\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("ganhou")) {
      // The cast unboxes the stored value, so a null or non-Boolean value throws
      // NullPointerException or ClassCastException, stricter than the getBoolean fallback to false
      // in fromBundle.
      boolean ganhou = (Boolean) savedStateHandle.get("ganhou");
      __result.arguments.put("ganhou", ganhou);
    } else {
      throw new IllegalArgumentException("Required argument \"ganhou\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("saiuAntesFinalizar")) {
      boolean saiuAntesFinalizar = (Boolean) savedStateHandle.get("saiuAntesFinalizar");
      __result.arguments.put("saiuAntesFinalizar", saiuAntesFinalizar);
    } else {
      throw new IllegalArgumentException("Required argument \"saiuAntesFinalizar\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("saiuPorErro")) {
      boolean saiuPorErro = (Boolean) savedStateHandle.get("saiuPorErro");
      __result.arguments.put("saiuPorErro", saiuPorErro);
    } else {
      throw new IllegalArgumentException("Required argument \"saiuPorErro\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("mensagem")) {
      String mensagem = (String) savedStateHandle.get("mensagem");
      if (mensagem == null) {
        throw new IllegalArgumentException("Argument \"mensagem\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mensagem", mensagem);
    } else {
      throw new IllegalArgumentException("Required argument \"mensagem\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("historicoPartida")) {
      String historicoPartida = (String) savedStateHandle.get("historicoPartida");
      __result.arguments.put("historicoPartida", historicoPartida);
    } else {
      throw new IllegalArgumentException("Required argument \"historicoPartida\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ParametrosJogoDTO getParametrosJogo() {
    // No null check here; the @NonNull promise rests on every construction path having rejected a
    // null parametrosJogo.
    return (ParametrosJogoDTO) arguments.get("parametrosJogo");
  }

  public boolean getGanhou() {
    // Unboxes the stored Boolean; every construction path stores this key from a primitive or a
    // checked value, so it is present and non-null here.
    return (boolean) arguments.get("ganhou");
  }

  public boolean getSaiuAntesFinalizar() {
    return (boolean) arguments.get("saiuAntesFinalizar");
  }

  public boolean getSaiuPorErro() {
    return (boolean) arguments.get("saiuPorErro");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMensagem() {
    return (String) arguments.get("mensagem");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getHistoricoPartida() {
    // May return null, since historicoPartida is accepted as null by both factories and the
    // Builder.
    return (String) arguments.get("historicoPartida");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle result = new SavedStateHandle();
    if (arguments.containsKey("parametrosJogo")) {
      ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) arguments.get("parametrosJogo");
      // Parcelable is chosen ahead of Serializable when ParametrosJogoDTO implements both; the
      // null test sends a null value down the Parcelable branch, where the cast of null succeeds.
      if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
        result.set("parametrosJogo", (Parcelable) Parcelable.class.cast(parametrosJogo));
      } else {
        if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
          result.set("parametrosJogo", (Serializable) Serializable.class.cast(parametrosJogo));
        } else {
          throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
    }
    // Absent keys are skipped rather than rejected, but instances made by the factories or the
    // Builder always hold all six keys, so every key is written.
    if (arguments.containsKey("ganhou")) {
      boolean ganhou = (boolean) arguments.get("ganhou");
      result.set("ganhou", ganhou);
    }
    if (arguments.containsKey("saiuAntesFinalizar")) {
      boolean saiuAntesFinalizar = (boolean) arguments.get("saiuAntesFinalizar");
      result.set("saiuAntesFinalizar", saiuAntesFinalizar);
    }
    if (arguments.containsKey("saiuPorErro")) {
      boolean saiuPorErro = (boolean) arguments.get("saiuPorErro");
      result.set("saiuPorErro", saiuPorErro);
    }
    if (arguments.containsKey("mensagem")) {
      String mensagem = (String) arguments.get("mensagem");
      result.set("mensagem", mensagem);
    }
    if (arguments.containsKey("historicoPartida")) {
      String historicoPartida = (String) arguments.get("historicoPartida");
      result.set("historicoPartida", historicoPartida);
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Mirrors toSavedStateHandle with the Bundle's typed put methods, and the key names match
    // those read by fromBundle, so fromBundle(toBundle()) restores equal values.
    Bundle __result = new Bundle();
    if (arguments.containsKey("parametrosJogo")) {
      ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) arguments.get("parametrosJogo");
      if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
        __result.putParcelable("parametrosJogo", (Parcelable) Parcelable.class.cast(parametrosJogo));
      } else {
        if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
          __result.putSerializable("parametrosJogo", (Serializable) Serializable.class.cast(parametrosJogo));
        } else {
          throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
    }
    if (arguments.containsKey("ganhou")) {
      boolean ganhou = (boolean) arguments.get("ganhou");
      __result.putBoolean("ganhou", ganhou);
    }
    if (arguments.containsKey("saiuAntesFinalizar")) {
      boolean saiuAntesFinalizar = (boolean) arguments.get("saiuAntesFinalizar");
      __result.putBoolean("saiuAntesFinalizar", saiuAntesFinalizar);
    }
    if (arguments.containsKey("saiuPorErro")) {
      boolean saiuPorErro = (boolean) arguments.get("saiuPorErro");
      __result.putBoolean("saiuPorErro", saiuPorErro);
    }
    if (arguments.containsKey("mensagem")) {
      String mensagem = (String) arguments.get("mensagem");
      __result.putString("mensagem", mensagem);
    }
    if (arguments.containsKey("historicoPartida")) {
      String historicoPartida = (String) arguments.get("historicoPartida");
      __result.putString("historicoPartida", historicoPartida);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // getClass comparison rather than instanceof, so only exact FinalPartidaFragmentArgs instances
    // can be equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FinalPartidaFragmentArgs that = (FinalPartidaFragmentArgs) object;
    // For each argument, key presence is compared first and then the value, with null-aware equals
    // for the object arguments and == for the booleans.
    if (arguments.containsKey("parametrosJogo") != that.arguments.containsKey("parametrosJogo")) {
      return false;
    }
    if (getParametrosJogo() != null ? !getParametrosJogo().equals(that.getParametrosJogo()) : that.getParametrosJogo() != null) {
      return false;
    }
    if (arguments.containsKey("ganhou") != that.arguments.containsKey("ganhou")) {
      return false;
    }
    if (getGanhou() != that.getGanhou()) {
      return false;
    }
    if (arguments.containsKey("saiuAntesFinalizar") != that.arguments.containsKey("saiuAntesFinalizar")) {
      return false;
    }
    if (getSaiuAntesFinalizar() != that.getSaiuAntesFinalizar()) {
      return false;
    }
    if (arguments.containsKey("saiuPorErro") != that.arguments.containsKey("saiuPorErro")) {
      return false;
    }
    if (getSaiuPorErro() != that.getSaiuPorErro()) {
      return false;
    }
    if (arguments.containsKey("mensagem") != that.arguments.containsKey("mensagem")) {
      return false;
    }
    if (getMensagem() != null ? !getMensagem().equals(that.getMensagem()) : that.getMensagem() != null) {
      return false;
    }
    if (arguments.containsKey("historicoPartida") != that.arguments.containsKey("historicoPartida")) {
      return false;
    }
    if (getHistoricoPartida() != null ? !getHistoricoPartida().equals(that.getHistoricoPartida()) : that.getHistoricoPartida() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the six values with multiplier 31, booleans counting 1 or 0; e.g. if only ganhou
    // contributed (1) and the rest 0, result goes 31, 962, 29822, 924482, 28658942, 888427202.
    // Real string and DTO hashes can overflow int, which simply wraps.
    int result = 1;
    result = 31 * result + (getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0);
    result = 31 * result + (getGanhou() ? 1 : 0);
    result = 31 * result + (getSaiuAntesFinalizar() ? 1 : 0);
    result = 31 * result + (getSaiuPorErro() ? 1 : 0);
    result = 31 * result + (getMensagem() != null ? getMensagem().hashCode() : 0);
    result = 31 * result + (getHistoricoPartida() != null ? getHistoricoPartida().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The DTO and strings appear through their own toString; a null historicoPartida prints as
    // "null".
    return "FinalPartidaFragmentArgs{"
        + "parametrosJogo=" + getParametrosJogo()
        + ", ganhou=" + getGanhou()
        + ", saiuAntesFinalizar=" + getSaiuAntesFinalizar()
        + ", saiuPorErro=" + getSaiuPorErro()
        + ", mensagem=" + getMensagem()
        + ", historicoPartida=" + getHistoricoPartida()
        + "}";
  }

  /**
   * Mutable counterpart used to assemble or edit arguments; it keeps its own map and hands a copy
   * to each built instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from all six entries of an existing instance, so callers can change a few values and
     * build a new one without touching the original.
     */
    public Builder(FinalPartidaFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * All six values are required up front; the two non-null ones are checked and throw
     * IllegalArgumentException, which abandons the half-filled builder with the constructor.
     */
    public Builder(@NonNull ParametrosJogoDTO parametrosJogo, boolean ganhou,
        boolean saiuAntesFinalizar, boolean saiuPorErro, @NonNull String mensagem,
        @Nullable String historicoPartida) {
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
      this.arguments.put("ganhou", ganhou);
      this.arguments.put("saiuAntesFinalizar", saiuAntesFinalizar);
      this.arguments.put("saiuPorErro", saiuPorErro);
      if (mensagem == null) {
        throw new IllegalArgumentException("Argument \"mensagem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mensagem", mensagem);
      this.arguments.put("historicoPartida", historicoPartida);
    }

    @NonNull
    public FinalPartidaFragmentArgs build() {
      // The new instance copies this map, so the same Builder can keep being changed and built
      // again without affecting earlier results.
      FinalPartidaFragmentArgs result = new FinalPartidaFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setParametrosJogo(@NonNull ParametrosJogoDTO parametrosJogo) {
      // Keeps the non-null rule on parametrosJogo that the constructor and both factories enforce.
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
      return this;
    }

    @NonNull
    public Builder setGanhou(boolean ganhou) {
      this.arguments.put("ganhou", ganhou);
      return this;
    }

    @NonNull
    public Builder setSaiuAntesFinalizar(boolean saiuAntesFinalizar) {
      this.arguments.put("saiuAntesFinalizar", saiuAntesFinalizar);
      return this;
    }

    @NonNull
    public Builder setSaiuPorErro(boolean saiuPorErro) {
      this.arguments.put("saiuPorErro", saiuPorErro);
      return this;
    }

    @NonNull
    public Builder setMensagem(@NonNull String mensagem) {
      // Same non-null check as in the constructor, so a built instance never holds a null
      // mensagem.
      if (mensagem == null) {
        throw new IllegalArgumentException("Argument \"mensagem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("mensagem", mensagem);
      return this;
    }

    @NonNull
    public Builder setHistoricoPartida(@Nullable String historicoPartida) {
      // Null is accepted here, matching the factories, which store a null historicoPartida without
      // complaint.
      this.arguments.put("historicoPartida", historicoPartida);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ParametrosJogoDTO getParametrosJogo() {
      // Builder getters read the in-progress map, so they reflect any setter called since
      // construction.
      return (ParametrosJogoDTO) arguments.get("parametrosJogo");
    }

    @SuppressWarnings("unchecked")
    public boolean getGanhou() {
      // Unboxes the stored value; always present because both constructors fill this key.
      return (boolean) arguments.get("ganhou");
    }

    @SuppressWarnings("unchecked")
    public boolean getSaiuAntesFinalizar() {
      return (boolean) arguments.get("saiuAntesFinalizar");
    }

    @SuppressWarnings("unchecked")
    public boolean getSaiuPorErro() {
      return (boolean) arguments.get("saiuPorErro");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMensagem() {
      return (String) arguments.get("mensagem");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getHistoricoPartida() {
      return (String) arguments.get("historicoPartida");
    }
  }
}
