/*
 * Holds the game's local settings, account data and play counters in memory and mirrors them to a
 * named SharedPreferences store through the PersistenciaComum helpers. The constructor and two
 * field initializers read most values, each with a fallback, so a store with nothing saved yields
 * defaults. After that, writes take one of two paths. The counters and many setters persist their
 * single key at once through salvarParametro. The other setters only change the field, which
 * reaches storage when salvarConfiguracao writes the whole set through one editor under the shared
 * ControleSincronia lock. Avatar and voice changes raise atualizarPerfilBase, which stays raised
 * until atualizouPerfilNaBaseComSucesso clears and saves it.
 */
package ixsatec.truco.local.jogo.configuracao.persistencia;

import sync.ControleSincronia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import app.crypto.TokenCodec;

import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCabecaEnum;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCorpoEnum;
import br.com.ixsatec.truco.jogo.constantes.ConfiguracaoBaralhoSelecionadoEnum;
import br.com.ixsatec.truco.jogo.constantes.CorAvatarEnum;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.ConfiguracaoAvatarPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import ixsatec.truco.android.aplicacao.Truco;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;
import online.ixsatec.trucogamecore.local.jogo.constantes.TipoSalaAmistosoEnum;

@Keep
public class ConfiguracoesPersistentes extends PersistenciaComum {

    /**
     * Store name handed out by getNomeDadosPersistentes; a different value would open another
     * store, and settings saved under this one would no longer be loaded.
     */
    private static final String NOME_DADOS_PERSISTENTES = "DADOS_TRUCO_MINEIRO_LITE";
    /**
     * The string values below are the keys actually written to the store. Renaming a constant is
     * harmless, but changing its value makes data saved under the old key unreachable, and the
     * defaults are loaded instead.
     */
    private static final String NOME_PERSISTENCIA_LOGIN = "login";
    private static final String NOME_PERSISTENCIA_EMAIL = "email";
    private static final String NOME_PERSISTENCIA_UID = "uid";
    private static final String NOME_PERSISTENCIA_SENHA = "idViewBaralhoInterno";
    private static final String NOME_PERSISTENCIA_SALVAR_SENHA = "flag1";
    private static final String NOME_PERSISTENCIA_CHAVE_PRIVADA = "flag3";
    private static final String NOME_PERSISTENCIA_MODO_JOGO_ONLINE = "modoJogoOnline";
    private static final String NOME_PERSISTENCIA_AUTENTICAR_AUTOMATICAMENTE = "flag2";
    private static final String NOME_PERSISTENCIA_ID_VISITANTE = "idVisitante";
    private static final String NOME_PERSISTENCIA_PARTIDA_VALENDO = "configuracaoPartidaValendo";
    private static final String NOME_PERSISTENCIA_CONFIUGURACAO_VOZ = "configuracaoVozPeloTipoPersonagem";
    private static final String NOME_PERSISTENCIA_CONFIUGURACAO_AVATAR = "configuracaoAvatar";
    private static final String NOME_PERSISTENCIA_VIDEO_PREMIADO = "videosPremiados";
    private static final String NOME_PERSISTENCIA_REMOVER_ANUNCIOS_VIDEO = "videoAnuncios2h";
    private static final String NOME_PERSISTENCIA_SKU_ITEM_REMOVER_ANUNCIOS = "flag4";
    private static final String NOME_PERSISTENCIA_NUM_BARALHO_SELECIONADO = "numBaralhoSelecionado";
    private static final String NOME_PERSISTENCIA_TIPO_SALA_AMISTOSO = "tipoSalaConfiguradoAmistoso";
    private static final String NOME_PERSISTENCIA_PESQUISA2_VERAO_2020 = "pesquisa2FinalVerao2020";
    private static final String NOME_INDICADOR_ATUALIZAR_PERFIL_BASE = "precisaAtualizarPerfilBase";
    private static final String NOME_PERSISTENCIA_TOKEM = "tokem";
    private static final String NOME_PERSISTENCIA_TOKEM_VISITANTE = "tokemVisitante";
    private static final String NOME_PERSISTENCIA_UUID_INTERNO = "uuidInterno";
    private static final String NOME_PERSISTENCIA_SUGERIU_ATUALIZAR_EMAIL = "sugeriuAtualizarEmail";
    private static final String NOME_PERSISTENCIA_TOTAL_PARTIDAS_INICIADAS_SEM_INTERNET = "contagemPartidasIniciadasSemInternet";
    private static final String NOME_PERSISTENCIA_TOTAL_PARTIDAS_FINALIZADAS_SEM_INTERNET = "contagemPartidasFinalizadasSemInternet";
    private static final String NOME_PERSISTENCIA_TOTAL_TROFEUS = "contagemTotalTrofeus";
    private static final String NOME_PERSISTENCIA_TOTAL_TROFEUS_RAPIDOS = "contagemTotalTrofeusRapidos";
    private static final String NOME_PERSISTENCIA_TOTAL_AMISTOSOS_INICIADOS = "contagemAmistososIniciados";
    private static final String NOME_PERSISTENCIA_TOTAL_AMISTOSOS_ONLINE_INICIADOS = "contagemAmistososOnlineIniciados";
    private static final String NOME_PERSISTENCIA_TOTAL_TORNEIOS_INICIADOS = "contagemTorneiosIniciados";
    private static final String NOME_PERSISTENCIA_TOTAL_CLASSIFICAO_TORNEIOS_INICIADOS = "contagemClassificacoesIniciadas";
    private static final String NOME_PERSISTENCIA_TOTAL_DESAFIO473_INICIADOS = "contagemDesafio473Iniciados";
    private static final String NOME_PERSISTENCIA_TOTAL_HEROIS_INICIADOS = "contagemHeroisIniciados";
    private static final String NOME_PERSISTENCIA_TOTAL_TORNEIOS_RAPIDOS_INICIADOS = "contagemTorneiosRapidosIniciados";
    private static final String NOME_PERSISTENCIA_FIREBASE_INSTANCE_ID = "firebaseInstanceId";
    private static final String NOME_PERSISTENCIA_DISPENSAR_AVALIAR_JOGO = "dispensarAvaliarJogo";
    private static final String NOME_PERSISTENCIA_MOSTROU_INAPP_REVIEW = "mostrouInappReview";
    private static final String NOME_PERSISTENCIA_ULTIMA_PESQUISA_RESPONDIDA = "versaoUltimaPesquisaRespondida";
    private static final String NOME_PERSISTENCIA_FASE_MAPA_COMPLETADA = "faseMapaCompletada";
    private ConfiguracaoBaralhoPO configuracaoBaralhoEmEdicao;
    private boolean atualizarPerfilBase;
    /**
     * Field initializers run right after super(gson, context) and before the constructor body.
     * This value is stored as a player count, not as the enum, and mapped back through
     * obterModoJogoPeloTotal, falling back to the DUPLAS total.
     */
    private ModoJogoEnum modoJogoEnumOnline = ModoJogoEnum.obterModoJogoPeloTotal(carregarDadosPersistente(NOME_PERSISTENCIA_MODO_JOGO_ONLINE,
            Integer.class, ModoJogoEnum.DUPLAS.getTotalJogadores()));
    /**
     * Stored as the enum's position number and rebuilt with obterEnumDaPosicao, falling back to
     * the BOTS position; salvarConfiguracao writes it back with getPosicao, so both sides must
     * keep the same numbering.
     */
    private TipoSalaAmistosoEnum tipoSalaAmistosoEnum = TipoSalaAmistosoEnum
            .obterEnumDaPosicao(carregarDadosPersistente(NOME_PERSISTENCIA_TIPO_SALA_AMISTOSO,
                    Integer.class, TipoSalaAmistosoEnum.BOTS.getPosicao()));
    private CenarioEnum cenarioAmistosoEnum;
    private int totalPartidasIniciadasSemInternet;
    private int totalPartidasFinalizadasSemInternet;
    private int totalTrofeus;
    private int totalTrofeusRapidos;
    private int totalAmistososIniciados;
    private int totalAmistososOnlineIniciados;
    private int totalTorneiosIniciados;
    private int totalClassificacaoIniciados;
    private int totalDesafio473Iniciados;
    private int totalHeroisIniciados;
    private int totalTorneiosRapidosIniciados;
    private String firebaseInstanceId;
    private boolean dispensarAvaliarJogo;
    private boolean mostrouInappReview;

