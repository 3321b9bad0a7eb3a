/*
 * Drives the registration screen: it checks the login, an optional email and a password with
 * confirmation, then sends them in a Mensagem through CadastroTask. When registration succeeds,
 * the callback starts a LoginTask with the same credentials, and that login's outcome arrives as
 * "CALLBACK_AUTENTICOU" or "CALLBACK_ERRO_AUTENTICAR" fragment results, which close the screen or
 * show the error. The two task fields are shared by attemptLogin, the loading dialog's cancel
 * handler and onStop. The checkboxes are read from stored settings and keep each other consistent,
 * but nothing here writes them back.
 */
package ixsatec.truco.android.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentResultListener;

import app.crypto.TokenCodec;

import app.sessao.CadastroTask;
import app.sessao.CallbackCadastro;
import app.sessao.LoginTask;

import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import validacao.ValidadorCampos;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;
import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.HashMap;

public class CadastrarFragment extends BaseFragment {

    // UI references.
    private EditText loginView;
    private EditText emailView;
    private EditText senhaView;

    /**
     * Registration and follow-up login tasks; both are cancelled by cancelarTarefasProgresso and
     * onStop.
     */
    private CadastroTask cadastrarUsuarioTask;
    private LoginTask autenticarTask;

    public CadastrarFragment() {
        super(AnaliseTelasImp.TELA_MENU_CADASTRO);
    }

    void attemptLogin() {
        ((BaseActivity)getActivity()).ocultarTeclado();

        // The confirmation field is looked up on each attempt instead of being kept as a field.
        EditText confirmarSenhaView = (EditText) getView().findViewById(R.id.tx_confirmar_senha);
        boolean cancel = false;

        final String email = emailView.getText().toString();
        final String senha = senhaView.getText().toString();
        String confirmarSenha = confirmarSenhaView.getText().toString();
        final String login = loginView.getText().toString();

        boolean senhaInvalida = !ValidadorCampos.validarSenha(getActivity(), senhaView);
        // The confirmation is judged only when the password itself is valid: empty gives the
        // empty-field error and a mismatch such as "abc123" against "abc124" gives the
        // different-passwords error.
        if (!senhaInvalida) {
            confirmarSenhaView.setError(null);
            confirmarSenhaView.clearFocus();
            if (TextUtils.isEmpty(confirmarSenha)) {
                confirmarSenhaView.setError(getActivity().getString(R.string.erro_campo_vazio));
                cancel = true;
            } else if (!confirmarSenha.equals(senha)) {
                confirmarSenhaView.setError(getActivity().getString(R.string.erro_senhas_diferentes));
                cancel = true;
            }
        }
        boolean loginInvalido = !ValidadorCampos.validarLogin(getActivity(), loginView);
        // Email is optional: an empty value passes, and only a non-empty one is validated.
        boolean emailInvalido = !TextUtils.isEmpty(email) && !ValidadorCampos.validarEmail(getActivity(), emailView);

        // Any failure returns before the loading dialog is shown or a task is created.
        if (senhaInvalida || loginInvalido || emailInvalido || cancel ) {
            return;
        }
        // On success the loading text changes and a login starts with the credentials just
        // registered; on error the loading closes and the message is shown.
        CallbackCadastro callback = new CallbackCadastro() {
            public void iniciar(BaseActivity atividade) {
            }

            @Override
            public void sucesso(BaseActivity atividade, BaseFragment fragmento, String texto) {
                atividade.atualizarMensagemCarregando(R.string.s_fazendo_login);
                // Login gets the password as typed, while the registration request carries the
                // TokenCodec-encoded form.
                autenticarTask = LoginTask.autenticar((MainActivity) getActivity(), email, login, senha);
            }

            @Override
            public void erro(BaseActivity atividade, String mensagemErro, Exception erro) {
                atividade.fecharCarregando();
                ActivityRegistry.mostrarAviso(atividade, mensagemErro, null);
            }
        };

        ((BaseActivity)getActivity()).mostrarCarregando(R.string.s_carregando,true,this::cancelarTarefasProgresso);
        BaseActivity atual = (BaseActivity)getActivity();
        // Without internet, the error callback runs at once and no task is created.
        if (Truco.isTemInternet()){

            atual.mostrarCarregando(R.string.s_carregando, true, null);
            //Faz o cadastro
            String senhaCryp = TokenCodec.encodeToken(senha, null);
            // Parameters are login, the password after TokenCodec.encodeToken, and email, which
            // may be an empty string.
            Mensagem m = new Mensagem();
            HashMap<String, String> parametros = new HashMap<String, String>();
            parametros.put("login", login);
            parametros.put("senha", senhaCryp);
            parametros.put("email", email);
            m.setParametros(parametros);
            //Guarda o email e o usuario
            Truco.getConfiguracoesPersistentes().setLogin(login);
            // Login and email are saved before the request goes out, so they stay stored even if
            // registration fails.
            Truco.getConfiguracoesPersistentes().setEmail(email);
            //Envia a mensagem
            CadastroTask.tarefa = new CadastroTask(m, atual, this, callback);
            // The task is published in the static CadastroTask.tarefa and run with a single null
            // Void argument.
            CadastroTask.tarefa.execute((Void) null);
        } else {
            callback.erro(atual, "Sem internet para realizar o cadastro", null);
        }

        // Copies the static task into the field so the cancel paths can reach it.
        cadastrarUsuarioTask = CadastroTask.tarefa;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Hides any loading indicator left open by the previous screen.
        super.onAttach(context);
        ((MainActivity)getActivity()).fecharCarregando();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.layout_cadastrar, container, false);
        super.aoCriarView(view);

