/*
 * Shows the open public rooms for friendly matches in a list and keeps it current by polling. Each
 * resume posts a load at once. Each load passes the three filter checkbox states as message
 * parameters to a room-list task, and every finished answer schedules the next load eight seconds
 * later for as long as the fragment stays resumed. Pausing removes the pending load, so polling
 * stops while the screen is hidden and starts again on the next resume. Results fill a
 * RecyclerView through the inner adapter and view holder; an empty list or a failed request shows
 * a status text instead. A row's rule button starts a second request for that room's rules, which
 * reports through the activity's loading indicator and alert dialogs.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import app.rooms.ListPublicRoomsTask;
import app.rooms.MatchConfigListener;
import app.rooms.RoomListListener;
import app.servidor.RequisicaoServidor;

import conexao.RequestCallback;

import dialogo.DialogoAlerta;

import framework.view.BaseFragment;

import gson.GsonBuilderFactory;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.ixsatec.truco.dto.DadosSalaDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;
import br.com.ixsatec.truco.jogo.constantes.ConfiguracaoBaralhoSelecionadoEnum;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.HashMap;
import java.util.List;

public class ListarSalasAmistososFragment extends BaseFragment {

    /**
     * Tempo constante para realizar nova consulta de salas abertas
     */
    private static final int TEMPO_ATUALIZAR_LISTA_SALAS = 8 * 1000;

    /**
     * Created in onCreateView and bound to the main looper. onResume, onPause and
     * agendarProximaBusca all use it, so they depend on onCreateView having run first.
     */
    private Handler handler;
    /**
     * One shared Runnable instance. removeCallbacks matches it by reference, which is how
     * agendarProximaBusca and onPause cancel a load that is still waiting.
     */
    private Runnable runnableCarregarSalas;
    private RequestCallback callbackEndpointEntrarSalaAberta;

    /**
     * Read at the start of every load in carregarSalas, so ticking a box changes the next poll and
     * not the list already shown.
     */
    private CheckBox mFiltroMineiro;
    private CheckBox mFiltroPaulista;
    private CheckBox mFiltroPersonalizado;
    private RecyclerView recyclerView;


    public ListarSalasAmistososFragment() {

        super(AnaliseTelasImp.TELA_MENU_LISTAR_SALAS_AMISTOSO);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    private void atualizarConfiguracoesFiltro() {
        Truco.getConfiguracoesPersistentes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_listar_salas_amistoso, container, false);

        aoCriarView(view);

        MainActivity main = (MainActivity) getActivity();

        view.findViewById(R.id.fragment_salas_criada_ir_tutorial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        view.findViewById(R.id.item_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        view.findViewById(R.id.fragment_listar_salas_amistoso_fechar).setOnClickListener(this.fecharFragmentOnClickListener);


        // Kept in a field because mostrarSalas toggles its visibility and replaces its adapter on
        // every poll.
        this.recyclerView = view.findViewById(R.id.fragment_salas_criada_recyclerviewSalas);

        /**
         * FILTROS
         */
        this.mFiltroMineiro = view.findViewById(R.id.fragment_listar_salas_amistoso_mineiro);
        this.mFiltroPaulista = view.findViewById(R.id.fragment_listar_salas_amistoso_paulista);
        this.mFiltroPersonalizado = view.findViewById(R.id.fragment_listar_salas_amistoso_personalizado);


        Truco.getConfiguracoesPersistentes();


        // Using the main looper means that each run of runnableCarregarSalas, and so each
        // carregarSalas, executes on the UI thread, where reading the checkboxes is allowed.
        this.handler = new Handler(Looper.getMainLooper());
        // Built after the checkbox fields are assigned, so carregarSalas never reads a null filter
        // when it is first posted from onResume.
        this.runnableCarregarSalas = new Runnable() {
            @Override
            public void run() {

                ListarSalasAmistososFragment.this.carregarSalas();

            }
        };

        return view;
    }


    /**
     * Starts one room-list request using the current filter states. The listener writes status
     * text while the view exists and, while the screen is resumed, schedules the next poll (one
     * pending at most) after erro, expirado, timeout and sucesso, but not after iniciar.
     */
    private void carregarSalas() {

        // erro, expirado, iniciar and timeout post their text change through a new main-looper
        // Handler, so the view is touched on the UI thread whichever thread calls them. sucesso
        // calls mostrarSalas directly.
        RoomListListener roomListListener = new RoomListListener() {
            @Override
            public void erro(String mensagem, Exception e) {

                Handler handler = new Handler(Looper.getMainLooper()); // Look on UI Thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The posted Runnable runs later, when the view may already be destroyed.
                        // This check keeps findViewById from being called on a null view.
                        if (getView() != null) {
                            ((TextView) getView().findViewById(R.id.fragment_listar_salas_amistoso_resultado)).setText(mensagem);
                        }

                    }
                });
                // Scheduled outside the posted Runnable and on errors too, so a failing server is
                // retried every 8 seconds while the screen is resumed.
                agendarProximaBusca();
            }

            @Override
            public void expirado() {

                Handler handler = new Handler(Looper.getMainLooper()); // Look on UI Thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (getView() != null) {
                            ((TextView) getView().findViewById(R.id.fragment_listar_salas_amistoso_resultado)).setText(("Conexão expirou para buscar salas."));
                        }

                    }
                });

                // An expired connection continues the polling chain just like an error does.
                agendarProximaBusca();

            }

            @Override
            public void iniciar() {

                Handler handler = new Handler(Looper.getMainLooper()); // Look on UI Thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) getView().findViewById(R.id.fragment_listar_salas_amistoso_resultado)).setText(("Buscando salas disponíveis..."));
                    }
                });

            }

            @Override
            public void sucesso(List<DadosSalaDTO> salas) {

                // mostrarSalas calls getView().findViewById, so it runs only while the view
                // exists. The next poll is scheduled either way.
                if (getView() != null) {
                    mostrarSalas(salas);
                }

                agendarProximaBusca();

            }

            @Override
            public void timeout() {

                Handler handler = new Handler(Looper.getMainLooper()); // Look on UI Thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same view check as in erro, since the text update runs after a post.
                        if (getView() != null) {
                            ((TextView) getView().findViewById(R.id.fragment_listar_salas_amistoso_resultado)).setText(("Tempo limite atingido para buscar salas."));
                        }
                    }
                });

                // A timeout also continues the chain, so the list retries after the next 8-second
                // wait.
                agendarProximaBusca();

            }
        };

        // The states are captured when the request starts. A box changed while the request is in
        // flight only affects the following poll.
        boolean mFiltroMineiroEscolhido = this.mFiltroMineiro.isChecked();
        boolean mFiltroPaulistaEscolhido = this.mFiltroPaulista.isChecked();
        boolean mFiltroPersonalizadoEscolhido = this.mFiltroPersonalizado.isChecked();

        // Sets the shared static Gson on ListPublicRoomsTask before each request, using the app's
        // GsonBuilderFactory configuration.
        ListPublicRoomsTask.gson = GsonBuilderFactory.criarGsonBuilder().create();
        Mensagem mensagem = new Mensagem();
        HashMap<String, String> parametros = new HashMap<>();
        // Each flag is sent as the string "true" or "false". For example, with only Mineiro ticked
        // the parameters are listarMineiro=true, listarPaulista=false and
        // listarPersonalizado=false.
        parametros.put("listarMineiro", String.valueOf(mFiltroMineiroEscolhido));
        parametros.put("listarPaulista", String.valueOf(mFiltroPaulistaEscolhido));
        parametros.put("listarPersonalizado", String.valueOf(mFiltroPersonalizadoEscolhido));
        // The new task is stored in the static ListPublicRoomsTask.currentTask before execute,
        // replacing any earlier reference.
        mensagem.setParametros(parametros);
        (ListPublicRoomsTask.currentTask = new ListPublicRoomsTask(mensagem, roomListListener)).execute(new Void[]{null});


    }

    /**
     * Schedules the next poll on the fragment's handler, only while the screen is resumed, and in
     * place of one already pending, so that one chain of polls runs at most.
     */
    private void agendarProximaBusca() {
        // A callback that arrives after onPause finds isResumed false and schedules nothing. The
        // chain then ends until onResume posts a fresh load.
        if (isResumed()) {
            handler.removeCallbacks(runnableCarregarSalas);
            handler.postDelayed(runnableCarregarSalas, TEMPO_ATUALIZAR_LISTA_SALAS);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Requires the view to exist, and callers check getView() first. A non-empty list shows the
     * recycler and hides the status text; a null or empty list does the reverse and shows the
     * no-rooms message.
     */
    public  void mostrarSalas(List<DadosSalaDTO> lista) {

        if (lista!=null && lista.size() > 0) {

            this.recyclerView.setVisibility(View.VISIBLE);

            getView().findViewById(R.id.fragment_listar_salas_amistoso_resultado).setVisibility(View.GONE);

            // A new adapter and layout manager are set on each successful poll, so the whole list
            // is rebuilt from the latest server answer rather than updated in place.
            ItemSalaAdapater adapter = new ItemSalaAdapater(lista);

            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

            // Tells RecyclerView that its own size does not change with the adapter contents,
            // which lets it skip a relayout when items change.
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setAdapter(adapter);


        } else {
            // The recycler is hidden on an empty answer, so rooms from an earlier poll stop being
            // shown.
            this.recyclerView.setVisibility(View.GONE);


            getView().findViewById(R.id.fragment_listar_salas_amistoso_resultado).setVisibility(View.VISIBLE);
            ((TextView) getView().findViewById(R.id.fragment_listar_salas_amistoso_resultado)).setText(("Nenhuma sala pública com vaga disponível no momento. Crie uma sala para jogar."));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

        this.atualizarConfiguracoesFiltro();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels only the waiting load. A request already in flight can still call back, but
        // agendarProximaBusca then sees isResumed false and schedules nothing.
        handler.removeCallbacks(this.runnableCarregarSalas);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted with no delay so the list loads as soon as the screen resumes. Later loads come
        // from agendarProximaBusca.
        handler.post(this.runnableCarregarSalas);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.callbackEndpointEntrarSalaAberta = new RequestCallback() {
            @Override
            public void erro(String mensagem, Exception e) {

                ((MainActivity) getActivity()).fecharCarregando();

                DialogoAlerta dialogoAlerta = new DialogoAlerta(getActivity());
                dialogoAlerta.setTitle("Aviso");
                dialogoAlerta.setMessage(mensagem);
                dialogoAlerta.setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        });

                dialogoAlerta.show();

            }

            @Override
            public void sucesso(SalaDTO sala, PartidaConfiguradaDTO partidaConfigurada, int tempoPermitidoEntreJogadas) {

            }

            public void iniciar() {

                ((MainActivity) getActivity()).mostrarCarregando(R.string.tela_salas_aguarde_processando_sala, true, null);
            }
        };

    }

    /**
     * Binds one DadosSalaDTO per row from the list it was built with. A null list counts as zero
     * rows in getItemCount.
     */
    public class ItemSalaAdapater extends RecyclerView.Adapter<ItemSalaViewHolder> {

        List<DadosSalaDTO> mLista;

        public ItemSalaAdapater(List<DadosSalaDTO> lista) {
            this.mLista = lista;
        }

        @Override
        public void onBindViewHolder(@NonNull ItemSalaViewHolder holder, int position) {

            if (this.mLista != null) {

                final DadosSalaDTO item = this.mLista.get(position);

                String modoJogo = "";
                // Maps the game mode to players per side: INDIVIDUAL gives "1 x 1", DUPLAS gives
                // "2 x 2" and TRUCAO gives "3 x 3". Any other mode leaves the label empty.
                switch (item.getModoJogoEnum()) {
                    case INDIVIDUAL: {
                        modoJogo = "1 x 1";
                        break;
                    }
                    case DUPLAS: {
                        modoJogo = "2 x 2";
                        break;
                    }
                    case TRUCAO: {
                        modoJogo = "3 x 3";
                        break;
                    }
                }

                holder.getModoJogo().setText(modoJogo);
                // For example, a room with 3 open seats shows "3 vagas", and the stake label is
                // "Valendo " followed by the value's descricao.
                holder.getValendo().setText(("Valendo " + item.getValendo().getDescricao()));
                holder.getVagas().setText((item.getVagas() + " vagas"));

                // Stays "Personalizado" when the rule id is null or matches neither the Paulista
                // nor the Mineiro deck configuration.
                String regra = "Personalizado";

                if (item.getIdRegra() != null) {
                    // The ids are compared as long values, so equal ids held in different Long
                    // objects still match. Comparing the boxed values with == would test identity
                    // instead.
                    if (ConfiguracaoBaralhoSelecionadoEnum.TRUCO_PAULISTA.getIdRegra().longValue() == item.getIdRegra().longValue()) {
                        regra = "Paulista";

                    } else if (ConfiguracaoBaralhoSelecionadoEnum.TRUCO_MINEIRO.getIdRegra().longValue() == item.getIdRegra().longValue()) {
                        regra = "Mineiro";

                    }
                }

                holder.getBtVisualizarRegra().setText(regra);

                // Each tap builds a new listener and a new request for this row's room. iniciar
                // shows the activity's loading overlay, and erro, expirado and timeout each close
                // it and then show an alert whose buttons only dismiss it.
                holder.getBtVisualizarRegra().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MatchConfigListener consultarRegrasSalaListener = new MatchConfigListener() {
                            @Override
                            public void erro(String mensagem, Exception e) {

                                ((MainActivity) getActivity()).fecharCarregando();

                                DialogoAlerta dialogoAlerta = new DialogoAlerta(getActivity());
                                dialogoAlerta.setTitle("Aviso");
                                dialogoAlerta.setMessage(mensagem);
                                dialogoAlerta.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {

                                            }
                                        });
                                dialogoAlerta.setNegativeButton(getResources().getString(R.string.cancela),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {

                                            }
                                        });
                                dialogoAlerta.show();
                            }

                            @Override
                            public void expirado(MotivoSaiu motivo) {

                                ((MainActivity) getActivity()).fecharCarregando();

                                DialogoAlerta dialogoAlerta = new DialogoAlerta(getActivity());
                                dialogoAlerta.setTitle("Aviso");
                                dialogoAlerta.setMessage("Conexão expirou para carregar as regras da salas.");
                                dialogoAlerta.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {

                                            }
                                        });
                                dialogoAlerta.setNegativeButton(getResources().getString(R.string.cancela),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {

                                            }
                                        });
                                dialogoAlerta.show();
                            }

                            @Override
                            public void iniciar() {


                                ((MainActivity) getActivity()).mostrarCarregando(R.string.tela_salas_aguarde_processando_sala, true, null);
                            }

                            @Override
                            public void sucesso(PartidaConfiguradaDTO partidaConfigurada) {

                            }

                            @Override
                            public void timeout() {

                                ((MainActivity) getActivity()).fecharCarregando();

                                DialogoAlerta dialogoAlerta = new DialogoAlerta(getActivity());
                                dialogoAlerta.setTitle("Aviso");
                                dialogoAlerta.setMessage("Tempo limite atingido para visualizar as regras da salas");
                                dialogoAlerta.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {

                                            }
                                        });
                                dialogoAlerta.setNegativeButton(getResources().getString(R.string.cancela),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {

                                            }
                                        });
                                dialogoAlerta.show();

                            }
                        };

                        // Read from the row's item when the button is tapped. The listener is
                        // attached during binding, so it always uses the room bound to this holder
                        // at that time.
                        String idSala = item.getId();
                        // RequisicaoServidor.gsonPartida and tarefaObterRegras are static. They are set for
                        // each query.
                        RequisicaoServidor.gsonPartida = GsonBuilderFactory.criarGsonBuilder().create();
                        Mensagem mensagem = new Mensagem();
                        HashMap<String, String> parametros = new HashMap<>();
                        // The room is identified to the server only by its id, under the key
                        // "idSala".
                        parametros.put("idSala", idSala);
                        mensagem.setParametros(parametros);
                        (RequisicaoServidor.tarefaObterRegras = new RequisicaoServidor(mensagem, consultarRegrasSalaListener)).execute(new Void[]{null});

                    }
                });

                holder.getBtEntrar().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });

            }

        }

        @NonNull
        @Override
        public ItemSalaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // attachToRoot is false because RecyclerView attaches each row view itself.
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sala, parent, false);

            return new ItemSalaViewHolder(item);
        }

        @Override
        public int getItemCount() {
            return this.mLista != null ? this.mLista.size() : 0;
        }

    }


    /**
     * Looks up the five row views once, when the holder is created, so every later bind reuses
     * them instead of searching the row layout again.
     */
    public class ItemSalaViewHolder extends RecyclerView.ViewHolder {

        private TextView modoJogo;
        private TextView valendo;
        private TextView vagas;
        private Button btVisualizarRegra;
        private Button btEntrar;


        public ItemSalaViewHolder(@NonNull View itemView) {
            super(itemView);

            this.modoJogo = itemView.findViewById(R.id.item_sala_modoJogo);
            this.valendo = itemView.findViewById(R.id.item_sala_valendo);
            this.vagas = itemView.findViewById(R.id.item_sala_vagas);
            this.btVisualizarRegra = itemView.findViewById(R.id.item_sala_visualizar_regra);
            this.btEntrar = itemView.findViewById(R.id.item_sala_entrar);
        }

        public Button getBtEntrar() {
            return btEntrar;
        }

        public Button getBtVisualizarRegra() {
            return btVisualizarRegra;
        }

        public TextView getModoJogo() {
            return modoJogo;
        }

        public TextView getVagas() {
            return vagas;
        }

        public TextView getValendo() {
            return valendo;
        }
    }
}
