/*
 * Keeps one deck configuration, a ConfiguracaoBaralhoPO, in shared preferences. The constructor
 * builds a default through TrucoHelpers.createDeckConfig and then replaces it with the stored
 * entry when one exists. The getter and setter work on the in-memory object, and
 * salvarConfiguracao writes it back synchronously and returns whether the write succeeded.
 */
package ixsatec.truco.local.jogo.configuracao.persistencia;

import sync.ControleSincronia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.annotation.Keep;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import app.truco.support.TrucoHelpers;

import com.google.gson.Gson;

@Keep
public class RegrasCustomizadasPersistentes extends PersistenciaComum {
	//region ________________________________ Inspection Region ________________________________

	private static final String NOME_DADOS_PERSISTENTES =
			"BR.COM.IXSATEC.TRUCO473.REGRAS_CUSTOMIZADAS";
	private static final String NOME_PERSISTENCIA_BARALHO_UNICO =
			"configuracaoBaralhoUnico";

	private ConfiguracaoBaralhoPO configuracaoBaralhoUnico;

	//endregion ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^ Inspection Region ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^

	//region ________________________________________ Constructors ________________________________________

	public RegrasCustomizadasPersistentes(final Gson gson,
	                                      final Context context,
	                                      final Resources resources) {
		super(gson, context);

		// Builds the default deck configuration that is passed as the fallback to the load below.
		if (this.configuracaoBaralhoUnico == null) {
			this.configuracaoBaralhoUnico = TrucoHelpers.createDeckConfig(false, true);
		}

		// A stored entry, read as a ConfiguracaoBaralhoPO, replaces the default; with no stored
		// entry the default object built above is kept.
		this.configuracaoBaralhoUnico =
				this.carregarDadosPersistente(NOME_PERSISTENCIA_BARALHO_UNICO,
						ConfiguracaoBaralhoPO.class,
						this.configuracaoBaralhoUnico);
	}

	//endregion ________________________________________ Constructors ________________________________________

	//region ________________________________________ Accessors ________________________________________

	public ConfiguracaoBaralhoPO getConfiguracaoBaralhoUnico() {
		return this.configuracaoBaralhoUnico;
	}

	@Override
	public String getNomeDadosPersistentes() {
		return NOME_DADOS_PERSISTENTES;
	}

	public boolean salvarConfiguracao() {
		synchronized (ControleSincronia.trava) {
			final SharedPreferences.Editor editor = this.sharedPreferences.edit();

			// The current object is written as it stands, so edits made to the object returned by
			// the getter reach storage only through this call.
			this.salvarDadosPersistente(editor, NOME_PERSISTENCIA_BARALHO_UNICO, this.configuracaoBaralhoUnico);

			// commit writes synchronously and returns true on success, unlike the apply used by
			// the other stores, so the caller learns whether the deck was saved.
			return editor.commit();
		}
	}

	public void setConfiguracaoBaralhoUnico(final ConfiguracaoBaralhoPO configuracaoBaralhoUnico) {
		this.configuracaoBaralhoUnico = configuracaoBaralhoUnico;
	}

	//endregion ________________________________________ Accessors ________________________________________

}
