package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import navegacao.DirecaoNavegacao;
import navegacao.ActionDirection;

public class MinhasComprasFragmentDirections
{
  /**
   * Private constructor; only the static factories are used.
   */
  private MinhasComprasFragmentDirections()
  {
  }


  /**
   * Same action the complaint button uses in MinhasComprasFragment.
   */
  public static DirecaoNavegacao actionDestinMinhasComprasToDestinReclamarCompra()
  {
    return new ActionDirection(R.id.action_destin_minhas_compras_to_destin_reclamar_compra);
  }

}
