package validacao;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import ixsatec.truco.android.R;

/**
 * Checks the account form fields. A field that fails gets its error message and the check answers
 * false; a field that passes has its error cleared.
 */
public final class ValidadorCampos {

    /**
     * Shortest password accepted (PerfilFragment asks the same of the password that confirms a
     * delete).
     */
    private static final int TAMANHO_MINIMO_SENHA = 5;
    private static final int TAMANHO_MINIMO_LOGIN = 3;

    private ValidadorCampos() {
    }

    public static boolean validarEmail(Activity activity, EditText campo) {
        String email = campo.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            return erro(activity, campo, R.string.erro_campo_vazio);
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return erro(activity, campo, R.string.erro_email_invalido);
        }
        campo.setError(null);
        return true;
    }

    public static boolean validarLogin(Activity activity, EditText campo) {
        String login = campo.getText().toString();
        if (TextUtils.isEmpty(login)) {
            return erro(activity, campo, R.string.erro_campo_vazio);
        }
        if (login.length() < TAMANHO_MINIMO_LOGIN || login.contains(" ")) {
            return erro(activity, campo, R.string.erro_login_invalido);
        }
        campo.setError(null);
        return true;
    }

    public static boolean validarSenha(Activity activity, EditText campo) {
        String senha = campo.getText().toString();
        if (TextUtils.isEmpty(senha)) {
            return erro(activity, campo, R.string.erro_campo_vazio);
        }
        if (senha.length() < TAMANHO_MINIMO_SENHA) {
            return erro(activity, campo, R.string.erro_senha_curta);
        }
        campo.setError(null);
        return true;
    }

    private static boolean erro(Activity activity, EditText campo, int idMensagem) {
        campo.setError(activity.getString(idMensagem));
        return false;
    }
}
