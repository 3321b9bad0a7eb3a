package ixsatec.truco.android.fragments;

import androidx.annotation.NonNull;

import direcoes.ActionDirection;
import direcoes.DirecaoNavegacao;

import ixsatec.truco.android.R;

/**
 * Navigation actions leaving the login screen. The class only has static factories and cannot be
 * instantiated.
 */
public class AutenticarFragmentDirections {
  private AutenticarFragmentDirections() {
  }

  @NonNull
  public static DirecaoNavegacao actionDestinAutenticarToDestinCadastrar() {
    return new ActionDirection(R.id.action_destinAutenticar_to_destinCadastrar);
  }

  @NonNull
  public static DirecaoNavegacao actionDestinAutenticarToDestinEsqueceuSenhaFragment() {
    return new ActionDirection(R.id.action_destinAutenticar_to_destinEsqueceuSenhaFragment);
  }
}
