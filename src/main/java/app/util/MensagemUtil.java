package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.widget.Toast;

import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import ixsatec.truco.android.R;

/**
 * Short messages to the user, bitmaps scaled for the table, the leave reason a server reply
 * carries and the label of the truco button.
 */
public final class MensagemUtil {

    private MensagemUtil() {
    }

    /**
     * Shows the string resource, formatted with the arguments, as a long toast on the UI thread.
     * Nothing is shown when the activity is gone or finishing.
     */
    public static void mostrarMensagem(final Activity activity, final String[] argumentos, final int idMensagem) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> {
            String mensagem = argumentos == null || argumentos.length == 0
                    ? activity.getString(idMensagem)
                    : activity.getString(idMensagem, (Object[]) argumentos);
            Toast.makeText(activity, mensagem, Toast.LENGTH_LONG).show();
        });
    }

    /**
     * Decodes the drawable; with a size the bitmap is scaled to it.
     */
    public static Bitmap loadBitmap(Resources resources, int idRecurso, Point tamanho) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, idRecurso);
        if (bitmap == null || tamanho == null) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, tamanho.x, tamanho.y, true);
    }

    /**
     * The reason the server gives for removing the player: the "motivoSaiu" parameter of the
     * reply (a MotivoSaiu name); null when the reply names none.
     */
    public static MotivoSaiu obterMotivoSaiu(Mensagem mensagem) {
        if (mensagem == null || mensagem.getParametros() == null) {
            return null;
        }
        String motivo = mensagem.getParametros().get("motivoSaiu");
        if (motivo == null) {
            return null;
        }
        try {
            return MotivoSaiu.valueOf(motivo);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The text of the truco button: the next bet above the hand's current value (truco, seis,
     * nove, then doze after nove), or -1 when no raise is possible (match point hand, or doze
     * already reached).
     */
    public static int calcularIdTextoTrucar(boolean desafiar, boolean estaNoMatchPoint, int pontosRodada,
                                            int valorSeTrucoValer, int valorPartida, int valorTruco,
                                            int valorSeis, int valorNove) {
        if (estaNoMatchPoint) {
            return -1;
        }
        if (pontosRodada < valorTruco) {
            return R.string.bt_truco;
        }
        if (pontosRodada < valorSeis) {
            return R.string.bt_seis;
        }
        if (pontosRodada < valorNove) {
            return R.string.bt_nove;
        }
        if (pontosRodada == valorNove) {
            return R.string.bt_doze;
        }
        return -1;
    }
}
