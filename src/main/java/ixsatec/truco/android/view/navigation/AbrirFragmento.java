package ixsatec.truco.android.view.navigation;

import app.work.MensagemUtil;

import telemetry.AnalyticsLogger;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;

import app.truco.support.TrucoHelpers;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import framework.view.Screen;
import framework.view.BaseFragment;
import framework.view.ActivityRegistry;

import navegacao.DestinoNavegacao;
import navegacao.DirecaoNavegacao;
import navegacao.NavegadorPrincipal;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;

import util.AvatarImageFactory;

public class AbrirFragmento {
    MainActivity mainActivity;
    NavegadorPrincipal navControllerMain;

    /**
     * All navigation calls that hold this lock run one at a time, so two requests cannot drive the
     * navigator at once.
     */
    private Object lock;

    public AbrirFragmento(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        this.navControllerMain = TrucoHelpers.findNavControllerById(mainActivity, R.id.main_host_fragment);
        this.lock = new Object();
    }

    /**
     * Navigates only when the fragment is attached, visible and still shows tela, so a request
     * from a screen already left is dropped. tela must not be null. An IllegalArgumentException
     * shows an error message and is reported rather than propagated.
     */
    public void abrirDirection(BaseFragment fragmento, Screen tela,  DirecaoNavegacao direction){
        try {
            synchronized (lock) {
                if (fragmento != null && fragmento.isAdded() && fragmento.isVisible() && tela.equals(fragmento.getTela())) {
                    navControllerMain.navegarPorDirecao(direction);
                }
            }

        }catch (IllegalArgumentException e){
            MensagemUtil.mostrarMensagem(this.mainActivity, new String[0], R.string.erro_nao_foi_possivel_realizar_operacao);
            ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "Erro ao abrirDirection " + e.getMessage(), e);
        }
    }

    /**
     * Skips the fragment checks and the error handling, so navigation exceptions reach the caller.
     */
    public void abrirDirectionMainHostSemValidacao(DirecaoNavegacao direction){
        synchronized (lock) {
            navControllerMain.navegarPorDirecao(direction);
        }
    }

    /**
     * Uses the same checks and error handling as abrirDirection. When mainHost is false, the other
     * navigator is looked up by id on every call.
     */
    public void abrirFragmeto(BaseFragment fragmento, Screen tela, int idAction, boolean mainHost){
        try {
            synchronized (lock) {
                if (fragmento != null && fragmento.isAdded() && fragmento.isVisible() && tela.equals(fragmento.getTela())) {
                    NavegadorPrincipal navController = mainHost ? navControllerMain : TrucoHelpers.findNavControllerById(mainActivity, 2131362785);
                    navController.navegarPara(idAction, null);
                }
            }
        }catch (IllegalArgumentException e){
            MensagemUtil.mostrarMensagem(this.mainActivity, new String[0], R.string.erro_nao_foi_possivel_realizar_operacao);
            ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO,"Erro ao abrirFragmeto " + e.getMessage(), e);
        }
    }

    public NavegadorPrincipal getNavControllerMain(){
        return this.navControllerMain;
    }

    /**
     * Returns true when no navigator can be found and false when there is no current destination.
     * Otherwise it returns true only if the current destination is the graph's start destination.
     */
    public boolean isBackStackVazia(boolean mainHost){
        NavegadorPrincipal navController = null;
        if(mainHost){
            navController = navControllerMain;
        }
        else if ( ((NavHostFragment)mainActivity.getSupportFragmentManager().findFragmentById(2131362785)) != null) {
            navController =  TrucoHelpers.findNavControllerById(mainActivity, 2131362785);
        }
        if(navController != null){
            // The boxed Integer keeps a missing destination apart from any real id before the
            // comparison unboxes it.
            Integer atualId = navController.getDestinoAtual() != null ? navController.getDestinoAtual().id:null;
            return atualId != null && atualId == navController.getGrafo().idDestinoInicial;
        }
        return true;
    }

    /**
     * Retorna true quando o destino atual é o destino inicial do grafo de navegação.
     * Caso contrário, seleciona o item inicial do menu principal (bottomnavigation) e retorna false.
     *
     * @param mainBottomNavigationMenu menu principal
     * @return true se já está no destino inicial
     */
    public boolean isProntoParaSairOuVoltarParaTelaMenuPrincipalInicial(BottomNavigationView mainBottomNavigationMenu){
        // A null menu returns false without navigating.
        if(mainBottomNavigationMenu != null) {
            //verificação do navController do navigationControllerMainActivity
            NavegadorPrincipal navControllerMain = TrucoHelpers.findNavControllerById(mainActivity, 2131362785);
            // With no current destination nothing is done and false is returned.
            if (navControllerMain.getDestinoAtual() != null) {
                int destinoAtual = navControllerMain.getDestinoAtual().id;
                int destinoInicial = navControllerMain.getGrafo().idDestinoInicial;
                if(destinoAtual == destinoInicial){
                    return true;
                }

                Bundle estadoIniciarMenu = new Bundle();
                // garante navegacao para a tela inicial do menu principal.
                mainActivity.getSupportFragmentManager().setFragmentResult("CALLBACK_NAVEGACAO_MENU", estadoIniciarMenu);
                //chama o item de menu inicial.
                mainBottomNavigationMenu.setSelectedItemId(R.id.fragment_abrir_inicio);
            }
        }
        return false;
    }

    public void navigateMainHostSemValidacao(int destination){
        synchronized (lock) {
            navControllerMain.navegarPara(destination, null);
        }
    }

    /**
     * Passes the current destination's id to voltarPara. Does nothing when pilhaVoltar is empty.
     */
    public void voltarStack(boolean mainHost){

        NavegadorPrincipal navController = mainHost ? navControllerMain : TrucoHelpers.findNavControllerById(mainActivity, 2131362785);
        if(!navController.pilhaVoltar.isEmpty()) {
            DestinoNavegacao currentDestination = navController.getDestinoAtual();
            AvatarImageFactory.validar(currentDestination);
            int delOcId = currentDestination.id;
            navController.voltarPara(delOcId, true);
        }
    }

}
