/*
 * Runs the screen where a player creates a private online friendly room by choosing the stakes,
 * the game mode and an optional password. Listeners set up in onCreateView keep modoJogoEnum and
 * usarSenha current, and they write the chosen mode back to the persisted settings. Pressing the
 * create button shows the loading indicator and asks MainActivity to validate online mode. On
 * success, criarSalaOnlinePrivada packs the match configuration, the local player and the password
 * flags into a Mensagem and runs a JoinRoomTask with callbackEndpointPrivada. That callback then
 * opens the waiting-room screen. Both callbacks are built in onCreateView, so the create flow
 * needs that method to have run first.
 */
package ixsatec.truco.android.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import telemetry.AnalyticsLogger;

import app.rooms.JoinRoomTask;
import app.truco.support.TrucoHelpers;
import app.validacao.ErroModoOnlineDialog;
import app.validacao.ValidacaoModoOnlineListener;

import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.google.gson.Gson;

import conexao.RequestCallback;

import excecoes.AvatarException;

import framework.view.ActivityRegistry;
import framework.view.BaseFragment;

import gson.GsonBuilderFactory;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;
import ixsatec.truco.validacao.ValidadorModoOnline;

import java.util.HashMap;

import online.ixsatec.trucogamecore.local.jogo.constantes.TipoSalaAmistosoEnum;

import registro.ActivityLogger;

import assentos.SeatUtils;

public class ConfigurarSalaPrivadaFragment extends BaseFragment {

    private Switch senhaHabilitada;
    private EditText textViewSenha;

    private RadioGroup radioPontos;
    private RadioGroup radioManilhas;
    private RequestCallback callbackEndpointPrivada;
    private RequestCallback callbackEndpointPublica;
    private TextView nomeRegra;
    private View layoutSenha;
    private PartidaValendoEnum partidaValendoEnum;
    private ModoJogoEnum modoJogoEnum;
    private TipoSalaAmistosoEnum tipoSalaAmistoso;
    private Spinner valendoSpinner;
    /**
     * Changed only by the password switch listener. criarSalaOnlinePrivada reads it to decide
     * whether a "senha" parameter goes into the request.
     */
    boolean usarSenha;

    public ConfigurarSalaPrivadaFragment() {
        super(AnaliseTelasImp.TELA_MENU_CONFIGURAR_SALA_PRIVADA);
    }

