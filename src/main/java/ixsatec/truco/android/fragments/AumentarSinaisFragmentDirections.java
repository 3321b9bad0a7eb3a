package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import androidx.navigation.a_2;
import androidx.navigation.l_2;

/**
 * Navigation actions leaving this screen. Each one carries only its action id and no arguments.
 */
public class AumentarSinaisFragmentDirections {
  private AumentarSinaisFragmentDirections() {
  }

  public static l_2 actionDestinAumentarSinaisFragmentToDestinConfigurarComentariosSinaisFragment(
      ) {
    return new a_2(R.id.action_destin_aumentarSinaisFragment_to_destin_configurarComentariosSinaisFragment);
  }

  public static l_2 actionDestinAumentarSinaisFragmentToDestinAutenticar() {
    return new a_2(R.id.action_destin_aumentarSinaisFragment_to_destin_autenticar);
  }
}
