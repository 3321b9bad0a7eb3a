/*
 * Hosts the private-room pages in a ViewPager2 with tabs. A TabLayoutMediator labels each tab from
 * the adapter's tabTitles entry at the same position. A page-change callback hands the root view
 * of each newly selected page to a single ViewPager2GlobalLayoutListener. The close button closes
 * the fragment.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.adapter.SalaPrivadaFragmentStateAdapter;
import ixsatec.truco.android.adapter.ViewPager2GlobalLayoutListener;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public class SalaPrivadaContainerFragment extends BaseFragment {

	ViewPager2 viewPager2;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.container_sala_privada_fragment, container, false);

		viewPager2 = (ViewPager2) view.findViewById(R.id.view_pager);

		SalaPrivadaFragmentStateAdapter salaFragmentStateAdapter = new SalaPrivadaFragmentStateAdapter(this);
		
	    viewPager2.setAdapter(salaFragmentStateAdapter);
        
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
       
        // attach links the tabs to the pager and builds one tab per adapter page, so it has to
        // follow setAdapter.
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {	

			@Override
			public void onConfigureTab(TabLayout.Tab tab, int position) {
					tab.setText(salaFragmentStateAdapter.tabTitles[position]);
				}
			}).attach();
    
        view.findViewById(R.id.btnFechar).setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				fecharFragmento();
			} 
        });
        
		/* Registrar a view de cada pagina selecionada no listener de layout */
        ViewPager2GlobalLayoutListener viewPager2GlobalLayoutListener = new ViewPager2GlobalLayoutListener(viewPager2);
        viewPager2.registerOnPageChangeCallback( new ViewPager2.OnPageChangeCallback() {

					@Override
					public void onPageSelected( int position) {
						//Descobrir a view que foi selecionada
						View viewSelecionada = salaFragmentStateAdapter.getByPosition( position).getView();
						viewPager2GlobalLayoutListener.addView(viewSelecionada);
					}
				} );
        
		return view;
	}	

	public SalaPrivadaContainerFragment() {
		// Passes the screen constant for the private room to the base fragment.
		super( AnaliseTelasImp.TELA_MENU_SALA_PRIVADA);
	}
	
}
