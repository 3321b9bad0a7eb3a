/*
 * Keeps the user's retention markers and referral data in their own SharedPreferences store, with
 * each value saved as a JSON string. The constructor reads every field once through
 * carregarDadosPersistente and falls back to 0L, false or null when a key is missing or cannot be
 * read. Referral setters write their key right away through salvarParametro. The retention flag
 * setters change only memory until salvarConfiguracao writes the five flags together. All writes
 * run under the shared ControleSincronia.TRAVA lock.
 */
package ixsatec.truco.local.jogo.configuracao.persistencia;

import sync.ControleSincronia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * Dados de retencao e de referencia persistidos.
 *
 */
@Keep
public class DadosRetencaoPersistentes extends PersistenciaComum {

    /**
     * Store name returned by getNomeDadosPersistentes. The superclass constructor opens the store
     * by this name before this class's fields are set, which works only because it is a static
     * compile-time constant. Renaming it opens a different, empty store.
     */
    private static final String NOME_DADOS_PERSISTENTES ="BR.COM.IXSATEC.TRUCO473.DADOS_RETENCAO";

    /**
     * Keys inside the store. Each holds the Gson JSON text of its field, so the type read back
     * must match the type written.
     */
    public static final String NOME_PERSISTENCIA_RETENCAO_DIA = "RETENCAO_DIA";
    public static final String NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_0 = "RETENCAO_MAIOR_DIA_0";
    public static final String NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_1 = "RETENCAO_MAIOR_DIA_1";
    public static final String NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_7 = "RETENCAO_MAIOR_DIA_7";
    public static final String NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_28 = "RETENCAO_MAIOR_DIA_28";
    public static final String NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_90 = "RETENCAO_MAIOR_DIA_90";

    public static final String NOME_PERSISTENCIA_REFER_URL = "REFER_URL";
    public static final String NOME_PERSISTENCIA_REFER_CLICK_TIME = "REFER_CLICKTIME";
    public static final String NOME_PERSISTENCIA_REFER_APP_INSTALL_TIME = "REFER_APP_INSTALL_TIME";
    public static final String NOME_PERSISTENCIA_REFER_ENVIOU_DADOS = "REFER_ENVIOU_DADOS";

    /**
     * Dia de retencao do usuario.
     */
    private Long retencaoDia;

    /**
     * Indica se o usuario usou o truco no grupo 0
     */
    private boolean retencoaMaiorDia0;

    /**
     * Indica se o usuario usou o truco no grupo 1
     */
    private boolean retencoaMaiorDia1;

    /**
     * Indica se o usuario usou o truco no grupo 7
     */
    private boolean retencoaMaiorDia7;

    /**
     * Indica se o usuario usou o truco no grupo 28
     */
    private boolean retencoaMaiorDia28;

    /**
     * Indica se o usuario usou o truco no grupo 90
     */
    private boolean retencoaMaiorDia90;

    /**
     * Informacao de referencia ao truco
     */
    private String referUrl;

    /**
     * Informacao de referencia ao truco
     */
    private Long referClickTime;

    /**
     * Informacao de referencia ao truco
     */
    private Long referAppInstallTime;

    /**
     * Indica se os dados de referencia foram enviados
     */
    private boolean referEnviouDados;

    public DadosRetencaoPersistentes(Gson gson, Context applicationContext) {
        super(gson, applicationContext);

        // A missing key falls back to the default, serialized as JSON and parsed again, so
        // retencaoDia starts as 0 on a fresh install.
        retencaoDia = this.carregarDadosPersistente(NOME_PERSISTENCIA_RETENCAO_DIA, Long.class, 0L);

        // Boolean results unbox into the primitive fields. The non-null FALSE default keeps null
        // from reaching the unboxing.
        retencoaMaiorDia0 = this.carregarDadosPersistente(NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_0, Boolean.class, Boolean.FALSE);
        retencoaMaiorDia1 = this.carregarDadosPersistente(NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_1, Boolean.class, Boolean.FALSE);
        retencoaMaiorDia7 = this.carregarDadosPersistente(NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_7, Boolean.class, Boolean.FALSE);
        retencoaMaiorDia28 = this.carregarDadosPersistente(NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_28, Boolean.class, Boolean.FALSE);
        retencoaMaiorDia90 = this.carregarDadosPersistente(NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_90, Boolean.class, Boolean.FALSE);

        // Referral values default to null. The fallback JSON is the text null, which Gson parses
        // to null, so the null default is returned and the getters may give null until a setter
        // runs.
        referUrl = this.carregarDadosPersistente(NOME_PERSISTENCIA_REFER_URL, String.class, null);
        referClickTime = this.carregarDadosPersistente(NOME_PERSISTENCIA_REFER_CLICK_TIME, Long.class, null);
        referAppInstallTime = this.carregarDadosPersistente(NOME_PERSISTENCIA_REFER_APP_INSTALL_TIME, Long.class, null);
        // Unlike the other referral fields this one is a primitive, so it needs the non-null FALSE
        // default.
        referEnviouDados= this.carregarDadosPersistente(NOME_PERSISTENCIA_REFER_ENVIOU_DADOS, Boolean.class, Boolean.FALSE);
    }

