/*
 * Reacts to the result of an event: on success it calls atualizouPerfilNaBaseComSucesso on the
 * persistent settings, and error notifications do nothing.
 */
package app.sessao;

import eventos.CallbackEvento;

import ixsatec.truco.android.aplicacao.Truco;

public final class AtualizacaoPerfilCallback implements CallbackEvento {

    public AtualizacaoPerfilCallback() {
        super();
    }

    @Override
    public final void aposLancarEventoComErro(String paramString, long paramLong, boolean paramBoolean) {}

    @Override
    public final void aposLancarEventoComSucesso(String paramString, long paramLong) {
        Truco.getConfiguracoesPersistentes().atualizouPerfilNaBaseComSucesso();
    }
}
