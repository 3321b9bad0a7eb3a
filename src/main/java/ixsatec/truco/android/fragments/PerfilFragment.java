/*
 * Runs the profile screen. It shows the stored login and email, the automatic-login checkbox, the
 * coin count and a three-by-three grid of XP values, and links to the account, avatar, voice and
 * signals screens, logout and account deletion. Login, email, token and the login flags come from
 * Truco.getConfiguracoesPersistentes(). Coins and XP come from the shared Truco.getEstatisticas()
 * holder. onCreateView binds the views and most listeners, and onViewCreated fills the text and
 * coin fields. onResume then calls carregarPontuacao, which contacts the server only when the
 * holder's ativo flag is false and otherwise renders the cached values.
 */
package ixsatec.truco.android.fragments;

import app.estatisticas.EstatisticaHolder;
import app.sessao.CallbackEstatisticas;
import app.sessao.ConfirmacaoLimpezaListener;
import app.sessao.ContaTask;
import app.sessao.EstatisticasTask;
import app.truco.support.TrucoHelpers;
import app.util.MensagemUtil;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentResultListener;

import br.com.ixsatec.truco.po.EstatisticaPO;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;
import framework.view.BaseFragment;

import dialogo.DialogoAlerta;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.avatar.AvatarMenuView;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

/**
 * Each view field stays null until onCreateView binds it. onViewCreated, mostrarDadosPontuacao and
 * atualizarAvatar read these fields after that point.
 */
public class PerfilFragment extends BaseFragment {
    private AvatarMenuView btConfigurarAvatar;

    private View desconectarBt;

    private View alterarEmailBt;
    private View alterarLoginBt;
    private View alterarSenhaBt;

    private TextView textEmail;
    private TextView textLogin;

    /**
     * The nine XP fields form a grid: bot, online and total rows, each split into day, week and
     * since-start columns. mostrarDadosPontuacao writes all nine at once from the shared
     * statistics holder.
     */
    private TextView xpDiaBot;
    private TextView xpSemanaBot;
    private TextView xpDesdeInicioBot;

    private TextView xpDiaOnline;
    private TextView xpSemanaOnline;
    private TextView xpDesdeInicioOnline;

    private TextView xpDiaTotal;
    private TextView xpSemanaTotal;
    private TextView xpDesdeInicioTotal;


    public PerfilFragment() {
        super(AnaliseTelasImp.TELA_MENU_MEU_CADASTRO);
    }