    /**
     * The outcome arrives through one of three listener methods. If the player is not
     * authenticated, it navigates to login. If validation passes, it sends the create-room
     * request. On a validation error, it closes the loading indicator and shows an error dialog.
     * The activity is cast without a null check, so call this only while the fragment is attached.
     */
    private void criarSalaOnlinePrivada() {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.validarAmistosoOnline(new ValidacaoModoOnlineListener() {
            @Override
            public void naoAutenticado() {
                // Navigation is tried only while attached. If the global login action cannot be
                // navigated, the IllegalArgumentException is logged under the error category so
                // the screen does not crash.
                if (ConfigurarSalaPrivadaFragment.this != null && ConfigurarSalaPrivadaFragment.this.isAdded()) {
                    try {
                        TrucoHelpers.findNavControllerById(getActivity(), R.id.nav_host_fragment)
                                .navigate(R.id.action_global_login, null);
                    } catch (IllegalArgumentException e) {
                        ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
                        ((AnalyticsLogger) registroDeAtividades).reportByCategory(AnaliseEventosCategoria.ERRO, "IllegalArgumentException apos valiar e tentar abrir autenticacao", e);
                    }
                }
            }

            @Override
            public void valido(Integer ping) {
                // Validation can finish after the fragment has left its activity. With no activity
                // there is no UI to update, so the request is dropped.
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity == null) {
                    return;
                }
                mainActivity.mostrarCarregando(R.string.carregando, true, null);
                PartidaConfiguradaDTO dto = new PartidaConfiguradaDTO();
                // Configura partida

                dto.setValendo(PartidaValendoEnum.obterEnumDaPosicao(valendoSpinner.getSelectedItemPosition()));
                dto.setConfiguracaoBaralhoPO(Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico());
                dto.setModalidadeJogo(ModalidadeJogo.AMISTOSO_ONLINE);
                // modoJogoEnum starts from the persisted online mode and is updated by the mode
                // spinner.
                dto.setModoJogoEnum(modoJogoEnum);

                JogadorDTO miranteDto = TrucoHelpers.createLocalPlayer();

                String senha = textViewSenha.getText().toString();
                // If SeatUtils rejects the password input, the loading indicator is closed and no
                // request is sent.
                boolean senhaValida = SeatUtils.validarSenha(getActivity(), textViewSenha, usarSenha);
                if (senhaValida) {
                    RequestCallback callback = callbackEndpointPrivada;
                    // The callback is null only if onCreateView has not built it yet. Then the
                    // create flow fails with an AvatarException instead of sending a request whose
                    // reply nobody handles.
                    if (callback == null) {
                        throw new AvatarException("Resposta da conexão precisa ser configurada para entrar na sala");
                    }
                    Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
                    Mensagem mensagem = new Mensagem();

                    // The configuration and the player are sent as JSON strings, and usarSenha as
                    // "true" or "false". The "senha" key is added only when the password is
                    // enabled, and "ping" only when validation supplied one. For example, with the
                    // password off and a ping of 42, the keys are partidaConfigurada, jogador,
                    // usarSenha="false" and ping="42".
                    HashMap<String, String> parametros = new HashMap<>();
                    parametros.put("partidaConfigurada", gson.toJson(dto));
                    parametros.put("jogador", gson.toJson(miranteDto));
                    parametros.put("usarSenha", String.valueOf(usarSenha));

                    if (usarSenha) {
                        parametros.put("senha", senha);
                    }

                    if (ping != null) {
                        parametros.put("ping", String.valueOf(ping));
                    }
                    mensagem.setTokem(TrucoHelpers.getActiveToken());
                    mensagem.setParametros(parametros);
                    // The task is kept in JoinRoomTask's static field, so the running creation
                    // task can be reached from outside this fragment.
                    JoinRoomTask.createPrivateRoomTask = new JoinRoomTask(mensagem, callback, 0);
                    JoinRoomTask.createPrivateRoomTask.execute((Void) null);
                } else {
                    mainActivity.fecharCarregando();
                }
            }

            @Override
            public void erro(ValidadorModoOnline.MotivoErroValidarModoOnline motivoInvalido) {
                // An error can also arrive after detachment. Without an activity there is no
                // loading indicator or dialog to handle.
                if (getActivity() == null) {
                    return;
                }
                ((MainActivity)getActivity()).fecharCarregando();
                ErroModoOnlineDialog.mostrarErro(getActivity(), motivoInvalido);
            }
        }, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is kept in a local that the callbacks below also capture, to find the
        // NavController when they navigate.
        View requireActivity = inflater.inflate(R.layout.fragment_menu_configurar_sala_privada_473, container, false);

        aoCriarView(requireActivity);

        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();

        //layout da senha
        layoutSenha = requireActivity.findViewById(R.id.layoutSenha);
        textViewSenha = requireActivity.findViewById(R.id.editTextSenha);

        valendoSpinner = requireActivity.findViewById(R.id.spinnerValendo);
        // Each item's position in the valendo_spinner array is turned into a PartidaValendoEnum by
        // obterEnumDaPosicao, so the array order must match that mapping.
        ArrayAdapter<CharSequence> adapterValendo = ArrayAdapter.createFromResource(getActivity(), R.array.valendo_spinner, android.R.layout.simple_spinner_item);
        adapterValendo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        valendoSpinner.setAdapter(adapterValendo);
        valendoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                partidaValendoEnum = PartidaValendoEnum.obterEnumDaPosicao(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spinner spinner = requireActivity.findViewById(R.id.spinnerModoJogo);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.modo_jogo_spinner, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        ModoJogoEnum modoJogoEnumOnline = configuracoesPersistentes.getModoJogoEnumOnline();
        // Maps the persisted mode to spinner positions 0, 1 and 2. A mode not listed here leaves
        // the spinner's default selection, while modoJogoEnum still takes the persisted value.
        switch (modoJogoEnumOnline) {
            case INDIVIDUAL:
                spinner.setSelection(0);
                break;
            case DUPLAS:
                spinner.setSelection(1);
                break;
            case TRUCAO:
                spinner.setSelection(2);
                break;
        }
        modoJogoEnum = modoJogoEnumOnline;

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This is the reverse of the switch above. Any position other than 0 or 1 becomes
                // TRUCAO. The choice is written to the settings object at once, and the create
                // button later calls salvarConfiguracao.
                if (position == 0) {
                    modoJogoEnum = ModoJogoEnum.INDIVIDUAL;
                } else if (position == 1) {
                    modoJogoEnum = ModoJogoEnum.DUPLAS;
                } else {
                    modoJogoEnum = ModoJogoEnum.TRUCAO;
                }
                configuracoesPersistentes.setModoJogoEnumOnline(modoJogoEnum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // On error, the notice's button closes this fragment and calls the activity's onResume. On
        // success, it closes the loading indicator and opens the waiting-room screen with the
        // flags true and false.
        callbackEndpointPublica = new RequestCallback() {
            public void iniciar() {}

            @Override
            public void erro(String mensagem, Exception excecao) {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    mainActivity.fecharCarregando();
                    ActivityRegistry.mostrarAviso(getActivity(), mensagem, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ConfigurarSalaPrivadaFragment.this.fecharFragmento();
                            mainActivity.onResume();
                        }
                    });
                }
            }

            @Override
            public void sucesso(final SalaDTO salaDto, PartidaConfiguradaDTO partidaConfigurada, final int ping) {
                ((MainActivity) getActivity()).fecharCarregando();
                // The password passed on is whatever the text field holds now, even when the
                // password switch is off.
                SalaPrivadaContainerFragmentDirections.ActionSalaPrivadaContainerToAguardarSalaOnlineFragment action =
                        SalaPrivadaContainerFragmentDirections.actionSalaPrivadaContainerToAguardarSalaOnlineFragment(
                                salaDto,
                                ping,
                                partidaConfigurada,
                                textViewSenha.getText().toString(),
                                true,
                                false,
                                0);

                TrucoHelpers.findNavControllerForView(requireActivity).navigate(action);
            }
        };

