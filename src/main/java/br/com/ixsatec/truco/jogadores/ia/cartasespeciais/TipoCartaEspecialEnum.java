/*
 * Names the special card types; the constants carry no data and call an empty constructor, so only
 * their identity tells them apart.
 */
package br.com.ixsatec.truco.jogadores.ia.cartasespeciais;

public enum TipoCartaEspecialEnum {
    PEGADINHA(),
    VISAO_AGUCADA(),
    FICA_CALADO(),
    MELHOR_OUTRA(),
    SEXTO_SENTIDO(),
    NEGOCIO_FECHADO(),
    AQUI_NAO(),
    PEGA_LEVE(),
    ME_IMPRESSIONE(),
    GOSTEI_DESSA(),
    MATA_MANILHA(),
    O_QUE_E_AQUILO(),
    MELHOROU_OU_NAO()

    ;




}
