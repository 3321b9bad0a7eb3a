/*
 * Lets the player pick a character for one slot of a training setup. The navigation arguments name
 * the slot through a team flag, a position and the character there, and each of the ten image
 * buttons calls selecionarPersonagem with its own character. That method edits the two team lists
 * in the activity-scoped ConfiguracaoTreinamento view model, so any fragment of the same activity
 * sees the change, and then goes back. The button fields are filled in onViewCreated, so the
 * lookup helpers return null before that point.
 */
package ixsatec.truco.android.fragments;

import modelo.ConfiguracaoTreinamento;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.ArrayList;

public class SelecionarPersonagemFragment extends BaseFragment {

  /**
   * From the navigation arguments; when true, the slot write in selecionarPersonagem goes to
   * equipeJogador, otherwise to equipeAdversario.
   */
  private boolean avatarSelecionadoEquipeJogador;
  private TipoPersonagemEnum tipoPersonagemSelecionado;
  /**
   * Index into whichever team list holds the slot; ArrayList.set throws IndexOutOfBoundsException
   * if it is not below that list's size.
   */
  private int posicaoAvatarSelecionado;

  private View view;
  /**
   * Button references filled in onViewCreated; null until then.
   */
  private ImageView botaoSelecionarAtleta;
  private ImageView botaoSelecionarMineirinha;
  private ImageView botaoSelecionarPescador;
  private ImageView botaoSelecionarProfessora;
  private ImageView botaoSelecionarMaster;
  private ImageView botaoSelecionarMalandro;
  private ImageView botaoSelecionarNinja;
  private ImageView botaoSelecionarFausto;
  private ImageView botaoSelecionarJulio;
  private ImageView botaoSelecionarCantora;

  public SelecionarPersonagemFragment() {
    super(AnaliseTelasImp.TELA_MENU_SELECIONAR_PERSONAGEM);
  }

  /**
   * Gives a character's button the in-edit background colour; null, or a character with no mapped
   * button, leaves every view unchanged, and postInvalidate queues a redraw.
   */
  private void marcarPersonagemEmEdicao(TipoPersonagemEnum tipo) {
    if (tipo != null) {
      int backGroundColor = getResources().getColor(R.color.cor_personagem_em_edicao);
      ImageView imvPersonagem = obterImageViewDoPersonagem(tipo);
      if (imvPersonagem != null) {
        imvPersonagem.setBackgroundColor(backGroundColor);
        imvPersonagem.postInvalidate();
      }
    }
  }

  /**
   * Maps a character to its button; the switch covers seven characters, and any other, including
   * FAUSTO, JULIO and CANTORA, or null, gives null.
   */
  private ImageView obterImageViewDoPersonagem(TipoPersonagemEnum personagemEnum) {
    if (personagemEnum != null) {
      switch (personagemEnum) {
        case ATLETA: {
          return botaoSelecionarAtleta;
        }
        case MASTER: {
          return botaoSelecionarMaster;
        }
        case NINJA: {
          return botaoSelecionarNinja;
        }
        case MALANDRO: {
          return botaoSelecionarMalandro;
        }
        case PESCADOR: {
          return botaoSelecionarPescador;
        }
        case PROFESSORA: {
          return botaoSelecionarProfessora;
        }
        case MINEIRINHA: {
          return botaoSelecionarMineirinha;
        }
      }
    }
    return null;
  }

