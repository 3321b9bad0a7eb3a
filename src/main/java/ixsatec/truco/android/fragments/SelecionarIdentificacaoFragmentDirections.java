package ixsatec.truco.android.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SelecionarIdentificacaoFragmentDirections {
  private SelecionarIdentificacaoFragmentDirections() {
  }

  /**
   * No arguments. The id matches the one the Cadastrado button navigates with.
   */
  public static NavDirections actionSelecionarIdentificacaoFragmentToDestinAutenticar() {
    return new ActionOnlyNavDirections(2131361918);
  }
}
