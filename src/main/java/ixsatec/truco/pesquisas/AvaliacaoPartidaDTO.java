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
	
}
