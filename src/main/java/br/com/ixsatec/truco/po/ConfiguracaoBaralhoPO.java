/*
 * Holds a match's deck setup: rule settings (points per game, envido, flor, match point,
 * two-by-two scoring, manilha from the vira, special cards, deck type) plus two lists of card
 * boxes, one for common cards and one for manilhas. descreverConfiguracao turns the setup into
 * JSON or a '-'-separated text form, and gerarConfiguracao parses that text form back into a new
 * instance. The add and remove methods edit the boxes by card type and suit. They look boxes up
 * through getTiposDisponiveis, which rebuilds its type-to-boxes map from both lists on every call.
 * Setting manilhaVira to true folds the manilha boxes into the common list.
 */
package br.com.ixsatec.truco.po;

import excecoes.AvatarException;
import excecoes.QuantidadeMinimaCartasException;

import br.com.ixsatec.truco.jogo.constantes.baralho.NaipeEnum;
import br.com.ixsatec.truco.jogo.constantes.baralho.TipoBaralhoEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Configuração do baralho da partida
 */
public class ConfiguracaoBaralhoPO implements Serializable {

	private static final long serialVersionUID = -6154575241879430145L;

	/**
	 * Each box goes into one of these two lists by its isManilhas flag, as adicionarCaixa does.
	 * The lookups, removals and descriptions below read both lists.
	 */
	private List<CaixaCartasPO> caixaComum = new ArrayList<>();
	private List<CaixaCartasPO> caixaManilhas = new ArrayList<>();
	
	private boolean cartasEspeciais;
	private int id;
	private boolean manilhaVira;
	private String nome;
	private boolean pontuacaoMineira = true;
	public static final int PONTOS_12 = 12;
	public static final int PONTOS_15 = 15;
	public static final int PONTOS_30 = 30;
	/**
	 * These defaults (French deck, 12 points, match point on, envido and flor off) are the values
	 * descreverConfiguracao leaves out of its output, so gerarConfiguracao gets them back from the
	 * constructor.
	 */
	private TipoBaralhoEnum tipoBaralho = TipoBaralhoEnum.FRANCES;
	private int pontosJogo = PONTOS_12;

	private boolean envido = false;
	private boolean flor = false;
	private boolean matchPoint = true;

	public ConfiguracaoBaralhoPO() {
		
	}
	
	/**
	 * @param isJson se true descreve em JSon, se false descreve em texto simples
	 */
	public String descreverConfiguracao(boolean isJson) {
		// Both box descriptions are built before the mode branch. descreverCaixa sorts each box's
		// card list by suit, so describing a configuration also reorders its cards.
		String descricaoCaixaComum = descreverCaixa(caixaComum, isJson);
		String descricaoCaixaManilhas = descreverCaixa(caixaManilhas, isJson);
		
		String descricao = ""; 
		
		if(isJson) {
			descricao += "{";
			
			// Each optional entry carries its own trailing comma. This works because the manilhas
			// entry is written last without one, so the object never ends in a dangling comma.
			if (tipoBaralho!=null && !tipoBaralho.equals(TipoBaralhoEnum.FRANCES))
				descricao += "\"baralho\": \"" + tipoBaralho.name() + "\","; 
			
			if(cartasEspeciais)
				descricao += "\"cartasEspeciais\": " + cartasEspeciais + ",";
			
			if(pontosJogo!=PONTOS_12)
				descricao += "\"pontosJogo\": " + pontosJogo +",";
			
			if(envido)
				descricao += "\"envido\": true,";
			
			if(flor)
				descricao += "\"flor\": true,";
			
			if(matchPoint!=true)
				descricao += "\"matchPoint\": false,";
			
			// Two-by-two scoring, vira and both box maps are written whatever their values.
			descricao += "\"pontuacaoMineira\": " + pontuacaoMineira +",";
			descricao += "\"manilhaVira\": " + manilhaVira + ",";
			descricao += "\"comuns\": " + descricaoCaixaComum + ",";
			descricao += "\"manilhas\": " + descricaoCaixaManilhas + "";
			
			descricao += "}";
		
		} else {
			
			// Plain-text mode joins key:value pairs with '-', the format gerarConfiguracao reads.
			// For example, a 15-point game with envido and defaults elsewhere gives
			// 'pontosJogo:15-envido:true-pontos2em2:true-vira:false-comuns:...-manilhas:...'.
			if (tipoBaralho!=null && !tipoBaralho.equals(TipoBaralhoEnum.FRANCES))
				descricao += "baralho:" + tipoBaralho.name() + "-"; 
			
			if(cartasEspeciais)
				descricao += "cartasEspeciais:" + cartasEspeciais + "-";
			
			if(pontosJogo!=PONTOS_12)
				descricao += "pontosJogo:" + pontosJogo +"-";
			
			if(envido)
				descricao += "envido:true-";
			
			if(flor)
				descricao += "flor:true-";
			
			if(matchPoint!=true)
				descricao += "matchPoint:false-";

			// pontuacaoMineira and manilhaVira are written under the keys pontos2em2 and vira, the
			// names gerarConfiguracao matches.
			descricao += "pontos2em2:" + pontuacaoMineira +"-"; 
			descricao += "vira:" + manilhaVira + "-";
			descricao += "comuns:" + descricaoCaixaComum + "-";
			descricao += "manilhas:" + descricaoCaixaManilhas + "";	

		}
		return descricao;
	}