    @Override
    public String getNomeDadosPersistentes() {
        return NOME_DADOS_PERSISTENTES;
    }


    /**
     * Writes only the five retention group flags, batched in one editor and applied under
     * ControleSincronia.TRAVA. apply updates the in-memory preferences at once and saves to disk
     * in the background.
     */
    public void salvarConfiguracao() {
        synchronized (ControleSincronia.TRAVA){
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_0, this.retencoaMaiorDia0);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_1, this.retencoaMaiorDia1);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_7, this.retencoaMaiorDia7);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_28, this.retencoaMaiorDia28);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_RETENCAO_MAIOR_DIA_90, this.retencoaMaiorDia90);
            editor.apply();
        }
    }

    public Long getReferAppInstallTime() {
        return referAppInstallTime;
    }

    public Long getReferClickTime() {
        return referClickTime;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public Long getRetencaoDia() {
        return retencaoDia;
    }

    public boolean isReferEnviouDados() {
        return referEnviouDados;
    }

    public boolean isRetencoaMaiorDia0() {
        return retencoaMaiorDia0;
    }

    public boolean isRetencoaMaiorDia1() {
        return retencoaMaiorDia1;
    }

    public boolean isRetencoaMaiorDia28() {
        return retencoaMaiorDia28;
    }

    public boolean isRetencoaMaiorDia7() {
        return retencoaMaiorDia7;
    }

    public boolean isRetencoaMaiorDia90() {
        return retencoaMaiorDia90;
    }

    /**
     * Each referral setter updates its field and saves that one key immediately through
     * salvarParametro, so no later salvarConfiguracao call is needed for it.
     */
    public void setReferAppInstallTime(Long referAppInstallTime) {
        this.referAppInstallTime = referAppInstallTime;
        this.salvarParametro(NOME_PERSISTENCIA_REFER_APP_INSTALL_TIME, referAppInstallTime);
    }

    public void setReferClickTime(Long referClickTime) {
        this.referClickTime = referClickTime;
        this.salvarParametro(NOME_PERSISTENCIA_REFER_CLICK_TIME, referClickTime);
    }

    public void setReferEnviouDados(boolean referEnviouDados) {
        this.referEnviouDados = referEnviouDados;
        this.salvarParametro(NOME_PERSISTENCIA_REFER_ENVIOU_DADOS, referEnviouDados);
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
        this.salvarParametro(NOME_PERSISTENCIA_REFER_URL, referUrl);
    }

    /**
     * Changes only the in-memory field, without touching the store.
     */
    public void setRetencaoDia(Long retencaoDia) {
        this.retencaoDia = retencaoDia;
    }

    /**
     * The flag setters change only memory. Their values reach storage when salvarConfiguracao is
     * called.
     */
    public void setRetencoaMaiorDia0(boolean retencoaMaiorDia0) {
        this.retencoaMaiorDia0 = retencoaMaiorDia0;
    }

    public void setRetencoaMaiorDia1(boolean retencoaMaiorDia1) {
        this.retencoaMaiorDia1 = retencoaMaiorDia1;
    }

    public void setRetencoaMaiorDia28(boolean retencoaMaiorDia28) {
        this.retencoaMaiorDia28 = retencoaMaiorDia28;
    }

    public void setRetencoaMaiorDia7(boolean retencoaMaiorDia7) {
        this.retencoaMaiorDia7 = retencoaMaiorDia7;
    }

    public void setRetencoaMaiorDia90(boolean retencoaMaiorDia90) {
        this.retencoaMaiorDia90 = retencoaMaiorDia90;
    }
}
