/*
 * Base activity adding two loading dialogs, keyboard hiding, delayed finishing and guarded
 * fragment placement. setFragment checks the activity's state, then hands the work to
 * FragmentAdder on the UI thread, which chooses between add and replace. mostrarCarregando and
 * mostrarCarregandoComBotao each reuse one ProgressDialog and dismiss the other after showing, and
 * fecharCarregando, also called on every resume, dismisses both.
 */
package framework.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import sync.ControleSincronia;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    private List<BaseFragment> focusFragments;
    /**
     * Both loading dialogs are created on first use and then reused, so settings from an earlier
     * call, such as a cancel listener, carry over unless replaced.
     */
    private ProgressDialog carregandoDialogComBotao;
    private ProgressDialog carregandoDialog;
    private Fragment fragmentAtivo;
    private FragmentManager.OnBackStackChangedListener onBackStackChangedListener;

    public int obterTotalPilhaVoltar() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.getBackStackEntryCount();
    }

    /**
     * Returns silently for a null fragment, a finishing activity, or one not yet STARTED;
     * otherwise the transaction runs in FragmentAdder, which checks the activity again.
     */
    public void setFragment(final BaseFragment fragment, final boolean addToBackStack,
                            final int containerId, final boolean modal) {
        if (fragment == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }

        runOnUiThread(new FragmentAdder(this, fragment, modal, containerId, addToBackStack)
        );
    }

    /**
     * Always adds to the back stack; modal is the inverse of semFundoEscuro, so false places the
     * fragment with add over what is shown, and true makes FragmentAdder replace the container's
     * content and require a non-zero containerId.
     */
    public void adicionarModal(final BaseFragment fragment, boolean semFundoEscuro,
                               int containerId) {
        ocultarTeclado();
        setFragment(fragment, true, containerId, !semFundoEscuro);
    }

    public void atualizarMensagemCarregando(int resourceId) {
        // Only a showing plain loading dialog gets the new text; the button dialog and a hidden
        // dialog are left alone.
        if (this.carregandoDialog != null && this.carregandoDialog.isShowing()) {
            String mensagem = getResources().getString(resourceId);
            this.carregandoDialog.setMessage(mensagem);
        }
    }

    public void fecharActivity() {
        Handler handler = new Handler(Looper.getMainLooper());
        final BaseActivity que = this;
        // finish is posted to the main looper about 50 ms later instead of running inside this
        // call.
        handler.postDelayed(que::finish, 50);
    }

    public void fecharCarregando() {
        if (carregandoDialog != null && carregandoDialog.isShowing()) {
            carregandoDialog.dismiss();
        }

        if (carregandoDialogComBotao != null && carregandoDialogComBotao.isShowing()) {
            carregandoDialogComBotao.dismiss();
        }
    }

    public void mostrarCarregando(final int mensagem, boolean permitirCancelar,
                                  DialogInterface.OnCancelListener onCancelListener) {
        String textoAlerta = getResources().getString(mensagem);
        // Configuration and show happen while holding the shared ControleSincronia lock; the
        // button dialog is dismissed afterwards even when a finishing activity skips the show.
        synchronized (ControleSincronia.lock) {
            if (null == carregandoDialog) {
                carregandoDialog = new ProgressDialog(this);
            }

            carregandoDialog.setCancelable(permitirCancelar);
            carregandoDialog.setMessage(textoAlerta);
            carregandoDialog.setIndeterminate(true);

            // A null listener keeps whichever cancel listener the reused dialog already had.
            if (onCancelListener != null) {
                carregandoDialog.setOnCancelListener(onCancelListener);
            }

            carregandoDialog.setCanceledOnTouchOutside(false);

            if (!isFinishing()) {
                carregandoDialog.show();
            }

            if (carregandoDialogComBotao != null) {
                carregandoDialogComBotao.dismiss();
            }
        }
    }

    public ProgressDialog mostrarCarregandoComBotao(final int mensagemCarregando,
                                                    boolean permitirCancelar, DialogInterface.OnCancelListener onCancelListener,
                                                    int botaoCancelarTitulo,
                                                    DialogInterface.OnClickListener onClickListenerBotaoCancelar) {

        // Unlike mostrarCarregando, this takes no lock and shows without checking isFinishing; the
        // dialog is returned to the caller.
        FirebaseCrashlytics.getInstance().log("mostrarCarregandoComBotao");

        String textoCarregando = getResources().getString(mensagemCarregando);
        String textoBotao = getResources().getString(botaoCancelarTitulo);

        if (null == carregandoDialogComBotao) {
            carregandoDialogComBotao = new ProgressDialog(this);
        }

        carregandoDialogComBotao.setCancelable(permitirCancelar);
        carregandoDialogComBotao.setMessage(textoCarregando);
        carregandoDialogComBotao.setIndeterminate(true);

        carregandoDialogComBotao
                .setButton(DialogInterface.BUTTON_NEGATIVE, textoBotao,
                        onClickListenerBotaoCancelar);

        if (onCancelListener != null) {
            carregandoDialogComBotao.setOnCancelListener(onCancelListener);
        }

        carregandoDialogComBotao.setCanceledOnTouchOutside(false);

        carregandoDialogComBotao.show();

        if (carregandoDialog != null) {
            carregandoDialog.dismiss();
        }

        return carregandoDialogComBotao;
    }

    public void ocultarTeclado() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any loading dialog left showing is dismissed each time the activity returns to the
        // foreground.
        fecharCarregando();
    }

}
