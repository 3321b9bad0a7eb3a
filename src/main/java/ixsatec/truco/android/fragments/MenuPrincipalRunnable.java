/*
 * Runs one of five static MenuPrincipalFragment methods on the stored fragment, chosen by the
 * action code fixed at construction.
 */
package ixsatec.truco.android.fragments;

public final class MenuPrincipalRunnable implements Runnable {
    public final int action;
    public final MenuPrincipalFragment fragment;

    public MenuPrincipalRunnable(MenuPrincipalFragment menuPrincipalFragment, int i) {
        this.action = i;
        this.fragment = menuPrincipalFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0 to 3 each map to one method; any other value, such as 4 or -1, falls to
        // aplicarPerfilCarregado.
        switch (this.action) {
            case 0:
                MenuPrincipalFragment.verificarComprasECarregarJogador(this.fragment);
                return;
            case 1:
                MenuPrincipalFragment.aplicarCarregandoPerfil(this.fragment);
                return;
            case 2:
                MenuPrincipalFragment.aplicarCadastrese(this.fragment);
                return;
            case 3:
                MenuPrincipalFragment.exibirFalhaValidacaoVersao(this.fragment);
                return;
            default:
                MenuPrincipalFragment.aplicarPerfilCarregado(this.fragment);
                return;
        }
    }
}
