/*
 * Sends shop, online-mode and room-leaving requests through MessageTask and routes each reply to a
 * caller callback. A static helper builds a Mensagem with its parameter map, picks the constructor
 * whose endpoint and mode match, and calls execute. When the reply arrives, processarResposta
 * switches on mode, parses the reply and casts callback or argument to the type that mode stored.
 * Online-mode results live in static fields shared by all instances, so the latest reply wins.
 * onCancelled reports the cancellation per mode, except for online validation.
 */
package shop.request;

import app.tarefa.MessageTask;

import android.os.Build;

import app.rooms.RoomResponseCallback;
import app.rooms.RoomResponseListener;
import app.truco.support.TrucoHelpers;
import mensagem.ConstrutorMensagem;
import app.validacao.ValidacaoModoOnlineHandler;
import app.validacao.ValidacaoModoOnlineListener;

import br.com.ixsatec.truco.compras.ItemAVendaComMoedas;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.EndpointsDadosEnum;
import br.com.ixsatec.truco.po.EstatisticaPO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import framework.view.ActivityRegistry;
import framework.view.BaseActivity;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.enpoint.dados.moedas.ComprarComMoedasItemTask;
import ixsatec.truco.validacao.ValidadorModoOnline;

import telemetry.AnalyticsLogger;

import java.util.HashMap;
import java.util.Map;

public final class ShopRequestTask extends MessageTask {

    /*
    Requests de moedas.
     */
    public static ShopRequestTask purchaseTask;
    public static ShopRequestTask listTask;

    /*
    Valida o modo online
     */
    public static ShopRequestTask pingTask;

    /**
     * Filled from the latest online-validation reply. onlineAvailable and connectionAcceptable are
     * first reset to false and true on each RESULTADO reply, while warningMessage and
     * onlineMaintenance keep earlier values when a reply lacks their keys.
     */
    public static String warningMessage;
    public static boolean onlineAvailable;
    public static boolean onlineMaintenance;
    public static boolean connectionAcceptable;

    public final int mode; // 0 = Compra itens com moedas | 1 = Preço do item
                            // 2 = Validar modo online | 3 - Abandonar partida automática | 4 - Abandonar sala

    public Object callback;
    /**
     * Holds the item in modes 0 and 1, the Integer ping status in mode 2 and the room listener in
     * modes 3 and 4; in modes 3 and 4, callback holds the activity instead.
     */
    public final Object argument;


    /**
     * Mode 3 uses the ABANDONAR_PARTIDA_AUTOMATICA endpoint; callback receives the activity and
     * argument the listener, the reverse of the shop constructors.
     */
    public ShopRequestTask(Mensagem mensagem, MainActivity activity, RoomResponseListener callback) {
        super(mensagem, EndpointsDadosEnum.ABANDONAR_PARTIDA_AUTOMATICA, 1);
        this.mode = 3;
        this.callback = activity;
        this.argument = callback;
    }

    /**
     * With no connection the listener gets "Sem internet" at once and no task runs; otherwise
     * idSala and the active token are sent. Because listener is typed RoomResponseCallback,
     * overload resolution picks the mode 4 constructor rather than mode 3.
     */
    public static void leaveRoom(MainActivity mainActivity, String number, RoomResponseCallback listener) {

        if (Truco.isTemInternet()) {
            Mensagem mensagem = new Mensagem();
            mensagem.setParametros(ConstrutorMensagem.criarMapa("idSala", number));
            mensagem.setTokem(TrucoHelpers.getActiveToken());

            new ShopRequestTask(mensagem, mainActivity, listener).execute((Void) null);

        } else
            listener.erro("Sem internet", null);

    }

    public ShopRequestTask(Mensagem mensagem, MainActivity activity, RoomResponseCallback callback) {
        super(mensagem, EndpointsDadosEnum.ABANDONAR_SALA, 1);
        this.mode = 4;
        this.callback = activity;
        this.argument = callback;
    }

    public ShopRequestTask(Mensagem mensagem, ItemAVendaComMoedas item, CoinPurchaseCallback callback) {
        super(mensagem, EndpointsDadosEnum.MOEDAS_COMPRAR_ITEM, 1);
        this.mode = 0;
        this.callback = callback;
        this.argument = item;
    }

    /**
     * Sends one parameter keyed by item.name() with the value "comprar", together with the
     * persisted token; the reply is handled in mode 0.
     */
    public static void buyItem(ItemAVendaComMoedas item, CoinPurchaseCallback callback) {
        Mensagem mensagem = new Mensagem();
        // The static reference is overwritten without cancelling a purchase task that is already
        // running.
        purchaseTask = new ShopRequestTask(mensagem, item, callback);
        HashMap<String, String> parametros = new HashMap<>();
        parametros.put(item.name(), "comprar");
        mensagem.setTokem(Truco.getConfiguracoesPersistentes().getTokem());
        mensagem.setParametros(parametros);

        purchaseTask.execute((Void) null);
    }

