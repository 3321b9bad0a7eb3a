/*
 * Builds the two navigation actions that leave AumentarSinaisFragment, one to the signal comments
 * settings and one to authentication. Each returns an ActionOnlyNavDirections that carries only
 * the action ID and no arguments.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class AumentarSinaisFragmentDirections {
  private AumentarSinaisFragmentDirections() {
  }

  public static NavDirections actionDestinAumentarSinaisFragmentToDestinConfigurarComentariosSinaisFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_destin_aumentarSinaisFragment_to_destin_configurarComentariosSinaisFragment);
  }

  public static NavDirections actionDestinAumentarSinaisFragmentToDestinAutenticar() {
    return new ActionOnlyNavDirections(R.id.action_destin_aumentarSinaisFragment_to_destin_autenticar);
  }
}
