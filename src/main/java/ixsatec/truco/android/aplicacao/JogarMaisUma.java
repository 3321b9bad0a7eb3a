/*
 * Runs what happens after a match ends: either another match of the same kind or a return to the
 * main menu, with an interstitial ad shown in between on most paths. verificarMaisUma picks the
 * path from its two flags. On the replay path the next match starts once the ad is dismissed, or
 * when the ad fails to show while the connection check reports true. iniciarMaisUma stops for
 * tournaments, opens a new bot match through navigation, or, for online friendly matches, calls
 * criarSalaOnlinePublica. That method validates online mode, joins a public room and navigates
 * with the room, the player index and the static ping shared between these callbacks.
 */
package ixsatec.truco.android.aplicacao;

import ixsatec.truco.android.R;

import conexao.RequestCallback;

import telemetry.AnalyticsLogger;

import android.content.DialogInterface;

import app.validacao.ValidacaoModoOnlineListener;

import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCabecaEnum;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import app.truco.support.TrucoHelpers;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import framework.view.BaseFragment;
import framework.view.ActivityRegistry;

import dialogo.DialogoAlerta;

import app.rooms.JoinRoomTask;

import app.validacao.ErroModoOnlineDialog;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.propagandas.AnunciosInternos;
import ixsatec.truco.android.fragments.MenuPrincipalContainerFragmentDirections;
import ixsatec.truco.android.fragments.MenuPrincipalFragment;
import ixsatec.truco.validacao.ValidadorModoOnline.MotivoErroValidarModoOnline;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

public class JogarMaisUma {

    /**
     * Ping from the last successful online-mode validation. It is null until valido runs and is
     * kept between calls, so a later navigation can reuse a value stored by an earlier validation.
     */
    private static Integer ping;

