/*
 * Game-settings screen in which each checkbox mirrors one PreferenciasJogoPersistente flag and
 * saves it as soon as it changes. The close and confirm buttons share one listener that reads this
 * fragment's navigation arguments. When iniciarPartida is set, that listener creates a friendly
 * match against bots through criarSalaBots; otherwise it only closes the screen. criarSalaBots
 * relies on the host activity being MainActivity and on the view existing, since it casts
 * getActivity() and navigates from getView().
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.PreferenciasJogoPersistente;
import ixsatec.truco.local.jogo.constantes.AnaliseTelas;
import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

import framework.view.BaseFragment;

import sync.ControleSincronia;

public class ConfiguracoesJogoFragment extends BaseFragment {

    /**
     * Built in onCreateView and attached to both the close and the confirm button, so the two
     * buttons behave identically.
     */
    private View.OnClickListener fecharConfiguracoes;

        /**
         * Starts a single-game match against bots. sabeJogarTruco picks DUPLAS, otherwise
         * INDIVIDUAL. The loading dialog is shown before taking ControleSincronia.lock, and
         * the match parameters are built and navigation requested while the lock is held.
         */
        private void criarSalaBots(boolean sabeJogarTruco) {
        ((MainActivity)getActivity()).mostrarCarregando(R.string.criando_sala, true, null);

        // Other code that synchronizes on ControleSincronia.lock cannot run between building the
        // match parameters and requesting navigation.
        synchronized (ControleSincronia.lock) {

            PartidaConfiguradaDTO configuracaoPartidaDTO = new PartidaConfiguradaDTO();
            configuracaoPartidaDTO.setModalidadeJogo(ModalidadeJogo.AMISTOSO);
            configuracaoPartidaDTO.setModoJogoEnum(sabeJogarTruco ? ModoJogoEnum.DUPLAS : ModoJogoEnum.INDIVIDUAL);
            // Mode, stake and deck vary only through the argument and the saved deck; modality is
            // always AMISTOSO and the match is always a single game.
            configuracaoPartidaDTO.setValendo(PartidaValendoEnum.UM_JOGO);
            // The deck rules are the player's saved deck.
            configuracaoPartidaDTO.setConfiguracaoBaralhoPO(Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico());

            // The parameters fix the characters MASTER, MALANDRO and PROFESSORA and the scenario
            // CENARIO_3. The resulting directions are unpacked below instead of being passed to
            // navigate directly, so that activity extras can be added.
            NavDirections action = ConfiguracoesJogoFragmentDirections.actionConfiguracoesJogoToAmistosoComBots(
                    ((MainActivity) getActivity()).getInicializadorPartida().gerarParametrosJogo(TipoPersonagemEnum.MASTER, null,
                            TipoPersonagemEnum.MALANDRO, TipoPersonagemEnum.PROFESSORA, null, configuracaoPartidaDTO, null, 1, CenarioEnum.CENARIO_3), 5);
            // NEW_TASK together with CLEAR_TASK makes the started activity the root of a fresh
            // task, so Back from the match does not return to this settings screen.
            ActivityNavigator.Extras extras = new ActivityNavigator.Extras.Builder().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).build();
            // Navigating by action ID and arguments is the overload that accepts the extras, which
            // carry the task flags above.
            Navigation.findNavController(getView()).navigate(action.getActionId(), action.getArguments(), null, extras);
        }

    }

    public ConfiguracoesJogoFragment() {
        // Passes this screen's AnaliseTelas constant to BaseFragment.
        super(AnaliseTelas.TELA_NATIVA_CONFIGURACOES_JOGO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_configuracoes_jogo, container, false);
        aoCriarView(view);

        fecharConfiguracoes = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fromBundle throws IllegalArgumentException if the fragment was opened without
                // iniciar_partida or sabe_jogar, so every route to this screen must supply both.
                boolean iniciarPartida = ConfiguracoesJogoFragmentArgs.fromBundle(getArguments()).getIniciarPartida();
                if (iniciarPartida) {
                    boolean sabeJogar = ConfiguracoesJogoFragmentArgs.fromBundle(getArguments()).getSabeJogar();
                    criarSalaBots(sabeJogar);
                } else {
                    fecharFragmento();
                }
            }
        };
        // One preferences object is captured by all checkbox listeners. Each change writes its
        // flag and saves at once, so confirming needs no separate save step.
        final PreferenciasJogoPersistente config = Truco.getPreferenciasJogoPersiste();

        CheckBox checkFalarAoJogar = (CheckBox) view.findViewById(R.id.checkbox_configurar_falar_ao_jogar);
        checkFalarAoJogar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                config.setFalarAoJogar(b);
                config.salvarConfiguracao();
            }
        });
        // The listener is registered before setChecked, so when the stored value differs from the
        // layout's initial state the listener fires and saves the value just read. The preferences
        // end up unchanged.
        checkFalarAoJogar.setChecked(config.isFalarAoJogar());
        final CheckBox checkConfirmarParaCorrer = (CheckBox) view.findViewById(R.id.checkbox_configurar_confirmar_para_correr);
        checkConfirmarParaCorrer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                config.setConfirmarParaCorrer(b);
                config.salvarConfiguracao();
            }
        });
        checkConfirmarParaCorrer.setChecked(config.isConfirmarParaCorrer());

        // Same order as above: listener first, then the stored value is loaded into the box.
        final CheckBox checkSinalManilhaSomenteEquipe = (CheckBox) view.findViewById(R.id.checkbox_configurar_sinal_manilhas_somente_equipe);
        checkSinalManilhaSomenteEquipe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                config.setSinalManilhaSomenteEquipe(b);
                config.salvarConfiguracao();
            }
        });
        checkSinalManilhaSomenteEquipe.setChecked(config.isSinalManilhaSomenteEquipe());

        final CheckBox checkAnimacoesAbaixarCartas = (CheckBox) view.findViewById(R.id.checkbox_configurar_animacoes_abaixar_cartas);
        checkAnimacoesAbaixarCartas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                config.setAnimacoesAbaixarCartas(b);
                config.salvarConfiguracao();
            }
        });
        checkAnimacoesAbaixarCartas.setChecked(config.isAnimacoesAbaixarCartas());

        // Wiring the close button between the checkboxes has no effect on order, because the
        // listener only runs on click.
        view.findViewById(R.id.bt_fechar_configuracoes_jogo).setOnClickListener(fecharConfiguracoes);

        final CheckBox checkAnimacoesMoverCartas = (CheckBox) view.findViewById(R.id.checkbox_configurar_animacoes_mover_cartas);
        checkAnimacoesMoverCartas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                config.setAnimacoesMoverCartas(b);
                config.salvarConfiguracao();
            }
        });
        checkAnimacoesMoverCartas.setChecked(config.isAnimacoesMoverCartas());

        // Stores the voice preference through setPersonagensComVoz, using the same save-on-change
        // pattern.
        final CheckBox checkVozPersonagens = (CheckBox) view.findViewById(R.id.checkbox_configurar_voz_personagens);
        checkVozPersonagens.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                config.setPersonagensComVoz(b);
                config.salvarConfiguracao();
            }
        });
        checkVozPersonagens.setChecked(config.isPersonagensComVoz());

        final CheckBox checkPermitirComentarios = (CheckBox) view.findViewById(R.id.checkbox_configurar_permitir_comentarios);
        checkPermitirComentarios.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                config.setPermitirComentarios(b);
                config.salvarConfiguracao();
            }
        });
        checkPermitirComentarios.setChecked(config.isPermitirComentarios());

        final CheckBox checkPermitirEmojis = (CheckBox) view.findViewById(R.id.checkbox_configurar_permitir_emojis);
        checkPermitirEmojis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                config.setPermitirEmojis(b);
                config.salvarConfiguracao();
            }
        });
        checkPermitirEmojis.setChecked(config.isPermitirEmojis());

        // Confirm shares the close listener, since every preference is already saved when its box
        // changes.
        view.findViewById(R.id.bt_confirmar_configuracao_jogo).setOnClickListener(fecharConfiguracoes);

        return view;
    }

}
