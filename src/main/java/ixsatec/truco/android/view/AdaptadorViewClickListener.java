/*
 * Forwards a view click to one of three signal handlers on the TratadorSinais it was built with,
 * choosing the handler by the index fixed at construction.
 */
package ixsatec.truco.android.view;

import android.view.View;

public final class AdaptadorViewClickListener implements View.OnClickListener
{
	public final int indice;
	public final AdaptadorView.TratadorSinais adaptador;

	public AdaptadorViewClickListener(AdaptadorView.TratadorSinais adaptador, int indice) {
		super();
		this.indice = indice;
		this.adaptador = adaptador;
	}

	@Override
	public void onClick(View view)
	{
		// Index 0 picks paus and 1 picks copas; any other value, negatives included, falls to
		// espadas.
		switch (this.indice) {
			case 0:
				AdaptadorView.TratadorSinais.acionarSinalPaus(this.adaptador, view);
				break;
			case 1:
				AdaptadorView.TratadorSinais.acionarSinalCopas(this.adaptador, view);
				break;
			default:
				AdaptadorView.TratadorSinais.acionarSinalEspadas(this.adaptador, view);
				break;
		}
	}
}
