/*
 * Static factory for the argument-free navigation action from this screen to
 * destin_reclamar_compra; the private constructor prevents instances.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public class MinhasComprasFragmentDirections
{
  private MinhasComprasFragmentDirections()
  {
  }


  public static NavDirections actionDestinMinhasComprasToDestinReclamarCompra()
  {
    return new ActionOnlyNavDirections(R.id.action_destin_minhas_compras_to_destin_reclamar_compra);
  }

}
