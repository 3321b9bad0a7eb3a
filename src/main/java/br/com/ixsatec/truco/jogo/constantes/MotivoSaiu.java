/*
 * Reasons a player leaves a table, room or automatic match, from leaving voluntarily to losing
 * connection or staying inactive.
 */
package br.com.ixsatec.truco.jogo.constantes;

public enum MotivoSaiu {
    ABANDONOU_MESA,
    SEM_CONEXAO,
    INTERNET_LENTA,
    NAO_JOGOU_NA_VEZ,
    JOGADOR_INATIVO,
    MUDOU_DE_SALA,
    PARTIDA_ACABOU,
    ABANDONOU_SALA_CHEIA,
    MUDOU_DE_SALA_PARTIDA_AUTOMATICA,
    SAIU_DA_PARTIDA_AUTOMATICA

}
