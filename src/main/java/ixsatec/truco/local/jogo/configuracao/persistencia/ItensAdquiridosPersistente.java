/*
 * Tracks purchased cosmetic flags and two timed benefits in their own SharedPreferences store as
 * JSON strings: free access to the classic tournament and ad removal. Each benefit has an active
 * flag, an activation timestamp and a count of expirations. The ativar and expiar methods change a
 * benefit and then call salvarConfiguracao, which writes all eight fields in one batch under
 * ControleSincronia.TRAVA. Of the two cosmetic setters, only setOculos1 saves at once.
 */
package ixsatec.truco.local.jogo.configuracao.persistencia;

import sync.ControleSincronia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * Mantem os itens que o jogador adquire no jogo.
 *
 *
 */
@Keep
public class ItensAdquiridosPersistente extends PersistenciaComum {


    /**
     * Store name read by the superclass constructor before this class's fields are set. It must
     * stay a static constant for that to work, and renaming it loses access to saved items.
     */
    private static final String NOME_DADOS_PERSISTENTES_ITENS_ADQUIRIDOS ="DADOS_ITENS_ADQUIRIDOS";
    private static final String NOME_OCULOS1 = "oculos1";
    private static final String NOME_COBERTURAS1 = "coberturas1";

    /**
     * Chave do acesso livre ao torneio classico. Caso seja true significa que o usuario tem acesso livre
     * ao torneio classico.
     */
    private static final String NOME_PERSISTENCIA_ACESSO_LIVRE_TORNEIO_CLASSICO = "flag20220329";

    /**
     * Chave do timestamp do acesso livre ao torneio classico.
     */
    private static final String NOME_PERSISTENCIA_ACESSO_LIVRE_TORNEIO_CLASSICO_TIMESTAMP = "flag20220329T";

    /**
     * Key for how many times the classic tournament access has expired.
     */
    private static final String NOME_PERSISTENCIA_TOTAL_ACESSO_LIVRE_TORNEIO_CLASSICO_EXPIRADOS = "flag20220329EX";

    /**
     * Chave da oferta para remover anuncios.
     */
    private static final String NOME_PERSISTENCIA_SEM_ANUNCIOS = "flag20230117";
    private static final String NOME_PERSISTENCIA_SEM_ANUCIOS_TIMESTAMP = "flag20230117T";
    private static final String NOME_PERSISTENCIA_SEM_ANUNCIOS_EXPIRADOS = "flag20230117EX";

    private boolean oculos1;
    private boolean coberturas1;
    private boolean acessoLivreTorneioClassico;
    /**
     * Activation time of the tournament access. It is 0L both before activation and after expiry.
     */
    private Long timestampAcessoLivreTorneioClassico;
    private int totalAcessoLivreTorneioClassicoExpirados;

    /**
     * Indica se a remocao de anuncios esta ativa.
     */
    private boolean semAnuncios;
    private Long timestampSemAnuncios;
    /**
     * Incremented once per expiarSemAnuncios call and never reset by this class.
     */
    private int totalSemAnunciosExpirados;

    /**
     * Each value falls back to false, 0L or 0 when its key is absent or cannot be parsed.
     */
    public ItensAdquiridosPersistente(Gson gson, Context applicationContext) {
        super(gson, applicationContext);

        this.coberturas1 = this.carregarDadosPersistente(NOME_COBERTURAS1, Boolean.class, Boolean.FALSE);
        this.oculos1 = this.carregarDadosPersistente(NOME_OCULOS1, Boolean.class, Boolean.FALSE);

        this.acessoLivreTorneioClassico = this.carregarDadosPersistente(NOME_PERSISTENCIA_ACESSO_LIVRE_TORNEIO_CLASSICO, Boolean.class, Boolean.FALSE);
        this.timestampAcessoLivreTorneioClassico = this.carregarDadosPersistente(NOME_PERSISTENCIA_ACESSO_LIVRE_TORNEIO_CLASSICO_TIMESTAMP, Long.class,0L);
        this.totalAcessoLivreTorneioClassicoExpirados = this.carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_ACESSO_LIVRE_TORNEIO_CLASSICO_EXPIRADOS, Integer.class,0);

