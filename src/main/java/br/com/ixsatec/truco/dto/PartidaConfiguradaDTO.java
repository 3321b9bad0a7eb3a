package br.com.ixsatec.truco.dto;

import excecoes.AvatarException;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import java.io.Serializable;

/**
 * Armazena as principais informações para configurar uma partida
 */
public class PartidaConfiguradaDTO implements Serializable {

	private boolean cartasEspeciais;
	private ConfiguracaoBaralhoPO configuracaoBaralhoPO;
	private int fase;
	private ModalidadeJogo modalidadeJogo;
	private ModoJogoEnum modoJogoEnum;
	private long numCenario;
	private PartidaValendoEnum valendo;

	public ConfiguracaoBaralhoPO getConfiguracaoBaralhoPO() {
		return this.configuracaoBaralhoPO;
	}

	public int getFase() {
		return this.fase;
	}

	public ModalidadeJogo getModalidadeJogo() {
		return this.modalidadeJogo;
	}

	public ModoJogoEnum getModoJogoEnum() {
		return this.modoJogoEnum;
	}

	public long getNumCenario() {
		return this.numCenario;
	}

	/**
	 * @return the valendo
	 */
	public PartidaValendoEnum getValendo() {
		return this.valendo;
	}

	public boolean isCartasEspeciais() {
		return this.cartasEspeciais;
	}

	/**
	 * Cartas especiais só são aceitas quando o modo de jogo não está definido ou é em duplas.
	 */
	public void setCartasEspeciais(boolean cartasEspeciais) {
		// Turning the flag off is always allowed, whatever the mode.
		if (!cartasEspeciais) {
			this.cartasEspeciais = cartasEspeciais;
		} else {
			// A null mode passes, so the flag may be set before the mode. setModoJogoEnum then
			// enforces DUPLAS. AvatarException is unchecked, since neither setter declares it.
			if (this.modoJogoEnum != null && !this.modoJogoEnum.equals(ModoJogoEnum.DUPLAS)) {
				throw new AvatarException("Não pode usar cartas espciais em modo que não seja duplas!");
			} else {
				this.cartasEspeciais = cartasEspeciais;
			}
		}
	}

	/**
	 * @param configuracaoBaralhoPO
	 *            the configuracaoBaralhoPO to set
	 */
	public void setConfiguracaoBaralhoPO(ConfiguracaoBaralhoPO configuracaoBaralhoPO) {
		this.configuracaoBaralhoPO = configuracaoBaralhoPO;
	}

	/**
	 * @param fase
	 *            the fase to set
	 */
	public void setFase(int fase) {
		this.fase = fase;
	}

	/**
	 * @param modalidadeJogo
	 *            the modalidadeJogo to set
	 */
	public void setModalidadeJogo(ModalidadeJogo modalidadeJogo) {
		this.modalidadeJogo = modalidadeJogo;
	}

	/**
	 * @param modoJogoEnum
	 *        the modoJogoEnum to set
	 */
	public void setModoJogoEnum(ModoJogoEnum modoJogoEnum) {
		// Order matters. With cartasEspeciais already true, any mode but DUPLAS throws, and a null
		// argument throws NullPointerException. With the flag false, any mode, null included, is
		// accepted.
		if (this.cartasEspeciais && !modoJogoEnum.equals(ModoJogoEnum.DUPLAS)) {
			throw new AvatarException("Cartas especiais exige que o modo de jogo seja em duplas!");
		}
		this.modoJogoEnum = modoJogoEnum;
	}

	/**
	 * @param numCenario
	 *            the numCenario to set
	 */
	public void setNumCenario(long numCenario) {
		this.numCenario = numCenario;
	}

	/**
	 * @param valendo
	 *        the valendo to set
	 */
	public void setValendo(PartidaValendoEnum valendo) {
		this.valendo = valendo;
	}
}