	/**
	 * Writes each non-empty box as an index and a bracketed card list, wrapped in braces only for
	 * JSON. The index counts only the boxes written, so boxes [4P], [] and [5O] give the text form
	 * '0:[4P],1:[5O]'.
	 */
	private String descreverCaixa(List<CaixaCartasPO> caixas, boolean isJson) {
		
		StringBuilder descricao = new StringBuilder();
		
		if(isJson)
			descricao.append("{");
		
		int i = 0;
		for (CaixaCartasPO caixa : caixas) {

			// Sorting by suit sets the card order within each box; it sorts the list getCartas
			// returns.
			Collections.sort(caixa.getCartas(), new Comparator<ModeloCartaPO>() {
				
				@Override
				public int compare(ModeloCartaPO o1, ModeloCartaPO o2) {
 						return o1.getNaipe().compareTo(o2.getNaipe());
				}
			});

			if (caixa.getCartas().size() > 0) {

				if (i > 0)
					descricao.append(","); // separador entre caixas de cartas

				descricao.append(isJson ? "\"" + i + "\":" : i + ":");

				descricao.append("[");
				int j = 0;

				for (ModeloCartaPO carta : caixa.getCartas()) {
					if (j > 0)
						descricao.append(","); // separador entre cartas

					// A card is written as its type followed by the first character of its suit's
					// toString. For example, type '4' with a suit whose text starts with P gives
					// '4P', and obterNaipe reads that letter back.
					descricao.append(isJson ? "\"" + carta.getTipo() + carta.getNaipe().toString().charAt(0) + "\"" : carta.getTipo()
							+ carta.getNaipe().toString().charAt(0));

					j++;
				}
				descricao.append("]");

				i++;
			}
		}
		
		if(isJson)
			descricao.append("}");
		
		return descricao.toString();
	}

