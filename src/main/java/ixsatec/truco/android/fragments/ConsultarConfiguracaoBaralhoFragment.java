/*
 * Shows a read-only view of one deck configuration passed in the fragment arguments: its name, a
 * row of manilha card boxes and a row of common card boxes, plus an OK button that closes the
 * fragment. onCreateView reads the configuration and finds the views, and onResume calls
 * recarregar. recarregar removes the boxes from any earlier pass, then waits for the common-cards
 * layout to be measured before sizing and filling both rows. The caixaCartasViews list is the
 * state shared between building and rebuilding. The card type is written to a static field on
 * ModeloCartaView, so it affects every card view created afterwards.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import framework.view.BaseFragment;
import ixsatec.truco.android.view.carta.ModeloCartaView;
import ixsatec.truco.android.view.configurar.CaixaCartasView;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConsultarConfiguracaoBaralhoFragment extends BaseFragment {
    public final static AnaliseTelasImp TELA = AnaliseTelasImp.TELA_CONSULTAR_CONFIGURACAO_BARALHO_EM_JOGO;

    private View view;
    private LinearLayout layoutManilhas;
    private LinearLayout layoutComuns;
    /**
     * Holds every box added by adicionarCaixa in either row, so recarregar can detach them;
     * without it each resume would append a second copy of both rows.
     */
    List<CaixaCartasView> caixaCartasViews = new ArrayList<>();
    private TextView nomeConfiguracao;
    private ConfiguracaoBaralhoPO configuracaoBaralhoPO;
    private boolean editaval;

    public ConsultarConfiguracaoBaralhoFragment() {
        super(TELA);
    }

    /**
     * The box takes the full width of its row and the card height; a box whose card list is null
     * is added empty. Each box goes into the layout and into the tracking list.
     */
    private void adicionarCaixa(LinearLayout layoutDadosCartas, CaixaCartasPO caixaCartasPO, int largura, int altura) {
        CaixaCartasView caixaCartasView = new CaixaCartasView(getContext());
        caixaCartasView.setLayoutParams(new LinearLayout.LayoutParams(layoutDadosCartas.getWidth(), altura));
        if (caixaCartasPO.getCartas() != null) {
            List<ModeloCartaView> cartasView = criarCartasViewDaCaixa(caixaCartasPO.getCartas(), largura, altura);
            caixaCartasView.adicionarCartas(cartasView);
        }
        layoutDadosCartas.addView(caixaCartasView);
        caixaCartasViews.add(caixaCartasView);
    }

    private List<ModeloCartaView> criarCartasViewDaCaixa(List<ModeloCartaPO> cartasPO, int largura, int altura) {
        List<ModeloCartaView> cartasView = new ArrayList<>();
        for (ModeloCartaPO cartaPO : cartasPO) {
            ModeloCartaView modeloCartaView = new ModeloCartaView(getContext());
            modeloCartaView.setLayoutParams(new ViewGroup.LayoutParams(largura, altura));
            modeloCartaView.definirCarta(cartaPO);
            cartasView.add(modeloCartaView);
        }
        return cartasView;
    }

    /**
     * Adds one box per entry, then pads with empty boxes of the given kind up to tamanhoBaralho.
     * For example, 10 entries and a size of 14 give 4 empty boxes. With 14 or more entries no
     * padding is added and every entry is still shown.
     */
    private void definirCaixas(List<CaixaCartasPO> baralho, LinearLayout layoutDadosCartas, int largura, int altura, boolean manilha, int tamanhoBaralho) {
        int quantidadeCaixa = 0;

        for (CaixaCartasPO caixaCartasPO : baralho) {
            adicionarCaixa(layoutDadosCartas, caixaCartasPO, largura, altura);
            quantidadeCaixa++;
        }

        // Fill the remaining slots with empty boxes
        for (int i = quantidadeCaixa; i < tamanhoBaralho; i++) {
            adicionarCaixa(layoutDadosCartas, new CaixaCartasPO(manilha), largura, altura);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmento_consultar_configuracao_baralho_aberto, container, false);
        aoCriarView(view);

        // The arguments must hold this key; if it is missing, the value is null and the next line
        // throws.
        configuracaoBaralhoPO = (ConfiguracaoBaralhoPO) getArguments().getSerializable("configuracaoBaralhoPO");
        editaval = false;
        // Set before recarregar builds any card views, so the cards are drawn with this
        // configuration's deck type.
        ModeloCartaView.tipoBaralhoEnum = configuracaoBaralhoPO.getTipoBaralho();

        nomeConfiguracao = (TextView) view.findViewById(R.id.txtNomeConfiguracao);

        Button buttonOK = (Button) view.findViewById(R.id.btnOK);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });

        layoutManilhas = (LinearLayout) view.findViewById(R.id.layoutCartasManilhasConsulta);
        layoutComuns = (LinearLayout) view.findViewById(R.id.layoutCartasComunsConsulta);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        recarregar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The manilha row is hidden when isManilhaVira is true, which matches recarregar not
        // filling that row in that case.
        layoutManilhas.setVisibility(configuracaoBaralhoPO.isManilhaVira() ? View.GONE : View.VISIBLE);
    }

    public void recarregar() {
        nomeConfiguracao.setText(configuracaoBaralhoPO.getNome());

        // Detaches each earlier box from whichever row it was added to before the list is cleared.
        if (!caixaCartasViews.isEmpty()) {
            Iterator<CaixaCartasView> iterator = caixaCartasViews.iterator();
            while (iterator.hasNext()) {
                CaixaCartasView caixaCartasView = iterator.next();
                ((LinearLayout) caixaCartasView.getParent()).removeView(caixaCartasView);
            }
        }
        caixaCartasViews.clear();

        // Boxes are sized from the layout, so wait until it has been measured
        layoutComuns.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once; otherwise the layout pass caused
                // by adding the boxes would fire it again and keep adding rows.
                layoutComuns.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Both rows are sized from the common layout: a height of 700 and a width of 400
                // give boxes 50 tall, so 14 fit, and cards 100 wide.
                int altura = layoutComuns.getHeight() / 14;
                int largura = layoutComuns.getWidth() / 4;

                if (!configuracaoBaralhoPO.isManilhaVira()) {
                    definirCaixas(configuracaoBaralhoPO.getCaixaManilhas(), layoutManilhas, largura, altura, true, 14);
                }

                definirCaixas(configuracaoBaralhoPO.getCaixaComum(), layoutComuns, largura, altura, false, 14);
            }
        });
    }
}
