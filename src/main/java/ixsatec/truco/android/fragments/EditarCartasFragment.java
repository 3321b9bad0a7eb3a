/*
 * Lets the user pick which cards of each rank are in the deck, reading and changing the
 * ConfiguracaoBaralhoPO received as a navigation argument. onViewCreated reads that argument, sets
 * the number of rank rows (12 for the Spanish deck, 13 with manilha vira, 14 otherwise with the
 * joker row) and finds the container. onStart must run after that. It clears the container and
 * waits for the first layout pass, so the container's measured size can set the card sizes before
 * the rows are built. Each card click goes to clicouCarta, which changes the shared configuration
 * first and then updates the views.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import excecoes.QuantidadeMinimaCartasException;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import app.truco.support.TrucoHelpers;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import framework.view.BaseFragment;

import dialogo.DialogoAlerta;

import ixsatec.truco.android.view.carta.ModeloCartaView;
import ixsatec.truco.android.view.configurar.CaixaCartasView;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class EditarCartasFragment extends BaseFragment {
	/**
	 * Splits the container width into four equal card widths, one slot for each suit.
	 */
	public static final int TOTAL_NAIPES = 4;
	/**
	 * Passed as the minimum to both removal calls; when a removal fails with
	 * QuantidadeMinimaCartasException, the alert in clicouCarta is shown and the card stays selected.
	 */
	public static final int MINIMO_CARTAS_CONFIGURACAO = 21;
	/**
	 * Counted with CAIXA_MARGIN_BOTTOM once per row when the container height is split among the
	 * rows.
	 */
	public static final int CAIXA_MARGIN_TOP = 1;
	public static final int CAIXA_MARGIN_BOTTOM = 1;
	public static final int CAIXA_BACKGROUND_COLOR = R.color.cor_fundo_caixa_cartas;
	public static final int MAX_LINHA_CARTAS = 14;

	// definido em onViewCreated
	private int totalLinhasCartas;
	/**
	 * The llQuadro container that gets one box per rank row; onStart empties it and fills it
	 * again.
	 */
	LinearLayout linearLayout;
	private ConfiguracaoBaralhoPO configuracaoBaralhoPO;

	/**
	 * True only when the deck is neither Spanish nor manilha vira; it lets row 14 produce the
	 * joker cards.
	 */
	boolean permitirCoringa;

	public EditarCartasFragment() {
		super(AnaliseTelasImp.TELA_MENU_EDITAR_CARTAS);
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_editar_cartas, container, false);

		aoCriarView(view);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Without this, a second onStart would add a second set of rows under the first.
		linearLayout.removeAllViews();
		linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// The listener removes itself on its first call, so the rows are built once per
				// onStart even though later layout passes fire again.
				linearLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int height = linearLayout.getMeasuredHeight();
				// altura da caixa 1px tanto margin bottom como top
				int margens = CAIXA_MARGIN_BOTTOM + CAIXA_MARGIN_TOP;
				int faltam = totalLinhasCartas;

				// Worked example: with height 700 and 14 rows, margens is 2, alturaRestante is 700
				// - 28 = 672, 672 / 14 = 48, and 48 - 2 gives a card height of 46.
				int alturaRestante = height - margens * faltam;
				// altura da carta e de cada caixa (valor inteiro)
				int alturaCarta = Math.round(alturaRestante / (float)totalLinhasCartas)
						- 2; // 2 margens de 1px

				// Maps each card type to the boxes of cards currently chosen for it; it decides
				// which suits start selected in each row.
				Map<String, List<CaixaCartasPO>> tiposDisponiveis = configuracaoBaralhoPO.getTiposDisponiveis();
				for (int linhaCartas = 0; linhaCartas < totalLinhasCartas; linhaCartas++) {

					// criação da caixa de cada carta

					LinearLayout linearLayoutCaixa = new LinearLayout(getContext());
					ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					marginLayoutParams.setMargins(0, CAIXA_MARGIN_TOP, 0, CAIXA_MARGIN_BOTTOM);
					linearLayoutCaixa.setLayoutParams(marginLayoutParams);

					linearLayoutCaixa.setPadding(0, 1, 0, 1);
					linearLayoutCaixa.setBackgroundResource(CAIXA_BACKGROUND_COLOR);
					linearLayoutCaixa.setGravity(Gravity.CENTER_VERTICAL);
					linearLayoutCaixa.setOrientation(LinearLayout.HORIZONTAL);

					// Measures and lays out the box before it is attached, using its content size.
					layoutView(linearLayoutCaixa);

					// largura da carta que ficará dentro da caixa

					int larguraCarta = (int)Math.floor(((float)linearLayout.getMeasuredWidth()) / TOTAL_NAIPES);

					// caixa de cartas para agrupamento da carta
					CaixaCartasView caixaCartasView = new CaixaCartasView(getContext());
					linearLayoutCaixa.addView(caixaCartasView);

					// gerar cartas
					List<ModeloCartaPO> cartasPO = gerarCartasIniciaisComValor(
							linhaCartas + 1, permitirCoringa);
					// Ranks that do not exist for this deck return null; such a row is skipped and
					// its box is never added to the container.
					if (cartasPO == null || cartasPO.isEmpty()) {
						continue;
					}

					// The row's type is taken from its first card. An absent type gives null,
					// which obterNaipesDoTipoSelecionados turns into an empty set, so every card
					// of the row starts unselected.
					List<CaixaCartasPO> caixasDoTipo = tiposDisponiveis.get(cartasPO.get(0).getTipo());
					Set<NaipeEnum> selecionadosTipo = obterNaipesDoTipoSelecionados(caixasDoTipo);

					// criar as views
					List<ModeloCartaView> cartasView = criarCartasViewDaCaixa(
							cartasPO, larguraCarta, alturaCarta, selecionadosTipo);

					for (final ModeloCartaView modeloCartaView : cartasView) {
						// Each listener gets the whole row's view list, so a manilha-vira click
						// can toggle every suit of the row at once.
						modeloCartaView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								clicouCarta((ModeloCartaView)v, cartasView);
							}
						});
					}

					caixaCartasView.adicionarCartas(cartasView);

					linearLayout.addView(linearLayoutCaixa);
				}
			}
		});

		// Runs at once, before the deferred layout listener has built any row.
		configuracaoBaralhoPO.descreverConfiguracao(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		configuracaoBaralhoPO = EditarCartasFragmentArgs
				.fromBundle(getArguments()).getConfiguracaoBaralho();

		// The Spanish check comes first, so a Spanish deck gets 12 rows and no joker even when
		// manilha vira is set.
		if (configuracaoBaralhoPO.getTipoBaralho()
				.equals(TipoBaralhoEnum.ESPANHOL)) {
			permitirCoringa = false;
			totalLinhasCartas = 12;
		} else if (configuracaoBaralhoPO.isManilhaVira()) {
			permitirCoringa = false;
			totalLinhasCartas = 13;
		} else {
			// incluir coringa
			permitirCoringa = true;
			totalLinhasCartas = 14;
		}

		linearLayout = view.findViewById(R.id.llQuadro);

		((Button)view.findViewById(R.id.button_first))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						fecharFragmento();
					}
				});
	}

	/**
	 * Turns a 1-based row number into a rank code and asks TrucoHelpers for that rank's cards. For
	 * example, row 1 gives "4" and row 8 gives "a". It returns null for row 13 on a Spanish deck,
	 * for row 14 unless the joker is allowed on a non-Spanish deck, and for any number outside 1
	 * to 14.
	 */
	private List<ModeloCartaPO> gerarCartasIniciaisComValor(int valor, boolean permitirCoringa) {
		// pegar a sua letra
		String valorCarta;
		switch (valor) {
			case 1:
				valorCarta = "4";
				break;
			case 2:
				valorCarta = "5";
				break;
			case 3:
				valorCarta = "6";
				break;
			case 4:
				valorCarta = "7";
				break;
			case 5:
				valorCarta = "q";
				break;
			case 6:
				valorCarta = "j";
				break;
			case 7:
				valorCarta = "k";
				break;
			case 8:
				valorCarta = "a";
				break;
			case 9:
				valorCarta = "2";
				break;
			case 10:
				valorCarta = "3";
				break;
			case 11:
				valorCarta = "8";
				break;
			case 12:
				valorCarta = "9";
				break;
			case 13:
				// 10 pode existir ou não.
				if (configuracaoBaralhoPO.getTipoBaralho().equals(TipoBaralhoEnum.ESPANHOL)) {
					return null;
				} else {
					valorCarta = "10";
				}
				break;
			case 14:
				// coringa pode existir ou não (nunca no espanhol).
				if (permitirCoringa && !configuracaoBaralhoPO.getTipoBaralho().equals(TipoBaralhoEnum.ESPANHOL)) {
					valorCarta = "c";
				} else {
					return null;
				}
				break;
			default:
				return null;
		}
		return TrucoHelpers.createCardsForRank(valorCarta, false);
	}

	/**
	 * Força a medição e o layout da view, para que ela tenha tamanho
	 * antes de ser desenhada na tela.
	 *
	 * @param view
	 */
	private void layoutView(View view) {
		// Specify the measure spec with zero margins.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		// UNSPECIFIED with size 0 puts no limit on the view, so it takes the size of its content.
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		// Measure the view.
		view.measure(widthSpec, heightSpec);

		// Layout the view using its measured size.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	}

	/**
	 * Builds one fixed-size view per card, in the order of cartasPO. A card starts selected when
	 * its suit is in selecionadosTipo. The set holds only the suits of this row's type, so
	 * checking the suit is enough.
	 */
	private List<ModeloCartaView> criarCartasViewDaCaixa(
			List<ModeloCartaPO> cartasPO,
			int larguraCarta,
			int alturaCarta,
			Set<NaipeEnum> selecionadosTipo) {

		List<ModeloCartaView> cartasView = new ArrayList<>();

		// adicionando cartas, baseado no tipo de cartas disponiveis
		for (ModeloCartaPO modeloCartaPO : cartasPO) {
			// gerar view
			ModeloCartaView modeloCartaView = new ModeloCartaView(getContext());
			modeloCartaView.setLayoutParams(new ViewGroup.LayoutParams(larguraCarta, alturaCarta));
			modeloCartaView.definirCarta(modeloCartaPO);
			cartasView.add(modeloCartaView);
			if (selecionadosTipo.contains(modeloCartaPO.getNaipe())) {
				// carta selecionada
				modeloCartaView.selecionar();
			} else {
				// carta não selecionada
				modeloCartaView.deselecionar();
			}
		}

		return cartasView;
	}

	/**
	 * Collects the suits of every non-null card in the given boxes. The TreeSet drops duplicates,
	 * and a null list or null entries give fewer or no suits instead of an error.
	 */
	private Set<NaipeEnum> obterNaipesDoTipoSelecionados(List<CaixaCartasPO> caixas) {
		// observa os naipes selecionados.
		Set<NaipeEnum> selecionadosTipo = new TreeSet<>();
		if (caixas != null) {
			for (CaixaCartasPO cartasPO : caixas) {
				if (cartasPO != null) {
					for (ModeloCartaPO modeloCartaPO : cartasPO.getCartas()) {
						if (modeloCartaPO != null) {
							selecionadosTipo.add(modeloCartaPO.getNaipe());
						}
					}
				}
			}
		}

		return selecionadosTipo;
	}

	/**
	 * Toggles one card. A selected card is removed from the configuration and an unselected one is
	 * added. With manilha vira the whole row is toggled as a unit, because suits are not chosen
	 * separately.
	 */
	private void clicouCarta(final ModeloCartaView modeloCartaView, List<ModeloCartaView> modeloCartaViews) {
		if (modeloCartaView.isSelecionado()) {
			// Já estava selecionado. Removendo.
			try {
				if (configuracaoBaralhoPO.isManilhaVira()) {
					// não tem naipe... todas vão ser removidas
					configuracaoBaralhoPO.removerTodasDoTipoDisponiveis(
							modeloCartaView.getTipo().toLowerCase(), MINIMO_CARTAS_CONFIGURACAO);
					// The views are deselected only after the removal returns. If the minimum
					// check throws, every card keeps its selection.
					for (ModeloCartaView view : modeloCartaViews) {
						view.deselecionar();
					}
				} else {
					// If this throws QuantidadeMinimaCartasException, the deselect below is
					// skipped, so the view still matches the configuration.
					configuracaoBaralhoPO.removerTipoDisponivel(
							modeloCartaView.getTipo().toLowerCase(), modeloCartaView.getNaipe(),
							MINIMO_CARTAS_CONFIGURACAO);
					modeloCartaView.deselecionar();
				}
			} catch (QuantidadeMinimaCartasException e) {
				DialogoAlerta builder = new DialogoAlerta(getContext());
				builder.setTitle(getResources().getString(R.string.titulo_atencao));
				builder.setMessage(getResources().getString(R.string.minimo_cartas));
				builder.setCancelable(false);
				builder.setPositiveButton(getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						});
				builder.show();
			}
		} else {
			// Não estava selecionado. Incluindo.
			if (configuracaoBaralhoPO.isManilhaVira()) {
				// não tem naipe, todas vão ser incluidas
				for (ModeloCartaView view : modeloCartaViews) {
					// Adds every suit of the row; this path has no minimum check, unlike removal.
					configuracaoBaralhoPO.adicionarTipoDisponivel(
							view.getTipo().toLowerCase(),
							view.getNaipe());
					view.selecionar();
				}
			} else {
				modeloCartaView.selecionar();
				configuracaoBaralhoPO.adicionarTipoDisponivel(
						modeloCartaView.getTipo().toLowerCase(),
						modeloCartaView.getNaipe());
			}
		}
	}
}