    public String getFirebaseInstanceId() {
        return firebaseInstanceId;
    }

    public int getTotalTorneiosIniciados() {
        return totalTorneiosIniciados;
    }

    public int getTotalClassificacaoIniciados() {
        return totalClassificacaoIniciados;
    }

    public int getTotalDesafio473Iniciados() {
        return totalDesafio473Iniciados;
    }

    public int getTotalHeroisIniciados() {
        return totalHeroisIniciados;
    }

    public int getTotalTorneiosRapidosIniciados() {
        return totalTorneiosRapidosIniciados;
    }

    public int getTotalAmistososIniciados() {
        return totalAmistososIniciados;
    }

    public int getTotalAmistososOnlineIniciados() {
        return totalAmistososOnlineIniciados;
    }

    public int getTotalPartidasFinalizadasSemInternet() {
        return totalPartidasFinalizadasSemInternet;
    }

    public int getTotalPartidasIniciadasSemInternet() {
        return totalPartidasIniciadasSemInternet;
    }

    /**
     * Fields from here on are loaded in the constructor. Some of them are persisted only by
     * salvarConfiguracao, because their setters just assign the field.
     */
    private PartidaValendoEnum partidaValendoEnum;
    private Long idVisitante;
    private String chavePrivada;
    private String login;
    private String email;
    private String uid;
    private boolean salvarSenha;
    private String senha;
    private boolean autenticarAutomaticamente;
    private String tokem;
    private String tokemVisitante;
    private TipoPersonagemEnum tipoPersonagemVoz;
    private ConfiguracaoAvatarPO configuracaoAvatarPO;
    private int videosPremiados;
    private int numConfiguracaoBaralhoSelecionado;
    private String uuidInterno;
    /**
     * Never read from or written to the store; the constructor sets it to false, so it lasts only
     * as long as this instance.
     */
    private boolean permissaoDev;
    private boolean sugeriuAtualizarEmail;
    private String versaoUltimaPesquisaConvidado;
    private int faseMapaCompletada;