    /**
     * Validates online mode first and joins a public room only after that check succeeds. The room
     * callback is built up front but is used only inside valido. The method returns at once,
     * without validating, when the fragment is detached or its activity is gone or finishing.
     */
    public static void criarSalaOnlinePublica(final BaseFragment fragment, final PartidaConfiguradaDTO configuracaoPartidaDTO) {

        // Receives the join result. On success it closes the loading indicator and navigates to
        // the online match with the room, player index and ping. On error it closes the loading
        // indicator and shows the message as a notice.
        RequestCallback callbackEndpointPublica = new RequestCallback() {
            public void iniciar() {}

            @Override
            public void sucesso(SalaDTO sala, PartidaConfiguradaDTO partidaConfigurada, int idx) {
                // The join completes asynchronously, so by now the fragment may be detached or the
                // activity finishing; navigation is skipped in either state.
                if(fragment == null || fragment.isAdded() == false) {
                    return;
                }

                MainActivity activity = (MainActivity)fragment.getActivity();
                if(activity == null || activity.isFinishing()) {
                    return;
                }

                ((MainActivity)fragment.getActivity()).fecharCarregando();

                // No validation has stored a ping yet in this case, so 0 is used and the direction
                // is never built with null.
                if(JogarMaisUma.ping == null) {JogarMaisUma.ping = 0;}

                MenuPrincipalContainerFragmentDirections.MaisUmaPartidaOnline direction = MenuPrincipalContainerFragmentDirections.maisUmaPartidaOnline(sala, idx, partidaConfigurada, null, true, false, JogarMaisUma.ping);
                activity.getAbrirFragmento().abrirDirection(fragment, fragment.getTela(), direction);
            }

            @Override
            public void erro(String msg, Exception e) {
                if(fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                    return;
                }

                ((MainActivity)fragment.getActivity()).fecharCarregando();

                ActivityRegistry.mostrarAviso(fragment.getActivity(), msg,null);
            }
        };

        if(fragment == null || fragment.isAdded() == false || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        MainActivity activity = (MainActivity)fragment.getActivity();
        // Handles the outcome of the online-mode check. Not authenticated opens the authentication
        // screen, an error shows a dialog for its reason, and valid stores the ping, shows loading
        // and starts joining the room.
        ValidacaoModoOnlineListener validacaoModoOnlineListener = new ValidacaoModoOnlineListener() {
            @Override
            public void naoAutenticado() {
                if(fragment == null || fragment.isAdded() == false) {
                    return;
                }

                // NavController.navigate throws IllegalArgumentException when it cannot resolve
                // the destination from the current position. That case is reported to analytics
                // under the error category instead of crashing.
                try{
                    TrucoHelpers.findNavControllerById(fragment.getActivity(), R.id.nav_host_fragment).navigate(R.id.idAutenticacaoFragment, null);
                }catch(IllegalArgumentException e) {
                    ((AnalyticsLogger) ActivityRegistry.getRegistroDeAtividades()).reportByCategory(AnaliseEventosCategoria.ERRO, "IllegalArgumentException apos valiar e tentar abrir autenticacao", e);
                }
            }

            @Override
            public void erro(MotivoErroValidarModoOnline motivoErroValidarModoOnline) {
                ErroModoOnlineDialog.mostrarErro(fragment.getActivity(), motivoErroValidarModoOnline);
            }

            @Override
            public void valido(Integer _ping) {
                // The ping is stored before the attachment check, so it is kept even when the
                // fragment has already gone away.
                JogarMaisUma.ping = _ping;

                if(fragment == null || fragment.isAdded() == false ) {
                    return;
                }

                ((MainActivity)fragment.getActivity()).mostrarCarregando(R.string.loading_partida, true, null);

                // The local player is sent with the configuration and the ping; the join result
                // comes back through callbackEndpointPublica.
                JogadorDTO jogador = TrucoHelpers.createLocalPlayer();

                JoinRoomTask.joinRoom(callbackEndpointPublica, configuracaoPartidaDTO, jogador, JogarMaisUma.ping);
            }
        };

        activity.validarAmistosoOnline(validacaoModoOnlineListener, true);
    }

    /**
     * Starts the next match from the finished match's parameters. It first closes the loading
     * indicator, then branches on the original mode: tournaments do nothing more, online friendly
     * matches go through room creation, and every other mode opens a bot match with the same
     * parameters.
     */
    private static void iniciarMaisUma(ParametrosJogoDTO parametrosJogo, final MenuPrincipalFragment fragment) {
        MainActivity activity = (MainActivity)fragment.getActivity();

        if(activity ==null || activity.isFinishing()) {
            return;
        }

        activity.fecharCarregando();

        final ModalidadeJogo modalidadeOriginal = parametrosJogo.getConfiguracao().getModalidadeJogo();
        // Tournaments are not restarted here. Loading has already been closed, so the user stays
        // on the current screen.
        if(modalidadeOriginal.equals(ModalidadeJogo.TORNEIO)) {
            return;
        }

        if(modalidadeOriginal.equals(ModalidadeJogo.AMISTOSO_ONLINE)) {
            JogarMaisUma.criarSalaOnlinePublica(fragment, parametrosJogo.getConfiguracao());
            return;
        }

        MenuPrincipalContainerFragmentDirections.MaisUmaPartidaBots direction = MenuPrincipalContainerFragmentDirections.maisUmaPartidaBots(parametrosJogo);
        // Navigation happens only while the fragment is attached, because the ad callback that
        // leads here can fire after it has been detached.
        if(fragment.isAdded()){activity.getAbrirFragmento().abrirDirection(fragment, fragment.getTela(), direction);}
    }

    /**
     * Back-to-menu path. If the avatar head is still undefined, the character-creation screen
     * opens; otherwise the fragment runs its rating-suggestion and data-update check.
     */
    private static void retornarMenuPrincipal(MenuPrincipalFragment fragment) {
        if(fragment == null || fragment.isAdded() == false) {
            return;
        }

        MainActivity activity = (MainActivity)fragment.getActivity();
        if(activity == null || activity.isFinishing()) {
            return;
        }

        activity.fecharCarregando();

        AvatarTipoCabecaEnum tipoCabecaEnum = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().getTipoCabecaEnum();

        // An undefined head means no character has been created yet; returning here skips the
        // rating suggestion for this round.
        if(tipoCabecaEnum.equals(AvatarTipoCabecaEnum.CABECA_INDEFINIDA)) {

            activity.getAbrirFragmento().abrirFragmeto(fragment, fragment.getTela(), R.id.idCharacterCreationFragment, true);

            return;
        }

        fragment.verificarESugerirAvaliarOJogoAtualizarDados();
    }

    /**
     * Entry point after a match. With fraseJogarNovamente true it shows an interstitial and then
     * replays. Otherwise, when retornarMenuPrincpal is false it shows an interstitial and returns
     * to the menu once it is dismissed; when true it returns directly with no ad. Example: false,
     * true goes straight to retornarMenuPrincipal.
     */
    public static void verificarMaisUma(final MenuPrincipalFragment menuPrincipalFragment, boolean fraseJogarNovamente, boolean retornarMenuPrincpal, final ParametrosJogoDTO parametrosJogoDTO) {

        final MainActivity activity = (MainActivity) menuPrincipalFragment.getActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Loading covers the screen while the ad is requested. On the menu-with-ad path it is
        // closed again before that ad is requested.
        activity.mostrarCarregando(R.string.carregando_or, true, null);

        if (fraseJogarNovamente) {
            activity.getPropagandas().mostrarAnuncioIntersticial(menuPrincipalFragment.getActivity(), new FullScreenContentCallback() {
                  @Override
                  public void onAdFailedToShowFullScreenContent(AdError adError) {
                      super.onAdFailedToShowFullScreenContent(adError);

                      // When the ad cannot show but the connection check reports true, the replay
                      // starts anyway. Without a connection, a non-cancelable alert is shown whose
                      // only button opens internal ads.
                      if (Truco.getAnaliseConexaoInternet().value) {
                          JogarMaisUma.iniciarMaisUma(parametrosJogoDTO, menuPrincipalFragment);
                          return;
                      }

                      activity.fecharCarregando();

                      DialogoAlerta dialogoAlerta = new DialogoAlerta(menuPrincipalFragment.getContext());
                      dialogoAlerta.setTitle(R.string.sem_conectar);
                      dialogoAlerta.setCancelable(false);

                      dialogoAlerta.setNeutralButton(R.string.show_ads, new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                              // The button can be tapped after the fragment or activity is gone,
                              // so attachment and activity state are checked again.
                              if (menuPrincipalFragment == null || menuPrincipalFragment.isAdded() == false) {
                                  return;
                              }

                              MainActivity activity = (MainActivity) menuPrincipalFragment.getActivity();
                              if (activity == null || activity.isFinishing()) {
                                  return;
                              }

                              AnunciosInternos.abrirAnunciosInternos(menuPrincipalFragment, activity);
                          }
                      });

                      dialogoAlerta.setMessage(R.string.falha_conectar);
                      dialogoAlerta.show();
                  }

                  @Override
                  public void onAdDismissedFullScreenContent() {
                      super.onAdDismissedFullScreenContent();
                      // The replay starts only after the ad closes, so the next match never opens
                      // underneath the ad.
                      JogarMaisUma.iniciarMaisUma(parametrosJogoDTO, menuPrincipalFragment);
                  }

                  @Override
                  public void onAdShowedFullScreenContent() {
                      super.onAdShowedFullScreenContent();
                  }

              }, true);
        } else if (retornarMenuPrincpal == false) {
            activity.fecharCarregando();

            // On this path the menu is reached only when the ad is dismissed. If the ad fails to
            // show, internal ads open instead and retornarMenuPrincipal is not called.
            activity.getPropagandas().mostrarAnuncioIntersticial(menuPrincipalFragment.getActivity(), new FullScreenContentCallback() {

                                                       @Override
                                                       public void onAdDismissedFullScreenContent() {
                                                           super.onAdDismissedFullScreenContent();
                                                           JogarMaisUma.retornarMenuPrincipal(menuPrincipalFragment);
                                                       }

                                                       @Override
                                                       public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                           // Called when fullscreen content failed to show.
                                                           final MainActivity activity = (MainActivity) menuPrincipalFragment.getActivity();
                                                           if(activity == null || activity.isFinishing()) { return; }
                                                           AnunciosInternos.abrirAnunciosInternos(menuPrincipalFragment, activity);

                                                       }

                                                   }
                    , true);
        }else {
            // With retornarMenuPrincpal true, no ad is requested at all.
            retornarMenuPrincipal(menuPrincipalFragment);
        }
    }
}
