/*
 * Abstract fragment that shows the stored deck configuration's name on a caller-supplied button
 * and refreshes it on each resume. carregarSelecionarRegras must run before onResume, because
 * onResume writes to that button.
 */
package ixsatec.truco.android.fragments;

import android.view.View;
import android.widget.Button;

import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import framework.view.BaseFragment;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public abstract class TelaComSelecionarRegras extends BaseFragment {

	private Button nomeRegra;
	ConfiguracaoBaralhoPO configuracaoBaralhoPO;

	public TelaComSelecionarRegras(AnaliseTelasImp analiseTela) {
		super(analiseTela);
	}

	public void carregarSelecionarRegras(Button nomeRegra, View.OnClickListener onClick) {
		this.nomeRegra = nomeRegra;
		this.nomeRegra.setOnClickListener(onClick);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every resume rather than cached at creation, so the field and the label
		// follow the current stored configuration. A null configuration would throw when its name
		// is read.
		configuracaoBaralhoPO = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();
		nomeRegra.setText(configuracaoBaralhoPO.getNome());
	}
}
