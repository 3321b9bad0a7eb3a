/*
 * Runs a multiple-choice survey one question at a time inside a single reused layout. Questions
 * and their answer lists live in two parallel arrays indexed by numeroPergunta. onCreateView wires
 * the views and the continue button. Each click reads the checked radio button, hands its index to
 * marcarResposta, then either loads the next pair through carregarPergunta or, after the last
 * question, switches to the closing panel through mostrarConcluir. The views found in onCreateView
 * are held in fields shared by all these methods, so none of them may run before it.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Keep;

import ixsatec.truco.local.jogo.constantes.AnaliseTelas;

import java.util.ArrayList;

import framework.view.BaseFragment;

/**
 * Keep stops the build's code shrinking from removing this class.
 */
@Keep
public class PesquisaInicialFragment extends BaseFragment {

    /**
     * The inflated root is kept so mostrarConcluir can look up the send panel after onCreateView
     * has returned.
     */
    private View view;
    private TextView textoPergunta;
    private RadioGroup groupRespostas;
    private LinearLayout layoutPergunta;
    /**
     * Pool of six buttons in id order, resposta0 to resposta5. carregarPergunta shows as many as
     * the current question has answers and hides the rest.
     */
    private ArrayList<RadioButton> textosRespostas;
    /**
     * Index into both perguntas and respostas for the question on screen. Entry 0 is the empty
     * one, and real questions run from 1 to perguntas.length - 1.
     */
    private int numeroPergunta;

    /**
     * Entry 0 is empty so that real questions start at index 1, matching the "Pergunta n de m"
     * label. This array must keep the same length as respostas, since both are indexed by
     * numeroPergunta. With 13 entries there are 12 numbered questions.
     */
    private String[] perguntas = {
            "",
            "Você já sabe jogar Truco?",
            "Há quanto tempo você joga este aplicativo?",
            "O que acharia deste jogo se tivesse muitas animações e efeitos visuais?",
            "O que acharia deste jogo se NÃO TIVESSE animações e efeitos visuais?",
            "O que acha da opção de jogar Truco com pessoas próximas usando bluetooth",
            "O que acha de NÃO TER a opção de jogar Truco com pessoas próximas usando bluetooth",
            "O que acha de poder jogar Truco online com outras pessoas reais?",
            "O que acha de NÃO PODER jogar Truco online com outras pessoas reais?",
            "O que acha de ter a opção de jogar Truco com jogadores virtuais contralados pela inteligência artificial do jogo (bots) ?",
            "O que acha de NÃO TER a opção de jogar Truco com jogadores virtuais contralados pela inteligência artificial do jogo (bots) ?",
            "O que acha de poder durante o jogo receber e enviar sinais das cartas que têm na mão?",
            "O que acha de NÃO TER a opção no jogo de receber e enviar sinais das cartas que têm na mão?"};

