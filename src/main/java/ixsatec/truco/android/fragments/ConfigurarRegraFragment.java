/*
 * Shows the one stored custom truco rule as a form (deck type, manilha style, point counting,
 * strength and manilha indicators, rule name) and writes the user's changes back to it.
 * onCreateView creates the listener objects and keeps them in fields. onViewCreated wires the
 * buttons and calls atualizarOpcoesDisponiveis, which reloads every control from the stored
 * configuration with its listeners detached and then reattaches them. Changing the deck type or
 * the manilha style replaces the whole configuration with a default, saves it and shows a toast,
 * while point-counting and name edits change the current object in place and are saved in onPause.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;
import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import app.truco.support.TrucoHelpers;

import framework.view.BaseFragment;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.ArrayList;

public class ConfigurarRegraFragment extends BaseFragment {

    /**
     * Set to true just before navigating to the deck editor for a non-473 deck.
     */
    boolean editando;

    /**
     * Listener instances are kept in fields so that desativarListeners and habilitarListeners
     * detach and reattach the very same objects; they are assigned in onCreateView, which runs
     * before onViewCreated first calls habilitarListeners.
     */
    CompoundButton.OnCheckedChangeListener indicadorForcaListener;
    CompoundButton.OnCheckedChangeListener indicadorManilhaListener;
    RadioGroup.OnCheckedChangeListener radioContagemPontosListener;
    RadioGroup.OnCheckedChangeListener radioManilhasListener;
    RadioGroup.OnCheckedChangeListener radioTipoBaralhoListener;
    TextWatcher textWatcher;

    public ConfigurarRegraFragment() {
        super(AnaliseTelasImp.TELA_NATIVA_MENU_SELECIONAR_REGRA);
    }

    /**
     * Refreshes every control from the stored configuration. Listeners are removed first because
     * check, setChecked and setText fire change callbacks; without that, loading the form would
     * run the listeners, which rebuild and save the configuration and call this method again.
     * Enablement by deck type: FRANCES enables manilha, scoring and indicators; ESPANHOL enables
     * scoring and indicators but not manilha; any other type disables all three.
     */
    private void atualizarOpcoesDisponiveis() {
        desativarListeners();
        RadioGroup radioGroupContagemPontos = getView().findViewById(R.id.radioGroupContagemPontos);
        RadioGroup radioGroupManilhas = getView().findViewById(R.id.radioGroupManilhas);
        RadioGroup radioGroupTiposBarahlos = getView().findViewById(R.id.radioGroupTiposBarahlos);
        CheckBox checkBoxObterIndicadorForca = getView().findViewById(R.id.checkBoxObterIndicadorForca);
        CheckBox checkBoxObterIndicadorManilha = getView().findViewById(R.id.checkBoxObterIndicadorManilha);
        EditText editNomeRegra = getView().findViewById(R.id.editNomeRegra);
        ConfiguracaoBaralhoPO configuracaoBaralhoPO = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();
        // The text watcher is detached at this point, so filling in the name does not write it
        // back through afterTextChanged.
        editNomeRegra.setText(Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico().getNome());
        // Non-mineira scoring selects the Goiano option, and a manilha that does not come from the
        // vira selects the Goiano manilha option.
        radioGroupContagemPontos.check(configuracaoBaralhoPO.isPontuacaoMineira() ? R.id.radioGroupContagemPontosMineiro :  R.id.radioGroupContagemPontosGoiano);
        radioGroupManilhas.check(configuracaoBaralhoPO.isManilhaVira() ? R.id.radioPaulista :  R.id.radioGroupManilhasGoiano);
        checkBoxObterIndicadorForca.setChecked(Truco.getPreferenciasJogoPersiste().isMostrarIndicadorForcaCartas());
        checkBoxObterIndicadorManilha.setChecked(Truco.getPreferenciasJogoPersiste().isMostrarIndicadorManilha());

        // Both flags start as disabled, so only the FRANCES and ESPANHOL branches below turn
        // options on; TRUCO473 falls into the final else.
        boolean flDesabilitaManilhas = true;
        boolean flDesabilitaPontuacao = true;
        if (configuracaoBaralhoPO.getTipoBaralho().equals(TipoBaralhoEnum.FRANCES)) {
            radioGroupTiposBarahlos.check(R.id.radioFrances);
            flDesabilitaManilhas = false;
            flDesabilitaPontuacao = false;
        } else if (configuracaoBaralhoPO.getTipoBaralho().equals(TipoBaralhoEnum.ESPANHOL)) {
            radioGroupTiposBarahlos.check(R.id.radioEspanhol);
            flDesabilitaPontuacao = false;
        } else {
            radioGroupTiposBarahlos.check(R.id.radioTruco473);
        }

        for (int i = 0; i < radioGroupManilhas.getChildCount(); i++) {
            radioGroupManilhas.getChildAt(i).setEnabled(!flDesabilitaManilhas);
        }

        for (int i = 0; i < radioGroupContagemPontos.getChildCount(); i++) {
            radioGroupContagemPontos.getChildAt(i).setEnabled(!flDesabilitaPontuacao);
        }

        // The two indicator checkboxes follow the scoring flag rather than the manilha flag, so
        // they stay enabled for the Spanish deck too.
        checkBoxObterIndicadorForca.setEnabled(!flDesabilitaPontuacao);
        checkBoxObterIndicadorManilha.setEnabled(!flDesabilitaPontuacao);

        Button btnConfigurarBaralho = getView().findViewById(R.id.btnConfigurarBaralho);
        // The label matches what the button's click handler does: for TRUCO473 it opens the
        // how-to-play screen, otherwise it opens the deck editor.
        btnConfigurarBaralho.setText(configuracaoBaralhoPO.getTipoBaralho().equals(TipoBaralhoEnum.TRUCO473) ? R.string.saiba_como_usar : R.string.baralho);
        habilitarListeners();
    }

    /**
     * Shown after each change that replaces the whole configuration with a default one.
     */
    private void avisoConfiguracaoPadrao() {
        Toast.makeText(getContext(), getResources().getString(R.string.confiruacao_padrao), Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run before any programmatic change to the controls so that their callbacks do not fire.
     */
    private void desativarListeners() {
        RadioGroup radioGroupContagemPontos = getView().findViewById(R.id.radioGroupContagemPontos);
        RadioGroup radioGroupManilhas = getView().findViewById(R.id.radioGroupManilhas);
        RadioGroup radioGroupTiposBarahlos = getView().findViewById(R.id.radioGroupTiposBarahlos);
        CheckBox checkBoxObterIndicadorForca = getView().findViewById(R.id.checkBoxObterIndicadorForca);
        EditText editNomeRegra = getView().findViewById(R.id.editNomeRegra);
        radioGroupContagemPontos.setOnCheckedChangeListener(null);
        radioGroupManilhas.setOnCheckedChangeListener(null);
        radioGroupTiposBarahlos.setOnCheckedChangeListener(null);
        checkBoxObterIndicadorForca.setOnCheckedChangeListener(null);
        // Removal works only because textWatcher is the same instance that habilitarListeners
        // added, which keeps exactly one watcher attached after each refresh.
        editNomeRegra.removeTextChangedListener(textWatcher);
        getView().findViewById(R.id.checkBoxObterIndicadorManilha).setOnClickListener(null);
    }

    /**
     * Reattaches the field-held listeners; each call is paired with a preceding desativarListeners
     * in atualizarOpcoesDisponiveis.
     */
    private void habilitarListeners() {
        RadioGroup radioGroupContagemPontos = getView().findViewById(R.id.radioGroupContagemPontos);
        RadioGroup radioGroupManilhas = getView().findViewById(R.id.radioGroupManilhas);
        RadioGroup radioGroupTiposBarahlos = getView().findViewById(R.id.radioGroupTiposBarahlos);
        CheckBox checkBoxObterIndicadorForca = getView().findViewById(R.id.checkBoxObterIndicadorForca);
        CheckBox checkBoxObterIndicadorManilha = getView().findViewById(R.id.checkBoxObterIndicadorManilha);
        EditText editNomeRegra = getView().findViewById(R.id.editNomeRegra);
        radioGroupContagemPontos.setOnCheckedChangeListener(radioContagemPontosListener);
        radioGroupManilhas.setOnCheckedChangeListener(radioManilhasListener);
        radioGroupTiposBarahlos.setOnCheckedChangeListener(radioTipoBaralhoListener);
        checkBoxObterIndicadorForca.setOnCheckedChangeListener(indicadorForcaListener);
        checkBoxObterIndicadorManilha.setOnCheckedChangeListener(indicadorManilhaListener);
        editNomeRegra.addTextChangedListener(textWatcher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Not attached to the container here; the fragment framework attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_configurar_regra_truco, container, false);

        aoCriarView(view);

        // This view closes the fragment, just like the back button in onViewCreated.
        view.findViewById(R.id.mostrarInformacoesRegras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });

        // Each toggle is saved at once, unlike the rule name, which waits for onPause.
        indicadorForcaListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Truco.getPreferenciasJogoPersiste().setMostrarIndicadorForcaCartas(isChecked);
                Truco.getPreferenciasJogoPersiste().salvarConfiguracao();
            }
        };

        indicadorManilhaListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Truco.getPreferenciasJogoPersiste().setMostrarIndicadorManilha(isChecked);
                Truco.getPreferenciasJogoPersiste().salvarConfiguracao();
            }
        };

        // Acts only for the French deck. It derives the rule name from the current manilha style
        // and the chosen scoring: manilha from the vira plus Mineiro gives "Paulista Rápido", plus
        // the other option gives "Paulista"; without the vira it gives "Mineiro" or "Goiano". The
        // stored object is edited in place and not saved here; onPause saves it. The refresh then
        // shows the new name in the name field.
        radioContagemPontosListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                ConfiguracaoBaralhoPO configuracaoBaralhoPO = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();
                if (configuracaoBaralhoPO.getTipoBaralho().equals(TipoBaralhoEnum.FRANCES)) {
                    boolean mineiro = checkId == R.id.radioGroupContagemPontosMineiro;
                    String nome = configuracaoBaralhoPO.isManilhaVira() ? (mineiro ? "Paulista Rápido" : "Paulista") : (mineiro ? "Mineiro" : "Goiano");
                    configuracaoBaralhoPO.setPontuacaoMineira(mineiro);
                    configuracaoBaralhoPO.setNome(nome);
                    atualizarOpcoesDisponiveis();
                }
            }
        };

        // Acts only for the French deck. It builds a new configuration from the chosen manilha
        // style and the current scoring, so any custom card boxes in the old configuration are
        // discarded.
        radioManilhasListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                boolean manilhaVira = checkId == R.id.radioPaulista;
                ConfiguracaoBaralhoPO configAtual = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();
                if (configAtual.getTipoBaralho().equals(TipoBaralhoEnum.FRANCES)) {
                    ConfiguracaoBaralhoPO resultado = TrucoHelpers.createDeckConfig(manilhaVira, configAtual.isPontuacaoMineira());
                    Truco.getRegrasCustomizadasPersistentes().setConfiguracaoBaralhoUnico(resultado);
                    Truco.getRegrasCustomizadasPersistentes().salvarConfiguracao();
                    // Runs after the save, on the object that is now stored, so the in-memory
                    // value is set even if salvarConfiguracao has already written the object.
                    resultado.setManilhaVira(manilhaVira);
                    atualizarOpcoesDisponiveis();
                    avisoConfiguracaoPadrao();
                }
            }
        };

        // Each recognised deck type swaps in a freshly built default configuration. Spanish and
        // French share the tail that saves and turns the strength indicator off, while TRUCO473
        // returns early because it turns the indicator on instead.
        radioTipoBaralhoListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                ConfiguracaoBaralhoPO configAtual = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();
                ConfiguracaoBaralhoPO novaConfig;
                TipoBaralhoEnum tipoBaralho;
                // The Spanish configuration is built by hand as card boxes added in a fixed order.
                // The first four boxes hold one card each, and the later boxes hold whole ranks or
                // specific pairs of cards.
                if (checkId == R.id.radioEspanhol) {
                    novaConfig = new ConfiguracaoBaralhoPO();
                    novaConfig.setManilhaVira(false);
                    novaConfig.setNome("Gaudério");
                    novaConfig.adicionarCaixa(TrucoHelpers.createSingleCardBox("a", NaipeEnum.ESPADAS));
                    novaConfig.adicionarCaixa(TrucoHelpers.createSingleCardBox("a", NaipeEnum.PAUS));
                    novaConfig.adicionarCaixa(TrucoHelpers.createSingleCardBox("7", NaipeEnum.ESPADAS));
                    novaConfig.adicionarCaixa(TrucoHelpers.createSingleCardBox("7", NaipeEnum.OUROS));
                    novaConfig.setPontuacaoMineira(false);
                    CaixaCartasPO caixaForca5 = new CaixaCartasPO(false);
                    caixaForca5.setCartas(TrucoHelpers.createCardsForRank("3", false));
                    novaConfig.adicionarCaixa(caixaForca5);
                    CaixaCartasPO caixaForca6 = new CaixaCartasPO(false);
                    caixaForca6.setCartas(TrucoHelpers.createCardsForRank("2", false));
                    novaConfig.adicionarCaixa(caixaForca6);
                    CaixaCartasPO caixaForca7 = new CaixaCartasPO(false);
                    ArrayList<ModeloCartaPO> cartas = new ArrayList<>();
                    cartas.add(new ModeloCartaPO("a", NaipeEnum.COPAS));
                    cartas.add(new ModeloCartaPO("a", NaipeEnum.OUROS));
                    caixaForca7.setCartas(cartas);
                    novaConfig.adicionarCaixa(caixaForca7);
                    CaixaCartasPO caixaForca8 = new CaixaCartasPO(false);
                    caixaForca8.setCartas(TrucoHelpers.createCardsForRank("k", false));
                    novaConfig.adicionarCaixa(caixaForca8);
                    CaixaCartasPO caixaForca9 = new CaixaCartasPO(false);
                    caixaForca9.setCartas(TrucoHelpers.createCardsForRank("j", false));
                    novaConfig.adicionarCaixa(caixaForca9);
                    CaixaCartasPO caixaForca10 = new CaixaCartasPO(false);
                    caixaForca10.setCartas(TrucoHelpers.createCardsForRank("q", false));
                    novaConfig.adicionarCaixa(caixaForca10);
                    CaixaCartasPO caixaForca11 = new CaixaCartasPO(false);
                    ArrayList<ModeloCartaPO> cartasVunerabilidadesMaximas = new ArrayList<>();
                    cartasVunerabilidadesMaximas.add(new ModeloCartaPO("7", NaipeEnum.PAUS));
                    cartasVunerabilidadesMaximas.add(new ModeloCartaPO("7", NaipeEnum.COPAS));
                    caixaForca11.setCartas(cartasVunerabilidadesMaximas);
                    novaConfig.adicionarCaixa(caixaForca11);
                    CaixaCartasPO caixaForca12 = new CaixaCartasPO(false);
                    caixaForca12.setCartas(TrucoHelpers.createCardsForRank("6", false));
                    novaConfig.adicionarCaixa(caixaForca12);
                    CaixaCartasPO caixaForca13 = new CaixaCartasPO(false);
                    caixaForca13.setCartas(TrucoHelpers.createCardsForRank("5", false));
                    novaConfig.adicionarCaixa(caixaForca13);
                    CaixaCartasPO caixaForca14 = new CaixaCartasPO(false);
                    caixaForca14.setCartas(TrucoHelpers.createCardsForRank("4", false));
                    novaConfig.adicionarCaixa(caixaForca14);
                    tipoBaralho = TipoBaralhoEnum.ESPANHOL;
                } else if (checkId == R.id.radioFrances) {
                    tipoBaralho = TipoBaralhoEnum.FRANCES;
                    novaConfig = TrucoHelpers.createDeckConfig(configAtual.isManilhaVira(), true);
                } else if (checkId == R.id.radioTruco473) {
                    novaConfig = TrucoHelpers.createTruco473Config(false);
                    novaConfig.setTipoBaralho(TipoBaralhoEnum.TRUCO473);
                    Truco.getRegrasCustomizadasPersistentes().setConfiguracaoBaralhoUnico(novaConfig);
                    Truco.getRegrasCustomizadasPersistentes().salvarConfiguracao();
                    Truco.getPreferenciasJogoPersiste().setMostrarIndicadorForcaCartas(true);
                    Truco.getPreferenciasJogoPersiste().salvarConfiguracao();
                    atualizarOpcoesDisponiveis();
                    avisoConfiguracaoPadrao();
                    return;
                } else {
                    avisoConfiguracaoPadrao();
                    return;
                }
                // Shared tail for the Spanish and French branches: it stamps the deck type,
                // replaces and saves the configuration, hides the strength indicator, then
                // refreshes the form so its enablement matches the new type.
                novaConfig.setTipoBaralho(tipoBaralho);
                Truco.getRegrasCustomizadasPersistentes().setConfiguracaoBaralhoUnico(novaConfig);
                Truco.getRegrasCustomizadasPersistentes().salvarConfiguracao();
                Truco.getPreferenciasJogoPersiste().setMostrarIndicadorForcaCartas(false);
                Truco.getPreferenciasJogoPersiste().salvarConfiguracao();
                atualizarOpcoesDisponiveis();
                avisoConfiguracaoPadrao();
            }
        };

        // Only afterTextChanged acts. It looks up the current configuration on every keystroke, so
        // after a deck or manilha change the name goes into the new object rather than a replaced
        // one. Nothing is saved here; onPause persists it.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int startIndex, int limite, int count) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int startIndex, int removerAnterior, int acrescentar) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico().setNome(editable.toString());
            }
        };

        return view;
    }

    /**
     * Saves the edits that were only made in memory (rule name and point-counting changes) and
     * marks the base profile for updating whenever this screen is left.
     */
    @Override
    public void onPause() {
        super.onPause();
        Truco.getRegrasCustomizadasPersistentes().salvarConfiguracao();
        Truco.getConfiguracoesPersistentes().setAtualizarPerfilBase(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button voltar = view.findViewById(R.id.btnVoltarEscolherRegras);
        // The vulnerability-counting group is display-only: it is forced to the 35-card option and
        // all its buttons are disabled.
        RadioGroup radioGroupContagem = view.findViewById(R.id.radioGroupTipoContagemVunerabilidades);

        radioGroupContagem.check(R.id.radioGroupContemBaralho35);
        for (int i = 0; i < radioGroupContagem.getChildCount(); i++) {
            radioGroupContagem.getChildAt(i).setEnabled(false);
        }

        view.findViewById(R.id.btnConfigurarBaralho).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the configuration when clicked rather than when wired, so it always uses
                // the one that is stored at that moment.
                ConfiguracaoBaralhoPO configuracaoBaralhoPO = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();
                if (configuracaoBaralhoPO.getTipoBaralho().equals(TipoBaralhoEnum.TRUCO473)) {
                    TrucoHelpers.findNavControllerForView(getView()).navigate(R.id.selecionar_regra_fragment_to_como_jogar_truco_473, null);
                } else {
                    editando = true;
                    // Passes the current configuration object with the editable flag set to true;
                    // the directions object rejects a null configuration.
                    ConfigurarRegraFragmentDirections.ActionSelecionarRegraFragmentToConfigurarBaralho directions = ConfigurarRegraFragmentDirections.actionSelecionarRegraFragmentToConfigurarBaralho(configuracaoBaralhoPO, true);
                    TrucoHelpers.findNavControllerForView(getView()).navigate(directions);
                }
            }
        });

        voltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });
        // Runs last, after the buttons are wired and after onCreateView has filled the listener
        // fields, so the reattached listeners are the real ones.
        atualizarOpcoesDisponiveis();
    }
}
