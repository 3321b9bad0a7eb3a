/*
 * Builds the in-game settings screen. Every checkbox is filled from the one
 * PreferenciasJogoPersistente object returned by Truco. On change, each box writes its new state
 * back through a setter, and some handlers also call salvarConfiguracao. Both header views close
 * the screen through one shared click listener. A second block of options appears only when the
 * persistent configuration grants the developer permission; otherwise its header is hidden. Each
 * pause sets a flag in the persistent configuration asking for the base profile to be updated.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import app.sessao.ContaTask;
import app.versao.VerificacaoVersao;

import framework.view.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.configuracao.persistencia.PreferenciasJogoPersistente;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public class PreferenciasJogoFragment extends BaseFragment {

    /**
     * Shared by both header views. It is created in onCreateView before either header gets it, so
     * it is set whenever a header can be tapped.
     */
    private View.OnClickListener fecharConfiguracoes;

    public PreferenciasJogoFragment() {
        // Passes the screen identifier for this settings screen to BaseFragment.
        super(AnaliseTelasImp.TELA_NATIVA_CONFIGURACOES_JOGO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferencias_jogo, container, false);
        // Hands the freshly inflated view to BaseFragment before any listener is wired.
        aoCriarView(view);

        fecharConfiguracoes = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fecharFragmento();
            }
        };

        // Every listener below captures this single config instance, so all boxes read from and
        // write to the same object fetched when the view is created.
        final PreferenciasJogoPersistente config = Truco.getPreferenciasJogoPersiste();

        CheckBox comentarios = view.findViewById(R.id.cb_falar_ao_jogar);
        comentarios.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // This box and cb_personagens_com_voz change the value through the setter alone;
                // their handlers make no salvarConfiguracao call.
                config.setFalarAoJogar(isChecked);
            }
        });
        // The state is restored after the listener is attached. CompoundButton calls the listener
        // only when the state actually changes. So if the box starts unchecked and the stored
        // value is true, setFalarAoJogar(true) runs once and writes back the same value.
        comentarios.setChecked(config.isFalarAoJogar());

        CheckBox tocarMusicaIntro = view.findViewById(R.id.cb_tocar_musica_intro);
        // The lambda passes the captured config to the static helper, which stores, saves and may
        // stop the sound.
        tocarMusicaIntro.setOnCheckedChangeListener((compoundButton, isChecked) -> onTocarMusicaIntroChanged(config, compoundButton, isChecked));
        tocarMusicaIntro.setChecked(config.isTocarMusicaIntro());

        CheckBox cb_confirmar_para_correr = view.findViewById(R.id.cb_confirmar_para_correr);
        cb_confirmar_para_correr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.setConfirmarParaCorrer(isChecked);
                // The handlers for this box and the boxes down to cb_tremer_tela call
                // salvarConfiguracao right after their setter, except cb_personagens_com_voz.
                config.salvarConfiguracao();
            }
        });
        // Attached before the restore, like the boxes above. A restore that flips the box runs the
        // setter and a save with the value it already holds.
        cb_confirmar_para_correr.setChecked(config.isConfirmarParaCorrer());

        CheckBox sinalManilhaMinhaEquipe = view.findViewById(R.id.cb_receber_sinal_manilha_equipe);
        sinalManilhaMinhaEquipe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.setSinalManilhaSomenteEquipe(isChecked);
                config.salvarConfiguracao();
            }
        });
        sinalManilhaMinhaEquipe.setChecked(config.isSinalManilhaSomenteEquipe());

        CheckBox cb_animacoes_abaixar_cartas = view.findViewById(R.id.cb_animacoes_abaixar_cartas);
        cb_animacoes_abaixar_cartas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.setAnimacoesAbaixarCartas(isChecked);
                config.salvarConfiguracao();
            }
        });
        cb_animacoes_abaixar_cartas.setChecked(config.isAnimacoesAbaixarCartas());

        // header_abaixar and header_baixo_abaixar share one listener, so both close the screen
        // through fecharFragmento.
        view.findViewById(R.id.header_abaixar).setOnClickListener(fecharConfiguracoes);

        CheckBox cb_animacoes_mover_cartas = view.findViewById(R.id.cb_animacoes_mover_cartas);
        cb_animacoes_mover_cartas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.setAnimacoesMoverCartas(isChecked);
                config.salvarConfiguracao();
            }
        });
        cb_animacoes_mover_cartas.setChecked(config.isAnimacoesMoverCartas());

        CheckBox cb_personagens_com_voz = view.findViewById(R.id.cb_personagens_com_voz);
        cb_personagens_com_voz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.setPersonagensComVoz(isChecked);
            }
        });
        cb_personagens_com_voz.setChecked(config.isPersonagensComVoz());

        CheckBox cb_mostrarIndicadorManilha = view.findViewById(R.id.cb_mostrar_indicador_manilha);
        cb_mostrarIndicadorManilha.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.setMostrarIndicadorManilha(isChecked);
                config.salvarConfiguracao();
            }
        });
        cb_mostrarIndicadorManilha.setChecked(config.isMostrarIndicadorManilha());

        CheckBox cb_mostrarIndicadorForcaCartas = view.findViewById(R.id.cb_mostrar_indicador_potencia_cartas);
        cb_mostrarIndicadorForcaCartas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.setMostrarIndicadorForcaCartas(isChecked);
                config.salvarConfiguracao();
            }
        });
        cb_mostrarIndicadorForcaCartas.setChecked(config.isMostrarIndicadorForcaCartas());

        CheckBox cb_permitirComentarios = view.findViewById(R.id.cb_permitir_comentarios);
        cb_permitirComentarios.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.setPermitirComentarios(isChecked);
                config.salvarConfiguracao();
            }
        });
        cb_permitirComentarios.setChecked(config.isPermitirComentarios());

        CheckBox cb_permitirEmojis = view.findViewById(R.id.cb_permitir_emojis);
        cb_permitirEmojis.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.setPermitirEmojis(isChecked);
                config.salvarConfiguracao();
            }
        });
        cb_permitirEmojis.setChecked(config.isPermitirEmojis());

        CheckBox cb_tremerTela = view.findViewById(R.id.cb_tremer_tela);
        cb_tremerTela.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                config.setTremerTela(isChecked);
                config.salvarConfiguracao();
            }
        });
        cb_tremerTela.setChecked(config.isTremerTela());

        view.findViewById(R.id.header_baixo_abaixar).setOnClickListener(fecharConfiguracoes);

        // The permission is read each time the view is created, so a change to it shows up the
        // next time the screen is opened.
        if (Truco.getConfiguracoesPersistentes().isPermissaoDev()) {
            view.findViewById(R.id.cabecalho_mais_configuracoes).setVisibility(View.VISIBLE);

            CheckBox cb_conectarServidorDev = view.findViewById(R.id.cb_conectar_servidor_dev);
            // The stored state is restored before the listener is attached, so opening the screen
            // never runs the sign-out steps below; only a tap does.
            cb_conectarServidorDev.setChecked(config.isConectarServidorDev());
            cb_conectarServidorDev.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    config.setConectarServidorDev(isChecked);
                    // A tap stores the new choice and then signs the account out through
                    // ContaTask, using this fragment. It also resets the static
                    // VerificacaoVersao.validacaoRecebida flag and clears the stored uid.
                    ContaTask.sair(PreferenciasJogoFragment.this);
                    VerificacaoVersao.validacaoRecebida = false;
                    Truco.getConfiguracoesPersistentes().setUid(null);
                }
            });

            CheckBox cb_iaCorrerNo12 = view.findViewById(R.id.cb_ia_correr_6_x_6);
            // Unlike the other developer boxes, this one gets its listener before the restore.
            // Restoring a stored true on an unchecked box therefore calls setIaCorrerNo12(true)
            // once.
            cb_iaCorrerNo12.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    config.setIaCorrerNo12(isChecked);
                }
            });
            cb_iaCorrerNo12.setChecked(config.isIaCorrerNo12());

            CheckBox forcarMostrarBanner = view.findViewById(R.id.cb_forcar_mostrar_banner);
            // This box and the four after it restore their state before the listener is attached.
            // Opening the screen therefore never calls their setters; only a tap does.
            forcarMostrarBanner.setChecked(config.isForcarMostrarBanner());
            forcarMostrarBanner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    config.setForcarMostrarBanner(b);
                }
            });

            CheckBox forcarMostrarIntersticial = view.findViewById(R.id.cb_forcar_mostrar_intersticial);
            forcarMostrarIntersticial.setChecked(config.isForcarMostrarIntersticial());
            forcarMostrarIntersticial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    config.setForcarMostrarIntersticial(b);
                }
            });

            CheckBox forcarHabilitarAnuncios = view.findViewById(R.id.cb_forcar_habilitar_anuncios);
            forcarHabilitarAnuncios.setChecked(config.isForcarHabilitarAnuncios());
            forcarHabilitarAnuncios.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    config.setForcarHabilitarAnuncios(b);
                }
            });

            CheckBox cb_predesenhar = view.findViewById(R.id.cb_predesenhar_cartas);
            cb_predesenhar.setChecked(config.isPredesenharCartas());
            cb_predesenhar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    config.setPredesenharCartas(b);
                }
            });

            CheckBox cb_analisarJogadasIA = view.findViewById(R.id.cb_analisar_jogadas_ia);
            cb_analisarJogadasIA.setChecked(config.isAnalisarJogadasIA());
            cb_analisarJogadasIA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    config.setAnalisarJogadasIA(b);
                }
            });

        } else {
            // GONE rather than INVISIBLE, so the hidden header takes no space in the layout.
            view.findViewById(R.id.cabecalho_mais_configuracoes).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, whether or not any box changed. This includes a pause where the
        // screen is only covered and never closed.
        Truco.getConfiguracoesPersistentes().setAtualizarPerfilBase(true);
    }

    /**
     * Stores and saves the choice at once. Truco.getSom().stop() is called only when the box is
     * unchecked; checking it never calls it.
     */
    private static void onTocarMusicaIntroChanged(PreferenciasJogoPersistente config, CompoundButton compoundButton, boolean isChecked) {
        config.setTocarMusicaIntro(isChecked);
        config.salvarConfiguracao();
        if (!isChecked) {
            Truco.getSom().stop();
        }
    }

}
