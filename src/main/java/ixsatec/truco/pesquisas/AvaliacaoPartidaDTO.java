package ixsatec.truco.pesquisas;

import br.com.ixsatec.truco.dto.ConfiguracaoPartidaDTO;

public class AvaliacaoPartidaDTO {
	
	/**
	 * {@link TipoAvaliacaoEnum}
	 */
	public TipoAvaliacaoEnum tipoAvaliacao;
	
	public boolean aprovada;

	public String comentario;

	public boolean recomendada;
	
	public String observacao;
	
	public ConfiguracaoPartidaDTO configuracaoPartida;
	
	/**
	 * Why the player did not like the match; null when no reason was chosen.
	 */
	public MotivoAvaliacaoEnum motivo;
	

	/**
	 * comentario and observacao are not set here; they stay null until assigned through their
	 * public fields.
	 */
	public AvaliacaoPartidaDTO(TipoAvaliacaoEnum tipoAvaliacao, boolean aprovada, boolean recomendada, ConfiguracaoPartidaDTO configuracaoPartida) {
		super();
		this.tipoAvaliacao = tipoAvaliacao;
		this.aprovada = aprovada;
		this.recomendada = recomendada;
		this.configuracaoPartida = configuracaoPartida;
	}

	public static enum TipoAvaliacaoEnum {
		AVALIOU_GOSTOU,
		AVALIOU_NAO_GOSTOU;
	}

	/**
	 * In the order of the reasons offered to the player (positions 0 to 7).
	 */
	public static enum MotivoAvaliacaoEnum {
		TRAVAMENTO,
		IA_JOGOU_ERRADO,
		ORDEM_CARTAS_OU_PONTOS_INCORRETO,
		EXCESSO_ANUNCIOS,
		GRAFICOS_RUINS,
		SOM_RUIM,
		FALTA_VIRA,
		OUTRO;
	}
	
}