        // This is the callback handed to JoinRoomTask by criarSalaOnlinePrivada. On error, the
        // notice has no click action, so the player stays here and can try again. On success, it
        // opens the waiting room with the flags false and true.
        callbackEndpointPrivada = new RequestCallback() {
            public void iniciar() {}

            @Override
            public void erro(String mensagem, Exception excecao) {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null && !mainActivity.isFinishing()) {
                    mainActivity.fecharCarregando();
                    ActivityRegistry.mostrarAviso(mainActivity, mensagem, null);
                }
            }

            @Override
            public void sucesso(final SalaDTO salaDto, PartidaConfiguradaDTO partidaConfigurada, final int ping) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // The reply can come back after the fragment has left its activity. Returning then
                // avoids closing the loading indicator or navigating without a host.
                if (mainActivity == null) {
                    return;
                }
                mainActivity.fecharCarregando();
                SalaPrivadaContainerFragmentDirections.ActionSalaPrivadaContainerToAguardarSalaOnlineFragment action =
                        SalaPrivadaContainerFragmentDirections.actionSalaPrivadaContainerToAguardarSalaOnlineFragment(
                                salaDto,
                                ping,
                                partidaConfigurada,
                                textViewSenha.getText().toString(),
                                false,
                                true,
                                0);

                TrucoHelpers.findNavControllerForView(requireActivity).navigate(action);
            }
        };

        View btnCriar = requireActivity.findViewById(R.id.btnCriar);

        // Shows the loading indicator before validation starts, then stores the current settings.
        btnCriar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.mostrarCarregando(R.string.carregando, true, null);
                criarSalaOnlinePrivada();
                configuracoesPersistentes.salvarConfiguracao();
            }
        });

        // The switch shows or hides the password layout and keeps usarSenha in step with it.
        senhaHabilitada = (Switch) requireActivity.findViewById(R.id.switchHabilitarSenha);
        senhaHabilitada.setOnCheckedChangeListener(new CompoundButton
                .OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    layoutSenha.setVisibility(View.VISIBLE);
                    usarSenha = true;
                } else {
                    layoutSenha.setVisibility(View.GONE);
                    usarSenha = false;
                }
            }
        });
        // Called after the listener is registered, so that turning the password on by default also
        // runs the listener's side effects.
        senhaHabilitada.setChecked(true);

        return requireActivity;
    }
}
