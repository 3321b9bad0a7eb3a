/*
 * Wraps two Navigation controllers of MainActivity: the main one, found once under
 * nav_host_fragment at construction, and the inner one under navigation_host_fragment, found again
 * on each call that needs it. The navigate calls made here go through a shared lock, so they run
 * one at a time. The validated variants navigate only when the requesting fragment is still added,
 * visible and on the expected Screen. They turn an IllegalArgumentException from navigate into a
 * user message plus an ERRO report. The remaining methods inspect or pop a back stack.
 */
package ixsatec.truco.android.view.navigation;

import app.util.MensagemUtil;

import telemetry.AnalyticsLogger;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;

import app.truco.support.TrucoHelpers;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import framework.view.Screen;
import framework.view.BaseFragment;
import framework.view.ActivityRegistry;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;


public class AbrirFragmento {
    MainActivity mainActivity;
    NavController navControllerMain;

    /**
     * Guards only the navigate calls; the back-stack queries and popBackStack run without it.
     */
    private Object lock;

    public AbrirFragmento(MainActivity mainActivity){
        this.mainActivity = mainActivity;
        this.navControllerMain = TrucoHelpers.findNavControllerById(mainActivity, R.id.nav_host_fragment);
        this.lock = new Object();
    }

    public void abrirDirection(BaseFragment fragmento, Screen tela,  NavDirections direction){
        try {
            synchronized (lock) {
                // A detached, hidden or different-screen fragment drops the request without
                // notice. tela must be non-null, because a NullPointerException here is not
                // caught.
                if (fragmento != null && fragmento.isAdded() && fragmento.isVisible() && tela.equals(fragmento.getTela())) {
                    navControllerMain.navigate(direction);
                }
            }

        }catch (IllegalArgumentException e){
            // navigate throws IllegalArgumentException when the direction is not reachable from
            // the current destination; that case is shown as a generic error and reported.
            MensagemUtil.mostrarMensagem(this.mainActivity, new String[0], R.string.erro_nao_foi_possivel_realizar_operacao);
            ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "Erro ao abrirDirection " + e.getMessage(), e);
        }
    }

    /**
     * There are no fragment checks and no catch, so a failing navigate propagates to the caller.
     */
    public void abrirDirectionMainHostSemValidacao(NavDirections direction){
        synchronized (lock) {
            navControllerMain.navigate(direction);
        }
    }

    public void abrirFragmeto(BaseFragment fragmento, Screen tela, int idAction, boolean mainHost){
        try {
            synchronized (lock) {
                if (fragmento != null && fragmento.isAdded() && fragmento.isVisible() && tela.equals(fragmento.getTela())) {
                    // With mainHost false, the inner controller is resolved at call time, so its
                    // host view must exist then.
                    NavController navController = mainHost ? navControllerMain : TrucoHelpers.findNavControllerById(mainActivity, R.id.navigation_host_fragment);
                    navController.navigate(idAction, null);
                }
            }
        }catch (IllegalArgumentException e){
            MensagemUtil.mostrarMensagem(this.mainActivity, new String[0], R.string.erro_nao_foi_possivel_realizar_operacao);
            ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO,"Erro ao abrirFragmeto " + e.getMessage(), e);
        }
    }

    public NavController getNavControllerMain(){
        return this.navControllerMain;
    }

    /**
     * Counts as empty both on the graph's start destination and when the inner host view is
     * absent; a null current destination counts as not empty.
     */
    public boolean isBackStackVazia(boolean mainHost){
        NavController navController = null;
        if(mainHost){
            navController = navControllerMain;
        }
        else if (mainActivity.findViewById(R.id.navigation_host_fragment) != null) {
            navController =  TrucoHelpers.findNavControllerById(mainActivity, R.id.navigation_host_fragment);
        }
        if(navController != null){
            Integer atualId = navController.getCurrentDestination() != null ? navController.getCurrentDestination().getId():null;
            return atualId != null && atualId == navController.getGraph().getStartDestination();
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
        if(mainBottomNavigationMenu != null) {
            //verificação do navController do navigationControllerMainActivity
            NavController navControllerMain = TrucoHelpers.findNavControllerById(mainActivity, R.id.navigation_host_fragment);
            if (navControllerMain.getCurrentDestination() != null) {
                int destinoAtual = navControllerMain.getCurrentDestination().getId();
                int destinoInicial = navControllerMain.getGraph().getStartDestination();
                if(destinoAtual == destinoInicial){
                    return true;
                }

                // Posts an empty bundle under CALLBACK_NAVEGACAO_MENU before selecting the start
                // menu item, so listeners of that key see the result first.
                Bundle estadoIniciarMenu = new Bundle();
                // garante navegacao para a tela inicial do menu principal.
                mainActivity.getSupportFragmentManager().setFragmentResult("CALLBACK_NAVEGACAO_MENU", estadoIniciarMenu);
                //chama o item de menu inicial.
                mainBottomNavigationMenu.setSelectedItemId(R.id.fragment_abrir_inicio);
            }
        }
        // A null menu or a null current destination also gives false.
        return false;
    }

    /**
     * This is the id-based counterpart of abrirDirectionMainHostSemValidacao, with no arguments
     * bundle and no error handling.
     */
    public void navigateMainHostSemValidacao(int destination){
        synchronized (lock) {
            navControllerMain.navigate(destination, null);
        }
    }

    /**
     * Passes the current destination's id to popBackStack. Does nothing when the back stack is empty.
     */
    public void voltarStack(boolean mainHost){

        NavController navController = mainHost ? navControllerMain : TrucoHelpers.findNavControllerById(mainActivity, R.id.navigation_host_fragment);
        if(navController.getCurrentBackStackEntry() != null) {
            NavDestination currentDestination = navController.getCurrentDestination();
            java.util.Objects.requireNonNull(currentDestination);
            int delOcId = currentDestination.getId();
            // inclusive true removes the current destination itself, leaving the entry beneath it
            // on top.
            navController.popBackStack(delOcId, true);
        }
    }

}
