/*
 * Shows one dialog box with a text and a voice indicator. definirTexto must be called before the
 * view is created, because onCreateView reads both values once and never refreshes them.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class CaixaDialogoFragment extends Fragment {

    /**
     * Volatile so that values set by definirTexto on another thread are visible when onCreateView
     * runs on the main thread.
     */
    private volatile String texto;
    private volatile boolean comVoz;

    public void definirTexto(String texto, boolean comVoz) {
        this.texto = texto;
        this.comVoz = comVoz;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without attaching it to the container; the fragment manager
        // attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_caixa_dialogo, container, false);


        ((TextView) view.findViewById(R.id.texto_caixa_dialogo)).setText(texto);
        ImageView indicadorVoz = (ImageView) view.findViewById(R.id.indicador_voz);
        // The indicator is shown with the image matching the voice state.
        if(comVoz) {
            indicadorVoz.setImageResource(R.drawable.indicador_com_voz);
            indicadorVoz.setVisibility(View.VISIBLE);
        } else {
            indicadorVoz.setImageResource(R.drawable.indicador_sem_voz);
            indicadorVoz.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
