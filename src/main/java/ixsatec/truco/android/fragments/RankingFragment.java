/*
 * Shows a ranking screen where a spinner chooses between the weekly winners and four series
 * rankings, each fetched by an asynchronous task. Every load first cancels any pending task, shows
 * the loading container and hides the content, then sends a Mensagem carrying the active token and
 * a "serie" parameter. The task receives this fragment and both containers. The public
 * atualizarRanking and atualizarVencedores take the result maps and install a fresh
 * RankingAdapater on the recycler view. serieCarregada and cargaInterrompida let onStop cancel an
 * unfinished load and onStart start it again; the first load, of winners, starts in onViewCreated.
 */
package ixsatec.truco.android.fragments;

import tarefas.RankingTask;
import tarefas.VencedoresRankingTask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.truco.support.TrucoHelpers;

import br.com.ixsatec.truco.dto.AvatarDTO;
import br.com.ixsatec.truco.dto.ConquistaRankingSemanalDTO;
import br.com.ixsatec.truco.dto.ItemRankingDTO;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import framework.view.BaseFragment;
import excecoes.AvatarException;

import ixsatec.truco.android.R;
import ixsatec.truco.android.view.avatar.AvatarMenuView;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.HashMap;
import java.util.Map;

public class RankingFragment extends BaseFragment {

	/**
	 * Kept, like vencedoresRankingTask, so that cancelarCargas can stop a load still running when
	 * another choice is made or the screen stops.
	 */
	private RankingTask rankingTask;
	private VencedoresRankingTask vencedoresRankingTask;
	private RecyclerView recyclerView;
	private View view;
	private View carregandoRanking;
	private View conteudoRanking;
	private TextView textoTopoColuna1;
	private TextView textoTopoColuna2;
	private TextView textoTopoColuna3;
	// Series of the last load started, or -1 for the weekly winners.
	private int serieCarregada = -1;
	/**
	 * Set in onStop when a load was still showing its loading container, and consumed by onStart
	 * to restart that same load.
	 */
	private boolean cargaInterrompida;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflar o layout xml
		view = inflater.inflate(R.layout.fragment_ranking, container, false);

        super.aoCriarView(view);

		final View finalView = view;

		carregandoRanking = finalView.findViewById(R.id.container_carregando);
		conteudoRanking = finalView.findViewById(R.id.container_conteudo_ranking);

        textoTopoColuna1 = finalView.findViewById(R.id.coluna1);
        textoTopoColuna2 = finalView.findViewById(R.id.coluna2);
        textoTopoColuna3 = finalView.findViewById(R.id.coluna3);

		// registra a lista de series no choice
		Spinner spinnerMenu = finalView.findViewById(R.id.listaItemRanking);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
		        R.array.array_item_ranking, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerMenu.setAdapter(adapter);

		// Position 0 is the weekly winners, which matches the load that onViewCreated starts.
		spinnerMenu.setSelection(0);

		// Registrar listener do combo de series
		AdapterView.OnItemSelectedListener itemSerieSelectedListener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Positions map to series in reverse order: 1 loads series 3 and 4 loads series 0,
				// so position 2 loads series 2. Any other position loads nothing.
				if (position == 0) {

					carregarVencedores();
				} else if (position == 1) {

					carregarRanking(3);

				} else if (position == 2) {

					carregarRanking(2);

				} else if (position == 3) {

					carregarRanking(1);

				} else if (position == 4) {

					carregarRanking(0);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		};

		spinnerMenu.setOnItemSelectedListener(itemSerieSelectedListener);

		recyclerView = finalView.findViewById(R.id.itemsRanking);
		
