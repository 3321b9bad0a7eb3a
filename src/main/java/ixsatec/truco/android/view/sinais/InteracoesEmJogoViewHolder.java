/*
 * Caches the two alternative views of an interaction row, the text button and the image button,
 * looked up once from the inflated item so each bind can switch between them without searching the
 * layout again.
 */
package ixsatec.truco.android.view.sinais;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import ixsatec.truco.android.R;

public class InteracoesEmJogoViewHolder extends RecyclerView.ViewHolder {

    private Button button;
    private ImageButton imageButton;

    public InteracoesEmJogoViewHolder(View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.buttonComentarioSinalInteracoes);
        imageButton = itemView.findViewById(R.id.imageButtonComentarioSinalInteracoes);
    }

    public Button getButton() {
        return button;
    }

    public ImageButton getImageButton() {
        return imageButton;
    }
}
