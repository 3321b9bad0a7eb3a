/*
 * Base for the version-validation message task and holder of static flags shared by request
 * building, reply handling and the dialogs. montarDadosAnalise gathers request parameters from
 * persisted settings, device data and purchase state, and marks survey or referral data as pending
 * when it adds them. Subclasses such as RespostaVersao set the update flags from the reply and
 * call the two dialog helpers, whose buttons route back through AbrirLojaListener and
 * OpcaoVersaoListener.
 */
package app.versao;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import app.tarefa.MessageTask;

import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import framework.view.BaseActivity;

import dialogo.DialogoAlerta;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.RemovedorAnuncios;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;
import ixsatec.truco.local.jogo.configuracao.persistencia.DadosRetencaoPersistentes;
import ixsatec.truco.local.jogo.configuracao.persistencia.PesquisaOpiniaoInicialPersistente;

import java.util.HashMap;
import java.util.Locale;
import ixsatec.truco.android.R;

public abstract class VerificacaoVersao extends MessageTask {

    /**
     * Set true by RespostaVersao when a RESULTADO reply is handled.
     */
    public static boolean validacaoRecebida;
    /**
     * When true, the new-version dialog is skipped and the callback goes on at once; set by the
     * "no thanks" button and cleared by each new RespostaVersao.
     */
    public static boolean avisoVersaoIgnorado;
    /**
     * Mark that the request carried survey answers or referral data, so a valid reply can record
     * them as sent.
     */
    public static boolean pesquisaPendente;
    public static boolean referPendente;
    /**
     * After a valid reply both start false and at most one becomes true.
     */
    public static boolean atualizacaoObrigatoria, atualizacaoOpcional;

    public VerificacaoVersao(Mensagem mensagem) {
        super(mensagem, EndpointsDadosEnum.VALIDAR_VERSAO, 1);
    }

    public static void mostrarAvisoNovaVersao(BaseActivity activity, VersaoCallback callback) {
        // Logged before the ignore check, so the breadcrumb appears even when no dialog is shown.
        FirebaseCrashlytics.getInstance().log("avisoNovaVersaoDisponivel");
        if (!avisoVersaoIgnorado) {
            final DialogoAlerta builder = new DialogoAlerta(activity);
            builder.setTitle(R.string.nova_versao);
            builder.setMessage(R.string.existe_nova_versao);
            builder.setCancelable(true);
            // Positive opens the store, negative goes on and skips future notices, neutral just
            // goes on.
            builder.setPositiveButton(R.string.atualizar, new AbrirLojaListener(activity, 1));
            builder.setNegativeButton(R.string.nao_obrigado, new OpcaoVersaoListener(callback, 1));
            builder.setNeutralButton(R.string.mais_tarde, new OpcaoVersaoListener(callback, 0));
            builder.show();
        } else {
            // Chama o callback para continuar
            callback.aposLancarEventoComSucesso(null);
        }
    }

    public static void mostrarVersaoNaoSuportada(final BaseActivity activity) {
        // Versão desativada, precisa atualizar
        final DialogoAlerta builder = new DialogoAlerta(activity);
        builder.setTitle("Esta versão do jogo não é mais suportada");
        builder.setMessage("É altamente recomendável que você atualize o jogo. Atualize para continuar.");
        // Not cancellable and with only a store button, so the dialog offers no way to go on with
        // the game.
        builder.setCancelable(false);
        builder.setPositiveButton("Atualizar", new AbrirLojaListener(activity, 0));

        builder.show();
    }

