/*
 * Categories for recorded events: errors, warnings, match start, abandonment and result, tutorial
 * and stage completion, coin doubling, chat and reports.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum  AnaliseEventosCategoria {
    ERRO,
    AVISO,
    INICIOU_PARTIDA,
    ABANDONOU_PARTIDA,
    GANHOU_PARTIDA,
    PERDEU_PARTIDA,
    COMPLETOU_TUTORIAL,
    COMPLETOU_FASE,
    DOBRAR_MOEDAS_VITORIA,
    DOBRAR_MOEDAS_DERROTA,
    CHAT,
    DENUNCIA
}
