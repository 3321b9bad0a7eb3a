/*
 * Runs the voice settings screen: one radio button per character voice, plus test buttons that
 * play a sample line. Picking a radio checks it, unchecks the radios of all other characters, and
 * stores the mapped character as the persisted voice. Each test button picks a random phrase type
 * and plays that character's sound from the activity's phrase bank, if it has one. When the view
 * is created, the stored voice, or the default radio if none is stored, is checked. Any pending
 * ContaTask secondary task is also cancelled.
 */
package ixsatec.truco.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import app.som.SoundInfo;
import app.sessao.ContaTask;
import app.speech.PhraseBank;

import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;

import framework.view.BaseActivity;
import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.services.TarefaAssincrona;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import java.util.Map;
import java.util.Random;

import assentos.SeatUtils;

public class ConfigurarVozFragment extends BaseFragment {

    /**
     * Root view of the layout. marcarRadio looks up radios here, so it must be set in onCreateView
     * before any radio is marked.
     */
    private View view;

    public ConfigurarVozFragment() {
        super(AnaliseTelasImp.TELA_NATIVA_MENU_CONFIGURAR_VOZ);
    }

    /**
     * Shared by every voice radio. It first updates the checked states on screen, then persists
     * the character mapped from the clicked id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            marcarRadio(v.getId());
            marcarVozPersonagem(v.getId());
        }
    };

    /**
     * Each TiposFrasesEnum value is equally likely. nextInt(size) returns 0 to size-1, so with ten
     * phrase types, each has a one-in-ten chance. If the character has no phrase map, or no sound
     * for the drawn type, nothing plays, so a tap can be silent.
     */
    private void falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum personagemEnum) {
        TiposFrasesEnum[] tiposFrasesEnum = TiposFrasesEnum.values();
        int size = tiposFrasesEnum.length;
        int position = new Random().nextInt(size);
        // Casts the host to MainActivity, so this only works while attached to that activity.
        PhraseBank phraseBank = ((MainActivity) getActivity()).getAdaptadorFalas();
        TiposFrasesEnum tipoFraseEnum = tiposFrasesEnum[position];

        // A null character gets no lookup. The per-character map is cast to phrase type to
        // SoundInfo before the drawn type is looked up.
        Map<TiposFrasesEnum, SoundInfo> frasesPersonagem = personagemEnum != null ? (Map<TiposFrasesEnum, SoundInfo>) phraseBank.phrasesByCharacter.get(personagemEnum) : null;
        SoundInfo som = frasesPersonagem != null ? frasesPersonagem.get(tipoFraseEnum) : null;
        if (som != null) {
            Truco.getSom().play(getActivity(), som.resourceId);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_menu_configurar_voz, container, false);

        aoCriarView(view);

        view.findViewById(R.id.imgBtnFecharConfiguracoes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });

        view.findViewById(R.id.RadioPadrao).setOnClickListener(onClickListener);
        view.findViewById(R.id.RadioPescador).setOnClickListener(onClickListener);
        view.findViewById(R.id.RadioAcelerate01).setOnClickListener(onClickListener);
        view.findViewById(R.id.RadioAcelerate02).setOnClickListener(onClickListener);
        view.findViewById(R.id.RadioAcelerate03).setOnClickListener(onClickListener);
        view.findViewById(R.id.RadioRegra01).setOnClickListener(onClickListener);
        view.findViewById(R.id.RadioRegra02).setOnClickListener(onClickListener);
        view.findViewById(R.id.RadioMalandro01).setOnClickListener(onClickListener);
        view.findViewById(R.id.RadioMalandro02).setOnClickListener(onClickListener);
        view.findViewById(R.id.RadioNinja01).setOnClickListener(onClickListener);
        view.findViewById(R.id.RadioCantora).setOnClickListener(onClickListener);

        view.findViewById(R.id.testarVozPescador).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum.PESCADOR);
            }
        });


        view.findViewById(R.id.testarVozMalandro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum.MALANDRO);
            }
        });

        view.findViewById(R.id.testarVozNinja).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum.NINJA);
            }
        });

        view.findViewById(R.id.testarVozMaster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum.MASTER);
            }
        });

        view.findViewById(R.id.testarVozProfessora).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum.PROFESSORA);
            }
        });

        view.findViewById(R.id.testarVozMineirinha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum.MINEIRINHA);
            }
        });

        view.findViewById(R.id.testarVozAtleta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum.ATLETA);
            }
        });

        view.findViewById(R.id.testarVozJulio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum.JULIO);
            }
        });

        view.findViewById(R.id.testarVozFausto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum.FAUSTO);
            }
        });

        view.findViewById(R.id.testarVozCantora).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falarFraseAleatoriaDoPersonagem(TipoPersonagemEnum.CANTORA);
            }
        });

        // The stored voice is mapped back to its radio id. With nothing stored, the default radio
        // is checked.
        TipoPersonagemEnum personagemSelecionado = Truco.getConfiguracoesPersistentes().getTipoPersonagemVoz();

        if (personagemSelecionado != null) {
            marcarRadio(SeatUtils.obterIdRadio(personagemSelecionado));
        } else {
            marcarRadio(R.id.RadioPadrao);
        }

        // If a secondary task instance exists, it is cancelled with true passed to cancel, each
        // time this view is created.
        TarefaAssincrona instanciaSecundaria = ContaTask.instanciaSecundaria;
        if (instanciaSecundaria != null) {
            instanciaSecundaria.cancel(true);
        }

        view.findViewById(R.id.imgBtnCancelarNivel).setOnClickListener(fecharFragmentOnClickListener);

        return view;
    }

    /**
     * Handles radio exclusivity by hand. It checks the given radio and unchecks the default radio
     * unless that is the one chosen. It then unchecks the radio of every character other than the
     * one mapped from viewId. Characters with no radio id are skipped.
     */
    private void marcarRadio(final int viewId) {
        TipoPersonagemEnum tipoPersonagemEnum = SeatUtils.obterPersonagem(viewId);
        RadioButton radioButton = (RadioButton) view.findViewById(viewId);
        radioButton.setChecked(true);
        if (viewId != R.id.RadioPadrao) {
            ((RadioButton) view.findViewById(R.id.RadioPadrao)).setChecked(false);
        }

        for (final TipoPersonagemEnum value : TipoPersonagemEnum.values()) {
            if (!value.equals(tipoPersonagemEnum)) {
                Integer idRadioButton = SeatUtils.obterIdRadio(value);
                if (idRadioButton != null) {
                    RadioButton radioButton1 = (RadioButton) view.findViewById(idRadioButton);
                    radioButton1.setChecked(false);
                }
            }
        }
    }

    /**
     * Whatever SeatUtils maps the clicked id to is stored as the voice setting, so the
     * id-to-character mapping decides what is saved.
     */
    private void marcarVozPersonagem(final int viewId) {
        TipoPersonagemEnum tipoPersonagemEnum = SeatUtils.obterPersonagem(viewId);
        Truco.getConfiguracoesPersistentes().setTipoPersonagemVoz(tipoPersonagemEnum);
    }


    /**
     * The host's loading indicator is closed as soon as this fragment attaches.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ((BaseActivity) getActivity()).fecharCarregando();
    }
}
