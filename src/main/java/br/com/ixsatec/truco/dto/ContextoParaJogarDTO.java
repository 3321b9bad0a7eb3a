package br.com.ixsatec.truco.dto;

/**
 * Objeto carrega os principais propriedades e dados para o jogador executar suas funções de deliberar a manilha juntamente com o
 * contexto atual
 */
public class ContextoParaJogarDTO {

	/**
	 * Both nested contexts start null. Set them before reading through their getters, or the
	 * caller gets a NullPointerException.
	 */
	private ContextoAtivarTrucarLocalDTO contextoAtivarTrucarLocalDTO;
	private ContextoParaJogarCartaEspecialLocalDTO contextoParaJogarCartaEspecialLocalDTO;
	/**
	 * A plain int with no range check. Its meaning is left to the code that reads it.
	 */
	private int mandarMaiorOuMenor;
	/**
	 * All four permission flags start false, so nothing is allowed until a setter turns it on.
	 */
	private boolean podeAceitar;
	private boolean podeCorrer;
	private boolean podeEncobrir;
	private boolean podeJogarCartas;

	/**
	 * @return the contextoAtivarTrucarLocalDTO
	 */
	public ContextoAtivarTrucarLocalDTO getContextoAtivarTrucarLocalDTO() {
		return contextoAtivarTrucarLocalDTO;
	}

	/**
	 * Cenário contextual para ativar as cartas especiais dentro do modo duplas durante a partida!
	 */
	public ContextoParaJogarCartaEspecialLocalDTO getContextoParaJogarCartaEspecialLocalDTO() {
		return contextoParaJogarCartaEspecialLocalDTO;
	}

	public int getMandarMaiorOuMenor() {
		return mandarMaiorOuMenor;
	}

	public boolean isPodeAceitar() {
		return podeAceitar;
	}

	public boolean isPodeCorrer() {
		return podeCorrer;
	}

	public boolean isPodeEncobrir() {
		return podeEncobrir;
	}

	public boolean isPodeJogarCartas() {
		return podeJogarCartas;
	}

	/**
	 * @param contextoAtivarTrucarLocalDTO
	 *        the contextoAtivarTrucarLocalDTO to set
	 */
	public void setContextoAtivarTrucarLocalDTO(ContextoAtivarTrucarLocalDTO contextoAtivarTrucarLocalDTO) {
		this.contextoAtivarTrucarLocalDTO = contextoAtivarTrucarLocalDTO;
	}

	public void setContextoParaJogarCartaEspecialLocalDTO(ContextoParaJogarCartaEspecialLocalDTO contextoParaJogarCartaEspecialLocalDTO) {
		this.contextoParaJogarCartaEspecialLocalDTO = contextoParaJogarCartaEspecialLocalDTO;
	}

	public void setMandarMaiorOuMenor(int mandarMaiorOuMenor) {
		this.mandarMaiorOuMenor = mandarMaiorOuMenor;
	}

	public void setPodeAceitar(boolean podeAceitar) {
		this.podeAceitar = podeAceitar;
	}

	public void setPodeCorrer(boolean podeCorrer) {
		this.podeCorrer = podeCorrer;
	}

	public void setPodeEncobrir(boolean podeEncobrir) {
		this.podeEncobrir = podeEncobrir;
	}

	public void setPodeJogarCartas(boolean podeJogarCartas) {
		this.podeJogarCartas = podeJogarCartas;
	}
}
