/*
 * Lets the player choose up to six of 23 fixed table-talk options: six spoken comments (ids 1 to
 * 6) and seventeen hand or face signals (ids 7 to 23). Each id maps to a ComentarioSinalPO through
 * obterComentarioSinalPeloId, and obterIdCheckBoxDoItem maps it back, so the selection can be kept
 * as a set of plain integers. onCreateView shows the layout, then posts a task that loads the
 * saved choices into that set and fills a RecyclerView whose checkboxes edit it. onDetach turns
 * the set back into objects and saves them, so the screen's choices are stored only when the
 * fragment leaves its activity.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.speech.PhraseBank;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;
import br.com.ixsatec.truco.po.ComentarioSinalPO;

import framework.view.BaseActivity;
import framework.view.BaseFragment;
import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.InteracoesSelecionadasPersistentes;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;
import servico.AvaliacaoService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the selection as item ids and rebuilds the saved objects only when leaving, so the three
 * id mappings below must stay in step.
 */
public class ConfigurarComentariosSinaisFragment extends BaseFragment {

    /**
     * Ids (1 to 23) of the rows currently checked. It is shared by the load task, every row
     * listener, the total label and onDetach. The row listeners keep its size at six or fewer.
     */
    Set<Integer> conjuntoIdItensChecked;

    private TextView textViewTotal;

    /**
     * Stays null until the posted load task runs. onDetach uses that null to tell whether anything
     * was loaded.
     */
    private List<ComentarioSinalPO> comentarioSinalConfiguradosList;

    /**
     * Read once when the view is created. Bound rows use it to pick which phrase text a comment
     * row shows.
     */
    private TipoPersonagemEnum tipoPersonagemVozSelecionado;

    private RecyclerView recyclerView;

    /**
     * Hands BaseFragment the AnaliseTelasImp constant for this screen. Fragments need a public
     * no-argument constructor so the framework can recreate them.
     */
    public ConfigurarComentariosSinaisFragment() {
        super(AnaliseTelasImp.TELA_NATIVA_MENU_CONFIGURAR_COMENTARIOS_SINAIS);
    }

