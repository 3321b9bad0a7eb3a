/*
 * Stacks the CORRER player action on the table's EmpilhadorAcoes. It looks up the phrase for the
 * action type and its semantics, puts both enum names into a parameter map and pushes the action
 * with the error-recovery flag. It then logs the push to Crashlytics, all while holding the shared
 * message lock.
 */
package app.work;

import app.billing.ActionPhraseMapper;
import app.obvino.EmpilhadorAcoes;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import gson.GsonBuilderFactory;

import java.util.HashMap;

import sync.ControleSincronia;

/**
 * Sends the table screen's player actions: empilhador is the table's EmpilhadorAcoes and gson the
 * Gson used for action parameters.
 */
public final class WorkDao {
    public final Object empilhador;
    public final Object gson;

    public WorkDao(EmpilhadorAcoes empilhadorAcoes) {
        this.empilhador = empilhadorAcoes;
        this.gson = GsonBuilderFactory.criarGsonBuilder().create();
    }

    public final void empilharCorrer(boolean recuperouDeErro) {
        // Holding ControleSincronia.lockMensagem keeps this push from interleaving with any other
        // code that synchronizes on the same lock.
        synchronized (ControleSincronia.lockMensagem) {
            TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum = TipoAcaoEmpilhavelEnum.CORRER;
            SemanticaParaFraseEnum semanticaParaFraseEnum = SemanticaParaFraseEnum.CORRER;
            // The phrase is chosen from both the action type and the semantics, so both are
            // passed.
            TiposFrasesEnum phraseForActionSemanticaJogo = ActionPhraseMapper.obterFrase(tipoAcaoEmpilhavelEnum, semanticaParaFraseEnum);
            Object obj = this.empilhador;
            // Parameters are keyed by ParametrosAcaoEnum names and hold enum names as strings, not
            // enum instances.
            HashMap map = new HashMap();
            map.put(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM.name(), semanticaParaFraseEnum.name());
            map.put(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM.name(), phraseForActionSemanticaJogo.name());
            ((EmpilhadorAcoes) obj).empilhar(tipoAcaoEmpilhavelEnum, recuperouDeErro, map);
            // Runs after stacking, so the log line records only pushes that did not throw.
            FirebaseCrashlytics.getInstance().log("listenerBtCorrer CORRER recuperouDeErro:" + recuperouDeErro);
        }
    }
}
