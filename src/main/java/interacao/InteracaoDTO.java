package interacao;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;

/**
 * An interaction a player makes in a match: either a signal (tiposSinais) or a comment, given by
 * the meaning of its phrase (semanticaParaFrase). Only one of the two is set.
 */
public class InteracaoDTO {

	public TiposSinaisEnum tiposSinais;
	public SemanticaParaFraseEnum semanticaParaFrase;

	public InteracaoDTO(TiposSinaisEnum tiposSinais) {
		this.tiposSinais = tiposSinais;
	}

	public InteracaoDTO(SemanticaParaFraseEnum semanticaParaFrase) {
		this.semanticaParaFrase = semanticaParaFrase;
	}
}
