/*
 * Shows five scenario images and, on a tap, records the matching CenarioEnum in the activity's
 * ConfiguracaoTreinamento view model, then goes back one step. The view model is obtained with the
 * activity as owner, so any screen in the same activity that reads it gets the same instance and
 * sees the choice after returning.
 */
package ixsatec.truco.android.fragments;

import modelo.ConfiguracaoTreinamento;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModelProvider;

import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

public class SelecionarCenarioFragment extends BaseFragment {
	private View view;

	private ImageView cenario1;
	private ImageView cenario2;
	private ImageView cenario3;

	
	public SelecionarCenarioFragment()  {
		super(AnaliseTelasImp.TELA_NATIVA_MENU_SELECIONAR_CENARIO);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.selecionar_cenario, container,false);
		
		aoCriarView(view);
		
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		cenario1 = (ImageView) view.findViewById(R.id.cenario1);
		cenario2 = (ImageView) view.findViewById(R.id.cenario2);
		cenario3 = (ImageView) view.findViewById(R.id.cenario3);

		cenario1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarCenario(CenarioEnum.CENARIO_PADRAO);
			}
		});
		
		cenario2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarCenario(CenarioEnum.CENARIO_2);
			}
		});
		
		cenario3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarCenario(CenarioEnum.CENARIO_3);
			}
		});
		
		view.findViewById(R.id.cenario4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarCenario(CenarioEnum.CENARIO_4);
			}
		});
		
		view.findViewById(R.id.cenario5).setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View view) {
				selecionarCenario(CenarioEnum.CENARIO_5);
			}
		});
		
		// The back button uses a listener inherited from BaseFragment; on that path no scenario is
		// written.
		view.findViewById(R.id.voltar).setOnClickListener(fecharFragmentOnClickListener);
	}
	

	private void selecionarCenario(final CenarioEnum cenario) {
		FragmentActivity activity = getActivity();

		final ViewModelProvider controlador = new ViewModelProvider(activity);
		ConfiguracaoTreinamento configuracaoTreinamento = controlador.get(ConfiguracaoTreinamento.class);
		// The field is set before the back press, so the choice is already in place when the
		// previous screen resumes; leaving through the back button instead keeps whatever value
		// was there.
		configuracaoTreinamento.cenario = cenario;
		
		getActivity().onBackPressed();
	}
    
    
}
