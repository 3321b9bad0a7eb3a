/*
 * Lets one object serve several callback interfaces, with variant choosing the behaviour. Owner
 * and delegate hold the objects that each method casts to the type it needs. Table callbacks drive
 * an OnlineTable or PartidaMesa and update the PartidaView. Room-entry callbacks forward to the
 * EntrarSalaTask listener, and openUri starts an activity from an Intent. The creator must supply
 * owner and delegate objects of the types that the called method casts to, or a ClassCastException
 * follows.
 */
package app.work;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.partida.OnlineTable;
import app.partida.PartidaMesa;
import app.sala.EntrarSalaTask;
import contexto.ContextoEquipe;
import contexto.ContextoNomes;

import statemachine.ControleTimeout;
import app.truco.view.PartidaView;

import br.com.ixsatec.truco.dto.SituacaoConexaoJogadorDTO;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;


public final class WorkStoreHelper implements ContextoEquipe, ContextoNomes {
    // Selects which of the behaviours bundled in this class an instance serves.
    public final int variant;
    /**
     * Cast to PartidaView in the table callbacks and to Intent in openUri.
     */
    public Object owner;
    /**
     * Starts as the constructor's Runnable but is cast to OnlineTable, PartidaMesa, EntrarSalaTask
     * or Bundle, so the passed object must also be of that type.
     */
    public Object delegate;

    @Override
    public final void onSucesso() {
        // Variant 8 ignores success; every other variant handles it as a timeout on the
        // OnlineTable.
        switch (this.variant) {
            case 8:
                break;
            default:
                OnlineTable.tratarTimeout((OnlineTable) this.delegate, (PartidaView) this.owner);
                break;
        }
    }

    /**
     * Failures are ignored for every variant.
     */
    @Override
    public final void onFalha(boolean connecting, String status, Exception exception) {
    }

    @Override
    public final void onEstadoAlterado(TiposEstadoEnum estado, Map parametros) {
        ((PartidaMesa) this.delegate).rodada.encerrar();
        // The previous round has already been ended, and the factory then builds the new round for
        // the new state from the view, the parameters and the match.
        PartidaMesa partidaMesa = (PartidaMesa) this.delegate;
        partidaMesa.estadoAtual = estado;
        partidaMesa.rodada = partidaMesa.fabricaEstados.criarEstado(estado, (PartidaView) this.owner, parametros, false, partidaMesa.partida);
        ((PartidaView) this.owner).mostraBtComentarios();
        // Reads the state just stored above, so the log names the new state.
        FirebaseCrashlytics.getInstance().log("MUDOU_ESTADO: " + ((PartidaMesa) this.delegate).estadoAtual.name());
        ((PartidaMesa) this.delegate).estadoAtual.name();
    }

    /**
     * Needs an Intent owner and a Bundle delegate; setData overwrites the data on that same Intent
     * on every call.
     */
    public final void openUri(Context context, Uri uri) {
        ((Intent) this.owner).setData(uri);
        ContextCompat.startActivity(context, (Intent) this.owner, (Bundle) this.delegate);
    }

    @Override
    public final void erro(String status, Exception exception) {
        // Variant 10 (EntrarSalaTask) reports to the room-entry listener.
        if (this.variant == 10) {
            reportError(status, exception);
            return;
        }
        // Other variants route the error to OnlineTable.tratarErroRequisicao with flags true and
        // false.
        OnlineTable onlineTable = (OnlineTable) this.delegate;
        PartidaView partidaView = (PartidaView) this.owner;
        // Throws NullPointerException here if delegate is null, before the static handler runs.
        onlineTable.getClass();
        OnlineTable.tratarErroRequisicao(partidaView, true, false, status, exception);
    }

    @Override
    public final void expirado(MotivoSaiu motivoSaiu) {
        // Variant 9 lets the view handle expiry, and every other variant forwards it to the
        // room-entry listener.
        switch (this.variant) {
            case 9:
                ((PartidaView) this.owner).tratarExpirado(motivoSaiu);
                return;
            default:
                ((EntrarSalaTask) this.delegate).listener.expirado(motivoSaiu);
                return;
        }
    }

    /**
     * Needs delegate to be an EntrarSalaTask with a non-null listener.
     */
    public final void reportError(String error, Exception exception) {
        ((EntrarSalaTask) this.delegate).listener.erro(error, exception);
    }

    @Override
    public final void onEstadoFinalizado(HashMap situacoes, boolean conectado, List lista) {
        // The table's ControleTimeout records the connection flag before either branch runs.
        OnlineTable onlineTable = (OnlineTable) this.delegate;
        ControleTimeout controle = onlineTable.rodada;
        controle.conectado = conectado;
        // When finished, the players' connections are shown and their actions replayed. When
        // not, the current state is sent again (PING) unless a PING is still unanswered.
        if (conectado) {
            for (Map.Entry entry : (Set<Map.Entry>) situacoes.entrySet()) {
                ((PartidaView) this.owner).atualizarConexoesJogadores((PosicaoJogadorEnum) entry.getKey(), (SituacaoConexaoJogadorDTO) entry.getValue());
            }
            ((OnlineTable) this.delegate).motor.receberAcoes(lista);
            ((OnlineTable) this.delegate).estado.name();
        } else {
            Objects.toString(onlineTable.estado);
            if (!((OnlineTable) this.delegate).mesaCallback.isAguardando()) {
                // Resends the table's current state through its queue control.
                OnlineTable table = (OnlineTable) this.delegate;
                table.controleFila.enviarEstadoAtual(table.estado);
            }
        }
    }

    /**
     * Argument order differs from field order: the runnable becomes delegate and owner comes
     * second.
     */
    public WorkStoreHelper(Runnable runnable, Object owner, int variant) {
        this.variant = variant;
        this.delegate = runnable;
        this.owner = owner;
    }
}