	/**
	 * @param commands descrição em texto simples, no formato gerado por descreverConfiguracao(false)
	 */
	public static  ConfiguracaoBaralhoPO gerarConfiguracao(String commands) {
		
		// Starts from a fresh instance, so any field missing from the text keeps its constructor
		// default.
		ConfiguracaoBaralhoPO configuracaoPO = new ConfiguracaoBaralhoPO();
		
		// Box lists use ':' and ',' internally but never '-', so each split piece holds one whole
		// field.
		String[] grupos = commands.split("-"); // cada campo está separado por -
		for(String grupo: grupos) {
		
			String[] pares = grupo.split(":") ;
			
			// Pieces without a ':', such as the empty string after a trailing '-', are skipped.
			if(pares.length<2)
				continue;

			String variavel = pares[0];

			String valor = pares[1];
			
			// envido, flor and matchPoint are set from the key alone and their value is ignored,
			// because the description writes them only in their non-default state. Any key not
			// listed here throws AvatarException.
			if(variavel.equals("baralho")) 
				configuracaoPO.setTipoBaralho(TipoBaralhoEnum.valueOf(valor));
			else if(variavel.equals("cartasEspeciais"))
				configuracaoPO.setCartasEspeciais(Boolean.valueOf(valor));	

			else if(variavel.equals("pontosJogo"))
				configuracaoPO.setPontosJogo(Integer.valueOf(valor));
			else if(variavel.equals("envido"))
				configuracaoPO.setEnvido(true);
			else if(variavel.equals("flor"))
				configuracaoPO.setFlor(true);
			else if(variavel.equals("matchPoint"))
				configuracaoPO.setMatchPoint(false);
			else if(variavel.equals("pontos2em2"))
				configuracaoPO.setPontuacaoMineira(Boolean.valueOf(valor));
			else if(variavel.equals("vira"))
				configuracaoPO.setManilhaVira(Boolean.valueOf(valor));	
			else if(variavel.equals("comuns")) {
				
				// The piece is cut after the key instead of using pares[1], because the box
				// indexes add more ':' separators. For example, 'comuns:0:[4P],1:[5O]' yields
				// '0:[4P],1:[5O]'.
				String s = grupo.substring("comuns:".length());

				lerEAdicionarCaixasDaDescricao(configuracaoPO, s, false);
				
				
			} else if(variavel.equals("manilhas")){
				
				// In text from descreverConfiguracao, vira comes before manilhas. A true vira
				// therefore runs removerManilhas while the manilha list is still empty, and the
				// manilha boxes parsed here stay in caixaManilhas.
				String s = grupo.substring("manilhas:".length());
				
				lerEAdicionarCaixasDaDescricao(configuracaoPO, s, true);
				
				
			}else
				throw new AvatarException("Campo na configuração inválido: " + variavel);
		}
		
		Map<String, List<CaixaCartasPO>> tiposDisponiveis = new HashMap<>();
		
		return configuracaoPO;
	}

	/**
	 * Each bracketed card list becomes one new box, flagged as manilha or common by the manilhas
	 * argument and stored through adicionarCaixa. The '0:'-style index prefixes are not read.
	 */
	private static void lerEAdicionarCaixasDaDescricao(ConfiguracaoBaralhoPO configuracaoPO, String campoCaixas, boolean manilhas) {
		Pattern p1;
		Matcher m;

		// A bracket matches only if it holds nothing but a, j, q, k, the digits 1-9, the letters
		// C, P, O, E and commas. A bracket with any other character is not matched, and its cards
		// are not loaded.
		String regex = "\\[[ajqk123456789CPOE,]*\\]"; 
		p1 = Pattern.compile(regex, Pattern.MULTILINE);
		m = p1.matcher(campoCaixas);
		
		while (m.find()) {
			String groups = m.group(0);
			CaixaCartasPO caixaCartasPO = new CaixaCartasPO(manilhas);
			
			// retira os colchetes
			String[] cartas = groups.substring(1, groups.length()-1).split(",");
			
			for(String carta: cartas) {
				// Each token must be exactly one type character and one suit character; any other
				// length makes the whole parse throw.
				if(carta.length()!=2)
					throw new AvatarException("A descricao da carta deveria ter 2 caracteres, mas possui " + carta.length());
				
				// A second character other than P, C, E or O, which the regex still admits (e.g.
				// '4a'), gives a null suit.
				NaipeEnum n = obterNaipe(carta.charAt(1));
				
				caixaCartasPO.adicionarCarta(new ModeloCartaPO(String.valueOf( carta.charAt(0) ), n));
			}
			
			configuracaoPO.adicionarCaixa(caixaCartasPO);
					
		}
	}

	
	/**
	 * @param tipo
	 * @param naipe
	 * @return A caixa de cartas se a carta existe na configuração
	 */
	private CaixaCartasPO obterCaixaDaCartaSeExistir(String tipo, NaipeEnum naipe) {
		// Returns the first box, among those getTiposDisponiveis lists for this type, that holds a
		// card of the given suit. Returns null when there is none.
		List<CaixaCartasPO> caixas = getTiposDisponiveis().get(tipo);
		if(caixas!=null) {
			for (CaixaCartasPO caixaCartasPO : caixas) {
				for (ModeloCartaPO c : caixaCartasPO.getCartas()) {
					if(c.getNaipe().equals(naipe))
						return caixaCartasPO;
				}
			}
 		}
		
		return null;
	}

