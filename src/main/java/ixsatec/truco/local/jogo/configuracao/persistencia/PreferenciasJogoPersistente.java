/*
 * Stores the player's game options: thirteen booleans and a language code, all read from shared
 * preferences at construction, plus six switches that exist only in memory. Getters return the
 * in-memory fields. Most setters change memory alone, and stored values change only when
 * salvarConfiguracao writes eleven of the booleans and the language in one batch. setFalarAoJogar
 * and setPersonagensComVoz instead write their own key at once through salvarParametro, and
 * salvarConfiguracao leaves those two keys out. Some defaults depend on the device locale and on
 * remote-config flags read through RemoteConfigHelper while the object is built.
 */
package ixsatec.truco.local.jogo.configuracao.persistencia;

import sync.ControleSincronia;
import telemetry.RemoteConfigHelper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.util.Locale;

@Keep
public class PreferenciasJogoPersistente extends PersistenciaComum {
	//region ____________________________________ Inspection Region ____________________________________

	private static final String NOME_DADOS_PERSISTENTES = "PREFERENCIAS_JOGO_TRUCO473";
	private static final String NOME_PERSISTENCIA_CONFIG_ANIMACOES_ABAIXAR_CARTAS =
			"confAnimacoesAbaixarCartas";
	private static final String NOME_PERSISTENCIA_CONFIG_ANIMACOES_MOVER_CARTAS =
			"confAnimacoesMoverCartas";
	private static final String NOME_PERSISTENCIA_CONFIG_PERMITIR_EMOJIS =
			"confPermitirEmojis";
	private static final String NOME_PERSISTENCIA_CONFIG_PERMITIR_COMENTARIOS =
			"confPermitirComentarios";
	private static final String NOME_PERSISTENCIA_CONFIG_SINAL_MANILHA_SOMENTE_EQUIPE =
			"confSinalManilhaSomenteEquipe";
	private static final String NOME_PERSISTENCIA_CONFIG_CONFIRMAR_PARA_CORRER =
			"confConfirmarParaCorrer";
	private static final String NOME_PERSISTENCIA_CONFIG_PERSONAGENS_COM_VOZ =
			"confPersonagensComVoz";
	private static final String NOME_PERSISTENCIA_CONFIG_MOSTRAR_INDICADOR_MANILHA =
			"confMostrarIndicadorManilha";
	private static final String NOME_PERSISTENCIA_CONFIG_MOSTRAR_INDICADOR_FORCA_DAS_CARTAS =
			"confMostrarIndicadorForcaCartas";
	private static final String NOME_PERSISTENCIA_CONFIG_IDIOMA =
			"confIdioma";
	private static final String NOME_PERSISTENCIA_CONFIG_FALAR_AO_JOGAR =
			"confFalarAoJogar";
	private static final String NOME_PERSISTENCIA_CONFIG_PRE_DESENHAR_CARTAS =
			"confPreDesenharCartas";
	private static final String NOME_PERSISTENCIA_CONFIG_TREMER_TELA =
			"confAnimacoesTremerTela";
	private static final String NOME_PERSISTENCIA_CONFIG_TOCAR_MUSICA_INTRO =
			"confTocarMusicaIntro";

	/**
	 * Each field from here through idioma is loaded at construction under the key constant with
	 * the matching name.
	 */
	private boolean personagensComVoz;
	private boolean animacoesMoverCartas;
	private boolean permitirComentarios;
	private boolean permitirEmojis;
	private boolean tremerTela;
	private boolean animacoesAbaixarCartas;
	private boolean sinalManilhaSomenteEquipe;
	private boolean confirmarParaCorrer;
	private boolean mostrarIndicadorManilha;
	private boolean mostrarIndicadorForcaCartas;
	private boolean falarAoJogar;
	private boolean predesenharCartas;
	private boolean tocarMusicaIntro;
	private String idioma;

	/**
	 * These six are never read from or written to storage, so every new instance starts with them
	 * false and they last only as long as the object.
	 */
	private boolean forcarMostrarBanner;
	private boolean forcarMostrarIntersticial;
	private boolean forcarHabilitarAnuncios;
	private boolean analisarJogadasIA;
	private boolean conectarServidorDev;
	private boolean iaCorrerNo12;

	//endregion ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ Inspection Region ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^

	//region _________________________________________ Constructors __________________________________________

