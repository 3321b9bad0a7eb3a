/*
 * Builds the navigation requests that leave the tournament-partner selection screen: one to a
 * challenge destination and one to the paired-tournament screen. Each static factory checks its
 * arguments and returns a NavDirections object that keeps them in a private map keyed by argument
 * name. Callers may replace values through the chainable setters before handing the object to a
 * NavController. When navigating, the controller reads getActionId for the action resource and
 * getArguments for a Bundle built from the map, so the map keys must match the argument names the
 * destinations declare.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import ixsatec.truco.android.R;

import java.io.Serializable;
import java.util.HashMap;

public class SelecionarDuplaTorneioFragmentDirections {
  /**
   * Private, so the class only serves as a holder for the static factories.
   */
  private SelecionarDuplaTorneioFragmentDirections() {
  }

  /**
   * Shortcut for the challenge action; parceiro must be non-null or the constructor throws
   * IllegalArgumentException.
   */
  public static ActionSelecionarDuplaTorneioFragmentToDesafio473 actionSelecionarDuplaTorneioFragmentToDesafio473(
      TipoPersonagemEnum parceiro) {
    return new ActionSelecionarDuplaTorneioFragmentToDesafio473(parceiro);
  }

  /**
   * Both arguments are required; modalidade is checked first, so if both are null the exception
   * names modalidade.
   */
  public static ActionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment actionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment(
      ModalidadeJogo modalidade, TipoPersonagemEnum parceiro) {
    return new ActionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment(modalidade, parceiro);
  }

  /**
   * Action to the challenge destination carrying one argument, parceiro; setParceiro can change it
   * after creation, and hashCode follows the new value.
   */
  public static class ActionSelecionarDuplaTorneioFragmentToDesafio473 implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor always stores the key parceiro, so
     * every instance has it.
     */
    private final HashMap arguments = new HashMap();

    private ActionSelecionarDuplaTorneioFragmentToDesafio473(TipoPersonagemEnum parceiro) {
      if (parceiro == null) {
        throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parceiro", parceiro);
    }

    /**
     * Returns this so calls can be chained; a null argument throws before the map is touched, so
     * the previous value stays in place.
     */
    public ActionSelecionarDuplaTorneioFragmentToDesafio473 setParceiro(
        TipoPersonagemEnum parceiro) {
      if (parceiro == null) {
        throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parceiro", parceiro);
      return this;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so keys added to it by the receiver never reach this
      // object's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("parceiro")) {
        TipoPersonagemEnum parceiro = (TipoPersonagemEnum) arguments.get("parceiro");
        // The type test picks the storage form: a Parcelable type goes through putParcelable;
        // otherwise, since TipoPersonagemEnum is a Java enum and every enum is Serializable, the
        // value goes through putSerializable. The null test only matters if null reached the map,
        // which the constructor and setter refuse.
        if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || parceiro == null) {
          __result.putParcelable("parceiro", (Parcelable) Parcelable.class.cast(parceiro));
        } else if (Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
          __result.putSerializable("parceiro", (Serializable) Serializable.class.cast(parceiro));
        } else {
          throw new UnsupportedOperationException(TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action that the NavController looks up in the graph.
      return R.id.action_selecionarDuplaTorneioFragment_to_desafio473;
    }

    /**
     * Returns the value last stored by the constructor or setParceiro, cast from the raw map.
     */
    public TipoPersonagemEnum getParceiro() {
      return (TipoPersonagemEnum) arguments.get("parceiro");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelecionarDuplaTorneioFragmentToDesafio473 that = (ActionSelecionarDuplaTorneioFragmentToDesafio473) object;
      // Key presence is compared apart from the value, so an absent key and a key mapped to null
      // are told apart; both constructors always store the key.
      if (arguments.containsKey("parceiro") != that.arguments.containsKey("parceiro")) {
        return false;
      }
      if (getParceiro() != null ? !getParceiro().equals(that.getParceiro()) : that.getParceiro() != null) {
        return false;
      }
      // Action ids are compared too, although two instances of this class always share the same
      // constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The usual 31-multiplier fold: 31 * (31 * 1 + hash(parceiro)) + actionId = 961 + 31 *
      // hash(parceiro) + actionId, wrapping silently on int overflow; it uses the same values that
      // equals compares.
      int result = 1;
      result = 31 * result + (getParceiro() != null ? getParceiro().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text showing the numeric action id and parceiro through its own toString.
      return "ActionSelecionarDuplaTorneioFragmentToDesafio473(actionId=" + getActionId() + "){"
          + "parceiro=" + getParceiro()
          + "}";
    }
  }

  /**
   * Action to the paired-tournament screen carrying two required arguments, stored under the map
   * keys modalidade and parceiro.
   */
  public static class ActionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment(
        ModalidadeJogo modalidade, TipoPersonagemEnum parceiro) {
      // modalidade is stored before parceiro is checked, but a throw aborts construction, so no
      // half-filled object is ever returned.
      if (modalidade == null) {
        throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("modalidade", modalidade);
      if (parceiro == null) {
        throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parceiro", parceiro);
    }

    /**
     * Chainable like setParceiro; a null argument throws and leaves the stored modalidade
     * unchanged.
     */
    public ActionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment setModalidade(
        ModalidadeJogo modalidade) {
      if (modalidade == null) {
        throw new IllegalArgumentException("Argument \"modalidade\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("modalidade", modalidade);
      return this;
    }

    public ActionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment setParceiro(
        TipoPersonagemEnum parceiro) {
      if (parceiro == null) {
        throw new IllegalArgumentException("Argument \"parceiro\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parceiro", parceiro);
      return this;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each argument is converted on its own with the same Parcelable-then-Serializable test; if
      // ModalidadeJogo were neither, the error would come here at navigation time, not at
      // construction.
      if (arguments.containsKey("modalidade")) {
        ModalidadeJogo modalidade = (ModalidadeJogo) arguments.get("modalidade");
        if (Parcelable.class.isAssignableFrom(ModalidadeJogo.class) || modalidade == null) {
          __result.putParcelable("modalidade", (Parcelable) Parcelable.class.cast(modalidade));
        } else if (Serializable.class.isAssignableFrom(ModalidadeJogo.class)) {
          __result.putSerializable("modalidade", (Serializable) Serializable.class.cast(modalidade));
        } else {
          throw new UnsupportedOperationException(ModalidadeJogo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("parceiro")) {
        TipoPersonagemEnum parceiro = (TipoPersonagemEnum) arguments.get("parceiro");
        if (Parcelable.class.isAssignableFrom(TipoPersonagemEnum.class) || parceiro == null) {
          __result.putParcelable("parceiro", (Parcelable) Parcelable.class.cast(parceiro));
        } else if (Serializable.class.isAssignableFrom(TipoPersonagemEnum.class)) {
          __result.putSerializable("parceiro", (Serializable) Serializable.class.cast(parceiro));
        } else {
          throw new UnsupportedOperationException(TipoPersonagemEnum.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_selecionarDuplaTorneioFragment_to_torneioEmDuplasFragment;
    }

    public ModalidadeJogo getModalidade() {
      return (ModalidadeJogo) arguments.get("modalidade");
    }

    public TipoPersonagemEnum getParceiro() {
      return (TipoPersonagemEnum) arguments.get("parceiro");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment that = (ActionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment) object;
      // Each argument is checked for key presence and then value, in the same order the map is
      // filled.
      if (arguments.containsKey("modalidade") != that.arguments.containsKey("modalidade")) {
        return false;
      }
      if (getModalidade() != null ? !getModalidade().equals(that.getModalidade()) : that.getModalidade() != null) {
        return false;
      }
      if (arguments.containsKey("parceiro") != that.arguments.containsKey("parceiro")) {
        return false;
      }
      if (getParceiro() != null ? !getParceiro().equals(that.getParceiro()) : that.getParceiro() != null) {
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
      // Folds three values in order: 29791 + 961 * hash(modalidade) + 31 * hash(parceiro) +
      // actionId, wrapping on overflow; swapping the two argument lines would change every hash.
      result = 31 * result + (getModalidade() != null ? getModalidade().hashCode() : 0);
      result = 31 * result + (getParceiro() != null ? getParceiro().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists both arguments after the action id, in declaration order.
      return "ActionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment(actionId=" + getActionId() + "){"
          + "modalidade=" + getModalidade()
          + ", parceiro=" + getParceiro()
          + "}";
    }
  }
}
