/*
 * Runs queued animations, one step per process call. addAnimacao wraps a HastaRunnable and its
 * listener in a HastaAnimation and stores it in a pending list under that list's own lock. process
 * steps every active animation, drops the finished ones, then moves the pending ones in. An
 * animation added during a step, for example from a listener's end callback, therefore first runs
 * on the next process call. The processando flag makes a nested process call from the same thread
 * return without doing anything.
 */
package ixsatec.truco.android.view.animacao;

import android.graphics.Point;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GerenciadorAnimacoes {

    private final List<HastaAnimation> animacoes = new ArrayList<HastaAnimation>();
    private final List<HastaAnimation> novasAnimacoes = new ArrayList<HastaAnimation>();
    private volatile boolean processando = false;

    /**
     * nextInt(3) yields 0, 1 or 2, and 2 is turned into -1, so each component is -1, 0 or 1 with
     * equal chance; (0, 0) is possible.
     */
    public static Point gerarDirecaoAleatorio() {
        Random r = new Random();
        Point direcao = new Point();
        direcao.x = r.nextInt(3); //x ganha chance de ser 0, -1 ou 1
        direcao.y = r.nextInt(3); //y ganha chance de ser 0, -1 ou 1
        if (direcao.x > 1) {
            direcao.x = -1;
        }

        if (direcao.y > 1) {
            direcao.y = -1;
        }

        return direcao;
    }

    public void addAnimacao(HastaAnimation.HastaRunnable hastaAnimationOriginal, Animation.AnimationListener animationListener) {

        HastaAnimation hastaAnimation = new HastaAnimation(hastaAnimationOriginal, animationListener);

        synchronized (novasAnimacoes) {
            this.novasAnimacoes.add(hastaAnimation);
        }

    }

    public void process() {

        synchronized (animacoes) {

            if (processando) {
                return;
            }
            processando = true;


            // Finished animations are collected and removed after the loop, because removing from
            // the list while iterating it with for-each throws ConcurrentModificationException.
            List<HastaAnimation> animacoesParaRemover = new ArrayList<HastaAnimation>();


            for (HastaAnimation animacaoAtual : animacoes) {
                animacaoAtual.execute();
                if (animacaoAtual.isTerminou()) {
                    animacoesParaRemover.add(animacaoAtual);
                }


            }


            for (HastaAnimation animacaoFinalizada : animacoesParaRemover) {
                animacoes.remove(animacaoFinalizada);
            }

            // Locks are taken in the order animacoes then novasAnimacoes; addAnimacao takes only
            // the second, so it never waits on a running step.
            synchronized (novasAnimacoes) {
                animacoes.addAll(novasAnimacoes);
                novasAnimacoes.clear();
            }

            processando = false;
        }

    }


}