    /**
     * Loads every stored value, with the third argument of each carregarDadosPersistente call as
     * the fallback. Fallback expressions are evaluated on every construction, even when a stored
     * value exists.
     */
    public ConfiguracoesPersistentes(Gson gson, Context context) {
        super(gson, context);
        // Starts as TRUE when nothing is stored, so a fresh install is flagged for a profile
        // update until atualizouPerfilNaBaseComSucesso clears it.
        this.atualizarPerfilBase = (boolean) carregarDadosPersistente(NOME_INDICADOR_ATUALIZAR_PERFIL_BASE, Boolean.class, Boolean.TRUE);
        this.totalPartidasIniciadasSemInternet = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_PARTIDAS_INICIADAS_SEM_INTERNET, Integer.class, 0);
        this.totalPartidasFinalizadasSemInternet = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_PARTIDAS_FINALIZADAS_SEM_INTERNET, Integer.class, 0);
        this.totalTrofeus = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_TROFEUS, Integer.class, 0);
        this.totalTrofeusRapidos = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_TROFEUS_RAPIDOS, Integer.class, 0);
        this.totalAmistososIniciados = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_AMISTOSOS_INICIADOS, Integer.class, 0);
        this.totalAmistososOnlineIniciados = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_AMISTOSOS_ONLINE_INICIADOS, Integer.class, 0);
        this.totalTorneiosIniciados = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_TORNEIOS_INICIADOS, Integer.class, 0);
        this.totalClassificacaoIniciados = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_CLASSIFICAO_TORNEIOS_INICIADOS, Integer.class, 0);
        this.totalDesafio473Iniciados = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_DESAFIO473_INICIADOS, Integer.class, 0);
        this.totalHeroisIniciados = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_HEROIS_INICIADOS, Integer.class, 0);
        this.totalTorneiosRapidosIniciados = (int) carregarDadosPersistente(NOME_PERSISTENCIA_TOTAL_TORNEIOS_RAPIDOS_INICIADOS, Integer.class, 0);
        // No instance id is kept until setFirebaseInstanceId stores one, so callers must handle
        // null here.
        this.firebaseInstanceId = (String) carregarDadosPersistente(NOME_PERSISTENCIA_FIREBASE_INSTANCE_ID, String.class, null);
        this.dispensarAvaliarJogo = (boolean) carregarDadosPersistente(NOME_PERSISTENCIA_DISPENSAR_AVALIAR_JOGO, Boolean.class, Boolean.FALSE);
        this.mostrouInappReview = (boolean) carregarDadosPersistente(NOME_PERSISTENCIA_MOSTROU_INAPP_REVIEW, Boolean.class, Boolean.FALSE);
        this.videosPremiados = (int) carregarDadosPersistente(NOME_PERSISTENCIA_VIDEO_PREMIADO, Integer.class, 0);
        // Defaults to the deck number of TRUCO_MINEIRO; setNumConfiguracaoBaralhoSelecionado only
        // changes memory, so a new choice is kept only after salvarConfiguracao.
        this.numConfiguracaoBaralhoSelecionado = (int) carregarDadosPersistente(NOME_PERSISTENCIA_NUM_BARALHO_SELECIONADO, Integer.class,
                ConfiguracaoBaralhoSelecionadoEnum.TRUCO_MINEIRO.getNumBaralho());
        // Enum values are loaded through the same helper by class. UM_JOGO is used when nothing is
        // stored.
        this.partidaValendoEnum = (PartidaValendoEnum) carregarDadosPersistente(NOME_PERSISTENCIA_PARTIDA_VALENDO, PartidaValendoEnum.class, PartidaValendoEnum.UM_JOGO);
        this.idVisitante = (Long) carregarDadosPersistente(NOME_PERSISTENCIA_ID_VISITANTE, Long.class, null);
        // Truco.gerarChavePrivada() runs each time as the fallback, but the generated key is
        // written only by salvarConfiguracao. Until that runs, a restart generates a different
        // key. obterDataInstalacao parses the text before the first '-' of this value as a number.
        this.chavePrivada = (String) carregarDadosPersistente(NOME_PERSISTENCIA_CHAVE_PRIVADA, String.class, Truco.gerarChavePrivada());
        this.login = (String) carregarDadosPersistente(NOME_PERSISTENCIA_LOGIN, String.class, null);
        this.email = (String) carregarDadosPersistente(NOME_PERSISTENCIA_EMAIL, String.class, null);
        this.uid = (String) carregarDadosPersistente(NOME_PERSISTENCIA_UID, String.class, null);
        this.salvarSenha = (boolean) carregarDadosPersistente(NOME_PERSISTENCIA_SALVAR_SENHA, Boolean.class, Boolean.FALSE);
        // The password is decoded only when the save flag was stored as true; otherwise it stays
        // null even if an encoded value remains under its key.
        if (this.salvarSenha) {
            String senhaCriptografada = (String) carregarDadosPersistente(NOME_PERSISTENCIA_SENHA, String.class, null);
            // TokenCodec.decodeToken reverses the encodeToken call in salvarConfiguracao; both
            // pass null as the second argument, and they must keep matching for a stored password
            // to be read back.
            this.senha = TokenCodec.decodeToken(senhaCriptografada, null);
        } else {
            this.senha = null;
        }
        this.autenticarAutomaticamente = (boolean) carregarDadosPersistente(NOME_PERSISTENCIA_AUTENTICAR_AUTOMATICAMENTE, Boolean.class, Boolean.FALSE);
        this.tokem = (String) carregarDadosPersistente(NOME_PERSISTENCIA_TOKEM, String.class, null);
        this.tokemVisitante = (String) carregarDadosPersistente(NOME_PERSISTENCIA_TOKEM_VISITANTE, String.class, null);
        // A null voice is valid and means no voice type chosen; setTipoPersonagemVoz treats null
        // to non-null as a change.
        this.tipoPersonagemVoz = (TipoPersonagemEnum) carregarDadosPersistente(NOME_PERSISTENCIA_CONFIUGURACAO_VOZ, TipoPersonagemEnum.class, null);
        // The default avatar is built first and passed as the fallback, so configuracaoAvatarPO is
        // not null after loading from an empty store.
        configuracaoAvatarPO = obterConfiguracaoAvatarPadrao();
        configuracaoAvatarPO = (ConfiguracaoAvatarPO) carregarDadosPersistente(NOME_PERSISTENCIA_CONFIUGURACAO_AVATAR, ConfiguracaoAvatarPO.class, configuracaoAvatarPO);
        // A stored avatar may carry no color; it is set to INDEFINIDO so later code that calls
        // getCorAvatarEnum() gets a value.
        if (configuracaoAvatarPO.getCorAvatarEnum() == null) {
            configuracaoAvatarPO.setCorAvatarEnum(CorAvatarEnum.INDEFINIDO);
        }
        // A fresh random UUID is generated on each construction as the fallback; like the private
        // key, it is fixed only once salvarConfiguracao writes it.
        this.uuidInterno = (String) carregarDadosPersistente(NOME_PERSISTENCIA_UUID_INTERNO, String.class, UUID.randomUUID().toString());
        this.permissaoDev = false;
        this.sugeriuAtualizarEmail = (boolean) carregarDadosPersistente(NOME_PERSISTENCIA_SUGERIU_ATUALIZAR_EMAIL, Boolean.class, Boolean.FALSE);
        this.versaoUltimaPesquisaConvidado = (String) carregarDadosPersistente(NOME_PERSISTENCIA_ULTIMA_PESQUISA_RESPONDIDA, String.class, null);
        this.faseMapaCompletada = (int) carregarDadosPersistente(NOME_PERSISTENCIA_FASE_MAPA_COMPLETADA, Integer.class, 0);
    }

    /**
     * Supplies the superclass with the name of the SharedPreferences store this class reads and
     * writes.
     */
    @Override
    public String getNomeDadosPersistentes() {
        return NOME_DADOS_PERSISTENTES;
    }

    /**
     * Writes the full set of fields through one editor and commits them together, so a save never
     * leaves half the keys updated. Crashlytics gets a log line first, so saves appear in crash
     * reports.
     */
    public void salvarConfiguracao() {
        FirebaseCrashlytics.getInstance().log("salvarConfiguracao ConfiguracoesPersistentes");

        // ControleSincronia.trava is a shared static lock, so this whole write runs one at a time
        // with any other code that locks it.
        synchronized (ControleSincronia.trava) {
            SharedPreferences.Editor editor = sharedPreferences.edit();

            salvarDadosPersistente(editor, NOME_PERSISTENCIA_CHAVE_PRIVADA, this.chavePrivada);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_ID_VISITANTE, this.idVisitante);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_PARTIDA_VALENDO, this.partidaValendoEnum);
            // The avatar object is written as a whole under one key, including its glasses and
            // cover numbers.
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIUGURACAO_AVATAR, this.configuracaoAvatarPO);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIUGURACAO_VOZ, this.tipoPersonagemVoz);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_VIDEO_PREMIADO, this.videosPremiados);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_NUM_BARALHO_SELECIONADO, this.numConfiguracaoBaralhoSelecionado);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_LOGIN, this.login);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_EMAIL, this.email);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_UID, this.uid);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_SALVAR_SENHA, this.salvarSenha);

            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_TROFEUS, this.totalTrofeus);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_TROFEUS_RAPIDOS, this.totalTrofeusRapidos);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_PARTIDAS_INICIADAS_SEM_INTERNET, this.totalPartidasIniciadasSemInternet);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_PARTIDAS_FINALIZADAS_SEM_INTERNET, this.totalPartidasFinalizadasSemInternet);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_AMISTOSOS_INICIADOS, this.totalAmistososIniciados);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_AMISTOSOS_ONLINE_INICIADOS, this.totalAmistososOnlineIniciados);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_TORNEIOS_INICIADOS, this.totalTorneiosIniciados);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_CLASSIFICAO_TORNEIOS_INICIADOS, this.totalClassificacaoIniciados);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_DESAFIO473_INICIADOS, this.totalDesafio473Iniciados);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_HEROIS_INICIADOS, this.totalHeroisIniciados);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOTAL_TORNEIOS_RAPIDOS_INICIADOS, this.totalTorneiosRapidosIniciados);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_DISPENSAR_AVALIAR_JOGO, this.dispensarAvaliarJogo);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_MOSTROU_INAPP_REVIEW, this.mostrouInappReview);
            salvarDadosPersistente(editor, NOME_INDICADOR_ATUALIZAR_PERFIL_BASE, this.atualizarPerfilBase);
            // The mode is saved as its player count to match how the field initializer reads it
            // back.
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_MODO_JOGO_ONLINE, this.modoJogoEnumOnline.getTotalJogadores());
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_FIREBASE_INSTANCE_ID, this.firebaseInstanceId);

            // With the save flag on, the password is encoded before storage. With it off, null is
            // passed for the password key, and the next load leaves the password null in any case
            // because of the flag check in the constructor.
            if (this.salvarSenha) {
                String senhaCriptografada = TokenCodec.encodeToken(this.senha, null);
                salvarDadosPersistente(editor, NOME_PERSISTENCIA_SENHA, senhaCriptografada);
            } else {
                salvarDadosPersistente(editor, NOME_PERSISTENCIA_SENHA, null);
            }

            salvarDadosPersistente(editor, NOME_PERSISTENCIA_AUTENTICAR_AUTOMATICAMENTE, this.autenticarAutomaticamente);
            // Saved as its position number, the form the field initializer expects when reading it
            // back.
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TIPO_SALA_AMISTOSO, this.tipoSalaAmistosoEnum.getPosicao());
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOKEM, this.tokem);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_TOKEM_VISITANTE, this.tokemVisitante);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_UUID_INTERNO, this.uuidInterno);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_ULTIMA_PESQUISA_RESPONDIDA, this.versaoUltimaPesquisaConvidado);
            salvarDadosPersistente(editor, NOME_PERSISTENCIA_FASE_MAPA_COMPLETADA, this.faseMapaCompletada);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so this method returns without waiting for the disk.
            editor.apply();
        }
    }

    private String criarRegistroRemoverAnunciosPadrao() {
        return "0";
    }

    /**
     * Returns a new instance on each call, with male set and head, body and color INDEFINIDO, so
     * callers may modify it without affecting the stored avatar.
     */
    public static ConfiguracaoAvatarPO obterConfiguracaoAvatarPadrao() {
        ConfiguracaoAvatarPO configuracaoAvatarPO = new ConfiguracaoAvatarPO();
        configuracaoAvatarPO.setMasculino(true);
        configuracaoAvatarPO.setTipoCabecaEnum(AvatarTipoCabecaEnum.CABECA_INDEFINIDA);
        configuracaoAvatarPO.setTipoCorpoEnum(AvatarTipoCorpoEnum.CORPO_INDEFINIDO);
        configuracaoAvatarPO.setCorAvatarEnum(CorAvatarEnum.INDEFINIDO);
        return configuracaoAvatarPO;
    }

    /**
     * Each counter method increments the field and persists that one key right away, so the count
     * survives even if salvarConfiguracao never runs; for example, 4 becomes 5 and 5 is stored.
     */
    public void adicionarAmistosoIniciado() {
        this.totalAmistososIniciados++;
        salvarParametro(NOME_PERSISTENCIA_TOTAL_AMISTOSOS_INICIADOS, this.totalAmistososIniciados);
    }

    public void adicionarAmistosoOnlineIniciado() {
        this.totalAmistososOnlineIniciados++;
        salvarParametro(NOME_PERSISTENCIA_TOTAL_AMISTOSOS_ONLINE_INICIADOS, this.totalAmistososOnlineIniciados);
    }

    /**
     * Changes only the cover, passing the current head, body, color, gender and glasses back
     * unchanged. atualizarPerfilBase is raised only if the cover value differs.
     */
    public void adicionarCoberturaAvatar(int posicao) {
        definirAvatarJogador(configuracaoAvatarPO.getTipoCabecaEnum(), configuracaoAvatarPO.getTipoCorpoEnum(), configuracaoAvatarPO.getCorAvatarEnum(),
                configuracaoAvatarPO.isMasculino(), configuracaoAvatarPO.getOculos(), posicao);
    }

    public void adicionarDesafio473Iniciados() {
        this.totalDesafio473Iniciados++;
        salvarParametro(NOME_PERSISTENCIA_TOTAL_DESAFIO473_INICIADOS, this.totalDesafio473Iniciados);
    }

    public void adicionarGanhouTrofeu() {
        this.totalTrofeus++;
        salvarParametro(NOME_PERSISTENCIA_TOTAL_TROFEUS, this.totalTrofeus);
    }

    public void adicionarGanhouTrofeuRapido() {
        this.totalTrofeusRapidos++;
        salvarParametro(NOME_PERSISTENCIA_TOTAL_TROFEUS_RAPIDOS, this.totalTrofeusRapidos);
    }

    public void adicionarHeroisIniciaos() {
        this.totalHeroisIniciados++;
        salvarParametro(NOME_PERSISTENCIA_TOTAL_HEROIS_INICIADOS, this.totalHeroisIniciados);
    }

    /**
     * The reverse of adicionarCoberturaAvatar: the new value goes in the glasses slot and the
     * current cover is kept.
     */
    public void adicionarOculosAvatar(int posicao) {
        definirAvatarJogador(configuracaoAvatarPO.getTipoCabecaEnum(), configuracaoAvatarPO.getTipoCorpoEnum(), configuracaoAvatarPO.getCorAvatarEnum(),
                configuracaoAvatarPO.isMasculino(), posicao, configuracaoAvatarPO.getCobertura());
    }

    public void adicionarPartidaFinalizaSemInternet() {
        this.totalPartidasFinalizadasSemInternet++;
        salvarParametro(NOME_PERSISTENCIA_TOTAL_PARTIDAS_FINALIZADAS_SEM_INTERNET, this.totalPartidasFinalizadasSemInternet);
    }

    public void adicionarPartidaIniciadaSemInternet() {
        this.totalPartidasIniciadasSemInternet++;
        salvarParametro(NOME_PERSISTENCIA_TOTAL_PARTIDAS_INICIADAS_SEM_INTERNET, this.totalPartidasIniciadasSemInternet);
    }

    public void adicionarTorneiosIniciados() {
        this.totalTorneiosIniciados++;
        salvarParametro(NOME_PERSISTENCIA_TOTAL_TORNEIOS_INICIADOS, this.totalTorneiosIniciados);
    }

    public void adicionarTorneiosRapidosIniciados() {
        this.totalTorneiosRapidosIniciados++;
        salvarParametro(NOME_PERSISTENCIA_TOTAL_TORNEIOS_RAPIDOS_INICIADOS, this.totalTorneiosRapidosIniciados);
    }

    /**
     * Goes through setAtualizarPerfilBase, so the cleared flag is persisted immediately rather
     * than waiting for salvarConfiguracao.
     */
    public void atualizouPerfilNaBaseComSucesso() {
        setAtualizarPerfilBase(false);
    }

    /**
     * Keeps only the highest phase reached. With 3 stored, completouFaseMapa(2) leaves 3 and
     * completouFaseMapa(5) stores 5. The value is saved in both cases.
     */
    public void completouFaseMapa(int posicao) {
        if (this.faseMapaCompletada < posicao) {
            this.faseMapaCompletada = posicao;
        }
        salvarParametro(NOME_PERSISTENCIA_FASE_MAPA_COMPLETADA, this.faseMapaCompletada);
    }

    /**
     * Compares each part of the avatar with the stored one and replaces only the parts that
     * differ, raising atualizarPerfilBase for any change. The flag is set on the field directly,
     * not through its setter, so it is persisted only by salvarConfiguracao, and the avatar itself
     * is also saved only there.
     */
    public void definirAvatarJogador(AvatarTipoCabecaEnum tipoCabecaEnum, AvatarTipoCorpoEnum tipoCorpoEnum,
                                     CorAvatarEnum corAvatarEnum, boolean masculino, int oculosInt, int cobInt) {
        if (!configuracaoAvatarPO.getTipoCabecaEnum().equals(tipoCabecaEnum)) {
            configuracaoAvatarPO.setTipoCabecaEnum(tipoCabecaEnum);
            this.atualizarPerfilBase = true;
        }
        if (!configuracaoAvatarPO.getTipoCorpoEnum().equals(tipoCorpoEnum)) {
            configuracaoAvatarPO.setTipoCorpoEnum(tipoCorpoEnum);
            this.atualizarPerfilBase = true;
        }
        // Booleans and the glasses and cover numbers are compared with != because they are
        // primitives; the enums above use equals.
        if (configuracaoAvatarPO.isMasculino() != masculino) {
            configuracaoAvatarPO.setMasculino(masculino);
            this.atualizarPerfilBase = true;
        }
        if (configuracaoAvatarPO.getOculos() != oculosInt) {
            configuracaoAvatarPO.setOculos(oculosInt);
            this.atualizarPerfilBase = true;
        }
        if (configuracaoAvatarPO.getCobertura() != cobInt) {
            configuracaoAvatarPO.setCobertura(cobInt);
            this.atualizarPerfilBase = true;
        }

        // A null color means keep the current color: it never overwrites an existing value. A
        // stored null color is replaced by any non-null color passed in.
        if (corAvatarEnum != null && (configuracaoAvatarPO.getCorAvatarEnum() == null || !configuracaoAvatarPO.getCorAvatarEnum().equals(corAvatarEnum))) {
            configuracaoAvatarPO.setCorAvatarEnum(corAvatarEnum);
            this.atualizarPerfilBase = true;
        }

    }

    public String getChavePrivada() {
        return chavePrivada;
    }

    public ConfiguracaoAvatarPO getConfiguracaoAvatarPO() {
        return configuracaoAvatarPO;
    }

    /**
     * Only kept in memory; it is neither loaded nor saved, so it is lost with the instance.
     */
    @Deprecated
    public ConfiguracaoBaralhoPO getConfiguracaoBaralhoEmEdicao() {
        return configuracaoBaralhoEmEdicao;
    }

    public String getEmail() {
        return email;
    }

    public int getFaseMapaCompletada() {
        return faseMapaCompletada;
    }

    public Long getIdVisitante() {
        return idVisitante;
    }

    public String getLogin() {
        return login;
    }

    public ModoJogoEnum getModoJogoEnumOnline() {
        return modoJogoEnumOnline;
    }

    public PartidaValendoEnum getPartidaValendoEnum() {
        return partidaValendoEnum;
    }

    /**
     * Holds the decoded password, or null when saving the password was off at load time.
     */
    public String getSenha() {
        return senha;
    }

    public TipoPersonagemEnum getTipoPersonagemVoz() {
        return tipoPersonagemVoz;
    }

    public TipoSalaAmistosoEnum getTipoSalaAmistosoEnum() {
        return tipoSalaAmistosoEnum;
    }

    public String getTokem() {
        return tokem;
    }

    public String getTokemVisitante() {
        return tokemVisitante;
    }

    public String getUid() {
        return uid;
    }

    public String getUuidInterno() {
        return uuidInterno;
    }

    public String getVersaoUltimaPesquisaConvidado() {
        return versaoUltimaPesquisaConvidado;
    }

    public int getNumConfiguracaoBaralhoSelecionado() {
        return numConfiguracaoBaralhoSelecionado;
    }

    public void setNumConfiguracaoBaralhoSelecionado(int numConfiguracaoBaralhoSelecionado) {
        this.numConfiguracaoBaralhoSelecionado = numConfiguracaoBaralhoSelecionado;
    }

    @Deprecated
    public int getVideosPremiados() {
        return videosPremiados;
    }

    /**
     * True after any avatar or voice change, and at first start because of the TRUE fallback.
     */
    public boolean isAtualizarPerfilBase() {
        return atualizarPerfilBase;
    }

    public boolean isAutenticarAutomaticamente() {
        return autenticarAutomaticamente;
    }

    public boolean isDispensarAvaliarJogo() {
        return dispensarAvaliarJogo;
    }

    public boolean isMostrouInappReview() {
        return mostrouInappReview;
    }

    public boolean isPermissaoDev() {
        return permissaoDev;
    }

    public boolean isSalvarSenha() {
        return salvarSenha;
    }

    public boolean isSugeriuAtualizarEmail() {
        return sugeriuAtualizarEmail;
    }

    /**
     * Turns the leading number of the private key into a dd/MM/yyyy date.
     */
    public String obterDataInstalacao() {
        // A chave privada começa com o instante da instalação em milissegundos
        String[] vetor = this.chavePrivada.split("-");

        // Long.valueOf throws NumberFormatException if the text before the first '-' is not a
        // whole number. A key with no '-' is parsed whole, because split then returns the full
        // string as element 0.
        Long dataMilisecundos = Long.valueOf(vetor[0]);

        Date data = new Date(dataMilisecundos);

        // A new SimpleDateFormat is built on each call because instances are not thread safe. It
        // formats with the device's default time zone and locale, so the same key can show a
        // different day on devices in other zones.
        return new SimpleDateFormat("dd/MM/yyyy").format(data);
    }

    /**
     * Adds the seven "started" counters. Trophies and the offline started and finished counts are
     * not included. For example, 2 friendlies, 1 tournament and 3 online friendlies give 6.
     */
    public int obterTotalPartidasIniciadas() {
        int total = getTotalAmistososIniciados();
        total += getTotalClassificacaoIniciados();
        total += getTotalTorneiosIniciados();
        total += getTotalAmistososOnlineIniciados();
        total += getTotalDesafio473Iniciados();
        total += getTotalTorneiosRapidosIniciados();
        total += getTotalHeroisIniciados();
        return total;
    }

    /**
     * Sets both glasses and cover to 0 while keeping head, body, color and gender; the profile
     * flag is raised only if either was non-zero.
     */
    public void removerOculosCoberturaAvatar() {
        definirAvatarJogador(configuracaoAvatarPO.getTipoCabecaEnum(), configuracaoAvatarPO.getTipoCorpoEnum(), configuracaoAvatarPO.getCorAvatarEnum(), configuracaoAvatarPO.isMasculino(),
                0, 0);
    }

    /**
     * Increments and persists the reward-video count at once, using the same key that
     * salvarConfiguracao also writes.
     */
    @Deprecated
    public void salvarGanhouPremio() {
        this.videosPremiados++;
        salvarParametro(NOME_PERSISTENCIA_VIDEO_PREMIADO, this.videosPremiados);
    }

    /**
     * Assigns and persists immediately, unlike the direct field writes in definirAvatarJogador and
     * setTipoPersonagemVoz.
     */
    public void setAtualizarPerfilBase(boolean atualizarPerfilBase) {
        this.atualizarPerfilBase = atualizarPerfilBase;
        salvarParametro(NOME_INDICADOR_ATUALIZAR_PERFIL_BASE, this.atualizarPerfilBase);
    }

    public void setAutenticarAutomaticamente(boolean autenticarAutomaticamente) {
        this.autenticarAutomaticamente = autenticarAutomaticamente;
        salvarParametro(NOME_PERSISTENCIA_AUTENTICAR_AUTOMATICAMENTE, this.autenticarAutomaticamente);
    }

    @Deprecated
    public void setConfiguracaoBaralhoEmEdicao(ConfiguracaoBaralhoPO configuracaoBaralhoEmEdicao) {
        this.configuracaoBaralhoEmEdicao = configuracaoBaralhoEmEdicao;
    }

    public void setDispensarAvaliarJogo(boolean dispensarAvaliarJogo) {
        this.dispensarAvaliarJogo = dispensarAvaliarJogo;
        salvarParametro(NOME_PERSISTENCIA_DISPENSAR_AVALIAR_JOGO, this.dispensarAvaliarJogo);
    }

    public void setEmail(String email) {
        this.email = email;
        salvarParametro(NOME_PERSISTENCIA_EMAIL, this.email);
    }

    public void setFirebaseInstanceId(String firebaseInstanceId) {
        this.firebaseInstanceId = firebaseInstanceId;
        salvarParametro(NOME_PERSISTENCIA_FIREBASE_INSTANCE_ID, this.firebaseInstanceId);
    }

    /**
     * Only assigns the field; the visitor id reaches storage on the next salvarConfiguracao, and
     * is lost if the app stops before then.
     */
    public void setIdVisitante(Long idVisitante) {
        this.idVisitante = idVisitante;
    }

    public void setLogin(String login) {
        this.login = login;
        salvarParametro(NOME_PERSISTENCIA_LOGIN, this.login);
    }

    /**
     * Only changes memory; a null here would make salvarConfiguracao fail when it calls
     * getTotalJogadores.
     */
    public void setModoJogoEnumOnline(ModoJogoEnum modoJogoEnum) {
        this.modoJogoEnumOnline = modoJogoEnum;
    }

    public void setMostrouInappReview(boolean mostrouInappReview) {
        this.mostrouInappReview = mostrouInappReview;
        salvarParametro(NOME_PERSISTENCIA_MOSTROU_INAPP_REVIEW, this.mostrouInappReview);
    }

    /**
     * Only assigns the field; it is persisted later by salvarConfiguracao.
     */
    public void setPartidaValendoEnum(PartidaValendoEnum partidaValendo) {
        this.partidaValendoEnum = partidaValendo;
    }

    /**
     * Lasts only for this instance, since the constructor always resets it to false and it is
     * never stored.
     */
    public void setPermissaoDev(boolean permissaoDev) {
        this.permissaoDev = permissaoDev;
    }

    /**
     * The flag is not persisted here; salvarConfiguracao stores it together with the encoded
     * password, and both decide whether the constructor decodes a password on the next load.
     */
    public void setSalvarSenha(boolean salvarSenha) {
        this.salvarSenha = salvarSenha;
    }

    /**
     * Only kept in memory until salvarConfiguracao encodes it, and only if salvarSenha is true at
     * that point.
     */
    public void setSenha(String senha) {
        this.senha = senha;
    }

    public void setSugeriuAtualizarEmail(boolean sugeriuAtualizarEmail) {
        this.sugeriuAtualizarEmail = sugeriuAtualizarEmail;
        salvarParametro(NOME_PERSISTENCIA_SUGERIU_ATUALIZAR_EMAIL, this.sugeriuAtualizarEmail);
    }

    /**
     * Updates only when the value actually changes, with null counted as a value. null to X and X
     * to null count as changes, null to null does not. The new voice is stored only by
     * salvarConfiguracao.
     */
    public void setTipoPersonagemVoz(TipoPersonagemEnum tipoPersonagemEnum) {
        if ((this.tipoPersonagemVoz != null && !this.tipoPersonagemVoz.equals(tipoPersonagemEnum)) ||
                (this.tipoPersonagemVoz == null && tipoPersonagemEnum != null)) {
            this.tipoPersonagemVoz = tipoPersonagemEnum;
            this.atualizarPerfilBase = true;
        }
    }

    /**
     * A null here would make salvarConfiguracao fail when it calls getPosicao; the value is saved
     * only there.
     */
    public void setTipoSalaAmistosoEnum(TipoSalaAmistosoEnum tipoSalaAmistosoEnum) {
        this.tipoSalaAmistosoEnum = tipoSalaAmistosoEnum;
    }

    public void setTokem(String tokem) {
        this.tokem = tokem;
        salvarParametro(NOME_PERSISTENCIA_TOKEM, this.tokem);
    }

    public void setTokemVisitante(String tokemVisitante) {
        this.tokemVisitante = tokemVisitante;
        salvarParametro(NOME_PERSISTENCIA_TOKEM_VISITANTE, this.tokemVisitante);
    }

    /**
     * Unlike setLogin and setEmail, this does not persist immediately; the uid is written by
     * salvarConfiguracao.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersaoUltimaPesquisaConvidado(String versaoUltimaPesquisaConvidado) {
        this.versaoUltimaPesquisaConvidado = versaoUltimaPesquisaConvidado;
        salvarParametro(NOME_PERSISTENCIA_ULTIMA_PESQUISA_RESPONDIDA, this.versaoUltimaPesquisaConvidado);
    }

    /**
     * Replaces the reward-video count and persists it at once under the same key used by
     * salvarGanhouPremio.
     */
    @Deprecated
    public void setVideosPremiados(int videosPremiados) {
        this.videosPremiados = videosPremiados;
        salvarParametro(NOME_PERSISTENCIA_VIDEO_PREMIADO, this.videosPremiados);
    }
}