    /**
     * Row i lists the answers for perguntas[i], in radio button order. Rows have at most five
     * entries while the pool has six buttons; a row longer than six would overrun the pool in
     * carregarPergunta.
     */
    private String[][] respostas = {{}, {"Sim", "Não"},
            {"Esta é primeira vez que eu jogo", "Eu jogo há menos de 1 semana", "Eu jogo há algumas semanas", "Tem mais de um mês que eu jogo"},
            {"Eu gosto do jogo com muitas animações e efeitos visuais", "Eu espero que tenha muitas animações e efeitos visuais ", "Não ligo para estes efeitos", "Eu posso tolerar a presença destes efeitos", "Eu não gosto do jogo com animações e efeitos visuais"},
            {"Eu gosto do jogo sem animações e efeitos", "Eu espero que não tenha animações e efeitos visuais", "Eu fico neutro", "Eu posso tolerar a falta de animações e efeitos", "Eu não gosto que o jogo fique sem efeitos visuais e animações"},
            {"Eu gosto de poder jogar por bluetooth", "Eu espero que tenha este modo de jogo por bluetooth", "Eu fico neutro", "Eu posso tolerar o jogo se tiver este modo bluetooth", "Eu não gosto que tenha esta opção de jogar por bluetooth"},
            {"Eu gosto quando não tem esta opção de jogar por bluetooth", "Eu espero que não tenha o modo de jogo por Bluetooth", "Eu fico neutro", "Eu posso tolerar a falta do modo de jogo por bluetooth", "Eu não gosto da falta deste modo de jogo"},
            {"Eu gosto de poder jogar online", "Eu espero que tenha como jogar online com outras pessoas", "Eu fico neutro", "Eu posso tolerar o jogo com este modo online", "Eu não gosto de ter a opção de jogar online com outras pessoas"},
            {"Eu gosto do jogo sem a opção do modo online", "Eu espero que não tenha este modo de jogo online", "Eu fico neutro", "Eu posso tolerar não ter o modo online", "Eu não gosto da falta do modo de jogo online"},
            {"Eu gosto de poder jogar com bots", "Eu espero que tenha esta opção de jogo com bots", "Eu fico neutro", "Eu posso tolerar o jogo com bots", "Eu não gosto que o jogo tenha como jogar com bots"},
            {"Eu gosto quando não tem esta opção de jogar com bots", "Eu espero que não tenha o jogo com bots", "Eu fico neutro", "Eu posso tolerar a falta do jogo com bots", "Eu não gosto que falte no jogo a opção de jogar com bots"},
            {"Eu gosto quando posso jogar enviando e recebendo sinais", "Eu espero que tenha como jogar com sinais", "Eu fico neutro", "Eu posso tolerar o jogo com a opção de enviar e receber sinais", "Eu não gosto que o jogo permita sinais"},
            {"Eu gosto do jogo sem a opção de enviar e receber sinais", "Eu espero que não tenha como enviar e receber sinais", "Eu fico neutro", "Eu posso tolerar o jogo sem esta opção de enviar e receber sinais", "Eu não gosto do jogo sem a possibilidade de enviar e receber sinais"}
    };

