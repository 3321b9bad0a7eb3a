/*
 * Runnable that, when run, passes its stored target to one of three static callbacks, chosen by
 * the integer action code fixed at construction.
 */
package ixsatec.truco.android.fragments;

public final class CallbackDispatcher implements Runnable {
    public final int action;
    public final Object target;

    public CallbackDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = action;
        Object obj = target;
        // Encaminha para o callback correspondente ao código da ação
        switch (i) {
            case 0:
                MenuPrincipalFragment$2.ocultarLayoutAvisos((MenuPrincipalFragment$2) obj);
                return;
            case 1:
                MenuPrincipalFragment$2.exibirAvisoErro((MenuPrincipalFragment$2) obj);
                return;
            // Every code other than 0 or 1, negatives included, lands here, so the target must
            // then be a FinalPartidaFragment$3 or the cast throws ClassCastException.
            default:
                FinalPartidaFragment$3.executarAcao((FinalPartidaFragment$3) obj);
                return;
        }
    }
}