    /**
     * Returns a raw map; most values go through String.valueOf, while firebaseInstanceId,
     * chavePrivada, the os_ values and idioma are put as returned.
     */
    public static HashMap montarDadosAnalise(final MainActivity activity) {

        HashMap params = new HashMap<>();
        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

        // Dados Versao App
        params.put("versao", String.valueOf(Truco.getVersionCode()));

        // Dados SO
        params.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));

        // Resultado da pesquisa
        PesquisaOpiniaoInicialPersistente pesquisaOpiniaoInicialPersistente = Truco.getPesquisaOpiniaoInicialPersistente();
        // Survey answers plus device and screen data go only when answered and not yet sent;
        // pesquisaPendente lets RespostaVersao mark them sent.
        if (pesquisaOpiniaoInicialPersistente.isRespondeuPesquisa() &&
                !pesquisaOpiniaoInicialPersistente.isEnviouRespostas()) {
            pesquisaPendente = true;
            params.put("guiaSabeJogar", String.valueOf(pesquisaOpiniaoInicialPersistente.isSabeJogar()));
            params.put("guiaManilhaVira", String.valueOf(pesquisaOpiniaoInicialPersistente.isManilhaVira()));
            params.put("guiaPontos2em2", String.valueOf(pesquisaOpiniaoInicialPersistente.isPontos2em2()));
            params.put("guiaDesabilitarComentarios", String.valueOf(pesquisaOpiniaoInicialPersistente.isDesabilitarComentarios()));
            params.put("guiaMostrarForca", String.valueOf(pesquisaOpiniaoInicialPersistente.isMostrarForca()));
            params.put("guiaGuiaJogoSimplicado", String.valueOf(pesquisaOpiniaoInicialPersistente.isJogoSimplicado()));

            // Dados Plataforma
            final Truco viewerApplication = (Truco) activity.getApplication();
            params.put("os_dispositivo", viewerApplication.getDispositivo());
            params.put("os_modelo", viewerApplication.getModelo());
            params.put("os_produto", viewerApplication.getProduto());

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            params.put("tela_width_pixels", String.valueOf(displayMetrics.widthPixels));
            params.put("tela_height_pixels", String.valueOf(displayMetrics.heightPixels));
            params.put("tela_density_dpi", String.valueOf(displayMetrics.densityDpi));
        }

        // Dados de retenção
        DadosRetencaoPersistentes dadosRetencaoPersistentes = Truco.getDadosRetencaoPersistentes();
        // Referral data is added until a valid reply calls setReferEnviouDados.
        if (dadosRetencaoPersistentes.getReferUrl() != null && !dadosRetencaoPersistentes.isReferEnviouDados()) {
            referPendente = true;
            params.put("refer_url", String.valueOf(dadosRetencaoPersistentes.getReferUrl()));
            params.put("refer_click_time", String.valueOf(dadosRetencaoPersistentes.getReferClickTime()));
            params.put("refer_app_install_time", String.valueOf(dadosRetencaoPersistentes.getReferAppInstallTime()));
        }

        // Códigos de identificação
        params.put("firebaseInstanceId", configuracoesPersistentes.getFirebaseInstanceId());
        params.put("chavePrivada", configuracoesPersistentes.getChavePrivada());
        params.put("uid", String.valueOf(configuracoesPersistentes.getUid()));

        // Dados Jogador
        params.put("totalPartidasIniciadasSemInternet", String.valueOf(configuracoesPersistentes.getTotalPartidasIniciadasSemInternet()));
        params.put("totalPartidasFinalizadasSemInternet", String.valueOf(configuracoesPersistentes.getTotalPartidasFinalizadasSemInternet()));
        params.put("totalAmistososOnlineIniciados", String.valueOf(configuracoesPersistentes.getTotalAmistososOnlineIniciados()));
        params.put("totalAmistososIniciados", String.valueOf(configuracoesPersistentes.getTotalAmistososIniciados()));
        params.put("totalHeroisIniciados", String.valueOf(configuracoesPersistentes.getTotalHeroisIniciados()));
        params.put("totalTorneiosRapidosIniciados", String.valueOf(configuracoesPersistentes.getTotalTorneiosRapidosIniciados()));
        params.put("totalClassificacoesIniciadas", String.valueOf(configuracoesPersistentes.getTotalClassificacaoIniciados()));
        params.put("totalTorneiosIniciados", String.valueOf(configuracoesPersistentes.getTotalTorneiosIniciados()));
        params.put("totalDesafio473Iniciados", String.valueOf(configuracoesPersistentes.getTotalDesafio473Iniciados()));

        // Dados Idioma
        params.put("idioma", Locale.getDefault().getLanguage());
        // Reports whether touch exploration, the screen-reader mode, is on.
        params.put("leitorTelaHabilitado",  String.valueOf(((AccessibilityManager) (activity.getSystemService(Context.ACCESSIBILITY_SERVICE))).isTouchExplorationEnabled()));

        // Compras Removedor Anuncios
        String timestamp;
        boolean anunciosHabilitados = RemovedorAnuncios.isAnunciosHabilitados();
        String info;
        // With ads on the keys get "1" and timestamp "-1"; with ads off they get "0" and the
        // stored no-ads timestamp.
        if (anunciosHabilitados) {
            timestamp = "-1";
            info = "1";
        } else {
            timestamp = String.valueOf(Truco.getItensAdquiridosPersistente().getTimestampSemAnuncios());
            info = "0";
        }
        params.put("1", info);
        params.put("1-X", String.valueOf(Truco.getItensAdquiridosPersistente().getTotalSemAnunciosExpirados()));
        params.put("2", timestamp);

        // Compras Acesso Livre Torneio Classico
        params.put("3", String.valueOf(Truco.getItensAdquiridosPersistente().isAcessoLivreTorneioOuSemAnuncios()));
        params.put("3-1", String.valueOf(RemovedorAnuncios.mostrarBanner()));
        params.put("3-T", String.valueOf(Truco.getItensAdquiridosPersistente().getTimestampAcessoLivreTorneioClassico()));
        params.put("3-X", String.valueOf(Truco.getItensAdquiridosPersistente().getTotalAcessoLivreTorneioClassicoExpirados()));
        return params;
    }
}