		return view;
	}

	@Override
	public void onDetach() {
		Bundle bundleResult = new Bundle();
		getActivity().getSupportFragmentManager().setFragmentResult("CALLBACK_NAVEGACAO_MENU", bundleResult);
		super.onDetach();
	}

	@Override
	public void onStop() {
		super.onStop();
		// A still visible loading container means the last load had not delivered its rows. This
		// is recorded before cancelling, because the cancelled task would otherwise be lost with
		// no retry.
		cargaInterrompida = carregandoRanking.getVisibility() == View.VISIBLE;
		cancelarCargas();
	}

	@Override
	public void onStart() {
		super.onStart();
		if (cargaInterrompida) {
			cargaInterrompida = false;
			// A negative series marks the winners list, so the load that was interrupted is
			// repeated rather than always the default one.
			if (serieCarregada < 0) {
				carregarVencedores();
			} else {
				carregarRanking(serieCarregada);
			}
		}
	}

	/** Cancels the loads on their way: the reply of an older choice would replace the rows of a newer one. */
	private void cancelarCargas() {
		// Cancelar a tarefa assincrona de ranking
		if (rankingTask != null) {
			rankingTask.cancel(true);
		}
		
		if(vencedoresRankingTask != null) {
			vencedoresRankingTask.cancel(true);
		}
	}

	/**
	 * The series must lie in 0 to 3. Any other value throws AvatarException after pending loads
	 * are cancelled but before serieCarregada or the views change, so the previous choice stays
	 * recorded.
	 */
	private void carregarRanking(int serie) {
		cancelarCargas();

		// Local copies of the two containers are what the task is given.
		View carregandoRanking = this.carregandoRanking;
		View conteudoRanking = this.conteudoRanking;

		// Verificar que a serie esta correta
		if (serie < 0 || serie > 3) {
			throw new AvatarException("Somente pode usar as séries entre 0 e 3 inclusive");
		}
		// Recorded only once the series has passed validation, so onStart can only ever retry a
		// valid series.
		serieCarregada = serie;

		// Mudar layout
		carregandoRanking.setVisibility(View.VISIBLE);
		conteudoRanking.setVisibility(View.GONE);

		// Redesenhar
		carregandoRanking.postInvalidate();
		conteudoRanking.postInvalidate();

		// Montar mensagem
		Mensagem msg = new Mensagem();
		msg.setTokem(TrucoHelpers.getActiveToken());

		Map<String, String> parametros = new HashMap<String, String>();
		parametros.put("serie", String.valueOf(serie));

		msg.setParametros(parametros);

		// Criar task
		RankingTask task = new RankingTask(msg, this,
                carregandoRanking, conteudoRanking);
		// The static instancia is set before execute, and the field is then read back from it, so
		// both refer to this newest task.
		RankingTask.instancia = task;
		task.execute((Void) null);

		this.rankingTask = RankingTask.instancia;
	}

	private void carregarVencedores() {
		cancelarCargas();

		View carregandoRanking = this.carregandoRanking;
		View conteudoRanking = this.conteudoRanking;

		// Mudar layout
		carregandoRanking.setVisibility(View.VISIBLE);
		conteudoRanking.setVisibility(View.GONE);

		// Redesenhar
		carregandoRanking.postInvalidate();
		conteudoRanking.postInvalidate();

		// Montar mensagem
		Mensagem msg = new Mensagem();
		msg.setTokem(TrucoHelpers.getActiveToken());

		Map<String, String> parametros = new HashMap<String, String>();
		// The winners request sends series 3 as its parameter, but serieCarregada becomes -1 so
		// that a restart in onStart picks the winners again.
		parametros.put("serie", String.valueOf(3));
		serieCarregada = -1;

		msg.setParametros(parametros);

		// Criar task
		VencedoresRankingTask task = new VencedoresRankingTask(msg, this, carregandoRanking,
				conteudoRanking);
		VencedoresRankingTask.instancia = task;
		task.execute((Void) null);

		this.vencedoresRankingTask = VencedoresRankingTask.instancia;
	}
	
	/**
	 * Each call builds a new adapter holding only the ranking map, together with a new layout
	 * manager. The first header column is blanked because ranking rows show a position there
	 * instead of a week.
	 */
	public void atualizarRanking(Map<Integer, ItemRankingDTO> mapItens ) {
		
		//Registrar item como array para o recycler view
		RecyclerView.Adapter adapater = new RankingAdapater( mapItens, null );
		recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
	    recyclerView.setAdapter(adapater);
		
        textoTopoColuna1.setText("");
        textoTopoColuna2.setText(R.string.xpTitulo);
        textoTopoColuna3.setText(R.string.menuNivel);
	}
	
	/**
	 * The winners counterpart: the adapter gets only the winners map, and the first header column
	 * is titled with the week text that those rows show.
	 */
	public void atualizarVencedores(Map<Integer, ConquistaRankingSemanalDTO> mapItens ) {
		
		//Registrar item como array para o recycler view
		RecyclerView.Adapter adapter = new RankingAdapater( null, mapItens );
		recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
	    recyclerView.setAdapter(adapter);
	    
        textoTopoColuna1.setText(R.string.title_semana);
        textoTopoColuna2.setText(R.string.xpTitulo);
        textoTopoColuna3.setText(R.string.menuNivel);
	}

	public RankingFragment() {
		super(AnaliseTelasImp.TELA_MENU_RANKING);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView, because carregarVencedores needs the containers and recycler
		// view found there.
		carregarVencedores();
	}

	/**
	 * Exactly one of the two maps is expected to be set. If both are set, listaItens wins in both
	 * binding and counting.
	 */
	public class RankingAdapater extends RecyclerView.Adapter<RankingViewHolder> {

		Map<Integer, ItemRankingDTO> listaItens;
		Map<Integer, ConquistaRankingSemanalDTO> listaVecedores;

		public RankingAdapater( Map<Integer, ItemRankingDTO> listaItens,  Map<Integer, ConquistaRankingSemanalDTO> listaVecedores) {
			super();
			this.listaItens = listaItens;
			this.listaVecedores = listaVecedores;
		}

		@Override
		public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			//forçar inflar o layout
			View rankingItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.ranking_item, parent, false);
			return new RankingViewHolder(rankingItem);
		}

		@Override
		public void onBindViewHolder(RankingViewHolder holder, int position) {
			if( listaItens != null) {
				// Rows are looked up by adapter position, so the map keys must be 0 to size-1 to
				// match getItemCount.
				ItemRankingDTO dto = listaItens.get(position);
				this.definirAvatarRanking(holder, dto.getAvatar());
				// getPosicao is zero-based and shown one higher, so 0 displays as "1".
				holder.getViewNumero().setText(String.valueOf(dto.getPosicao() + 1));
				holder.getViewLogin().setText(dto.getLogin());
				holder.getViewXp().setText(String.valueOf(dto.getXp()) + " XP");
			}
			else if( listaVecedores != null) {
                ConquistaRankingSemanalDTO dto = listaVecedores.get(position);
                String semana = dto.getSemana();
                // The week text is split after its first four characters, so "123456" is shown as
                // "1234-56". It needs at least four characters.
                String semanaPersonalizada = semana.substring(0,4) + "-"  +  semana.substring(4);
                holder.getViewNumero().setText(semanaPersonalizada);
				this.definirAvatarRanking(holder, dto.getAvatar());
				holder.getViewLogin().setText(dto.getLogin());
				holder.getViewXp().setText(String.valueOf(dto.getTotalXp()) + " XP");
			}
		}

		private void definirAvatarRanking(RankingViewHolder holder, AvatarDTO avatarDTO) {
			// A connection value of 1 is what marks the avatar as the player's own when it is
			// drawn.
			boolean avatarProprio = avatarDTO.getConexao() == 1;
			holder.getAvatarEmJogoView().definirAvatarCustomizado(avatarDTO, avatarProprio);
		}

		@Override
		public int getItemCount() {
			// Counts whichever map is set, preferring listaItens, and gives 0 when neither is set.
			Map l = listaItens != null ? listaItens : listaVecedores;
            return l != null ? l.size() : 0;
		}
	}

	/**
	 * Looks up the four row subviews once per inflated row, so that binding only sets their
	 * contents.
	 */
	public class RankingViewHolder extends RecyclerView.ViewHolder {

		private AvatarMenuView avatarMenuView;
		private TextView viewLogin;
		private TextView viewXp;
		private TextView viewNumero;

		public RankingViewHolder(View itemView) {
			super(itemView);

			avatarMenuView = itemView.findViewById(R.id.avatarMenu);
			viewLogin = itemView.findViewById(R.id.login);
			viewXp = itemView.findViewById(R.id.xp);
			viewNumero = itemView.findViewById(R.id.numero);
		}

		public AvatarMenuView getAvatarEmJogoView() {
			return avatarMenuView;
		}

		public TextView getViewLogin() {
			return viewLogin;
		}

		public TextView getViewNumero() {
			return viewNumero;
		}

		public TextView getViewXp() {
			return viewXp;
		}
	}
}
