/*
 * Drives the login screen, where the user signs in with either a username or an email plus a
 * password. The radio group sets the logarPorEmail flag, which decides which identifier field is
 * shown, validated, saved and sent. The login button first writes the identifier and, if chosen,
 * the password into Truco's persistent settings, then autenticar validates the fields and starts a
 * LoginTask. The outcome comes back as fragment results under "CALLBACK_AUTENTICOU" (close the
 * screen) or "CALLBACK_ERRO_AUTENTICAR" (turn off auto-login, hide loading, show the message). The
 * fragment also closes itself in onResume whenever a token is already stored.
 */
package ixsatec.truco.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentResultListener;

import app.sessao.LoginTask;

import app.truco.support.TrucoHelpers;

import validacao.ValidadorCampos;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;
import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public class AutenticarFragment extends BaseFragment {

    // UI references.
    private EditText emailInput;
    private EditText loginInput;
    private EditText senhaInput;
    /**
     * Kept as a field because the login click handler and the auto-login listener both read its
     * state.
     */
    private CheckBox salvarSenhaCheck;

    private Button logarButton;
    /**
     * True when email is the active identifier; it starts false in onCreateView and only the radio
     * listener changes it.
     */
    private boolean logarPorEmail;

    /**
     * In-flight login; while it is running, new attempts are ignored, and it is cleared in onStop
     * and on an error result.
     */
    private LoginTask autenticarTask;
    private static LoginTask mAuthTask;

    /**
     * Registers the fragment with BaseFragment under the TELA_MENU_LOGAR screen value.
     */
    public AutenticarFragment() {
        super(AnaliseTelasImp.TELA_MENU_LOGAR);
    }

    private void autenticar() {
        ((BaseActivity)getActivity()).ocultarTeclado();

        // A second tap during a login does nothing, so at most one LoginTask started here is
        // running at a time.
        if (autenticarTask != null && autenticarTask.isRunning()) {
            return;
        }

        boolean emailOk = false;
        if (logarPorEmail){
            // Only the visible identifier is validated, so stale text in the hidden field never
            // blocks a login.
            emailOk = ValidadorCampos.validarEmail(getActivity(),emailInput);
        } else {
            emailOk = ValidadorCampos.validarLogin(getActivity(),loginInput);
        }
        // The password is checked even when the identifier failed, so both fields show their
        // errors in one pass.
        boolean senhaOk = ValidadorCampos.validarSenha(getActivity(),senhaInput);

        if (!senhaOk || !emailOk){
            // Focus goes to the identifier if it failed, otherwise to the password; e.g. a valid
            // username with an empty password focuses senhaInput.
            EditText primeiroComErro = logarPorEmail ? emailInput : loginInput;
            if (emailOk){
                primeiroComErro = senhaInput;
            }
            primeiroComErro.requestFocus();
            return;
        }

        ((BaseActivity)getActivity()).mostrarCarregando(R.string.s_carregando,true,null);

        // Exactly one of email and login is non-null, matching the mode; username mode with "ana"
        // sends (null, "ana", senha).
        String email = logarPorEmail ? emailInput.getText().toString() : null;
        String login = logarPorEmail ? null : loginInput.getText().toString();
        String senha = senhaInput.getText().toString();
        // The result arrives through the fragment result listeners set up in onViewCreated.
        autenticarTask = LoginTask.autenticar((MainActivity)getActivity(),email,login,senha);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Hides any loading indicator still open from the previous screen.
        super.onAttach(context);
        ((MainActivity)getActivity()).fecharCarregando();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_autenticar, container, false);
        super.aoCriarView(view);

        emailInput = view.findViewById(R.id.tx_logar_email);
        loginInput = view.findViewById(R.id.tx_logar_login);
        senhaInput = view.findViewById(R.id.tx_logar_senha);
        salvarSenhaCheck = view.findViewById(R.id.cb_salvar_senha);
        RadioGroup tipoLogin = view.findViewById(R.id.rg_logar_por);

        // The default radio is checked before the listener is attached, so this initial check does
        // not run the listener.
        logarPorEmail = false;
        emailInput.setVisibility(View.GONE);
        tipoLogin.check(R.id.rd_logar_usuario);
        tipoLogin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // veio is the field to show and vai the field to hide; the defaults fit username
                // mode and are swapped for email mode.
                EditText veio = loginInput;
                EditText vai = emailInput;
                if (checkedId == R.id.rd_logar_usuario){
                    logarPorEmail = false;
                } else {
                    vai = loginInput;
                    veio = emailInput;
                    logarPorEmail = true;
                }
                vai.setVisibility(View.GONE);
                veio.setVisibility(View.VISIBLE);
            }
        });

        CheckBox autenticarAutoCheck = view.findViewById(R.id.cb_autenticar_autom);
        // Only the auto-login box is set here; onStart restores the save-password box and the text
        // fields.
        autenticarAutoCheck.setChecked(Truco.getConfiguracoesPersistentes().isAutenticarAutomaticamente());

        // Unticking save-password also clears the stored password and unticks auto-login, which in
        // turn fires the listener below with false and stores it; ticking only stores the flag.
        salvarSenhaCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Truco.getConfiguracoesPersistentes().setSalvarSenha(isChecked);
                if (!isChecked){
                    //Caso desmarque a salvar senha
                    Truco.getConfiguracoesPersistentes().setSenha(null);
                    //Desmarca o autenticar automaticamente
                    if (autenticarAutoCheck.isChecked()){
                        autenticarAutoCheck.setChecked(false);
                        autenticarAutoCheck.postInvalidate();
                    }
                }
            }
        });

        // Ticking auto-login ticks save-password, whose listener then stores true without changing
        // anything further, so the two listeners never loop.
        autenticarAutoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !salvarSenhaCheck.isChecked()){
                    salvarSenhaCheck.setChecked(true);
                    salvarSenhaCheck.postInvalidate();
                }
                Truco.getConfiguracoesPersistentes().setAutenticarAutomaticamente(isChecked);
            }
        });

        // Credentials are saved before validation, so the stored identifier matches what was typed
        // even if login fails; the password is stored only when save-password is ticked and is set
        // to null otherwise.
        view.findViewById(R.id.btn_autenticar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AutenticarFragment.this.logarPorEmail) {
                    Truco.getConfiguracoesPersistentes().setEmail(emailInput.getText().toString());
                } else {
                    Truco.getConfiguracoesPersistentes().setLogin(loginInput.getText().toString());
                }
                Truco.getConfiguracoesPersistentes().setSenha(salvarSenhaCheck.isChecked() ? senhaInput.getText().toString() : null);

                //Realiza a autenticação
                autenticar();
            }
        });

        // Both links leave through navigation actions defined for the login destination.
        view.findViewById(R.id.bb_cadastrar)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrucoHelpers.findNavControllerForView(view)
                            .navigate(R.id.action_destinAutenticar_to_destinCadastrar, null);
                }
            });

        view.findViewById(R.id.bb_esqueci_senha)
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrucoHelpers.findNavControllerForView(v)
                            .navigate(R.id.action_destinAutenticar_to_destinEsqueceuSenhaFragment, null);
                }
            });

        view.findViewById(R.id.btn_fechar)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fecharFragmento();
                    }
                });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //Verifica se está logado pelo sessao
        //Login feito com succeso só tem token, verifica se tem token
        if (Truco.getConfiguracoesPersistentes().getTokem() != null){
            fecharFragmento();
        }
    }

    /**
     * Refills the fields from settings on each start; setting the save-password box to false here
     * fires its listener, which clears the stored password and unticks auto-login.
     */
    @Override
    public void onStart() {
        super.onStart();
        String email = Truco.getConfiguracoesPersistentes().getEmail();
        String login = Truco.getConfiguracoesPersistentes().getLogin();
        String senha = Truco.getConfiguracoesPersistentes().getSenha();
        emailInput.setText(email);
        loginInput.setText(login);
        boolean salvarSenha = Truco.getConfiguracoesPersistentes().isSalvarSenha();
        salvarSenhaCheck.setChecked(salvarSenha);
        salvarSenhaCheck.postInvalidate();
        if (salvarSenha){
            // The saved password is shown only when saving is on; otherwise the field is blanked.
            senhaInput.setText(senha);
        } else {
            senhaInput.setText("");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a pending login with interruption and drops the reference, so autenticar can
        // start a new one when the screen returns.
        if (autenticarTask != null){
            autenticarTask.cancel(true);
            autenticarTask = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passing this as lifecycle owner delivers results only while the fragment is at least
        // started and removes the listener when it is destroyed.
        getActivity().getSupportFragmentManager().setFragmentResultListener("CALLBACK_AUTENTICOU", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                // Hops to the UI thread before touching the fragment.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fecharFragmento();
                    }
                });
            }
        });
        getActivity().getSupportFragmentManager().setFragmentResultListener("CALLBACK_ERRO_AUTENTICAR", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed login turns auto-login off in both the stored settings and the
                        // visible checkbox.
                        if (Truco.getConfiguracoesPersistentes().isAutenticarAutomaticamente()) {
                            Truco.getConfiguracoesPersistentes().setAutenticarAutomaticamente(false);
                            CheckBox autenticarAutoCheck = getView().findViewById(R.id.cb_autenticar_autom);
                            autenticarAutoCheck.setChecked(false);
                        }
                        if (getActivity() != null){
                            ((MainActivity)getActivity()).fecharCarregando();
                        }
                        // Clearing the task lets the next button press start a fresh login.
                        autenticarTask = null;
                        Truco.getConfiguracoesPersistentes().setAutenticarAutomaticamente(false);
                        // The error text comes from the "mensagemErro" entry of the result bundle.
                        String mensagemErro = result.getString("mensagemErro");
                        ActivityRegistry.mostrarAviso(getActivity(), mensagemErro, null);
                    }
                });
            }
        });
    }
}
