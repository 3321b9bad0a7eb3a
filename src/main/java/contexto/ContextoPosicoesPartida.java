package contexto;

import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;

/**
 * Ouve o inicio da mesa: a confirmacao de que a partida comecou, a expiracao e uma falha.
 */
public interface ContextoPosicoesPartida {

    void onSucesso();

    void onFalha(boolean log, String mensagem, Exception causa);

    void expirado(MotivoSaiu motivoSaiu);

    /** A mesa foi iniciada: o laco da mesa pode comecar. */
    void onMesaIniciada();
}
