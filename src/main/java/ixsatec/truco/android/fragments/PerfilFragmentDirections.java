package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Static factories for the navigation actions that leave the profile screen. Each returns an
 * ActionOnlyNavDirections holding only the action id and no arguments. The class has no instances.
 */
public class PerfilFragmentDirections {
  private PerfilFragmentDirections() {
  }

  public static NavDirections actionMeuCadastroFragmentToAjudaSobreXPFragment() {
    return new ActionOnlyNavDirections(R.id.action_meuCadastroFragment_to_ajudaSobreXPFragment);
  }

  public static NavDirections actionMeuCadastroFragmentToAlterarEmailFragment2() {
    return new ActionOnlyNavDirections(R.id.action_meuCadastroFragment_to_alterarEmailFragment2);
  }

  public static NavDirections actionMeuCadastroFragmentToAlterarLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_meuCadastroFragment_to_alterarLoginFragment);
  }

  public static NavDirections actionMeuCadastroFragmentToAlterarSenhaFragment() {
    return new ActionOnlyNavDirections(R.id.action_meuCadastroFragment_to_alterarSenhaFragment);
  }

  public static NavDirections actionMeuCadastroFragmentToDestinConfigurarAvatarFragment() {
    return new ActionOnlyNavDirections(R.id.action_meuCadastroFragment_to_destin_configurar_avatar_fragment);
  }

  public static NavDirections actionMeuCadastroFragmentToDestinConfigurarComentariosSinaisFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_meuCadastroFragment_to_destin_configurar_comentarios_sinais_fragment);
  }

  /**
   * Uses the same action id that PerfilFragment passes to navigate for the voice settings entry.
   */
  public static NavDirections actionMeuCadastroFragmentToDestinConfigurarVozFragment() {
    return new ActionOnlyNavDirections(R.id.action_meuCadastroFragment_to_destin_configurar_voz_fragment);
  }

  public static NavDirections perfilToCupom() {
    return new ActionOnlyNavDirections(R.id.perfil_to_cupom);
  }
}
