/*
 * Holds which comments and signals the player may send during a match, plus a signal count, in a
 * SharedPreferences store as JSON strings. The constructor builds a six-entry default list, then
 * loads the saved list with a Gson type token so each element is parsed as a ComentarioSinalPO. A
 * missing or unreadable value yields the default. Setters change memory only, and
 * salvarConfiguracao writes both values together under ControleSincronia.TRAVA.
 */
package ixsatec.truco.local.jogo.configuracao.persistencia;

import sync.ControleSincronia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;
import br.com.ixsatec.truco.po.ComentarioSinalPO;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Mantem as configuracoes da pessoa para ativação das interacoes do truco. Informando quais comentarios podem ser enviados
 * e quais não podem.
 *
 */
@Keep
public class InteracoesSelecionadasPersistentes extends PersistenciaComum {

    /**
     * Store name read by the superclass constructor through getNomeDadosPersistentes before this
     * class's fields are set. Because it is a static constant, it is already available at that
     * point.
     */
    private static final String NOME_DADOS_PERSISTENTES = "BR.COM.IXSATEC.TRUCO473.INTERACOES_SELECIONADAS";

    private static final String NOME_PERSISTENCIA_LIST_COMENTARIOS_SINAIS = "NOME_PERSISTENCIA_LIST_COMENTARIOS_SINAIS";

    private static final String NOME_PERSISTENCIA_TOTAL_SINAIS = "totalSinais";

    //nome depreciado.
    @Deprecated
    private static final String NOME_PERSISTENCIA_CONFIGURACAO_COMENTRARIOS_SINAIS = "configuracaoComentariosSinais";

    /**
     * Equals the number of entries obterComentarioSinalPadrao builds: two comments and four
     * signals.
     */
    public static final int TOTAL_CONFIGURACOES_POSSIVEIS = 6;

    /**
     * Lista contendo os comentarios e sinais que podem ser enviados durante o jogo.
     */
    private List<ComentarioSinalPO> comentarioSinais;

    /**
     * Signals earned for the next match (AumentarSinaisFragment).
     */
    private int totalSinais;

    public InteracoesSelecionadasPersistentes(Gson gson, Context applicationContext) {
        super(gson, applicationContext);

        // The default list is built first so it can serve as the fallback. When the key is absent
        // it is serialized to JSON and parsed back, so the field holds a parsed copy rather than
        // this instance.
        List<ComentarioSinalPO> comentarioSinalPadrao = obterComentarioSinalPadrao();
        // The type token carries the generic ArrayList<ComentarioSinalPO> type, which a plain
        // class literal cannot express under erasure. Without it Gson would not know the element
        // type.
        ComentarioSinalTypeToken comentarioSinalTypeToken = new ComentarioSinalTypeToken();

        this.comentarioSinais = this.carregarDadosPersistente(NOME_PERSISTENCIA_LIST_COMENTARIOS_SINAIS, comentarioSinalTypeToken.getType(), comentarioSinalPadrao);
        // The signal count starts at 0 when nothing is stored.
        this.totalSinais = this.carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_SINAIS, Integer.class, 0);


    }

    /**
     * Builds fresh objects on each call. Comment entries set action COMENTAR with a semantic and a
     * phrase, while signal entries set action SINAL and only a signal type. Comments come first,
     * then signals.
     */
    private static List<ComentarioSinalPO> obterComentarioSinalPadrao() {
        List<ComentarioSinalPO> comentarioSinalPadrao = new ArrayList<>();

        ComentarioSinalPO comentarioEntendeu = new ComentarioSinalPO();
        comentarioEntendeu.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
        comentarioEntendeu.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.ENTENDER_BLEFE);
        comentarioEntendeu.setTiposFrasesEnum(TiposFrasesEnum.ENTENDEU_BLEFE_1);

        ComentarioSinalPO comentarioElogiar = new ComentarioSinalPO();
        comentarioElogiar.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
        comentarioElogiar.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.ELOGIAR);
        comentarioElogiar.setTiposFrasesEnum(TiposFrasesEnum.ELOGIAR);

        ComentarioSinalPO comentarioSinalRuim = new ComentarioSinalPO();
        comentarioSinalRuim.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
        comentarioSinalRuim.setTiposSinaisEnum(TiposSinaisEnum.SINAL_MAO_RUIM);

        ComentarioSinalPO comentarioSinalTriste = new ComentarioSinalPO();
        comentarioSinalTriste.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
        comentarioSinalTriste.setTiposSinaisEnum(TiposSinaisEnum.SINAL_FACE_TRISTE);

        ComentarioSinalPO comentarioSinalMaoJoia = new ComentarioSinalPO();
        comentarioSinalMaoJoia.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
        comentarioSinalMaoJoia.setTiposSinaisEnum(TiposSinaisEnum.SINAL_MAO_JOIA);

        ComentarioSinalPO comentarioSinalFelizSorrindoEnum = new ComentarioSinalPO();
        comentarioSinalFelizSorrindoEnum.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
        comentarioSinalFelizSorrindoEnum.setTiposSinaisEnum(TiposSinaisEnum.SINAL_FACE_SORRIR);

        comentarioSinalPadrao.add(comentarioEntendeu);
        comentarioSinalPadrao.add(comentarioElogiar);

        comentarioSinalPadrao.add(comentarioSinalRuim);
        comentarioSinalPadrao.add(comentarioSinalTriste);

        comentarioSinalPadrao.add(comentarioSinalMaoJoia);
        comentarioSinalPadrao.add(comentarioSinalFelizSorrindoEnum);
        return comentarioSinalPadrao;
    }

    /**
     * Returns the held list itself, so callers that change it alter this object's state. Those
     * changes are stored only when salvarConfiguracao runs.
     */
    public List<ComentarioSinalPO> getComentarioSinais() {
        return comentarioSinais;
    }

    @Override
    public String getNomeDadosPersistentes() {
        return NOME_DADOS_PERSISTENTES;
    }


    /**
     * Writes the list and the signal count in one editor batch under ControleSincronia.TRAVA.
     * apply saves to disk in the background.
     */
    public void salvarConfiguracao() {
        synchronized (ControleSincronia.TRAVA) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_LIST_COMENTARIOS_SINAIS, this.comentarioSinais);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_SINAIS, this.totalSinais);
            editor.apply();
        }
    }

    public void setComentarioSinais(List<ComentarioSinalPO> comentarioSinais) {
        this.comentarioSinais = comentarioSinais;
    }

    public int getTotalSinais() {
        return totalSinais;
    }

    public void setTotalSinais(int totalSinais) {
        this.totalSinais = totalSinais;
    }
}