  // Swaps the chosen character with the one currently at the selected position
  private void selecionarPersonagem(TipoPersonagemEnum tipoPersonagemEnum) {
    // An activity-scoped ViewModelProvider returns the same ConfiguracaoTreinamento to every
    // fragment of that activity, so the edits below change shared lists rather than a copy.
    ViewModelProvider controladorEstado = new ViewModelProvider(getActivity());
    ConfiguracaoTreinamento configuracaoTreinamento = (ConfiguracaoTreinamento) controladorEstado
            .get(ConfiguracaoTreinamento.class);
    // The team flag is inverted here and then inverted back by the branch below: with
    // avatarSelecionadoEquipeJogador true, equipeOposta is false and the slot write goes to
    // equipeJogador.
    boolean equipeOposta = !avatarSelecionadoEquipeJogador;
    int posicaoOposta = posicaoAvatarSelecionado;
    TipoPersonagemEnum tipoPersonagemSelecionado = configuracaoTreinamento
            .obterPersonagem(posicaoOposta, equipeOposta);
    ArrayList<TipoPersonagemEnum> elencoEquipeJogador = configuracaoTreinamento
            .equipeJogador;
    ArrayList<TipoPersonagemEnum> elencoEquipeAdversario = configuracaoTreinamento
            .equipeAdversario;
    // The chosen character's old place is found before the slot is written; otherwise indexOf
    // could find the character just placed. For example, with the player flag, position 1, jogador
    // [A, B], adversario [C, D], choosing C and obterPersonagem giving B: adversario[0] becomes B,
    // then jogador[1] becomes C.
    int indiceSelecionado = elencoEquipeJogador.indexOf(tipoPersonagemEnum);
    // indexOf gives the first match, and equipeJogador is searched first, so if the character is
    // in both lists only the equipeJogador copy is swapped; a character found in neither list just
    // overwrites the slot.
    if (indiceSelecionado > -1) {
      elencoEquipeJogador.set(indiceSelecionado, tipoPersonagemSelecionado);
    } else {
      indiceSelecionado = elencoEquipeAdversario.indexOf(tipoPersonagemEnum);
      if (indiceSelecionado > -1) {
        elencoEquipeAdversario.set(indiceSelecionado, tipoPersonagemSelecionado);
      }
    }
    // Writing the slot comes last so it wins even when the chosen character already sat at this
    // very slot.
    if (equipeOposta) {
      elencoEquipeAdversario.set(posicaoOposta, tipoPersonagemEnum);
    } else {
      elencoEquipeJogador.set(posicaoOposta, tipoPersonagemEnum);
    }

    // Goes back right after the edit, so a tap confirms the choice with no extra step.
    getActivity().onBackPressed();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_selecionar_personagem, container, false);
    aoCriarView(view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Arguments are read before any listener exists, so every click sees the slot fields already
    // set.
    SelecionarPersonagemFragmentArgs args = SelecionarPersonagemFragmentArgs.fromBundle(getArguments());
    avatarSelecionadoEquipeJogador = args.getEquipeJogador();
    tipoPersonagemSelecionado = args.getTipoPersonagemSelecionado();
    posicaoAvatarSelecionado = args.getPosicaoPersonagemSelecionado();

    // Each id must exist in fragment_selecionar_personagem; a missing one leaves the field null
    // and the listener setup below throws NullPointerException.
    botaoSelecionarAtleta = (ImageView) view.findViewById(R.id.imageViewSelecionarAtleta);
    botaoSelecionarMineirinha = (ImageView) view.findViewById(R.id.imageViewSelecionarMineirinha);
    botaoSelecionarPescador = (ImageView) view.findViewById(R.id.imageViewSelecionarPescador);
    botaoSelecionarProfessora = (ImageView) view.findViewById(R.id.imageViewSelecionarProfessora);
    botaoSelecionarMaster = (ImageView) view.findViewById(R.id.imageViewSelecionarMaster);
    botaoSelecionarMalandro = (ImageView) view.findViewById(R.id.imageViewSelecionarMalandro);
    botaoSelecionarNinja = (ImageView) view.findViewById(R.id.imageViewSelecionarNinja);
    botaoSelecionarFausto = (ImageView) view.findViewById(R.id.imageViewSelecionarFausto);
    botaoSelecionarJulio = (ImageView) view.findViewById(R.id.imageViewSelecionarJulio);
    botaoSelecionarCantora = (ImageView) view.findViewById(R.id.imageViewSelecionarCantora);

    // Each listener passes its own fixed character, one per button.
    botaoSelecionarAtleta.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selecionarPersonagem(TipoPersonagemEnum.ATLETA);
      }
    });
    botaoSelecionarMineirinha.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selecionarPersonagem(TipoPersonagemEnum.MINEIRINHA);
      }
    });
    botaoSelecionarPescador.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selecionarPersonagem(TipoPersonagemEnum.PESCADOR);
      }
    });
    botaoSelecionarProfessora.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selecionarPersonagem(TipoPersonagemEnum.PROFESSORA);
      }
    });
    botaoSelecionarMaster.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selecionarPersonagem(TipoPersonagemEnum.MASTER);
      }
    });
    botaoSelecionarMalandro.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selecionarPersonagem(TipoPersonagemEnum.MALANDRO);
      }
    });
    botaoSelecionarNinja.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selecionarPersonagem(TipoPersonagemEnum.NINJA);
      }
    });
    botaoSelecionarFausto.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selecionarPersonagem(TipoPersonagemEnum.FAUSTO);
      }
    });
    botaoSelecionarJulio.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selecionarPersonagem(TipoPersonagemEnum.JULIO);
      }
    });
    botaoSelecionarCantora.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selecionarPersonagem(TipoPersonagemEnum.CANTORA);
      }
    });
  }
}
