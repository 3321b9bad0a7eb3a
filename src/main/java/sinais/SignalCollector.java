package sinais;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.ImportanciaSinalEnum;

import interacao.InteracaoDTO;

import noise.NoiseSource;

import java.util.List;

/**
 * Junta os sinais e comentarios candidatos de uma decisao da IA e fica com o mais importante; entre
 * candidatos igualmente importantes fica o primeiro.
 */
public final class SignalCollector {
    public int total;
    public InteracaoDTO melhorSinal;
    public int melhorImportancia;
    /** Situacao da mao na ultima vez que o coletor foi reiniciado. */
    public int rodada;
    public int pontosNos;
    public int pontosEles;
    public boolean maoGanha;
    public boolean fimDaMao;

    public final void adicionar(InteracaoDTO sinal, ImportanciaSinalEnum importancia) {
        if (sinal == null) {
            return;
        }
        total++;
        if (melhorSinal == null || importancia.getNivelImportancia() > melhorImportancia) {
            melhorSinal = sinal;
            melhorImportancia = importancia.getNivelImportancia();
        }
    }

    /** Reinicia o coletor para uma nova decisao, guardando a situacao da mao. */
    public final void registrarRodada(int rodada, int pontosNos, int pontosEles, NoiseSource noise, boolean maoGanha,
            boolean fimDaMao, List sinaisRecebidos, List sinaisEnviados, List frasesRecebidas) {
        this.rodada = rodada;
        this.pontosNos = pontosNos;
        this.pontosEles = pontosEles;
        this.maoGanha = maoGanha;
        this.fimDaMao = fimDaMao;
        total = 0;
        melhorSinal = null;
        melhorImportancia = 0;
    }
}