    public PesquisaInicialFragment() {
        // Passes this screen's constant to the base class.
        super(AnaliseTelas.TELA_PESQUISA_INICIAL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_pesquisa_inicial, container, false);
        textoPergunta = view.findViewById(R.id.texto_pergunta_pesquisa);
        groupRespostas = view.findViewById(R.id.radio_group_respostas);
        // Reset to the empty entry each time the view is created, so a recreated view starts the
        // survey over.
        numeroPergunta = 0;

        View.OnClickListener btConcluir = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int idSelecionada = groupRespostas.getCheckedRadioButtonId();
                // getCheckedRadioButtonId returns -1 when no button is checked, so a click without
                // a choice does nothing.
                if (idSelecionada > 0){
                    // Cleared after the id has been read, so the next question starts with no
                    // choice made.
                    groupRespostas.clearCheck();
                    // Maps the checked button to its position in the current answer row. Ids
                    // resposta0 to resposta4 give 0 to 4; any other id, including the sixth
                    // button, leaves -1.
                    int nResposta = -1;
                    if (idSelecionada == R.id.radio_pergunta1_resposta0){
                        nResposta = 0;
                    }
                    else if (idSelecionada == R.id.radio_pergunta1_resposta1){
                        nResposta = 1;
                    }
                    else if (idSelecionada == R.id.radio_pergunta1_resposta2){
                        nResposta = 2;
                    }
                    else if (idSelecionada == R.id.radio_pergunta1_resposta3){
                        nResposta = 3;
                    }
                    else if (idSelecionada == R.id.radio_pergunta1_resposta4){
                        nResposta = 4;
                    }

                    // Recorded against the question still on screen, before numeroPergunta
                    // advances.
                    marcarResposta(numeroPergunta, nResposta);

                    //terminou
                    if (numeroPergunta == perguntas.length - 1){
                        // With 13 entries this branch is taken when numeroPergunta is 12, so the
                        // twelfth answer ends the survey instead of indexing past the arrays.
                        mostrarConcluir();
                    }else{
                        // Advanced before loading, so the label and the arrays both use the new
                        // index. For example, after answering question 3 the screen shows
                        // "Pergunta 4 de 12".
                        numeroPergunta += 1;

                        carregarPergunta(perguntas[numeroPergunta], respostas[numeroPergunta]);
                    }
                }
            }
        };
        RadioButton btResp0 = view.findViewById(R.id.radio_pergunta1_resposta0);
        RadioButton btResp1 = view.findViewById(R.id.radio_pergunta1_resposta1);
        RadioButton btResp2 = view.findViewById(R.id.radio_pergunta1_resposta2);
        RadioButton btResp3 = view.findViewById(R.id.radio_pergunta1_resposta3);
        RadioButton btResp4 = view.findViewById(R.id.radio_pergunta1_resposta4);
        // The sixth button exists in the layout even though no answer row has more than five
        // entries.
        RadioButton btResp5 = view.findViewById(R.id.radio_pergunta1_resposta5);

        // The continue button is the only thing that moves the survey forward.
        view.findViewById(R.id.bt_continuar_pesquisa).setOnClickListener(btConcluir);

        textosRespostas = new ArrayList<>();
        textosRespostas.add(btResp0);
        textosRespostas.add(btResp1);
        textosRespostas.add(btResp2);
        textosRespostas.add(btResp3);
        textosRespostas.add(btResp4);
        textosRespostas.add(btResp5);

        layoutPergunta = view.findViewById(R.id.layout_pergunta);
        // The question layout starts hidden; carregarPergunta is what makes it visible again.
        layoutPergunta.setVisibility(View.GONE);

        return view;
    }

    private void marcarResposta(int numeroPergunta, int nResposta) {
    }

    /**
     * Hides the question layout, the label and all six buttons, then shows the send panel, found
     * through the root view stored in the field.
     */
    private void mostrarConcluir() {
        layoutPergunta.setVisibility(View.GONE);
        textoPergunta.setVisibility(View.GONE);

        for (RadioButton bt: textosRespostas){
            bt.setVisibility(View.GONE);
        }

        view.findViewById(R.id.layout_pergunta_enviar).setVisibility(View.VISIBLE);

    }

    /**
     * Starts the slide animation first, then replaces the label and answers. The total in the
     * label is perguntas.length - 1 because entry 0 is not counted.
     */
    private void carregarPergunta(String pergunta, String[] respostas) {
        animarParaProximaPergunta(layoutPergunta);

        // Clears any choice that may still be checked before the new answers appear.
        groupRespostas.clearCheck();

        layoutPergunta.setVisibility(View.VISIBLE);
        int tamanho = (perguntas.length - 1);
        String inicio = new StringBuilder()
                .append("Pergunta ")
                .append(numeroPergunta)
                .append(" de ")
                .append(tamanho).toString();
        String textoCompleto = inicio + "\n" + pergunta;
        textoPergunta.setText(textoCompleto);
        textoPergunta.setVisibility(View.VISIBLE);

        // Every button is hidden first, so buttons left over from a longer previous row are not
        // left visible. For example, five answers followed by a question with two would otherwise
        // leave three stale buttons.
        for (RadioButton bt: textosRespostas){
            bt.setVisibility(View.GONE);
        }

        // pos walks the pool in step with the answers. A row of two fills buttons 0 and 1 only.
        int pos = 0;
        for (String texto: respostas){
            textosRespostas.get(pos).setText(texto);
            textosRespostas.get(pos).setVisibility(View.VISIBLE);
            pos += 1;
        }
    }

    /**
     * Chains two 250 ms translations. The first, sai, moves the view left by its own width; its
     * end listener then starts entra, which brings the view in from twice its width on the right
     * back to its place, about 500 ms in total. The parameter shadows the view field. If the view
     * has not been laid out yet, getWidth is 0 and neither step moves it.
     */
    public void animarParaProximaPergunta(final View view){
        view.setVisibility(View.VISIBLE);

        final TranslateAnimation entra = new TranslateAnimation( view.getWidth() * 2, 0.0f,0.0f,0.0f);

        entra.setDuration(250);

        // fillAfter keeps the view at the end position after the animation stops; without it the
        // view would jump back when each step ends.
        entra.setFillAfter(true);

        final TranslateAnimation sai = new TranslateAnimation( 0.0f,-view.getWidth(),0.0f,0.0f);
        sai.setDuration(250);
        sai.setFillAfter(true);

        sai.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // entra starts only once sai has finished, which gives the out-then-in order.
                view.startAnimation(entra);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(sai);
    }

}
