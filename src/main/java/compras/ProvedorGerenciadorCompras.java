package compras;

import ixsatec.truco.android.aplicacao.compras.ComprasGerenciador;

/**
 * Activity that holds the purchase manager.
 */
public interface ProvedorGerenciadorCompras {

    ComprasGerenciador getGerenciadorCompras();
}