    /**
     * Shows the loading indicator, inflates the layout and wires both back controls. The heavier
     * work of reading saved data and building the list is deferred to a posted task, which also
     * closes the indicator when it finishes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MainActivity)getActivity()).mostrarCarregando(
                R.string.msg_load_comentarios, true, null);

        View view = inflater.inflate(R.layout.configurar_comentarios_sinais, container, false);
        super.aoCriarView(view);

        //Ações
        view.findViewById(R.id.imageViewVoltar).setOnClickListener(fecharFragmentOnClickListener);
        view.findViewById(R.id.textViewVoltar).setOnClickListener(fecharFragmentOnClickListener);

        textViewTotal = view.findViewById(R.id.textViewTotal);

        // The limit of six appears here only for the help text. atualizarTotalMarcados and the row
        // listener each hard-code their own 6, so changing the limit means changing all three
        // places.
        int qtdMaximaComentarios = 6;

        String msgTextViewInformacao = getResources().getString(R.string.msg_informacao_configurar_comentarios_sinais, String.valueOf(qtdMaximaComentarios));
        TextView textViewInformacao = view.findViewById(R.id.textViewInformacao);
        textViewInformacao.setText(msgTextViewInformacao);

        tipoPersonagemVozSelecionado = Truco.getConfiguracoesPersistentes().getTipoPersonagemVoz();

        // Starts empty on every view creation, so only the persisted data from the load task below
        // decides which rows begin checked.
        conjuntoIdItensChecked = new HashSet<>();
        conjuntoIdItensChecked.clear();


        // Posting to the main looper runs the task after onCreateView has returned. At that point
        // getView() gives the inflated layout instead of null. Everything that touches the
        // RecyclerView therefore has to stay inside this task.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                InteracoesSelecionadasPersistentes interacoesSelecionadasPersistentes = Truco.getInteracoesSelecionadasPersistentes();
                // Whatever list the persistence object returns is kept as the field. onDetach
                // later clears and refills that same list before saving it.
                comentarioSinalConfiguradosList = interacoesSelecionadasPersistentes.getComentarioSinais();

                for(ComentarioSinalPO comentarioSinaiAux : comentarioSinalConfiguradosList){
                    // A saved entry with an unknown phrase or signal maps to -1. The > 0 test
                    // drops it, so it is neither shown as checked nor saved again.
                    int idItem = obterIdCheckBoxDoItem(comentarioSinaiAux);
                    if(idItem > 0){
                        conjuntoIdItensChecked.add(idItem);
                    }
                }


                recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);

                final List<ComentarioSinalPO> list = new ArrayList<>();
                // Builds one row per id from 1 through 23, the full range
                // obterComentarioSinalPeloId handles, so no row is null. Comments come first, then
                // signals.
                for (int i=1; i<24; i++) {
                    list.add(obterComentarioSinalPeloId(i));
                }

                ComentarioSinalAdapater adapater = new ComentarioSinalAdapater(list);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Safe to set because the adapter's item count is fixed once this list is built.
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapater);

                // Shows the count loaded from storage, for example "Total: 4 / 6" when four saved
                // entries matched known ids.
                atualizarTotalMarcados();

                ((BaseActivity)getActivity()).fecharCarregando();
            }
        });


        return view;
    }

    /**
     * Saves the current selection to persistence each time the fragment detaches. If the fragment
     * detaches before the posted load task has run, the list is still null, and the method returns
     * without overwriting the stored choices with an empty set.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Nothing was loaded yet, so there is no selection to save.
        if(comentarioSinalConfiguradosList == null){
            return;
        }

        // The list is emptied and rebuilt from the checked ids. Saved entries whose ids were
        // filtered out at load time are dropped here.
        comentarioSinalConfiguradosList.clear();
        // HashSet iteration order is not the order of the ids or of checking. The saved list may
        // therefore come out in any order. Each id in the set is in 1..23, so
        // obterComentarioSinalPeloId never returns null here.
        for(Integer idItem : conjuntoIdItensChecked){
            ComentarioSinalPO comentarioSinalPO = obterComentarioSinalPeloId(idItem);
            comentarioSinalConfiguradosList.add(comentarioSinalPO);
        }

        List<ComentarioSinalPO> list = comentarioSinalConfiguradosList;

        //Persistir no celular do usuário
        InteracoesSelecionadasPersistentes interacoesSelecionadasPersistentes = Truco.getInteracoesSelecionadasPersistentes();
        // The new list is handed over first, and salvarConfiguracao then writes it out. Without
        // that second call the change would stay only in the persistence object's memory.
        interacoesSelecionadasPersistentes.setComentarioSinais(list);
        interacoesSelecionadasPersistentes.salvarConfiguracao();
    }

    /**
     * Label text for the current number of checked ids against the hard-coded limit. For example,
     * three checked rows give "Total: 3 / 6". It is called after loading and after every checkbox
     * change.
     */
    private void atualizarTotalMarcados(){
        textViewTotal.setText("Total: " + conjuntoIdItensChecked.size() + " / 6");
    }

