/*
 * Click handler for the table's buttons whose behaviour is chosen by the action code given at
 * construction: 0 sends the hand to be shown, 1 accepts, and any other code runs away (correr).
 * Each branch builds a parameter map keyed by ParametrosAcaoEnum names and queues an action on the
 * EmpilhadorAcoes held by the table's WorkDao, under ControleSincronia.lockMensagem, logging a
 * breadcrumb to Crashlytics. Accept and correr first ask the stacker whether an action is still
 * pending and, if one is, only warn the player.
 */
package app.truco.ui;

import android.content.res.Resources;
import android.view.View;

import app.billing.ActionPhraseMapper;
import dialogo.DialogoAlerta;
import app.obvino.EmpilhadorAcoes;
import app.work.WorkDao;

import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.AdaptadorView;
import ixsatec.truco.android.view.carta.CartaCanvas;

import java.util.ArrayList;
import java.util.HashMap;

import sync.ControleSincronia;
import ixsatec.truco.android.R;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 shows the cards, 1 accepts, and every other value means
     * correr.
     */
    public final int action;
    public final TableView table;

    public ButtonClickListener(TableView tableView, int action) {
        this.action = action;
        this.table = tableView;
    }

    /**
     * Turns every card in the table's cartas list into a CartaNaMaoDTO and queues
     * MOSTRAR_CARTAS_FINAL with the list as JSON and recuperouDeErro false, then hides the
     * buttons. Unlike accept and correr, this path does not check for a pending action.
     */
    private final void sendShowCards() {
        TableView interfaceJogador = this.table;
        ArrayList cartasNaMao = new ArrayList();
        // The hand position is the list index, so three cards get positions 0, 1 and 2 in list
        // order. Each card id comes from a ModeloCartaPO built from the card's type and suit, and
        // virada is sent as false.
        for (int i = 0; interfaceJogador.cartas.size() > i; i++) {
            CartaCanvas cartaCanvas = (CartaCanvas) interfaceJogador.cartas.get(i);
            CartaNaMaoDTO carta = new CartaNaMaoDTO();
            carta.setPosicaoNaMao(i);
            carta.setCartaId(new ModeloCartaPO(cartaCanvas.getTipo(), cartaCanvas.getNaipe()).getId());
            carta.setCartaTipo(cartaCanvas.getTipo());
            carta.setCartaNaipe(cartaCanvas.getNaipe());
            carta.setCartaManilha(cartaCanvas.cartaCanvasDTO.isManilha());
            carta.setVirada(false);
            cartasNaMao.add(carta);
        }
        WorkDao controleSincronia = interfaceJogador.actionSender;
        // Uses the same lock as the other queuing paths, so building the JSON and pushing the
        // action happen as one step with respect to them.
        synchronized (ControleSincronia.lockMensagem) {
            HashMap parameters = new HashMap();
            parameters.put(ParametrosAcaoEnum.JSON_LISTA_CARTAS_NA_MAO.name(), ((Gson) controleSincronia.gson).toJson(cartasNaMao));
            ((EmpilhadorAcoes) controleSincronia.empilhador).empilhar(TipoAcaoEmpilhavelEnum.MOSTRAR_CARTAS_FINAL, false, parameters);
            FirebaseCrashlytics.getInstance().log("listenerBtMostrarCartas MOSTRAR_CARTAS_FINAL");
        }
        // Runs after the lock is released. hideButtons takes ControleSincronia.lock and posts the
        // hiding to the main thread.
        interfaceJogador.hideButtons();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                sendShowCards();
                return;
            case 1: {
                TableView interfaceJogador = this.table;
                // A pending action blocks the accept: the player gets a toast and the click is
                // only logged.
                if (!((EmpilhadorAcoes) interfaceJogador.actionSender.empilhador).temAcaoPendente()) {
                    WorkDao controleSincronia = interfaceJogador.actionSender;
                    boolean recuperouDeErro = interfaceJogador.recuperouDeErro;
                    synchronized (ControleSincronia.lockMensagem) {
                        SemanticaParaFraseEnum semantica = SemanticaParaFraseEnum.ACEITAR;
                        TipoAcaoEmpilhavelEnum tipoAcao = TipoAcaoEmpilhavelEnum.ACEITAR;
                        // The phrase sent with the action is looked up from the action type and
                        // its semantics, both ACEITAR here.
                        TiposFrasesEnum tipoFrase = ActionPhraseMapper.obterFrase(tipoAcao, semantica);
                        HashMap parameters = new HashMap();
                        parameters.put(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM.name(), semantica.name());
                        parameters.put(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM.name(), tipoFrase.name());
                        ((EmpilhadorAcoes) controleSincronia.empilhador).empilhar(tipoAcao, recuperouDeErro, parameters);
                        FirebaseCrashlytics.getInstance().log("listenerBtAceitar ACEITAR recuperouDeErro:" + recuperouDeErro + " matchPoint:false");
                    }
                    return;
                } else {
                    interfaceJogador.avisarAguardandoAcao("aceitar");
                    FirebaseCrashlytics.getInstance().log("Clicou ACEITAR, mas está aguardando ação odenada!");
                    return;
                }
            }
            // Same pending check as ACEITAR. With isConfirmarParaCorrer on, a dialog asks first
            // and its positive button carries on; otherwise empilharCorrer runs at once with
            // recuperouDeErro.
            default: {
                TableView interfaceJogador = this.table;
                WorkDao controleSincronia = interfaceJogador.actionSender;
                if (!((EmpilhadorAcoes) controleSincronia.empilhador).temAcaoPendente()) {
                    if (Truco.getPreferenciasJogoPersiste().isConfirmarParaCorrer()) {
                        AdaptadorView adaptadorView = interfaceJogador.adaptadorView;
                        Resources resources = adaptadorView.getActivity().getResources();
                        DialogoAlerta dialogo = new DialogoAlerta(adaptadorView.getContext());
                        dialogo.setTitle(resources.getString(R.string.titulo_atencao));
                        dialogo.setMessage(resources.getString(R.string.deseja_correr));
                        // The lambda reads recuperouDeErro when Confirm is pressed, not when the
                        // dialog opened.
                        dialogo.setPositiveButton(resources.getString(R.string.confirmar), (dialog, which) -> interfaceJogador.actionSender.empilharCorrer(interfaceJogador.recuperouDeErro));
                        // Cancel only closes the dialog and nothing is queued.
                        dialogo.setNegativeButton(resources.getString(R.string.cancelar), (dialog, which) -> dialog.dismiss());
                        // Back or a tap outside also dismisses the dialog without queuing correr.
                        dialogo.setCancelable(true);
                        dialogo.show();
                    } else {
                        controleSincronia.empilharCorrer(interfaceJogador.recuperouDeErro);
                    }
                    return;
                } else {
                    interfaceJogador.avisarAguardandoAcao("correr");
                    FirebaseCrashlytics.getInstance().log("Clicou bt CORRER, mas está aguardando ação odenada!");
                    return;
                }
            }
        }
    }
}
