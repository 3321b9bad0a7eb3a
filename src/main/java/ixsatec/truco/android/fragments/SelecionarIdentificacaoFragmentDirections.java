/*
 * Provides the single argument-free navigation action from the identification screen to the
 * authentication destination, wrapped as ActionOnlyNavDirections.
 */
package ixsatec.truco.android.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import ixsatec.truco.android.R;

public class SelecionarIdentificacaoFragmentDirections {
  private SelecionarIdentificacaoFragmentDirections() {
  }

  public static NavDirections actionSelecionarIdentificacaoFragmentToDestinAutenticar() {
    return new ActionOnlyNavDirections(R.id.action_selecionarIdentificacaoFragment_to_destin_autenticar);
  }
}
