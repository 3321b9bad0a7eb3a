/*
 * Shows a deck configuration as two columns of card boxes, manilhas and common cards, and lets the
 * user rearrange them when the screen was opened as editable. onCreateView reads the navigation
 * arguments and finds the views. onViewCreated wires the buttons, so it depends on the fields set
 * in onCreateView. onResume calls recarregar, which rebuilds every box view once the common column
 * has been laid out and its size is known. ManipuladorCartas keeps the tap selection and edits the
 * lists inside configuracaoBaralhoPO directly, then asks for a rebuild. onStop hands the current
 * configuration object to the persistent custom rules and saves them.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import br.com.ixsatec.truco.jogo.constantes.ConfiguracaoBaralhoSelecionadoEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.carta.ModeloCartaView;
import ixsatec.truco.android.view.configurar.CaixaCartasView;
import ixsatec.truco.local.jogo.constantes.AnaliseTelas;

import java.util.ArrayList;
import java.util.List;

import framework.view.BaseFragment;
import framework.view.BaseActivity;

import app.truco.support.TrucoHelpers;
import app.util.MensagemUtil;

public class ConfigurarBaralhoFragment extends BaseFragment {


    /**
     * Root view kept from onCreateView; the lookups in the help listener go through the view
     * passed to onViewCreated instead.
     */
    private View view;
    public Button ajuda;
    public Button editarCartas;
    public Button restaurarPadrao;
    private LinearLayout layoutManilhas;
    private LinearLayout layoutComuns;
    /**
     * The configuration being shown and edited. The restore-default dialog replaces this
     * reference, so other code must read the field and not keep its own copy.
     */
    private ConfiguracaoBaralhoPO configuracaoBaralhoPO;
    /**
     * Null when the screen is not editable; recarregar then passes null to every box.
     */
    private ManipuladorCartas manipuladorCartas;
    /**
     * Every box view currently attached to either column, so recarregar can detach them all before
     * it builds new ones.
     */
    public List<CaixaCartasView> caixaCartasViews = new ArrayList<>();
    private boolean editaval;
    private TextView nomeConfiguracao;
    /**
     * Built lazily on the first restore click and then reused.
     */
    private AlertDialog alertDialog;
    /**
     * Compared in onStop against the numbers of the deck selection enum.
     */
    private int numBaralho;
    private ConstraintLayout quadroAjuda;

    public ConfigurarBaralhoFragment() {
        super(AnaliseTelas.TELA_MENU_CONFIGURAR_BARALHO);
    }


    /**
     * Sizes the box to the parent's current width. This only works after layout, which is why it
     * is reached only from the global layout callback in recarregar.
     */
    private void adicionarCaixa(LinearLayout linearLayout, CaixaCartasPO caixaCartasPO, int
            larguraCaixa, int alturaCarta) {
        CaixaCartasView caixaCartasView = new CaixaCartasView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(linearLayout.getWidth(), alturaCarta);
        caixaCartasView.setLayoutParams(layoutParams);
        caixaCartasView.definirCartas(caixaCartasPO.getCartas(), manipuladorCartas, caixaCartasPO,
                larguraCaixa, alturaCarta);
        // Only editable screens get drag handling, so a read-only screen shows the cards without
        // it.
        if (editaval) {
            caixaCartasView.definirComoArrastavel(manipuladorCartas, caixaCartasPO);
        }
        linearLayout.addView(caixaCartasView);
        caixaCartasViews.add(caixaCartasView);
    }

    /**
     * Builds one box view per configured box, then pads the column with new empty boxes up to
     * linhas. For example, 10 manilha boxes with linhas 14 gives 4 empty boxes; 14 or more gives
     * none. The empty boxes are not in the configuration lists until selecionarCaixa adds one.
     */
    private void definirCaixas(List<CaixaCartasPO> caixaCartasPOList, LinearLayout linearLayout,
                                int
            larguraCaixa, int alturaCarta, boolean manilhas, int linhas) {
        int cont = 0;
        for (CaixaCartasPO caixaCartasPO : caixaCartasPOList) {
            adicionarCaixa(linearLayout, caixaCartasPO, larguraCaixa, alturaCarta);
            cont++;
        }
        // Completa com caixas vazias até o número de linhas
        while (cont < linhas) {
            CaixaCartasPO caixaCartasPO = new CaixaCartasPO(manilhas);
            adicionarCaixa(linearLayout, caixaCartasPO, larguraCaixa, alturaCarta);
            cont++;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_configurar_baralho, container, false);
        aoCriarView(view);

        // Reads the configuration, the editable flag and the deck number passed by the navigation
        // action; all three are used by the later lifecycle methods.
        ConfigurarBaralhoFragmentArgs args = ConfigurarBaralhoFragmentArgs.fromBundle
                (getArguments());

        configuracaoBaralhoPO = args.getConfiguracaoBaralho();
        editaval = args.getEditavel();
        numBaralho = args.getNumBaralho();

        nomeConfiguracao = (TextView) view.findViewById(R.id.nome_configuracao_baralho);

        nomeConfiguracao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MensagemUtil.mostrarMensagem(getActivity(), new String[0], R.string.aviso_editar_nome_configuracao_baralho);
            }
        });
        quadroAjuda = view.findViewById(R.id.configurar_baralho_ajuda_layout);
        ajuda = view.findViewById(R.id.botao_configurar_baralho_ajuda);
        editarCartas = view.findViewById(R.id.botao_configuar_baralho_editar_cartas);
        restaurarPadrao = view.findViewById(R.id.botao_configuar_baralho_restaurar_padrao);
        ((Button) view.findViewById(R.id.botao_configuar_baralho_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fecharFragmento();
            }
        });

        restaurarPadrao = (Button) view.findViewById(R.id.botao_configuar_baralho_restaurar_padrao);

        View fechar = view.findViewById(R.id.fechar_ajuda_configurar_baralho);
        // Closing the help panel brings back the help button that opening it hid.
        fechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ajuda.setVisibility(View.VISIBLE);
                quadroAjuda.setVisibility(View.INVISIBLE);
            }
        });

        layoutManilhas = (LinearLayout) view.findViewById(R.id.layout_configurar_manilhas);
        layoutComuns = (LinearLayout) view.findViewById(R.id.layout_configurar_comuns);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        recarregar();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every numbered rule set is kept in the one saved deck. Any other number stores nothing,
        // but salvarConfiguracao still runs.
        if (numBaralho == ConfiguracaoBaralhoSelecionadoEnum.CUSTOMIZAVEL_A.getNumBaralho()) {
            // Stores the current configuration object, which may be the one the restore dialog
            // created, not the one received in the arguments.
            Truco.getRegrasCustomizadasPersistentes().setConfiguracaoBaralhoUnico(configuracaoBaralhoPO);
        } else if (numBaralho == ConfiguracaoBaralhoSelecionadoEnum.CUSTOMIZAVEL_B.getNumBaralho()) {
            Truco.getRegrasCustomizadasPersistentes().setConfiguracaoBaralhoUnico(configuracaoBaralhoPO);
        } else if (numBaralho == ConfiguracaoBaralhoSelecionadoEnum.TRUCO_MINEIRO.getNumBaralho()) {
            Truco.getRegrasCustomizadasPersistentes().setConfiguracaoBaralhoUnico(configuracaoBaralhoPO);
        } else if (numBaralho == ConfiguracaoBaralhoSelecionadoEnum.TRUCO_PAULISTA.getNumBaralho()) {
            Truco.getRegrasCustomizadasPersistentes().setConfiguracaoBaralhoUnico(configuracaoBaralhoPO);
        } else if (numBaralho == ConfiguracaoBaralhoSelecionadoEnum.TRUCO_MINEIRO_1_EM_1.getNumBaralho()){
            Truco.getRegrasCustomizadasPersistentes().setConfiguracaoBaralhoUnico(configuracaoBaralhoPO);
        }
        Truco.getRegrasCustomizadasPersistentes().salvarConfiguracao();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the configuration as it is at click time to the card editing screen.
        editarCartas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigurarBaralhoFragmentDirections.ActionEditarCartas actionEditarCartas =
                        ConfigurarBaralhoFragmentDirections.actionEditarCartas(configuracaoBaralhoPO);
                Navigation.findNavController(view).navigate(actionEditarCartas);

            }
        });

        // A read-only screen hides every control that could change the deck; the OK button stays.
        if (!editaval) {
            editarCartas.setVisibility(View.INVISIBLE);
            restaurarPadrao.setVisibility(View.INVISIBLE);
            ajuda.setVisibility(View.INVISIBLE);
        }

        ajuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).ocultarTeclado();
                ajuda.setVisibility(View.INVISIBLE);
                quadroAjuda.setVisibility(View.VISIBLE);
                // With manilhaVira there is no manilha column, so its help texts are hidden as
                // well.
                if (configuracaoBaralhoPO.isManilhaVira()) {
                    view.findViewById(R.id.textView_ajuda_config_baralho_manilhas).setVisibility(View.INVISIBLE);
                    view.findViewById(R.id.textView_ajuda_config_baralho_sobre_manilhas).setVisibility(View.INVISIBLE);
                } else {
                    view.findViewById(R.id.textView_ajuda_config_baralho_manilhas).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.textView_ajuda_config_baralho_sobre_manilhas).setVisibility(View.VISIBLE);
                }
            }
        });

        // Evaluated once. This stays correct after a restore, because the new configuration is
        // built with the same isManilhaVira flag.
        layoutManilhas.setVisibility(configuracaoBaralhoPO.isManilhaVira() ? View.GONE : View.VISIBLE);
        restaurarPadrao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog == null) {
                    alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.texto_confirmacao))
                            .setMessage(getResources().getString(R.string.mensagem_confirmar_restaurar_padrao))
                            .setPositiveButton(getResources().getString(R.string.sim), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Keeps the user's name and rebuilds the deck with the same
                                    // manilhaVira and pontuacaoMineira flags, so only the card
                                    // layout returns to the default.
                                    String nome = configuracaoBaralhoPO.getNome();
                                    configuracaoBaralhoPO = TrucoHelpers.createDeckConfig
                                            (configuracaoBaralhoPO.isManilhaVira(), configuracaoBaralhoPO.isPontuacaoMineira());
                                    configuracaoBaralhoPO.setNome(nome);
                                    recarregar();
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.nao), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                } else if (!alertDialog.isShowing()) {
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Resets the selection by creating a new handler, because the rebuilt views replace every card
     * view the old one pointed at. Then it detaches the old box views and waits for the next
     * layout pass to build new ones.
     */
    public void recarregar() {
        nomeConfiguracao.setText(configuracaoBaralhoPO.getNome());
        if (editaval) {
            if (manipuladorCartas != null) {
                manipuladorCartas.deselecionar();
            }
            manipuladorCartas = new ManipuladorCartas();
        } else {
            manipuladorCartas = null;
        }
        if (!caixaCartasViews.isEmpty()) {
            for (CaixaCartasView caixaCartasView : caixaCartasViews) {
                LinearLayout layoutPai = (LinearLayout) caixaCartasView.getParent();
                layoutPai.removeView(caixaCartasView);
            }
        }
        caixaCartasViews.clear();
        // The callback runs after layout, so getWidth and getHeight are no longer zero.
        layoutComuns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once. Adding box views starts another
                // layout pass, which would otherwise rebuild the columns again.
                layoutComuns.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Both columns are sized from the common column's size. Height is split into 14
                // rows, for example 1400 px gives rows of 100 px, and width is split by 4, for
                // example 800 px gives 200 px. The 14 matches the row count passed to
                // definirCaixas.
                final int alturaCarta = layoutComuns.getHeight() / 14;
                final int larguraCarta = layoutComuns.getWidth() / 4;

                if (!configuracaoBaralhoPO.isManilhaVira()) {
                    definirCaixas(configuracaoBaralhoPO.getCaixaManilhas(),
                            layoutManilhas, larguraCarta, alturaCarta, true, 14);
                }
                definirCaixas(configuracaoBaralhoPO.getCaixaComum(),
                        layoutComuns, larguraCarta, alturaCarta, false, 14);
            }
        });

    }

    /**
     * cartaMarcada and caixaMarcada hold the first tap, the source. cartaSelecionada holds the
     * view of the second tap, the target. A second tap edits configuracaoBaralhoPO and then calls
     * reiniciar, which clears the selection and rebuilds every view.
     */
    public class ManipuladorCartas {
        private ModeloCartaView cartaMarcada;
        private CaixaCartasPO caixaMarcada;

        private ModeloCartaView cartaSelecionada;

        /**
         * Puts the card into the common box that obterCaixaComumCarta returns for it, which is not
         * necessarily the box that was tapped. It then drops the whole manilha box from the list,
         * not only the card.
         */
        private void moverManilhaParaComum(ModeloCartaPO modeloCartaPO, CaixaCartasPO
                caixaCartasPO) {
            configuracaoBaralhoPO.obterCaixaComumCarta(modeloCartaPO)
                    .adicionarCarta(modeloCartaPO);
            configuracaoBaralhoPO.getCaixaManilhas().remove(caixaCartasPO);
        }

        private void reiniciar() {
            deselecionar();
            recarregar();
        }

        public void definirCartaSelecionada(ModeloCartaView modeloCartaView, CaixaCartasPO caixaCartasPO) {
            // With manilhaVira the manilha boxes are not part of the game, so taps on them are
            // ignored.
            if (configuracaoBaralhoPO.isManilhaVira() && caixaCartasPO.isManilhas()) {
                return;
            }
            // Tapping the marked box again clears the mark without changing anything.
            if (caixaCartasPO.equals(caixaMarcada)) {
                cartaMarcada.deselecionar();
                caixaMarcada = null;
                cartaMarcada = null;
            } else if (cartaMarcada == null) {
                cartaMarcada = modeloCartaView;
                caixaMarcada = caixaCartasPO;
                cartaMarcada.selecionar();
            } else {
                cartaSelecionada = modeloCartaView;
                // Same column: moves the marked box next to the target. For example, with
                // [A,B,C,D], marking A and tapping C removes A to give [B,C,D]; C's index is 1 and
                // 0<=1 adds 1, so A goes in at 2, giving [B,C,A,D]. Marking D and tapping B gives
                // [A,D,B,C]. A box moved forward lands after the target and one moved back lands
                // before it.
                if (caixaMarcada.isManilhas() == caixaCartasPO.isManilhas()) {
                    List<CaixaCartasPO> caixaCartasPOList;
                    if (caixaCartasPO.isManilhas()) {
                        caixaCartasPOList = configuracaoBaralhoPO.getCaixaManilhas();
                    } else {
                        caixaCartasPOList = configuracaoBaralhoPO.getCaixaComum();
                    }
                    int pos = caixaCartasPOList.indexOf(caixaMarcada);
                    caixaCartasPOList.remove(caixaMarcada);
                    // Ao mover para frente, insere logo após a caixa de destino
                    pos = caixaCartasPOList.indexOf(caixaCartasPO) + (pos <= caixaCartasPOList.indexOf(caixaCartasPO) ? 1 : 0);
                    // An index equal to the size means "after the last box", which add(int, E)
                    // would accept, but this appends instead. For example, marking A and tapping D
                    // in [A,B,C,D] gives [B,C,D,A].
                    if (pos >= 0 && pos < caixaCartasPOList.size()){
                        caixaCartasPOList.add(pos, caixaMarcada);
                    } else {
                        caixaCartasPOList.add(caixaMarcada);
                    }
                } else if (caixaMarcada.isManilhas() && !caixaCartasPO.isManilhas()) {
                    moverManilhaParaComum(cartaMarcada.getModeloCartaPO(), caixaMarcada);
                } else if (!caixaMarcada.isManilhas() && caixaCartasPO.isManilhas()) {
                    // Common to manilha: the card leaves its common box and gets a new one-card
                    // manilha box at the target's index, which pushes the target down one row.
                    caixaMarcada.removerCarta(cartaMarcada.getModeloCartaPO());
                    int pos = configuracaoBaralhoPO.getCaixaManilhas().indexOf(caixaCartasPO);
                    CaixaCartasPO caixaCartasNovo = new CaixaCartasPO(true);
                    List<ModeloCartaPO> modeloCartaPOList = new ArrayList<>();
                    modeloCartaPOList.add(cartaMarcada.getModeloCartaPO());
                    caixaCartasNovo.setCartas(modeloCartaPOList);

                    // A full column of 14 rows first sends its last manilha back to the common
                    // cards, so the insert keeps the column at 14.
                    if (configuracaoBaralhoPO.getCaixaManilhas().size() == 14){
                        ModeloCartaPO cartaPO = configuracaoBaralhoPO.getCaixaManilhas().get(13).getCartas().get(0);
                        moverManilhaParaComum(cartaPO, configuracaoBaralhoPO.getCaixaManilhas().get(13));
                    }

                    configuracaoBaralhoPO.getCaixaManilhas().add(pos, caixaCartasNovo);
                } else {
                    return;
                }
                reiniciar();
            }
        }

        public void deselecionar() {
            if (cartaMarcada != null) {
                cartaMarcada.deselecionar();
            }
            if (cartaSelecionada != null) {
                cartaSelecionada.deselecionar();
            }
            cartaMarcada = null;
            caixaMarcada = null;
        }

        public void selecionarCaixa(CaixaCartasView caixaCartasView, CaixaCartasPO caixaCartasPO) {
            // Handles taps on empty padding boxes, and only while a card is marked.
            if (cartaMarcada != null && caixaCartasView.getCartas().isEmpty()) {
                if (caixaCartasPO.isManilhas()) {
                    // Manilha to empty manilha box does nothing; reordering happens by tapping a
                    // filled box.
                    if (caixaMarcada.isManilhas()) {
                        return;
                    }
                    caixaMarcada.removerCarta(cartaMarcada.getModeloCartaPO());
                    List<ModeloCartaPO> cartaPOList = new ArrayList<>();
                    cartaPOList.add(cartaMarcada.getModeloCartaPO());
                    caixaCartasPO.setCartas(cartaPOList);
                    // This is how a padding box created in definirCaixas becomes part of the
                    // configuration. It is appended at the end, not at its visual row.
                    configuracaoBaralhoPO.getCaixaManilhas().add(caixaCartasPO);
                } else {
                    // Common to empty common box does nothing. A marked manilha goes back to the
                    // common box chosen by obterCaixaComumCarta, whichever empty box was tapped.
                    if (!caixaMarcada.isManilhas()) {
                        return;
                    }
                    moverManilhaParaComum(cartaMarcada.getModeloCartaPO(), caixaMarcada);
                }
                reiniciar();
            }
        }
    }
}
