/*
 * Shows the screen where the player chooses to enter as a visitor or as a registered user, or goes
 * back. With internet, the visitor button shows a loading indicator and sends RequisicaoServidor a
 * message of device, screen, app and ad-removal parameters; without internet it posts the
 * CALLBACK_ERRO_AUTENTICAR result itself. The registered button navigates to the authentication
 * destination. onViewCreated registers listeners for the authenticated, visitor-entered and error
 * results; each closes this fragment, the error one only after its notice is dismissed. onStart
 * hides any loading indicator left open.
 */
package ixsatec.truco.android.fragments;

import app.servidor.RequisicaoServidor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.NavController;

import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import app.truco.support.TrucoHelpers;

import framework.view.ActivityRegistry;
import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.RemovedorAnuncios;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.HashMap;

public class SelecionarIdentificacaoFragment extends BaseFragment {

  public SelecionarIdentificacaoFragment() {
    super(AnaliseTelasImp.TELA_MENU_SELECIONAR_IDENTIFICACAO);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_selecionar_identificacao, container, false);
    aoCriarView(view);

    view.findViewById(R.id.imageViewSelecionarIdentificacaoVisitante).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The cast assumes the host is MainActivity; any other host would throw ClassCastException
        // here.
        MainActivity mainActivity = (MainActivity) getActivity();
        // Connectivity is checked before any request is built, so an offline tap never reaches the
        // server.
        if (Truco.isTemInternet()) {
          mainActivity.mostrarCarregando(R.string.entrando_como_visitante, true, null);
          // Every parameter goes into one map of strings, which is attached to the message at the
          // end.
          Mensagem mensagem = new Mensagem();
          HashMap<String, String> mapaParametros = new HashMap<>();
          mapaParametros.put("chavePrivada", Truco.getConfiguracoesPersistentes().getChavePrivada());
          Truco truco = (Truco) mainActivity.getApplication();
          mapaParametros.put("os_dispositivo", truco.getDispositivo());
          mapaParametros.put("os_modelo", truco.getModelo());
          mapaParametros.put("os_produto", truco.getProduto());
          mapaParametros.put("os_sdk", truco.getSdk_int());
          mapaParametros.put("os_versao", truco.getVersaoOs());
          mapaParametros.put("versao_app", truco.getVersaoApp());
          mapaParametros.put("versao_pro", String.valueOf(false));
          // Screen size is read from the default display in raw pixels, plus density in dpi; for
          // example a width of 1080 is sent as the string "1080".
          DisplayMetrics displayMetrics = new DisplayMetrics();
          mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
          mapaParametros.put("tela_width_pixels", String.valueOf(displayMetrics.widthPixels));
          mapaParametros.put("tela_height_pixels", String.valueOf(displayMetrics.heightPixels));
          mapaParametros.put("tela_density_dpi", String.valueOf(displayMetrics.densityDpi));
          // The automatic-login preference is sent as "s" when set and "n" otherwise.
          mapaParametros.put("acesso_automatico", Truco.getConfiguracoesPersistentes().isAutenticarAutomaticamente()
                  ? "s"
                  : "n");

          // The defaults describe ads still enabled, flag "1" with timestamp "-1"; when ads are
          // disabled the flag becomes "0" and the timestamp is the stored no-ads value converted
          // with String.valueOf.
          String timestampSemAnuncios = "-1";
          String flagSemAnuncios = "1";
          if (!RemovedorAnuncios.isAnunciosHabilitados()) {
            flagSemAnuncios = "0";
            timestampSemAnuncios = String.valueOf(Truco.getItensAdquiridosPersistente().getTimestampSemAnuncios());
          }

          mapaParametros.put("1", flagSemAnuncios);
          mapaParametros.put("2", timestampSemAnuncios);
          mapaParametros.put("chavePrivada", Truco.getConfiguracoesPersistentes().getChavePrivada());
          mensagem.setParametros(mapaParametros);
          // Runs the request with no task input; this fragment learns the outcome only through the
          // fragment results registered in onViewCreated.
          new RequisicaoServidor(mensagem, mainActivity).execute((Void) null);
        } else {
          // The offline path reuses the error result key, so the same listener shows the notice
          // and then closes the screen; the exception entry is stored as null.
          Bundle outBundle = new Bundle();
          outBundle.putString("mensagemErro", "Sem internet para entrar como visitante");
          outBundle.putSerializable("exception", null);
          mainActivity.getSupportFragmentManager().setFragmentResult("CALLBACK_ERRO_AUTENTICAR", outBundle);
        }
      }
    });
    view.findViewById(R.id.imageViewSelecionarIdentificacaoCadastrado).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Navigates by action id with no arguments, matching the argument-free action in
        // SelecionarIdentificacaoFragmentDirections.
        NavController navController = TrucoHelpers.findNavControllerForView(view);
        int acaoAutenticarCadastrado = R.id.action_selecionarIdentificacaoFragment_to_destin_autenticar;
        navController.navigate(acaoAutenticarCadastrado, null);
      }
    });
    view.findViewById(R.id.buttonSelecionarIdentificacaoVoltar).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SelecionarIdentificacaoFragment.this.fecharFragmento();
      }
    });

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

    // Hides the loading indicator each time the fragment starts, including after coming back from
    // another screen.
    MainActivity main = (MainActivity) getActivity();
    main.fecharCarregando();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Listeners are registered on the activity's fragment manager, where the offline branch also
    // posts its result; they are bound to this fragment's lifecycle, so results are delivered only
    // while it is started and the listeners are dropped when it is destroyed.
    getActivity().getSupportFragmentManager().setFragmentResultListener("CALLBACK_AUTENTICOU", this, new FragmentResultListener() {
      @Override
      public void onFragmentResult(String requestKey, Bundle result) {
        SelecionarIdentificacaoFragment.this.fecharFragmento();
      }
    });
    getActivity().getSupportFragmentManager().setFragmentResultListener("CALLBACK_ENTROU_VISITANTE", this, new FragmentResultListener() {
      @Override
      public void onFragmentResult(String requestKey, Bundle result) {
        SelecionarIdentificacaoFragment.this.fecharFragmento();
      }
    });
    getActivity().getSupportFragmentManager().setFragmentResultListener("CALLBACK_ERRO_AUTENTICAR", this, new FragmentResultListener() {
      @Override
      public void onFragmentResult(String requestKey, Bundle result) {
        // The notice text comes from the result's mensagemErro entry; dismissing the notice closes
        // this fragment.
        String mensagemErroAutenticar = result.getString("mensagemErro");
        ActivityRegistry.mostrarAviso(SelecionarIdentificacaoFragment.this.getActivity(), mensagemErroAutenticar, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            SelecionarIdentificacaoFragment.this.fecharFragmento();
          }
        });
      }
    });
  }
}
