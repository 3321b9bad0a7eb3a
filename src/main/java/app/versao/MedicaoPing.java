/*
 * Measures how quickly the device reaches the online game server and hands the result to the
 * online-mode validation. runAssync builds the server URL from the dev-server preference, relaxes
 * the thread's StrictMode policy and calls medirConexao, which times the DNS lookup and a TCP
 * connect separately into a SpecialCardEffect. The connect time, or null when building the URL or
 * measuring throws, goes to ShopRequestTask.validateOnlineMode with the listener's receptor, and
 * onPostExecute runs after that. The resolved address is also kept in the static enderecoIp.
 */
package app.versao;

import app.truco.support.TrucoHelpers;
import app.validacao.ValidacaoModoOnlineHandler;

import android.os.Bundle;
import android.os.StrictMode;

import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;

import geral.Despachante;

import framework.view.ActivityRegistry;

import game.truco.SpecialCardEffect;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.services.TarefaAssincrona;
import ixsatec.truco.enpoint.TipoEndpoint;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

import telemetry.AnalyticsLogger;

import shop.request.ShopRequestTask;

public final class MedicaoPing extends TarefaAssincrona {

    public static MedicaoPing instancia;
    /**
     * Last resolved server address, overwritten by each successful lookup in medirConexao.
     */
    public static String enderecoIp;
    public final Despachante callback;

    public MedicaoPing(final Despachante listener) {
        this.callback = listener;
    }

    /**
     * Returns a SpecialCardEffect(2) whose order holds the DNS time and priority the connect time,
     * both in milliseconds. With no network, or when the lookup or connect throws, fields set
     * before the failure stay and the rest keep what the constructor gave them.
     */
    public static SpecialCardEffect medirConexao(final URL url) {
        final SpecialCardEffect efeitoEspecial = new SpecialCardEffect(2);
        if (Truco.isNetworkConnected()) {
            efeitoEspecial.effectType = Truco.getNetworkType();
            try {
                long start = System.currentTimeMillis();
                // Faz a resolução de nomes do host para medir separadamente
                // o tempo de DNS e o tempo de conexão
                enderecoIp = InetAddress.getByName(url.getHost()).getHostAddress();
                efeitoEspecial.order = (int) (System.currentTimeMillis() - start);

                start = System.currentTimeMillis();
                // The socket is opened only to time the TCP handshake and is closed at once.
                new Socket(enderecoIp, url.getPort()).close();
                efeitoEspecial.priority = (int) (System.currentTimeMillis() - start);

                efeitoEspecial.effectState = url.getHost();
                efeitoEspecial.params = enderecoIp;
            } catch (Exception ex) {
                // Não conseguiu medir
            }
        }
        return efeitoEspecial;
    }

    @Override
    @SuppressWarnings("all")
    public final void runAssync() {

        Bundle resultado = new Bundle();
        try {
            // Faz ping na URL do servidor para saber se
            // consegue se conectar
            // verifica se está conectado com servidor de dev ou não
            final boolean conectarServidorDev = Truco.getPreferenciasJogoPersiste().isConectarServidorDev();
            final URL url = new URL(TrucoHelpers.getEndpointUrl(TipoEndpoint.ONLINE, conectarServidorDev));

            // Libera a política de thread para permitir o acesso à rede
            final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll()
                    .build();
            // The policy applies to the calling thread and stays in effect after this task
            // returns.
            StrictMode.setThreadPolicy(policy);

            final SpecialCardEffect efeitoEspecial = medirConexao(url);

            Truco.getAnaliseConexaoInternet();

            resultado.putBoolean("conseguiu_medir", true);
            // Only the connect time in priority is reported; the DNS time in order is not sent. If
            // medirConexao caught an error, conseguiu_medir is still true and the value is
            // whatever priority held.
            resultado.putInt("resultado", efeitoEspecial.priority);
        } catch (MalformedURLException e) {
            // Isso não deve acontecer
            resultado.putBoolean("conseguiu_medir", false);
            resultado.putSerializable("ERRO", e);
            ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "ERRO NA URL", e);
        } catch (Exception e) {
            resultado.putSerializable("ERRO", e);
            resultado.putBoolean("conseguiu_medir", false);
            ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "PING ERRO", e);
        }

        // The Bundle only carries the outcome from the try block to this dispatch.
        boolean conseguiuContabilizar = resultado.getBoolean("conseguiu_medir");

        if (conseguiuContabilizar) {

            final Integer tempo = resultado.getInt("resultado");
            // The listener's receptor must be a ValidacaoModoOnlineHandler, since this cast sits
            // outside the try.
            ShopRequestTask.validateOnlineMode((ValidacaoModoOnlineHandler) callback.receptor, tempo);

        } else {
            // Sem medição, notifica sem tempo de conexão
            final Exception erro = (Exception) resultado.getSerializable("ERRO");
            ShopRequestTask.validateOnlineMode((ValidacaoModoOnlineHandler) callback.receptor, null);
        }

        // Chama a execução pos processando
        onPostExecute();
    }
}
