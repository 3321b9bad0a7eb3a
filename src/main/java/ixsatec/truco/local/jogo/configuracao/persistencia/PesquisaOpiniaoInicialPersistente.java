/*
 * Keeps the answers from the first-run setup guide and the terms acceptance as nine boolean flags.
 * Each flag is loaded from shared preferences when the object is built and is kept in memory after
 * that. Getters read only the in-memory copies. The plain setters change memory alone. Values
 * reach storage only when aceitouTermos, salvarEnviouRespostas or salvarRespostasGuia runs,
 * because each of those calls persistirDados, which writes all nine flags together. A caller that
 * sets guide answers must therefore finish with one of those three calls, or the changes are lost
 * with the object.
 */
package ixsatec.truco.local.jogo.configuracao.persistencia;

import sync.ControleSincronia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class PesquisaOpiniaoInicialPersistente extends PersistenciaComum {
	//region __________________________ Inspection Region __________________________

	private static final String NOME_DADOS_PESQUISA_INICIAL =
			"DADOS_PESQUISA_INICIAL";
	private static final String NOME_PERSISTENCIA_RESPONDEU_GUIA =
			"respondeuGuiaConfiguracao";
	private static final String NOME_PERSISTENCIA_ENVIOU_GUIA =
			"enviouRespostaGuia";
	private static final String NOME_PERSISTENCIA_GUIA_SABE_JOGAR =
			"guiaSabeJogar";
	private static final String NOME_PERSISTENCIA_GUIA_MANILHA_VIRA =
			"guiaManilhaVira";
	private static final String NOME_PERSISTENCIA_GUIA_PONTOS_2EM2 =
			"guiaPontos2em2";
	private static final String NOME_PERSISTENCIA_DESABILITAR_COMENTARIOS =
			"guiaDesabilitarComentarios";
	private static final String NOME_PERSISTENCIA_MOSTRAR_FORCA =
			"guiaMostrarForca";
	private static final String NOME_PERSISTENCIA_ACEITOU_TERMOS =
			"aceitou_termos";
	private static final String NOME_PERSISTENCIA_JOGO_SIMPLIFICADO =
			"guiaJogoSimplificado";

	private static PesquisaOpiniaoInicialPersistente instance;

	private boolean mRespondeuPesquisa;
	private boolean mEnviouRespostas;
	private boolean sabeJogar;
	private boolean manilhaVira;
	private boolean pontos2em2;
	private boolean desabilitarComentarios;
	private boolean mostrarForca;
	private boolean aceitouTermos;
	private boolean jogoSimplicado;

	//endregion ^^^^^^^^^^^^^^^^^^^^^^^^^^^ Inspection Region ^^^^^^^^^^^^^^^^^^^^^^^^^^^

	//region ___________________________________ Constructors ___________________________________

	public PesquisaOpiniaoInicialPersistente(final Gson gson,
	                                         final Context context) {
		super(gson, context);

		// Each flag is read back by its key, and the third argument is used when nothing is
		// stored. A fresh install therefore starts with every flag false except
		// desabilitarComentarios and mostrarForca, which start true.
		this.mRespondeuPesquisa = this.carregarDadosPersistente(NOME_PERSISTENCIA_RESPONDEU_GUIA, Boolean.class, false);
		this.mEnviouRespostas = this.carregarDadosPersistente(NOME_PERSISTENCIA_ENVIOU_GUIA, Boolean.class, false);
		this.sabeJogar = this.carregarDadosPersistente(NOME_PERSISTENCIA_GUIA_SABE_JOGAR, Boolean.class, false);
		this.manilhaVira = this.carregarDadosPersistente(NOME_PERSISTENCIA_GUIA_MANILHA_VIRA, Boolean.class, false);
		this.pontos2em2 = this.carregarDadosPersistente(NOME_PERSISTENCIA_GUIA_PONTOS_2EM2, Boolean.class, false);
		this.desabilitarComentarios = this.carregarDadosPersistente(NOME_PERSISTENCIA_DESABILITAR_COMENTARIOS, Boolean.class, true);
		this.mostrarForca = this.carregarDadosPersistente(NOME_PERSISTENCIA_MOSTRAR_FORCA, Boolean.class, true);
		this.aceitouTermos = this.carregarDadosPersistente(NOME_PERSISTENCIA_ACEITOU_TERMOS, Boolean.class, false);
		this.jogoSimplicado = this.carregarDadosPersistente(NOME_PERSISTENCIA_JOGO_SIMPLIFICADO, Boolean.class, false);
	}

	//endregion ___________________________________________ Constructors ____________________________________

	//region ___________________________________________ Accessors ___________________________________

	private void persistirDados() {
		// Takes the lock shared with the other persistence classes so saves from different threads
		// do not interleave their edits. All nine keys go into one editor, so they are applied as
		// a single batch.
		synchronized (ControleSincronia.trava) {
			final SharedPreferences.Editor editor = this.sharedPreferences.edit();

			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_RESPONDEU_GUIA, this.mRespondeuPesquisa);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_ENVIOU_GUIA, this.mEnviouRespostas);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_GUIA_SABE_JOGAR, this.sabeJogar);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_GUIA_MANILHA_VIRA, this.manilhaVira);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_GUIA_PONTOS_2EM2, this.pontos2em2);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_DESABILITAR_COMENTARIOS, this.desabilitarComentarios);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_MOSTRAR_FORCA, this.mostrarForca);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_ACEITOU_TERMOS, this.aceitouTermos);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_JOGO_SIMPLIFICADO, this.jogoSimplicado);

			// apply updates the in-memory preferences at once and queues the disk write, returning
			// no success result.
			editor.apply();
		}
	}

	/**
	 * Marks the terms as accepted and writes every flag, including any guide answers changed
	 * through setters since the last save.
	 */
	public void aceitouTermos() {
		this.aceitouTermos = true;

		this.persistirDados();
	}

	@Override
	public String getNomeDadosPersistentes() {
		return NOME_DADOS_PESQUISA_INICIAL;
	}

	public boolean isAceitouTermos() {
		return this.aceitouTermos;
	}

	public boolean isDesabilitarComentarios() {
		return this.desabilitarComentarios;
	}

	public boolean isEnviouRespostas() {
		return this.mEnviouRespostas;
	}

	public boolean isJogoSimplicado() {
		return this.jogoSimplicado;
	}

	public boolean isManilhaVira() {
		return this.manilhaVira;
	}

	public boolean isMostrarForca() {
		return this.mostrarForca;
	}

	public boolean isPontos2em2() {
		return this.pontos2em2;
	}

	public boolean isRespondeuPesquisa() {
		return this.mRespondeuPesquisa;
	}

	public boolean isSabeJogar() {
		return this.sabeJogar;
	}

	/**
	 * Pairs with salvarRespostasGuia: a state of answered true and sent false means answers are
	 * waiting to be sent, and this call closes that gap.
	 */
	public void salvarEnviouRespostas() {
		this.mEnviouRespostas = true;
		this.persistirDados();
	}

	/**
	 * Recording a new set of answers clears the sent flag. Answers saved after an earlier send are
	 * then treated as unsent until salvarEnviouRespostas runs again.
	 */
	public void salvarRespostasGuia() {
		this.mRespondeuPesquisa = true;
		this.mEnviouRespostas = false;

		this.persistirDados();
	}

	/**
	 * This and the setters below change memory only; nothing is written until one of the three
	 * saving methods runs.
	 */
	public void setDesabilitarComentarios(final boolean desabilitarComentarios) {
		this.desabilitarComentarios = desabilitarComentarios;
	}

	public void setJogoSimplicado(final boolean jogoSimplicado) {
		this.jogoSimplicado = jogoSimplicado;
	}

	public void setManilhaVira(final boolean manilhaVira) {
		this.manilhaVira = manilhaVira;
	}

	public void setMostrarForca(final boolean mostrarForca) {
		this.mostrarForca = mostrarForca;
	}

	public void setPontos2em2(final boolean pontos2em2) {
		this.pontos2em2 = pontos2em2;
	}

	public void setSabeJogar(final boolean sabeJogar) {
		this.sabeJogar = sabeJogar;
	}

	//endregion ^^^^^^^^^^^^^^^^^^^^^^^^^^^ Accessors ^^^^^^^^^^^^^^^^^^^^^^^^^^^^
}
