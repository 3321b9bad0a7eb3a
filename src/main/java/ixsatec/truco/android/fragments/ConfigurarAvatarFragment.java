/*
 * Lets the player choose the avatar's head, body, skin colour and gender and shows glasses and
 * cover items bought elsewhere. On view creation it loads the saved avatar into fields and builds
 * id-keyed maps of heads and bodies. It wires arrow, gender and colour buttons that change those
 * fields and repaint the head and body images. Tapping the glasses or cape image navigates to the
 * shop through ConfigurarAvatarFragmentDirections. Resuming re-reads glasses and cover from
 * persisted settings, and stopping writes all six fields back.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import app.sessao.ContaTask;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.truco.table.CardBitmapCache;

import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCabecaEnum;
import br.com.ixsatec.truco.jogo.constantes.AvatarTipoCorpoEnum;
import br.com.ixsatec.truco.jogo.constantes.CorAvatarEnum;
import br.com.ixsatec.truco.po.ConfiguracaoAvatarPO;

import framework.view.BaseActivity;
import framework.view.BaseFragment;

import androidx.navigation.NavDirections;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.services.TarefaAssincrona;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import avatar.AvatarImageFactory;

import java.util.Map;
import java.util.TreeMap;

public class ConfigurarAvatarFragment extends BaseFragment {

    /**
     * Filled by carregarPartesDoAvatar, keyed by each head's getId(); the TreeMap keeps the keys
     * sorted, and a repeated id keeps only the last constant.
     */
    private Map<Integer, AvatarTipoCabecaEnum> listaCabecas;

    /**
     * Cast to ImageView wherever the head bitmap is set, so the layout view for this id must be an
     * ImageView.
     */
    private View avatarCabeca;

    private View avatarCorpo;

    /**
     * Keyed by each body's getTipo(), not by id; a repeated tipo keeps only the last constant.
     */
    private Map<Integer, AvatarTipoCorpoEnum> listaCorpos;

    private AvatarTipoCabecaEnum avatarCabecaSelecionado;

    private CorAvatarEnum corAvatarEnum;

    private AvatarTipoCorpoEnum avatarTipoCorpoSelecionado;

    /**
     * 0 means no glasses: definirOculos then hides both glasses images. Refreshed from persisted
     * settings on every definirOculos call.
     */
    private int oculos;

    /**
     * 0 means no cover; like oculos it is re-read from persisted settings, so returning from the
     * shop picks up a new purchase.
     */
    private int cobertura;

    private boolean masculino;


    /**
     * Cast to MainActivity; navigation is skipped while the fragment is detached (null activity)
     * or the activity is finishing.
     */
    private void irParaDirection(NavDirections direcao){
        MainActivity activity = (MainActivity) getActivity();
        if(activity != null && !activity.isFinishing())
            activity.getAbrirFragmento().abrirDirection(this, getTela(), direcao);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any arrow click, because the selectors look up the next part in the maps
        // built here.
        carregarPartesDoAvatar();
        ConfiguracaoAvatarPO configuracaoAvatarPO = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO();
        this.avatarCabecaSelecionado = configuracaoAvatarPO.getTipoCabecaEnum();
        this.corAvatarEnum = configuracaoAvatarPO.getCorAvatarEnum();
        this.avatarTipoCorpoSelecionado = configuracaoAvatarPO.getTipoCorpoEnum();
        this.oculos = configuracaoAvatarPO.getOculos();
        this.cobertura = configuracaoAvatarPO.getCobertura();
        this.masculino = configuracaoAvatarPO.isMasculino();
        View botaoCabecaProxima = view.findViewById(R.id.imagemCabecaDir);
        avatarCabeca = view.findViewById(R.id.imageAvatarCabeca);
        avatarCorpo = view.findViewById(R.id.imageAvatarCorpo);

        botaoCabecaProxima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarTipoCabecaEnum atce = obterProximaCabecaDir(avatarCabecaSelecionado);
                definirCabecaAtualAtualizarCorpo(atce);
            }
        });

        // This button steps through bodies with obterProximoCorpoEsq and the imagemCorpoEsq button
        // below uses obterProximoCorpoDir.
        view.findViewById(R.id.imagemCorpoDir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarTipoCorpoEnum atce = obterProximoCorpoEsq(avatarTipoCorpoSelecionado);
                definirCorpoAtual(atce);
            }
        });
        view.findViewById(R.id.imagemCorpoEsq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarTipoCorpoEnum atce = obterProximoCorpoDir(avatarTipoCorpoSelecionado);
                definirCorpoAtual(atce);
            }
        });
        view.findViewById(R.id.imagemCabecaEsq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarTipoCabecaEnum atce = obterProximaCabecaEsq(avatarCabecaSelecionado);
                definirCabecaAtualAtualizarCorpo(atce);
            }
        });

        // Gender only changes which drawables are chosen, so both gender buttons re-render with
        // the current head, which in turn re-renders the body.
        view.findViewById(R.id.botaoMasculino).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masculino = true;
                definirCabecaAtualAtualizarCorpo(avatarCabecaSelecionado);
            }
        });

        view.findViewById(R.id.botaoFeminino).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                masculino = false;
                definirCabecaAtualAtualizarCorpo(avatarCabecaSelecionado);
            }
        });

        view.findViewById(R.id.botaoSair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });

        view.findViewById(R.id.imageAvatarOculos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Glasses and cape open the same shop action; only the boolean argument differs,
                // false here and true for the cape image.
                ConfigurarAvatarFragmentDirections.ActionAvatarToLojaOculos oculos = ConfigurarAvatarFragmentDirections.actionAvatarToLojaOculos(false);
                irParaDirection(oculos);
            }
        });

        view.findViewById(R.id.imageAvatarCapa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigurarAvatarFragmentDirections.ActionAvatarToLojaOculos oculos = ConfigurarAvatarFragmentDirections.actionAvatarToLojaOculos(true);
                irParaDirection(oculos);
            }
        });

        view.findViewById(R.id.botaoBranco).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                definirCorAvatar(CorAvatarEnum.BRANCO);
            }
        });

        view.findViewById(R.id.botaoMulato).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                definirCorAvatar(CorAvatarEnum.MULATO);
            }
        });

        view.findViewById(R.id.botaoNegro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                definirCorAvatar(CorAvatarEnum.NEGRO);
            }
        });

        // Cancels the shared background task if one is still running when this screen opens.
        TarefaAssincrona instanciaSecundaria = ContaTask.instanciaSecundaria;
        if (instanciaSecundaria != null)
            instanciaSecundaria.cancel(true);

        view.findViewById(R.id.botaoContinuar).setVisibility(View.VISIBLE);
        // The order here shows accessories and body first; atualizarCabeca comes after
        // definirCobertura so the circle mask decision reads the current cover.
        definirOculos();
        atualizarCorpo();
        definirCobertura();
        atualizarCabeca();
    }

    public ConfigurarAvatarFragment() {
        super(AnaliseTelasImp.TELA_NATIVA_CONFIGURAR_PERSONAGEM);
    }

    /**
     * Deferred with post so it runs on the UI thread after the view is laid out. The mask test
     * reads cobertura from persisted settings at run time, not from the field. With a non-zero
     * cover the head bitmap is clipped by circleMask; with 0 it is shown as decoded. Nothing is
     * drawn while no head is selected.
     */
    private void atualizarCabeca() {
        this.avatarCabeca.post(new Runnable() {
            @Override
            public void run() {
                boolean possuiJaCobertura = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().getCobertura() != 0;
                if (avatarCabecaSelecionado != null) {
                    int recursoCabeca = AvatarImageFactory.obterRecursoCabeca(avatarCabecaSelecionado.getId(), corAvatarEnum, masculino);
                    CardBitmapCache avatarComponentes = Truco.getAvatarComponentes(getResources());
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), recursoCabeca);
                    Bitmap recortado = bitmap;
                    if (possuiJaCobertura)
                        recortado = avatarComponentes.circleMask(bitmap);
                    ((ImageView) avatarCabeca).setImageBitmap(recortado);
                    avatarCabeca.invalidate();
                }
            }
        });
    }

    private void atualizarCorpo() {
        this.avatarCorpo.post(new Runnable() {
            @Override
            public void run() {
                // Unlike atualizarCabeca there is no null check, so a body must have been loaded
                // from settings before this runs.
                int recursoCorpo = AvatarImageFactory.obterRecursoCorpo(avatarTipoCorpoSelecionado, corAvatarEnum, masculino);
                ((ImageView) avatarCorpo).setImageDrawable(getResources().getDrawable(recursoCorpo));
                avatarCorpo.invalidate();
            }
        });
    }

    private void carregarPartesDoAvatar() {
        this.listaCabecas = new TreeMap<>();
        for (AvatarTipoCabecaEnum atce : AvatarTipoCabecaEnum.values()) {
            this.listaCabecas.put(atce.getId(), atce);
        }
        this.listaCorpos = new TreeMap<>();
        for (AvatarTipoCorpoEnum atce : AvatarTipoCorpoEnum.values()) {
            this.listaCorpos.put(atce.getTipo(), atce);
        }
    }

    /**
     * Steps forward and wraps, never returning key 0. With four heads keyed 0 to 3: from 3, (3 +
     * 1) % 4 = 0, which becomes 1; from 1 it gives 2. The lookup finds an entry only when keys run
     * consecutively from 0, otherwise it returns null.
     */
    private AvatarTipoCabecaEnum obterProximaCabecaDir(AvatarTipoCabecaEnum atce) {
        int indice = (atce.getId() + 1) % this.listaCabecas.size();
        indice = indice == 0 ? 1 : indice;
        return listaCabecas.get(indice);
    }

    private AvatarTipoCabecaEnum obterProximaCabecaEsq(AvatarTipoCabecaEnum atce) {
        // Steps backward and also never returns key 0. With four heads keyed 0 to 3: from 0 or
        // from 1 (1 - 1 = 0) the result is 3; from 2 it is 1.
        int indice = atce.getId() == 0 ? this.listaCabecas.size() - 1 : (atce.getId() - 1) % this.listaCabecas.size();
        indice = indice == 0 ? this.listaCabecas.size() - 1 : indice;
        return listaCabecas.get(indice);
    }

    /**
     * Same wrap rule as the head version, but over body tipo values: with four bodies keyed 0 to
     * 3, from 3 the result is 1.
     */
    private AvatarTipoCorpoEnum obterProximoCorpoDir(AvatarTipoCorpoEnum atce) {
        int indice = (atce.getTipo() + 1) % this.listaCorpos.size();
        indice = indice == 0 ? 1 : indice;
        return listaCorpos.get(indice);
    }

    private AvatarTipoCorpoEnum obterProximoCorpoEsq(AvatarTipoCorpoEnum atce) {
        // With four bodies keyed 0 to 3, from 0 or 1 the result is 3, from 3 it is 2.
        int indice = atce.getTipo() == 0 ? this.listaCorpos.size() - 1 : (atce.getTipo() - 1) % this.listaCorpos.size();
        indice = indice == 0 ? this.listaCorpos.size() - 1 : indice;
        return listaCorpos.get(indice);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) getActivity()).fecharCarregando();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_configurar_avatar, container, false);
        // Passes the inflated view to the base class setup before it is returned.
        super.aoCriarView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        definirOculos();
        definirCobertura();
        atualizarCabeca();
    }

    /**
     * Fills defaults before painting: an undefined colour becomes masculine and BRANCO, and
     * CORPO_INDEFINIDO is replaced by the next body to the right. It then repaints the head and
     * passes the body to definirCorpoAtual so both images match.
     */
    private void definirCabecaAtualAtualizarCorpo(AvatarTipoCabecaEnum avatarCabecaSelecionado) {
        this.avatarCabecaSelecionado = avatarCabecaSelecionado;
        if (this.corAvatarEnum.equals(CorAvatarEnum.INDEFINIDO))
            definirValorPAdrao();
        if (avatarTipoCorpoSelecionado == AvatarTipoCorpoEnum.CORPO_INDEFINIDO)
            this.avatarTipoCorpoSelecionado = obterProximoCorpoDir(avatarTipoCorpoSelecionado);
        atualizarCabeca();
        definirCorpoAtual(avatarTipoCorpoSelecionado);
    }

    /**
     * Mutually recursive with definirCabecaAtualAtualizarCorpo: when the head is still
     * CABECA_INDEFINIDA it picks the next head to the right and goes back through that method,
     * which calls here again. The recursion ends once the head is no longer CABECA_INDEFINIDA, and
     * only then is the body repainted.
     */
    private void definirCorpoAtual(AvatarTipoCorpoEnum avatarTipoCorpoSelecionado) {
        this.avatarTipoCorpoSelecionado = avatarTipoCorpoSelecionado;
        if (this.corAvatarEnum.equals(CorAvatarEnum.INDEFINIDO))
            definirValorPAdrao();
        if (avatarCabecaSelecionado == AvatarTipoCabecaEnum.CABECA_INDEFINIDA) {
            this.avatarCabecaSelecionado = obterProximaCabecaDir(avatarCabecaSelecionado);
            definirCabecaAtualAtualizarCorpo(avatarCabecaSelecionado);
        } else
            atualizarCorpo();
    }

    /**
     * The inner check repeats the callers' test, so it also works when called directly.
     */
    private void definirValorPAdrao() {
        if (this.corAvatarEnum.equals(CorAvatarEnum.INDEFINIDO)) {
            this.masculino = true;
            definirCorAvatar(CorAvatarEnum.BRANCO);
        }
    }

    /**
     * Repaints both parts because the head and body drawables both depend on the colour.
     */
    private void definirCorAvatar(CorAvatarEnum corAvatarEnum) {
        this.corAvatarEnum = corAvatarEnum;
        atualizarCabeca();
        atualizarCorpo();
    }

    private void definirOculos() {
        // Uses getView(), so this may only run while the fragment's view exists, as in
        // onViewCreated and onResume.
        ImageView imagemOculos = (ImageView) getView().findViewById(R.id.imageOculos);
        ImageView imagemOculosFundo = (ImageView) getView().findViewById(R.id.imageAvatarOculosFundo);

        this.oculos = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().getOculos();
        if (this.oculos == 0) {
            imagemOculos.setVisibility(View.GONE);
            imagemOculosFundo.setVisibility(View.GONE);
        } else {
            imagemOculos.setVisibility(View.VISIBLE);
            // A non-zero id shows two layers: a bitmap from the shared avatar cache in front and a
            // drawable resource behind it.
            imagemOculos.setImageBitmap(Truco.getAvatarComponentes(getResources()).loadOculosBitmap(oculos, true));

            imagemOculosFundo.setVisibility(View.VISIBLE);
            imagemOculosFundo.setImageResource(AvatarImageFactory.obterRecursoOculos(oculos));
        }
    }

    private void definirCobertura() {
        ImageView imagemCobertura = (ImageView) getView().findViewById(R.id.imageCobertura);
        ImageView imagemCoberturaFundo = (ImageView) getView().findViewById(R.id.imageAvatarCapaFundo);
        this.cobertura = Truco.getConfiguracoesPersistentes().getConfiguracaoAvatarPO().getCobertura();

        if (this.cobertura == 0) {
            imagemCobertura.setVisibility(View.GONE);
            imagemCoberturaFundo.setVisibility(View.GONE);
        } else {
            imagemCobertura.setVisibility(View.VISIBLE);
            // Mirrors definirOculos: the cache bitmap goes on top and the resource from
            // AvatarImageFactory goes on the background image.
            imagemCobertura.setImageBitmap(Truco.getAvatarComponentes(getResources()).loadCoberturaBitmap(cobertura, true));

            imagemCoberturaFundo.setVisibility(View.VISIBLE);
            imagemCoberturaFundo.setImageResource(AvatarImageFactory.obterRecursoCobertura(cobertura));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Truco.getConfiguracoesPersistentes().definirAvatarJogador(this.avatarCabecaSelecionado, this.avatarTipoCorpoSelecionado, this.corAvatarEnum, this.masculino, this.oculos, this.cobertura);
    }


}
