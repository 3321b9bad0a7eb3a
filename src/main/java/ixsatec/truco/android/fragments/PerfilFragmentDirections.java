package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import navegacao.ActionDirection;
import navegacao.DirecaoNavegacao;

/**
 * Static factories for the navigation actions that leave the profile screen. Each returns an
 * ActionDirection holding only the action id and no arguments. The class has no instances.
 */
public class PerfilFragmentDirections {
  private PerfilFragmentDirections() {
  }

  public static DirecaoNavegacao actionMeuCadastroFragmentToAjudaSobreXPFragment() {
    return new ActionDirection(R.id.action_meuCadastroFragment_to_ajudaSobreXPFragment);
  }

  public static DirecaoNavegacao actionMeuCadastroFragmentToAlterarEmailFragment2() {
    return new ActionDirection(R.id.action_meuCadastroFragment_to_alterarEmailFragment2);
  }

  public static DirecaoNavegacao actionMeuCadastroFragmentToAlterarLoginFragment() {
    return new ActionDirection(R.id.action_meuCadastroFragment_to_alterarLoginFragment);
  }

  public static DirecaoNavegacao actionMeuCadastroFragmentToAlterarSenhaFragment() {
    return new ActionDirection(R.id.action_meuCadastroFragment_to_alterarSenhaFragment);
  }

  public static DirecaoNavegacao actionMeuCadastroFragmentToDestinConfigurarAvatarFragment() {
    return new ActionDirection(R.id.action_meuCadastroFragment_to_destin_configurar_avatar_fragment);
  }

  public static DirecaoNavegacao actionMeuCadastroFragmentToDestinConfigurarComentariosSinaisFragment(
      ) {
    return new ActionDirection(R.id.action_meuCadastroFragment_to_destin_configurar_comentarios_sinais_fragment);
  }

  /**
   * Uses the same numeric id literal that PerfilFragment passes to navigate for the voice settings
   * entry.
   */
  public static DirecaoNavegacao actionMeuCadastroFragmentToDestinConfigurarVozFragment() {
    return new ActionDirection(2131361904);
  }

  public static DirecaoNavegacao perfilToCupom() {
    return new ActionDirection(R.id.perfil_to_cupom);
  }
}
