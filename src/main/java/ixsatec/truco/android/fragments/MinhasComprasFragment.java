/*
 * Shows the purchase history list. onViewCreated sets the screen to a loading state and posts a
 * runnable on a main-looper Handler. That runnable passes the activity's ComprasGerenciador to
 * carregarHistoricoCompras, or reports an error itself when there is no manager. Each result
 * reaches carregouHistorico, which updates the views on the UI thread and posts the same runnable
 * again two seconds later. Loading therefore repeats while the fragment stays added, until onStop
 * clears the handler's queue.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.truco.support.TrucoHelpers;

import historico.ItemHistoricoCompra;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.aplicacao.compras.ComprasGerenciador;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.List;

public class MinhasComprasFragment extends HistoricoCompras
{
  /**
   * Created once in onViewCreated on the main looper; it carries the repeating reload.
   */
  Handler handler;
  /**
   * Built in onViewCreated, reposted by carregouHistorico after each result and dropped in onStop.
   */
  Runnable avisoProgresso;
  

  public MinhasComprasFragment()
  {
      super( AnaliseTelasImp.TELA_MENU_MINHAS_COMPRAS );
      // Required empty public constructor
  }


  @Override
  public void carregouHistorico( List<ItemHistoricoCompra> lista, String inf, boolean houveErro )
  {
    // Once the fragment is detached or being removed, the result is ignored and no further reload
    // is scheduled, which ends the chain.
    if( isAdded() && ! isRemoving() )
    {
      // Posting through the view runs the view changes on the UI thread, whichever thread delivers
      // the result.
      getView().post( new Runnable()
      {
        public void run()
        {
          TextView tvTexto;
          RecyclerView rvHistorico;
          
          tvTexto = getView().findViewById( R.id.carregandoComprasTextView );
          rvHistorico = getView().findViewById( R.id.historicoDeComprasRecycler );
          // The list is shown only with no error and at least one entry. A null list, an empty
          // list or an error all go to the else branch, which shows inf as the message.
          if( houveErro == false && lista != null && lista.size() != 0 )
          {
            if( lista != null )
            {
              tvTexto.setVisibility( View.GONE );
              rvHistorico.setVisibility( View.VISIBLE );

              // Every result gets a new adapter and layout manager, so each two-second reload
              // rebuilds the list instead of updating it.
              MinhasComprasAdapter adapter = new MinhasComprasAdapter( lista );

              getActivity();
              LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

              
              rvHistorico.setLayoutManager( layoutManager );

              
              rvHistorico.setHasFixedSize( false );
              rvHistorico.setAdapter( adapter );
              rvHistorico.requestLayout();
              
            }
          }
          else
          {
            // When there is no manager, inf holds the connection message passed from
            // onViewCreated.
            tvTexto.setText( inf );
            tvTexto.setVisibility( View.VISIBLE );
            rvHistorico.setVisibility( View.INVISIBLE );
          }
        }
      } );
      
      // volta a carregar o historico depois de 2 segundos
      handler.postDelayed( avisoProgresso, 2000 );
    }


  }
  @Override
  public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
  {
    // Inflate the layout for this fragment
    View view = inflater.inflate( R.layout.fragment_minhas_compras, container, false );
    Button btn;

    // Hands the inflated view to the superclass's aoCriarView before this fragment wires its own
    // buttons.
    super.aoCriarView( view );

    view.findViewById( R.id.reclamarImageButton ).setOnClickListener( new View.OnClickListener()
    {
      @Override
      public void onClick( View v )
      {
        // Uses the same action id that MinhasComprasFragmentDirections wraps.
        TrucoHelpers.findNavControllerForView( view ).navigate( R.id.action_destin_minhas_compras_to_destin_reclamar_compra, null );

      }
    } );
    view.findViewById( R.id.voltarImageButton ).setOnClickListener( fecharFragmentOnClickListener );

    btn = ( Button ) view.findViewById( R.id.dsflkjsdlkjbsda );
    // Button dsflkjsdlkjbsda is visible only with dev permission in the persistent settings;
    // onViewCreated sets its click to call consumirCompras.
    if( Truco.getConfiguracoesPersistentes().isPermissaoDev() )
      btn.setVisibility( View.VISIBLE );
    else
      btn.setVisibility( View.GONE );

    return view;
  }

  
  /**
   * Looks up the row's views once per inflated item_minha_compra so that rebinding needs no
   * findViewById calls.
   */
  public class MinhasComprasViewHolder extends RecyclerView.ViewHolder
  {
    private View linhaInteira;
    private TextView dataCompra;  
    private TextView situacao;
    private TextView descricao;

    public MinhasComprasViewHolder( View itemView )
    {
      super( itemView );
      linhaInteira = itemView.findViewById( R.id.compraInteiraLinearLayout );
      dataCompra = itemView.findViewById( R.id.dataDaCompraTextView );
      situacao = itemView.findViewById( R.id.situacaoCompraTextView );
      descricao = itemView.findViewById( R.id.descricaoCompraTextView );
    }

    
    public TextView getDataCompra()
    {
      return dataCompra;
    }

    
    public TextView getDescricao()
    {
      return descricao;
    }

    
    public View getLinhaInteira()
    {
      return linhaInteira;
    }

    
    public TextView getSituacao()
    {
      return situacao;
    }
  }

  /**
   * Binds each ItemHistoricoCompra to a row; the list is held by reference, not copied.
   */
  public class MinhasComprasAdapter extends RecyclerView.Adapter<MinhasComprasViewHolder>
  {
    List<ItemHistoricoCompra> lista;

    public MinhasComprasAdapter( List<ItemHistoricoCompra> lista )
    {
      this.lista = lista;
    }


    
    @Override
    public int getItemCount()
    {
      // A null list counts as zero rows.
      return lista != null ? lista.size() : 0;
    }


    @Override
    public void onBindViewHolder( MinhasComprasViewHolder holder, int position )
    {
      ItemHistoricoCompra historico = lista.get( position );

      // The empty listener makes the row clickable, but a tap does nothing.
      holder.getLinhaInteira().setOnClickListener( new View.OnClickListener()
      {
        public void onClick( View v )
        {

        }
      } );

      holder.getDataCompra().setText( historico.data );
      holder.getDescricao().setText( historico.produto );
      holder.getSituacao().setText( historico.situacao );


    }

    
    @Override
    public MinhasComprasViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
      // attachToRoot is false because the RecyclerView attaches the row itself.
      View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_minha_compra, parent, false );
      return new MinhasComprasViewHolder( view );
    }

  }

  @Override
  public void onViewCreated( View view, Bundle savedInstanceState )
  {
    super.onViewCreated( view, savedInstanceState );

    view.findViewById( R.id.dsflkjsdlkjbsda ).setOnClickListener( new View.OnClickListener()
    {
      public void onClick( View v )
      {
        consumirCompras();
      }
    } );
    // Kept across view recreations of the same fragment instance.
    if( handler == null )
      handler = new Handler( Looper.getMainLooper() );


    ComprasGerenciador gerenciadorCompras;

    // The cast requires the host activity to be MainActivity.
    gerenciadorCompras = ( ( MainActivity ) getActivity() ).getGerenciadorCompras();

    // Loading state: the message is visible and the list stays invisible until the first result.
    getView().findViewById( R.id.carregandoComprasTextView ).setClickable( false );
    getView().findViewById( R.id.carregandoComprasTextView ).setVisibility( View.VISIBLE );
    getView().findViewById( R.id.historicoDeComprasRecycler ).setVisibility( View.INVISIBLE );
    avisoProgresso = new Runnable()
    {
      public void run()
      {
        // The manager is captured once, so if it is null every run reports the error through
        // carregouHistorico, which still schedules the next attempt.
        if( gerenciadorCompras != null )
          carregarHistoricoCompras( gerenciadorCompras );
        else
          carregouHistorico( null, "Sem conexão com sistema de gerenciador de compras", true );
      }
    };

    
    // The first load runs on the next main-loop turn; later loads come from carregouHistorico's
    // repost.
    handler.post( avisoProgresso );
    
  }





  @Override
  public void onStop()
  {
    super.onStop();
    // A null token removes every pending callback and message, which stops the reload loop.
    if( handler != null )
      handler.removeCallbacksAndMessages( null );
  }
}
