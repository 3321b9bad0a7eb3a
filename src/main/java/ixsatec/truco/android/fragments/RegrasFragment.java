/*
 * Shows the Truco rules screen. onCreateView inflates the layout, hands it to the base class,
 * fills a TextView with the rules written as HTML and lets that TextView scroll on its own.
 * Html.fromHtml turns the markup into styled text and calls UlTagHandler for tags it passes on.
 * The close button returns control through the base class's fecharFragmento.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ixsatec.truco.local.jogo.constantes.AnaliseTelas;

import framework.view.BaseFragment;

import org.xml.sax.XMLReader;

public class RegrasFragment extends BaseFragment {
    /**
     * Public and static so the same constant that identifies this screen can be read elsewhere;
     * the constructor passes it to the base class.
     */
    public static final AnaliseTelas TELA = AnaliseTelas.TELA_CONSULTAR_REGRAS;

    private static final int NORMAL_CLOSURE_STATUS = 1000;

    public RegrasFragment() {
        super(TELA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the container attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_regras, container, false);
        // The base class receives the inflated view before any child views are looked up.
        aoCriarView(view);

        final TextView tvRegras = view.findViewById(R.id.texto_regras);

        // Inline HTML using only p, strong, br, ul and li, plus the entities &nbsp; and &quot;.
        // The "\n" between tags is whitespace that the parser collapses, not a line break, so
        // visible breaks come from the tags. Bulleted lists get their layout from UlTagHandler, so
        // a list added here needs ul/li markup to be rendered the same way. Text is Portuguese and
        // shown as is.
        String html = "<p><strong>Ordem das cartas:</strong></p>\n" +
                "<p>O Truco Mineiro utiliza um baralho sem o 8, 9, 10 e curinga, totalizando 40 cartas. As manilhas são as 4 cartas mais altas do jogo, conforme a ordem abaixo:</p>\n" +
                "<ul>\n" +
                "  <li>A maior é o zap (4 de paus).</li>\n" +
                "  <li>Depois o sete de copas.</li>\n" +
                "  <li>Em seguida o espadilha (A de espada)</li>\n" +
                "  <li>E depois o sete de ouros.</li>\n" +
                "</ul>\n"+
                "<p>Depois das manilhas vem as outras cartas. O valor delas é dado pelo número apenas, o naipe não importa. Conforme a ordem abaixo:</p>\n" +
                "\n<ul>\n" +
                "  <li>3</li>\n" +
                "  <li>2</li>\n" +
                "  <li>A</li>\n" +
                "  <li>K</li>\n" +
                "  <li>J</li>\n" +
                "  <li>Q</li>\n" +
                "  <li>7</li>\n" +
                "  <li>6</li>\n" +
                "  <li>5</li>\n" +
                "  <li>4</li>\n" +
                "</ul>\n"+
                "<p><strong>Equipes</strong></p>\n" +
                "<p>O jogo é dividido em 2 equipes. Podendo ser 1 contra 1, ou 2 contra 2. Também existe uma modalidade com 2 equipes de 3 pessoas, chamado de trucão de 6. Esta modalidade costuma ter mais cartas no baralho e  existem mais manilhas com uma ordem diferente.</p>\n" +
                "<p>Os jogadores sentam ao redor da mesa alternando entre um jogador de cada equipe. No jogo em duplas, por exemplo, o parceiro senta à frente e os adversários ficam ao lado.</p>\n" +
                "<p><strong>Rodada e partida</strong></p>\n" +
                "<p>Após embaralhar, o jogador da esquerda de quem embaralhou corta e quem embaralhou distribui 3 cartas para cada jogador. A pessoa à direita de quem embaralhou começa jogando uma carta. A vez de embaralhar é alternada a cada partida no sentido anti-horário.</p>\n" +
                "<p>Depois que uma carta é lançada na mesa o adversário precisa mandar a carta dele. Depois que todos jogaram, finaliza a rodada. Ganha quem mandou a carta de maior valor. Esta pessoa precisa iniciar a rodada seguinte.</p>\n" +
                "<p>Quem conseguir vencer 2 rodadas ganha a partida e recebe 2 pontos.</p>\n" +
                "<p>Observação: Rodada também pode ser chamada de jogada ou mão.</p>\n" +
                "<p><strong>Jogo</strong></p>\n" +
                "<p>Terminada a partida uma nova é iniciada, embaralhando e distribuindo as cartas.  Isso ocorre até que uma das equipes complete 12 pontos.<br>\n" +
                "  Quando completa 12 pontos a equipe vence um jogo. E os pontos de todos são zerados.</p>\n" +
                "<p><strong>Queda</strong></p>\n" +
                "<p>A cada 2 jogos ganhos, marca-se uma queda e zera os jogos e pontos de todos.</p>\n" +
                "<p><strong>Empate</strong></p>\n" +
                "<p>Em uma rodada as maiores cartas das equipes podem ter o mesmo valor, neste caso ocorre o empate. </p>\n" +
                "<p>Se ocorrer na primeira rodada, quem empatou deve iniciar a segunda rodada e todos precisam mostrar a maior carta. Quem fizer ganha. Caso ocorra empate novamente os jogadores devem mostrar a terceira carta. Quando o empate ocorre na segunda ou na terceira jogada, ganha quem fez a primeira.</p>\n" +
                "<p>&nbsp;</p>\n" +
                "<p><strong>Truco, seis, nove, doze</strong></p>\n" +
                "<p>Quando um dos jogadores pede truco ele está pedindo para aumentar o valor da partida de 2 para 4 pontos. O adversário pode aceitar ou correr. Se aceitar, a partida fica valendo 4. Se correr, a partida acaba sem ninguém mostrar mais cartas e quem pediu truco ganha 2 pontos. Se uma pessoa truca, somente a equipe adversária pode pedir para aumentar o valor, pedindo seis a qualquer momento. A partida fica, dessa forma, valendo 8 pontos, mas somente se o outro aceitar. Quando um jogador não aceita o seis e corre ele perde a partida, que está valendo 4 pontos. </p>\n" +
                "<p>Da mesma forma acontece com o nove que vale 10 pontos e o doze que vale 12 pontos.</p>\n" +
                "<p>Observação: Esta contagem dos pontos, de pedir seis e ficar valendo 8 e pedir nove e valer 10 é estranha. Mas é assim mesmo que se joga no truco mineiro, pois é um versão do truco mais rápida e mais dinâmica.</p>\n"+
                "<p><strong>Mão de 10</strong></p>\n" +
                "<p>É chamada de mão de 10 a partida em que algum dos jogadores possui 10 pontos. Não pode trucar na mão de 10. Se alguém esquecer e pedir truco perde a partida.</p>\n"+
                "<p>No início do jogo quem está com 10 pontos pode ver as cartas dos colegas e decidir se joga ou não ao receber as cartas. Se ela opta por não jogar, seu adversário ganha apenas 2 pontos. Se ela jogar e perder, o adversário ganha 4.</p>\n"+
                "<p><strong>Curiosidades</strong></p>\n" +
                "<p>A contagem de pontos varia em cada região do Brasil, em alguns lugares cada partida vale 1 ponto, o truco vale 3, seis vale 6, nove 9, doze vale 12. Em alguns lugares é utilizado o curinga que vale menos do que o sete de ouros e mais que o 3, costuma-se chamá-lo de &quot;3 e meio&quot;. Também pode jogar com o mata zap como sendo o 4 de espadas, ele mata o zap mas perde para todas as outras cartas. Existem outras regras adicionais:</p>\n" +
                "<p><strong>Família real</strong> -  Quando um jogador recebe somente cartas do tipo Q, K ou J ele pode trocar as cartas por 3 novas. </p>\n" +
                "<p><strong>Queimar as cartas </strong>- O jogador ao receber as cartas, sem ver quais são, pode pedir para descartar e pedir 3 novas. Isso só pode ser feito por quem não embaralhou.</p>\n" +
                "<p><strong>Mão de ferro </strong>- Na mão de 10 nenhum jogador pode ver as cartas e precisa jogar na sorte.</p>\n" +
                "<p><strong>Manilha nova (vira) -</strong> No truco paulista e de outras região, as manilhas do jogo são definidas por uma carta que é virada no início da partida, chamada de vira. Então a carta subsequente da ordem é definida como manilha. Sendo a de paus a maior, depois a de copas, espadas e ouros. Por exemplo: Se virar a carta 4, se tornam manilhas da partida o 5 de paus como zap, depois o 5 de copas, 5 de espadas e 5 de ouros.</p>";

        // Coloca o html no TextView tvRegras interpretando o texto formatado.
        tvRegras.setText(Html.fromHtml(html, null, new UlTagHandler()));
        // ScrollingMovementMethod lets the TextView scroll its own text when the rules are longer
        // than its height.
        tvRegras.setMovementMethod(new ScrollingMovementMethod());

        // The close button is the only exit wired on this screen.
        view.findViewById(R.id.bt_fechar_regras).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through the base class rather than through the navigation
                // controller here.
                fecharFragmento();
            }
        });

        return view;
    }

    // Trata as tags de lista (ul/li), que o Html do Android não formata como lista.
    public class UlTagHandler implements Html.TagHandler{

        /**
         * Html.fromHtml calls this for tags it hands on, once on opening and once on closing. Only
         * a closing ul and an opening li add text; all other calls are ignored. For example,
         * "<ul><li>3</li><li>2</li></ul>" becomes "\n\t•3\n\t•2\n". As an inner, non-static class,
         * each instance holds a reference to the enclosing fragment.
         */
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // The newline after a closing list makes the paragraph that follows start on its own
            // line.
            if(tag.equals("ul") && !opening) output.append("\n");
            // Each item starts on a new line with a tab and a bullet, U+2022, before its text.
            if(tag.equals("li") && opening) output.append("\n\t\u2022");
        }
    }
}
