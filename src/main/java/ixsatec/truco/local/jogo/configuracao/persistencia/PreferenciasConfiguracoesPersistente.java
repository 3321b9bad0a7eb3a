/*
 * Holds four boolean preferences, an online-attempt flag and three mode flags, loaded from shared
 * preferences at construction and kept in memory. Setters only change the fields, and
 * salvarConfiguracao writes all four in one batch under the shared lock. Callers therefore set the
 * values first and then save.
 */
package ixsatec.truco.local.jogo.configuracao.persistencia;

import sync.ControleSincronia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class PreferenciasConfiguracoesPersistente extends PersistenciaComum {
	//region ______________________________ Inspection Region ______________________________

	private boolean modo1x;
	private boolean modo2x;
	private boolean modo3x;
	private boolean tentarOnline;

	private static final String NOME_DADOS_PERSISTENTES_PREFERENCIAS_CONFIGURACOES =
			"DADOS_PREFERENCIAS_CONFIGURACOES";
	private static final String NOME_PERSISTENCIA_MODO_1X =
			"modo1x1Automatico";
	private static final String NOME_PERSISTENCIA_MODO_2X =
			"modo2x2Automatico";
	private static final String NOME_PERSISTENCIA_MODO_3X =
			"modo3x3Automatico";
	private static final String NOME_PERSISTENCIA_TENTAR_ONLINE =
			"tentarOnlineAutomatico";

	//endregion ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ Inspection Region ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^

	//region ________________________________ Constructors ________________________________

	public PreferenciasConfiguracoesPersistente(final Gson gson,
	                                            final Context context) {
		super(gson, context);

		// The third argument is the fallback when the key is absent, so on first use tentarOnline,
		// modo1x and modo2x start true and modo3x starts false.
		this.tentarOnline = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_TENTAR_ONLINE,
				Boolean.class,
				true);
		this.modo1x = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_MODO_1X,
				Boolean.class,
				true);
		this.modo2x = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_MODO_2X,
				Boolean.class,
				true);
		this.modo3x = this.carregarDadosPersistente(
				NOME_PERSISTENCIA_MODO_3X,
				Boolean.class,
				false);
	}

	//endregion ________________________________ Constructors ________________________________

	//region ________________________________ Accessors ________________________________

	@Override
	public String getNomeDadosPersistentes() {
		return NOME_DADOS_PERSISTENTES_PREFERENCIAS_CONFIGURACOES;
	}

	public boolean isModo1x() {
		return this.modo1x;
	}

	public boolean isModo2x() {
		return this.modo2x;
	}

	public boolean isModo3x() {
		return this.modo3x;
	}

	public boolean isTentarOnline() {
		return this.tentarOnline;
	}

	public void salvarConfiguracao() {
		// Uses the same lock as the other persistence classes, so concurrent saves do not
		// interleave their edits on the preferences.
		synchronized (ControleSincronia.trava) {
			final SharedPreferences.Editor editor = this.sharedPreferences.edit();

			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_TENTAR_ONLINE, this.tentarOnline);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_MODO_1X, this.modo1x);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_MODO_2X, this.modo2x);
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_MODO_3X, this.modo3x);

			// apply returns without waiting for the disk write, which is why this method reports
			// neither success nor failure.
			editor.apply();
		}
	}

	public void setModo1x(final boolean modo1x) {
		this.modo1x = modo1x;
	}

	public void setModo2x(final boolean modo2x) {
		this.modo2x = modo2x;
	}

	public void setModo3x(final boolean modo3x) {
		this.modo3x = modo3x;
	}

	/**
	 * Like the other setters here, this changes memory only; the value is stored on the next
	 * salvarConfiguracao.
	 */
	public void setTentarOnline(final boolean tentarOnline) {
		this.tentarOnline = tentarOnline;
	}

	//endregion ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ Accessors ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^
}