	public PreferenciasJogoPersistente(final Gson gson, final Context context) {
		super(gson, context);

		/*
		 * Padrão das configurações
		 */
		this.animacoesAbaixarCartas = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_ANIMACOES_ABAIXAR_CARTAS,
				Boolean.class,
				true);
		this.animacoesMoverCartas = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_ANIMACOES_MOVER_CARTAS,
				Boolean.class,
				true);

		// The device language, not the stored one, is the fallback for idioma, and it also decides
		// the voice default below.
		final String idiomaPadrao = this.obterIdiomaLocale();
		this.idioma = this.carregarDadosPersistente(NOME_PERSISTENCIA_CONFIG_IDIOMA, String.class, idiomaPadrao);

		// Voice defaults to the remote flag only when the device language starts with "pt", and to
		// false otherwise. For example, a Portuguese device with a stored idioma of "en" still
		// takes the remote flag, because the check uses idiomaPadrao. Once setPersonagensComVoz
		// has written a value, that stored value wins over both.
		this.personagensComVoz = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_PERSONAGENS_COM_VOZ,
				Boolean.class,
				(idiomaPadrao.startsWith("pt")
						? RemoteConfigHelper.getFlag("config_personagens_com_voz")
						: false));
		this.permitirComentarios = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_PERMITIR_COMENTARIOS,
				Boolean.class,
				false);
		this.permitirEmojis = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_PERMITIR_EMOJIS,
				Boolean.class,
				true);
		this.sinalManilhaSomenteEquipe = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_SINAL_MANILHA_SOMENTE_EQUIPE,
				Boolean.class,
				false);
		this.confirmarParaCorrer = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_CONFIRMAR_PARA_CORRER,
				Boolean.class,
				false);
		this.mostrarIndicadorManilha = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_MOSTRAR_INDICADOR_MANILHA,
				Boolean.class,
				true);
		this.mostrarIndicadorForcaCartas = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_MOSTRAR_INDICADOR_FORCA_DAS_CARTAS,
				Boolean.class,
				false);
		// The default comes from the remote flag whatever the language. As with the voice option,
		// only setFalarAoJogar writes this key.
		this.falarAoJogar = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_FALAR_AO_JOGAR,
				Boolean.class,
				RemoteConfigHelper.getFlag("config_falar_ao_jogar"));
		this.predesenharCartas = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_PRE_DESENHAR_CARTAS,
				Boolean.class,
				true);
		this.tremerTela = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_TREMER_TELA,
				Boolean.class,
				true);
		this.tocarMusicaIntro = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_CONFIG_TOCAR_MUSICA_INTRO,
				Boolean.class,
				true);

		/*
		 * Padrão das opções de desenvolvedor
		 */
		this.analisarJogadasIA = false;
		this.conectarServidorDev = false;
		this.iaCorrerNo12 = false;
	}

	//endregion _________________________________________ Constructors __________________________________________

	//region ________________________________________ Accessors ______________________________________________

	private String obterIdiomaLocale() {
		// Takes the default locale's language code, lowercases it and keeps the first two
		// characters; for example "pt" gives "pt" and "en" gives "en".
		return Locale.getDefault().getLanguage().toLowerCase().substring(0, 2);
	}

	public String getIdioma() {
		return this.idioma;
	}

	@Override
	public String getNomeDadosPersistentes() {
		return NOME_DADOS_PERSISTENTES;
	}

	public boolean isAnalisarJogadasIA() {
		return this.analisarJogadasIA;
	}

	public boolean isAnimacoesAbaixarCartas() {
		return this.animacoesAbaixarCartas;
	}

	public boolean isAnimacoesMoverCartas() {
		return this.animacoesMoverCartas;
	}

	public boolean isConectarServidorDev() {
		return this.conectarServidorDev;
	}

	public boolean isConfirmarParaCorrer() {
		return this.confirmarParaCorrer;
	}

	public boolean isFalarAoJogar() {
		return this.falarAoJogar;
	}

	public boolean isForcarHabilitarAnuncios() {
		return this.forcarHabilitarAnuncios;
	}

	public boolean isForcarMostrarBanner() {
		return this.forcarMostrarBanner;
	}

	public boolean isForcarMostrarIntersticial() {
		return this.forcarMostrarIntersticial;
	}

	public boolean isIaCorrerNo12() {
		return this.iaCorrerNo12;
	}

	public boolean isMostrarIndicadorForcaCartas() {
		return this.mostrarIndicadorForcaCartas;
	}

	public boolean isMostrarIndicadorManilha() {
		return this.mostrarIndicadorManilha;
	}

	public boolean isPermitirComentarios() {
		return this.permitirComentarios;
	}

	public boolean isPermitirEmojis() {
		return this.permitirEmojis;
	}

	public boolean isPersonagensComVoz() {
		return this.personagensComVoz;
	}

	public boolean isPredesenharCartas() {
		return this.predesenharCartas;
	}

	public boolean isSinalManilhaSomenteEquipe() {
		return this.sinalManilhaSomenteEquipe;
	}

	public boolean isTocarMusicaIntro() {
		return this.tocarMusicaIntro;
	}

	public boolean isTremerTela() {
		return this.tremerTela;
	}

	public void salvarConfiguracao() {
		// Same shared lock as the other stores, so this batch of edits does not interleave with
		// saves from other threads.
		synchronized (ControleSincronia.trava) {
			final SharedPreferences.Editor editor = this.sharedPreferences.edit();

			/*
			 * Configurações do jogo
			 */
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_ANIMACOES_ABAIXAR_CARTAS, this.animacoesAbaixarCartas);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_ANIMACOES_MOVER_CARTAS, this.animacoesMoverCartas);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_PERMITIR_EMOJIS, this.permitirEmojis);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_PERMITIR_COMENTARIOS, this.permitirComentarios);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_SINAL_MANILHA_SOMENTE_EQUIPE, this.sinalManilhaSomenteEquipe);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_CONFIRMAR_PARA_CORRER, this.confirmarParaCorrer);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_MOSTRAR_INDICADOR_MANILHA, this.mostrarIndicadorManilha);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_MOSTRAR_INDICADOR_FORCA_DAS_CARTAS, this.mostrarIndicadorForcaCartas);
			// The language is the only String written here; every other entry is a boolean.
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_IDIOMA, this.idioma);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_PRE_DESENHAR_CARTAS, this.predesenharCartas);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_TREMER_TELA, this.tremerTela);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_CONFIG_TOCAR_MUSICA_INTRO, this.tocarMusicaIntro);

			// apply updates the preferences in memory at once and writes to disk in the
			// background, with no result to check.
			editor.apply();
		}
	}

	/**
	 * This and the other developer-switch setters only change memory; these values are never
	 * persisted.
	 */
	public void setAnalisarJogadasIA(final boolean analisarJogadasIA) {
		this.analisarJogadasIA = analisarJogadasIA;
	}

	public void setAnimacoesAbaixarCartas(final boolean animacoesAbaixarCartas) {
		this.animacoesAbaixarCartas = animacoesAbaixarCartas;
	}

	public void setAnimacoesMoverCartas(final boolean animacoesMoverCartas) {
		this.animacoesMoverCartas = animacoesMoverCartas;
	}

	public void setConectarServidorDev(final boolean conectarServidorDev) {
		this.conectarServidorDev = conectarServidorDev;
	}

	public void setConfirmarParaCorrer(final boolean confirmarParaCorrer) {
		this.confirmarParaCorrer = confirmarParaCorrer;
	}

	/**
	 * Unlike the plain setters, this writes the key straight away, so the change is kept even if
	 * salvarConfiguracao is never called. salvarConfiguracao would not write it anyway.
	 */
	public void setFalarAoJogar(final boolean falarAoJogar) {
		this.falarAoJogar = falarAoJogar;

		this.salvarParametro(NOME_PERSISTENCIA_CONFIG_FALAR_AO_JOGAR, falarAoJogar);
	}

	public void setForcarHabilitarAnuncios(final boolean forcarHabilitarAnuncios) {
		this.forcarHabilitarAnuncios = forcarHabilitarAnuncios;
	}

	public void setForcarMostrarBanner(final boolean forcarMostrarBanner) {
		this.forcarMostrarBanner = forcarMostrarBanner;
	}

	public void setForcarMostrarIntersticial(final boolean forcarMostrarIntersticial) {
		this.forcarMostrarIntersticial = forcarMostrarIntersticial;
	}

	public void setIaCorrerNo12(final boolean iaCorrerNo12) {
		this.iaCorrerNo12 = iaCorrerNo12;
	}

	/**
	 * Changes memory only; the new language is stored on the next salvarConfiguracao.
	 */
	public void setIdioma(final String idioma) {
		this.idioma = idioma;
	}

	public void setMostrarIndicadorForcaCartas(final boolean mostrarIndicadorForcaCartas) {
		this.mostrarIndicadorForcaCartas = mostrarIndicadorForcaCartas;
	}

	public void setMostrarIndicadorManilha(final boolean mostrarIndicadorManilha) {
		this.mostrarIndicadorManilha = mostrarIndicadorManilha;
	}

	public void setPermitirComentarios(final boolean permitirComentarios) {
		this.permitirComentarios = permitirComentarios;
	}

	public void setPermitirEmojis(final boolean permitirEmojis) {
		this.permitirEmojis = permitirEmojis;
	}

	/**
	 * Writes immediately, as setFalarAoJogar does. After this the stored value replaces the
	 * locale-and-remote-flag default on later loads.
	 */
	public void setPersonagensComVoz(final boolean personagensComVoz) {
		this.personagensComVoz = personagensComVoz;

		this.salvarParametro(NOME_PERSISTENCIA_CONFIG_PERSONAGENS_COM_VOZ, personagensComVoz);
	}

	public void setPredesenharCartas(final boolean predesenharCartas) {
		this.predesenharCartas = predesenharCartas;
	}

	public void setSinalManilhaSomenteEquipe(final boolean sinalManilhaSomenteEquipe) {
		this.sinalManilhaSomenteEquipe = sinalManilhaSomenteEquipe;
	}

	public void setTocarMusicaIntro(final boolean tocarMusicaIntro) {
		this.tocarMusicaIntro = tocarMusicaIntro;
	}

	public void setTremerTela(final boolean tremerTela) {
		this.tremerTela = tremerTela;
	}

	//endregion ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ Accessors ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^

}