    /**
     * Returns at once on a null or empty token. When the holder is not ativo, it shows a loading
     * indicator and starts EstatisticasTask. On success it closes the indicator and renders the
     * stored values, and on error it closes the indicator and shows the message. When the holder
     * is already ativo, it renders without a request. The host activity is cast to MainActivity,
     * so it must be one.
     */
    public void carregarPontuacao(String tokem) {
        if (TextUtils.isEmpty(tokem)) {
            return;
        }
        if (!Truco.getEstatisticas().ativo) {
            ((MainActivity)getActivity()).mostrarCarregando(R.string.txt_buscando_detalhes, true, null);
            EstatisticasTask.buscarEstatisticas(
                    (MainActivity)getActivity(),
                    this,
                    tokem, new CallbackEstatisticas() {
                        // Left empty because the loading indicator is already shown before
                        // buscarEstatisticas is called.
                        public void iniciar(BaseActivity atividade) {

                        }

                        @Override
                        public void sucesso(BaseActivity atividade, BaseFragment fragmento, EstatisticaPO e) {
                            atividade.fecharCarregando();
                            // Renders from the shared holder rather than from the EstatisticaPO
                            // argument.
                            mostrarDadosPontuacao();
                        }

                        @Override
                        public void erro(BaseActivity atividade, String msg, Exception ex) {
                            atividade.fecharCarregando();
                            ActivityRegistry.mostrarAviso(atividade, msg, null);
                        }
                    }
            );
        } else {
            mostrarDadosPontuacao();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_meu_cadastro, container, false);

        super.aoCriarView(view);

        // Kept so the anonymous listener can pass the fragment itself, since this inside the
        // listener refers to the listener.
        final PerfilFragment fragmento = this;
        desconectarBt = view.findViewById(R.id.desconectarBt);
        desconectarBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The stored auto-login flag is cleared before ContaTask.sair runs.
                Truco.getConfiguracoesPersistentes().setAutenticarAutomaticamente(false);

                ContaTask.sair(fragmento);
            }
        });

        alterarEmailBt = view.findViewById(R.id.alterarEmailBt);
        alterarLoginBt = view.findViewById(R.id.alterarLoginBt);
        alterarSenhaBt = view.findViewById(R.id.alterarSenhaBt);
        final CheckBox autenticarAutoCheck = view.findViewById(R.id.autenticarAutoCheck);
        // The initial state is set before the listener is attached, so loading the stored value
        // does not trigger the change handler.
        autenticarAutoCheck.setChecked(Truco.getConfiguracoesPersistentes().isAutenticarAutomaticamente());
        autenticarAutoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning auto-login on requires a saved password. Without one it shows a message
                // and unchecks the box. That setChecked(false) calls this listener again with b
                // false, which takes the else branch and stores false.
                if (b && !Truco.getConfiguracoesPersistentes().isSalvarSenha()) {
                    MensagemUtil.mostrarMensagem(getActivity(), new String[] {}, R.string.txt_autenticar_necessario_senha);
                    autenticarAutoCheck.setChecked(false);
                } else {
                    Truco.getConfiguracoesPersistentes().setAutenticarAutomaticamente(b);
                }
            }
        });

        textLogin = view.findViewById(R.id.textLogin);
        textEmail = view.findViewById(R.id.textEmail);

        View fechar = view.findViewById(R.id.btnFechar);
        fechar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });

        xpDiaBot = view.findViewById(R.id.xpDiaBot);
        xpSemanaBot = view.findViewById(R.id.xpSemanaBot);
        xpDesdeInicioBot = view.findViewById(R.id.xpDesdeInicioBot);
        xpDiaOnline = view.findViewById(R.id.xpDiaOnline);
        xpSemanaOnline = view.findViewById(R.id.xpSemanaOnline);
        xpDesdeInicioOnline = view.findViewById(R.id.xpDesdeInicioOnline);
        xpDiaTotal = view.findViewById(R.id.xpDiaTotal);
        xpSemanaTotal = view.findViewById(R.id.xpSemanaTotal);
        xpDesdeInicioTotal = view.findViewById(R.id.xpDesdeInicioTotal);

        // Final copy of the root view so the navigation listeners can find the NavController from
        // it.
        final View finalView = view;
        View xpAjudaBt = view.findViewById(R.id.xpAjudaBt);
        xpAjudaBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrucoHelpers.findNavControllerForView(finalView)
                        .navigate(R.id.action_meuCadastroFragment_to_ajudaSobreXPFragment, null);
            }
        });


        btConfigurarAvatar = view.findViewById(R.id.btnConfigAvatar);
        btConfigurarAvatar.setButtonMode(true);
        btConfigurarAvatar.setEquipeJogador(true);
        btConfigurarAvatar.definirAvatarJogador(null);


        View btnAdicionarLogin = view.findViewById(R.id.addLoginBt);
        // opcoes de conta so aparecem para usuarios autenticados
        if (Truco.getConfiguracoesPersistentes().getTokem() == null) {
            // A null token hides the email, login and password rows and the add-login button.
            // Their click listeners are attached only in the else branch. An empty but non-null
            // token takes the else branch.
            view.findViewById(R.id.linha_conta_email).setVisibility(View.GONE);
            view.findViewById(R.id.linha_conta_login).setVisibility(View.GONE);
            view.findViewById(R.id.linha_conta_senha).setVisibility(View.GONE);
            btnAdicionarLogin.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.linha_conta_email).setVisibility(View.VISIBLE);
            view.findViewById(R.id.linha_conta_login).setVisibility(View.VISIBLE);
            view.findViewById(R.id.linha_conta_senha).setVisibility(View.VISIBLE);
            btnAdicionarLogin.setVisibility(View.VISIBLE);
            btnAdicionarLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrucoHelpers.findNavControllerForView(v)
                            .navigate(R.id.perfil_to_cupom, null);
                }
            });
            alterarEmailBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrucoHelpers.findNavControllerForView(finalView)
                            .navigate(R.id.action_meuCadastroFragment_to_alterarEmailFragment2, null);
                }
            });
            alterarLoginBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrucoHelpers.findNavControllerForView(finalView)
                            .navigate(R.id.action_meuCadastroFragment_to_alterarLoginFragment, null);
                }
            });
            alterarSenhaBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrucoHelpers.findNavControllerForView(v)
                            .navigate(R.id.action_meuCadastroFragment_to_alterarSenhaFragment, null);
                }
            });
        }

        // Account deletion is wired whether or not a token exists. excluirDados adapts its dialog
        // to the login state.
        View excluirCadastro = view.findViewById(R.id.excluirCadastro);
        excluirCadastro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                excluirDados();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The text views are already bound because onCreateView runs before onViewCreated.
        textLogin.setText(Truco.getConfiguracoesPersistentes().getLogin());
        textEmail.setText(Truco.getConfiguracoesPersistentes().getEmail());


        final View finalView = view;
        btConfigurarAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrucoHelpers.findNavControllerForView(finalView)
                        .navigate(R.id.action_meuCadastroFragment_to_destin_configurar_avatar_fragment, null);
            }
        });

        // define o destino das configuracoes de audio
        view.findViewById(R.id.fmdestin_voz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrucoHelpers.findNavControllerForView(finalView)
                        .navigate(R.id.action_meuCadastroFragment_to_destin_configurar_voz_fragment, null);
            }
        });

        view.findViewById(R.id.fmdestin_comentarios_sinais).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrucoHelpers.findNavControllerForView(finalView)
                        .navigate(R.id.action_meuCadastroFragment_to_destin_configurar_comentarios_sinais_fragment, null);
            }
        });

        // Listens on the activity's fragment manager for a result under the key CALLBACK_SAIR,
        // tied to this fragment's lifecycle. When that result arrives, the fragment closes itself
        // on the UI thread.
        getActivity().getSupportFragmentManager()
                .setFragmentResultListener("CALLBACK_SAIR", this, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(String requestKey, Bundle result) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                fecharFragmento();
                            }
                        });
                    }
                });

        // The coin label is filled from whatever the holder already has. This code does not
        // request statistics for it.
        EstatisticaPO estatistica = Truco.getEstatisticas().estatistica;

        TextView x = view.findViewById(R.id.text_pontuacao);

        if (x != null && estatistica != null) {

            String txt = estatistica.getMoedas();
            // Missing coins are shown as 0.
            if (txt == null) {
                txt = "0";
            }
            // Values above 9999 are capped for display. For example, "12345" parses to 12345 and
            // becomes "9999+", while "9999" is shown unchanged.
            if (Long.parseLong(txt) > 9999) {
                txt = "9999+";
            }
            x.setText(txt);
        } else {
            // When the label is absent from the layout or no statistics are loaded, the whole coin
            // block is hidden.
            view.findViewById(R.id.relative_pontuacao).setVisibility(View.GONE);
        }
    }

    /**
     * Opens a two-step deletion flow. Without a token, the first dialog shows only the
     * irreversibility warning. With a token, it lists the login and email and adds a password
     * field. Its proceed button opens a second confirmation whose yes button hands off to
     * ConfirmacaoLimpezaListener.
     */
    private void excluirDados() {
        DialogoAlerta dialogo = new DialogoAlerta(getActivity());

        dialogo.setTitle(R.string.title_excluir_cadastro);
        dialogo.setCancelable(true);

        final String s;
        final boolean autenticado;
        // The input is always created so the button handler can read it. When not logged in it is
        // never added to the dialog, and its text is ignored because autenticado is false.
        final EditText input = new EditText(this.getActivity());
        if (Truco.getConfiguracoesPersistentes().getTokem() == null) {
             s = this.getString(R.string.txt_msg_excluir_nao_autenticado) +
                     "\n" +
                     this.getString(R.string.txt_msg_processo_irreversivel);
             autenticado = false;
        } else {
            s = this.getString(R.string.txt_msg_excluir_autenticado) + '\n' +
                    ' ' +
                    this.getString(R.string.txt_label_login) +
                    Truco.getConfiguracoesPersistentes().getLogin() +
                    '\n' +
                    this.getString(R.string.txt_label_email) +
                    Truco.getConfiguracoesPersistentes().getEmail() + '.' + '\n' + '\n' +
                    ' ' +
                    this.getString(R.string.excluir_conta_aviso);
            autenticado = true;
            // Combines the text class with the password variation so the typed characters are
            // masked.
            input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
            dialogo.setView(input);
        }
        dialogo.setPositiveButton(R.string.bt_prosseguir_fechar_conta, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                final String senha = input.getText().toString();
                final MainActivity activity = (MainActivity) getActivity();
                // A logged-out user always proceeds. A logged-in user needs a password of at least
                // 5 characters: "abcd" (length 4) shows err_preencher_senha, while "abcde" opens
                // the confirmation.
                if (!autenticado || (senha != null && senha.length() > 4)) {
                    final DialogoAlerta dialogoConfirmacao = new DialogoAlerta(activity);
                    dialogoConfirmacao.setCancelable(true);
                    dialogoConfirmacao.setTitle(R.string.title_atencao);
                    dialogoConfirmacao.setNegativeButton(
                            R.string.txt_cancelar,
                            null
                    );
                    // The activity, login flag and typed password go to
                    // ConfirmacaoLimpezaListener, which handles the yes choice. Cancel has no
                    // listener and only dismisses.
                    dialogoConfirmacao.setPositiveButton(
                            R.string.txt_sim,
                            new ConfirmacaoLimpezaListener(activity, autenticado, senha)
                    );
                    dialogoConfirmacao.setMessage(R.string.txt_msg_confirma_exclusao_conta);
                    dialogoConfirmacao.show();
                }
                else {
                    Truco.mostrarAviso(
                            activity,
                            R.string.err_preencher_senha,
                            null
                    );
                }
            }
        });

        dialogo.setMessage(s);
        dialogo.show();
    }

    /**
     * Reads the holder's estatistica and writes its nine XP strings into the grid. It posts the
     * work through runOnUiThread so it can be called from the statistics callback. Only the holder
     * is null-checked before use.
     */
    private void mostrarDadosPontuacao() {
        final EstatisticaHolder estatisticas = Truco.getEstatisticas();
        if (estatisticas != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    xpDiaBot.setText(estatisticas.estatistica.getXp_bot_dia());
                    xpSemanaBot.setText(estatisticas.estatistica.getXp_bot_semana());
                    xpDesdeInicioBot.setText(estatisticas.estatistica.getXp_bot_desde_inicio());

                    xpDiaOnline.setText(estatisticas.estatistica.getXp_online_dia());
                    xpSemanaOnline.setText(estatisticas.estatistica.getXp_online_semana());
                    xpDesdeInicioOnline.setText(estatisticas.estatistica.getXp_online_desde_inicio());

                    xpDiaTotal.setText(estatisticas.estatistica.getXp_total_dia());
                    xpSemanaTotal.setText(estatisticas.estatistica.getXp_total_semana());
                    xpDesdeInicioTotal.setText(estatisticas.estatistica.getXp_total_desde_inicio());
                }
            });
        }
    }

    /**
     * Requests a new layout pass on the avatar button through runOnUiThread. The null check covers
     * calls made before onCreateView has bound the field.
     */
    public void atualizarAvatar() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btConfigurarAvatar != null) {
                    btConfigurarAvatar.requestLayout();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with a non-empty token reloads the score, which contacts the server only if
        // the holder is not ativo. The avatar is refreshed either way.
        String tokem = Truco.getConfiguracoesPersistentes().getTokem();
        if (!TextUtils.isEmpty(tokem)) {
            carregarPontuacao(tokem);
        }
        atualizarAvatar();
    }
}
