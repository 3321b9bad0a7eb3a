/*
 * Holds the list of comment and signal entries for a match, and builds a default list for when
 * there is no custom one. The default has six entries. Three are comments, each with a stackable
 * action type, a semantic and a phrase type; three are signals, each with only an action type and
 * a signal type.
 */
package br.com.ixsatec.truco.po;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfiguracaoComentarioSinalPO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These counts are not read in this class. The default list built below has six entries, the
     * value of TOTAL_CONFIGURACOES_POSSIVEIS.
     */
    public static final int TOTAL_COMENTARIOS_DISPONIVEIS_POR_PARTIDA = 5;
    public static final int TOTAL_CONFIGURACOES_POSSIVEIS = 6;

    /**
     * Null after the no-argument constructor until setComentarioSinais is called. The getter
     * returns the stored list itself.
     */
    private List<ComentarioSinalPO> comentarioSinais;

    /**
     * @return a configuração padrão para quando não temos personalização
     */
    public static ConfiguracaoComentarioSinalPO obterComentarioSinalPadrao() {


        // Each call builds new entry objects, so a caller can change the result without affecting
        // later defaults.
        List<ComentarioSinalPO> comentarioSinalPOS = new ArrayList<>();

        ComentarioSinalPO comentarioSinalPO = new ComentarioSinalPO();
        comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
        comentarioSinalPO.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.PROVOCAR_JOGADOR);
        comentarioSinalPO.setTiposFrasesEnum(TiposFrasesEnum.PROVOCAR_JOGADOR);

        ComentarioSinalPO comentarioSinalPO1 = new ComentarioSinalPO();
        comentarioSinalPO1.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
        comentarioSinalPO1.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.ESNOBAR_CARTA);
        comentarioSinalPO1.setTiposFrasesEnum(TiposFrasesEnum.ESNOBAR_CARTA);

        ComentarioSinalPO comentarioSinalPO2 = new ComentarioSinalPO();
        comentarioSinalPO2.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
        comentarioSinalPO2.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.ENTENDER_BLEFE);
        comentarioSinalPO2.setTiposFrasesEnum(TiposFrasesEnum.ENTENDEU_BLEFE_1);


        // Signal entries set only the action type and the signal kind; their semantic and phrase
        // fields are left unset.
        ComentarioSinalPO comentarioSinalPO3 = new ComentarioSinalPO();
        comentarioSinalPO3.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
        comentarioSinalPO3.setTiposSinaisEnum(TiposSinaisEnum.SINAL_MAO_RUIM);


        ComentarioSinalPO comentarioSinalPO4 = new ComentarioSinalPO();
        comentarioSinalPO4.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
        comentarioSinalPO4.setTiposSinaisEnum(TiposSinaisEnum.SINAL_MAO_JOIA);

        ComentarioSinalPO comentarioSinalPO5 = new ComentarioSinalPO();
        comentarioSinalPO5.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
        comentarioSinalPO5.setTiposSinaisEnum(TiposSinaisEnum.SINAL_FACE_SILENCIO);

        // The order of these adds is the order of the returned list: the three comments, then the
        // three signals.
        comentarioSinalPOS.add(comentarioSinalPO);
        comentarioSinalPOS.add(comentarioSinalPO1);
        comentarioSinalPOS.add(comentarioSinalPO2);
        comentarioSinalPOS.add(comentarioSinalPO3);
        comentarioSinalPOS.add(comentarioSinalPO4);
        comentarioSinalPOS.add(comentarioSinalPO5);

        ConfiguracaoComentarioSinalPO configuracaoComentarioSinalPO = new ConfiguracaoComentarioSinalPO();
        configuracaoComentarioSinalPO.setComentarioSinais(comentarioSinalPOS);

        return configuracaoComentarioSinalPO;
    }

    public ConfiguracaoComentarioSinalPO() {
        super();
    }

    public List<ComentarioSinalPO> getComentarioSinais() {
        return comentarioSinais;
    }

    public void setComentarioSinais(List<ComentarioSinalPO> comentarioSinais) {
        this.comentarioSinais = comentarioSinais;
    }
}