	/**
	 * Reverses the one-letter suit code written by descreverCaixa; any other character returns
	 * null.
	 */
	private static NaipeEnum obterNaipe(char charAt) {
		NaipeEnum naipe = null;
		switch (charAt) {
		case 'P':
			naipe = NaipeEnum.PAUS;
			break;
		case 'C':
			naipe = NaipeEnum.COPAS;
			break;
		case 'E':
			naipe = NaipeEnum.ESPADAS;
			break;
		case 'O':
			naipe = NaipeEnum.OUROS;
			break;
		}
		return naipe;
	}

	/**
	 * retorna as cartas das manilhas também
	 */
	private List<ModeloCartaPO> obterTodasCartas() {
		
		// Collects common cards first, then manilha cards, into a new list, passing over null card
		// lists. Its size is the total card count that the removal methods check.
		List<ModeloCartaPO> cartas = new ArrayList<>();
		
		if(caixaComum!=null)
			for (CaixaCartasPO caixaCartasPO : caixaComum) {
				if(caixaCartasPO.getCartas()!=null)
					cartas.addAll(caixaCartasPO.getCartas());
			}
		
		if(caixaManilhas!=null)
			for (CaixaCartasPO caixaCartasPO : caixaManilhas) {
				if(caixaCartasPO.getCartas()!=null)
					cartas.addAll(caixaCartasPO.getCartas());
			}
			
		 
		return cartas;
	}

	/**
	 * Call this function when manilha just vira
	 */
	private void removerManilhas() {
		
		// Each manilha box may hold at most one card. That card is added to every common box of
		// the same type; if there is none, the whole box moves to the common list. More than one
		// card throws.
		for (CaixaCartasPO caixaCartas : caixaManilhas) {
			
			List<ModeloCartaPO> cartas = caixaCartas.getCartas();
			if(cartas!=null) {
				if(cartas.size()==1) {
					boolean b = false;
					ModeloCartaPO c = cartas.get(0);
					for (CaixaCartasPO c2 : caixaComum) {
						if(c2!=null && c2.obterTipoCarta()!=null && c2.obterTipoCarta().equals(c.getTipo())) {
							c2.adicionarCarta(c);
							b = true;
						}
							
					}
					// No common box of this type was found, so the manilha box itself joins the
					// common list with its card.
					if(!b)
						caixaComum.add(caixaCartas);
				} else if (cartas.size()>1)
					throw new AvatarException("Não deveria ter mais de uma carta em uma caixa de manilha!");
			}
		}
		
		// Cleared after the loop, so the list is not changed while it is being iterated. Boxes
		// with zero cards or a null list are simply dropped.
		caixaManilhas.clear();
		
	}
	
	/**
	 * Adiciona uma caixa de cartas nesta configuração
	 * @param caixa
	 */
	public void adicionarCaixa(CaixaCartasPO caixa) {
		(caixa.isManilhas() ? caixaManilhas : caixaComum).add(caixa);
	}
	
	/**
	 * add carta to a new box common
	 * @param carta
	 */
	public void adicionarModeloCartaEmUmaCAixaNovaComum(ModeloCartaPO carta) {
		// The box is created with false, the same flag lerEAdicionarCaixasDaDescricao passes for
		// common boxes.
		CaixaCartasPO caixa = new CaixaCartasPO(false);
		caixa.getCartas().add(carta); // add carta to box
		adicionarCaixa(caixa);
	}

	

	/**
	 * If exists a normal card box and add this there, if not, a new box is created
	 * @param tipo
	 * @param naipe
	 */

