/*
 * Shows a player's avatar and nickname from the fragment arguments and lets the user report that
 * player. The report button opens a text dialog. On send, if comments are allowed, a second dialog
 * asks whether to turn them off; otherwise the report goes out at once. Every send path calls
 * enviarDenunciaJogador and then closes the fragment. Choosing to turn comments off also saves the
 * preference and dispatches an event-bus signal.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import app.servidor.RequisicaoServidor;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.events.EventBus;

import br.com.ixsatec.eventos.EventoSinalizador;
import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.po.EventoPO;
import br.com.ixsatec.truco.po.TradutorMensagemParaPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import framework.view.BaseFragment;

import dialogo.DialogoAlerta;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.avatar.AvatarMenuView;
import ixsatec.truco.local.jogo.configuracao.persistencia.ConfiguracoesPersistentes;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import telemetry.AnalyticsLogger;

import envio.CallbackEnvioMensagem;

public class JogadorNaPartidaFragment extends BaseFragment {

    public static final AnaliseTelasImp TELA = AnaliseTelasImp.TELA_JOGADOR_NA_PARTIDA;

    /**
     * Set in onCreateView and read when the report is built, so the report code relies on the view
     * having been created first.
     */
    private JogadorDTO jogadorDTO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jogador_na_partida_fragment, container, false);

        aoCriarView(view);

        // getArguments() must be non-null and must hold "jogadorDTO"; otherwise the calls below
        // throw NullPointerException.
        this.jogadorDTO = (JogadorDTO) getArguments().getSerializable("jogadorDTO");
        // If "online" is absent this is null, and it is passed unchanged to definirAvatar.
        Boolean online = (Boolean) getArguments().getSerializable("online");
        AvatarMenuView avatarMenuView = view.findViewById(R.id.avatar);
        avatarMenuView.definirAvatar(jogadorDTO, online);

        TextView apelido = view.findViewById(R.id.apelido);
        apelido.setText(jogadorDTO.getApelido());


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Click handlers are attached here, after onCreateView has returned the inflated view.
        view.findViewById(R.id.denunciar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abrirDialgoEnviarDenuncia();
            }
        });

        view.findViewById(R.id.fechar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });
    }

    /**
     * The configuration string records the reporter's comment preference as read at send time. On
     * the "desativar" path the send comes before the preference is cleared, so the string holds
     * "DESABILITOU_COMENTARIOS:true, denunciador_com_comentarios: true".
     */
    private void enviarDenunciaJogador(String mensagem, boolean desativouComentarios) {
        ConfiguracoesPersistentes configuracoesPersistentes = Truco.getConfiguracoesPersistentes();
        String configuracao = "DESABILITOU_COMENTARIOS:"+desativouComentarios+", denunciador_com_comentarios: " + Truco.getPreferenciasJogoPersiste().isPermitirComentarios() +", total_partidas_denunciador: "+ configuracoesPersistentes.getTotalAmistososIniciados() + ", uid_denunciador: " + configuracoesPersistentes.getUid()+", login_denunciado: "+jogadorDTO.getApelido()+", chave_privada_denunciado: "+jogadorDTO.getChavePrivada()+", uid_denunciado:"+jogadorDTO.getUid();
        try {
            Mensagem mensagemEvento = new Mensagem();
            // The message carries the token stored in the analytics settings. The EventoPO below
            // is translated into it for the EVENTO endpoint.
            mensagemEvento.setTokem(AnalyticsLogger.persistentSettings.getTokem());
            EventoPO eventoPO = new EventoPO();
            eventoPO.setDetalhes(mensagem);
            eventoPO.setChavePrivada(Truco.getConfiguracoesPersistentes().getChavePrivada());
            eventoPO.setAcao(AnaliseEventosCategoria.DENUNCIA.name());
            eventoPO.setVersaoApp(String.valueOf(Truco.getVersionCode()));
            eventoPO.setConfiguracao(configuracao);
            TradutorMensagemParaPO.traduzirParaMensagem(mensagemEvento, EndpointsDadosEnum.EVENTO, eventoPO);
            // Started with no callback, so the result of the request is not observed here.
            new RequisicaoServidor(mensagemEvento, (CallbackEnvioMensagem) null).execute(new Void[]{null});
        } catch (Exception e) {
            // falhas no envio da denúncia são ignoradas
        }
    }

    private void abrirDialgoEnviarDenuncia() {
        // The cast fails with ClassCastException if the host activity is not MainActivity. The
        // null and finishing check keeps the dialog off an activity that is going away.
        Activity activity = (MainActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {

            final DialogoAlerta dialog = new DialogoAlerta(activity);

            dialog.setTitle(R.string.causa_denuncia);
            final EditText input = new EditText(activity);
            input.setHint(R.string.descreva_sua_denuncia);


            // The input is multi-line, long-message and autocorrected, shows 5 lines and is capped
            // at 500 characters by the length filter.
            input.setInputType(
                    EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE |
                            EditorInfo.TYPE_TEXT_VARIATION_LONG_MESSAGE | EditorInfo.TYPE_TEXT_FLAG_AUTO_CORRECT);
            input.setLines(5);
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            input.setSingleLine(false);


            dialog.setView(input);

            // Not cancelable, so the user must press a button. Both buttons close the fragment,
            // and only "enviar" sends.
            dialog.setCancelable(false);

            dialog.setPositiveButton((int) R.string.enviar, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    String mensagem = input.getText().toString();

                    // The preference is read at click time. If comments are on, sending waits for
                    // the second dialog; if they are off, the report is sent with false and the
                    // fragment closes.
                    if (Truco.getPreferenciasJogoPersiste().isPermitirComentarios()) {
                        JogadorNaPartidaFragment.this.perguntarDesativarComentarios(mensagem);
                    } else {
                        enviarDenunciaJogador(mensagem, false);
                        JogadorNaPartidaFragment.this.fecharFragmento();
                    }

                }
            });

            dialog.setNegativeButton((int) R.string.cancelar, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JogadorNaPartidaFragment.this.fecharFragmento();
                }
            });

            dialog.show();
        }
    }

    /**
     * Both buttons send the report; only the positive button also turns comments off. Not
     * cancelable, so one of the two sends must happen.
     */
    private void perguntarDesativarComentarios(final String mensagemDenuncia) {
        Activity activity = (MainActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {

            final DialogoAlerta dialog = new DialogoAlerta(activity);

            dialog.setTitle(getResources().getString(R.string.atencao));
            dialog.setMessage(getResources().getString(R.string.desativar_comentarios));

            dialog.setCancelable(false);

            dialog.setPositiveButton(getResources().getString(R.string.desativar), new DialogInterface.OnClickListener() {


                public void onClick(DialogInterface dialog, int which) {
                    enviarDenunciaJogador(mensagemDenuncia, true);
                    // Saved and then broadcast with a null payload, so the change survives
                    // restarts and listeners for DESATIVOU_COMENTARIOS_EM_JOGO can react in the
                    // current match.
                    Truco.getPreferenciasJogoPersiste().setPermitirComentarios(false);
                    Truco.getPreferenciasJogoPersiste().salvarConfiguracao();
                    EventBus.dispatch(EventoSinalizador.DESATIVOU_COMENTARIOS_EM_JOGO, null);
                    JogadorNaPartidaFragment.this.fecharFragmento();

                }
            });

            dialog.setNegativeButton(getResources().getString(R.string.agora), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    enviarDenunciaJogador(mensagemDenuncia, false);
                    JogadorNaPartidaFragment.this.fecharFragmento();

                }
            });

            dialog.show();
        }
    }


    /**
     * No-argument constructor, which Android needs to recreate the fragment. It passes the screen
     * constant TELA to the base class.
     */
    public JogadorNaPartidaFragment() {
        super(TELA);
    }

}
