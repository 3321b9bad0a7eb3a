/*
 * Holds one store row for a RecyclerView and looks up its product icon once, at construction, so
 * binding code can reuse it through getIco.
 */
package ixsatec.truco.android.view.loja;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ixsatec.truco.android.R;

public class ItemLojaViewHolder extends RecyclerView.ViewHolder {

	private ImageView ico;
	public ItemLojaViewHolder(View itemView) {
		super(itemView);
		ico = itemView.findViewById(R.id.iconeproduto);
	}
	
	public ImageView getIco() {
		return ico;
	}
	
	
}
