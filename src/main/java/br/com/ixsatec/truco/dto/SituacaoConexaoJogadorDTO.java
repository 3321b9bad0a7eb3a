package br.com.ixsatec.truco.dto;

/**
 * DTO para informar a situação da conexão do jogador para a sala.
 */
public class SituacaoConexaoJogadorDTO {

	/**
	 * Both flags start false and are set independently. Nothing here forces bot true when
	 * virouBotDefinitivamente is set. motivoSaiu stays null until set.
	 */
	private boolean bot;
	private String motivoSaiu;
	private boolean virouBotDefinitivamente;

	/**
	 * @return the motivoSaiu
	 */
	public String getMotivoSaiu() {
		return motivoSaiu;
	}

	/**
	 * @return the bot
	 */
	public boolean isBot() {
		return bot;
	}

	/**
	 * @return the virouBotDefinitivamente
	 */
	public boolean isVirouBotDefinitivamente() {
		return virouBotDefinitivamente;
	}

	/**
	 * @param bot
	 *        the bot to set
	 */
	public void setBot(boolean bot) {
		this.bot = bot;
	}

	/**
	 * @param motivoSaiu
	 *        the motivoSaiu to set
	 */
	public void setMotivoSaiu(String motivoSaiu) {
		this.motivoSaiu = motivoSaiu;
	}

	/**
	 * @param virouBotDefinitivamente
	 *        the virouBotDefinitivamente to set
	 */
	public void setVirouBotDefinitivamente(boolean virouBotDefinitivamente) {
		this.virouBotDefinitivamente = virouBotDefinitivamente;
	}
}
