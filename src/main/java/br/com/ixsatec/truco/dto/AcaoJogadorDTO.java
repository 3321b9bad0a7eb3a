/*
 * Carries one player action, from a human or a bot, as a seat number, a stackable action type,
 * optional card, phrase and signal data, and a bot flag. Nearly every field is fixed by the
 * constructor, and only the id and the phrase type can be changed afterwards.
 */
package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

/**
 * DTO que representa a acao de qualquer jogador, humano ou BOT
 *
 */
public class AcaoJogadorDTO {
	
	/**
	 * Boxed, so it may be null, unlike the primitive id in AcaoJogadorConsolidadaDTO.
	 */
	private Long id;
	private int numVaga;
	private TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavel;
	private SemanticaParaFraseEnum semanticaParaFrase;
	private String idCarta;
	private boolean cartaEncoberta;
	private TiposFrasesEnum tiposFrasesEnum;
	private TiposSinaisEnum tipoSinalEnum;
	private boolean bot;
	

	/**
	 * Every argument is stored as given with no checks, so any reference argument may be null.
	 */
	public AcaoJogadorDTO(Long id, int numVaga, TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavel, SemanticaParaFraseEnum semanticaParaFrase,
						  String idCarta, boolean cartaEncoberta, TiposFrasesEnum frase, TiposSinaisEnum sinal,
						  boolean bot) {
		this.id = id;
		this.numVaga = numVaga;
		this.tipoAcaoEmpilhavel = tipoAcaoEmpilhavel;
		this.semanticaParaFrase = semanticaParaFrase;
		this.idCarta = idCarta;
		this.cartaEncoberta = cartaEncoberta;
		// The frase argument lands in tiposFrasesEnum and sinal in tipoSinalEnum, whose getters
		// are named getTiposFrasesEnum and getTipoSinalEnum.
		this.tiposFrasesEnum = frase;
		this.tipoSinalEnum = sinal;
		this.bot = bot;
	}
	public Long getId() {
		return id;
	}

	public String getIdCarta() {
		return idCarta;
	}

	public int getNumVaga() {
		return numVaga;
	}
	
	public SemanticaParaFraseEnum getSemanticaParaFrase() {
		return semanticaParaFrase;
	}

	public TipoAcaoEmpilhavelEnum getTipoAcaoEmpilhavel() {
		return tipoAcaoEmpilhavel;
	}

	public TiposSinaisEnum getTipoSinalEnum() {
		return tipoSinalEnum;
	}
	public TiposFrasesEnum getTiposFrasesEnum() {
		return tiposFrasesEnum;
	}
	public boolean isBot() {
		return bot;
	}
	public boolean isCartaEncoberta() {
		return cartaEncoberta;
	}

	/**
	 * Accepts null, which clears the id.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public void setTiposFrasesEnum(TiposFrasesEnum tiposFrasesEnum) {
		this.tiposFrasesEnum = tiposFrasesEnum;
	}
		
	
	

}
