/*
 * Shows a box of card views on a black background for the deck setup screens, and keeps its own
 * list of the cards it has added. definirCartas builds one card view per card model at a fixed
 * size and passes them to adicionarCartas. The two definirComoArrastavel overloads make a tap on
 * the box itself report the box and its model to the handler of one of two screens.
 */
package ixsatec.truco.android.view.configurar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.ixsatec.truco.po.CaixaCartasPO;
import br.com.ixsatec.truco.po.ModeloCartaPO;

import ixsatec.truco.android.fragments.ConfigurarBaralhoFragment;
import ixsatec.truco.android.fragments.ConfigurarOrdemCartasFragment;
import ixsatec.truco.android.view.carta.ModeloCartaView;

import java.util.ArrayList;
import java.util.List;

public class CaixaCartasView extends LinearLayout {
	
	private List<ModeloCartaView> cartas;
	
	public CaixaCartasView(Context context) {
		super(context);
		init(context);
	}

	public CaixaCartasView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		this.cartas = new ArrayList<>();
		// 0xFF000000 is opaque black, because the alpha byte is FF.
		setBackgroundColor(0xFF000000);
	}
	
	/**
	 * Each card view is added as a child in list order, so the first card in the list is laid out
	 * first.
	 */
	public void adicionarCartas(List<ModeloCartaView> cartas) {
		// The tracked list is replaced, but views added by an earlier call stay children of the
		// layout, so getCartas reports only the latest batch.
		this.cartas = new ArrayList<>();
		for (ModeloCartaView carta : cartas) {
			this.addView(carta);
			this.cartas.add(carta);
		}
	}
	
	public void definirComoArrastavel(ConfigurarOrdemCartasFragment.ManipuladorCartas manipuladorCartas, CaixaCartasPO caixaCartasPO) {
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is set on this box, so the clicked view is always a CaixaCartasView
				// and the cast holds.
				manipuladorCartas.selecionarCaixa((CaixaCartasView) v, caixaCartasPO);
			}
		});
	}

	/**
	 * The older deck screen's form: one card view per card, each tap handed to the manipulator
	 * with this box; a null manipulator (read-only screen) leaves the cards inert.
	 */
	public void definirCartas(List<ModeloCartaPO> cartasPO, ConfigurarBaralhoFragment.ManipuladorCartas manipuladorCartas,
			CaixaCartasPO caixaCartasPO, int larguraCarta, int alturaCarta) {
		List<ModeloCartaView> cartasView = new ArrayList<>();
		for (ModeloCartaPO cartaPO : cartasPO) {
			ModeloCartaView cartaView = new ModeloCartaView(getContext());
			// Every card gets the same fixed width and height in pixels, so the layout does not
			// size each card on its own.
			cartaView.setLayoutParams(new ViewGroup.LayoutParams(larguraCarta, alturaCarta));
			cartaView.definirCarta(cartaPO);
			cartaView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (manipuladorCartas != null) {
						manipuladorCartas.definirCartaSelecionada((ModeloCartaView) v, caixaCartasPO);
					}
				}
			});
			cartasView.add(cartaView);
		}
		adicionarCartas(cartasView);
	}

	/**
	 * Same behaviour as the other overload, but for the handler type of the deck configuration
	 * screen.
	 */
	public void definirComoArrastavel(ConfigurarBaralhoFragment.ManipuladorCartas manipuladorCartas, CaixaCartasPO caixaCartasPO) {
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				manipuladorCartas.selecionarCaixa((CaixaCartasView) v, caixaCartasPO);
			}
		});
	}

	public List<ModeloCartaView> getCartas() {
		return cartas;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	
	
}
