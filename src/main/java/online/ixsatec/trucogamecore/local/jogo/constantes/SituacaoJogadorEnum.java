/*
 * Lists the three player states ONLINE, OFFLINE and BOT, with no extra data.
 */
package online.ixsatec.trucogamecore.local.jogo.constantes;

public enum SituacaoJogadorEnum {

	ONLINE, OFFLINE, BOT

}