    /**
     * Builds a new ComentarioSinalPO for a row id. For ids 1 to 6 it fills the action type
     * COMENTAR, a semantic and a phrase type. For ids 7 to 23 it fills SINAL and a signal type
     * only, leaving the phrase fields unset. Any other id returns null.
     */
    private ComentarioSinalPO obterComentarioSinalPeloId(int idItem){
        ComentarioSinalPO comentarioSinalPO = new ComentarioSinalPO();
        TiposFrasesEnum tiposFrases;
        TiposSinaisEnum tiposSinalEnum;
        switch (idItem){
            // Ids 1 and 2 share the semantic ENTENDER_BLEFE and differ only in the phrase, so
            // obterIdCheckBoxDoItem tells them apart by phrase alone.
            case 1:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
                comentarioSinalPO.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.ENTENDER_BLEFE);
                tiposFrases = TiposFrasesEnum.ENTENDEU_BLEFE_1;
                comentarioSinalPO.setTiposFrasesEnum(tiposFrases);
                return comentarioSinalPO;
            case 2:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
                comentarioSinalPO.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.ENTENDER_BLEFE);
                tiposFrases = TiposFrasesEnum.ENTENDEU_BLEFE_2;
                comentarioSinalPO.setTiposFrasesEnum(tiposFrases);
                return comentarioSinalPO;
            case 3:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
                comentarioSinalPO.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.ESNOBAR_CARTA);
                tiposFrases = TiposFrasesEnum.ESNOBAR_CARTA;
                comentarioSinalPO.setTiposFrasesEnum(tiposFrases);
                return comentarioSinalPO;
            case 4:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
                comentarioSinalPO.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.ESNOBAR_VITORIA);
                tiposFrases = TiposFrasesEnum.ESNOBAR_VITORIA;
                comentarioSinalPO.setTiposFrasesEnum(tiposFrases);
                return comentarioSinalPO;
            case 5:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
                comentarioSinalPO.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.PROVOCAR_JOGADOR);
                tiposFrases = TiposFrasesEnum.PROVOCAR_JOGADOR;
                comentarioSinalPO.setTiposFrasesEnum(tiposFrases);
                return comentarioSinalPO;
            case 6:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.COMENTAR);
                comentarioSinalPO.setSemanticaParaFraseEnum(SemanticaParaFraseEnum.ELOGIAR);
                tiposFrases = TiposFrasesEnum.ELOGIAR;
                comentarioSinalPO.setTiposFrasesEnum(tiposFrases);
                return comentarioSinalPO;
            // From here on, signal ids follow the same order as the signal switch in
            // obterIdCheckBoxDoItem. For example, 7 gives SINAL_MAO_JOIA and that maps back to 7.
            case 7:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_MAO_JOIA;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 8:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_MAO_OK;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 9:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_MAO_RUIM;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 10:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_MAO_3;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 11:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_MAO_2;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 12:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_MAO_1;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 13:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_MAO_EU;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 14:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_MAO_VOCE;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 15:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_FACE_PISCAR_UM_OLHO;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 16:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_FACE_PISCAR_DOIS_OLHOS;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 17:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_FACE_SILENCIO;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 18:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_FACE_SORRIR;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 19:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_FACE_TRISTE;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 20:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_FACE_RAIVA;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 21:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_FACE_GARGALHADA;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 22:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_FACE_SORRIR_CANTO;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            case 23:
                comentarioSinalPO.setTipoAcaoEmpilhavelEnum(TipoAcaoEmpilhavelEnum.SINAL);
                tiposSinalEnum = TiposSinaisEnum.SINAL_FACE_MOSTRAR_LINGUA;
                comentarioSinalPO.setTiposSinaisEnum(tiposSinalEnum);
                return comentarioSinalPO;
            // Ids outside 1..23 produce no object, so callers passing other ids must handle null.
            default:
                return null;
        }
    }


    /**
     * Inverse of obterComentarioSinalPeloId. It reads the phrase type for COMENTAR objects and the
     * signal type for every other action type. It returns -1 for a null object, a null action
     * type, or a phrase or signal that has no row. For example, a COMENTAR object with
     * ESNOBAR_VITORIA gives 4.
     */
    private int obterIdCheckBoxDoItem(ComentarioSinalPO comentarioSinalPO){
        int idItem = -1;
        if(comentarioSinalPO != null){
            TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum = comentarioSinalPO.getTipoAcaoEmpilhavelEnum();
            if(tipoAcaoEmpilhavelEnum != null){
                if(tipoAcaoEmpilhavelEnum.equals(TipoAcaoEmpilhavelEnum.COMENTAR)){
                    switch (comentarioSinalPO.getTiposFrasesEnum()) {
                        case ENTENDEU_BLEFE_1:
                            idItem = 1;
                            break;
                        case ENTENDEU_BLEFE_2:
                            idItem = 2;
                            break;
                        case ESNOBAR_CARTA:
                            idItem = 3;
                            break;
                        case ESNOBAR_VITORIA:
                            idItem = 4;
                            break;
                        case PROVOCAR_JOGADOR:
                            idItem = 5;
                            break;
                        case ELOGIAR:
                            idItem = 6;
                            break;
                    }
                }else{
                    // Any action type other than COMENTAR lands here, so a non-SINAL action is
                    // still matched by its signal type.
                    switch (comentarioSinalPO.getTiposSinaisEnum()) {
                        case SINAL_MAO_JOIA:
                            idItem = 7;
                            break;
                        case SINAL_MAO_OK:
                            idItem = 8;
                            break;
                        case SINAL_MAO_RUIM:
                            idItem = 9;
                            break;
                        case SINAL_MAO_3:
                            idItem = 10;
                            break;
                        case SINAL_MAO_2:
                            idItem = 11;
                            break;
                        case SINAL_MAO_1:
                            idItem = 12;
                            break;
                        case SINAL_MAO_EU:
                            idItem = 13;
                            break;
                        case SINAL_MAO_VOCE:
                            idItem = 14;
                            break;
                        case SINAL_FACE_PISCAR_UM_OLHO:
                            idItem = 15;
                            break;
                        case SINAL_FACE_PISCAR_DOIS_OLHOS:
                            idItem = 16;
                            break;
                        case SINAL_FACE_SILENCIO:
                            idItem = 17;
                            break;
                        case SINAL_FACE_SORRIR:
                            idItem = 18;
                            break;
                        case SINAL_FACE_TRISTE:
                            idItem = 19;
                            break;
                        case SINAL_FACE_RAIVA:
                            idItem = 20;
                            break;
                        case SINAL_FACE_GARGALHADA:
                            idItem = 21;
                            break;
                        case SINAL_FACE_SORRIR_CANTO:
                            idItem = 22;
                            break;
                        case SINAL_FACE_MOSTRAR_LINGUA:
                            idItem = 23;
                            break;
                    }
                }
            }
        }
        // Row ids start at 1, so -1 can never collide with a real row.
        return idItem;
    }
    /**
     * Gives the drawable for a signal row by looking up its TiposSinaisEnum in AvaliacaoService.
     * It returns null for ids 1 to 6 and for anything outside 7..27, which makes the row hide its
     * image.
     */
    private Integer obterImagem(int idIdem){
        TiposSinaisEnum tiposSinaisEnum = null;
        boolean temImagem = false;
        switch(idIdem){
            case 7:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_MAO_JOIA;
                temImagem = true;
                break;
            case 8:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_MAO_OK;
                temImagem = true;
                break;
            case 9:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_MAO_RUIM;
                temImagem = true;
                break;
            case 10:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_MAO_3;
                temImagem = true;
                break;
            case 11:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_MAO_2;
                temImagem = true;
                break;
            case 12:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_MAO_1;
                temImagem = true;
                break;
            case 13:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_MAO_EU;
                temImagem = true;
                break;
            case 14:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_MAO_VOCE;
                temImagem = true;
                break;
            case 15:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_FACE_PISCAR_UM_OLHO;
                temImagem = true;
                break;
            case 16:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_FACE_PISCAR_DOIS_OLHOS;
                temImagem = true;
                break;
            case 17:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_FACE_SILENCIO;
                temImagem = true;
                break;
            case 18:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_FACE_SORRIR;
                temImagem = true;
                break;
            case 19:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_FACE_TRISTE;
                temImagem = true;
                break;
            case 20:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_FACE_RAIVA;
                temImagem = true;
                break;
            case 21:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_FACE_GARGALHADA;
                temImagem = true;
                break;
            case 22:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_FACE_SORRIR_CANTO;
                temImagem = true;
                break;
            case 23:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_FACE_MOSTRAR_LINGUA;
                temImagem = true;
                break;
            // Ids 24 to 27 map to the special suit signals. obterComentarioSinalPeloId and
            // obterIdCheckBoxDoItem have no entries for them.
            case 24:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_ESPECIAL_PAUS;
                temImagem = true;
                break;
            case 25:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_ESPECIAL_COPAS;
                temImagem = true;
                break;
            case 26:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_ESPECIAL_ESPADAS;
                temImagem = true;
                break;
            case 27:
                tiposSinaisEnum = TiposSinaisEnum.SINAL_ESPECIAL_OUROS;
                temImagem = true;
                break;
            default:
                temImagem = false;
        }

        // Stays null when no case matched, so AvaliacaoService is only queried with a real signal
        // type.
        Integer imageViewResourceID = null;
        if(temImagem){
            imageViewResourceID = AvaliacaoService.getSinalResourceId(tiposSinaisEnum);
        }

        return imageViewResourceID;
    }

    /**
     * Caches the checkbox, image and text views of one row_checkbox row, so binding does not
     * search the row each time.
     */
    public class ConfigurarComentarioSinalViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private ImageView imageView;
        private TextView textView;

        public ConfigurarComentarioSinalViewHolder(View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.checkBox);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * Adapter over the fixed list of row objects. It reads and changes the fragment's checked-id
     * set directly, so the set and the list stay in step without any copying.
     */
    public class ComentarioSinalAdapater extends RecyclerView.Adapter<ConfigurarComentarioSinalViewHolder>{

        List<ComentarioSinalPO> lista;


        /**
         * Fills a row, possibly a recycled one, for the item at position. It sets the checkbox
         * from the shared set, attaches a listener that enforces the limit of six, and shows
         * either the signal image or the comment phrase.
         */
        @Override
        public void onBindViewHolder(ConfigurarComentarioSinalViewHolder holder, int position) {
            ComentarioSinalPO comentarioSinalPO = lista.get(position);
            final int idItem = obterIdCheckBoxDoItem(comentarioSinalPO);

            CheckBox checkBox = holder.getCheckBox();
            // The old listener is removed first because setChecked fires the listener. A recycled
            // row would otherwise run the previous row's listener and add or remove that row's id
            // from the set.
            checkBox.setOnCheckedChangeListener(null);
            if(conjuntoIdItensChecked.contains(idItem)){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // At the limit, for example with six ids already checked, ticking a seventh
                    // row fails the < 6 test and unchecks the box again. That call re-enters this
                    // listener with isChecked false. The id is not in the set, so nothing is
                    // removed, and the label stays at "6 / 6".
                    if (isChecked){
                        if(conjuntoIdItensChecked.size() < 6){
                            conjuntoIdItensChecked.add(idItem);
                        }else{
                            buttonView.setChecked(false);
                        }
                    }else{
                        // Removal is by Integer object (idItem is autoboxed), so the set entry is
                        // removed rather than an index.
                        if(conjuntoIdItensChecked.contains(idItem)){
                            conjuntoIdItensChecked.remove(idItem);
                        }
                    }
                    atualizarTotalMarcados();
                }
            });

            ImageView imageView = holder.getImageView();

            // Comment rows get null here and hide the image. Signal rows show theirs.
            Integer imageViewResourceID = obterImagem(idItem);


            if(imageViewResourceID!=null) {
                imageView.setImageResource(imageViewResourceID);
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.GONE);
            }

            TextView textView = holder.getTextView();
            TipoAcaoEmpilhavelEnum tipoAcaoEmpilhavelEnum = comentarioSinalPO.getTipoAcaoEmpilhavelEnum();
            // Only comment rows show text, and signal rows rely on their image. A null or JOGADOR
            // voice uses the default phrase, and any other character uses that character's wording
            // for the same phrase type.
            if(tipoAcaoEmpilhavelEnum.equals(TipoAcaoEmpilhavelEnum.COMENTAR)) {
                String fraseTextView;
                if (tipoPersonagemVozSelecionado == null || tipoPersonagemVozSelecionado == TipoPersonagemEnum.JOGADOR) {
                    fraseTextView = PhraseBank.getDefaultPhrase(
                            comentarioSinalPO.getTiposFrasesEnum(), getActivity());
                } else {
                    fraseTextView = PhraseBank.getCharacterPhrase(tipoPersonagemVozSelecionado,
                            comentarioSinalPO.getTiposFrasesEnum(), getActivity());
                }

                textView.setText(fraseTextView);
                textView.setVisibility(View.VISIBLE);
            }else{
                textView.setVisibility(View.GONE);
            }


        }

        /**
         * Each row comes from the row_checkbox layout. Its views are located once in the holder's
         * constructor.
         */
        @Override
        public ConfigurarComentarioSinalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            View view = layoutInflater.inflate(R.layout.row_checkbox, parent, false);

            ConfigurarComentarioSinalViewHolder anotacaoViewHolder = new ConfigurarComentarioSinalViewHolder(view);
            return anotacaoViewHolder;
        }

        /**
         * The adapter keeps the list it is given, not a copy, so changes to that list would show
         * up in the rows.
         */
        public ComentarioSinalAdapater(List<ComentarioSinalPO> lista) {
            this.lista = lista;
            //que elementos ela ira colocar dentro da caixinhas
        }

        /**
         * A null list is reported as zero rows, so the RecyclerView draws nothing instead of
         * failing.
         */
        @Override
        public int getItemCount() { // total de elementos que serão adicionados dentro da "caixinha"
            return lista!=null?
                    lista.size()
                    :
                    0;
        }





    }

}