        // Set up the login form.
        loginView = (EditText) view.findViewById(R.id.tx_login);
        emailView = (EditText) view.findViewById(R.id.tx_email);
        senhaView = (EditText) view.findViewById(R.id.tx_senha);

        view.findViewById(R.id.btn_fechar)
            .setOnClickListener(this::fecharAoClicar);

        ((Button) view.findViewById(R.id.btn_cadastrar))
            .setOnClickListener(v -> attemptLogin());

        // Both boxes start from stored settings; their listeners below only keep them consistent
        // and do not save anything.
        boolean salvarSenha = Truco.getConfiguracoesPersistentes().isSalvarSenha();
        CheckBox salvarSenhaCheck = view.findViewById(R.id.cb_cadastrar_salvar_senha);
        salvarSenhaCheck.setChecked(salvarSenha);

        boolean autenticarAutomaticamente = Truco.getConfiguracoesPersistentes().isAutenticarAutomaticamente();
        CheckBox autenticarAutoCheck = view.findViewById(R.id.cb_cadastrar_autom);
        autenticarAutoCheck.setChecked(autenticarAutomaticamente);

        // Autenticar automaticamente exige salvar a senha
        autenticarAutoCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !salvarSenhaCheck.isChecked()){
                salvarSenhaCheck.setChecked(true);
                salvarSenhaCheck.postInvalidate();
            }
        });
        salvarSenhaCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking save-password unticks auto-login; each listener only changes the other
                // one way, so they do not loop.
                if (!isChecked && autenticarAutoCheck.isChecked()){
                    autenticarAutoCheck.setChecked(false);
                    autenticarAutoCheck.postInvalidate();
                }
            }
        });

        return view;
    }

    /**
     * Passed to mostrarCarregando in attemptLogin; cancels, with interruption, whichever tasks
     * exist.
     */
    void cancelarTarefasProgresso(DialogInterface dialog) {
        if (cadastrarUsuarioTask != null) {
            cadastrarUsuarioTask.cancel(true);
        }
        if (autenticarTask != null) {
            autenticarTask.cancel(true);
        }
    }

    void fecharAoClicar(View v) {
        fecharFragmento();
    }

    /**
     * Tasks are cancelled but the references are kept.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (cadastrarUsuarioTask != null) {
            cadastrarUsuarioTask.cancel(true);
        }
        if (autenticarTask != null) {
            autenticarTask.cancel(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A successful login closes the loading dialog and this screen.
        getActivity().getSupportFragmentManager().setFragmentResultListener("CALLBACK_AUTENTICOU", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity)getActivity()).fecharCarregando();
                        fecharFragmento();
                    }
                });
            }
        });
        // On a login error the screen stays open with the message shown.
        getActivity().getSupportFragmentManager().setFragmentResultListener("CALLBACK_ERRO_AUTENTICAR", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity)getActivity()).fecharCarregando();
                        String mensagemErro = result.getString("mensagemErro");
                        ActivityRegistry.mostrarAviso(getActivity(), mensagemErro, null);
                    }
                });
            }
        });
    }
}
