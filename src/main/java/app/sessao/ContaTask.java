/*
 * Runs account requests as background message tasks in three modes: 0 updates the registration, 1
 * updates the profile and 2 logs out. atualizarCadastro puts the stored token on the message and
 * starts a mode 0 task. sair builds a SAIR message with uid and token, shows loading and starts a
 * mode 2 task through the one-argument constructor. Modes 0 and 1 report to a CallbackEvento. Mode
 * 2 clears the local session and posts a "CALLBACK_SAIR" fragment result, using the static
 * fragment that sair stores.
 */
package app.sessao;

import android.os.Bundle;

import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.uniforme.protocolo.base.Acao;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import app.estatisticas.EstatisticaHolder;
import eventos.CallbackEvento;
import app.tarefa.MessageTask;
import framework.view.BaseActivity;
import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.aplicacao.Truco;

import java.util.HashMap;

public final class ContaTask extends MessageTask {

    /**
     * Shared by every instance and written only by sair, so a newer logout replaces the fragment
     * that an older task would read.
     */
    public static BaseFragment fragmento;

    /**
     * Holds the last task started by atualizarCadastro. When offline, atualizarCadastro returns
     * whatever this already holds, which may be null.
     */
    public static ContaTask instancia;
    public static ContaTask instanciaSecundaria;

    // 0: atualizar cadastro, 1: atualizar perfil, 2: sair
    public final int modo;

    /**
     * Logout task: endpoint SAIR, third super argument 0, and mode 2.
     */
    public ContaTask(Mensagem paramMensagem) {
        super(paramMensagem, EndpointsDadosEnum.SAIR, 0);
        this.modo = 2;
    }

    /**
     * Offline, no task starts and the callback gets an error with the flag true, the same flag
     * that cancellation uses.
     */
    public static ContaTask atualizarCadastro(Mensagem paramMensagem, CallbackEvento paramCallbackEvento) {
        if (Truco.isTemInternet()) {
            paramMensagem.setTokem(Truco.getConfiguracoesPersistentes().getTokem());
            instancia = new ContaTask(paramMensagem, paramCallbackEvento, 0);
            instancia.execute(new Void[]{null});
        } else {
            paramCallbackEvento.aposLancarEventoComErro("Sem internet para alterar o cadastro.", 0L, true);
        }
        return instancia;
    }

    /**
     * The fragment must be attached, because its activity is cast to BaseActivity to show the
     * loading view before the request goes out.
     */
    public static void sair(BaseFragment paramFragment) {
        fragmento = paramFragment;
        // uid and token are read before anything is cleared, so the server receives the current
        // session values.
        String str1 = Truco.getConfiguracoesPersistentes().getUid();
        String str2 = Truco.getConfiguracoesPersistentes().getTokem();
        ((BaseActivity) paramFragment.getActivity()).mostrarCarregando(R.string.carregando, true, null);
        Mensagem mensagem = new Mensagem();
        mensagem.setAcao(Acao.ENVIAR_DADOS);
        mensagem.setRecurso("SAIR");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", str1);
        hashMap.put("tokem", str2);
        mensagem.setParametros(hashMap);
        new ContaTask(mensagem).execute(new Void[]{null});
    }

    /**
     * Mode 1 selects ATUALIZAR_PERFIL and every other value selects ATUALIZAR_CADASTRO; for
     * example, mode 0 goes to ATUALIZAR_CADASTRO.
     */
    public ContaTask(Mensagem paramMensagem, CallbackEvento paramCallbackEvento, int modo) {
        super(paramMensagem, modo == 1 ? EndpointsDadosEnum.ATUALIZAR_PERFIL : EndpointsDadosEnum.ATUALIZAR_CADASTRO, 1);
        this.modo = modo;
        this.callback = paramCallbackEvento;
    }

