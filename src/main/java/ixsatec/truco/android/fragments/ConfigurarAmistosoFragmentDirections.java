/*
 * Builds the navigation requests that lead away from the friendly-match setup screen, each tied to
 * an action id in R.id. The static factories return either a plain ActionOnlyNavDirections, for
 * actions with no arguments, or one of three nested classes that carry arguments. Each nested
 * class keeps its arguments in a private map keyed by Bundle key strings. The constructor fills
 * every key and rejects null for the non-null object arguments, setters overwrite one key and
 * return the same object for chaining, and getArguments copies the map into a new Bundle. equals,
 * hashCode and toString all read values back through the getters.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import ixsatec.truco.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

/**
 * Only a holder for static factories; the private constructor means it is never instantiated.
 */
public class ConfigurarAmistosoFragmentDirections {
  private ConfigurarAmistosoFragmentDirections() {
  }

  /**
   * Returns a request that carries only the action id, so the destination receives no arguments
   * from this call; the next factory works the same way for its own id.
   */
  @NonNull
  public static NavDirections selecionarCenarioAmistoso() {
    return new ActionOnlyNavDirections(R.id.selecionarCenarioAmistoso);
  }

  @NonNull
  public static NavDirections actionPrepararAmistosoToSelecionarIdentificacaoFragment(
  ) {
    return new ActionOnlyNavDirections(R.id.action_prepararAmistoso_to_selecionarIdentificacaoFragment);
  }

  /**
   * Forwards all seven values to the private constructor, which throws IllegalArgumentException
   * for a null salaDTO or configuracao; senha is accepted as null.
   */
  @NonNull
  public static ActionPrepararAmistosoToAguardarSalaOnlineFragment actionPrepararAmistosoToAguardarSalaOnlineFragment(
      @NonNull SalaDTO salaDTO, int numVagaJogador, @NonNull PartidaConfiguradaDTO configuracao,
      String senha, boolean permitirMudarModo, boolean mostrarCompartilhar, int ping) {
    return new ActionPrepararAmistosoToAguardarSalaOnlineFragment(salaDTO, numVagaJogador, configuracao, senha, permitirMudarModo, mostrarCompartilhar, ping);
  }

  /**
   * Throws IllegalArgumentException through the constructor when parametrosJogo is null.
   */
  @NonNull
  public static IniciarAmistosoComBots iniciarAmistosoComBots(
      @NonNull ParametrosJogoDTO parametrosJogo) {
    return new IniciarAmistosoComBots(parametrosJogo);
  }

  /**
   * Passes the chosen character type, team flag and position to the constructor; only the type is
   * checked for null.
   */
  @NonNull
  public static ActionSelecionarPersonagensAmistosoBots actionSelecionarPersonagensAmistosoBots(
      @NonNull TipoPersonagemEnum tipoPersonagemSelecionado, boolean equipeJogador,
      int posicaoPersonagemSelecionado) {
    return new ActionSelecionarPersonagensAmistosoBots(tipoPersonagemSelecionado, equipeJogador, posicaoPersonagemSelecionado);
  }

