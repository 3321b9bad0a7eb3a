/*
 * Mutable bean describing one player action, filled through setters after default construction
 * because it has no explicit constructor. Beyond the fields of the plain action DTO, it carries
 * the card's type, suit and manilha flag and the position in the hand, and leaves out the phrase
 * semantics. Reference fields stay null until set, and primitive fields stay zero or false.
 */
package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

/**
 * DTO com informacao de uma jogada (nao eh so carta).
 *
 */
public class AcaoJogadorConsolidadaDTO {

	/**
	 * Primitive, so it reads 0 until setId receives a non-null value.
	 */
	private long id;
	private String idCarta;
	private boolean cartaEncoberta;
	/**
	 * Plain text, unlike the suit, which is the NaipeEnum below.
	 */
	private String cartaTipo;
	private NaipeEnum cartaNaipe;
	private boolean cartaManilha;
	private TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavel;
	private int numVaga;
	private int posicaoMao;//posicao na mao do jogador associado ao numVaga
	/**
	 * Defaults to false, so an action reads as non-bot unless setBot(true) is called.
	 */
	private boolean bot;
	private TiposSinaisEnum tiposSinaisEnum;
	private TiposFrasesEnum tiposFrasesEnum;

	
	
	
	public boolean isCartaEncoberta() {
		return cartaEncoberta;
	}
	public boolean isCartaManilha() {
		return cartaManilha;
	}
	public NaipeEnum getCartaNaipe() {
		return cartaNaipe;
	}
	public String getCartaTipo() {
		return cartaTipo;
	}
	public long getId() {
		return id;
	}
	public String getIdCarta() {
		return idCarta;
	}
	public int getNumVaga() {
		return numVaga;
	}
	public int getPosicaoMao() {
		return posicaoMao;
	}
	public TipoAcaoEmpilhavelEnum getTipoAcaoEmpilhavel() {
		return tipoAcaoEmpilhavel;
	}
	public TiposFrasesEnum getTiposFrasesEnum() {
		return tiposFrasesEnum;
	}
	public TiposSinaisEnum getTiposSinaisEnum() {
		return tiposSinaisEnum;
	}
	public boolean isBot() {
		return bot;
	}
	public void setBot(boolean bot) {
		this.bot = bot;
	}
	public void setCartaEncoberta(boolean cartaEncoberta) {
		this.cartaEncoberta = cartaEncoberta;
	}
	public void setCartaManilha(boolean cartaManilha) {
		this.cartaManilha = cartaManilha;
	}
	public void setCartaNaipe(NaipeEnum cartaNaipe) {
		this.cartaNaipe = cartaNaipe;
	}
	public void setCartaTipo(String cartaTipo) {
		this.cartaTipo = cartaTipo;
	}
	/**
	 * Takes a boxed Long so a nullable id can be passed straight in; null leaves the current id
	 * unchanged instead of failing on unboxing.
	 */
	public void setId(Long  id) {
		if (id!=null) {
			this.id = id;
		}
	}
	public void setIdCarta(String idCarta) {
		this.idCarta = idCarta;
	}
	public void setNumVaga(int numVaga) {
		this.numVaga = numVaga;
	}
	public void setPosicaoMao(int posicaoMao) {
		this.posicaoMao = posicaoMao;
	}
	public void setTipoAcaoEmpilhavel(TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavel) {
		this.tipoAcaoEmpilhavel = tipoAcaoEmpilhavel;
	}
	public void setTiposFrasesEnum(TiposFrasesEnum tiposFrasesEnum) {
		this.tiposFrasesEnum = tiposFrasesEnum;
	}
	public void setTiposSinaisEnum(TiposSinaisEnum tiposSinaisEnum) {
		this.tiposSinaisEnum = tiposSinaisEnum;
	}
	
	
	
}