        this.timestampSemAnuncios = this.carregarDadosPersistente(NOME_PERSISTENCIA_SEM_ANUCIOS_TIMESTAMP, Long.class,0L);
        this.totalSemAnunciosExpirados = this.carregarDadosPersistente(NOME_PERSISTENCIA_SEM_ANUNCIOS_EXPIRADOS, Integer.class,0);
        this.semAnuncios = this.carregarDadosPersistente(NOME_PERSISTENCIA_SEM_ANUNCIOS, Boolean.class, Boolean.FALSE);
    }

    /**
     * Sets the flag and the timestamp, then saves every field. The expiry count is left unchanged.
     */
    public void ativarAcessoLivreTorneioClassico(long timestamp){
        this.acessoLivreTorneioClassico = true;
        this.timestampAcessoLivreTorneioClassico = timestamp;
        this.salvarConfiguracao();
    }

    public void ativarSemAnuncios(long timestamp){
        this.semAnuncios = true;
        this.timestampSemAnuncios = timestamp;
        this.salvarConfiguracao();
    }

    /**
     * Clears the flag, zeroes the timestamp and adds one to the expiry count before saving; for
     * example, a count of 2 becomes 3. Nothing checks that access was active, so each call counts
     * as one more expiry.
     */
    public void expiarAcessoLivreTorneioClassico(){
        this.acessoLivreTorneioClassico = false;
        this.timestampAcessoLivreTorneioClassico = 0L;
        this.totalAcessoLivreTorneioClassicoExpirados++;
        this.salvarConfiguracao();
    }

    /**
     * Same steps for ad removal: flag off, timestamp 0L, expiry count plus one, then save.
     */
    public void expiarSemAnuncios(){
        this.semAnuncios = false;
        this.timestampSemAnuncios = 0L;
        this.totalSemAnunciosExpirados++;
        this.salvarConfiguracao();
    }

    @Override
    public String getNomeDadosPersistentes() {
        return NOME_DADOS_PERSISTENTES_ITENS_ADQUIRIDOS;
    }

    public Long getTimestampAcessoLivreTorneioClassico() {
        return timestampAcessoLivreTorneioClassico;
    }

    public Long getTimestampSemAnuncios() {
        return timestampSemAnuncios;
    }

    public int getTotalAcessoLivreTorneioClassicoExpirados() {
        return totalAcessoLivreTorneioClassicoExpirados;
    }

    public int getTotalSemAnunciosExpirados() {
        return totalSemAnunciosExpirados;
    }

    /**
     * True when either benefit is active. For example, ads removed with no tournament access still
     * gives true.
     */
    public boolean isAcessoLivreTorneioOuSemAnuncios() {
        return acessoLivreTorneioClassico || semAnuncios;
    }

    public boolean isCoberturas1() {
        return coberturas1;
    }

    public boolean isOculos1() {
        return oculos1;
    }

    public boolean isSemAnuncios() {
        return this.semAnuncios;
    }

    /**
     * Writes all eight fields in one editor, so any change made by a setter that does not save on
     * its own reaches storage here.
     */
    public void salvarConfiguracao(){
        synchronized (ControleSincronia.TRAVA) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_SEM_ANUNCIOS_EXPIRADOS,this.totalSemAnunciosExpirados);
            this.salvarDadosPersistente(editor,NOME_OCULOS1, this.oculos1);
            this.salvarDadosPersistente(editor,NOME_COBERTURAS1, this.coberturas1);
            this.salvarDadosPersistente(editor,NOME_PERSISTENCIA_ACESSO_LIVRE_TORNEIO_CLASSICO, this.acessoLivreTorneioClassico);
            this.salvarDadosPersistente(editor,NOME_PERSISTENCIA_ACESSO_LIVRE_TORNEIO_CLASSICO_TIMESTAMP, this.timestampAcessoLivreTorneioClassico);
            this.salvarDadosPersistente(editor,NOME_PERSISTENCIA_TOTAL_ACESSO_LIVRE_TORNEIO_CLASSICO_EXPIRADOS, this.totalAcessoLivreTorneioClassicoExpirados);

            this.salvarDadosPersistente(editor,NOME_PERSISTENCIA_SEM_ANUNCIOS, this.semAnuncios);
            this.salvarDadosPersistente(editor,NOME_PERSISTENCIA_SEM_ANUCIOS_TIMESTAMP,this.timestampSemAnuncios);
            editor.apply();
        }
    }

    /**
     * Changes only memory. The value is stored on the next salvarConfiguracao call, including the
     * calls made by setOculos1 and by the ativar and expiar methods.
     */
    public void setCoberturas1(boolean coberturas1) {
        this.coberturas1 = coberturas1;
    }

    public void setOculos1(boolean oculos1) {
        this.oculos1 = oculos1;
        this.salvarConfiguracao();
    }
}
