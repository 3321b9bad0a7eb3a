/*
 * Shows a help table of the XP and coins a player wins or loses in each kind of match. When the
 * view is created it reads a PremiosViewModel scoped to the activity. If that model is already
 * loaded, the cached values fill the table right away. Otherwise a RequisicaoServidor fetches a
 * map of JSON strings keyed by match type, and the success listener parses them into the shared
 * model before filling the table. The error listener shows a toast and a failure notice instead.
 * Both paths skip all UI work when the activity is gone or finishing, and post their changes
 * through runOnUiThread.
 */
package ixsatec.truco.android.fragments;

import androidx.lifecycle.ViewModelProvider;
import framework.view.BaseFragment;
import gson.GsonBuilderFactory;
import app.servidor.RequisicaoServidor;
import app.sessao.OuvinteListaPremios;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.ixsatec.truco.dto.ValorPremioDTO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.google.gson.Gson;

import ixsatec.truco.android.R;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import modelo.PremiosViewModel;

import java.util.Map;

public class AjudaSobreXPFragment extends BaseFragment {

    /**
     * Each ganhou_/perdeu_ pair shows the same ValorPremioDTO: one with the amounts for winning,
     * the other with the amounts for losing.
     */
    TextView ganhou_amistosoBots1Jogo;
    TextView ganhou_amistosoBots1Queda;
    TextView ganhou_amistosoBots2Quedas;
    TextView ganhou_torneioFaseFinal;
    TextView perdeu_amistosoBots1Jogo;
    TextView perdeu_amistosoBots1Queda;
    TextView perdeu_amistosoBots2Quedas;
    TextView perdeu_torneioFaseFinal;
    /**
     * Holds all eight cells; it is made visible only after every cell has been filled.
     */
    View tabelaValores;
    TextView avisoNaoCarregouDados;
    /**
     * Hidden once the values are shown or the request fails.
     */
    ProgressBar carregando;

