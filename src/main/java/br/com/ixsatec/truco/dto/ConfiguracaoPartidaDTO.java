/*
 * Serializable match settings: deck configuration, game mode, room type, what the match is worth,
 * rule number and tournament phase, plus deprecated flags for final, online, tournament and
 * ticket. Each field is read and written through plain accessors, with no validation and no link
 * between fields. A caller can therefore set torneio to false alongside a faseTorneio of 3.
 */
package br.com.ixsatec.truco.dto;

import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoSalaEnum;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import java.io.Serializable;

/**
 * Dados de configuração de uma partida
 *
 */
@Deprecated
public class ConfiguracaoPartidaDTO implements Serializable {

	/**
	 * Fixed version id; changing fields incompatibly makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private ConfiguracaoBaralhoPO configuracaoBaralhoPO;

	/**
	 * Package-private, like the deprecated flags, so classes in this package can reach it without
	 * the getter; it defaults to 0.
	 */
	int faseTorneio;

	/**
	 * Flag que indica se é a final
	 */
	@Deprecated
	boolean finalDoTorneio;
	private ModoJogoEnum modoJogoEnum;
	/**
	 * Boxed, so an unset rule number reads as null, not 0; the enum fields also stay null until
	 * set.
	 */
	private Long numRegra;

	/**
	 * Indica se é jogo online ou não
	 */
	@Deprecated
	boolean online;
	private TipoSalaEnum tipoSalaEnum;

	/**
	 * Indica se é torneio ou não
	 */
	@Deprecated
	boolean torneio;
	private PartidaValendoEnum valendo;

	/**
	 * Indica se a partida vale ingresso.
	 */
	@Deprecated
	boolean valendoIngresso;

	public ConfiguracaoBaralhoPO getConfiguracaoBaralhoPO() {
		return configuracaoBaralhoPO;
	}

	public int getFaseTorneio() {
		return faseTorneio;
	}

	public ModoJogoEnum getModoJogoEnum() {
		return modoJogoEnum;
	}

	public Long getNumRegra() {
		return numRegra;
	}

	public TipoSalaEnum getTipoSalaEnum() {
		return tipoSalaEnum;
	}

	public PartidaValendoEnum getValendo() {
		return valendo;
	}

	/**
	 * The deprecated accessors still read and write their own fields directly; none of them
	 * derives its value from valendo, tipoSalaEnum or the other non-deprecated fields.
	 */
	@Deprecated
	public boolean isFinalDoTorneio() {
		return finalDoTorneio;
	}

	@Deprecated
	public boolean isOnline() {
		return online;
	}

	@Deprecated
	public boolean isTorneio() {
		return torneio;
	}

	@Deprecated
	public boolean isValendoIngresso() {
		return valendoIngresso;
	}

	public void setConfiguracaoBaralhoPO(ConfiguracaoBaralhoPO configuracaoBaralhoPO) {
		this.configuracaoBaralhoPO = configuracaoBaralhoPO;
	}

	public void setFaseTorneio(int faseTorneio) {
		this.faseTorneio = faseTorneio;
	}

	@Deprecated
	public void setFinalDoTorneio(boolean finalDoTorneio) {
		this.finalDoTorneio = finalDoTorneio;
	}

	public void setModoJogoEnum(ModoJogoEnum modoJogoEnum) {
		this.modoJogoEnum = modoJogoEnum;
	}

	public void setNumRegra(Long numRegra) {
		this.numRegra = numRegra;
	}

	@Deprecated
	public void setOnline(boolean online) {
		this.online = online;
	}

	public void setTipoSalaEnum(TipoSalaEnum tipo) {
		this.tipoSalaEnum = tipo;
	}

	@Deprecated
	public void setTorneio(boolean torneio) {
		this.torneio = torneio;
	}

	public void setValendo(PartidaValendoEnum valendo) {
		this.valendo = valendo;
	}

	@Deprecated
	public void setValendoIngresso(boolean valendoIngresso) {
		this.valendoIngresso = valendoIngresso;
	}

}
