/*
 * Shows a deck configuration's card ranking as two columns of boxes, manilha boxes and common
 * boxes, where each box is one row of card views, and lets the user reorder them by tapping.
 * onCreateView reads the configuration from the navigation arguments and decides whether it can be
 * edited. onStart calls recarregar, which waits for the common column's layout pass to size the
 * cards and then rebuilds every box. Card and box taps go to the inner ManipuladorCartas, which
 * edits the shared configuracaoBaralhoPO lists in place and then rebuilds. onStop stores the
 * configuration in the persistent custom rules and saves it.
 */
package ixsatec.truco.android.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import app.truco.support.TrucoHelpers;

import app.util.MensagemUtil;

import framework.view.BaseActivity;
import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.carta.ModeloCartaView;
import ixsatec.truco.android.view.configurar.CaixaCartasView;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ConfigurarOrdemCartasFragment extends BaseFragment {

    /**
     * Two-tap state machine: the first tap marks a card and its box, and the second tap moves or
     * reorders that box. recarregar creates a new instance each time, so any mark is lost on
     * rebuild.
     */
    public class ManipuladorCartas {

        /**
         * Set together with caixaMarcada on the first tap and cleared together; both are null when
         * nothing is marked.
         */
        private ModeloCartaView cartaMarcada;
        /**
         * Kept only so that deselecionar can clear its highlight; it is never set back to null.
         */
        private ModeloCartaView cartaSelecionada;
        private CaixaCartasPO caixaMarcada;

        /**
         * Clears highlights first, then rebuilds all views from the edited lists, because the
         * existing views no longer match the configuration.
         */
        private void reiniciar() {
            deselecionar();
            recarregar();
        }

        public void definirCartaSelecionada(ModeloCartaView cartaSelecionadaArg, List<ModeloCartaView> modeloCartaViewsMesmaCaixa, CaixaCartasPO caixaCartasSelecionada) {

            //vira n pode mover manilha
            if (ConfigurarOrdemCartasFragment.this.configuracaoBaralhoPO.isManilhaVira() && caixaCartasSelecionada.isManilhas()) {
                // In manilha-vira mode the manilha boxes cannot be marked or used as targets.
                return;
            }
            //como alguma carta selecionada estã o desmarcar
            if (caixaCartasSelecionada.equals(caixaMarcada)) {
                // Compares boxes, not cards, so tapping any card in the marked box unmarks it.
                cartaMarcada.deselecionar();
                // In manilha-vira mode the first tap highlighted the whole box, so every sibling
                // card must be cleared too.
                if (ConfigurarOrdemCartasFragment.this.configuracaoBaralhoPO.isManilhaVira() && modeloCartaViewsMesmaCaixa != null) {
                    for (ModeloCartaView m : modeloCartaViewsMesmaCaixa) {
                        m.deselecionar();
                    }
                }
                cartaMarcada = null;
                caixaMarcada = null;
            } else if (cartaMarcada == null) {
                cartaMarcada = cartaSelecionadaArg;
                caixaMarcada = caixaCartasSelecionada;
                //manilha vira seleciona todas as cartas
                if (ConfigurarOrdemCartasFragment.this.configuracaoBaralhoPO.isManilhaVira()) {
                    // A whole box is highlighted only when it holds one card per suit; otherwise
                    // the box is still marked but shows no highlight.
                    if (modeloCartaViewsMesmaCaixa != null && modeloCartaViewsMesmaCaixa.size() == NaipeEnum.values().length) {
                        for (ModeloCartaView m : modeloCartaViewsMesmaCaixa) {
                            m.selecionar();
                        }
                    }
                } else cartaSelecionadaArg.selecionar();
            } else {
                // Second tap on a different box. The four kind combinations below are exhaustive,
                // so one branch always runs and the view is always rebuilt.
                this.cartaSelecionada = cartaSelecionadaArg;
                //esta trocando de baralho igual troca indice
                if (caixaMarcada.isManilhas() == caixaCartasSelecionada.isManilhas()) {
                    List<CaixaCartasPO> list = caixaCartasSelecionada.isManilhas() ? ConfigurarOrdemCartasFragment.this.configuracaoBaralhoPO.getCaixaManilhas() : ConfigurarOrdemCartasFragment.this.configuracaoBaralhoPO.getCaixaComum();
                    // Marked box is removed first, then re-inserted relative to the target. With
                    // [A,B,C,D], B onto D: remove gives [A,C,D], target index 2, bumped to 3,
                    // which equals the size, so the result is [A,C,D,B]. D onto B: [A,B,C], index
                    // 1, so [A,D,B,C]. Moving down lands after the target and moving up lands
                    // before it.
                    int indexMarcada = list.indexOf(caixaMarcada);
                    list.remove(caixaMarcada);
                    int indexSelecionado = list.indexOf(caixaCartasSelecionada);
                    if (indexMarcada <= indexSelecionado) indexSelecionado++;
                    // An index outside the list, such as the -1 of a target that is not in it,
                    // appends the box at the end.
                    if (indexSelecionado >= 0 && indexSelecionado < list.size())
                        list.add(indexSelecionado, caixaMarcada);
                    else list.add(caixaMarcada); //vai para o final
                }
                //manilha
                else if (caixaMarcada.isManilhas() && !caixaCartasSelecionada.isManilhas()) {
                    // Dropping a manilha onto a common box returns that card to its common box and
                    // deletes the manilha box; the tapped common box only signals the move.
                    moverManilhaParaComum(cartaMarcada.getModeloCartaPO(), caixaMarcada);
                }
                //comum
                else if (!caixaMarcada.isManilhas() && caixaCartasSelecionada.isManilhas()) {
                    // The card is removed from its common box and wrapped in a new single-card
                    // manilha box, which is inserted before the tapped manilha box.
                    caixaMarcada.removerCarta(cartaMarcada.getModeloCartaPO());
                    // Read before a possible removal at index 13. If the target was index 13, the
                    // list shrinks to 13 and add(13, …) then appends.
                    int index = configuracaoBaralhoPO.getCaixaManilhas().indexOf(caixaCartasSelecionada);
                    CaixaCartasPO caixaNova = new CaixaCartasPO(true);
                    List<ModeloCartaPO> modeloCartaPOS = new ArrayList<>();
                    modeloCartaPOS.add(this.cartaMarcada.getModeloCartaPO());
                    caixaNova.setCartas(modeloCartaPOS);
                    //ta cheio mover o zap para comum
                    if (configuracaoBaralhoPO.getCaixaManilhas().size() == 14)
                        moverManilhaParaComum(configuracaoBaralhoPO.getCaixaManilhas().get(13).getCartas().get(0), configuracaoBaralhoPO.getCaixaManilhas().get(13));
                    configuracaoBaralhoPO.getCaixaManilhas().add(index, caixaNova);
                }
                reiniciar();
            }
        }

        /**
         * Clears both highlights and the mark; cartaSelecionada keeps its reference.
         */
        public void deselecionar() {
            if (cartaMarcada != null)
                cartaMarcada.deselecionar();
            if (cartaSelecionada != null)
                cartaSelecionada.deselecionar();
            cartaMarcada = null;
            caixaMarcada = null;
        }

        /**
         * Handles a tap on a box row. It acts only when a card is marked and the tapped box shows
         * no cards, for example the padding rows added by definirCaixas.
         */
        public void selecionarCaixa(CaixaCartasView caixaCartasView, CaixaCartasPO caixaCartasAtual) {
            Objects.toString(caixaCartasView);
            Objects.toString(caixaCartasAtual);
            //selecionou caixa vazia
            if (cartaMarcada != null && caixaCartasView.getCartas().isEmpty()) {
                //para qq caixa manilha
                if (caixaCartasAtual.isManilhas()) {
                    //caixa manilha somente recebe carta vinda de caixa comum
                    if (!caixaMarcada.isManilhas()) {
                        // The tapped empty box object itself receives the card and is appended to
                        // the manilha list. It goes at the end whichever empty row was tapped.
                        caixaMarcada.removerCarta(cartaMarcada.getModeloCartaPO());
                        List<ModeloCartaPO> cartas = new ArrayList<>();
                        cartas.add(cartaMarcada.getModeloCartaPO());
                        caixaCartasAtual.setCartas(cartas);
                        configuracaoBaralhoPO.getCaixaManilhas().add(caixaCartasAtual);
                    } else return;
                } else {  //para qq caixa comum
                    //somente se for de manilhas pode mover
                    if (caixaMarcada.isManilhas()) {
                        // The card returns to its own common box, not to the empty row that was
                        // tapped.
                        moverManilhaParaComum(cartaMarcada.getModeloCartaPO(), caixaMarcada);
                    } else return;
                }

                // Reached only after a move; the early returns keep the current mark.
                reiniciar();
            }
        }
    }

    /**
     * False for TRUCO473 decks, otherwise taken from the navigation arguments. It decides whether
     * a handler exists and whether boxes accept drag input.
     */
    private boolean editaval;
    /**
     * Shared by the handler, which mutates its box lists, and by onStop, which saves it; restaurar
     * replaces it with a new object.
     */
    private ConfiguracaoBaralhoPO configuracaoBaralhoPO;
    /**
     * Null when not editable, so card taps do nothing.
     */
    private ManipuladorCartas manipuladorCartas;
    /**
     * Every box view currently attached, so that recarregar can detach them before building again.
     */
    List<CaixaCartasView> caixaCartasViews = new ArrayList<>();

    public ConfigurarOrdemCartasFragment() {
        super(AnaliseTelasImp.TELA_MENU_CONFIGURAR_BARALHO);
    }

    /**
     * Row width is the column width and row height is one card height. The 1-pixel top and bottom
     * margins match the -2 in recarregar's height formula.
     */
    private void adicionarCaixa(LinearLayout linearLayout, CaixaCartasPO c, int larguraCarta, int alturaCarta) {
        CaixaCartasView caixaCartasView = new CaixaCartasView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(linearLayout.getWidth(), alturaCarta);
        params.setMargins(0, 1, 0, 1);
        caixaCartasView.setLayoutParams(params);
        caixaCartasView.setBackgroundResource(R.drawable.background_caixa_cartas_fragment_utilitario);
        if (c.getCartas() != null)
            caixaCartasView.adicionarCartas(criarCartasViewDaCaixa(c.getCartas(), larguraCarta, alturaCarta, c));
        // Drag handling is wired only in editable mode, with the handler of the current reload.
        if (editaval)
            caixaCartasView.definirComoArrastavel(manipuladorCartas, c);
        linearLayout.addView(caixaCartasView);
        caixaCartasViews.add(caixaCartasView);
    }

    /**
     * Each listener captures the same list of sibling views and the owning box, which lets the
     * handler highlight or clear a whole box.
     */
    private List<ModeloCartaView> criarCartasViewDaCaixa(List<ModeloCartaPO> cartas, int w, int h, CaixaCartasPO caixa) {
        List<ModeloCartaView> modeloCartaViews = new ArrayList<>();
        for (ModeloCartaPO c : cartas) {
            ModeloCartaView modeloCartaView = new ModeloCartaView(getContext());
            modeloCartaView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
            modeloCartaView.definirCarta(c);
            modeloCartaView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The field is read at click time, so the call goes to the handler
                            // made by the latest recarregar, or nowhere if not editable.
                            if (manipuladorCartas != null)
                                manipuladorCartas.definirCartaSelecionada((ModeloCartaView) view, modeloCartaViews, caixa);
                        }
                    });
            modeloCartaViews.add(modeloCartaView);
        }
        return modeloCartaViews;
    }

    /**
     * Adds the real boxes, then pads with empty boxes of the given kind up to the minimum. For
     * example, 10 boxes with a minimum of 14 add 4 empty rows. Padding boxes join the
     * configuration only through selecionarCaixa.
     */
    private void definirCaixas(List<CaixaCartasPO> caixas, LinearLayout linearLayout, int w, int h, boolean manilhas, int qtidadeMinimaLarguraCaixa) {
        int totalCaixas = 0;
        for (CaixaCartasPO cartasPO : caixas) {
            adicionarCaixa(linearLayout, cartasPO, w, h);
            totalCaixas++;
        }
        for (int i = totalCaixas; i < qtidadeMinimaLarguraCaixa; i++) {
            adicionarCaixa(linearLayout, new CaixaCartasPO(manilhas), w, h);
        }
    }

    /**
     * The card goes to the common box that obterCaixaComumCarta returns, or to a new common box if
     * that is null. The given manilha box is then removed from the manilha list.
     */
    private void moverManilhaParaComum(ModeloCartaPO c, CaixaCartasPO caixaMarcada) {
        CaixaCartasPO caixaComum = configuracaoBaralhoPO.obterCaixaComumCarta(c);
        if (caixaComum == null)
            configuracaoBaralhoPO.adicionarModeloCartaEmUmaCAixaNovaComum(c);
        else caixaComum.adicionarCarta(c);
        configuracaoBaralhoPO.getCaixaManilhas().remove(caixaMarcada);
    }

    /**
     * Cell sizes depend on the common column's measured size, so the boxes are built in a global
     * layout listener rather than immediately.
     */
    private void recarregar() {
        TextView textView = getView().findViewById(R.id.textView2FragmentUtilitarioIV);
        textView.setText(configuracaoBaralhoPO.getNome());

        // A fresh handler per reload drops any mark that points to views about to be discarded.
        if (editaval) {
            if (manipuladorCartas != null)
                manipuladorCartas.deselecionar();
            manipuladorCartas = new ManipuladorCartas();
        } else manipuladorCartas = null;

        // Detaches old box views from whichever layout holds them, so rebuilding does not
        // duplicate rows.
        if (!caixaCartasViews.isEmpty()) for (CaixaCartasView c : caixaCartasViews) {
            ((LinearLayout) c.getParent()).removeView(c);
        }
        caixaCartasViews.clear();

        LinearLayout linearLayoutManilhas = getView().findViewById(R.id.linearLayoutIV1);
        LinearLayout linearLayoutComum = getView().findViewById(R.id.linearLayoutIV2);

        ViewTreeObserver viewTreeObserver = linearLayoutComum.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregistered on the first callback, so each reload builds boxes exactly once.
                linearLayoutComum.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // The column holds 14 rows, each with its 2 margin pixels. A 700-pixel column
                // gives h = 700/14 - 2 = 48, so 14 rows of 50 pixels.
                int h = (linearLayoutComum.getHeight() / 14) - 2;
                // Four cards fit across a row, one per suit.
                int w = linearLayoutComum.getWidth() / 4;

                // In manilha-vira mode the manilha column is hidden, and every single-card manilha
                // box is sent back to common before the common boxes are built.
                if (configuracaoBaralhoPO.isManilhaVira()) {
                    List<CaixaCartasPO> caixaCartasPOManilhas = configuracaoBaralhoPO.getCaixaManilhas();
                    if (caixaCartasPOManilhas != null) {
                        // Iterates a copy because moverManilhaParaComum removes boxes from the
                        // live manilha list.
                        ArrayList cPOArr = new ArrayList<>();
                        for (CaixaCartasPO c : caixaCartasPOManilhas) {
                            cPOArr.add(c);
                        }
                        for (Iterator<CaixaCartasPO> i = cPOArr.iterator(); i.hasNext(); ) {
                            CaixaCartasPO c = i.next();
                            List<ModeloCartaPO> cartas = c.getCartas();
                            if (cartas != null && cartas.size() == 1) {
                                moverManilhaParaComum(cartas.get(0), c);
                            }
                        }
                    }
                } else
                    definirCaixas(configuracaoBaralhoPO.getCaixaManilhas(), linearLayoutManilhas, w, h, true, 14);

                // Built after the manilha pass so that cards returned to common show up in this
                // column.
                definirCaixas(configuracaoBaralhoPO.getCaixaComum(), linearLayoutComum, w, h, false, 14);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_configurar_ordem_cartas, container, false);
        aoCriarView(view);
        ConfigurarOrdemCartasFragmentArgs navArgs = ConfigurarOrdemCartasFragmentArgs.fromBundle(getArguments());
        configuracaoBaralhoPO = navArgs.getConfiguracaoBaralho();
        // Static field, set before any card view is built, so every ModeloCartaView draws cards of
        // this deck type.
        ModeloCartaView.tipoBaralhoEnum = configuracaoBaralhoPO.getTipoBaralho();
        //tipo de baralho
        editaval = configuracaoBaralhoPO.getTipoBaralho().equals(TipoBaralhoEnum.TRUCO473) ? false : navArgs.getEditavel();
        //Nome
        TextView textView = view.findViewById(R.id.textView2FragmentUtilitarioIV);
        // Tapping the deck name only shows a message.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MensagemUtil.mostrarMensagem(getActivity(), new String[]{}, R.string.mensagem_versão_antiga);
            }
        });

        ConstraintLayout quadroAjuda = view.findViewById(R.id.quadroAjuda);
        Button ajuda = view.findViewById(R.id.buttonIVViewAjuda);
        //voltar
        Button voltar = view.findViewById(R.id.buttonIV3FragmentUtilitario);
        voltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });

        // Tapping the help panel hides it and shows the help button again.
        view.findViewById(R.id.linearLayoutQuadroAjuda).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ajuda.setVisibility(View.VISIBLE);
                quadroAjuda.setVisibility(View.INVISIBLE);
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible, for example on return from the edit screen,
        // so the boxes always reflect the current configuration.
        recarregar();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves whatever object the field holds, including one replaced by restaurar; changes are
        // not persisted before this.
        Truco.getRegrasCustomizadasPersistentes().setConfiguracaoBaralhoUnico(configuracaoBaralhoPO);
        Truco.getRegrasCustomizadasPersistentes().salvarConfiguracao();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //editar
        Button editar = view.findViewById(R.id.buttonIV1ViewAjuda);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current configuration object to the edit screen.
                ConfigurarOrdemCartasFragmentDirections.ActionEditarCartas actionEditarCartas = ConfigurarOrdemCartasFragmentDirections.actionEditarCartas(configuracaoBaralhoPO);
                TrucoHelpers.findNavControllerForView(view).navigate(actionEditarCartas);
            }
        });

        //ajuda
        Button ajuda = view.findViewById(R.id.buttonIVViewAjuda);
        ajuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).ocultarTeclado();
                ajuda.setVisibility(View.INVISIBLE);
                ((ConstraintLayout) view.findViewById(R.id.quadroAjuda)).setVisibility(View.VISIBLE);
                // In manilha-vira mode the two help texts are hidden.
                if (configuracaoBaralhoPO.isManilhaVira()) {
                    view.findViewById(R.id.textViewQHVIUm).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.textViewQHVIDois).setVisibility(View.INVISIBLE);
                } else {
                    view.findViewById(R.id.textViewQHVIUm).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.textViewQHVIDois).setVisibility(View.VISIBLE);
                }
            }
        });

        //restaurar
        Button restaurar = view.findViewById(R.id.buttonIV2ViewAjuda);

        // Read-only decks hide the edit, restore and help buttons.
        if (!editaval) {
            editar.setVisibility(View.INVISIBLE);
            restaurar.setVisibility(View.INVISIBLE);
            ajuda.setVisibility(View.INVISIBLE);
        }
        //esconder se manilha vira estiver true
        LinearLayout linearLayout = view.findViewById(R.id.linearLayoutIV1);
        // GONE also frees the space of the manilha column, which recarregar leaves empty in
        // manilha-vira mode.
        linearLayout.setVisibility(configuracaoBaralhoPO.isManilhaVira() ? View.GONE : View.VISIBLE);

        restaurar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogo.DialogoAlerta dialogoAlerta = new dialogo.DialogoAlerta(getActivity());
                dialogoAlerta.setTitle(getResources().getString(R.string.restaurar_valor_de_origem));
                dialogoAlerta.setMessage(getResources().getString(R.string.tem_certeza));

                dialogoAlerta.setPositiveButton(getResources().getString(R.string.sim),
                        new DialogInterface.OnClickListener() {

                            public void onClick(final DialogInterface dialog, final int which) {
                                String nome = configuracaoBaralhoPO.getNome();

                                // Builds a default configuration that keeps the manilha-vira and
                                // pontuação-mineira flags and the name. recarregar then discards
                                // the old handler and views, which referenced the old object.
                                configuracaoBaralhoPO = TrucoHelpers.createDeckConfig(configuracaoBaralhoPO.isManilhaVira(), configuracaoBaralhoPO.isPontuacaoMineira());
                                configuracaoBaralhoPO.setNome(nome);
                                recarregar();
                            }
                        });
                dialogoAlerta.setNegativeButton(getResources().getString(R.string.nao),
                        new DialogInterface.OnClickListener() {

                            public void onClick(final DialogInterface dialog, final int which) {
                            }
                        });
                dialogoAlerta.show();
            }
        });
        configuracaoBaralhoPO.descreverConfiguracao(true);
    }

}