    public AjudaSobreXPFragment() {
        // Hands BaseFragment the screen constant for the XP help screen.
        super(AnaliseTelasImp.TELA_MENU_AJUDA_SOBRE_XP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmento_ajuda_xp, container, false);

        // fecharFragmentOnClickListener is not declared here; it comes from BaseFragment.
        view.findViewById(R.id.botaoFecharJanela).setOnClickListener(fecharFragmentOnClickListener);

        carregando = view.findViewById(R.id.carregando);
        tabelaValores = view.findViewById(R.id.tabelaValores);
        ganhou_amistosoBots1Jogo = view.findViewById(R.id.ganhou_amistosoBots1Jogo);
        ganhou_amistosoBots1Queda = view.findViewById(R.id.ganhou_amistosoBots1Queda);
        ganhou_amistosoBots2Quedas = view.findViewById(R.id.ganhou_amistosoBots2Quedas);
        ganhou_torneioFaseFinal = view.findViewById(R.id.ganhou_torneioFaseFinal);
        perdeu_amistosoBots1Jogo = view.findViewById(R.id.perdeu_amistosoBots1Jogo);
        perdeu_amistosoBots1Queda = view.findViewById(R.id.perdeu_amistosoBots1Queda);
        perdeu_amistosoBots2Quedas = view.findViewById(R.id.perdeu_amistosoBots2Quedas);
        perdeu_torneioFaseFinal = view.findViewById(R.id.perdeu_torneioFaseFinal);
        avisoNaoCarregouDados = view.findViewById(R.id.avisoNaoCarregouDados);

        // Scoped to the activity, so values loaded once survive recreating this fragment and reach
        // any fragment of the same activity that asks for PremiosViewModel.
        PremiosViewModel valoresPremiosModel = new ViewModelProvider(getActivity()).get(PremiosViewModel.class);

        if (valoresPremiosModel.carregado) {
            mostrarValoresPremios(valoresPremiosModel);
        } else {
            // Both are hidden while the request is pending, so only the spinner shows; whichever
            // listener fires decides which one appears.
            tabelaValores.setVisibility(View.GONE);
            avisoNaoCarregouDados.setVisibility(View.GONE);

            OuvinteListaPremios ouvinteListaPremios = new OuvinteListaPremios() {
                @Override
                public void sucesso(Map<String, String> mapaValoresPremios) {
                    Activity activity = AjudaSobreXPFragment.this.getActivity();

                    Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
                    // With no live activity the parsed values are dropped and carregado stays
                    // false, so the next time the screen opens it fetches again.
                    if (activity != null && !activity.isFinishing()) {

                        PremiosViewModel valoresPremiosModel = new ViewModelProvider(getActivity()).get(PremiosViewModel.class);
                        // Each map value is a JSON string. A key missing from the map gives null,
                        // and Gson returns null for a null string.
                        valoresPremiosModel.valorAmistosoUmJogo = gson.fromJson(mapaValoresPremios.get("amistoso_com_bots_valendo_1_jogo"), ValorPremioDTO.class);
                        valoresPremiosModel.valorAmistosoUmaQueda = gson.fromJson(mapaValoresPremios.get("amistoso_com_bots_valendo_1_queda"), ValorPremioDTO.class);
                        valoresPremiosModel.valorAmistosoDuasQuedas = gson.fromJson(mapaValoresPremios.get("amistoso_com_bots_valendo_2_quedas"), ValorPremioDTO.class);
                        ValorPremioDTO primeiraFaseValores = gson.fromJson(mapaValoresPremios.get("torneio_fase_1"), ValorPremioDTO.class);
                        valoresPremiosModel.valorTorneioFaseFinal = gson.fromJson(mapaValoresPremios.get("torneio_fase_final"), ValorPremioDTO.class);
                        valoresPremiosModel.valorDesafio473 = gson.fromJson(mapaValoresPremios.get("desafio_473"), ValorPremioDTO.class);
                        // Set after every field is assigned, so later openings within the same
                        // activity skip the request and use these values.
                        valoresPremiosModel.carregado = true;

                        mostrarValoresPremios(valoresPremiosModel);
                    }
                }

                @Override
                public void erro(final String mensagem, Exception excecao) {
                    Activity activity = AjudaSobreXPFragment.this.getActivity();

                    //se ja terminou ou o usuario saiu da atividade, pode ter morrido o contexto, nao precisa mostrar nada
                    if (activity != null && !activity.isFinishing()) {
                        // runOnUiThread runs the block at once when already on the main thread and
                        // queues it otherwise, so this works whichever thread calls erro.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(AjudaSobreXPFragment.this.getActivity(), "Erro: " + mensagem, Toast.LENGTH_LONG).show();
                                carregando.setVisibility(View.GONE);
                                // Swaps the spinner for the failure notice; the table stays
                                // hidden.
                                avisoNaoCarregouDados.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            };

            // No parameters are set on the message before it is sent.
            Mensagem mensagem = new Mensagem();

            RequisicaoServidor ajudaSobreXPRequisicao = new RequisicaoServidor(mensagem, ouvinteListaPremios);
            // Starts the request; its outcome reaches this fragment only through sucesso or erro
            // of the listener above.
            ajudaSobreXPRequisicao.execute((Void) null);
        }

        return view;
    }

    /**
     * Called for cached values when the view is created and from sucesso after a fetch. It fills
     * the eight cells from four DTOs, then swaps the spinner for the table.
     */
    private void mostrarValoresPremios(final PremiosViewModel valoresPremiosModel) {
        Activity activity = AjudaSobreXPFragment.this.getActivity();

        //se ja terminou ou o usuario saiu da atividade, pode ter morrido o contexto, nao precisa mostrar nada
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first four rows use the winning amounts of each DTO.
                    definirTextoItem(ganhou_amistosoBots1Jogo, valoresPremiosModel.valorAmistosoUmJogo, true);
                    definirTextoItem(ganhou_amistosoBots1Queda, valoresPremiosModel.valorAmistosoUmaQueda, true);
                    definirTextoItem(ganhou_amistosoBots2Quedas, valoresPremiosModel.valorAmistosoDuasQuedas, true);
                    definirTextoItem(ganhou_torneioFaseFinal, valoresPremiosModel.valorTorneioFaseFinal, true);

                    // The same four DTOs again, this time with the losing amounts.
                    definirTextoItem(perdeu_amistosoBots1Jogo, valoresPremiosModel.valorAmistosoUmJogo, false);
                    definirTextoItem(perdeu_amistosoBots1Queda, valoresPremiosModel.valorAmistosoUmaQueda, false);
                    definirTextoItem(perdeu_amistosoBots2Quedas, valoresPremiosModel.valorAmistosoDuasQuedas, false);
                    definirTextoItem(perdeu_torneioFaseFinal, valoresPremiosModel.valorTorneioFaseFinal, false);

                    // Shown only after all cells are set, so a half-filled table never appears.
                    tabelaValores.setVisibility(View.VISIBLE);
                    carregando.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Builds two lines: XP, then a line break, then coins, each followed by its localized unit.
     * ganhou picks the Ganhar getters and false picks the Perder ones. For example, xpGanhar 50
     * and moedasGanhar 10 give "50 <xps>" over "10 <moedas>". getString needs the fragment
     * attached to a context.
     */
    private void definirTextoItem(TextView textView, ValorPremioDTO valorPremioDTO, boolean ganhou) {
        String textoCompletoPlural = (ganhou ? valorPremioDTO.getXpGanhar() : valorPremioDTO.getXpPerder()) +" " + getString(R.string.xps) + "\n" + (ganhou ? valorPremioDTO.getMoedasGanhar() : valorPremioDTO.getMoedasPerder()) + " " + getString(R.string.moedas);

        textView.setText(textoCompletoPlural);
    }
}
