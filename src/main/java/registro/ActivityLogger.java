package registro;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;

import envio.CallbackEnvioMensagem;

/**
 * The activity log of the app (events, errors, match starts); ActivityRegistry hands out the one in
 * use. Implemented by telemetry.AnalyticsLogger.
 */
public interface ActivityLogger {

    void reportByCategory(AnaliseEventosCategoria categoria, String mensagem, Exception excecao);

    void logEvent(String evento);

    void logGameStart(PartidaConfiguradaDTO configuracaoPartida, AnaliseEventosCategoria categoria, CallbackEnvioMensagem callback);
}
