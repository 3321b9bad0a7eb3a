package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import java.io.Serializable;

/**
 * Contém todas as informações e dados referentes a um jogador em uma sala
 */
public class JogadorDTO implements Serializable{

	/**
	 * Changing this value makes instances serialized before the change unreadable.
	 */
	private static final long	serialVersionUID	= -6576291057255958269L;

	private String apelido;

	/**
	 * A non-null AvatarDTO must itself be Serializable, or serializing this object throws
	 * NotSerializableException.
	 */
	private AvatarDTO avatarDTO;
	private boolean bot;
	private String chavePrivada;
	private int numVaga;

	private PosicaoJogadorEnum posicaoJogadorEnum;;

	private TipoPersonagemEnum tipoVoz;

	/**
	 * A boxed Long, null until set, unlike the primitive uid in ItemRankingDTO. The boolean flags
	 * start false.
	 */
	private Long uid;

	private boolean visitante;

	public String getApelido() {
		return apelido;
	}

	public AvatarDTO getAvatarDTO() {
		return avatarDTO;
	}

	/**
	 * @return the chavePrivada
	 */
	public String getChavePrivada() {
		return chavePrivada;
	}

	public int getNumVaga() {
		return numVaga;
	}

	/**
	 * @return the posicaoJogadorEnum
	 */
	public PosicaoJogadorEnum getPosicaoJogadorEnum() {
		return posicaoJogadorEnum;
	}

	/**
	 * @return the tipoVoz
	 */
	public TipoPersonagemEnum getTipoVoz() {
		return tipoVoz;
	}

	public Long getUid() {
		return uid;
	}

	public boolean isBot() {
		return bot;
	}

	/**
	 * @return the visitante
	 */
	public boolean isVisitante() {
		return visitante;
	}

	public void setApelido(String apelido) {
		this.apelido = apelido;
	}

	public void setAvatarDTO(AvatarDTO avatarDTO) {
		this.avatarDTO = avatarDTO;
	}

	public void setBot(boolean bot) {
		this.bot = bot;
	}

	/**
	 * @param chavePrivada
	 *        the chavePrivada to set
	 */
	public void setChavePrivada(String chavePrivada) {
		this.chavePrivada = chavePrivada;
	}

	public void setNumVaga(int numVaga) {
		this.numVaga = numVaga;
	}

	/**
	 * @param posicaoJogadorEnum
	 *        the posicaoJogadorEnum to set
	 */
	public void setPosicaoJogadorEnum(PosicaoJogadorEnum posicaoJogadorEnum) {
		this.posicaoJogadorEnum = posicaoJogadorEnum;
	}

	/**
	 * @param tipoVoz
	 *        the tipoVoz to set
	 */
	public void setTipoVoz(TipoPersonagemEnum tipoVoz) {
		this.tipoVoz = tipoVoz;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	/**
	 * @param visitante
	 *        the visitante to set
	 */
	public void setVisitante(boolean visitante) {
		this.visitante = visitante;
	}
}