  /**
   * Request for the move to the online waiting room, carrying room, slot, match configuration,
   * password, two flags and ping.
   */
  public static class ActionPrepararAmistosoToAguardarSalaOnlineFragment implements NavDirections {
    /**
     * Raw map from Bundle key to boxed value; ints and booleans are stored as Integer and Boolean
     * and cast back by the getters.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPrepararAmistosoToAguardarSalaOnlineFragment(@NonNull SalaDTO salaDTO,
        int numVagaJogador, @NonNull PartidaConfiguradaDTO configuracao, String senha,
        boolean permitirMudarModo, boolean mostrarCompartilhar, int ping) {
      // The null checks run before their own put, so a rejected call throws before the object is
      // returned and no half-filled request escapes to the caller.
      if (salaDTO == null) {
        throw new IllegalArgumentException("Argument \"salaDTO\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("salaDTO", salaDTO);
      // After this constructor every key is present, so the containsKey checks in getArguments and
      // equals are always true and the primitive getters never unbox a missing value.
      this.arguments.put("numVagaJogador", numVagaJogador);
      if (configuracao == null) {
        throw new IllegalArgumentException("Argument \"configuracao\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuracao", configuracao);
      // senha is stored even when null; the key is still present and later produces a null string
      // entry in the Bundle.
      this.arguments.put("senha", senha);
      // The map keys double as Bundle keys, so this snake_case name, not the parameter name, is
      // what appears in the Bundle; renaming a key changes where its value is stored.
      this.arguments.put("permitir_mudar_modo", permitirMudarModo);
      this.arguments.put("mostrar_compartilhar", mostrarCompartilhar);
      this.arguments.put("ping", ping);
    }

    /**
     * Each setter replaces one entry in place and returns this, so calls can be chained after the
     * factory; the object setters repeat the constructor's null check.
     */
    @NonNull
    public ActionPrepararAmistosoToAguardarSalaOnlineFragment setSalaDTO(
        @NonNull SalaDTO salaDTO) {
      if (salaDTO == null) {
        throw new IllegalArgumentException("Argument \"salaDTO\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("salaDTO", salaDTO);
      return this;
    }

    @NonNull
    public ActionPrepararAmistosoToAguardarSalaOnlineFragment setNumVagaJogador(
        int numVagaJogador) {
      this.arguments.put("numVagaJogador", numVagaJogador);
      return this;
    }

    @NonNull
    public ActionPrepararAmistosoToAguardarSalaOnlineFragment setConfiguracao(
        @NonNull PartidaConfiguradaDTO configuracao) {
      if (configuracao == null) {
        throw new IllegalArgumentException("Argument \"configuracao\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("configuracao", configuracao);
      return this;
    }

    @NonNull
    public ActionPrepararAmistosoToAguardarSalaOnlineFragment setSenha(String senha) {
      this.arguments.put("senha", senha);
      return this;
    }

    @NonNull
    public ActionPrepararAmistosoToAguardarSalaOnlineFragment setPermitirMudarModo(
        boolean permitirMudarModo) {
      this.arguments.put("permitir_mudar_modo", permitirMudarModo);
      return this;
    }

    @NonNull
    public ActionPrepararAmistosoToAguardarSalaOnlineFragment setMostrarCompartilhar(
        boolean mostrarCompartilhar) {
      this.arguments.put("mostrar_compartilhar", mostrarCompartilhar);
      return this;
    }

    @NonNull
    public ActionPrepararAmistosoToAguardarSalaOnlineFragment setPing(int ping) {
      this.arguments.put("ping", ping);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes made through setters after an earlier call
      // show up in the next one.
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("salaDTO")) {
        SalaDTO salaDTO = (SalaDTO) this.arguments.get("salaDTO");
        // The type test picks the Bundle method: putParcelable when SalaDTO implements Parcelable,
        // otherwise putSerializable when it implements Serializable. A null value also takes the
        // Parcelable branch, but the constructor and setter keep null out of this key.
        if (Parcelable.class.isAssignableFrom(SalaDTO.class) || salaDTO == null) {
          __outBundle.putParcelable("salaDTO", (Parcelable) Parcelable.class.cast(salaDTO));
        } else if (Serializable.class.isAssignableFrom(SalaDTO.class)) {
          __outBundle.putSerializable("salaDTO", (Serializable) Serializable.class.cast(salaDTO));
        } else {
          // Reached only when SalaDTO implements neither interface; the exception surfaces when
          // the Bundle is requested, not when the request is created.
          throw new UnsupportedOperationException(SalaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("numVagaJogador")) {
        // Unboxes the stored Integer; the value is present because the constructor always puts
        // this key.
        int numVagaJogador = (int) this.arguments.get("numVagaJogador");
        __outBundle.putInt("numVagaJogador", numVagaJogador);
      }
      if (this.arguments.containsKey("configuracao")) {
        PartidaConfiguradaDTO configuracao = (PartidaConfiguradaDTO) this.arguments.get("configuracao");
        if (Parcelable.class.isAssignableFrom(PartidaConfiguradaDTO.class) || configuracao == null) {
          __outBundle.putParcelable("configuracao", (Parcelable) Parcelable.class.cast(configuracao));
        } else if (Serializable.class.isAssignableFrom(PartidaConfiguradaDTO.class)) {
          __outBundle.putSerializable("configuracao", (Serializable) Serializable.class.cast(configuracao));
        } else {
          throw new UnsupportedOperationException(PartidaConfiguradaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("senha")) {
        String senha = (String) this.arguments.get("senha");
        // putString accepts null, so a null senha is copied into the Bundle as a null entry under
        // its key.
        __outBundle.putString("senha", senha);
      }
      if (this.arguments.containsKey("permitir_mudar_modo")) {
        boolean permitirMudarModo = (boolean) this.arguments.get("permitir_mudar_modo");
        __outBundle.putBoolean("permitir_mudar_modo", permitirMudarModo);
      }
      if (this.arguments.containsKey("mostrar_compartilhar")) {
        boolean mostrarCompartilhar = (boolean) this.arguments.get("mostrar_compartilhar");
        __outBundle.putBoolean("mostrar_compartilhar", mostrarCompartilhar);
      }
      if (this.arguments.containsKey("ping")) {
        int ping = (int) this.arguments.get("ping");
        __outBundle.putInt("ping", ping);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The action id is fixed per class; equals and hashCode fold it in alongside the arguments.
      return R.id.action_prepararAmistoso_to_aguardarSalaOnlineFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SalaDTO getSalaDTO() {
      return (SalaDTO) arguments.get("salaDTO");
    }

    @SuppressWarnings("unchecked")
    public int getNumVagaJogador() {
      // Casting the Object to int unboxes the stored Integer.
      return (int) arguments.get("numVagaJogador");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PartidaConfiguradaDTO getConfiguracao() {
      return (PartidaConfiguradaDTO) arguments.get("configuracao");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getSenha() {
      // Marked nullable because senha is the only object argument here that is not checked for
      // null.
      return (String) arguments.get("senha");
    }

    @SuppressWarnings("unchecked")
    public boolean getPermitirMudarModo() {
      return (boolean) arguments.get("permitir_mudar_modo");
    }

    @SuppressWarnings("unchecked")
    public boolean getMostrarCompartilhar() {
      return (boolean) arguments.get("mostrar_compartilhar");
    }

    @SuppressWarnings("unchecked")
    public int getPing() {
      return (int) arguments.get("ping");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionPrepararAmistosoToAguardarSalaOnlineFragment that = (ActionPrepararAmistosoToAguardarSalaOnlineFragment) object;
      // Each argument is compared in two steps: first whether both maps hold the key, then the
      // values, with null-aware equals for objects and == for primitives.
      if (arguments.containsKey("salaDTO") != that.arguments.containsKey("salaDTO")) {
        return false;
      }
      if (getSalaDTO() != null ? !getSalaDTO().equals(that.getSalaDTO()) : that.getSalaDTO() != null) {
        return false;
      }
      if (arguments.containsKey("numVagaJogador") != that.arguments.containsKey("numVagaJogador")) {
        return false;
      }
      if (getNumVagaJogador() != that.getNumVagaJogador()) {
        return false;
      }
      if (arguments.containsKey("configuracao") != that.arguments.containsKey("configuracao")) {
        return false;
      }
      if (getConfiguracao() != null ? !getConfiguracao().equals(that.getConfiguracao()) : that.getConfiguracao() != null) {
        return false;
      }
      if (arguments.containsKey("senha") != that.arguments.containsKey("senha")) {
        return false;
      }
      if (getSenha() != null ? !getSenha().equals(that.getSenha()) : that.getSenha() != null) {
        return false;
      }
      if (arguments.containsKey("permitir_mudar_modo") != that.arguments.containsKey("permitir_mudar_modo")) {
        return false;
      }
      if (getPermitirMudarModo() != that.getPermitirMudarModo()) {
        return false;
      }
      if (arguments.containsKey("mostrar_compartilhar") != that.arguments.containsKey("mostrar_compartilhar")) {
        return false;
      }
      if (getMostrarCompartilhar() != that.getMostrarCompartilhar()) {
        return false;
      }
      if (arguments.containsKey("ping") != that.arguments.containsKey("ping")) {
        return false;
      }
      if (getPing() != that.getPing()) {
        return false;
      }
      // Both sides are the same class, so this comparison matches the fixed action id of that
      // class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public int hashCode() {
      int __result = 1;
      // Starts from 1 and for each argument multiplies by 31 and adds its hash, with a null object
      // counting as 0 and a boolean as 1 or 0; int overflow simply wraps.
      __result = 31 * __result + (getSalaDTO() != null ? getSalaDTO().hashCode() : 0);
      __result = 31 * __result + getNumVagaJogador();
      __result = 31 * __result + (getConfiguracao() != null ? getConfiguracao().hashCode() : 0);
      __result = 31 * __result + (getSenha() != null ? getSenha().hashCode() : 0);
      __result = 31 * __result + (getPermitirMudarModo() ? 1 : 0);
      __result = 31 * __result + (getMostrarCompartilhar() ? 1 : 0);
      __result = 31 * __result + getPing();
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    @NonNull
    public String toString() {
      // Lists the action id and every argument through the getters; the object arguments are
      // rendered by their own toString.
      return "ActionPrepararAmistosoToAguardarSalaOnlineFragment(actionId=" + getActionId() + "){"
          + "salaDTO=" + getSalaDTO()
          + ", numVagaJogador=" + getNumVagaJogador()
          + ", configuracao=" + getConfiguracao()
          + ", senha=" + getSenha()
          + ", permitirMudarModo=" + getPermitirMudarModo()
          + ", mostrarCompartilhar=" + getMostrarCompartilhar()
          + ", ping=" + getPing()
          + "}";
    }
  }

  /**
   * Request for starting a friendly match against bots, carrying the game parameters as its single
   * argument.
   */
  public static class IniciarAmistosoComBots implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private IniciarAmistosoComBots(@NonNull ParametrosJogoDTO parametrosJogo) {
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
    }

    @NonNull
    public IniciarAmistosoComBots setParametrosJogo(@NonNull ParametrosJogoDTO parametrosJogo) {
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parametrosJogo", parametrosJogo);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("parametrosJogo")) {
        ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) this.arguments.get("parametrosJogo");
        // Same Bundle choice as above: Parcelable first, then Serializable, otherwise
        // UnsupportedOperationException when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
          __outBundle.putParcelable("parametrosJogo", (Parcelable) Parcelable.class.cast(parametrosJogo));
        } else if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
          __outBundle.putSerializable("parametrosJogo", (Serializable) Serializable.class.cast(parametrosJogo));
        } else {
          throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.iniciar_amistoso_com_bots;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ParametrosJogoDTO getParametrosJogo() {
      return (ParametrosJogoDTO) arguments.get("parametrosJogo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      IniciarAmistosoComBots that = (IniciarAmistosoComBots) object;
      if (arguments.containsKey("parametrosJogo") != that.arguments.containsKey("parametrosJogo")) {
        return false;
      }
      // Null-aware comparison of the parameters by their equals, after checking that both maps
      // hold the key.
      if (getParametrosJogo() != null ? !getParametrosJogo().equals(that.getParametrosJogo()) : that.getParametrosJogo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public int hashCode() {
      int __result = 1;
      // With one argument this is 31 * (31 + h) + actionId; for example h = 5 and actionId = 10
      // give 31 * 36 + 10 = 1126.
      __result = 31 * __result + (getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    @NonNull
    public String toString() {
      return "IniciarAmistosoComBots(actionId=" + getActionId() + "){"
          + "parametrosJogo=" + getParametrosJogo()
          + "}";
    }
  }

  /**
   * Request for the character selection against bots, carrying the chosen character type, whether
   * it belongs to the player's team, and its position.
   */
  public static class ActionSelecionarPersonagensAmistosoBots implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionSelecionarPersonagensAmistosoBots(
        @NonNull TipoPersonagemEnum tipoPersonagemSelecionado, boolean equipeJogador,
        int posicaoPersonagemSelecionado) {
      if (tipoPersonagemSelecionado == null) {
        throw new IllegalArgumentException("Argument \"tipoPersonagemSelecionado\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tipoPersonagemSelecionado", tipoPersonagemSelecionado);
      // The boolean and int are boxed into the map without checks; any position value, including
      // negative ones, is stored as given.
      this.arguments.put("equipeJogador", equipeJogador);
      this.arguments.put("posicaoPersonagemSelecionado", posicaoPersonagemSelecionado);
    }

    @NonNull
    public ActionSelecionarPersonagensAmistosoBots setTipoPersonagemSelecionado(
        @NonNull TipoPersonagemEnum tipoPersonagemSelecionado) {
      if (tipoPersonagemSelecionado == null) {
        throw new IllegalArgumentException("Argument \"tipoPersonagemSelecionado\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tipoPersonagemSelecionado", tipoPersonagemSelecionado);
      return this;
    }

    @NonNull
    public ActionSelecionarPersonagensAmistosoBots setEquipeJogador(boolean equipeJogador) {
      this.arguments.put("equipeJogador", equipeJogador);
      return this;
    }

    @NonNull
    public ActionSelecionarPersonagensAmistosoBots setPosicaoPersonagemSelecionado(
        int posicaoPersonagemSelecionado) {
      this.arguments.put("posicaoPersonagemSelecionado", posicaoPersonagemSelecionado);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("tipoPersonagemSelecionado")) {
        TipoPersonagemEnum tipoPersonagemSelecionado = (TipoPersonagemEnum) this.arguments.get("tipoPersonagemSelecionado");
        // TipoPersonagemEnum is an enum, and every Java enum implements Serializable, so unless it
        // also implements Parcelable this falls through to putSerializable and the exception
        // branch is not reached.
        if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || tipoPersonagemSelecionado == null) {
          __outBundle.putParcelable("tipoPersonagemSelecionado", (Parcelable) Parcelable.class.cast(tipoPersonagemSelecionado));
        } else if (Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
          __outBundle.putSerializable("tipoPersonagemSelecionado", (Serializable) Serializable.class.cast(tipoPersonagemSelecionado));
        } else {
          throw new UnsupportedOperationException(TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("equipeJogador")) {
        boolean equipeJogador = (boolean) this.arguments.get("equipeJogador");
        __outBundle.putBoolean("equipeJogador", equipeJogador);
      }
      if (this.arguments.containsKey("posicaoPersonagemSelecionado")) {
        int posicaoPersonagemSelecionado = (int) this.arguments.get("posicaoPersonagemSelecionado");
        __outBundle.putInt("posicaoPersonagemSelecionado", posicaoPersonagemSelecionado);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_selecionarPersonagensAmistoso_bots;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TipoPersonagemEnum getTipoPersonagemSelecionado() {
      return (TipoPersonagemEnum) arguments.get("tipoPersonagemSelecionado");
    }

    @SuppressWarnings("unchecked")
    public boolean getEquipeJogador() {
      return (boolean) arguments.get("equipeJogador");
    }

    @SuppressWarnings("unchecked")
    public int getPosicaoPersonagemSelecionado() {
      return (int) arguments.get("posicaoPersonagemSelecionado");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionSelecionarPersonagensAmistosoBots that = (ActionSelecionarPersonagensAmistosoBots) object;
      if (arguments.containsKey("tipoPersonagemSelecionado") != that.arguments.containsKey("tipoPersonagemSelecionado")) {
        return false;
      }
      // Enum constants are singletons, so equals here matches on the same constant.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public int hashCode() {
      int __result = 1;
      // Example: with a type hash of 7, equipeJogador true, position 2 and action id 10: 31 + 7 =
      // 38; 38 * 31 + 1 = 1179; 1179 * 31 + 2 = 36551; 36551 * 31 + 10 = 1133091.
      __result = 31 * __result + (getTipoPersonagemSelecionado() != null ? getTipoPersonagemSelecionado().hashCode() : 0);
      __result = 31 * __result + (getEquipeJogador() ? 1 : 0);
      __result = 31 * __result + getPosicaoPersonagemSelecionado();
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    @NonNull
    public String toString() {
      // Prints the action id followed by the three arguments in constructor order.
      return "ActionSelecionarPersonagensAmistosoBots(actionId=" + getActionId() + "){"
          + "tipoPersonagemSelecionado=" + getTipoPersonagemSelecionado()
          + ", equipeJogador=" + getEquipeJogador()
          + ", posicaoPersonagemSelecionado=" + getPosicaoPersonagemSelecionado()
          + "}";
    }
  }
}