    public ShopRequestTask(Mensagem mensagem, ItemAVendaComMoedas item, CoinPriceCallback callback) {
        super(mensagem, EndpointsDadosEnum.MOEDAS_LISTAR_ITEM_A_VENDA, 0);
        this.mode = 1;
        this.callback = callback;
        this.argument = item;
    }

    /**
     * Unlike buyItem, sets no token. The reply must carry the price under the same item.name()
     * key, which mode 1 reads back.
     */
    public static void listItemPrice(ItemAVendaComMoedas item, CoinPriceCallback callback) {
        Mensagem mensagem = new Mensagem();
        listTask = new ShopRequestTask(mensagem, item, callback);
        HashMap<String, String> parametros = new HashMap<>();
        parametros.put(item.name(), "listar");
        mensagem.setParametros(parametros);

        listTask.execute((Void) null);
    }

    public ShopRequestTask(Mensagem mensagem, Integer ping){
        super(mensagem, EndpointsDadosEnum.VALIDAR_MODO_ONLINE, 0);
        mode = 2;
        this.argument = ping;
    }

    /**
     * Each call cancels the previous ping task; because onCancelled ignores mode 2, that earlier
     * request produces no result at all.
     */
    public static void validateOnlineMode(ValidacaoModoOnlineHandler activity, Integer status) {


        // cancela a tarefa anterior.
        if (pingTask != null)
            pingTask.cancel(true);

        Mensagem mensagem = new Mensagem();
        HashMap<String, String> parametros = new HashMap<>();
        parametros.put("versao", String.valueOf(Truco.getVersionCode()));
        parametros.put("sdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        parametros.put("chavePrivada", Truco.getConfiguracoesPersistentes().getChavePrivada());
        parametros.put("uid", Truco.getConfiguracoesPersistentes().getUid());

        if (status != null)
            parametros.put("ping", String.valueOf(status));

        mensagem.setParametros(parametros);

        // The status is sent as "ping" only when given, and it is kept as argument so
        // tratarResultado receives it back.
        pingTask = new ShopRequestTask(mensagem, status);
        // When activity is null, callback stays null and a successful reply updates the static
        // fields without notifying anyone.
        if (activity != null) pingTask.callback = activity;
        pingTask.execute((Void) null);
    }

    @Override
    public void processarResposta(Mensagem mensagem, boolean sucesso, String m) {
        // mode is fixed by the constructor, so each branch casts callback or argument to the type
        // that constructor stored.
        switch (mode) {
            case 2:
                // Any exception in this branch, a failed cast included, is reported to analytics
                // under ERRO and not rethrown.
                try {
                    // Only a RESULTADO status counts as an answer; anything else, including a null
                    // message, goes to the error branch.
                    if (mensagem != null && mensagem.getStatus().equals(Status.RESULTADO)) {

                        ShopRequestTask.onlineAvailable = false;
                        connectionAcceptable = true;

                        if (mensagem.getParametros() != null) {

                            Map<String, String> parametros = mensagem.getParametros();

                            if (parametros.containsKey("manutencaoOnline"))
                                ShopRequestTask.onlineMaintenance = Boolean.valueOf(parametros.get("manutencaoOnline"));
                            if (parametros.containsKey("mensagemAviso"))
                                warningMessage = parametros.get("mensagemAviso");
                            if (parametros.containsKey("disponivelOnline"))
                                ShopRequestTask.onlineAvailable = Boolean.valueOf(parametros.get("disponivelOnline"));
                            if (parametros.containsKey("conexaoAceitavel"))
                                connectionAcceptable = Boolean.valueOf(parametros.get("conexaoAceitavel"));

                            // The handler is notified only when the reply had a parameter map.
                            if (callback != null)
                                ((ValidacaoModoOnlineHandler) callback).tratarResultado(onlineAvailable, onlineMaintenance, connectionAcceptable, (Integer) argument);
                        }
                    } else {
                        // First closes the handler's loading indicator. SEM_CONEXAO then maps to
                        // SEM_INTERNET, and every other failure, a null message included, maps to
                        // RESPOSTA_INVALIDA.
                        boolean semInternet = mensagem != null && mensagem.getStatus().equals(Status.SEM_CONEXAO);
                        ValidacaoModoOnlineHandler handler = (ValidacaoModoOnlineHandler) callback;
                        handler.context.fecharCarregando();
                        ValidadorModoOnline.MotivoErroValidarModoOnline motivo = ValidadorModoOnline.MotivoErroValidarModoOnline.RESPOSTA_INVALIDA;
                        if (semInternet)
                            motivo = ValidadorModoOnline.MotivoErroValidarModoOnline.SEM_INTERNET;
                        ValidacaoModoOnlineListener listener = handler.callbacks.listener;
                        if (listener != null)
                            listener.erro(motivo);
                    }
                } catch (Exception ex) {
                    ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "Erro ao processar resposta de validar versão", ex);
                }
                break;
            case 0:
                // saldoMoedas is stored in the statistics whenever present, even on NEGADO.
                // Example: ACEITO with saldoMoedas "40" stores "40" and reports COMPRADO with
                // "40".
                if (sucesso && mensagem != null) {

                    String novoSaldo = null;

                    Map<String, String> parametros = mensagem.getParametros();
                    if (parametros != null) {
                        if (parametros.containsKey("saldoMoedas")) {
                            novoSaldo = parametros.get("saldoMoedas");
                            EstatisticaPO estatisticas = Truco.getEstatisticas().estatistica;
                            if (estatisticas != null)
                                estatisticas.setMoedas(novoSaldo);
                        }
                    }

                    // NEGADO is passed to sucesso as SALDO_INSUFICIENTE rather than to erro; any
                    // other status reports m as an error.
                    if (mensagem.getStatus().equals(Status.ACEITO))
                        ((CoinPurchaseCallback) callback).sucesso(ComprarComMoedasItemTask.ResultadoCompra.COMPRADO, novoSaldo);
                    else if (mensagem.getStatus().equals(Status.NEGADO))
                        ((CoinPurchaseCallback) callback).sucesso(ComprarComMoedasItemTask.ResultadoCompra.SALDO_INSUFICIENTE, novoSaldo);
                    else
                        ((CoinPurchaseCallback) callback).erro(m, null);
                } else
                    ((CoinPurchaseCallback) callback).erro(m, null);
                break;
            case 1:
                // Example: for an item whose name() is K, a reply {K: "150"} gives sucesso(150),
                // {K: "abc"} reports the invalid-price message, and a map without K reports the
                // item as unavailable.
                if (sucesso && mensagem != null && mensagem.getStatus().equals(Status.RESULTADO)) {

                    Map<String, String> parametros = mensagem.getParametros();
                    if (parametros != null && parametros.containsKey(((ItemAVendaComMoedas) argument).name())) {
                        String preco = parametros.get(((ItemAVendaComMoedas) argument).name());
                        try {
                            // A null value under the key also throws NumberFormatException, so it
                            // too is reported as an invalid price.
                            int preco_int = Integer.valueOf(preco);
                            ((CoinPriceCallback) callback).sucesso(preco_int);
                        } catch (NumberFormatException t) {
                            ((CoinPriceCallback) callback).erro("Pre\u00e7o recebido inv\u00e1lido", t);
                        }
                    } else
                        ((CoinPriceCallback) callback).erro("Item n\u00e3o dispon\u00edvel para compra", null);
                } else
                    ((CoinPriceCallback) callback).erro(m, null);
                break;
            case 3:
                // On ACEITO, and only while activity is non-null, the listener receives the
                // activity held in callback; on failure it receives m, and nothing is sent when
                // argument is null.
                if (sucesso && mensagem != null && mensagem.getStatus().equals(Status.ACEITO)) {
                    if (activity != null) {
                        ((RoomResponseListener) this.argument).sucesso((BaseActivity) this.callback);
                    }
                } else if (this.argument != null)
                    ((RoomResponseListener) this.argument).erro(m, null);
                break;
            case 4:
                // Same flow as mode 3, but the listener is a RoomResponseCallback.
                if (sucesso && mensagem != null && mensagem.getStatus().equals(Status.ACEITO)) {
                    if (activity != null) {
                        ((RoomResponseCallback) this.argument).sucesso((BaseActivity) this.callback);
                    }
                } else if (this.argument != null)
                    ((RoomResponseCallback) this.argument).erro(m, null);
                break;
        }
    }

    @Override
    public void onCancelled() {

        // Modes 0 and 1 send "Cancelado" to their callback, and mode 2 stays silent so a replaced
        // ping produces nothing. Modes 3 and 4 close the loading indicator on the activity held in
        // callback without notifying the room listener.
        switch (mode) {
            case 0:
                if (callback != null) ((CoinPurchaseCallback) callback).erro("Cancelado", null);
                break;
            case 1:
                if (callback != null) ((CoinPriceCallback) callback).erro("Cancelado", null);
                break;
            case 2: break;
            default:
                ((BaseActivity) callback).fecharCarregando();
        }
    }
}
