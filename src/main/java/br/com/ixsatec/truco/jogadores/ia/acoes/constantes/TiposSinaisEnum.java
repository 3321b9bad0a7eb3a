/*
 * Lists the signals a player can send, split by one flag: hand and face gestures are built with
 * false, while the four suit signals are built with true, marking them as manilha signals.
 */
package br.com.ixsatec.truco.jogadores.ia.acoes.constantes;

/**
 * Sinais que um jogador pode enviar a servidor
 *
 */
public enum TiposSinaisEnum {
    SINAL_MAO_JOIA(false),
    SINAL_MAO_OK(false),
    SINAL_MAO_RUIM(false),
    SINAL_MAO_3(false),
    SINAL_MAO_2(false),
    SINAL_MAO_1(false),
    SINAL_MAO_EU(false),
    SINAL_MAO_VOCE(false),
    SINAL_FACE_PISCAR_UM_OLHO(false),
    SINAL_FACE_PISCAR_DOIS_OLHOS(false),
    SINAL_FACE_SILENCIO(false),
    SINAL_FACE_SORRIR(false),
    SINAL_FACE_TRISTE(false),
    SINAL_FACE_RAIVA(false),
    SINAL_FACE_GARGALHADA(false),
    SINAL_FACE_SORRIR_CANTO(false),
    SINAL_FACE_MOSTRAR_LINGUA(false),
    SINAL_ESPECIAL_PAUS(true),//Paus
    SINAL_ESPECIAL_COPAS(true),//copas
    SINAL_ESPECIAL_ESPADAS(true),//espadas
    SINAL_ESPECIAL_OUROS(true);//ouros

    /**
     * True only for the four SINAL_ESPECIAL suit constants; every hand and face signal is built
     * with false.
     */
    private boolean sinalManilha;

    TiposSinaisEnum(boolean sinalManilha) {
        this.sinalManilha = sinalManilha;
    }


    public boolean isSinalManilha() {
        return sinalManilha;
    }
}