	public void adicionarTipoDisponivel(String tipo, NaipeEnum naipe) {

		// The type is lower-cased both for the lookup and for the stored card, which matches the
		// lower-case letters the description regex accepts.
		String tipoMinusculo = tipo.toLowerCase();

		CaixaCartasPO caixaDaCarta = obterCaixaDaCartaSeExistir(tipoMinusculo,  naipe);

		// Nothing is added if a box of this type already holds this suit, so repeated calls do not
		// duplicate cards.
		if(caixaDaCarta!=null)
			return; // não faz nada
		
		List<CaixaCartasPO> caixas = getTiposDisponiveis().get(tipoMinusculo);

		ModeloCartaPO carta = new ModeloCartaPO(tipoMinusculo, naipe);

		boolean add = false;
		// The card goes into the non-manilha boxes in this type's list. Since getTiposDisponiveis
		// keeps one common box per type, that is at most one box.
		if(caixas!=null && !caixas.isEmpty()) 
			// has another similar card  and find one of the boxes without mark // Eu não preciso encontrar a similar, eu só vou adicionar em qualquer uma
			for (CaixaCartasPO caixa : caixas) {
				if(!caixa.isManilhas()) {
					caixa.getCartas().add(carta);
					add=true;
				}
			}
		
		// This type has only manilha boxes or none, so the card gets a common box of its own.
		if(!add) {
			adicionarModeloCartaEmUmaCAixaNovaComum(carta);
			
		}

	}

	/**
	 * 
	 * @return Mapa com tipo de carta como string (1, 2, a, 5...) e as listas de caixas que contem essas cartas
	 */
	public Map<String, List<CaixaCartasPO>> getTiposDisponiveis() {
		// Rebuilt from both lists on each call, so it reflects the current boxes. Editing the
		// returned map changes nothing here, but the boxes in it are the live ones.
		Map<String, List<CaixaCartasPO>> cartas = new HashMap<>();
		
		for (CaixaCartasPO caixa : caixaComum) {
			
			String tipoCarta = caixa.obterTipoCarta();
			
			if(tipoCarta!=null) {
				List<CaixaCartasPO> lista = new ArrayList<>();
				lista.add(caixa);
				// put replaces any earlier entry, so when two common boxes share a type only the
				// last one is listed. For example, two common '4' boxes map '4' to the second box
				// alone.
				cartas.put(tipoCarta, lista);
			}
			
			
		}
		
		// Manilha boxes are appended after the common box of their type, or start a new list when
		// that type has no common box. Boxes with a null type are left out.
		for (CaixaCartasPO caixa : caixaManilhas) {
			String tipoCarta = caixa.obterTipoCarta();
			if(tipoCarta!=null) {
				if(cartas.containsKey(tipoCarta)) {
					cartas.get(tipoCarta).add(caixa);
				}else {
					List<CaixaCartasPO> lista = new ArrayList<>();
					lista.add(caixa);
					cartas.put(tipoCarta, lista);
				}
			}
		}
				
		return cartas;
	}

	public List<CaixaCartasPO> getCaixaComum() {
		return caixaComum;
	}

	/**
	 * @return Caixas de manilhas
	 */
	public List<CaixaCartasPO> getCaixaManilhas() {
		return caixaManilhas;
	}

	public int getId() {
		return id;
	}

	public String getNome() {
		return nome;
	}

	public int getPontosJogo() {
		return pontosJogo;
	}

	public TipoBaralhoEnum getTipoBaralho() {
		return tipoBaralho;
	}

	public boolean isCartasEspeciais() {
		return cartasEspeciais;
	}

	public boolean isEnvido() {
		return envido;
	}

	public boolean isFlor() {
		return flor;
	}

	public boolean isManilhaVira() {
		return manilhaVira;
	}

	public boolean isMatchPoint() {
		return matchPoint;
	}

	public boolean isPontuacaoMineira() {
		return pontuacaoMineira;
	}

	/**
	 * Retorna uma caixa não marcada ou a primeira caixa vazia
	 * @return A caixa comum ou null se não exite
	 */
	public CaixaCartasPO obterCaixaComumCarta(ModeloCartaPO carta) {

		// Prefers the common box that already holds this card's type. This lookup uses the type as
		// given, without lower-casing.
		List<CaixaCartasPO> caixas = getTiposDisponiveis().get(carta.getTipo());
		
		CaixaCartasPO caixaResposta = null;
		
		if(caixas!=null && !caixas.isEmpty()) 
			for (CaixaCartasPO caixa : caixas)
				if(!caixa.isManilhas()) {
					caixaResposta = caixa;
					break;
				}
		
		// Otherwise falls back to the first common box with no cards, and returns null if there is
		// none.
		if(caixaResposta == null)
			for (CaixaCartasPO caixaCartasPO : caixaComum)
				if(caixaCartasPO.getCartas().isEmpty()) {
					caixaResposta = caixaCartasPO;
					break;
				}
					
		return caixaResposta;
	}

