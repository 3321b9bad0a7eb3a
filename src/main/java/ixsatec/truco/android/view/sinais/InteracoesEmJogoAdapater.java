/*
 * Fills a RecyclerView with the in-game comments and signals the player can send. Each row becomes
 * either a text button showing a phrase, for COMENTAR items, or an image button showing a signal
 * icon, with the other view hidden. A click hands the item back to AdaptadorView, which sends the
 * comment or the signal.
 */
package ixsatec.truco.android.view.sinais;

import app.speech.PhraseBank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.ComentarioSinalPO;

import ixsatec.truco.android.R;
import ixsatec.truco.android.view.AdaptadorView;

import java.util.List;

import servico.AvaliacaoService;

public class InteracoesEmJogoAdapater extends RecyclerView.Adapter<InteracoesEmJogoViewHolder> {
    private final AdaptadorView adaptadorView;
    /**
     * Held as given; getItemCount treats null as an empty list.
     */
    List<ComentarioSinalPO> lista;

    public InteracoesEmJogoAdapater(AdaptadorView adaptadorView, List<ComentarioSinalPO> lista) {
        this.adaptadorView = adaptadorView;
        this.lista = lista;
    }

    @Override
    public InteracoesEmJogoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_item_interacoes, parent, false);
        return new InteracoesEmJogoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull InteracoesEmJogoViewHolder holder, final int position) {
        ComentarioSinalPO comentarioSinalPO = lista.get(position);
        TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum = comentarioSinalPO.getTipoAcaoEmpilhavelEnum();
        // Items without an action type are left untouched, so a recycled holder keeps the
        // visibility, text and listener of the previous item it showed.
        if(tipoAcaoEmpilhavelEnum != null) {
            boolean ehComentario = tipoAcaoEmpilhavelEnum.equals(TipoAcaoEmpilhavelEnum.COMENTAR);
            // The view is picked before the branches, so the listener set below lands on the same
            // view that is made visible.
            View button = ehComentario ? holder.getButton() : holder.getImageButton();
            String semantica = "";
            if(ehComentario){
                Button textButton = holder.getButton();
                textButton.setVisibility(View.VISIBLE);
                holder.getImageButton().setVisibility(View.GONE);
                TipoPersonagemEnum tipoPersonagemEnum = adaptadorView.obterTipoPersonagemDaPosicao(PosicaoJogadorEnum.JOGADOR);
                // A character other than plain JOGADOR in the local seat speaks its own phrase;
                // with no character or with JOGADOR, the default phrase is used.
                if(tipoPersonagemEnum != null && tipoPersonagemEnum != TipoPersonagemEnum.JOGADOR) {
                    semantica = PhraseBank.getCharacterPhrase(tipoPersonagemEnum, comentarioSinalPO.getTiposFrasesEnum(), adaptadorView.getActivity());
                }else {
                    semantica = PhraseBank.getDefaultPhrase(comentarioSinalPO.getTiposFrasesEnum(), adaptadorView.getActivity());
                }
                textButton.setText(semantica);
                textButton.setContentDescription(semantica);
            }else{
                Button textButton = holder.getButton();
                textButton.setVisibility(View.GONE);
                holder.getImageButton().setVisibility(View.VISIBLE);
                int resourceIdSinal = AvaliacaoService.getSinalResourceId(comentarioSinalPO.getTiposSinaisEnum());
                holder.getImageButton().setImageResource(resourceIdSinal);
                // The accessibility text is the signal enum's name with each underscore turned
                // into a space.
                semantica = comentarioSinalPO.getTiposSinaisEnum().name().replaceAll("_", " ");
                holder.getImageButton().setContentDescription(semantica);
            }

            // Setting the listener on every bind replaces the one left by an earlier item on this
            // recycled view.
            button.setOnClickListener(ehComentario ? view -> {
                adaptadorView.enviarComentario(comentarioSinalPO.getSemanticaParaFraseEnum(), comentarioSinalPO.getTiposFrasesEnum(), null);
            } : view -> {
                adaptadorView.enviarSinal(comentarioSinalPO.getTiposSinaisEnum());
            });
        }
    }

    @Override
    public int getItemCount() {
        return lista != null ? lista.size() : 0;
    }
}
