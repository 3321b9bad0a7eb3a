/*
 * Persists one flag, whether the tournament match was won, in the preferences store named
 * DADOS_PARTIDA_TORNEIO. The constructor loads the stored value, defaulting to false when absent,
 * and each setGanhouPartida call writes the new value back at once.
 */
package ixsatec.truco.local.jogo.configuracao.persistencia;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import com.google.gson.GsonBuilder;

import sync.ControleSincronia;

@Keep
public class DadosPartidaTorneioPersistente extends PersistenciaComum {

    private static final String NOME_DADOS_PERSISTENTES_PARTIDA_TORNEIO = "DADOS_PARTIDA_TORNEIO";

    private static final String NOME_PERSISTENCIA_GANHOU_PARTIDA    = "ganhouPartidaTorneio";

    private static DadosPartidaTorneioPersistente instance;

    private boolean ganhouPartida;

    public DadosPartidaTorneioPersistente(GsonBuilder gson, Context context) {
        super(gson.create(), context);
        Boolean ganhouPartida = carregarDadosPersistente(NOME_PERSISTENCIA_GANHOU_PARTIDA, Boolean.class, false);
        this.ganhouPartida = ganhouPartida;
    }

    private void salvarConfiguracao(){

        // Writes run under the shared ControleSincronia lock, and commit saves synchronously
        // before the lock is released, so concurrent saves cannot interleave.
        synchronized (ControleSincronia.trava) {

            SharedPreferences.Editor editor = sharedPreferences.edit();

            salvarDadosPersistente(editor, NOME_PERSISTENCIA_GANHOU_PARTIDA, this.ganhouPartida);

            editor.commit();
        }

    }

    @Override
    public String getNomeDadosPersistentes() {
        return NOME_DADOS_PERSISTENTES_PARTIDA_TORNEIO;
    }

    public boolean isGanhouPartida() {
        return ganhouPartida;
    }

    public void setGanhouPartida(boolean ganhouPartida) {
        this.ganhouPartida = ganhouPartida;

        salvarConfiguracao();

    }
}
