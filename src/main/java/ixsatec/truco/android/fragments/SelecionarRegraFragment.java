/*
 * Lists five rule sets in a horizontal carousel. Each card lets the player pick a rule set, rename
 * it, toggle the scoring and manilha options, or open the card-order editor.
 * obterConfiguracaoesBaralhoNaOrdem builds the list and fills numerosBaralho alongside it, so each
 * position has a deck number, and the adapter binds both to a card. Edits in a card write straight
 * into its ConfiguracaoBaralhoPO. onStop saves both persistent stores, so those edits are kept.
 * onResume scrolls to the saved selection unless editando has been set.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.ixsatec.truco.jogo.constantes.ConfiguracaoBaralhoSelecionadoEnum;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelas;

import java.util.ArrayList;
import java.util.List;

import framework.view.BaseFragment;

public class SelecionarRegraFragment extends BaseFragment {

	public SelecionarRegraFragment() {
		super(AnaliseTelas.TELA_NATIVA_MENU_SELECIONAR_REGRA);
	}

	public RecyclerView recyclerView;
	public LinearLayoutManager linearLayoutManager;
	/**
	 * Set true when the card-order editor is opened, so the onResume after returning skips the
	 * jump back to the selected rule set.
	 */
	public boolean editando;
	/**
	 * Filled in onCreateView; obterPosicaoConfiguracaoDoBaralho iterates it, so onResume relies on
	 * onCreateView having run first.
	 */
	public List<ConfiguracaoBaralhoPO> listaConfiguracaoBaralho;
	/** The deck number of each list position, in the same order as listaConfiguracaoBaralho. */
	public List<Integer> numerosBaralho;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_selecionar_regra, container, false);

		aoCriarView(view);

		recyclerView = view.findViewById(R.id.recycler_regras);
		// Horizontal and not reversed, so position 0 sits at the start edge.
		linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setHasFixedSize(true);
		// Must run before the adapter binds any card, because onBindViewHolder reads
		// numerosBaralho, which this call creates.
		listaConfiguracaoBaralho = obterConfiguracaoesBaralhoNaOrdem();
		ConfigurarRegrasAdapater adapter = new ConfigurarRegrasAdapater(listaConfiguracaoBaralho);
		recyclerView.setAdapter(adapter);

		view.findViewById(R.id.bt_fechar_configurar_selecionar_regra).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fecharFragmento();
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!editando) {
			int numBaralho = Truco.getConfiguracoesPersistentes().getNumConfiguracaoBaralhoSelecionado();
			int posicao = obterPosicaoConfiguracaoDoBaralho(numBaralho);
			// Puts the selected card 16 pixels from the start edge. For example, a saved
			// CUSTOMIZAVEL_A number maps to position 3.
			linearLayoutManager.scrollToPositionWithOffset(posicao, 16);
		}
	}

	@Override
	public void onStop() {
		// Runs on every stop, including when the editor is opened. Renames and option changes
		// already written into the shared objects are saved at that point.
		Truco.getRegrasCustomizadasPersistentes().salvarConfiguracao();
		Truco.getConfiguracoesPersistentes().salvarConfiguracao();
		super.onStop();
	}

	public class ConfigurarRegrasAdapater extends RecyclerView.Adapter<ConfiguracaoRegrasViewHolder> {
		public List<ConfiguracaoBaralhoPO> lista;

		public ConfigurarRegrasAdapater(List<ConfiguracaoBaralhoPO> listaConfiguracaoBaralhoCustomizadas) {
			super();
			this.lista = listaConfiguracaoBaralhoCustomizadas;
		}

		@Override
		public int getItemCount() {
			// A null list shows as an empty carousel.
			return lista != null ? lista.size() : 0;
		}

		@Override
		public void onBindViewHolder(ConfiguracaoRegrasViewHolder holder, int position) {
			ConfiguracaoBaralhoPO configuracaoBaralhoPO = lista.get(position);
			// The position's deck number, noted in adicionarRegraNaLista, becomes numBaralho for the
			// buttons.
			holder.configurarItem(configuracaoBaralhoPO, numerosBaralho.get(position));
		}

		@Override
		public ConfiguracaoRegrasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// Not attached here, because the RecyclerView attaches item views itself.
			View view = inflater.inflate(R.layout.item_configuracao_regra, parent, false);
			return new ConfiguracaoRegrasViewHolder(view);
		}
	}

	public class ConfiguracaoRegrasViewHolder extends RecyclerView.ViewHolder {
		private EditText editarNomeRegra;
		private TextView nomeRegra;
		private RadioGroup radioGroupPontos;
		private RadioGroup radioGroupManilhas;
		private Button btOrdemCartas;
		private ImageView btEditar;
		private Button btSelecionarRegra;
		/**
		 * The watcher added by the last bind, kept so the next bind can detach it before adding
		 * its own.
		 */
		private TextWatcher textWatcher;

		public ConfiguracaoRegrasViewHolder(View view) {
			super(view);

			editarNomeRegra = view.findViewById(R.id.item_regra_nome_configuracao_editavel);

			nomeRegra = view.findViewById(R.id.item_regra_nome_configuracao);

			radioGroupPontos = view.findViewById(R.id.item_regra_radio_group_tipo_pontuacao);
			radioGroupManilhas = view.findViewById(R.id.item_regra_radio_group_tipo_manilha);

			btOrdemCartas = view.findViewById(R.id.item_regra_ordem_cartas);

			btEditar = view.findViewById(R.id.bt_editar_regra_item_configuracao);

			// The radio buttons start read-only and become editable only after the edit button is
			// tapped on this card.
			for (int i = 0; i < radioGroupPontos.getChildCount(); i++) {
				radioGroupPontos.getChildAt(i).setEnabled(false);
			}
			for (int i = 0; i < radioGroupManilhas.getChildCount(); i++) {
				radioGroupManilhas.getChildAt(i).setEnabled(false);
			}

			btSelecionarRegra = view.findViewById(R.id.item_regra_bt_selecionar);
		}

		/**
		 * Rebinds a card that may have been recycled. Every listener is replaced, so the buttons
		 * act on this position's object and deck number.
		 */
		public void configurarItem(ConfiguracaoBaralhoPO configuracaoBaralhoPO, int numBaralho) {
			// Mineira scoring shows as the second radio option, and any other scoring as the
			// first.
			if (configuracaoBaralhoPO.isPontuacaoMineira()) {
				radioGroupPontos.check(R.id.item_regra_pontuacao_2);
			} else {
				radioGroupPontos.check(R.id.item_regra_pontuacao_1);
			}
			if (configuracaoBaralhoPO.isManilhaVira()) {
				radioGroupManilhas.check(R.id.item_regra_manilha_vira);
			} else {
				radioGroupManilhas.check(R.id.item_regra_manilha_fixa);
			}

			nomeRegra.setText(configuracaoBaralhoPO.getNome());

			// Evita que o observador do item anterior receba o nome deste item ao reciclar a view
			if (textWatcher != null) {
				editarNomeRegra.removeTextChangedListener(textWatcher);
			}

			// Set while no watcher is attached, so loading the name does not write it back into
			// the object.
			editarNomeRegra.setText(configuracaoBaralhoPO.getNome());

			textWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Writes every keystroke into the bound object. Because each position holds
					// that same object, the new name appears on every card once they rebind.
					configuracaoBaralhoPO.setNome(s.toString());

				}
			};

			editarNomeRegra.addTextChangedListener(textWatcher);

			btOrdemCartas.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					editando = true;

					// Passes the object itself, which the directions require to be non-null,
					// marked editable, along with the position's deck number.
					SelecionarRegraFragmentDirections.ActionSelecionarRegraFragmentToConfigurarBaralho navigation = SelecionarRegraFragmentDirections
							.actionSelecionarRegraFragmentToConfigurarBaralho(configuracaoBaralhoPO, true, numBaralho);

					Navigation.findNavController(getView()).navigate(navigation);

				}
			});

			btSelecionarRegra.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the deck number, not the position; onResume maps it back to a
					// position when the screen next resumes.
					Truco.getConfiguracoesPersistentes().setNumConfiguracaoBaralhoSelecionado(numBaralho);

					fecharFragmento();
				}
			});

			btEditar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < radioGroupPontos.getChildCount(); i++) {
						radioGroupPontos.getChildAt(i).setEnabled(true);
					}

					// Uses the same id mapping that configurarItem uses for display, so the second
					// option means mineira scoring.
					radioGroupPontos.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							configuracaoBaralhoPO.setPontuacaoMineira(checkedId == R.id.item_regra_pontuacao_2);
						}
					});

					for (int i = 0; i < radioGroupManilhas.getChildCount(); i++) {
						radioGroupManilhas.getChildAt(i).setEnabled(true);
					}

					// The vira option sets manilha vira; the fixed option clears it.
					radioGroupManilhas.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							configuracaoBaralhoPO.setManilhaVira(checkedId == R.id.item_regra_manilha_vira);
						}
					});

					// Swaps the name label for the editable field. The edit button keeps its space
					// while hidden (INVISIBLE), so the card layout does not shift.
					nomeRegra.setVisibility(View.GONE);
					editarNomeRegra.setVisibility(View.VISIBLE);

					btEditar.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	/**
	 * The calls fix the order of positions 0 to 4; for example, TRUCO_MINEIRO is always position
	 * 1.
	 */
	private List<ConfiguracaoBaralhoPO> obterConfiguracaoesBaralhoNaOrdem() {
		List<ConfiguracaoBaralhoPO> listaConfiguracoes = new ArrayList<>();
		numerosBaralho = new ArrayList<>();

		adicionarRegraNaLista(listaConfiguracoes, ConfiguracaoBaralhoSelecionadoEnum.TRUCO_PAULISTA);
		adicionarRegraNaLista(listaConfiguracoes, ConfiguracaoBaralhoSelecionadoEnum.TRUCO_MINEIRO);
		adicionarRegraNaLista(listaConfiguracoes, ConfiguracaoBaralhoSelecionadoEnum.TRUCO_MINEIRO_1_EM_1);
		adicionarRegraNaLista(listaConfiguracoes, ConfiguracaoBaralhoSelecionadoEnum.CUSTOMIZAVEL_A);
		adicionarRegraNaLista(listaConfiguracoes, ConfiguracaoBaralhoSelecionadoEnum.CUSTOMIZAVEL_B);

		return listaConfiguracoes;
	}

	private void adicionarRegraNaLista(List<ConfiguracaoBaralhoPO> listaConfiguracoes, ConfiguracaoBaralhoSelecionadoEnum configuracao) {
		// One saved deck stands for every numbered rule set.
		ConfiguracaoBaralhoPO configuracaoBaralhoPersistence = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();
		// Notes each entry's deck number beside it (the entries are one object) so it can be
		// matched later by number.
		numerosBaralho.add(configuracao.getNumBaralho());
		listaConfiguracoes.add(configuracaoBaralhoPersistence);
	}

	/**
	 * Returns the index whose deck number equals the number; the last match wins. With no match it
	 * returns 1, the second entry. For example, TRUCO_MINEIRO_1_EM_1 selected gives 2.
	 */
	private int obterPosicaoConfiguracaoDoBaralho(int numConfiguracaoBaralhoSelecionado) {
		// 1 is the fallback position when no entry carries the requested number.
		int posicao = 1;
		for (int i = 0; i < listaConfiguracaoBaralho.size(); i++) {
			if (numerosBaralho.get(i) == numConfiguracaoBaralhoSelecionado) {
				posicao = i;
			}
		}

		return posicao;
	}

}