    @Override
    public final void processarResposta(Mensagem retornoServidor, boolean retornouDoServidor, String mensagemErroServidor) {
        String str;
        // The default branch handles mode 2, and any other value outside 0 and 1.
        switch (this.modo) {
            default:
                // Logout never checks the server reply, so the local session is cleared even when
                // the request failed.
                EstatisticaHolder estatisticaHolder = Truco.getEstatisticas();
                estatisticaHolder.estatistica = null;
                estatisticaHolder.ativo = false;

                // A detached fragment returns a null activity; loading is then left open and no
                // result is posted, but the local data is still cleared.
                BaseActivity activity = (BaseActivity) this.fragmento.getActivity();
                if (activity != null) {
                    activity.fecharCarregando();
                }
                // Clears both tokens, two purchased-item flags and the glasses or cover on the
                // avatar, so the next session starts without them.
                Truco.getConfiguracoesPersistentes().setTokem(null);
                Truco.getConfiguracoesPersistentes().setTokemVisitante(null);
                Truco.getItensAdquiridosPersistente().setOculos1(false);
                Truco.getItensAdquiridosPersistente().setCoberturas1(false);
                Truco.getConfiguracoesPersistentes().removerOculosCoberturaAvatar();

                // The empty bundle works only as a signal; listeners react to the "CALLBACK_SAIR"
                // key.
                Bundle bundle = new Bundle();
                if (activity != null) {
                    activity.getSupportFragmentManager().setFragmentResult("CALLBACK_SAIR", bundle);
                }
                break;

            case 1:
                // The callback is optional in modes 0 and 1, and success passes a null message and
                // 0 as the time.
                if (retornoServidor != null && retornoServidor.getStatus().equals(Status.ACEITO)) {
                    if (this.callback != null) {
                        this.callback.aposLancarEventoComSucesso(null, 0L);
                    }
                } else {
                    // Message precedence: no reply gives the generic text, VERSAO_INCOMPATIVEL
                    // asks the user to update, otherwise the server's extra message is used if
                    // present, else the generic text.
                    if (retornoServidor == null) {
                        str = "Erro ao alterar o perfil";
                    } else if (retornoServidor.getStatus().equals(Status.VERSAO_INCOMPATIVEL)) {
                        str = "Sua versão não é mais suportada. Por favor, atualize o aplicativo.";
                    } else if (retornoServidor.getExtra() != null) {
                        str = retornoServidor.getExtra().getMensagem();
                    } else {
                        str = "Erro ao alterar o perfil";
                    }
                    if (this.callback != null) {
                        // Server failures pass false as the flag, while offline and cancel paths
                        // pass true.
                        this.callback.aposLancarEventoComErro(str, 0L, false);
                    }
                }
                break;

            // Same as mode 1, with "cadastro" wording in the generic error.
            case 0:
                if (retornoServidor != null && retornoServidor.getStatus().equals(Status.ACEITO)) {
                    if (this.callback != null) {
                        this.callback.aposLancarEventoComSucesso(null, 0L);
                    }
                } else {
                    if (retornoServidor == null) {
                        str = "Erro ao alterar o cadastro";
                    } else if (retornoServidor.getStatus().equals(Status.VERSAO_INCOMPATIVEL)) {
                        str = "Sua versão não é mais suportada. Por favor, atualize o aplicativo.";
                    } else if (retornoServidor.getExtra() != null) {
                        str = retornoServidor.getExtra().getMensagem();
                    } else {
                        str = "Erro ao alterar o cadastro";
                    }
                    if (this.callback != null) {
                        this.callback.aposLancarEventoComErro(str, 0L, false);
                    }
                }
                break;
        }
    }

    @Override
    public final void onCancelled() {
        // Mode 2 only closes the loading view on the static fragment's activity. Modes 0 and 1
        // report "Cancelado" with the flag true.
        switch (this.modo) {
            default:
                ((BaseActivity) this.fragmento.getActivity()).fecharCarregando();
                break;
            case 0:
            case 1:
                if (this.callback != null) {
                    this.callback.aposLancarEventoComErro("Cancelado", 0L, true);
                }
                break;
        }
    }
}
