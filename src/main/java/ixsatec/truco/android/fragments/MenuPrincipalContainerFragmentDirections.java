/*
 * Builds the navigation actions that lead away from the home menu screen, with one static factory
 * per action, for the Android Navigation component's NavDirections interface. Actions without
 * arguments come back as ActionOnlyNavDirections, which hold only a resource id. Actions with
 * arguments get a nested class that stores each value in a private HashMap keyed by argument name.
 * A caller gets an instance from a factory and may change it through chained setters;
 * NavController.navigate(NavDirections) then reads getActionId and getArguments. getArguments
 * copies the map into a new Bundle under the same key strings, so those keys must match what the
 * destination reads.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.ixsatec.truco.compras.SkuItens;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import java.io.Serializable;
import java.util.HashMap;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import ixsatec.truco.android.R;

/**
 * Holds only static factories; because the constructor below is private, every action object comes
 * from one of the methods in this class.
 */
public class MenuPrincipalContainerFragmentDirections {
  private MenuPrincipalContainerFragmentDirections() {
  }

  /**
   * Wraps the game parameters in a MaisUmaPartidaBots action; a null parametrosJogo is rejected by
   * that class's constructor with IllegalArgumentException, not by this method.
   */
  @NonNull
  public static MaisUmaPartidaBots maisUmaPartidaBots(@NonNull ParametrosJogoDTO parametrosJogo) {
    return new MaisUmaPartidaBots(parametrosJogo);
  }

  /**
   * Actions with no arguments all share ActionOnlyNavDirections, whose argument Bundle is empty;
   * these factories differ only in the resource id they pass to it.
   */
  @NonNull
  public static NavDirections actionPoliticasPrivacidade() {
    return new ActionOnlyNavDirections(R.id.action_politicas_privacidade);
  }

  /**
   * Passes all seven values straight through; the constructor null-checks salaDTO and configuracao
   * in that order, while a null senha is accepted and still stored under its key.
   */
  @NonNull
  public static MaisUmaPartidaOnline maisUmaPartidaOnline(@NonNull SalaDTO salaDTO,
      int numVagaJogador, @NonNull PartidaConfiguradaDTO configuracao, @Nullable String senha,
      boolean permitirMudarModo, boolean mostrarCompartilhar, int ping) {
    return new MaisUmaPartidaOnline(salaDTO, numVagaJogador, configuracao, senha, permitirMudarModo, mostrarCompartilhar, ping);
  }

  @NonNull
  public static NavDirections actionAmistosoPrivado() {
    return new ActionOnlyNavDirections(R.id.action_amistoso_privado);
  }

  @NonNull
  public static NavDirections actionDestinHomeToEntrarSalaPrivadaFragment() {
    return new ActionOnlyNavDirections(R.id.action_destin_home_to_entrarSalaPrivadaFragment);
  }

  @NonNull
  public static NavDirections actionDestinHomeToPrepararAmistoso() {
    return new ActionOnlyNavDirections(R.id.action_destin_home_to_preparar_amistoso);
  }

  @NonNull
  public static NavDirections actionDestinHomeToSelecionarRegraFragment() {
    return new ActionOnlyNavDirections(R.id.action_destin_home_to_selecionarRegraFragment);
  }

