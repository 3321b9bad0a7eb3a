/*
 * Static factories for the navigation actions leaving the login screen: each wraps one action id
 * in an ActionOnlyNavDirections with no arguments, and the private constructor keeps the class
 * from being instantiated.
 */
package ixsatec.truco.android.fragments;

import androidx.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ixsatec.truco.android.R;

public class AutenticarFragmentDirections {
  private AutenticarFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDestinAutenticarToDestinCadastrar() {
    return new ActionOnlyNavDirections(R.id.action_destinAutenticar_to_destinCadastrar);
  }

  @NonNull
  public static NavDirections actionDestinAutenticarToDestinEsqueceuSenhaFragment() {
    return new ActionOnlyNavDirections(R.id.action_destinAutenticar_to_destinEsqueceuSenhaFragment);
  }
}