	/**
	 * 
	 * @param tipo
	 * @param naipe
	 * @param maximoCartas A partida não pode ter menos do que isso de cartas
	 * @throws QuantidadeMinimaCartasException
	 */
	public void removerTipoDisponivel(String tipo, NaipeEnum naipe, int maximoCartas) throws QuantidadeMinimaCartasException {

		String tipoMinusculo = tipo.toLowerCase();
		
		// With a positive maximoCartas, removal is refused unless the deck holds more cards than
		// that. For example, with maximoCartas 20 a deck of 20 throws and a deck of 21 goes on.
		// Zero or a negative value skips the check.
		if(maximoCartas>0 && obterTodasCartas().size()<=maximoCartas)
			throw new QuantidadeMinimaCartasException();

		List<CaixaCartasPO> tiposDisponiveis = getTiposDisponiveis().get(tipoMinusculo);

		if(tiposDisponiveis!=null) {
			
			for (CaixaCartasPO caixa : tiposDisponiveis) {

				// A box of this type with no cards is removed from its own list and skipped.
				if(caixa.getCartas().size()==0) {
					// elimino a caixa vazia
					List<CaixaCartasPO> caixas = caixa.isManilhas() ? caixaManilhas : caixaComum;
					caixas.remove(caixa);
					continue;
				}
				
				for (int i = 0; i < caixa.getCartas().size(); i++) {
					ModeloCartaPO modeloCartaPO2 = caixa.getCartas().get(i);
					if(modeloCartaPO2.getNaipe().equals(naipe)) {
						caixa.getCartas().remove(i);
						
						
						// The box leaves its list as soon as a removal empties it.
						if(caixa.getCartas().isEmpty()) {
							// elimino a caixa vazia
							List<CaixaCartasPO> caixas = caixa.isManilhas() ? caixaManilhas : caixaComum;
							caixas.remove(caixa);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Remove todas as cartas do tipo, de todos os naipes
	 */
	public void removerTodasDoTipoDisponiveis(String tipo, int maximoCartas) throws QuantidadeMinimaCartasException {
		
		// Does nothing unless maximoCartas is positive.
		if(maximoCartas>0) {
			
			List<ModeloCartaPO> todasCartas = obterTodasCartas();
			
			// Requires room to drop one card per suit and still keep maximoCartas. For example,
			// with four suit values and maximoCartas 20, fewer than 24 cards throws before
			// anything is removed; each per-suit call then checks the count again.
			if(todasCartas.size()<NaipeEnum.values().length+maximoCartas)
				throw new QuantidadeMinimaCartasException();
			
			for (NaipeEnum naipe : NaipeEnum.values())
				removerTipoDisponivel(tipo, naipe, maximoCartas);
		}
		
	}
	
	
	
	/**
	 * Stores the given list itself, so later adds and removals act on the caller's list.
	 */
	public void setCaixaComum(List<CaixaCartasPO> caixaComum) {
		this.caixaComum = caixaComum;
	}

	public void setCaixaManilhas(List<CaixaCartasPO> caixaManilhas) {
		this.caixaManilhas = caixaManilhas;
	}

	public void setCartasEspeciais(boolean cartasEspeciais) {
		this.cartasEspeciais = cartasEspeciais;
	}

	public void setEnvido(boolean envido) {
		this.envido = envido;
	}

	public void setFlor(boolean flor) {
		this.flor = flor;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setManilhaVira(boolean manilhaVira) {
		// Setting true first folds the manilha boxes into the common ones and clears
		// caixaManilhas. Setting false leaves the boxes as they are.
		if(manilhaVira)
			removerManilhas();
		this.manilhaVira = manilhaVira;
	}

	public void setMatchPoint(boolean matchPoint) {
		this.matchPoint = matchPoint;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setPontosJogo(int pontosJogo) {
		this.pontosJogo = pontosJogo;
	}

	public void setPontuacaoMineira(boolean pontuacaoMineira) {
		this.pontuacaoMineira = pontuacaoMineira;
	}

	public void setTipoBaralho(TipoBaralhoEnum tipoBaralho) {
		this.tipoBaralho = tipoBaralho;
	}
}