  @NonNull
  public static NavDirections actionHomeToAjudaSobreXPFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_ajudaSobreXPFragment);
  }

  @NonNull
  public static NavDirections actionHomeToConfiguracoesJogoFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_configuracoesJogoFragment);
  }

  @NonNull
  public static NavDirections actionHomeToDestinAutenticar() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_autenticar);
  }

  @NonNull
  public static NavDirections actionHomeToDestinCadastrar() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_cadastrar);
  }

  @NonNull
  public static NavDirections actionHomeToDestinChamadaRemoverAnuncios() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_chamada_remover_anuncios);
  }

  @NonNull
  public static NavDirections actionHomeToDestinConfigurarAvatarFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_configurarAvatarFragment);
  }

  @NonNull
  public static NavDirections actionHomeToDestinConhecaHerois() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_conheca_herois);
  }

  /**
   * iniciarPartida is a primitive, so the returned action always carries the iniciar_partida key
   * with a definite true or false.
   */
  @NonNull
  public static ActionHomeToDestinGuia actionHomeToDestinGuia(boolean iniciarPartida) {
    return new ActionHomeToDestinGuia(iniciarPartida);
  }

  @NonNull
  public static NavDirections actionHomeToDestinMinhasCompras() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_minhas_compras);
  }

  /**
   * Both strings are required; a null url or titulo makes the constructor throw
   * IllegalArgumentException before any action is returned.
   */
  @NonNull
  public static ActionHomeToDestinWebview actionHomeToDestinWebview(@NonNull String url,
      @NonNull String titulo) {
    return new ActionHomeToDestinWebview(url, titulo);
  }

  @NonNull
  public static NavDirections actionHomeToDestinRegras() {
    return new ActionOnlyNavDirections(R.id.action_home_to_destin_regras);
  }

  /**
   * Only item is required; itemMoedas and itemNome may be null and are stored as null entries
   * rather than left out of the map.
   */
  @NonNull
  public static ActionHomeToComprarItemLoja actionHomeToComprarItemLoja(
      @NonNull SkuItens item, @Nullable String itemMoedas, @Nullable String itemNome) {
    return new ActionHomeToComprarItemLoja(item, itemMoedas, itemNome);
  }

  @NonNull
  public static NavDirections actionHomeToLojaFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_lojaFragment);
  }

  @NonNull
  public static NavDirections actionHomeToMeuCadastroFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_meuCadastroFragment);
  }

  @NonNull
  public static NavDirections actionHomeToSair() {
    return new ActionOnlyNavDirections(R.id.action_home_to_sair);
  }

  /**
   * The two tournament-related factories here take the same ModalidadeJogo argument but produce
   * classes with different action ids, so choosing the factory chooses the destination.
   */
  @NonNull
  public static ActionHomeToPortaTorneioFragment actionHomeToPortaTorneioFragment(
      @NonNull ModalidadeJogo modalidade) {
    return new ActionHomeToPortaTorneioFragment(modalidade);
  }

  @NonNull
  public static ActionHomeToSelecionarDuplaDesafioTorre actionHomeToSelecionarDuplaDesafioTorre(
      @NonNull ModalidadeJogo modalidade) {
    return new ActionHomeToSelecionarDuplaDesafioTorre(modalidade);
  }

  @NonNull
  public static NavDirections homeToSelecionarIdentificacaoFragment() {
    return new ActionOnlyNavDirections(R.id.homeToSelecionarIdentificacaoFragment);
  }

  /**
   * Action to the guide screen carrying one boolean argument; its shape (map field, chained
   * setters, Bundle copy, value-based equals and hashCode) is repeated by every argument-carrying
   * class below.
   */
  public static class ActionHomeToDestinGuia implements NavDirections {
    /**
     * Maps argument name to boxed value; the same key strings serve as Bundle keys in getArguments
     * and as the presence checks in equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeToDestinGuia(boolean iniciarPartida) {
      // The boolean is autoboxed into the raw map; getIniciarPartida unboxes it again, which works
      // because this constructor always leaves the key present.
      arguments.put("iniciar_partida", iniciarPartida);
    }

    @NonNull
    public ActionHomeToDestinGuia setIniciarPartida(boolean iniciarPartida) {
      // Overwrites the stored value in place and returns this, so several setters can be chained
      // on one expression.
      arguments.put("iniciar_partida", iniciarPartida);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The containsKey guard only matters for keys that could be absent; here the constructor
      // always puts iniciar_partida, so the resulting Bundle always holds it.
      if (arguments.containsKey("iniciar_partida")) {
        boolean iniciarPartida = (boolean) arguments.get("iniciar_partida");
        __result.putBoolean("iniciar_partida", iniciarPartida);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Links this object to an action in the navigation graph resources; every instance of the
      // class returns the same id.
      return R.id.action_home_to_destin_guia;
    }

    @SuppressWarnings("unchecked")
    public boolean getIniciarPartida() {
      // Unboxing cast: if the key were ever missing, get would return null and this line would
      // throw NullPointerException.
      return (boolean) arguments.get("iniciar_partida");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeToDestinGuia that = (ActionHomeToDestinGuia) object;
      // Presence is compared before value, then the action id; since the id is constant per class,
      // it always matches once the getClass check above has passed.
      if (arguments.containsKey("iniciar_partida") != that.arguments.containsKey("iniciar_partida")) {
        return false;
      }
      if (getIniciarPartida() != that.getIniciarPartida()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1 and folds each value in with multiplier 31; for iniciarPartida true this gives
      // 31*1+1 = 32, then 31*32 + actionId = 992 + actionId, all in wrapping int arithmetic.
      result = 31 * result + (getIniciarPartida() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Renders the action id and every argument, so two equal actions print the same text.
      return "ActionHomeToDestinGuia(actionId=" + getActionId() + "){"
          + "iniciarPartida=" + getIniciarPartida()
          + "}";
    }
  }

  /**
   * Action to the web view screen with two required strings, url and titulo.
   */
  public static class ActionHomeToDestinWebview implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToDestinWebview(@NonNull String url, @NonNull String titulo) {
      // Each required argument is checked just before it is stored; if titulo is null the url is
      // already in the map, but the exception means the half-filled object is never returned.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      arguments.put("url", url);
      if (titulo == null) {
        throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
      }
      arguments.put("titulo", titulo);
    }

    @NonNull
    public ActionHomeToDestinWebview setUrl(@NonNull String url) {
      // Rejecting null here keeps getUrl's non-null contract, since the constructor and this
      // setter are the only places that write the url key.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      arguments.put("url", url);
      return this;
    }

    @NonNull
    public ActionHomeToDestinWebview setTitulo(@NonNull String titulo) {
      if (titulo == null) {
        throw new IllegalArgumentException("Argument \"titulo\" is marked as non-null but was passed a null value.");
      }
      arguments.put("titulo", titulo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both keys are always present after construction, so the Bundle always holds url and titulo
      // as strings.
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("titulo")) {
        String titulo = (String) arguments.get("titulo");
        __result.putString("titulo", titulo);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_home_to_destin_webview;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitulo() {
      return (String) arguments.get("titulo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeToDestinWebview that = (ActionHomeToDestinWebview) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Null-safe comparison that treats two nulls as equal; with the constructor and setters
      // refusing null, only the String.equals branch runs for objects built through this class.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("titulo") != that.arguments.containsKey("titulo")) {
        return false;
      }
      if (getTitulo() != null ? !getTitulo().equals(that.getTitulo()) : that.getTitulo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null string would contribute 0; otherwise String.hashCode is folded in, url first and
      // titulo second, so swapping the two values changes the result.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getTitulo() != null ? getTitulo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists url before titulo, in the order used by the constructor.
      return "ActionHomeToDestinWebview(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + ", titulo=" + getTitulo()
          + "}";
    }
  }

  /**
   * Action to the store item purchase screen, carrying a required SkuItens and two optional
   * strings.
   */
  public static class ActionHomeToComprarItemLoja implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToComprarItemLoja(@NonNull SkuItens item, @Nullable String itemMoedas,
        @Nullable String itemNome) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      arguments.put("item", item);
      // The nullable strings are put even when null, so their keys exist and getArguments writes
      // an explicit null string into the Bundle for each.
      arguments.put("itemMoedas", itemMoedas);
      arguments.put("itemNome", itemNome);
    }

    @NonNull
    public ActionHomeToComprarItemLoja setItem(@NonNull SkuItens item) {
      if (item == null) {
        throw new IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.");
      }
      arguments.put("item", item);
      return this;
    }

    @NonNull
    public ActionHomeToComprarItemLoja setItemMoedas(@Nullable String itemMoedas) {
      arguments.put("itemMoedas", itemMoedas);
      return this;
    }

    @NonNull
    public ActionHomeToComprarItemLoja setItemNome(@Nullable String itemNome) {
      arguments.put("itemNome", itemNome);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("item")) {
        SkuItens item = (SkuItens) arguments.get("item");
        // The Bundle writer is chosen from the declared class, not the runtime object. If SkuItens
        // implements Parcelable it goes through putParcelable; otherwise, if it is Serializable
        // (every Java enum is), it goes through putSerializable. A null item also takes the
        // putParcelable branch, since casting null succeeds.
        if (Parcelable.class.isAssignableFrom(SkuItens.class) || item == null) {
          __result.putParcelable("item", Parcelable.class.cast(item));
        } else if (Serializable.class.isAssignableFrom(SkuItens.class)) {
          __result.putSerializable("item", Serializable.class.cast(item));
        } else {
          // Thrown only when getArguments runs, so a SkuItens that is neither Parcelable nor
          // Serializable fails at navigation time, not when the action is created.
          throw new UnsupportedOperationException(SkuItens.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("itemMoedas")) {
        String itemMoedas = (String) arguments.get("itemMoedas");
        // itemMoedas is held as a String, not a number; the Bundle receives it unchanged, null
        // included.
        __result.putString("itemMoedas", itemMoedas);
      }
      if (arguments.containsKey("itemNome")) {
        String itemNome = (String) arguments.get("itemNome");
        __result.putString("itemNome", itemNome);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Every purchase action shares this id, whichever SkuItens it carries.
      return R.id.action_home_to_comprarItemLoja;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SkuItens getItem() {
      // Non-null in practice because the constructor and setItem both reject null before writing
      // the key.
      return (SkuItens) arguments.get("item");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getItemMoedas() {
      return (String) arguments.get("itemMoedas");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getItemNome() {
      return (String) arguments.get("itemNome");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeToComprarItemLoja that = (ActionHomeToComprarItemLoja) object;
      if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
        return false;
      }
      if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
        return false;
      }
      if (arguments.containsKey("itemMoedas") != that.arguments.containsKey("itemMoedas")) {
        return false;
      }
      // The optional strings compare equal when both are null, so two actions that differ only by
      // having null itemMoedas on both sides still match.
      if (getItemMoedas() != null ? !getItemMoedas().equals(that.getItemMoedas()) : that.getItemMoedas() != null) {
        return false;
      }
      if (arguments.containsKey("itemNome") != that.arguments.containsKey("itemNome")) {
        return false;
      }
      if (getItemNome() != null ? !getItemNome().equals(that.getItemNome()) : that.getItemNome() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each nullable value contributes 0 when null; item, itemMoedas and itemNome are folded in
      // that order, followed by the action id.
      result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
      result = 31 * result + (getItemMoedas() != null ? getItemMoedas().hashCode() : 0);
      result = 31 * result + (getItemNome() != null ? getItemNome().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints null for the optional strings when they were never given a value.
      return "ActionHomeToComprarItemLoja(actionId=" + getActionId() + "){"
          + "item=" + getItem()
          + ", itemMoedas=" + getItemMoedas()
          + ", itemNome=" + getItemNome()
          + "}";
    }
  }

  /**
   * Action to the tournament entry screen, carrying one required ModalidadeJogo; its layout
   * matches ActionHomeToSelecionarDuplaDesafioTorre and differs only in the action id.
   */
  public static class ActionHomeToPortaTorneioFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToPortaTorneioFragment(@NonNull ModalidadeJogo modalidade) {
      if (modalidade == null) {
        // Rejects null up front, so getModalidade can be declared non-null.
        throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
      }
      arguments.put("modalidade", modalidade);
    }

    @NonNull
    public ActionHomeToPortaTorneioFragment setModalidade(@NonNull ModalidadeJogo modalidade) {
      if (modalidade == null) {
        throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
      }
      arguments.put("modalidade", modalidade);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("modalidade")) {
        ModalidadeJogo modalidade = (ModalidadeJogo) arguments.get("modalidade");
        // Same writer choice as for the other object arguments: Parcelable first, then
        // Serializable; a type that is neither throws UnsupportedOperationException from
        // getArguments.
        if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || modalidade == null) {
          __result.putParcelable("modalidade", Parcelable.class.cast(modalidade));
        } else if (Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
          __result.putSerializable("modalidade", Serializable.class.cast(modalidade));
        } else {
          throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // This id is what separates this class from the otherwise identical tower-challenge action.
      return R.id.action_home_to_portaTorneioFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ModalidadeJogo getModalidade() {
      return (ModalidadeJogo) arguments.get("modalidade");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeToPortaTorneioFragment that = (ActionHomeToPortaTorneioFragment) object;
      if (arguments.containsKey("modalidade") != that.arguments.containsKey("modalidade")) {
        return false;
      }
      // Compares the modalidade values with equals; for an enum type that amounts to a comparison
      // of constants.
      if (getModalidade() != null ? !getModalidade().equals(that.getModalidade()) : that.getModalidade() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The modalidade hash is folded in first, then the action id, so two actions with the same
      // modalidade but different classes hash differently whenever their ids differ.
      result = 31 * result + (getModalidade() != null ? getModalidade().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeToPortaTorneioFragment(actionId=" + getActionId() + "){"
          + "modalidade=" + getModalidade()
          + "}";
    }
  }

  /**
   * Action to the pair selection screen for the tower challenge, carrying one required
   * ModalidadeJogo under the key modalidade.
   */
  public static class ActionHomeToSelecionarDuplaDesafioTorre implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeToSelecionarDuplaDesafioTorre(@NonNull ModalidadeJogo modalidade) {
      if (modalidade == null) {
        // Same null rule as the tournament action: the constructor throws IllegalArgumentException
        // rather than storing a null modalidade.
        throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
      }
      arguments.put("modalidade", modalidade);
    }

    @NonNull
    public ActionHomeToSelecionarDuplaDesafioTorre setModalidade(
        @NonNull ModalidadeJogo modalidade) {
      if (modalidade == null) {
        throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
      }
      arguments.put("modalidade", modalidade);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("modalidade")) {
        ModalidadeJogo modalidade = (ModalidadeJogo) arguments.get("modalidade");
        // Writes modalidade as a Parcelable or as a Serializable, depending on which interface
        // ModalidadeJogo implements; the destination must read the key modalidade the matching
        // way.
        if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || modalidade == null) {
          __result.putParcelable("modalidade", Parcelable.class.cast(modalidade));
        } else if (Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
          __result.putSerializable("modalidade", Serializable.class.cast(modalidade));
        } else {
          throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The only member whose value differs from ActionHomeToPortaTorneioFragment.
      return R.id.action_home_to_selecionarDuplaDesafioTorre;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ModalidadeJogo getModalidade() {
      return (ModalidadeJogo) arguments.get("modalidade");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeToSelecionarDuplaDesafioTorre that = (ActionHomeToSelecionarDuplaDesafioTorre) object;
      if (arguments.containsKey("modalidade") != that.arguments.containsKey("modalidade")) {
        return false;
      }
      // equals also checks getClass, so this action never equals a tournament action even with the
      // same modalidade.
      if (getModalidade() != null ? !getModalidade().equals(that.getModalidade()) : that.getModalidade() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same 31-based fold as the other classes: modalidade's hash (0 if null), then the action
      // id.
      result = 31 * result + (getModalidade() != null ? getModalidade().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeToSelecionarDuplaDesafioTorre(actionId=" + getActionId() + "){"
          + "modalidade=" + getModalidade()
          + "}";
    }
  }

  /**
   * Action that starts another match against bots, carrying a required ParametrosJogoDTO under the
   * key parametrosJogo.
   */
  public static class MaisUmaPartidaBots implements NavDirections {
    private final HashMap arguments = new HashMap();

    private MaisUmaPartidaBots(@NonNull ParametrosJogoDTO parametrosJogo) {
      // The null check runs before the put, so a failed construction leaves nothing behind.
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      arguments.put("parametrosJogo", parametrosJogo);
    }

    @NonNull
    public MaisUmaPartidaBots setParametrosJogo(@NonNull ParametrosJogoDTO parametrosJogo) {
      if (parametrosJogo == null) {
        throw new IllegalArgumentException("Argument \"parametrosJogo\" is marked as non-null but was passed a null value.");
      }
      arguments.put("parametrosJogo", parametrosJogo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("parametrosJogo")) {
        ParametrosJogoDTO parametrosJogo = (ParametrosJogoDTO) arguments.get("parametrosJogo");
        // The DTO is written as a Parcelable or as a Serializable, depending on which interface
        // ParametrosJogoDTO implements; if it implements neither, getArguments throws instead.
        if (Parcelable.class.isAssignableFrom(ParametrosJogoDTO.class) || parametrosJogo == null) {
          __result.putParcelable("parametrosJogo", Parcelable.class.cast(parametrosJogo));
        } else if (Serializable.class.isAssignableFrom(ParametrosJogoDTO.class)) {
          __result.putSerializable("parametrosJogo", Serializable.class.cast(parametrosJogo));
        } else {
          throw new UnsupportedOperationException(ParametrosJogoDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The id comes from the same R.id table as the other actions, though it is not named with an
      // action_ prefix.
      return R.id.maisUmaPartidaBots;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ParametrosJogoDTO getParametrosJogo() {
      // Returns the stored reference itself; the Bundle built by getArguments is a separate
      // container.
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
      MaisUmaPartidaBots that = (MaisUmaPartidaBots) object;
      if (arguments.containsKey("parametrosJogo") != that.arguments.containsKey("parametrosJogo")) {
        return false;
      }
      // Relies on ParametrosJogoDTO.equals; if that type does not override it, two actions are
      // equal only when they hold the same instance.
      if (getParametrosJogo() != null ? !getParametrosJogo().equals(that.getParametrosJogo()) : that.getParametrosJogo() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Likewise relies on ParametrosJogoDTO.hashCode; the result stays consistent with equals
      // only if the DTO's own two methods agree.
      result = 31 * result + (getParametrosJogo() != null ? getParametrosJogo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MaisUmaPartidaBots(actionId=" + getActionId() + "){"
          + "parametrosJogo=" + getParametrosJogo()
          + "}";
    }
  }

  /**
   * Action that starts another online match, carrying room data, the player's slot, the match
   * setup, an optional password, two boolean flags and a ping value.
   */
  public static class MaisUmaPartidaOnline implements NavDirections {
    private final HashMap arguments = new HashMap();

    private MaisUmaPartidaOnline(@NonNull SalaDTO salaDTO, int numVagaJogador,
        @NonNull PartidaConfiguradaDTO configuracao, @Nullable String senha,
        boolean permitirMudarModo, boolean mostrarCompartilhar, int ping) {
      // Checks run in argument order: a null salaDTO throws before a null configuracao is ever
      // looked at.
      if (salaDTO == null) {
        throw new IllegalArgumentException("Argument \"salaDTO\" is marked as non-null but was passed a null value.");
      }
      arguments.put("salaDTO", salaDTO);
      // numVagaJogador and ping are autoboxed into Integer and unboxed again by the (int) casts in
      // getArguments and the getters.
      arguments.put("numVagaJogador", numVagaJogador);
      if (configuracao == null) {
        throw new IllegalArgumentException("Argument \"configuracao\" is marked as non-null but was passed a null value.");
      }
      arguments.put("configuracao", configuracao);
      arguments.put("senha", senha);
      // The two flags use snake_case keys while the other arguments use camelCase; the destination
      // must read exactly these strings.
      arguments.put("permitir_mudar_modo", permitirMudarModo);
      arguments.put("mostrar_compartilhar", mostrarCompartilhar);
      arguments.put("ping", ping);
    }

    @NonNull
    public MaisUmaPartidaOnline setSalaDTO(@NonNull SalaDTO salaDTO) {
      if (salaDTO == null) {
        throw new IllegalArgumentException("Argument \"salaDTO\" is marked as non-null but was passed a null value.");
      }
      arguments.put("salaDTO", salaDTO);
      return this;
    }

    @NonNull
    public MaisUmaPartidaOnline setNumVagaJogador(int numVagaJogador) {
      arguments.put("numVagaJogador", numVagaJogador);
      return this;
    }

    @NonNull
    public MaisUmaPartidaOnline setConfiguracao(@NonNull PartidaConfiguradaDTO configuracao) {
      if (configuracao == null) {
        throw new IllegalArgumentException("Argument \"configuracao\" is marked as non-null but was passed a null value.");
      }
      arguments.put("configuracao", configuracao);
      return this;
    }

    @NonNull
    public MaisUmaPartidaOnline setSenha(@Nullable String senha) {
      arguments.put("senha", senha);
      return this;
    }

    @NonNull
    public MaisUmaPartidaOnline setPermitirMudarModo(boolean permitirMudarModo) {
      arguments.put("permitir_mudar_modo", permitirMudarModo);
      return this;
    }

    @NonNull
    public MaisUmaPartidaOnline setMostrarCompartilhar(boolean mostrarCompartilhar) {
      arguments.put("mostrar_compartilhar", mostrarCompartilhar);
      return this;
    }

    @NonNull
    public MaisUmaPartidaOnline setPing(int ping) {
      arguments.put("ping", ping);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("salaDTO")) {
        SalaDTO salaDTO = (SalaDTO) arguments.get("salaDTO");
        // Same Parcelable-then-Serializable choice as the other object arguments, applied here to
        // SalaDTO.
        if (Parcelable.class.isAssignableFrom(SalaDTO.class) || salaDTO == null) {
          __result.putParcelable("salaDTO", Parcelable.class.cast(salaDTO));
        } else if (Serializable.class.isAssignableFrom(SalaDTO.class)) {
          __result.putSerializable("salaDTO", Serializable.class.cast(salaDTO));
        } else {
          throw new UnsupportedOperationException(SalaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("numVagaJogador")) {
        int numVagaJogador = (int) arguments.get("numVagaJogador");
        __result.putInt("numVagaJogador", numVagaJogador);
      }
      if (arguments.containsKey("configuracao")) {
        PartidaConfiguradaDTO configuracao = (PartidaConfiguradaDTO) arguments.get("configuracao");
        // Same writer choice for PartidaConfiguradaDTO; if either DTO implements neither
        // interface, the whole Bundle build fails.
        if (Parcelable.class.isAssignableFrom(PartidaConfiguradaDTO.class) || configuracao == null) {
          __result.putParcelable("configuracao", Parcelable.class.cast(configuracao));
        } else if (Serializable.class.isAssignableFrom(PartidaConfiguradaDTO.class)) {
          __result.putSerializable("configuracao", Serializable.class.cast(configuracao));
        } else {
          throw new UnsupportedOperationException(PartidaConfiguradaDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The senha key always exists after construction, so a null password is still written to the
      // Bundle with putString.
      if (arguments.containsKey("senha")) {
        String senha = (String) arguments.get("senha");
        __result.putString("senha", senha);
      }
      if (arguments.containsKey("permitir_mudar_modo")) {
        boolean permitirMudarModo = (boolean) arguments.get("permitir_mudar_modo");
        __result.putBoolean("permitir_mudar_modo", permitirMudarModo);
      }
      if (arguments.containsKey("mostrar_compartilhar")) {
        boolean mostrarCompartilhar = (boolean) arguments.get("mostrar_compartilhar");
        __result.putBoolean("mostrar_compartilhar", mostrarCompartilhar);
      }
      if (arguments.containsKey("ping")) {
        int ping = (int) arguments.get("ping");
        __result.putInt("ping", ping);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Fixed id for every online rematch action, whatever its arguments.
      return R.id.maisUmaPartidaOnline;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SalaDTO getSalaDTO() {
      return (SalaDTO) arguments.get("salaDTO");
    }

    @SuppressWarnings("unchecked")
    public int getNumVagaJogador() {
      // Safe to unbox because the constructor always stores numVagaJogador as a primitive.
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
      // Returns the stored ping as it was given; nothing here converts or clamps it.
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
      MaisUmaPartidaOnline that = (MaisUmaPartidaOnline) object;
      // Each of the seven arguments is compared for presence and then for value; the first
      // difference returns false, and the action id is compared last.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSalaDTO() != null ? getSalaDTO().hashCode() : 0);
      result = 31 * result + getNumVagaJogador();
      result = 31 * result + (getConfiguracao() != null ? getConfiguracao().hashCode() : 0);
      result = 31 * result + (getSenha() != null ? getSenha().hashCode() : 0);
      // Booleans contribute 1 for true and 0 for false, so the two flags affect the hash
      // separately through their positions in the fold.
      result = 31 * result + (getPermitirMudarModo() ? 1 : 0);
      result = 31 * result + (getMostrarCompartilhar() ? 1 : 0);
      // Ints enter the hash as they are: with every other value fixed, raising ping by 1 raises
      // the final hash by 31, because ping is folded in just before the action id. The int
      // arithmetic wraps on overflow.
      result = 31 * result + getPing();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MaisUmaPartidaOnline(actionId=" + getActionId() + "){"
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
}
